/*
 * Presenter for a dialog that sets how long a device stays hung, driving a DeviceViewModel and
 * reporting to a nullable view. attachView and bindViewModel must run first; without a bound
 * lifecycle owner the request-starting methods return without effect. loadServiceInfo fetches the
 * device and builds the option list for the view. A preset choice runs selectHangTime,
 * onPeriodChecked, submitHangTime and onPeriodSetResult; a custom time runs setCustomTime,
 * onDurationChecked, requestHangTime and onMinutesSetResult. Both paths fetch the device again and
 * compare the request with its ttl before calling getServiceToken; on success they post 0L to
 * LiveEvent.longEvent and close the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog.sethang

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.ui.bean.HangBean
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

class SetHangMachineTimePresenter: SetHangMachineTimeContract.Presenter {

    /**
     * Nullable so detachView can drop it; every callback uses view?. so responses that arrive
     * after detach do nothing.
     */
    private var view: SetHangMachineTimeContract.View? = null
    private var deviceViewModel: DeviceViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var context: Context? = null

    override fun detachView() {
        this.view = null
    }

    override fun attachView(view: SetHangMachineTimeContract.View?) {
        this.view = view
    }

    /**
     * Must be called before any load or select call; the view model and owner are stored together
     * here from non-null arguments.
     */
    override fun bindViewModel(deviceViewModel: DeviceViewModel, lifecycleOwner: LifecycleOwner, context: Context
    ) {
        this.deviceViewModel = deviceViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    /**
     * 查询设备信息
     *
     * @param serviceId 服务id
     */
    override fun loadServiceInfo(serviceId: String) {
        // Only the owner is checked, because bindViewModel sets owner and view model together, so
        // a non-null owner means the later deviceViewModel!! holds.
        if (lifecycleOwner == null) {
            return
        }
        // The loading shown here is dismissed at the start of onOneDeviceLoaded.
        LoadingUtils.getInstance().show()
        deviceViewModel!!.getOneDeviceList(serviceId).observe(lifecycleOwner!!) { baseResponse ->
            this.onOneDeviceLoaded(
                baseResponse
            )
        }
    }

    /**
     * 查询设备信息的回调
     *
     * @param baseResponse 接口返回
     */
    private fun onOneDeviceLoaded(baseResponse: BaseResponse<*>) {

        LoadingUtils.getInstance().dismiss2()
        // Success needs S_OK, non-null data and a non-empty list; only the first device is used,
        // and data of another type than DeviceListRes would make the cast throw.
        if (baseResponse.code != null && baseResponse.code == ResponseCode.S_OK.code && baseResponse.data != null && (baseResponse.data as DeviceListRes).list != null && (baseResponse.data as DeviceListRes).list!!.size > 0) {
            //这里是网络接口返回的最新的设备列表
            //一键挂机Bean
            val deviceBean = ((baseResponse.data as DeviceListRes).list
                ?.get(0) as DeviceItem)
            //现有剩余时间
            val nowHang = deviceBean.ttl ?: 0
            val hangBeanList = ArrayList<HangBean>()

            val nowHangDays = nowHang
            // If context is null the array is null, nothing is added and the view gets an empty
            // list; the array needs at least five entries or it[4] throws.
            val arraysItemList = context?.resources?.getStringArray(R.array.hang_time_item)
            // Five presets pair 30 with the minute unit and 1, 2, 4, 8 with the hour unit and
            // array labels; the last entry uses 0 and the custom_time label for the custom option.
            arraysItemList?.let {
                hangBeanList.add(HangBean(context, 30L,context?.getString(R.string.minute), it[0], nowHangDays)) //30分钟
                hangBeanList.add(HangBean(context, 1L,context?.getString(R.string.hour), it[1], nowHangDays)) //1小时
                hangBeanList.add(HangBean(context, 2L,context?.getString(R.string.hour), it[2], nowHangDays)) //2小时
                hangBeanList.add(HangBean(context, 4L,context?.getString(R.string.hour), it[3], nowHangDays)) //4小时
                hangBeanList.add(HangBean(context, 8L,context?.getString(R.string.hour), it[4], nowHangDays)) //8小时
                hangBeanList.add(
                    HangBean(
                        context,0L,
                        context?.getString(R.string.hour),context?.getString(R.string.custom_time), nowHangDays
                    )
                ) //自定义
            }

            // When share_status is 2 the view shows share_time, which must be non-null for !!;
            // otherwise it shows ttl, or 0 when ttl is null.
            view?.showOneDeviceList(
                deviceBean,
                if ((deviceBean.share_status?:0) == 2 ) deviceBean.share_time!! else nowHang,
                hangBeanList
            )
        } else {
            view?.showMsg(baseResponse.msg)
        }
    }

    /**
     * 自定义时间请求
     *
     * @param serviceId   服务id
     * @param actionType  操作类型
     * @param totalTime   挂机时长(秒)
     */
    override fun setCustomTime(serviceId: String, actionType: String, totalTime: Long) {
        // No loading is shown on this path until requestHangTime, after the remaining time has
        // passed the check.
        if (lifecycleOwner == null || deviceViewModel == null) return
        deviceViewModel!!.getOneDeviceList(serviceId)
            ?.observe(lifecycleOwner!!) { baseResponse ->
                this.onDurationChecked(
                    totalTime,
                    serviceId,
                    actionType,
                    baseResponse
                )
            }
    }

    /**
     * 请求是否还有空余时间
     *
     * @param totalTime   挂机时长(秒)
     * @param serviceId   服务id
     * @param actionType  操作类型
     * @param baseResponse 接口返回
     */
    private fun onDurationChecked(
        totalTime: Long,
        serviceId: String,
        actionType: String,
        baseResponse: BaseResponse<*>
    ) {
        if (baseResponse.code != null && baseResponse.code == ResponseCode.S_OK.code && baseResponse.data != null && (baseResponse.data as DeviceListRes).list != null && (baseResponse.data as DeviceListRes).list!!.size > 0) {
            val deviceBean = (baseResponse.data as DeviceListRes).list
                ?.get(0) as DeviceItem
            val nowHang = deviceBean.ttl
            // totalTime is in seconds and ttl is compared in milliseconds, so 600 s becomes
            // 600000. When it exceeds ttl a message is shown and no request is sent.
            if (totalTime * 1000 > nowHang) {
                view?.showMsg(context?.getString(R.string.available_time))
                return
            }
            requestHangTime(serviceId, actionType, totalTime)
        } else {
            view?.showMsg(baseResponse.msg)
        }
    }

    /**
     * 设置挂机时间
     */
    private fun requestHangTime(serviceId: String, actionType: String, totalTime: Long) {


        val unit = context?.getString(R.string.minute)
        // Integer division drops seconds: 600 s gives 10, 90 s gives 1, and 59 s gives 0 minutes.
        val periodTime = totalTime / 60 //分钟
        val owner = lifecycleOwner ?: return
        LoadingUtils.getInstance().show()
        // The custom path always sends operslot 1 and the minute unit, with the minute count as a
        // string.
        deviceViewModel?.getServiceToken(serviceId,
            actionType,
            1,
            periodTime.toString(),unit)
            ?.observe(owner) { baseResponse ->
                this.onMinutesSetResult(baseResponse)
            }
    }

    /**
     * 请求时间的回调
     *
     * @param baseResponse 接口返回
     */
    private fun onMinutesSetResult(baseResponse: BaseResponse<*>) {
        // Dismisses the loading shown in requestHangTime before the result is reported.
        LoadingUtils.getInstance().dismiss2()
        //获取设置挂机时间接口返回
        if (baseResponse.code == ResponseCode.S_OK.code) {
            view?.showMsg(context?.getString(R.string.setting_success)) //设置成功
            // Posting 0L on success notifies observers of longEvent before the dialog closes.
            LiveEvent.longEvent.postValue(0L)
            view?.dismissDialog()
        } else {
            view?.showMsg(baseResponse.msg)
        }
    }

    /**
     * The loading shown here is dismissed in onPeriodChecked, so the later submitHangTime request
     * runs without an indicator.
     */
    override fun selectHangTime(serviceId: String, actionType: String, hangBean: HangBean) {

        val lifecycleOwner = lifecycleOwner ?: return
        LoadingUtils.getInstance().show()
        deviceViewModel?.getOneDeviceList(serviceId)
            ?.observe(lifecycleOwner) { baseResponse ->
                this.onPeriodChecked(
                    hangBean,
                    serviceId,
                    actionType,
                    baseResponse
                )
            }
    }

    /**
     * 判断剩余时间是否够用
     *
     * @param hangBean   选择的挂机时长
     * @param serviceId   服务id
     * @param actionType  操作类型
     * @param baseResponse 接口返回
     */
    private fun onPeriodChecked(hangBean: HangBean,serviceId: String,
                                actionType: String,  baseResponse: BaseResponse<*>){
        // Dismissed first so the indicator closes on success, failure and shortage alike.
        LoadingUtils.getInstance().dismiss2()
        if (baseResponse.code != null && baseResponse.code == ResponseCode.S_OK.code && baseResponse.data != null && (baseResponse.data as DeviceListRes).list != null && (baseResponse.data as DeviceListRes).list!!.size > 0) {
            val deviceBean = (baseResponse.data as DeviceListRes).list
                ?.get(0) as DeviceItem
            val nowHang = deviceBean.ttl
            // Same check as the custom flow: period_time_ms against ttl. A shortage only shows a
            // message and returns before submitHangTime.
            if (hangBean.period_time_ms > nowHang) {
                view?.showMsg(context?.getString(R.string.available_time))
                return
            }
            // Sends the chosen bean's period_time as a string with its own unit and operslot 1.
            hangBean.let { bean ->
                submitHangTime(serviceId,
                    actionType,
                    1,
                    bean.period_time.toString(),bean.unit)
            }

        } else {
            view?.showMsg(baseResponse.msg)
        }
    }

    /**
     * Public entry that sends the request directly with no remaining-time check and no loading
     * indicator; it returns without effect if no owner is bound.
     */
    override fun submitHangTime(serviceId: String, actionType: String, operslot: Int, periodTime: String,unit: String){
        val lifecycleOwner = lifecycleOwner ?: return
        deviceViewModel?.getServiceToken(serviceId,
            actionType,
            operslot,
            periodTime,unit)
            ?.observe(lifecycleOwner) { baseResponse ->
                this.onPeriodSetResult(
                    baseResponse
                )
            }
    }

    /**
     * 设置挂机时长的回调
     *
     * @param baseResponse 接口返回
     */
    private fun onPeriodSetResult(baseResponse: BaseResponse<*>){
        // Same handling as onMinutesSetResult except that no loading is dismissed, since this path
        // dismissed it in onPeriodChecked.
        val getNewSettings = baseResponse
        if (getNewSettings.code == ResponseCode.S_OK.code) {
            view?.showMsg(context?.getString(R.string.setting_success)) //设置成功
            LiveEvent.longEvent.postValue(0L)
            view?.dismissDialog()
        } else {
            view?.showMsg(baseResponse.msg)
        }
    }
}
