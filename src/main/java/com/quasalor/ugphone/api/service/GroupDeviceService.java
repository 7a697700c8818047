/*
 * Declares a single suspend-style call that fetches device snapshots. The Continuation's type
 * argument makes Retrofit parse the reply as BaseResponse<DeviceListRes>.
 */
package com.quasalor.ugphone.api.service;

import com.quasalor.ugphone.api.param.GroupDeviceBitmapParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DeviceListRes;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GroupDeviceService {

    /**
     * The reply is parsed into DeviceListRes, the same class that DeviceService.getDeviceList
     * returns.
     */
    @POST("apiv1/device/deviceSnapshot")
    @Headers("Content-Type:application/json")
    Object getDeviceSnapshot(@HeaderMap Map<String, String> headers, @Body GroupDeviceBitmapParam param , @NotNull Continuation<? super BaseResponse<DeviceListRes>> continuation);
}
