/*
 * Sends a duration record holding only type through requestService via OnlineDurationRequest,
 * logging code and message when the result is non-null; there is no callback.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.requestService
import com.quasalor.ugphone.api.param.DurationRecordParam

internal class OnlineDurationReport(
    private val type: String?,
    private val manager: EventUpdateManager
){
    suspend fun report(){
        val params = DurationRecordParam(type)
        requestService<Any?>(
            request = OnlineDurationRequest(params)::invoke
        ).let {
            it?.let {
                LogUtil.debug(manager.tag,"用户在线时长上报结果返回码回调${it.code},返回信息：${it.msg}")
            }
        }
    }
}
