/*
 * Sends a click-replace event through requestService via ClickReplaceRequest; a non-null result
 * runs the callback and logs code and message.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.requestService
import com.quasalor.ugphone.api.param.EventClickReplaceParam

internal class ClickReplaceReport(
    private val behaviorType: Int,
    private val serviceId: String?,
    private val call: () -> Unit,
    private val manager: EventUpdateManager
){
    suspend fun report(){
        // behaviorType becomes its decimal string, so 2 becomes "2"; a null serviceId is passed as
        // is.
        val params = EventClickReplaceParam(behaviorType.toString(),serviceId)
        requestService<Any?>(
            request = ClickReplaceRequest(params)::invoke
        ).let {
            it?.let {
                call.invoke()
                LogUtil.debug(manager.tag,"用户行为事件上报结果返回码回调${it.code}，返回信息：${it.msg}")
            }
        }
    }
}
