/*
 * Declares Retrofit endpoints for user notices and activities, with JetBrains nullability
 * annotations for Kotlin callers. Every method except fetchUserNotice returns LiveData of
 * BaseResponse. fetchUserNotice instead takes a Continuation, which Retrofit treats as a Kotlin
 * suspend function. Notice calls use apiv1 paths, while activity lookups go to
 * ops/activity/available.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.ClickNoticeParam;
import com.quasalor.ugphone.api.param.SpecificMsgParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.NewNoticeRes;
import com.quasalor.ugphone.api.response.NoticeRes;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ops/activity/available is declared three times, and the declarations differ only in the query
 * parameters they add: type and userId, userId and notice_id, or userId alone. The int type in the
 * first is always sent, and activityId goes out under the name notice_id.
 */
public interface NoticeService {


    /**
     * page and limit go out as string query values, so callers pass them already formatted.
     * apiv1/user/userNotice also backs querySpecificNotice, fetchUserNotice and
     * getUserNoticeByType.
     */
    @NotNull
    @GET("apiv1/user/userNotice")
    LiveData<BaseResponse<NoticeRes>> getUserNotice(@HeaderMap @NotNull Map<String, String> headerMap, @Query("type") @NotNull String type, @Query("page") @NotNull String page, @Query("limit") @NotNull String limit);

    /**
     * 点击公告
     */
    @NotNull
    @POST("apiv1/user/clickNotice")
    LiveData<BaseResponse<Object>> clickNotice(@HeaderMap @NotNull Map<String, String> headerMap, @Body @NotNull ClickNoticeParam clickNoticeParam);

    /**
     * Sends the same ClickNoticeParam body as clickNotice, only to apiv1/user/showNotice.
     */
    @NotNull
    @POST("apiv1/user/showNotice")
    LiveData<BaseResponse<Object>> showNotice(@HeaderMap @NotNull Map<String, String> headerMap, @Body @NotNull ClickNoticeParam clickNoticeParam);

    /**
     * POSTs a SpecificMsgParam body to the same path getUserNotice reads with GET, and reads the
     * reply as the same NoticeRes.
     */
    @NotNull
    @POST("apiv1/user/userNotice")
    LiveData<BaseResponse<NoticeRes>> querySpecificNotice(@HeaderMap @NotNull Map<String, String> headerMap, @Body @NotNull SpecificMsgParam specificMsgParam);

    /**
     * 根据活动类型获取可用活动列表
     * @param headerMap 请求头
     * @param type 活动类型
     * @return 活动列表
     */
    @NotNull
    @GET("ops/activity/available")
    LiveData<BaseResponse<NewNoticeRes>> getAvailableActivityByType(@HeaderMap @NotNull Map<String, String> headerMap,
                                                            @Query("type") int type,
                                                            @Query("userId") @NotNull String userId);

    /**
     * 根据活动ID获取可用活动详情
     * @param headerMap 请求头
     * @param userId 用户ID
     * @param activityId 活动ID
     * @return 活动详情
     */
    @NotNull
    @GET("ops/activity/available")
    LiveData<BaseResponse<NewNoticeRes>> getAvailableActivityById(@HeaderMap @NotNull Map<String, String> headerMap,
                                                          @Query("userId") @NotNull String userId,
                                                          @Query("notice_id") @NotNull String activityId);


    /**
     * 获取用户可用活动列表
     * @param headerMap 请求头
     * @param userId 用户ID
     * @return 活动列表
     */
    @NotNull
    @GET("ops/activity/available")
    LiveData<BaseResponse<NewNoticeRes>> getAvailableActivity(@HeaderMap @NotNull Map<String, String> headerMap,
                                                              @Query("userId") @NotNull String userId);



    /**
     * Because its last parameter is a Continuation, Retrofit runs this as a suspend call. The
     * declared Object return is the Kotlin suspension marker or the result, and the BaseResponse
     * of NoticeRes is handed back through the continuation.
     */
    @Nullable
    @GET("apiv1/user/userNotice")
    public Object fetchUserNotice(@HeaderMap @NotNull Map<String, String> headerMap, @Query("type") @NotNull String type, @Query("page") @NotNull String page, @Query("limit") @NotNull String limit, @NotNull Continuation<? super BaseResponse<NoticeRes>> cont);

    /**
     * The same GET as getUserNotice, but it sends only type and leaves page and limit off the
     * query.
     */
    @NotNull
    @GET("apiv1/user/userNotice")
    LiveData<BaseResponse<NoticeRes>> getUserNoticeByType(@HeaderMap @NotNull Map<String, String> headerMap, @Query("type") @NotNull String type);
}
