/*
 * Presents the left-side dialog: it holds a nullable View, a DeviceViewModel, a LifecycleOwner and
 * a Context, sends requests through the ViewModel and routes each reply to a private handler. Each
 * handler dismisses the loading indicator, checks the response code, and then updates the View or
 * shows a message. initViewModel must run before the request methods, because most of them only
 * start when a lifecycle owner is set; sendExitAction and sendDeviceAction use observeForever
 * instead. Bit-rate lists come from a JSON cache in UserManager and are fetched from system info
 * only when that cache is empty. Switching devices is a chain: close the stream or unbind, then
 * branch on the new device's status into a device refresh or a recover request.
 */
package com.quasalor.ugphone.ui.widget.dialog.left.presenter

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.phone.VideoPlayActivity
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.BitRateItem
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.ServiceTokenRes
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.ui.widget.dialog.adapter.RateAdapter2
import com.quasalor.ugphone.ui.widget.dialog.left.contract.LeftFragmentDialogContract
import com.quasalor.ugphone.utils.FlowConfigUtils
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * 左侧弹窗的 Presenter 实现类
 *
 */
class LeftFragmentDialogPresenter : LeftFragmentDialogContract.Presenter {
    /**
     * Nullable so that results arriving after detachView are dropped: every handler calls it with
     * ?., while the loading indicator is still dismissed.
     */
    private var view: LeftFragmentDialogContract.View? = null

    private val tag =LeftFragmentDialogPresenter::class.java.simpleName

    /**
     * Set only by initViewModel; while it is null no request is sent.
     */
    private var deviceViewModel: DeviceViewModel? = null

    /** 生命周期执行者，用于 ViewModel 数据监听 */
    private var lifecycleOwner: LifecycleOwner? = null

    /** 上下文对象，用于资源访问 */
    private var context: Context? = null

    /**
     * 解绑 View，避免内存泄漏
     */
    override fun detachView() {
        view = null
    }

    /**
     * 绑定 View
     */
    override fun setView(view: LeftFragmentDialogContract.View?) {
        this.view = view
    }

    /**
     * 切换码率逻辑，高亮默认码率或选中的码率
     */
    override fun selectBitRate(adapter: RateAdapter2?, s:String?) {
        adapter?.let {
            val data = it.data
            // An empty adapter keeps its current selection untouched.
            if (data.isEmpty()) return
            val flowId = FlowConfigUtils.getSelectedId(s)

            // If no item matches flowId, the first item flagged defaults == 1 is used, and if
            // neither exists null is passed to setSelectedId. Example: flowId "2" with items [id 1
            // defaults 0, id 3 defaults 1] selects id 3.
            val selectedItem = data.find { item -> item.id == flowId } ?: data.find { item -> item.defaults == 1 } // 查找默认项
            adapter.setSelectedId(selectedItem?.id)
        }
    }

    /**
     * 获取默认码率 ID
     */
    fun getDefaultBitRateId(defaultId:String?, adapter: RateAdapter2?): String? {
        // The result stays defaultId only when the adapter is null or has no data. The first item
        // with defaults == 1 wins, and a null id becomes "". If items exist but none is a default,
        // the result is "". Example: [a: 0, b: 1] gives b's id, while [a: 0] gives "".
        var result = defaultId
        if (adapter != null) {
            for (datum in adapter.data) {
                if(datum.defaults==1){
                    return datum.id ?: ""

                }
                result = ""

            }
        }
       return result
    }

    /**
     * 初始化 ViewModel 所需上下文，在页面加载前调用
     * @param deviceViewModel 设备业务相关的 ViewModel
     * @param lifecycleOwner 生命周期感知（如 Fragment 或 Activity）
     * @param context 应用上下文
     */
    override fun initViewModel(
        deviceViewModel: DeviceViewModel?,
        lifecycleOwner: LifecycleOwner?,
        context: Context?
    ) {
        this.deviceViewModel = deviceViewModel
        this.lifecycleOwner = lifecycleOwner
        this.context = context
    }

    /**
     * 请求码率列表资源
     */
    override fun loadBitRateList() {
        // The cached JSON is written by onSystemInfoLoaded; a null or empty cache triggers the
        // network fetch, which fills the cache for later calls.
        val bitRateJson= UserManager.getInstance().bitRate
       if(TextUtils.isEmpty(bitRateJson)){
           // 本地没有码率配置时从系统信息接口获取
           loadSystemInfo()
       }else{
           val response=GsonTools.fromJsonList(bitRateJson, BitRateItem::class.java)
           // The cached JSON is parsed as a list of BitRateItem and handed straight to the View
           // without a request.
           view?.showViewBitRateList(response!!)
       }

    }

    /**
     * 前端操作事件
     *
     * @param serviceId 设备服务ID
     * @param actionType 操作类型
     * @param aliasName 设备别名
     */
    override fun sendExitAction(serviceId: String, actionType: String, aliasName: String) {
        LoadingUtils.getInstance().show()
        // observeForever keeps the observer registered regardless of any lifecycle, so the reply
        // is handled even without a lifecycle owner; onFlowStateResult then closes the player.
        deviceViewModel?.getServiceToken(serviceId, actionType, aliasName)?.observeForever {
            onFlowStateResult(it)
        }
    }

