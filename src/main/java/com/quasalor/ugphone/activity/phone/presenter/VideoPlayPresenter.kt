/*
 * Connects a video-play screen's view to a DeviceViewModel for device sessions, stream setup,
 * bit-rate choice and device switching. Most request methods show a shared loading indicator, call
 * a view-model method that returns an observable response, and pass the result to a private
 * handler. The handler dismisses the indicator and branches on the response code to update the
 * view, retry after a delay, or close VideoPlayActivity. initViewModel must run first, because it
 * stores the context and lifecycleOwner and obtains the view model. Requests observed through
 * lifecycleOwner do nothing while it is null, while getServiceToken, requestToken and unbindDevice
 * use observeForever instead. Several flows chain: getRoomId leads to getDynamicIce, and
 * updateDeviceItem leads to switchDevice and then to requestOneDeviceList or recoverDevice.
 */
package com.quasalor.ugphone.activity.phone.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.phone.VideoPlayActivity
import com.quasalor.ugphone.activity.phone.contract.VideoPlayContract
import com.quasalor.ugphone.api.param.CreateLinkParam
import com.quasalor.ugphone.api.param.R_SenderParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.BitRateItem
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ErrorRes
import com.quasalor.ugphone.api.response.EventTypeRes
import com.quasalor.ugphone.api.response.RSenderRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.ServiceTokenRes
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.ui.bean.DeviceInfoBean
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.ui.widget.dialog.adapter.ChangePixelAdapter
import com.quasalor.ugphone.utils.AppUtil
import com.quasalor.ugphone.utils.FlowConfigUtils
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayPresenter : VideoPlayContract.Presenter {
    /**
     * Used as the log tag in the device-switch and device-info handlers; the createLink and
     * sendRSender handlers log under a literal activity name instead.
     */
    private val tag = VideoPlayPresenter::class.java.simpleName
    /**
     * Assigned only by initViewModel when a ViewModelStoreOwner is given. Until then every
     * view-model call is skipped by its safe call, although some methods still show the loading
     * indicator first.
     */
    private var viewModel: DeviceViewModel? = null
    /**
     * Used for string resources and the mobile-network dialog. While it is null, finishWithSuccess
     * and checkDeviceApply return early, and messages built from getString become null or an empty
     * string.
     */
    private var context: Context? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var view: VideoPlayContract.View? = null

    override fun attachView(view: VideoPlayContract.View?) {
        this.view = view
    }

    /**
     * lifecycleOwner and viewModel stay set, so lifecycle-bound observers and pending retries keep
     * running until the owner is destroyed. Their calls on view then do nothing.
     */
    override fun detachView() {
        view = null
        context = null
    }

    /**
     * A null serviceId is sent to the view model as an empty string.
     */
    override fun getRoomId(serviceId: String?) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            // The observer is bound to lifecycleOwner, so its result is dropped once that owner is
            // destroyed. On success with data, the loading indicator stays up while getDynamicIce
            // runs; that call dismisses it only on its failure or empty branches.
            viewModel?.getRoomId(serviceId ?: "")?.observe(lifecycleOwner!!) { onRoomIdResult(serviceId, it) }
        }
    }

    private fun onRoomIdResult(
        serviceId: String?,
        baseResponse: BaseResponse<*>
    ) {
        // There are three outcomes. S_OK with data passes the DeviceInfoBean to the view and
        // starts the ICE request. GROUP_CONTROL opens an error dialog. Any other code shows the
        // message as a toast-style message.
        if (baseResponse.code == ResponseCode.S_OK.code) {
            if (baseResponse.data != null) {
                view?.showGetRoomId(baseResponse.data as DeviceInfoBean)
                getDynamicIce(serviceId)
            } else {
                view?.showMsg(context?.getString(R.string.no_data) ?: "")
                LoadingUtils.getInstance().dismiss2()
            }
        } else if (baseResponse.code == ResponseCode.GROUP_CONTROL.code) {
            LoadingUtils.getInstance().dismiss2()
            view?.errorDialog(baseResponse.msg ?: "")
        } else {
            LoadingUtils.getInstance().dismiss2()
            view?.showMsg(baseResponse.msg)
        }
    }

    /**
     * observeForever ties the observer to no lifecycle, so the handler also runs after the screen
     * is gone. Each call registers one more observer.
     */
    override fun getServiceToken(toastTip: String, service_id: String, action_type: String, alias_name: String) {
        LoadingUtils.getInstance().show()
        viewModel?.getServiceToken(service_id, action_type, alias_name)?.observeForever {
            onServiceTokenResult(toastTip, action_type, it)
        }
    }

    private fun onServiceTokenResult(
        toastTip: String,
        action_type: String,
        res: BaseResponse<ServiceTokenRes>
    ) {
        // On success the view gets the whole response together with toastTip and action_type. On
        // failure the restart flag in LocalDataSource is set to false before the message is shown.
        LoadingUtils.getInstance().dismiss2()
        if (res.code == ResponseCode.S_OK.code) {
            view?.showGet(toastTip, action_type, res)
        } else {
            LocalDataSource.getInstance().setRestart(false)
            view?.showMsg(res.msg)
        }
    }

    override fun changeBitRate(serviceId: String, bitRate: Int) {
        // No loading indicator is shown here, and onUpdateErrorResult does not dismiss one.
        if (lifecycleOwner != null) viewModel?.postUpdateError(serviceId, bitRate)?.observe(
            lifecycleOwner!!
        ) {
            onUpdateErrorResult(
                bitRate,
                it
            )
        }
    }

    private fun onUpdateErrorResult(
        bitRate: Int,
        baseRes: BaseResponse<ErrorRes>
    ) {
        // The second argument of showError is either a bit rate or a code. On S_OK the error
        // appears only when notice equals 1, and bitRate is passed, for example 2000.
        // DEVICE_NOT_EXIT passes its own code in the same slot.
        if (baseRes.code == ResponseCode.S_OK.code) {
            val errorRes = baseRes.data
            if (errorRes != null && errorRes.notice == 1) {
                view?.showError(errorRes.err_str ?: "", bitRate)
            }
        } else if (baseRes.code == ResponseCode.DEVICE_NOT_EXIT.code) {
            view?.showError(baseRes.msg ?: "", ResponseCode.DEVICE_NOT_EXIT.code)
        } else {
            view?.showMsg(baseRes.msg)
        }
    }

    override fun getDynamicIce(serviceId: String?) {
        if (lifecycleOwner != null) {
            viewModel?.geDynamicIce(serviceId)?.observe(lifecycleOwner!!) { baseResponse ->
                if (baseResponse.code == ResponseCode.S_OK.code) {
                    if (baseResponse.data != null) {
                        view?.showGetDynamicIce(baseResponse.data as DeviceInfoBean)
                    } else {
                        LoadingUtils.getInstance().dismiss2()
                        view?.showMsg(context?.getString(R.string.no_data) ?: "")
                    }
                } else {
                    LoadingUtils.getInstance().dismiss2()
                    if (baseResponse.code == ResponseCode.GROUP_CONTROL.code) {
                        view?.errorDialog(baseResponse.msg ?: "")
                    } else {
                        view?.showMsg(baseResponse.msg)
                    }
                }
            }
        }
    }

    /**
     * Used when leaving the session: the token result decides whether the screen closes or only a
     * message is shown.
     */
    override fun requestToken(serviceId: String, action_type: String, alias_name: String) {
        LoadingUtils.getInstance().show()
        viewModel?.getServiceToken(serviceId, action_type, alias_name)?.observeForever {
            onExitServiceTokenResult(it)
        }
    }

    private fun onExitServiceTokenResult(it: BaseResponse<ServiceTokenRes>) {
        LoadingUtils.getInstance().dismiss2()
        // S_OK, DEVICE_UN_FLOWING and DEVICE_RETURN all have the same effect. Each posts true on
        // LiveEvent.boolLiveData, which LiveData delivers later on the main thread, and then
        // finishes every open VideoPlayActivity.
        if (it.code == ResponseCode.S_OK.code) {
            LiveEvent.boolLiveData.postValue(true)
            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity::class.java)
        } else if (it.code == ResponseCode.DEVICE_UN_FLOWING.code) {
            LiveEvent.boolLiveData.postValue(true)
            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity::class.java)
        } else if (it.code == ResponseCode.DEVICE_RETURN.code) {
            LiveEvent.boolLiveData.postValue(true)
            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity::class.java)
        } else {
            view?.showMsg(it.msg)
        }
    }

    /**
     * 获取推流配置
     */
    override fun getBitRateList() {
        // The bit-rate list is cached as JSON in UserManager. A null or empty cache triggers
        // requestSystemInfo, which fills the cache. Otherwise the cached JSON is parsed and shown
        // without a network call.
        val bitRateJson = UserManager.getInstance().getBitRate()
        if (TextUtils.isEmpty(bitRateJson)) {
            requestSystemInfo()
        } else {
            val data = GsonTools.fromJsonList(bitRateJson, BitRateItem::class.java)
            view?.showViewBitRateList(data!!)
        }
    }

    fun requestSystemInfo() {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            viewModel?.getSystemInfo()?.observe(lifecycleOwner!!) { onSystemInfoResult(it) }
        }
    }

    private fun onSystemInfoResult(baseResponse: BaseResponse<SystemInfoRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (baseResponse.code == ResponseCode.S_OK.code) {
            val systemInfoRes = baseResponse.data
            val data = systemInfoRes?.image_quality
            // Both data and a non-empty image_quality list are needed before anything is cached. A
            // response whose image_quality is empty shows the no_data message and leaves the cache
            // as it was, so the next getBitRateList call asks the server again.
            if (baseResponse.data != null && !data.isNullOrEmpty()) {
                val bitRateJson = GsonTools.toJson2(data)
                UserManager.getInstance().setBitRate(bitRateJson)
                view?.showViewBitRateList(data)
            } else {
                view?.showMsg(context?.getString(R.string.no_data))
            }
        } else {
            view?.showMsg(baseResponse.msg)
        }
    }

    override fun closeFlow(serviceId: String?) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            viewModel?.closeFlow(serviceId)?.observe(lifecycleOwner!!) { onCloseFlowResult(it) }
        }
    }

    private fun onCloseFlowResult(response: BaseResponse<*>) {
        LoadingUtils.getInstance().dismiss2()
        // A successful close goes through finishWithSuccess, which needs a non-null context to
        // show its message and finish the activity.
        if (response.code == ResponseCode.S_OK.code) {
            finishWithSuccess()
        } else {
            view?.showMsg(response.msg)
        }
    }

    override fun getEventType(serviceId: String?) {
        if (lifecycleOwner != null) {
            viewModel?.postEventType(1, serviceId)?.observe(lifecycleOwner!!) {
                onEventTypeResult(
                    it
                )
            }
        }
    }

    /**
     * Failures and empty results are ignored with no message. No loading indicator is involved on
     * this path.
     */
    private fun onEventTypeResult(baseResponse: BaseResponse<EventTypeRes?>) {
        if (baseResponse.code != ResponseCode.S_OK.code || baseResponse.data == null) {
            return
        }
        val eventTypeRes = baseResponse.data
        if (eventTypeRes != null) {
            if (eventTypeRes.condition != null) {
                view?.showEventType(eventTypeRes.condition)
            }
        }
    }

    override fun refreshDevice(serviceId: String) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            viewModel?.getRefreshOneDeviceBitmap(serviceId)?.observe(lifecycleOwner!!) {
                onRefreshBitmapResult(
                    it
                )
            }
        }
    }

    private fun onRefreshBitmapResult(baseResponse: BaseResponse<DeviceListRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (baseResponse.code == ResponseCode.S_OK.code) {
            // Only the first device of the returned list is shown. A null or empty list shows
            // no_data.
            val deviceList = baseResponse.data?.list
            if (deviceList != null && deviceList.isNotEmpty()) {
                view?.showDeviceItem(deviceList[0])
            } else {
                view?.showMsg(context?.getString(R.string.no_data))
            }
        } else {
            view?.showMsg(baseResponse.msg)
        }
    }

    /**
     * Reached after a device switch or a successful device recovery to fetch the new device's
     * details.
     */
    fun requestOneDeviceList(serviceId: String) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            viewModel?.getOneDeviceList(serviceId)?.observe(lifecycleOwner!!) {
                onOneDeviceListResult(
                    it
                )
            }
        }
    }

    /**
     * 切换设备后更新数据
     */
    private fun onOneDeviceListResult(res: BaseResponse<DeviceListRes?>) {
        // When the list is null or empty, the failure is only logged, and the view is not told.
        LoadingUtils.getInstance().dismiss2()
        if (res.code == ResponseCode.S_OK.code) {
            if (res.data != null) {
                val list = res.data!!.list
                if (list != null && list.size > 0) {
                    view?.showRefreshGoVideo(list[0])
                } else {
                    LogUtil.debug(tag, "切换设备更新数据失败")
                }
            } else {
                LogUtil.debug(tag, "切换设备更新数据失败")
            }
        } else {
            view?.showMsg(res.msg)
        }
    }

    override fun updateDeviceItem(selfFlow: Int?, serviceId: String?, newDeviceItem: DeviceItem) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            // selfFlow equal to 1 picks "close_flow". Any other value, null included, picks
            // "device_unbind". The token is requested for the current serviceId, and the new
            // device is applied only in the result handler.
            val actionType: String =      if (selfFlow == 1){
                "close_flow"
            } else {
                "device_unbind"
            }

            viewModel?.getServiceToken(serviceId?: "", actionType, "")?.observe(lifecycleOwner!!) {
                onSwitchDeviceResult(newDeviceItem, it)
            }
        }
    }

    /**
     * 切换设备
     */
    private fun onSwitchDeviceResult(
        newDeviceItem: DeviceItem,
        res: BaseResponse<ServiceTokenRes>
    ) {
        LoadingUtils.getInstance().dismiss2()
        // S_OK shows a success toast and then switches. DEVICE_UN_FLOWING switches without the
        // toast. Any other code shows only the message, and the device stays as it was.
        if (res.code == ResponseCode.S_OK.code) {
            ToastUtils.showToastByIdOnUiThread(R.string.device_change_success)
            switchDevice(newDeviceItem)
        } else if (res.code == ResponseCode.DEVICE_UN_FLOWING.code) {
            switchDevice(newDeviceItem)
        } else {
            ToastUtils.showMessageText(res.msg)
        }
    }

    /**
     * 切换设备功能
     */
    fun switchDevice(switchDeviceInfo: DeviceItem?) {
        // A null item does nothing. Otherwise the view gets the new item before the status check.
        // Status "idle", "hangup", "flowing" or "cc_flowing" refetches the device, "empty" starts
        // recovery, and any other status is only logged.
        if (switchDeviceInfo != null) {
            view?.showUpdateNewPhoneDeviceItem(switchDeviceInfo)
            if (TextUtils.equals(switchDeviceInfo.device_status, "idle") || TextUtils.equals(switchDeviceInfo.device_status, "hangup") || TextUtils.equals(switchDeviceInfo.device_status, "flowing") || TextUtils.equals(switchDeviceInfo.device_status, "cc_flowing")) {
                LogUtil.debug(tag, "设备处于空闲或者挂机或者推流状态")
                requestOneDeviceList(switchDeviceInfo.service_id)
            } else if (TextUtils.equals(switchDeviceInfo.device_status, "empty")) {
                LogUtil.debug(tag, "设备处于还机状态")
                recoverDevice(switchDeviceInfo.service_id)
            } else {
                LogUtil.debug(tag, "切换设备判断失败")
            }
        }
    }

    /**
     * 还机功能
     */
    fun recoverDevice(serviceId: String) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            // Requests a service token with action "recover_device" for the switched-to device.
            viewModel?.getServiceToken(serviceId, "recover_device", "")?.observe(lifecycleOwner!!) {
                onRecoverDeviceResult(
                    serviceId,
                    it
                )
            }
        }
    }

    private fun onRecoverDeviceResult(
        serviceId: String,
        res: BaseResponse<ServiceTokenRes>
    ) {
        LoadingUtils.getInstance().dismiss2()
        if (res.code == ResponseCode.S_OK.code) {
            val data = res.data
            // Only device_apply equal to 1 goes on to fetch the device. Null data or any other
            // value shows the init string.
            if (data?.device_apply == 1) {
                requestOneDeviceList(serviceId)
            } else {
                view?.showMsg(context?.resources?.getString(R.string.init))
            }
        } else {
            ToastUtils.showMessageText(res.msg)
        }
    }

    override fun createLink(serviceId: String?, prams: CreateLinkParam) {
        if (lifecycleOwner != null) {
            // No loading indicator is shown here, although onCreateLinkResult dismisses it.
            val createLinkRes = viewModel?.createLink(serviceId, prams)
            createLinkRes?.observe(lifecycleOwner!!) { onCreateLinkResult(serviceId, prams, it) }
        }
    }

    /**
     * 创建链接，失败时 5 秒后重试
     */
    private fun onCreateLinkResult(serviceId: String?, params: CreateLinkParam, response: BaseResponse<String>) {
        // Success with null data and any failure code both schedule another createLink after 5000
        // ms in lifecycleScope, which cancels when the owner is destroyed. Each failed result
        // schedules one more attempt. With three failures in a row, attempts start at about 0, 5,
        // 10 and 15 seconds plus network time, and they continue until one returns data.
        LoadingUtils.getInstance().dismiss2()
        if (response.code == ResponseCode.S_OK.code) {
            if (response.data != null) {
                view?.showCreateLink(response.data?: "")
            } else {
                if (lifecycleOwner != null) {
                    lifecycleOwner!!.lifecycleScope.launch {
                        delay((5 * 1000).toLong())
                        createLink(serviceId, params)
                    }
                }
                LogUtil.info("VideoPlayActivity", "createLink_else   " + response.msg)
            }
        } else {
            if (lifecycleOwner != null) {
                lifecycleOwner!!.lifecycleScope.launch {
                    delay((5 * 1000).toLong())
                    createLink(serviceId, params)
                }
            }
            LogUtil.info("VideoPlayActivity", "createLink_else11111   " + response.msg)
        }
    }


    override fun sendRSender(prams: R_SenderParam) {
        if (lifecycleOwner != null) {
            val rSenderRes = viewModel?.r_sender(prams)
            rSenderRes?.observe(lifecycleOwner!!){ onRSenderResult(prams, it) }
        }
    }

    private fun onRSenderResult(
        params: R_SenderParam,
        response: BaseResponse<RSenderRes?>
    ) {
        LoadingUtils.getInstance().dismiss2()
        // GROUP_CONTROL shows an error dialog and stops retrying. Success with null data and every
        // other code resend the same params after 5000 ms, following the same pattern as
        // onCreateLinkResult.
        if (response.code == ResponseCode.S_OK.code) {
            if (response.data != null) {
                val data = response.data
                if (data != null) {
                    view?.showR_Sender(data)
                }

            } else {
                if (lifecycleOwner != null) {
                    lifecycleOwner!!.lifecycleScope.launch {
                        delay((5 * 1000).toLong())
                        sendRSender(params)
                    }
                }
                LogUtil.info("VideoPlayActivity", "r_sender   " + response.msg)
            }
        } else if (response.code == ResponseCode.GROUP_CONTROL.code) {
            view?.errorDialog(response.msg ?: "")
        } else {
            if (lifecycleOwner != null) {
                lifecycleOwner!!.lifecycleScope.launch {
                    delay((5 * 1000).toLong())
                    sendRSender(params)
                }
            }
            LogUtil.info(
                "VideoPlayActivity",
                "r_sender11111   " + response.msg + response.code
            )
        }
    }

    /**
     * The any_success string is formatted with the also_machine string as its argument. Without a
     * context, nothing is shown, no event is posted and the activity stays open.
     */
    @SuppressLint("StringFormatInvalid")
    fun finishWithSuccess() {
        val ctx = context ?: return
        val message = ctx.getString(R.string.also_machine)
        val successMessage = ctx.getString(R.string.any_success, message)
        view?.showMsg(successMessage)
        // Posts 0L on LiveEvent.longEvent before closing every open VideoPlayActivity.
        LiveEvent.longEvent.postValue(0L)
        AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity::class.java)
    }

    /**
     * Works only from the cached list. An item whose id matches
     * FlowConfigUtils.getSelectedId(selectedId) is returned at once. Otherwise the last item with
     * defaults equal to 1 wins, because later matches overwrite earlier ones. For example, with A
     * and B both marked default and no id match, B is returned. An empty cache or list returns
     * mBitRate.
     */
    override fun selectBitRate(mBitRate: BitRateItem, selectedId: String?): BitRateItem {
        val bitRateJson = UserManager.getInstance().getBitRate()
        if (TextUtils.isEmpty(bitRateJson)) return mBitRate
        val data = GsonTools.fromJsonList(bitRateJson, BitRateItem::class.java)
        if (data != null && data.size > 0) {
            val id = FlowConfigUtils.getSelectedId(selectedId)
            var selectedByDefault: BitRateItem? = null
            for (datum in data) {
                if (android.text.TextUtils.equals(datum.id, id)) return datum
                if (datum.defaults == 1) selectedByDefault = datum
            }
            return selectedByDefault ?: mBitRate
        }
        return mBitRate
    }

    /**
     * Differs from selectBitRate in two ways. The first default item is kept, so in the same A and
     * B example A's name is returned. An empty list returns an empty string, while a non-empty
     * list with no match and no default returns null.
     */
    fun getBitRateName(bitRateItems: List<BitRateItem>, selectedId: String?): String? {
        if (bitRateItems.isNotEmpty()) {
            val id = FlowConfigUtils.getSelectedId(selectedId)
            var selectedByDefault: BitRateItem? = null
            for (datum in bitRateItems) {
                if (android.text.TextUtils.equals(datum.id, id)) return datum.name
                if (datum.defaults == 1 && selectedByDefault == null) selectedByDefault = datum
            }
            return selectedByDefault?.name
        }
        return ""
    }

    /**
     * A null or empty adapter is left as it is. Otherwise the id match is preferred, then the
     * first default item. setSelectId receives null when neither exists.
     */
    override fun updateResolution(mAdapter: ChangePixelAdapter?, selectedId: String?) {
        if (mAdapter != null && mAdapter.data.isNotEmpty()) {
            val data = mAdapter.data
            val selectedFlowId = FlowConfigUtils.getSelectedId(selectedId)
            val item = data.firstOrNull { android.text.TextUtils.equals(it.id, selectedFlowId) }
                ?: data.firstOrNull { it.defaults == 1 }
            mAdapter.setSelectId(item?.id)
        }
    }

    override fun checkDeviceApply(activity: AppCompatActivity, serviceId: String) {
        // With no context, the method returns before any dialog or request.
        val activityContext = context ?: return
        // The mobile data warning is shown only on a mobile connection for users who have not
        // chosen not to be asked again. In every other case the request goes ahead without asking.
        if (AppUtil.isMobileDataConnected(activityContext) && !UserManager.getInstance().isNetworkNoPrompt) {
            CommTextDialog.Builder(activityContext)
                .setTitleText(activityContext.getString(R.string.mobile_network))
                .setContentText(activityContext.getString(R.string.mobile_network_content))
                .setYesText(activityContext.getString(R.string.continued_control))
                .setCheckedListener { buttonView, isChecked -> onMobileNetworkCheckChanged(buttonView, isChecked) }
                .setYesListener { dialog, which -> onMobileNetworkConfirm(serviceId, dialog, which) }
                .setNoListener { dialog, which -> onMobileNetworkCancel(dialog, which) }
                .build()
                .showIfActive(activity)
        } else {
            getDeviceApply(serviceId)
        }
    }

    /**
     * Device details are fetched with the "device_apply" action. The result goes to the view, or
     * to an error dialog on failure.
     */
    override fun getDeviceApply(serviceId: String) {
        if (lifecycleOwner != null) {
            LoadingUtils.getInstance().show()
            viewModel?.getDeviceInfo(serviceId, "device_apply", "")?.observe(lifecycleOwner!!) {
                onDeviceInfoResult(
                    it
                )
            }
        }
    }

    /**
     * 获取设备跳转的信息
     */
    private fun onDeviceInfoResult(res: BaseResponse<DeviceInfoBean>) {
        LoadingUtils.getInstance().dismiss2()
        LogUtil.info(tag, "获取deviceInfo" + GsonUtils.toJson(res.data))
        if (res.code == ResponseCode.S_OK.code && res.data != null) {
            val deviceInfo = GsonUtils.toJson(res.data)
            val bean: DeviceInfoBean = res.data!!
            // visitorIp is the gateway IP of the first webRtcControlList entry. It is null when
            // the list is null or empty, or when the IP is null or empty. A list whose first
            // gateway has an empty gatewayIp gives null, not an empty string.
            val visitorIp = bean?.resultInfo?.webRtcControlList
                ?.takeIf { it.size > 0 }
                ?.get(0)?.gateway?.gatewayIp
                ?.takeIf { it.isNotEmpty() }
            view?.showDeviceApply(deviceInfo, visitorIp, bean)
        } else if (res.code == ResponseCode.ERROR_503.code) {
            view?.errorDialog(res.msg ?: "")
        } else {
            view?.errorDialog(res.msg ?: "")
        }
    }

    /**
     * Each call replaces context and lifecycleOwner, even with null. viewModel is replaced only
     * when a store owner is given. ViewModelProvider returns the same DeviceViewModel for the same
     * store owner.
     */
    override fun initViewModel(
        context: Context?,
        lifecycleOwner: LifecycleOwner?,
        viewModelStoreOwner: ViewModelStoreOwner?
    ) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        if (viewModelStoreOwner != null) {
            viewModel =
                ViewModelProvider(viewModelStoreOwner).get(DeviceViewModel::class.java)
        }
    }

    private fun onMobileNetworkCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The preference is saved only while the button is pressed, so a change made from code
        // rather than by touch is not stored.
        if (buttonView.isPressed) {
            UserManager.getInstance().setNetworkNoPrompt(isChecked)
        }
    }

    /**
     * Confirming dismisses the dialog and goes on with the device request.
     */
    private fun onMobileNetworkConfirm(serviceId: String, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        getDeviceApply(serviceId)
    }

    /**
     * Cancelling dismisses the dialog and closes every open VideoPlayActivity without sending a
     * request.
     */
    private fun onMobileNetworkCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity::class.java)
    }

    override fun unbindDevice(serviceId: String) {
        LoadingUtils.getInstance().show()
        // As in getServiceToken, this observer is never removed and runs even after detach.
        viewModel?.getServiceToken(serviceId, "device_unbind", "")?.observeForever {
            onUnbindResult(it)
        }
    }

    private fun onUnbindResult(res: BaseResponse<ServiceTokenRes>) {
        LoadingUtils.getInstance().dismiss2()
        // S_OK and DEVICE_UN_FLOWING both count as success and go through finishWithSuccess. Any
        // other code only shows the message.
        if (res.code == ResponseCode.S_OK.code) {
            finishWithSuccess()
        } else if (res.code == ResponseCode.DEVICE_UN_FLOWING.code) {
            finishWithSuccess()
        } else {
            view?.showMsg(res.msg)
        }
    }

}
