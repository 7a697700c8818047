/*
 * Reports one H5 ad behavior event built from the constructor values, and runs call and logs the
 * returned code and msg under manager.tag only when the request returns a result.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.H5AdEventUpdateParam
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestWithLoading

/**
 * H5广告行为事件上报业务类。
 *
 * 调用方构造该类实例后调用 [report] 触发一次完整的网络请求与回调。
 */
class H5AdEventReport(
    private val behaviorType: Int,
    private val contentId: String,
    private val refererUrl: String,
    private val isPlayComplete: Int,
    private val call: () -> Unit,
    private val manager: EventUpdateManager
) {
    /**
     * 组装参数并发起上报请求，返回结果不为空时回调 [call] 并记录日志。
     */
    suspend fun report() {
        // behaviorType is sent as its decimal string, so 3 becomes "3", while isPlayComplete stays
        // an Int.
        val params = H5AdEventUpdateParam(
            behaviorType.toString(), contentId, refererUrl, isPlayComplete
        )
        requestWithLoading {
            it.reportH5AdEvent(UserManager.getInstance().getHeaderTokenAndID(), params)
        }?.run {
            call()
            LogUtil.debug(manager.tag, "用户行为事件上报结果返回码回调${code}，返回信息：${msg}")
        }
    }
}
