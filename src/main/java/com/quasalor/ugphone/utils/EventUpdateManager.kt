/*
 * Sends analytics and ad reports to a backend and fetches ad info, by three routes. The first is
 * the bound view model, whose returned result is observed with the bound activity as lifecycle
 * owner. The second is direct requestService calls inside new main-thread coroutines. The third is
 * report objects that are handed this manager and run through report(). bindActivity must come
 * first for the activity-gated methods to send anything, and release clears both references again.
 * Callbacks run only after a result comes back, never on the send itself.
 */
package com.quasalor.ugphone.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.activity.event.FlowEvent
import com.quasalor.ugphone.api.param.AdEventParam
import com.quasalor.ugphone.api.param.AdParam
import com.quasalor.ugphone.api.response.AdRes
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.InstallAllowItem
import com.quasalor.ugphone.api.vm.EventUpdateViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestService
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Binds to at most one activity at a time; most report methods do nothing while no activity is
 * bound, but reportPeriodTime, reportEventWithId, reportSimpleEvent and reportEventType send
 * regardless.
 */
class EventUpdateManager {

    /**
     * Log tag for every debug line written here.
     */
    val tag: String = EventUpdateManager::class.java.simpleName

    /**
     * Null until bindActivity gets a non-null activity, and null again after release; only
     * reportFlowEvent and reportUserBehavior use it.
     */
    private var viewModel: EventUpdateViewModel? = null

    /**
     * Serves as the gate for most methods and as the lifecycle owner passed to observe.
     */
    private var activity: AppCompatActivity? = null

    /**
     * 资源释放
     */
    fun release() {
        // After this the gated methods return silently, without invoking their callbacks, until
        // bindActivity is called again.
        viewModel = null
        activity = null
    }

    fun bindActivity(activity: AppCompatActivity?) {
        // Passing null unbinds the activity but keeps any earlier view model; the gated methods
        // still stop, because they check activity first.
        this.activity = activity
        if (activity != null) {
            // ViewModelProvider hands back the same instance for the same activity, so rebinding
            // it reuses the existing view model.
            viewModel =
                ViewModelProvider(activity)[EventUpdateViewModel::class.java]
        }
    }

    /**
     * 支付事件上报
     * @param eventType 事件类型
     * @param methodId 调用函数
     * @param extra_param 上报参数
     * @param call 上报返回后回调
     */
    fun reportFlowEvent(
        eventType: Int,
        methodId: String?,
        eventName: String?,
        extra_param: FlowEvent,
        call: () -> Unit
    ) {
        // Skipped entirely, callback included, while no activity is bound.
        activity?.let { mActivity ->
            synchronized(extra_param) {
                // Serialised under a lock on extra_param so it does not interleave with other code
                // synchronizing on that object; URL-encoding turns the JSON into one form-safe
                // string, e.g. {"a":1} becomes %7B%22a%22%3A1%7D and spaces become +.
                val encode = URLEncoder.encode(GsonTools.toJson2(extra_param), "UTF-8")
                LogUtil.debug(tag, "阿第克$encode")
                /**
                 * 解码
                 */
                val decode = URLDecoder.decode(encode, "UTF-8")
                // The decoded copy only feeds this log line; the encoded string is what gets
                // posted.
                LogUtil.debug(tag, "解码$decode")
                // If no view model is bound the post and the callback are both skipped; otherwise
                // call runs in the observer before the result is logged.
                viewModel?.postEventUpdate(
                    eventType,
                    methodId,
                    eventName,
                    encode!!
                )?.observe(mActivity) { result ->
                    call()
                    LogUtil.debug(
                        tag,
                        "支付事件上报结果返回码回调" + result.code + "，返回信息：" + result.msg
                    )
                }
            }
        }
    }

