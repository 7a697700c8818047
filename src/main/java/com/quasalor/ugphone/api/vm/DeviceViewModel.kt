/*
 * Wraps the device endpoints of the remote service for the UI, giving each screen one call that
 * returns a LiveData of the server's BaseResponse. Each method builds a parameter object, takes
 * request headers from UserManager.buildRequestHeaders() at call time, gets a fresh service from
 * ServiceFactory and hands back whatever LiveData that service method returns. Several calls check
 * the current login id: a login id containing "visitor" sends the parameter object as is through
 * createService. Any other login id sends the encryptParam result through createGsonService. The
 * class keeps no fields of its own, so calls need no particular order beyond a logged-in
 * UserManager.
 */
package com.quasalor.ugphone.api.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.comm.event.SingleLiveEvent
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.AllInfoRes
import com.quasalor.ugphone.api.param.CheckParam
import com.quasalor.ugphone.api.param.CheckSupportConfigParam
import com.quasalor.ugphone.api.param.ClipboardParam
import com.quasalor.ugphone.api.param.CreateLinkParam
import com.quasalor.ugphone.api.param.DeviceLanguageParam
import com.quasalor.ugphone.api.param.DeviceParam
import com.quasalor.ugphone.api.param.DiamondParam
import com.quasalor.ugphone.api.param.ErrorParam
import com.quasalor.ugphone.api.param.EventTypeParam
import com.quasalor.ugphone.api.param.GroupDeviceBitmapParam
import com.quasalor.ugphone.api.param.LangParam
import com.quasalor.ugphone.api.param.ProxyPrams
import com.quasalor.ugphone.api.param.ProxyRes
import com.quasalor.ugphone.api.param.R_SenderParam
import com.quasalor.ugphone.api.param.ServiceIdParam
import com.quasalor.ugphone.api.param.ServiceIdsParam
import com.quasalor.ugphone.api.param.ServiceTokenParam
import com.quasalor.ugphone.api.param.SetProxyPrams
import com.quasalor.ugphone.api.response.BannerRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.BitRateRes
import com.quasalor.ugphone.api.response.DeviceGroupItem
import com.quasalor.ugphone.api.response.DeviceListRes
import com.quasalor.ugphone.api.response.ErrorRes
import com.quasalor.ugphone.api.response.EventTypeRes
import com.quasalor.ugphone.api.response.ExistServiceRes
import com.quasalor.ugphone.api.response.FreeTestRes
import com.quasalor.ugphone.api.response.NewPackageRes
import com.quasalor.ugphone.api.response.RSenderRes
import com.quasalor.ugphone.api.response.ResolutionRes
import com.quasalor.ugphone.api.response.RootListRes
import com.quasalor.ugphone.api.response.ServiceTokenRes
import com.quasalor.ugphone.api.response.SystemInfoRes
import com.quasalor.ugphone.api.service.DeviceService
import com.quasalor.ugphone.api.service.GroupDeviceService
import com.quasalor.ugphone.api.service.UpdateDeviceService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestGroupWithLoading
import com.quasalor.ugphone.ui.bean.DeviceInfoBean
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.utils.AESDecryption
import com.quasalor.ugphone.utils.Base64Utils
import kotlinx.coroutines.launch

