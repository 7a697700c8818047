/*
 * Declares Retrofit POST calls for device groups: listing groups, creating or changing one, and
 * reading one group's detail. Every call takes a header map from the caller. None sets a fixed
 * Content-Type, so the body converter supplies it where a body is sent.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.EdtSelectDeviceParam;
import com.quasalor.ugphone.api.param.SelectDeviceParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.GroupManagerRes;
import com.quasalor.ugphone.api.response.SelectDeviceRes;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * getDeviceGroupList sends a POST with no body, carrying only the supplied headers.
 */
public interface SelectDeviceService {
    /**
     * 获取设备分组列表
     *
     * @param header Http请求头(Http request headers)
     * @return 获取设备分组列表后台返回结果(Device group list returned by the backend)
     */
    @POST("apiv1/device/deviceGroupList")
    @NotNull
    LiveData<BaseResponse<GroupManagerRes>> getDeviceGroupList(@HeaderMap @NotNull Map<String, String> header);

    /**
     * 修改/创建 设备分组
     *
     * @param header Http请求头(Http request headers)
     * @param param  修改/创建 设备分组请求参数(Request parameters for modifying/creating device groups)
     * @return 修改/创建 设备分组后台返回结果(Modify/create device group backend return results)
     */
    @POST("apiv1/device/actionDeviceGroup")
    @NotNull
    LiveData<BaseResponse<Object>> actionDeviceGroup(@HeaderMap @NotNull Map<String, String> header,
                                                     @Body @NotNull EdtSelectDeviceParam param);

    /**
     * The LiveData form of the detail request, for observers; it uses the same endpoint and
     * parameter as the suspend variant below.
     */
    @POST("apiv1/device/deviceGroupDetail")
    @NotNull
    LiveData<BaseResponse<SelectDeviceRes>> getDeviceGroupDetail(@HeaderMap @NotNull Map<String, String> header,
                                                                 @Body @NotNull SelectDeviceParam param);

    /**
     * This is the Java view of a Kotlin suspend function. Retrofit detects the trailing
     * Continuation, runs the request as a coroutine and resumes it with the BaseResponse. The
     * Object return holds either that result or the coroutine suspension marker, so Java callers
     * must not treat it as the response.
     */
    @POST("apiv1/device/deviceGroupDetail")
    @Nullable
    Object getDeviceGroupDetailSuspend(@HeaderMap @NotNull Map<String, String> header,
                                       @Body @NotNull SelectDeviceParam param,
                                       @NotNull Continuation<? super BaseResponse<SelectDeviceRes>> continuation);
}
