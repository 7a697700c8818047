/*
 * Holds one click-replace payload; invoke, passed by reference to requestService from
 * ClickReplaceReport, sends it to reportClickReplaceEvent with headers built by UserManager per
 * call.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.EventClickReplaceParam
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager

internal class ClickReplaceRequest(private val params: EventClickReplaceParam){
    suspend operator fun invoke(service: EventUpdateNoLiveDataService) = service.reportClickReplaceEvent(
        UserManager.getInstance().buildRequestHeaders(),
        params
    )
}
