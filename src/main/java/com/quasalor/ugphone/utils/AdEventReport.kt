/*
 * Sends an ad event built from the constructor values through requestService via
 * AdEventWithGameCall; a non-null result runs the callback and logs the returned code and message.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.requestService
import com.quasalor.ugphone.api.param.AdEventParam

internal class AdEventReport(
    private val adRequestId: String?,
    private val pageId: String?,
    private val recordType: Int,
    private val adShowDuration: Int?,
    private val gameId: Int?,
    private val installPermission: Int?,
    private val call:()->Unit,
    private val manager: EventUpdateManager
){
    /**
     * A null result from requestService skips both the callback and the log.
     */
    suspend fun report(){
        val params = AdEventParam(adRequestId,pageId,recordType,adShowDuration,gameId,installPermission)
        requestService<Any?>(
            request = AdEventWithGameCall(params)::invoke
        ).let {
            it?.let {
                call.invoke()
                LogUtil.debug(manager.tag,"广告事件上报结果返回码回调${it.code}，返回信息：${it.msg}")
            }
        }
    }

}