    /**
     * Runs in a fresh MainScope, so the coroutine is not tied to the activity's lifecycle once it
     * starts.
     */
    fun loadAd(
        type: Int,
        call: (BaseResponse<AdRes>) -> Unit
    ) {
        activity?.let {
            MainScope().launch {
                val param = AdParam(type)
                /**
                 * 开始调用
                 */
                val info = requestService {
                    // Headers are read inside the request block, so they carry the token and id
                    // current at send time.
                    val headersMaps = UserManager.getInstance().getHeaderTokenAndID()
                    getAdInfo(headersMaps, param)
                }
                // When requestService yields null the callback is never invoked.
                info?.let(call)
            }
        }
    }

    /**
     * 广告上报接口
     */
    fun reportAdEvent(
        ad_request_id: String?,
        page_id: String?,
        record_type: Int,
        game_id: Int?,
        ad_show_duration: Int?,
        call: () -> Unit,
    ) {
        activity?.let {
            MainScope().launch {
                // AdEventParam takes the show duration before the game id, the reverse of this
                // method's parameter order.
                val eventParam = AdEventParam(
                    ad_request_id,
                    page_id,
                    record_type,
                    ad_show_duration,
                    game_id
                )
                val result = requestService {
                    reportAdRecord(UserManager.getInstance().getHeaderTokenAndID(), eventParam)
                }
                // call runs before logging and only on a non-null result.
                result?.let { eventResult ->
                    call()
                    LogUtil.debug(
                        tag, "广告事件上报结果返回码回调" + eventResult.code + "，返回信息：" + eventResult.msg
                    )
                }
            }
        }
    }

    /**
     * 广告上报接口
     */
    fun reportAdEventWithGame(
        adRequestId: String?,
        adPageOpportunity: String?,
        recordType: Int,
        gameApiId: Int?,
        adShowTimes: Int?,
        adCmsId: Int?,
        call: () -> Unit,
    ) {
        activity?.let {
            MainScope().launch {
                // Same argument order as reportAdEvent, plus the CMS id as a sixth argument.
                val eventParam = AdEventParam(
                    adRequestId,
                    adPageOpportunity,
                    recordType,
                    adShowTimes,
                    gameApiId,
                    adCmsId
                )
                val result = requestService {
                    reportAdRecord(UserManager.getInstance().getHeaderTokenAndID(), eventParam)
                }
                result?.let { eventResult ->
                    call()
                    LogUtil.debug(
                        tag, "广告事件上报结果返回码回调" + eventResult.code + "，返回信息：" + eventResult.msg
                    )
                }
            }
        }
    }

    /**
     * Not gated on the activity; the report object receives this manager and does the sending
     * itself.
     */
    fun reportPeriodTime(type: Int, period_time: String, unit: String) {
        MainScope().launch {
            DefaultDaysReport(type, period_time, unit, this@EventUpdateManager).report()
        }
    }

    /**
     * Also ungated; call is passed through to the report object, which decides when it runs.
     */
    fun reportEventWithId(
        id: Int,
        bitrate: Int?,
        methodId: String?,
        call: () -> Unit
    ) {
        MainScope().launch {
            BitrateReport(id, bitrate, methodId, call, this@EventUpdateManager).report()
        }
    }

    /**
     * Ungated like reportEventWithId.
     */
    fun reportSimpleEvent(id: Int, methodType: String?, call: () -> Unit) {
        MainScope().launch {
            ClickReplaceReport(id, methodType, call, this@EventUpdateManager).report()
        }
    }

    /**
     * Ungated and without a callback.
     */
    fun reportEventType(type: String) {
        MainScope().launch {
            OnlineDurationReport(type, this@EventUpdateManager).report()
        }
    }

    fun reportContentView(
        type: Int,
        content_id: String,
        referer_url: String,
        duration: Int,
        call: () -> Unit
    ) {
        // Gated: nothing is built or sent while no activity is bound.
        activity?.let {
            MainScope().launch {
                H5AdEventReport(type, content_id, referer_url, duration, call, this@EventUpdateManager).report()
            }
        }
    }

