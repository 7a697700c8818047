/*
 * Declares reporting and ad endpoints in the Java form of Kotlin suspend functions. Each method
 * ends in a Continuation, which makes Retrofit treat it as suspend, and it returns Object because
 * a suspend call either suspends or hands back its result. Most methods post to
 * apiv1/behavior/appBehavior, so there the body class alone shapes what the server receives. The
 * rest go to the ad, install-permission, duration and video-flow paths. Every method sets a JSON
 * Content-Type.
 */
package com.quasalor.ugphone.api.service;

import com.quasalor.ugphone.api.param.AdEventParam;
import com.quasalor.ugphone.api.param.AdParam;
import com.quasalor.ugphone.api.param.DurationRecordParam;
import com.quasalor.ugphone.api.param.EventAutoChooseBuyTimeParam;
import com.quasalor.ugphone.api.param.EventBitrateParam;
import com.quasalor.ugphone.api.param.EventClickReplaceParam;
import com.quasalor.ugphone.api.param.H5AdEventUpdateParam;
import com.quasalor.ugphone.api.param.H5CloseEventUpdateParam;
import com.quasalor.ugphone.api.param.InstallAllowUpdateParam;
import com.quasalor.ugphone.api.param.TrackLoginParam;
import com.quasalor.ugphone.api.param.UserEventUpdateParam;
import com.quasalor.ugphone.api.param.UserRechargeEventUpdateParam;
import com.quasalor.ugphone.api.param.VideoCodeParam;
import com.quasalor.ugphone.api.response.AdRes;
import com.quasalor.ugphone.api.response.BaseResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EventUpdateNoLiveDataService {

    /**
     * The type parsed from the reply comes from the Continuation's type argument, here
     * BaseResponse<Object>. The Continuation must stay the last parameter, or Retrofit will not
     * treat the method as suspend.
     */
    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportUserEvent(@HeaderMap Map<String, String> headers, @Body UserEventUpdateParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);


    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportBitrateEvent(@HeaderMap Map<String, String> headers, @Body EventBitrateParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);


    /**
     * The only method here under openapi/ rather than apiv1/.
     */
    @POST("openapi/activity/adRecord")
    @Headers("Content-Type:application/json")
    Object reportAdRecord(@HeaderMap Map<String, String> headers, @Body AdEventParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Uses the same appBehavior path as the user and bitrate reports; only the TrackLoginParam
     * body differs.
     */
    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportLoginTrack(@HeaderMap Map<String, String> headers, @Body TrackLoginParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportRechargeEvent(@HeaderMap Map<String, String> headers, @Body UserRechargeEventUpdateParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportClickReplaceEvent(@HeaderMap Map<String, String> headers, @Body EventClickReplaceParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Goes to an info path rather than a behavior path, though it uses the same JSON header.
     */
    @POST("apiv1/info/installPermissionEvent")
    @Headers("Content-Type:application/json")
    Object reportInstallPermissionEvent(@HeaderMap Map<String, String> headers, @Body InstallAllowUpdateParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The only method here whose Continuation expects typed data, AdRes; every other method
     * resolves to BaseResponse<Object>.
     */
    @POST("apiv1/info/adInfo")
    @Headers("Content-Type:application/json")
    Object getAdInfo(@HeaderMap Map<String, String> headers, @Body AdParam param, @NotNull Continuation<? super BaseResponse<AdRes>> continuation);

    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportH5AdEvent(@HeaderMap Map<String, String> headers, @Body H5AdEventUpdateParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportAutoChooseBuyTimeEvent(@HeaderMap Map<String, String> headers, @Body EventAutoChooseBuyTimeParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("apiv1/behavior/appBehavior")
    @Headers("Content-Type:application/json")
    Object reportH5CloseEvent(@HeaderMap Map<String, String> headers, @Body H5CloseEventUpdateParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Posts to the durationRecord path instead of appBehavior.
     */
    @POST("apiv1/behavior/durationRecord")
    @Headers("Content-Type:application/json")
    Object reportDurationRecord(@HeaderMap Map<String, String> headers, @Body DurationRecordParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The video flow type goes to its own behavior path, flowVideoType, carried in a
     * VideoCodeParam body.
     */
    @POST("apiv1/behavior/flowVideoType")
    @Headers("Content-Type:application/json")
    Object reportVideoFlowType(@HeaderMap Map<String, String> headers, @Body VideoCodeParam param, @NotNull Continuation<? super BaseResponse<Object>> continuation);

}
