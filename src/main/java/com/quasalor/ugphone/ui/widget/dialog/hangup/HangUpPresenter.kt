/*
 * Fetches one device's record for a service id, turns its remaining time into hang-up options for
 * a dialog view, and submits a chosen period to get a service token. initViewModel must run before
 * any load or submit call, because each call returns early while the lifecycle owner is null.
 * attachView supplies the view that receives messages, option lists and close requests. Each
 * request observes the LiveData that the view model returns, bound to that owner, and sends the
 * result to a private handler. A successful submission shows a toast, posts 0L and true to the
 * shared LiveEvent instance, and closes the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog.hangup

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.ui.bean.HangBean
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils

class HangUpPresenter : HangUpContract.Presenter {

    /**
     * Every handler reaches the view through a safe call, so results that arrive after detachView
     * never reach the view, but toasts and LiveEvent posts still run.
     */
    private var view: HangUpContract.View? = null
    private var deviceViewModel: DeviceViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null

    override fun initViewModel(deviceViewModel: DeviceViewModel?, lifecycleOwner: LifecycleOwner?, context: Context?) {
        this.deviceViewModel = deviceViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    override fun attachView(view: HangUpContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun loadHangUpInfo(service_id: String) {
        // With no owner set there is no request and no callback; a null view model also ends the
        // call silently.
        val lo = lifecycleOwner ?: return
        deviceViewModel?.getOneDeviceList(service_id)?.observe(lo) {
            handleDeviceListResponse(this, it)
        }
    }

    private fun handleDeviceListResponse(presenter: HangUpPresenter, response: BaseResponse<*>) {
        // On this load path a failure both shows the server message and closes the dialog, while
        // the submit handlers only show the message.
        if (response.code != ResponseCode.S_OK.code) {
            view?.showMsg(response.msg)
            view?.showCloseDialog()
        } else {
            // A missing or empty device list counts as a failure here: a no-data message, then
            // close. Only the first device is used.
            if (response.data == null || (response.data as DeviceListRes?)?.list == null || (response.data as DeviceListRes?)!!.list.size <= 0) {
                view?.showMsg(context?.getString(R.string.no_data))
                view?.showCloseDialog()
            } else {
                val hangTime = (response.data as DeviceListRes?)!!.list[0]
                val data = ArrayList<HangBean>()
                val context_text = context?.resources
                val str =  context_text?.getStringArray(R.array.hang_time_item)
                // The list starts with a custom-time entry with period 0. It then has five presets
                // taken from array indexes 0 to 4, paired with 30 minutes and 1, 2, 4 and 8 hours.
                // It ends with a close entry, also with period 0. That makes seven entries when
                // the array loads and two when it does not. The array needs at least five items.
                data.add(HangBean(this.context,0,  context?.getString(R.string.hour),context?.getString(R.string.custom_time), hangTime.ttl))
                if (str != null) {
                    data.add(HangBean(this.context,30,   context?.getString(R.string.minute), str[0], hangTime.ttl))
                    data.add(HangBean(this.context,1,    context?.getString(R.string.hour), str[1], hangTime.ttl))
                    data.add(HangBean(this.context,2,    context?.getString(R.string.hour), str[2], hangTime.ttl))
                    data.add(HangBean(this.context,4,    context?.getString(R.string.hour), str[3], hangTime.ttl))
                    data.add(HangBean(this.context,8,    context?.getString(R.string.hour), str[4], hangTime.ttl))
                }
                data.add(HangBean(this.context,0, context?.getString(R.string.hour),context?.getString(R.string.close_hang_up), hangTime.ttl))
                view?.showAdapterList(hangTime, data)


            }

        }

    }


    override fun submitHangUpTime(serviceId: String?, bean: HangBean?, action_type: String) {
        val lo = lifecycleOwner ?: return
        // A null service id is sent as an empty string. The device is fetched again so its current
        // remaining time can be checked before submitting.
        deviceViewModel?.getOneDeviceList(serviceId ?: "")?.observe(lo) {
            handleOneDeviceResponse(bean,this, serviceId, action_type, it)
        }
    }

    private fun handleOneDeviceResponse(
        bean: HangBean?,
        presenter: HangUpPresenter,
        serviceId: String?,
        action_type: String,
        res: BaseResponse<*>
    ) {
        if (res.code != ResponseCode.S_OK.code) {
            view?.showMsg(res.msg)
        } else {
            if (res.data == null || (res.data as DeviceListRes?)?.list == null || (res.data as DeviceListRes?)!!.list.size <= 0) {
                view?.showMsg(context?.getString(R.string.no_data))
            } else {
                val ttl = (res.data as DeviceListRes?)!!.list[0].ttl // 剩余的时间
                // The remaining time from the first device is compared with the chosen period in
                // milliseconds. A shorter remaining time shows a message and sends no request. A
                // null ttl, bean or period skips this check.
                val periodMs = bean?.period_time_ms
                if (ttl != null && periodMs != null && ttl < periodMs) {
                    view?.showMsg(context?.getString(R.string.available_time))
                    return
                }
                // The type is fixed at 1. A null bean sends an empty period and an empty unit.
                requestServiceToken(serviceId?:"",action_type, 1, bean?.period_time?.toString()?:"",bean?.unit ?: "")

            }

        }
    }


    fun requestServiceToken(serviceId: String, action_type: String, type: Int, period_time: String, unit: String) {
        val lo = lifecycleOwner ?: return
        deviceViewModel?.getServiceToken(serviceId, action_type, type, period_time,unit)?.observe(lo) {
            onSetHangUpResult(this, it)
        }


    }

    private fun onSetHangUpResult(
        presenter: HangUpPresenter,
        res: BaseResponse<*>
    ) {
        if (res.code != ResponseCode.S_OK.code) {
            view?.showMsg(res.msg)
        } else {
            // postValue delivers both events on the main thread. Observers of longLiveData get 0L,
            // and observers of sidebarDismissEvent get true.
            ToastUtils.showMessageText(context?.getText(R.string.setting_success))
            val liveEvent = LiveEvent.instance
            liveEvent.longLiveData.postValue(0L)
            liveEvent.sidebarDismissEvent.postValue(true)
            view?.showCloseDialog()

        }
    }

    /**
     * Unlike submitHangUpTime, this skips the remaining-time check and passes the caller's type
     * through. Its handler does the same work as onSetHangUpResult.
     */
    override fun saveHangUpSetting(
        serviceId: String?,
        action_type: String,
        type: Int,
        period_time: String,
        unit: String
    ) {
        val lo = lifecycleOwner ?: return
        deviceViewModel?.getServiceToken(serviceId?:"", action_type, type, period_time,unit)?.observe(lo) {
            onServiceTokenResult(this, it)
        }
    }

    private fun onServiceTokenResult(
        presenter: HangUpPresenter,
        res: BaseResponse<*>
    ) {
        if (res.code != ResponseCode.S_OK.code) {
            view?.showMsg(res.msg)
        } else {
            ToastUtils.showMessageText(context?.getText(R.string.setting_success))
            val liveEvent = LiveEvent.instance
            liveEvent.longLiveData.postValue(0L)
            liveEvent.sidebarDismissEvent.postValue(true)
            view?.showCloseDialog()
        }

    }
}