    /**
     * recordType and buttonPg default to null, but the parameters after them have no defaults, so
     * callers that omit them must name the later arguments.
     */
    fun reportEventWithParams(
        recordType: String? = null,
        buttonPg: String? = null,
        buttonModule: String?,
        buttonPo: String?,
        gameId: String?,
        eventId: Int,
        call: () -> Unit,
    ) {
        activity?.let {
            MainScope().launch {
                H5CloseEventReport(
                    recordType,
                    buttonPg,
                    buttonModule,
                    buttonPo,
                    gameId,
                    eventId,
                    call,
                    this@EventUpdateManager
                ).report()
            }
        }
    }

    /**
     * 安装上报
     */
    fun reportInstallAllow(installAllowItem: InstallAllowItem?, isAllow: Boolean, call: () -> Unit) {
        // A null item is still passed through; only a missing activity stops the report.
        activity?.let {
            MainScope().launch {
                InstallAllowReport(installAllowItem, isAllow, call, this@EventUpdateManager).report()
            }
        }
    }

    fun reportPositionEvent(
        type: Int,
        position: String,
        value: Int?,
        extraValue: Int?,
        call: () -> Unit
    ) {
        activity?.let {
            MainScope().launch {
                UserRechargeEventReport(type, position, value, extraValue, call, this@EventUpdateManager).report()
            }
        }
    }

    /**
     * Gated on the activity, then delegates to behaviorReportCoroutine inside a new main-thread
     * coroutine.
     */
    fun reportIdPair(adRequestId: Int, adPageOpportunity: Int, call: () -> Unit) {
        activity?.let {
            MainScope().launch {
                behaviorReportCoroutine(adRequestId, adPageOpportunity, call)
            }
        }
    }

    /**
     * Same pattern as reportIdPair, using behaviorReportAltCoroutine.
     */
    fun reportLoginEvent(type: Int, value: Int, call: () -> Unit) {
        activity?.let {
            MainScope().launch {
                behaviorReportAltCoroutine(type, value, call)
            }
        }
    }

    /**
     * Same pattern, using userEventReportCoroutine.
     */
    fun reportIdEvent(type: Int, call: () -> Unit) {
        activity?.let {
            MainScope().launch {
                userEventReportCoroutine(type, call)
            }
        }
    }

    /**
     * 用户行为上报
     */
    fun reportUserBehavior(behavior_type: String, call: () -> Unit) {
        // Launches no coroutine itself; like reportFlowEvent it posts through the view model and
        // observes the result on the bound activity.
        activity?.let { mActivity ->
            viewModel?.postUserEventUpdate(behavior_type)?.observe(mActivity) {
                call()
                LogUtil.debug(
                    tag,
                    "用户行为事件上报结果返回码回调" + it.code + "，返回信息：" + it.msg
                )
            }
        }
    }

    /**
     * Unlike the other callbacks, this one is handed the raw response rather than being called
     * with no arguments.
     */
    fun reportVideoFlowType(type: Int, serviceId: String, call: (BaseResponse<Any?>) -> Unit) {
        activity?.let {
            MainScope().launch {
                videoCodeCoroutine(type, serviceId, call)
            }
        }
    }

    /** Same as [reportAdEvent]. */
    fun reportEvent(ad_request_id: String?, page_id: String?, record_type: Int, game_id: Int?, ad_show_duration: Int?, call: () -> Unit) =
        reportAdEvent(ad_request_id, page_id, record_type, game_id, ad_show_duration, call)

    /** Same as [reportInstallAllow]. */
    fun handleInstallAllow(installAllowItem: InstallAllowItem?, isAllow: Boolean, call: () -> Unit) =
        reportInstallAllow(installAllowItem, isAllow, call)

    /** Same as [reportPositionEvent]. */
    fun postStayTimeEvent(type: Int, position: String, value: Int?, extraValue: Int?, call: () -> Unit) =
        reportPositionEvent(type, position, value, extraValue, call)
}
