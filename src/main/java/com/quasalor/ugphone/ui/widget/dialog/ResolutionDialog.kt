/*
 * Shows a centered dialog listing the resolutions available for one cloud device and stores the
 * user's choice. The device ID and a professional flag arrive through the argument bundle built by
 * newInstance. onViewCreated builds the list and its click handling first; onActivityCreated then
 * reads the arguments, fetches the list through DeviceViewModel and marks the entry that matches
 * the locally saved resolution. A pick is saved in LocalDataSource per device ID and posted on
 * LiveEvent.resolutionEvent, followed by a sidebar-dismiss event unless the professional flag is
 * set. A failed request, missing data or an empty list shows a toast and closes the dialog.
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
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResolutionRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogChangeDeviceBinding
import com.quasalor.ugphone.ui.bean.SelectResolutionBean
import com.quasalor.ugphone.ui.widget.dialog.adapter.SelectResolutionAdapter2
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.ToastUtils

class ResolutionDialog : BaseDialog<EmptyContract.Presenter>(), OnClickListener, EmptyContract.View {

    companion object {

        /**
         * 显示分辨率选择
         * @param serviceId 云机ID
         * @param isProfessional 是否通过专业版判断安装
         */
        fun newInstance(serviceId: String, isProfessional: Boolean = false): ResolutionDialog {
            // Arguments go into a Bundle rather than constructor parameters so they survive the
            // fragment being recreated by the system.
            val dialog = ResolutionDialog()
            val b = Bundle()
            b.putString("serviceId", serviceId)
            b.putBoolean("isProfessional", isProfessional)
            dialog.arguments = b
            return dialog
        }
    }

    /**
     * Created in onViewCreated, which runs before onActivityCreated, so the calls made on it in
     * onActivityCreated reach a live adapter.
     */
    private var selectResolutionAdapter: SelectResolutionAdapter2? = null

    /**
     * Both values are read from the arguments in onActivityCreated; serviceId stays null when no
     * arguments were given, and that closes the dialog.
     */
    private var serviceId: String? = null
    private var isProfessional = false

    /**
     * Resolved on first use and scoped to this dialog fragment through ViewModelProvider(this).
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val argument: Bundle? = this.arguments
        if (argument != null) {
            serviceId = argument.getString("serviceId")
            isProfessional = argument.getBoolean("isProfessional")
        }
        // A missing or empty device ID leaves nothing to query, so the dialog closes before any
        // request is made.
        if (TextUtils.isEmpty(serviceId)) {
            dismissAllowingStateLoss()
            return
        }
        selectResolutionAdapter?.setServiceId(serviceId)
        //云机id获取分辨率列表
        if (null != serviceId) {
            // The loading indicator is dismissed at the top of the observer, so every response,
            // successful or not, hides it.
            LoadingUtils.getInstance().show()
            val liveData: LiveData<BaseResponse<ResolutionRes>> =
                deviceViewModel.getResolutionList(serviceId!!)
            liveData.observe(this) {
                LoadingUtils.getInstance().dismiss2()
                //判断返回结果
                val code = it.code
                // Any code other than S_OK, including a null code, shows the server message and
                // closes the dialog without looking at the data.
                if (null == code || code != ResponseCode.S_OK.code) {
                    ToastUtils.showMessage(it.msg)
                    dismissAllowingStateLoss()
                    return@observe
                }
                if (null == it.data) {
                    ToastUtils.showMessage(getString(R.string.no_data))
                    dismissAllowingStateLoss()
                    return@observe
                }
                val data = it.data
                if (data != null) {
                    // A null or empty list is treated the same as missing data.
                    if (data.list.isNullOrEmpty()) {
                        ToastUtils.showMessage(getString(R.string.no_data))
                        dismissAllowingStateLoss()
                        return@observe
                    }
                    selectResolutionAdapter?.setNewData(it.data?.list)

                    //获取本地分辨率设置
                    val bean = LocalDataSource.getInstance().getSelectResolution(serviceId)
                    // Every row is reset, then only the row whose width and height both equal the
                    // saved resolution is selected. For example, with 720x1280 saved, only the
                    // 720x1280 row gets is_select 1. With nothing saved, all rows stay 0, and the
                    // adapter is refreshed only when a match is found.
                    selectResolutionAdapter?.data?.forEach { item ->
                        item.is_select = 0
                        if (null != bean && bean.width == item.width && bean.height == item.height) {
                            item.is_select = 1
                            selectResolutionAdapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    ToastUtils.showMessage(getString(R.string.no_data))
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private lateinit var binding: DialogChangeDeviceBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The title is removed and the window background made transparent before the content is
        // inflated, so only the inflated layout is drawn.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogChangeDeviceBinding.inflate(inflater, container, false)


        // Full screen width, height wrapped to the content, centered on screen.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.CENTER)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rv.addItemDecoration(MyItemDecoration(context, LinearLayoutManager.VERTICAL))
        selectResolutionAdapter = SelectResolutionAdapter2()

        binding.rv.adapter = selectResolutionAdapter
        binding.imgBack.setOnClickListener(this)
        //设置图标
        binding.imgIcon.setImageResource(R.drawable.ic_resolution)
        //设置标题
        binding.tvTitle.text = getString(R.string.resolution)

        // Tapping a row applies the choice at once. Width and height fall back to 0 if the row
        // cannot be read, and the row position is stored with them.
        selectResolutionAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = selectResolutionAdapter?.getItem(position)
            val bean = SelectResolutionBean(item?.width ?: 0, item?.height ?: 0, position)
            //保存选中的分辨率
            if (!TextUtils.isEmpty(serviceId)) {
                // The choice is saved before it is posted, so listeners reacting to the event find
                // the same value already in the local store.
                LocalDataSource.getInstance().setSelectResolution(serviceId, bean)
            }
            LiveEvent.resolutionEvent.postValue(bean)
            // The sidebar-dismiss event is sent only when the dialog is not opened for the
            // professional check.
            if (!isProfessional) {
                LiveEvent.sidebarDismissEvent.postValue(true)
            }
            dismissAllowingStateLoss()
            ToastUtils.showMessage(getString(R.string.setting_success))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                // Confirm path: each row flagged is_select 1 is saved and posted without a
                // position, and every row's flag is cleared along the way. If several rows were
                // flagged, the last one is the one left in the local store.
                selectResolutionAdapter?.data?.forEach { item ->
                    if (item.is_select == 1) {
                        //保存选中的分辨率
                        val bean = SelectResolutionBean(item.width, item.height)
                        if(!TextUtils.isEmpty(serviceId)){
                            LocalDataSource.getInstance().setSelectResolution(serviceId, bean)
                        }
                        LiveEvent.resolutionEvent.postValue(bean)
                    }
                    item.is_select = 0
                }
                if (!isProfessional) {
                    LiveEvent.sidebarDismissEvent.postValue(true)
                }
                dismissAllowingStateLoss()
            }
            // Back closes the dialog without saving or posting anything.
            R.id.img_back -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showMsg(msg: String?) {
        TODO("Not yet implemented")
    }


}
