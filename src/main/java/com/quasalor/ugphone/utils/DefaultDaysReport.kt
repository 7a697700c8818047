/*
 * Sends behaviorType, periodTime and unit through requestService via DefaultDaysRequest; there is
 * no callback, so a non-null result is only logged and a null one is ignored.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.requestService
import com.quasalor.ugphone.api.param.EventAutoChooseBuyTimeParam

internal class DefaultDaysReport(
    private val behaviorType: Int,
    private val periodTime: String,
    private val unit: String,
    private val manager: EventUpdateManager
){
    suspend fun report(){
        // periodTime and unit are non-null here and are passed unchanged.
        val params = EventAutoChooseBuyTimeParam(behaviorType.toString(),periodTime,unit)
        requestService<Any?>(
            request = DefaultDaysRequest(params)::invoke
        ).let {
            it?.let {
                LogUtil.debug(manager.tag,"默认天数上报结果返回码回调${it.code},返回信息：${it.msg}")
            }
        }
    }
}
