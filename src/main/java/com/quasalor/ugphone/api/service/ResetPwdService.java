/*
 * Declares the Retrofit endpoints for resetting a password: fetching its instruction text,
 * checking a verification code, and submitting the new password. Each call takes a header map
 * built by the caller and added to the request. Each returns LiveData of a BaseResponse, so the
 * Retrofit instance must have a call adapter that produces LiveData.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.ResetPwdCodeParam;
import com.quasalor.ugphone.api.param.ResetPwdCodeRes;
import com.quasalor.ugphone.api.param.ResetPwdParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.ResetPwdTextRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * getResetPwdText and resetPassword share the path apiv1/user/resetPw and differ only by GET
 * versus POST. The fixed JSON Content-Type header is set on all three calls, including the
 * bodyless GET.
 */
public interface ResetPwdService {

    /**
     * 获取重置密码说明 (Get reset password instruction)
     */
    @GET("apiv1/user/resetPw")
    @Headers(value = {"Content-Type:application/json"})
    @NotNull
    LiveData<BaseResponse<ResetPwdTextRes>> getResetPwdText(@HeaderMap @NotNull Map<String, String> header);

    /**
     * 校验重置密码验证码 (Check reset password code)
     */
    @POST("apiv1/user/resetPwCheckCode")
    @Headers(value = {"Content-Type:application/json"})
    @NotNull
    LiveData<BaseResponse<ResetPwdCodeRes>> checkResetPwdCode(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull ResetPwdCodeParam param);

    /**
     * 重置密码 (Reset password)
     */
    @POST("apiv1/user/resetPw")
    @Headers(value = {"Content-Type:application/json"})
    @NotNull
    LiveData<BaseResponse<Object>> resetPassword(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull ResetPwdParam param);
}
