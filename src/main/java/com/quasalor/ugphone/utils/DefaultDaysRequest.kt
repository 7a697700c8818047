/*
 * Holds one period payload; invoke, passed by reference to requestService from DefaultDaysReport,
 * sends it to reportAutoChooseBuyTimeEvent with headers built by UserManager per call.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.EventAutoChooseBuyTimeParam
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager

internal class DefaultDaysRequest(private val params: EventAutoChooseBuyTimeParam){
    suspend operator fun invoke(service: EventUpdateNoLiveDataService) = service.reportAutoChooseBuyTimeEvent(
        UserManager.getInstance().buildRequestHeaders(),
        params
    )
}