    /**
     * 发送设备操作指令（如重启），成功后把位置与操作类型回传给 View
     *
     * @param serviceId 设备服务ID
     * @param actionType 操作类型
     * @param position 回传给 View 的位置
     * @param aliasName 当前设备名称
     */
    override fun sendDeviceAction(serviceId: String, actionType: String, position: Int, aliasName: String) {
        LoadingUtils.getInstance().show()
        // Like sendExitAction, this uses observeForever and does not depend on lifecycleOwner
        // being set.
        deviceViewModel?.getServiceToken(serviceId, actionType, aliasName)?.observeForever {
            onServiceActionResult(position, actionType, it)
        }
    }

    /**
     * 切换到新设备：先关闭推流或解绑当前设备，成功后按新设备状态继续处理
     *
     * @param integer 为 1 时关闭推流，否则解绑设备
     * @param serviceId 当前设备服务ID
     * @param newDeviceItem 新的设备信息对象
     */
    override fun updateDeviceItem(integer: Int?, serviceId: String?,newDeviceItem: DeviceItem) {
        // The whole switch needs a lifecycle owner; without one nothing is shown or sent. A null
        // or non-1 integer chooses device_unbind, a null serviceId is sent as an empty string, and
        // the reply continues in onDeviceSwitchResult.
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            // 根据类型选择关闭推流或解绑设备
           val actionType= if ((integer==1)) "close_flow" else "device_unbind"
            deviceViewModel?.getServiceToken(serviceId?:"", actionType, "")?.observe(owner) {
                onDeviceSwitchResult(newDeviceItem, it)
            }
        }
    }

    /**
     * 查询云机信息并刷新挂机时间
     *
     * @param serviceId 设备服务 ID，用于指定刷新的设备
     */
    override fun updateHangUpTime(serviceId: String) {
        // The reply goes to onHangUpTimeLoaded, which passes only the first device of the list to
        // the View.
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.getOneDeviceList(serviceId)?.observe(owner) {
                onHangUpTimeLoaded( it)
            }
        }
    }

    /**
     * 获取服务令牌
     */
    override fun getServiceToken(serviceId: String) {
        LoadingUtils.getInstance().show()
        // The show_process reply is only checked for failure, which is toasted; a success updates
        // nothing in the View.
        lifecycleOwner?.let { owner ->
            deviceViewModel?.getServiceToken(serviceId, "show_process", "")?.observe(owner) {
                onShowProcessResult(it)
            }
        }
    }
    // ------------------------- 私有方法 -------------------------

    /**
     * 拉取系统信息，获取码率列表等
     */
    private fun loadSystemInfo() {
        // Reached only from loadBitRateList when the cached bit-rate JSON is empty.
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.getSystemInfo()?.observe(owner) {
                onSystemInfoLoaded(it)
            }
        }
    }

    /**
     * 处理系统信息响应，初始化码率列表
     */
    private fun onSystemInfoLoaded(response: BaseResponse<SystemInfoRes?>) {
        // Dismissing first closes the loading indicator on both the error path and the success
        // path.
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            view?.showMsg(response.msg)
            return
        }
        val appVersionRes = response.data
        val list =appVersionRes?.image_quality
        // A missing data object and an empty image_quality both show the no-data message and leave
        // the cache unset, so the next loadBitRateList fetches again.
        if (list.isNullOrEmpty()) {
            view?.showMsg(context?.getString(R.string.no_data))
            return
        }
        // Caching before showing means later loadBitRateList calls skip the request.
        UserManager.getInstance().bitRate=GsonTools.toJson2(list)
        view?.showViewBitRateList(list)
    }

    /**
     * 查询单个云机信息
     */
    private fun loadOneDevice(serviceId: String) {
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.getOneDeviceList(serviceId)?.observe(owner) {
                onOneDeviceLoaded( it)
            }
        }
    }

    /**
     * 处理云机状态查询结果，刷新 UI
     */
    private fun onOneDeviceLoaded( response: BaseResponse<DeviceListRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            view?.showMsg(response.msg)
            return
        }

        // Null data, a null list and an empty list each just log and leave the View unchanged.
        val dataRes = response.data
        if (dataRes == null) {
            LogUtil.debug(tag, "切换设备更新数据失败")
            return
        }

        val list = dataRes.list
        if (list == null) {
            LogUtil.debug(tag, "切换设备更新数据失败")
            return
        }

        if (list.size > 0) {
            // Only the first device of the list is passed on to showRefreshGoVideo.
            view?.showRefreshGoVideo(list[0])
        } else {
            LogUtil.debug(tag, "切换设备更新数据失败")
        }
    }

    /**
     * 请求恢复处于还机状态的设备
     */
    private fun requestRecoverDevice(serviceId: String) {
        lifecycleOwner?.let { owner ->
            LoadingUtils.getInstance().show()
            deviceViewModel?.getServiceToken(serviceId, "recover_device", "")?.observe(owner) {
                onRecoverTokenResult(serviceId, it)
            }
        }
    }

    /**
     * 回机 Token 请求结果回调，确认是否允许申请设备
     */
    private fun onRecoverTokenResult(serviceId: String, response: BaseResponse<ServiceTokenRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            ToastUtils.showMessageText(response.msg)
            return
        }

        val serviceToken = response.data
        // A null token body counts as not applying, so it shows the init message instead of
        // refreshing the device.
        if (serviceToken?.device_apply == 1) {
            loadOneDevice(serviceId)
        } else {
            view?.showMsg(context?.resources?.getString(R.string.init))
        }
    }

    /**
     * 处理设备切换逻辑，根据云机状态进行分支
     */
    private fun handleDeviceSwitch(item: DeviceItem?) {
        // The View gets the new item before its status is checked, so it is updated even when the
        // status matches no branch.
        if (item == null) return
        view?.showUpdateNewPhoneDeviceItem(item)

        // Statuses idle, hangup, flowing and cc_flowing only need a fresh device record. Status
        // empty first needs a recover request, whose reply may then load the device.
        if (TextUtils.equals(item.device_status, "idle") ||
            TextUtils.equals(item.device_status, "hangup") ||
            TextUtils.equals(item.device_status, "flowing") ||
            TextUtils.equals(item.device_status, "cc_flowing")
        ) {
            LogUtil.debug(tag, "设备处于空闲或者挂机或者推流状态")
            loadOneDevice(item.service_id)
        } else if (TextUtils.equals(item.device_status, "empty")) {
            LogUtil.debug(tag, "设备处于还机状态")
            requestRecoverDevice(item.service_id)
        } else {
            LogUtil.debug(tag, "切换设备判断失败")
        }
    }

    /**
     * 设备切换或解绑返回处理，成功后继续设备状态判断
     */
    private fun onDeviceSwitchResult(item: DeviceItem?, response: BaseResponse<ServiceTokenRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            // With DEVICE_UN_FLOWING the switch goes on without the success toast; any other
            // failure code stops it after a toast.
            if (response.code != ResponseCode.DEVICE_UN_FLOWING.code) {
                ToastUtils.showMessageText(response.msg)
            } else {
                handleDeviceSwitch(item)
            }
            return
        }

        // On success the toast is shown, then the same status branching runs as for
        // DEVICE_UN_FLOWING.
        ToastUtils.showToastByIdOnUiThread(R.string.device_change_success)
        handleDeviceSwitch(item)
    }

    /**
     * Handles updateHangUpTime replies: null data, a null list or an empty list all show the
     * no-data message; otherwise only the first device reaches showUpdateHangUpTime.
     */
    private fun onHangUpTimeLoaded( response: BaseResponse<DeviceListRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            view?.showMsg(response.msg)
            return
        }

        val dataRes = response.data
        val list = dataRes?.list

        if (list != null && list.size > 0) {
            view?.showUpdateHangUpTime(list[0])
        } else {
            view?.showMsg(context?.getString(R.string.no_data))
        }
    }

    /**
     * Success needs no follow-up here; only the loading dismiss and, on failure, the toast happen.
     */
    private fun onShowProcessResult(response: BaseResponse<ServiceTokenRes?>) {
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            ToastUtils.showMessageText(response.msg)
        }
    }

    /**
     * On success the View receives the position and action type passed to sendDeviceAction,
     * together with the whole response.
     */
    private fun onServiceActionResult(
        position: Int,
        actionType: String,
        response: BaseResponse<ServiceTokenRes?>
    ) {
        LoadingUtils.getInstance().dismiss2()
        if (response.code != ResponseCode.S_OK.code) {
            //操作失败了
            LocalDataSource.getInstance().isRestart = false
            view?.showMsg(response.msg)
            return
        }
        view?.showGet(position, actionType, response)
        // sidebarDismissEvent is posted only after a successful action, after the View has received
        // the response.
        LiveEvent.sidebarDismissEvent.postValue(true)
    }

    /**
     * Handles sendExitAction replies.
     */
    private fun onFlowStateResult(response: BaseResponse<ServiceTokenRes?>) {
        LoadingUtils.getInstance().dismiss2()
        // Success, DEVICE_UN_FLOWING and DEVICE_RETURN all count as done: true is posted to
        // boolLiveData and VideoPlayActivity is finished through AppManager. Any other code only
        // shows the message.
        if (response.code == ResponseCode.S_OK.code || response.code == ResponseCode.DEVICE_UN_FLOWING.code || response.code == ResponseCode.DEVICE_RETURN.code) {
            LiveEvent.boolLiveData.postValue(true)
            //关闭播放界面
            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity::class.java)
        } else {
            view?.showMsg(response.msg)
        }
    }

}
