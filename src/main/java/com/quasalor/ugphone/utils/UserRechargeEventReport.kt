/*
 * Reports one user recharge behavior event from the constructor values and, when the request
 * returns a result, runs call and logs the returned code and msg under manager.tag.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.UserRechargeEventUpdateParam
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestWithLoading

/**
 * 用户充值行为事件上报业务类。
 *
 * 调用方构造该类实例后调用 [report] 触发一次完整的网络请求与回调。
 */
class UserRechargeEventReport(
    private val behaviorType: Int,
    private val position: String,
    private val stayTime: Int?,
    private val startTime: Int?,
    private val call: () -> Unit,
    private val manager: EventUpdateManager
) {
    /**
     * 组装参数并发起上报请求，返回结果不为空时回调 [call] 并记录日志。
     */
    suspend fun report() {
        // behaviorType is sent as a string, so 2 becomes "2", and a null stayTime or startTime is
        // passed on as null.
        val params = UserRechargeEventUpdateParam(behaviorType.toString(), position, stayTime, startTime)
        requestWithLoading {
            it.reportRechargeEvent(UserManager.getInstance().getHeaderTokenAndID(), params)
        }?.run {
            call()
            LogUtil.debug(manager.tag, "用户行为事件上报结果返回码回调${code}，返回信息：${msg}")
        }
    }
}
