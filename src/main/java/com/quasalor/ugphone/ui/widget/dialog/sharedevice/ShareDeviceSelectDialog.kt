/*
 * Shows a bottom-anchored dialog that lists the user's devices, lets the user tick some of them
 * and publishes the ticked ones through LiveEvent.shareDeviceListEvent. newInstance stores already
 * chosen service ids under the "array" argument. Once the activity exists, the presenter is
 * attached and asked to observe the device list, and it answers through showDeviceList or showMsg.
 * The Sure button collects the selected rows and closes the dialog, while Cancel only closes it.
 */
package com.quasalor.ugphone.ui.widget.dialog.sharedevice

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.ShareDeviceSelectItem
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.databinding.DialogShareDeviceSelectBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.ShareDeviceSelectAdapter
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class ShareDeviceSelectDialog : BaseDialog<ShareDeviceSelectPresenter>(),
    ShareDeviceSelectContract.View, View.OnClickListener {
    /**
     * Set in onCreateView and always read null-safely, so any call made before the view exists
     * does nothing.
     */
    private var binding: DialogShareDeviceSelectBinding? = null
    /**
     * Created in onViewCreated, and both showDeviceList and the Sure button go through it, so a
     * device list that arrives before the view exists is dropped.
     */
    private var adapter:ShareDeviceSelectAdapter? = null

    /**
     * Scoped to this dialog by ViewModelProvider(this) and created on first use, which is the
     * attach call.
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this).get(DeviceViewModel::class.java)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // attach must run before observeDeviceList, which returns without observing when no owner
        // or view model has been stored.
        mPresenter?.attach(this,context,deviceViewModel)
        mPresenter?.observeDeviceList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> dismissAllowingStateLoss()
            R.id.sure -> {
                // Returns silently when there is no adapter or no data.
                val data = adapter?.data?:return
                val items = ArrayList<ShareDeviceSelectItem>()
                for (i in data.indices) {
                    val item = data[i]
                    if (item.isSelected) items.add(item)
                }
                // When nothing is ticked, the dialog stays open and shows the no_data text rather
                // than posting an empty list.
                if(items.isEmpty()){
                    ToastUtils.showMessageText(getString(R.string.no_data))
                    return
                }
                // toList() hands observers a separate list, so later changes to items do not reach
                // them.
                LiveEvent.shareDeviceListEvent.postValue(items.toList())
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the content view is attached, and the
        // transparent drawable replaces the default window background.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogShareDeviceSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Runs after super.onStart, when the dialog window exists, to stretch it to full width
        // with content height and pin it to the bottom edge.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ShareDeviceSelectAdapter()
        val decoration = MyItemDecoration(context, LinearLayoutManager.VERTICAL)
        binding?.run {
            cancel.setOnClickListener(this@ShareDeviceSelectDialog)
            sure.setOnClickListener(this@ShareDeviceSelectDialog)
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv.addItemDecoration(decoration)
            rv.adapter = adapter
        }
    }

    override fun showDeviceList(items: List<DeviceItem>) {
        val arguments = arguments
        // This is null when newInstance got a null or empty array, and in that case no row starts
        // selected.
        val selectArray = arguments?.getStringArray("array")
        val list = ArrayList<ShareDeviceSelectItem>()
        for (i in items.indices){
            val item = items[i]
            var serviceId: String? = null
            // For example, stored ids ["a","c"] and devices with service ids a, b and c give
            // selected flags true, false and true.
            if(selectArray != null){
                for(s in selectArray){
                    if(TextUtils.equals(s,item.service_id)){
                        serviceId = s
                        break
                    }
                }
            }
            list.add(ShareDeviceSelectItem(item.device_id,item.service_id,item.alias_name,!(serviceId.isNullOrEmpty())))
        }
        adapter?.setNewData(list)
        binding?.cb?.visibility = View.VISIBLE
        binding?.tvCb?.visibility = View.VISIBLE
        // The listener captures the list from this call, so each new device list replaces the
        // listener, and the size check uses the latest count.
        binding?.cb?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                // Selecting all is refused when the list holds more than 20 devices
                if(list.size > 20){
                    ToastUtils.showMessageText(context?.getString(R.string.more_select_hint))
                }else{
                    adapter?.selectAll(true)
                }
            }else{
                adapter?.selectAll(false)
            }
        }
    }

    override fun showMsg(msg: String?) {
        // isAdded keeps a late presenter callback from showing a toast after the dialog has left
        // its activity.
        if (isAdded) ToastUtils.showMessageText(msg)
    }

    companion object {
        /**
         * Arguments are attached only for a non-empty array, so a null array and an empty one both
         * mean that nothing is preselected.
         */
        fun newInstance(selectArray: Array<String>?): ShareDeviceSelectDialog {

            val dialog = ShareDeviceSelectDialog()
            // 设置Dialog样式
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog)
            // 创建Bundle来传递参数
            if(selectArray != null && selectArray.isNotEmpty()){
                val args = Bundle()
                args.putStringArray("array",selectArray)
                dialog.arguments = args
            }
            // 返回创建好的Dialog实例
            return dialog
        }
    }
}
