/*
 * Presenter for the custom hang-time dialog. It loads one device by service id to seed the
 * dialog's time picker. On confirmation it fetches the same device again, checks the chosen hours
 * and minutes against the device's ttl, and then requests a service token with the duration in
 * minutes. initViewModel must run before loadDeviceItem or confirmHangTime, because both do
 * nothing while the lifecycle owner or view model is null. Every view call is skipped once
 * detachView has cleared the view.
 */
package com.quasalor.ugphone.ui.widget.dialog.custom

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.utils.DateUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

class CustomHangTimeDialogPresenter :CustomHangTimeDialogContract.Presenter{
    private var view: CustomHangTimeDialogContract.View?=null
    private var deviceViewModel: DeviceViewModel?=null
    private var lifecycleOwner: LifecycleOwner?=null
    private var context:Context?=null

    override fun detachView() {
        view = null
    }

    override fun attachView(view: CustomHangTimeDialogContract.View?) {
        this.view = view
    }

    override fun initViewModel(
        deviceViewModel: DeviceViewModel?,
        lifecycleOwner: LifecycleOwner?,
        context: Context?
    ) {
        this.deviceViewModel = deviceViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    override fun loadDeviceItem(service_id: String) {
        lifecycleOwner?.let { lifecycleOwner ->
            deviceViewModel?.getOneDeviceList(service_id)?.observe(lifecycleOwner) {
                if (it.code == ResponseCode.S_OK.code) {
                    val baseListResponse = it.data as DeviceListRes?
                    if (baseListResponse != null && baseListResponse.list!=null && baseListResponse.list.size > 0) {
                        // Only the first list entry is used. When share_status is 2 the picker is
                        // seeded from share_time; otherwise it is seeded from ttl.
                        baseListResponse.list.get(0).let {  deviceItem->
                          if (deviceItem.share_status==2){
                              this.view?.showOneDeviceList(deviceItem, deviceItem.share_time.toLong())
                          }else{
                              this.view?.showOneDeviceList(deviceItem, deviceItem.ttl.toLong())
                          }
                        }
                    } else {
                        // A missing or empty list shows the no_data message and closes the dialog,
                        // since the picker has no value to start from. A non-OK code below does
                        // the same with the server's msg.
                        this.view?.showMsg(this.context?.getString(R.string.no_data))
                        this.view?.closeDialog()
                    }
                } else {
                    this.view?.showMsg(it.msg)
                    this.view?.closeDialog()
                }
            }
        }
    }

    override fun confirmHangTime(service_id: String,action_type:String, timeMillis: Long) {
        lifecycleOwner?.let { lifecycleOwner ->
            deviceViewModel?.getOneDeviceList(service_id)?.observe(lifecycleOwner) {
                if (it.code == ResponseCode.S_OK.code) {
                    val baseListRes = it.data as DeviceListRes?
                    if (baseListRes != null && baseListRes.list!=null && baseListRes.list.size > 0) {
                        baseListRes.list.get(0).let {  deviceItem->
                            //获取已经选择的时间 Set
                            val hours = DateUtil.formatMillis(timeMillis, "HH").toLong()
                            val minutes = DateUtil.formatMillis(timeMillis, "mm").toLong()
                            // Only the hour and minute of the picked date count. For example, a
                            // pick formatted as 02 and 30 gives (2*60+30)*60*1000 = 9,000,000,
                            // which is a milliseconds value compared against ttl.
                            val chooseTimeSet = (hours*60+minutes)*60*1000
                            // If ttl does not cover the chosen time, only a message is shown and
                            // requestServiceToken is not called.
                            if (deviceItem.ttl < chooseTimeSet) {
                                this.view?.showMsg(this.context?.getString(R.string.available_time))
                            } else {
                                requestServiceToken(service_id,action_type,timeMillis)
                            }
                        }
                    }else{
                        this.view?.showMsg(this.context?.getString(R.string.no_data))
                    }
                }else{
                    this.view?.showMsg(it.msg)
                }
            }
        }
    }

    /**
     * Sends the duration as a minute count together with the localized minute label. The loading
     * indicator shown here is dismissed in the observer before either branch runs.
     */
    private fun requestServiceToken(service_id: String,action_type:String, timeMillis: Long) {
        val hours = DateUtil.formatMillis(timeMillis, "HH").toLong()
        val minutes = DateUtil.formatMillis(timeMillis, "mm").toLong()
        // Uses the same hour and minute extraction as confirmHangTime, but kept in minutes, so
        // 02:30 becomes 150.
        val hangTimeValue = hours*60+minutes
        lifecycleOwner?.let {
            LoadingUtils.getInstance().show()
            deviceViewModel
                ?.getServiceToken(
                    service_id, action_type,
                    1, hangTimeValue.toString(),context?.getString(R.string.minute))
                ?.observe(it) {
                    LoadingUtils.getInstance().dismiss2()
                    if (it.code != ResponseCode.S_OK.code) {
                        ToastUtils.showMessageText(it.msg)
                    } else {
                        this.view?.showMsg(this.context?.getString(R.string.setting_success))
                        // On success the minute count is posted on longLiveData and the sidebar is
                        // told to dismiss before this dialog closes.
                        LiveEvent.instance.longLiveData.postValue(hangTimeValue)
                        LiveEvent.instance.sidebarDismissEvent.postValue(true)
                        this.view?.closeDialog()
                    }
                }
        }


    }

}
