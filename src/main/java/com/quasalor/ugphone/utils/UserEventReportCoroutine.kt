/*
 * Reports a user event carrying only the behavior type as a string, through reportUserEvent with
 * token-and-id headers. The callback and debug log run only when requestApi returns a non-null
 * response.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.UserEventUpdateParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestApi

internal suspend fun EventUpdateManager.userEventReportCoroutine(
    behavior_type: Int,
    call: () -> Unit
) {
    val request = UserEventUpdateParam(
        behavior_type.toString()
    )

    val response  = requestApi<EventUpdateNoLiveDataService, BaseResponse<Any?>> {
        reportUserEvent(
            UserManager.getInstance().getHeaderTokenAndID(),
            request
        )
    }

    response?.let {

        // The response code is not checked before call.
        call()
        LogUtil.debug(
            tag,
            "${"用户行为事件上报结果返回码回调"}${it.code}，返回信息：${it.msg}"
        )
    }
}
