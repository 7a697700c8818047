/*
 * Reports client events and app behaviours to EventUpdateService. Each call packs its arguments
 * into a parameter object and returns the service's LiveData response, sent with the current
 * UserManager header token and ID.
 */
package com.quasalor.ugphone.api.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.EventUpdateParam
import com.quasalor.ugphone.api.param.UserEventUpdateParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.service.EventUpdateService
import com.quasalor.ugphone.base.UserManager

class EventUpdateViewModel : ViewModel() {

    /**
     * The four arguments go into EventUpdateParam in this order; eventSubject and actionId may be
     * null and are passed on unchanged.
     */
    fun postEventUpdate(
        actionType: Int,
        eventSubject: String?,
        actionId: String?,
        extra_param: String
    ): LiveData<BaseResponse<Any>> {
        val eventUpdateParam = EventUpdateParam(actionType, eventSubject, actionId, extra_param)
        return ServiceFactory.createService(EventUpdateService::class.java)
            .reportEvent(UserManager.getInstance().getHeaderTokenAndID(), eventUpdateParam)

        }

    fun postUserEventUpdate(behavior_type: String): LiveData<BaseResponse<Any>> {
        val userEventUpdateParam = UserEventUpdateParam(behavior_type)
        return ServiceFactory.createService(EventUpdateService::class.java)
            .reportAppBehavior(UserManager.getInstance().getHeaderTokenAndID(), userEventUpdateParam)

    }

    /**
     * Int overload of the method above: the behaviour type becomes its decimal string, so 3 is
     * sent as "3", and both overloads reach the same reportAppBehavior call.
     */
    fun postUserEventUpdate(behaviorType: Int): LiveData<BaseResponse<Any>> {
        val userEventUpdateParam = UserEventUpdateParam(behaviorType.toString())
        return ServiceFactory.createService(EventUpdateService::class.java)
            .reportAppBehavior(UserManager.getInstance().getHeaderTokenAndID(), userEventUpdateParam)

    }

}
