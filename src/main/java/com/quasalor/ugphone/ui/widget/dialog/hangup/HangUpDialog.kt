/*
 * Lets the user pick a cloud standby period for one device from a three-column grid. The device
 * arrives in the arguments under "deviceItem". onViewCreated gives the view model to the presenter
 * before asking it to load the periods. The presenter answers through showAdapterList, showMsg and
 * showCloseDialog. Taps on grid entries are told apart by their label text: the custom entry swaps
 * this dialog for the custom time dialog, the close entry sends a switch-off, and any other entry
 * submits its period.
 */
package com.quasalor.ugphone.ui.widget.dialog.hangup

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.databinding.DialogChangeDeviceBinding
import com.quasalor.ugphone.ui.bean.HangBean
import com.quasalor.ugphone.ui.widget.dialog.adapter.HangUpAdapter
import com.quasalor.ugphone.ui.widget.dialog.custom.CustomizeHangTimeDialog
import com.quasalor.ugphone.ui.widget.dialog.centeredContent
import com.quasalor.ugphone.ui.widget.dialog.withArguments
import com.quasalor.ugphone.utils.DateUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Cloud standby (hang-up) from the play screen's sidebar. It lists the standby periods the
 * presenter builds from the device's remaining time: a preset sets that period, the custom entry
 * opens the custom time dialog, and the last entry turns standby off.
 */
class HangUpDialog : BaseDialog<HangUpPresenter>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, HangUpContract.View {

    companion object {
        /**
         * Stores the device under the "deviceItem" key that onViewCreated reads back; a dialog
         * made without it closes as soon as its view is created.
         */
        fun createWithDeviceItem(deviceItem: DeviceItem): HangUpDialog =
            HangUpDialog().withArguments { putParcelable("deviceItem", deviceItem) }
    }

    /** The action every request of this dialog sends, as the sidebar's other standby screens do. */
    private val actionType = "hangup_device"

    private lateinit var binding: DialogChangeDeviceBinding
    private var deviceItem: DeviceItem? = null
    private var hangUpAdapter: HangUpAdapter? = null

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChangeDeviceBinding.inflate(inflater, container, false)
        return centeredContent(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgIcon.setImageResource(R.drawable.ic_left_hang)
        binding.tvTitle.text = getString(R.string.cloud_down)
        // The hint's format takes one argument, and a single space fills it.
        binding.tvTextHint.text = getString(R.string.cloud_down_hint, " ")
        binding.tvTextHint.visibility = View.VISIBLE
        // The shared layout's custom-input row and confirm button are hidden, because here a tap
        // on a grid entry acts at once.
        binding.llCustom.visibility = View.GONE
        binding.btnSure.visibility = View.GONE
        binding.rv.layoutManager = GridLayoutManager(context, 3)
        hangUpAdapter = HangUpAdapter()
        hangUpAdapter?.onItemChildClickListener = this
        binding.rv.adapter = hangUpAdapter
        binding.imgBack.setOnClickListener(this)

        deviceItem = arguments?.getParcelable("deviceItem")
        val serviceId = deviceItem?.service_id
        // Without a device there is nothing to load or set.
        if (TextUtils.isEmpty(serviceId)) {
            dismissAllowingStateLoss()
            return
        }
        mPresenter?.initViewModel(deviceViewModel, viewLifecycleOwner, context)
        // serviceId is non-empty here, so the !! cannot throw. The presenter must have its view
        // model before it loads.
        mPresenter?.loadHangUpInfo(serviceId!!)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            dismissAllowingStateLoss()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Uses the device stored last, which showAdapterList replaces with the copy the presenter
        // passes back.
        val item = deviceItem ?: return
        val bean = adapter?.data?.getOrNull(position) as? HangBean ?: return
        // Periods longer than the time left are shown disabled and do nothing.
        if (!bean.isClick) {
            return
        }
        // Matches on the entry's displayed text, so a period whose label equals one of these two
        // strings would be taken for that entry.
        when (bean.period_time_str) {
            getString(R.string.custom_time) -> {
                // This dialog is hidden rather than dismissed, so it keeps its state. It shows
                // again when the custom dialog is dismissed, whether or not a time was set there.
                dialog?.hide()
                val customDialog = CustomizeHangTimeDialog.newInstance(item)
                customDialog.setDialogDismissListener { dialog?.show() }
                customDialog.show(childFragmentManager, "CustomizeHangTimeDialog")
            }

            getString(R.string.close_hang_up) -> {
                hangUpAdapter?.selectId(position)
                // Switch 0 with the literal "null" period and unit turns standby off.
                mPresenter?.saveHangUpSetting(item.service_id, actionType, 0, "null", "null")
            }

            else -> {
                hangUpAdapter?.selectId(position)
                // The presenter gets the whole entry and works out from it what to send.
                mPresenter?.submitHangUpTime(item.service_id, bean, actionType)
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun showAdapterList(deviceItem: DeviceItem, hangBeanList: List<HangBean>) {
        // The presenter may answer after the dialog has left its host; in that case the views and
        // string resources are not touched.
        if (!isAdded) {
            return
        }
        this.deviceItem = deviceItem
        binding.tvSurplusTime.text =
            String.format(getString(R.string.available_time_dialog_hint), DateUtil.formatTime(deviceItem.ttl))
        binding.tvSurplusTime.visibility = View.VISIBLE
        hangUpAdapter?.setNewData(hangBeanList)
    }

    override fun showCloseDialog() {
        dismissAllowingStateLoss()
    }

    override fun showMsg(msg: String?) {
        // A message that arrives after the dialog has gone shows no toast.
        if (isAdded) {
            ToastUtils.showMessageText(msg)
        }
    }
}
