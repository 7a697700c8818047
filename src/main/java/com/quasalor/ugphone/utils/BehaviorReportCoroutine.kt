/*
 * Sends the same login-track report as behaviorReportAltCoroutine, but with headers from
 * getHeaderTokenAndID. Both integer arguments become strings in the request.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.TrackLoginParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestApi

/**
 * 用户行为事件上报的协程实现
 */
internal suspend fun EventUpdateManager.behaviorReportCoroutine(
    behavior_type: Int,
    position: Int,
    call: () -> Unit
) {
    val request = TrackLoginParam(
        behavior_type.toString(),
        position.toString()
    )


    val response  = requestApi<EventUpdateNoLiveDataService, BaseResponse<Any?>> {
        reportLoginTrack(
            UserManager.getInstance().getHeaderTokenAndID(),
            request
        )
    }

    // When requestApi yields null, the function returns without calling call or logging.
    response?.let {

        // call runs for any non-null response, whatever its code, so success is never checked
        // here.
        call()
        LogUtil.debug(
            tag,
            "${"用户行为事件上报结果返回码回调"}${it.code}，返回信息：${it.msg}"
        )
    }
}
