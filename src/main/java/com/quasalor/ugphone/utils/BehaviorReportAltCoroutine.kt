/*
 * Reports a user behavior event to the server as a suspending extension on EventUpdateManager. The
 * type and position are sent as strings through reportLoginTrack, with headers from
 * buildLoginHeaders.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.TrackLoginParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestApi

internal suspend fun EventUpdateManager.behaviorReportAltCoroutine(
    behavior_type: Int,
    position: Int,
    call: () -> Unit
) {
    val request = TrackLoginParam(
        behavior_type.toString(),
        position.toString()
    )
    val response = requestApi<EventUpdateNoLiveDataService, BaseResponse<Any?>> {
        reportLoginTrack(UserManager.getInstance().buildLoginHeaders(), request)
    }

    // When requestApi yields null, neither the callback nor the debug log runs.
    response?.let {

        call()
        LogUtil.debug(
            tag,
            "${"用户行为事件上报结果返回码回调"}${it.code}，返回信息：${it.msg}"
        )
    }
}