/**
 * Holds no state between calls; the only coroutine work is tied to viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
class DeviceViewModel : ViewModel() {

    /**
     * Lists all devices with no filter, capped at 1000 rows per request by limit; any filter field
     * not set keeps the DeviceParam default.
     */
    fun getDeviceList(): LiveData<BaseResponse<DeviceListRes>> {
        val params = DeviceParam()
        params.limit = 1000
        val userName = UserManager.getInstance().loginId
        // contains matches anywhere in the id, so "visitor_42" and "guest_visitor" both take the
        // plain path, while "user_42" takes the encryptParam path; this same test recurs in every
        // list query below.
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            // encryptParam is typed to DeviceParam; its result goes to the overload of
            // getDeviceList that createGsonService's interface accepts, not the plain DeviceParam
            // one.
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * Same request as the unfiltered list, with group_id and share added; null arguments are
     * copied as null rather than skipped.
     */
    fun getDeviceList(group_id: String?, share: Int?): LiveData<BaseResponse<DeviceListRes>> {
        val params = DeviceParam()
        params.group_id = group_id
        params.share = share
        params.limit = 1000
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * Fullest filter set for the list query; every argument is assigned even when null, and limit
     * stays at 1000.
     */
    fun getDeviceList(
        group_id: String?,
        is_free: Int?,
        share: Int?,
        status: Int?
    ): LiveData<BaseResponse<DeviceListRes>> {
        val params = DeviceParam()
        params.group_id = group_id
        params.is_free = is_free
        params.share = share
        params.status = status
        params.limit = 1000
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * 查询设备列表
     */
    fun getDeviceList(status: Int?): LiveData<BaseResponse<DeviceListRes>> {
        // Status-only filter; other fields keep their DeviceParam defaults.
        val params = DeviceParam()
        params.status = status
        params.limit = 1000
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * 查询某个设备
     * @param serviceId
     */
    fun getOneDeviceList(serviceId: String?): LiveData<BaseResponse<DeviceListRes>> {
        // limit 1 asks for a single row, so with service_id "abc" the server returns at most the
        // one matching device rather than a page of them.
        val params = DeviceParam()
        params.service_id = serviceId
        params.limit = 1
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * is_free is forced to 0 here regardless of caller input, so only the pay_mode filter is under
     * the caller's control.
     */
    fun getDevicePayModelList(payMode: String?): LiveData<BaseResponse<DeviceListRes>> {
        val params = DeviceParam()
        params.pay_mode = payMode
        params.limit = 1000
        params.is_free = 0
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * Returns the SingleLiveEvent at once; its value arrives later, when the coroutine posts it,
     * so callers must observe rather than read the value directly.
     */
    fun getGroupDeviceOneBitmap(service_id: String?): SingleLiveEvent<BaseResponse<DeviceListRes>> {
        val liveData = SingleLiveEvent<BaseResponse<DeviceListRes>>()
        viewModelScope.launch {
            // A null service_id becomes "" so the array always has exactly one element.
            val body = GroupDeviceBitmapParam(arrayOf(service_id?:""))
            // The lambda receives the service created inside requestGroupWithLoading and calls
            // getDeviceSnapshot on it; true is passed as that helper's first argument.
            val response = requestGroupWithLoading<DeviceListRes>(true) {
                it.getDeviceSnapshot(
                    UserManager.getInstance().buildRequestHeaders(), body
                )
            }
            // postValue is used because the coroutine result may be delivered off the main thread;
            // LiveData dispatches it to observers on the main thread.
            liveData.postValue(response)
        }
        return liveData
    }

    /**
     * No parameters beyond headers, and no visitor check: every user takes the plain createService
     * path.
     */
    fun getDeviceGroupList(): LiveData<BaseResponse<List<DeviceGroupItem>>> {
        return ServiceFactory.createService(DeviceService::class.java).getDeviceGroupOptions(
            UserManager.getInstance().buildRequestHeaders()
        )
    }


    /**
     * 刷新所有设备
     * @param groupId
     */
    fun getRefreshAllDeviceList(
        groupId: String?,
        share: Int?
    ): LiveData<BaseResponse<DeviceListRes>> {
        // Builds the same DeviceParam as the two-argument getDeviceList(group_id, share), so both
        // produce identical requests.
        val params = DeviceParam()
        params.group_id = groupId
        params.share = share
        params.limit = 1000
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * 刷新其中1个设备
     * @param serviceId
     */
    fun getRefreshOneDeviceBitmap(serviceId: String?): LiveData<BaseResponse<DeviceListRes>> {
        val params = DeviceParam()
        params.service_id = serviceId
        // refresh is sent as the string "1", together with limit 1, for one service_id; this is
        // the only list query that sets refresh.
        params.refresh = "1"
        params.limit = 1
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), params)
        } else {
            val myResponse = AESDecryption.encryptParam<DeviceParam>(params)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .getDeviceList(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * Passes prams through unchanged; the caller fills every field of CreateLinkParam.
     */
    fun getCreateLink(prams: CreateLinkParam): LiveData<BaseResponse<String>> {
        return ServiceFactory.createService(DeviceService::class.java).createDeviceLink(
            UserManager.getInstance().buildRequestHeaders(), prams
        )
    }

    /**
     * Delegates to getCreateLink with prams unchanged; service_id is not copied into the request.
     */
    fun createLink(
        service_id: String?,
        prams: CreateLinkParam
    ): LiveData<BaseResponse<String>> {
        return getCreateLink(prams)
    }

    /**
     * 获取设备分辨率信息
     * @param serviceId
     */
    fun getResolutionList(serviceId: String?): LiveData<BaseResponse<ResolutionRes>> {
        // serviceId must not be null: the !! throws NullPointerException before any request is
        // built.
        val params = DiamondParam(serviceId!!)
        return ServiceFactory.createService(DeviceService::class.java)
            .getResolutionConfig(UserManager.getInstance().buildRequestHeaders(), params)
    }

    /**
     * 获取已安装的应用
     * @param serviceId
     */
    fun getDeviceAppList(serviceId: String?): LiveData<BaseResponse<RootListRes>> {
        // Same non-null precondition on serviceId as getResolutionList.
        val params = DiamondParam(serviceId!!)
        return ServiceFactory.createService(DeviceService::class.java)
            .getAppList(UserManager.getInstance().buildRequestHeaders(), params)
    }

    /**
     * 查询产品服务库中的指定服务实例否存在
     */
    fun postExistsService(service_id: Array<String>): LiveData<BaseResponse<ExistServiceRes>> {
        // The whole array is sent in one request; an empty array is passed through without a
        // check.
        val params = ServiceIdsParam(service_id)
        return ServiceFactory.createService(DeviceService::class.java).checkServicesExist(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 上报自定义事件
     */
    fun postEventType(event_type: Int, serviceId: String?): LiveData<BaseResponse<EventTypeRes>> {
        // event_type is sent as given and serviceId may be null; no visitor check applies.
        val params = EventTypeParam(event_type, serviceId)
        return ServiceFactory.createService(DeviceService::class.java).getEventType(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 上报 R_Sender 参数
     * @param prams
     */
    fun r_Sender(prams: R_SenderParam): LiveData<BaseResponse<RSenderRes>> {
        // Sends prams as built by the caller through sendDeviceAction.
        return ServiceFactory.createService(
            DeviceService::class.java
        ).sendDeviceAction(UserManager.getInstance().buildRequestHeaders(), prams)
    }

    /**
     * Lower-case alias that forwards to r_Sender, so both names hit the same endpoint.
     */
    fun r_sender(prams: R_SenderParam): LiveData<BaseResponse<RSenderRes>> {
        return r_Sender(prams)
    }

    /**
     *  查询系统信息
     */
    fun getSystemInfo(): LiveData<BaseResponse<SystemInfoRes>> {
        // Headers-only request with no visitor check.
        return ServiceFactory.createService(DeviceService::class.java)
            .getSystemInfo(UserManager.getInstance().buildRequestHeaders())
    }


    /**
     * 关闭在线实例
     * @param serviceId
     * @param action_type = close_flow
     */
    fun closeFlow(serviceId: String?): LiveData<BaseResponse<DeviceInfoBean>> {
        // Passes "" as alias name, so getDeviceInfo leaves alias_name unset; the action type is
        // not "device_apply", so this always takes the plain path.
        return getDeviceInfo(serviceId, "close_flow", "")
    }

    /**
     * 获取动态ICE
     * @param serviceId
     * @param action_type = get_dynamic_ice
     */
    fun geDynamicIce(serviceId: String?): LiveData<BaseResponse<DeviceInfoBean>> {
        // Same routing as closeFlow, differing only in the action_type string sent.
        return getDeviceInfo(serviceId, "get_dynamic_ice", "")
    }

    /**
     * 获取房间ID
     * @param serviceId
     * @param action_type = get_room_id
     */
    fun getRoomId(serviceId: String?): LiveData<BaseResponse<DeviceInfoBean>> {
        // Same routing as closeFlow, with action_type "get_room_id".
        return getDeviceInfo(serviceId, "get_room_id", "")
    }


    /**
     * 申请1小时空闲超时机器回收
     * @param service_id
     */
    fun deviceOneHourIdle(service_id: String): LiveData<BaseResponse<Any>> {
        // service_id is non-null by type here, so no !! check is needed.
        val params = ServiceIdParam(service_id)
        return ServiceFactory.createService(DeviceService::class.java).markDeviceIdle(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 彻底删除设备
     * @param service_id
     */
    fun postDeleteDevice(service_id: String): LiveData<BaseResponse<Any>> {
        // Uses the same ServiceIdParam shape as deviceOneHourIdle but calls deleteDevice.
        val params = ServiceIdParam(service_id)
        return ServiceFactory.createService(DeviceService::class.java).deleteDevice(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 获取服务令牌
     */
    fun getServiceToken(
        serviceId: String?,
        actionType: String?,
        aliasName: String?
    ): LiveData<BaseResponse<ServiceTokenRes>> {
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the field at its
        // ServiceTokenParam default instead of sending an empty value.
        val params = ServiceTokenParam(serviceId)
        if (!TextUtils.isEmpty(actionType)) {
            params.action_type = actionType
        }
        if (!TextUtils.isEmpty(aliasName)) {
            params.alias_name = aliasName
        }
        return ServiceFactory.createService(DeviceService::class.java).getServiceToken(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }


    /**
     * Device action with a switch and a period (hang time, timed reboot): switchs turns it on (1)
     * or off (0), period_time counts in unit.
     */
    fun getServiceToken(
        serviceId: String?,
        actionType: String?,
        switchs: Int,
        periodTime: String?,
        unit: String?
    ): LiveData<BaseResponse<ServiceTokenRes>> {
        // Unlike the three-argument overload, every field is assigned unconditionally, so null
        // actionType, periodTime or unit are copied as null.
        val params = ServiceTokenParam(serviceId)
        params.action_type = actionType
        params.switchs = switchs
        params.period_time = periodTime
        params.unit = unit
        return ServiceFactory.createService(DeviceService::class.java).getServiceToken(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 获取设备连接信息
     */
    fun getDeviceInfo(
        serviceId: String?,
        actionType: String?,
        aliasName: String?
    ): LiveData<BaseResponse<DeviceInfoBean>> {
        // Fields are filled the same way as in the three-argument getServiceToken; only the
        // routing below differs.
        val params = ServiceTokenParam(serviceId)
        if (!TextUtils.isEmpty(actionType)) {
            params.action_type = actionType
        }
        if (!TextUtils.isEmpty(aliasName)) {
            params.alias_name = aliasName
        }
        // Only "device_apply" can take the encryptParam path; every other action type goes through
        // createService even for a non-visitor login.
        if (actionType == "device_apply") {
            val userName = UserManager.getInstance().loginId
            // The check is negated here: a login id without "visitor" gets the encrypted form, one
            // containing it falls through to the plain call below.
            if (!userName.contains("visitor")) {
                val myResponse = AESDecryption.encryptParam<ServiceTokenParam>(params)
                return ServiceFactory.createGsonService(
                    DeviceService::class.java
                ).getDeviceInfo(UserManager.getInstance().buildRequestHeaders(), myResponse)
            }
        }

        // Reached for visitors, for every action type other than "device_apply", and for a null
        // actionType.
        return ServiceFactory.createService(DeviceService::class.java).getDeviceInfo(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 获取设备初始化信息
     */
    fun getInfoInit(): LiveData<BaseResponse<AllInfoRes>> {
        // Headers-only request; no parameters and no visitor routing.
        return ServiceFactory.createService(DeviceService::class.java)
            .getInitInfo(
                UserManager.getInstance().buildRequestHeaders()
            )
    }

    /**
     * 获取广播码率
     */
    fun getBitRate(): LiveData<BaseResponse<BitRateRes>> {
        // Headers-only request for the bit-rate configuration.
        return ServiceFactory.createService(DeviceService::class.java).getBitRateConfig(
            UserManager.getInstance().buildRequestHeaders()
        )
    }

    /**
     * 获取免费试用
     */
    fun getFreeTest(): LiveData<BaseResponse<FreeTestRes>> {
        // Headers-only request; any eligibility decision is left to the server.
        return ServiceFactory.createService(DeviceService::class.java).getFreeDevice(
            UserManager.getInstance().buildRequestHeaders()
        )
    }

    /**
     * 获取广告
     * @param lang 语言
     */
    fun getBanner(lang: String): LiveData<BaseResponse<BannerRes>> {
        // lang is non-null by type and wrapped as is in LangParam.
        val params = LangParam(lang)
        return ServiceFactory.createService(DeviceService::class.java).getArticleBanner(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 设备克隆剪切板
     */
    fun postClipboard(
        serviceId: String?,
        actionType: String?,
        content: String?
    ): LiveData<BaseResponse<Any>> {
        // service_id is always assigned, even when null; the other two fields are only set when
        // non-empty.
        val params = ClipboardParam()
        params.service_id = serviceId
        if (!TextUtils.isEmpty(actionType)) {
            params.action_type = actionType
        }
        if (!TextUtils.isEmpty(content)) {
            // content is Base64-encoded before sending; an empty or null content leaves str unset,
            // so no encoding is attempted.
            params.str = Base64Utils.encode(content)
        }
        return ServiceFactory.createService(DeviceService::class.java).setDeviceClipboard(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 查询设备代理
     *
     * @param service_id
     */
    fun postProxy(service_id: String?): LiveData<BaseResponse<ProxyRes>> {
        // service_id must be non-null; !! throws before the request is built.
        val params = ProxyPrams(service_id!!)
        return ServiceFactory.createService(DeviceService::class.java).getProxyList(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 设置设备代理
     * @param service_id
     * @param proxy_type
     * @param country_code
     */
    fun setProxy(
        service_id: String?,
        proxy_type: Int,
        country_code: String?
    ): LiveData<BaseResponse<Any>> {
        // service_id must be non-null; proxy_type and country_code are forwarded as given, with
        // country_code allowed to be null.
        val params = SetProxyPrams(service_id!!, proxy_type, country_code)
        return ServiceFactory.createService(DeviceService::class.java).setProxy(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * 设置设备语言
     * @param service_id
     * @param local
     * @param islocal
     */
    fun setDeviceLanguage(
        service_id: String?,
        local: String?,
        islocal: Int
    ): LiveData<BaseResponse<Any>> {
        // lateinit is safe to read below because both branches assign it before the return.
        lateinit var params: DeviceLanguageParam
        // An empty or null service_id selects the one-argument constructor, so local is dropped
        // and only islocal is sent; a non-empty id sends all three.
        if (TextUtils.isEmpty(service_id)) {
            params = DeviceLanguageParam(islocal)
        } else {
            params = DeviceLanguageParam(service_id, local, islocal)
        }
        return ServiceFactory.createService(DeviceService::class.java)
            .setDeviceLanguage(UserManager.getInstance().buildRequestHeaders(), params)
    }

    /**
     * 设置分辨率
     * @param serviceId
     * @param width
     * @param height
     * @param action_type=set_resolution
     */
    fun setResolution(
        serviceId: String?, width: Int,
        height: Int
    ): LiveData<BaseResponse<ServiceTokenRes>> {
        // action_type is fixed to "set_resolution" and reuses the getServiceToken endpoint; width
        // and height are forwarded without range checks.
        val params = ServiceTokenParam(serviceId)
        params.action_type = "set_resolution"
        params.width = width
        params.height = height
        return ServiceFactory.createService(DeviceService::class.java).getServiceToken(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }

    /**
     * root 管理
     * @param serviceId
     * @param switchs
     * @param app_white_list
     */
    fun getRootManager(
        serviceId: String?,
        switchs: Int?,
        app_white_list: MutableList<RootAppListItem>?
    ): LiveData<BaseResponse<ServiceTokenRes>> {
        val params = ServiceTokenParam(serviceId)
        // Reuses the getServiceToken endpoint with a fixed "root_switch" action.
        params.action_type = "root_switch"
        params.switchs = switchs

        // Only package names are sent: a list of two items with packageName "a.b" and "c.d"
        // becomes ["a.b", "c.d"], keeping order and duplicates.
        if (app_white_list != null) {
            val whiteList = mutableListOf<String>()
            for (items in app_white_list) {
                whiteList.add(items.packageName)
            }
            params.app_white_list = whiteList
        } else {
            // A null list is sent as an explicit empty list rather than left unset, unlike
            // postAllAppOrCustomApp.
            params.app_white_list = mutableListOf()
        }

        return ServiceFactory.createService(DeviceService::class.java).getServiceToken(
            UserManager.getInstance().buildRequestHeaders(), params
        )

    }


    /**
     *
     *  一键root的app list
     * @param switchs
     * @param app_white_list
     */
    fun postAllAppOrCustomApp(
        switchs: Int,
        service_id: String?,
        all_root: Int?,
        app_white_list: MutableList<RootAppListItem>?
    ): LiveData<BaseResponse<ServiceTokenRes>> {
        // Same "root_switch" action as getRootManager, with all_root added and switchs non-null by
        // type.
        val params = ServiceTokenParam(service_id)
        params.action_type = "root_switch"
        params.switchs = switchs
        params.all_root = all_root
        // When the list is null, app_white_list is not assigned and keeps the ServiceTokenParam
        // default, unlike getRootManager, which sends an empty list.
        if (app_white_list != null) {
            val whiteList = mutableListOf<String>()
            for (items in app_white_list) {
                whiteList.add(items.packageName)
            }
            params.app_white_list = whiteList
        }
        return ServiceFactory.createService(DeviceService::class.java).getServiceToken(
            UserManager.getInstance().buildRequestHeaders(), params
        )
    }


    /**
     * 设备误差上报
     * @param serviceId
     */
    fun postUpdateError(serviceId: String?, error_type: Int): LiveData<BaseResponse<ErrorRes>> {
        // serviceId must be non-null; error_type is forwarded as given.
        val params = ErrorParam(serviceId!!, error_type)
        return ServiceFactory.createService(DeviceService::class.java)
            .reportDeviceError(UserManager.getInstance().buildRequestHeaders(), params)
    }

    /**
     * 上报虚拟设备更新结果
     */
    fun postNewPackage(): LiveData<BaseResponse<Any>> {
        // The parameter is fixed to 1; the same visitor test as the list queries picks plain or
        // encryptParam sending.
        val uploadParams = CheckParam(1)
        val userName = UserManager.getInstance().loginId
        if (userName.contains("visitor")) {
            //游客不需要加密
            return ServiceFactory.createService(
                DeviceService::class.java
            )
                .submitNewPackage(UserManager.getInstance().buildRequestHeaders(), uploadParams)
        } else {
            // encryptParam is typed to CheckParam here, and its result goes to the
            // createGsonService overload of submitNewPackage.
            val myResponse = AESDecryption.encryptParam<CheckParam>(uploadParams)
            return ServiceFactory.createGsonService(
                DeviceService::class.java
            )
                .submitNewPackage(UserManager.getInstance().buildRequestHeaders(), myResponse)
        }
    }

    /**
     * 检查虚拟设备更新
     */
    fun getNewPackage(): LiveData<BaseResponse<NewPackageRes>> {
        // Headers-only request; pairs with postNewPackage, which reports the result.
        return ServiceFactory.createService(DeviceService::class.java)
            .getNewPackage(UserManager.getInstance().buildRequestHeaders())
    }

    /**
     * 检查云手机可下载的支持文件列表版本号
     * @param param
     */
    fun checkSupportConfig(param: CheckSupportConfigParam?): LiveData<BaseResponse<Any>> {
        // The one call that uses UpdateDeviceService instead of DeviceService; a null param is
        // forwarded unchanged.
        return ServiceFactory.createService(UpdateDeviceService::class.java).checkSupportConfig(
            UserManager.getInstance().buildRequestHeaders(),
            param
        )
    }


}
