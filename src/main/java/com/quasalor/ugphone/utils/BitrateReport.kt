/*
 * Sends a bitrate event through requestService via BitrateRequest; a non-null result runs the
 * callback and logs the returned code and message.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.requestService
import com.quasalor.ugphone.api.param.EventBitrateParam

internal class BitrateReport(
    private val behaviorType: Int,
    private val bitrate: Int?,
    private val imageQualityId: String?,
    private val call:()->Unit,
    private val manager: EventUpdateManager
){
    suspend fun report(){
        // behaviorType is sent as its decimal string, so 5 becomes "5"; bitrate and imageQualityId
        // pass through even when null.
        val params = EventBitrateParam(behaviorType.toString(),bitrate,imageQualityId)
        requestService<Any?>(
            request = BitrateRequest(params)::invoke
        ).let {
            it?.let {
                call.invoke()
                LogUtil.debug(manager.tag,"用户行为事件上报结果返回码回调${it.code}，返回信息：${it.msg}")
            }
        }
    }
}
