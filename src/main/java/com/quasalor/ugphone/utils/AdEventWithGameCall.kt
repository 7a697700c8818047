/*
 * Holds one ad event payload; invoke, passed by reference to requestService, sends it to
 * reportAdRecord with headers that UserManager builds anew on each call.
 */
package com.quasalor.ugphone.utils

import com.quasalor.ugphone.api.param.AdEventParam
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.base.UserManager

internal class AdEventWithGameCall(private val params: AdEventParam){
    suspend operator fun invoke(service: EventUpdateNoLiveDataService) = service.reportAdRecord(
        UserManager.getInstance().buildRequestHeaders(),
        params
    )
}
