/*
 * Drives a time-selection dialog: it checks a device's remaining time and requests a service token
 * for the chosen hours and minutes. initViewModel must run first, because without a lifecycle
 * owner the load and confirm calls request nothing. Each request returns LiveData from
 * DeviceViewModel, observed with the stored owner. Results go to private handlers that report
 * through the attached view, and those view calls are skipped after detachView. A successful token
 * request posts to LiveEvent.longEvent and closes the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog.selecttime

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.utils.DateUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

class SelectTimeDialogPresenter : SelectTimeDialogContract.Presenter {
    /**
     * Nullable so detachView can drop the view; every result path uses safe calls, so responses
     * arriving after detach make no UI calls.
     */
    private var view: SelectTimeDialogContract.View? = null
    private var deviceViewModel: DeviceViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Used only to look up string resources for messages and for the minute unit.
     */
    private var context: Context? = null
    override fun detachView() {
        view = null
    }

    override fun attachView(view: SelectTimeDialogContract.View?) {
        this.view = view
    }

    override fun initViewModel(
        deviceViewModel: DeviceViewModel,
        lifecycleOwner: LifecycleOwner,
        context: Context,
    ) {
        this.deviceViewModel = deviceViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    /**
     * Shows the loading indicator before requesting, and handleOneDeviceList hides it. With no
     * lifecycle owner set, neither the request nor the indicator happens.
     */
    override fun loadDeviceItem(service_id: String) {
        lifecycleOwner?.let {
            LoadingUtils.getInstance().show()
            val liveData = deviceViewModel?.getOneDeviceList(service_id)
            liveData?.observe(it) { baseResponse ->
                handleOneDeviceList(this, baseResponse)
            }
        }
    }

    /**
     * Refetches the device so handleTimeCheck can compare its ttl with the chosen time, and only
     * then calls fetchServiceToken. No loading indicator is shown for this first lookup.
     */
    override fun confirmHangTime(
        service_id: String,
        action_type: String,
        timestamp: Long,
    ) {
        lifecycleOwner?.let {
            val liveData = deviceViewModel?.getOneDeviceList(service_id)
            liveData?.observe(it) { baseResponse ->
                handleTimeCheck(timestamp, this, service_id, action_type, baseResponse)
            }
        }
    }

    private fun fetchServiceToken(
        service_id: String,
        action_type: String,
        timestamp: Long,
    ) {
        // Selected time converted to minutes
        val hour = java.lang.Long.valueOf(DateUtil.formatDate(timestamp, "HH")) * 60
        val m = DateUtil.formatDate(timestamp, "mm")
        // For a timestamp at 14:30, hour is 14*60=840 and allTime is 870. It is sent as the string
        // "870" together with the localized minute unit.
        val allTime = hour + java.lang.Long.valueOf(m)
        lifecycleOwner?.let {
            LoadingUtils.getInstance().show()
            val serviceToken = deviceViewModel?.getServiceToken(
                service_id, action_type, 1,
                allTime.toString(), context?.getString(R.string.minute)
            )
            serviceToken?.observe(it) { baseResponse ->
                handleServiceToken(this, baseResponse)
            }
        }
    }

    /**
     * Uses only the first list entry. A non-OK code shows the server message. A null or empty
     * list, or a null ttl, shows no_data instead.
     */
    private fun handleOneDeviceList(target: SelectTimeDialogPresenter, res: BaseResponse<DeviceListRes>) {
        LoadingUtils.getInstance().dismiss2()
        if (res.code != ResponseCode.S_OK.code) {
            target.view?.showMsg(res.msg)
            return
        }
        val list = res.data?.list
        if (list != null && list.size > 0) {
            val item = list[0]
            val ttl = item.ttl
            if (ttl != null) {
                target.view?.showOneDeviceList(item, ttl)
            } else {
                target.view?.showMsg(target.context?.getString(R.string.no_data))
            }
        } else {
            target.view?.showMsg(target.context?.getString(R.string.no_data))
        }
    }

    private fun handleTimeCheck(
        timestamp: Long,
        target: SelectTimeDialogPresenter,
        service_id: String,
        action_type: String,
        res: BaseResponse<DeviceListRes>,
    ) {
        val list = res.data?.list
        // A non-OK code, a null list or an empty list all fall through to showing res.msg.
        if (res.code == ResponseCode.S_OK.code && list != null && list.size > 0) {
            val item = list[0]
            // Selected time converted to milliseconds
            val hour = DateUtil.formatDate(timestamp, "HH")!!.toLong() * 60
            val m = DateUtil.formatDate(timestamp, "mm")!!.toLong()
            // For 14:30 this gives (30+840)*60*1000 = 52,200,000, so ttl is compared as
            // milliseconds.
            val allTime = (m + hour) * 60 * 1000
            // A ttl shorter than the chosen time shows a warning and sends no token request.
            if (item.ttl < allTime) {
                target.view?.showMsg(target.context?.getString(R.string.available_time))
                return
            }

            // Passes the raw timestamp on, and fetchServiceToken recomputes the duration in
            // minutes itself.
            target.fetchServiceToken(service_id, action_type, timestamp)
            return
        }
        target.view?.showMsg(res.msg)
    }

    /**
     * Hides the indicator shown in fetchServiceToken. On success it shows the message, posts 0L
     * for other observers of longEvent, then closes the dialog.
     */
    private fun handleServiceToken(target: SelectTimeDialogPresenter, res: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()
        if (res.code != ResponseCode.S_OK.code) {
            target.view?.showMsg(res.msg)
        } else {
            target.view?.showMsg(target.context?.getString(R.string.setting_success))
            LiveEvent.longEvent.postValue(0L)
            target.view?.closeDialog()
        }
    }
}
