/*
 * Presents a centered dialog that loads a device list, marks the device passed to newInstance as
 * selected, and lets the user switch to another device. The starting device arrives through the
 * arguments. onViewCreated creates the adapter, and then onActivityCreated reads the argument and
 * observes the list request. A tap on a different device broadcasts it through
 * LiveEvent.deviceEvent and moves the selection mark, leaving the dialog open. A failed or empty
 * load shows a toast and closes the dialog. currentDeviceItem is the state that the load path and
 * the click path share.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogChangeDeviceBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.ChooseDeviceAdapter
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class ChangeDeviceDialog : BaseDialog<EmptyContract.Presenter>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, EmptyContract.View {
    companion object {
        fun newInstance(deviceItem: DeviceItem): ChangeDeviceDialog {
            val dialogFragment = ChangeDeviceDialog()
            val bundle = Bundle()
            bundle.putParcelable("deviceItem", deviceItem)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    /**
     * 当前选择的设备Item
     */
    private var currentDeviceItem: DeviceItem? = null

    private lateinit var binding: DialogChangeDeviceBinding

    /**
     * 适配器
     */
    private var chooseDeviceAdapter: ChooseDeviceAdapter? = null

    /**
     * Scoped to this dialog fragment, so the view model and its request live and end with the
     * dialog rather than with the host.
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // Read before observing, so the selection mark can be applied as soon as the list
            // arrives.
            currentDeviceItem = it.getParcelable("deviceItem")
        }
        // Observed with this fragment as owner, so results stop being delivered once the dialog is
        // destroyed.
        deviceViewModel.getDeviceList(1).observe(this) {
            when (it.code) {
                ResponseCode.S_OK.code -> {
                    if (it.data != null) {
                        val list = (it.data as DeviceListRes).list
                        // A null list and an empty list are handled alike: both end in the no-data
                        // toast and dismissal.
                        if (list != null && list.size > 0) {
                            chooseDeviceAdapter?.setNewData(list)
                            // Runs after setNewData, so the mark is applied to the rows just
                            // loaded.
                            chooseDeviceAdapter?.setSelectId(currentDeviceItem)
                        } else {
                            //没有数据
                            ToastUtils.showToastByIdOnUiThread(R.string.no_data)
                            dismissAllowingStateLoss()
                        }
                    } else {
                        //没有数据
                        ToastUtils.showToastByIdOnUiThread(R.string.no_data)
                        dismissAllowingStateLoss()
                    }
                }

                else -> {
                    // Any non-success code shows the response message and closes the dialog, so no
                    // list is left waiting on screen.
                    ToastUtils.showMessageText(it.msg)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_back -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DialogChangeDeviceBinding.inflate(inflater, container, false)

        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Size and gravity are set here, before the dialog is shown, giving a full-width,
        // content-high window centered on the screen.
        window?.setGravity(Gravity.CENTER)

        binding.imgBack.setOnClickListener(this)
        return binding.root
    }

    /**
     * A tap on the already selected device returns early without posting anything.
     * TextUtils.equals treats two null ids as equal, so with no current item (null id), tapping an
     * item whose service_id is null also returns.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter?.data?.let {
            val deviceItem = it[position] as DeviceItem
            val do_id = deviceItem.service_id
            if (TextUtils.equals(do_id, currentDeviceItem?.service_id)) {
                return
            }
            // postValue hands the choice to deviceEvent observers on the main thread later, so
            // listeners react after this method returns.
            LiveEvent.deviceEvent.postValue(deviceItem)
            // Read back from the adapter at the same position, so it is the same item that was
            // just posted.
            currentDeviceItem = chooseDeviceAdapter?.getItem(position) as DeviceItem?
            currentDeviceItem?.let {
                chooseDeviceAdapter?.setSelectId(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgIcon.setImageResource(R.drawable.ic_change_device)
        binding.tvTitle.text = getString(R.string.change_device)
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.addItemDecoration(MyItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Created here because the list observer in onActivityCreated, which runs later, fills
        // this adapter; its null-safe calls would otherwise do nothing.
        chooseDeviceAdapter = ChooseDeviceAdapter()
        chooseDeviceAdapter?.setOnItemChildClickListener(this)
        binding.rv.adapter = chooseDeviceAdapter
    }

    override fun showMsg(msg: String?) {
        TODO("Not yet implemented")
    }
}
