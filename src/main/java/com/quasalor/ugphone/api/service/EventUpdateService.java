/*
 * Declares two event reports that return LiveData instead of suspending. One posts to the user
 * event path, the other to the behavior path that the coroutine service also uses.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.EventUpdateParam;
import com.quasalor.ugphone.api.param.UserEventUpdateParam;
import com.quasalor.ugphone.api.response.BaseResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface EventUpdateService {

    @POST("apiv1/user/userEventReport")
    LiveData<BaseResponse<Object>> reportEvent(@HeaderMap Map<String, String> headers, @Body EventUpdateParam param);

    /**
     * Same path and body type as EventUpdateNoLiveDataService.reportUserEvent, delivered as
     * LiveData instead.
     */
    @POST("apiv1/behavior/appBehavior")
    LiveData<BaseResponse<Object>> reportAppBehavior(@HeaderMap Map<String, String> headers, @Body UserEventUpdateParam param);
}
