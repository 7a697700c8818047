/*
 * Reports the video flow type for a service as a top-level function rather than an extension. It
 * passes type and serviceId unchanged and hands the whole response to the callback, so the caller
 * reads its code.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.VideoCodeParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.requestApi

internal suspend fun videoCodeCoroutine(
    type: Int,
    serviceId: String,
    call: (BaseResponse<Any?>) -> Unit
) {
    val request = VideoCodeParam(type, serviceId)

    val response = requestApi<EventUpdateNoLiveDataService, BaseResponse<Any?>> {
        reportVideoFlowType(UserManager.getInstance().getHeaderTokenAndID(), request)
    }

    // A null response returns silently, and call is not invoked.
    response ?: return
    call(response)
}
