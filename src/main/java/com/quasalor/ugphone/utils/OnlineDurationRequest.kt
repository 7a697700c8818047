/*
 * Holds one duration payload; invoke, passed by reference to requestService from
 * OnlineDurationReport, sends it to reportDurationRecord with headers built by UserManager per
 * call.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.DurationRecordParam
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager

internal class OnlineDurationRequest(private val params: DurationRecordParam){
    suspend operator fun invoke(service: EventUpdateNoLiveDataService) = service.reportDurationRecord(
        UserManager.getInstance().buildRequestHeaders(),
        params
    )
}
