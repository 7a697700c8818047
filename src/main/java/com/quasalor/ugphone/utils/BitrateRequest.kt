/*
 * Holds one bitrate payload; invoke, used by reference in BitrateReport, sends it to
 * reportBitrateEvent with headers that UserManager builds at call time.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.EventBitrateParam
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager

internal class BitrateRequest(private val params: EventBitrateParam){
    suspend operator fun invoke(service: EventUpdateNoLiveDataService) = service.reportBitrateEvent(
        UserManager.getInstance().buildRequestHeaders(),
        params
    )
}
