/*
 * Binds two requests to the same path, apiv1/user/bindEmail: a GET that reads the binding text and
 * a POST that sends a BindEmailParam. Both carry the caller's headers.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.BindEmailParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BindEmailTextRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 底层接口类
 */

public interface BindEmailService {

    @NotNull
    @GET("apiv1/user/bindEmail")
    @Headers("Content-Type:application/json")
    LiveData<BaseResponse<BindEmailTextRes>> getBindEmailInfo(@HeaderMap @NotNull Map<String, String> headers);

    /**
     * Uses the same path as getBindEmailInfo but with POST, and the reply data is untyped Object.
     */
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/user/bindEmail")
    LiveData<BaseResponse<Object>> bindEmail(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull BindEmailParam params);




}
