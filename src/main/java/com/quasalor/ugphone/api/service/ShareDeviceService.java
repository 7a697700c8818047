package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.ShareDeviceParam;
import com.quasalor.ugphone.api.param.ShareHistoryParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.ShareErrorRes;
import com.quasalor.ugphone.api.response.ShareHintRes;
import com.quasalor.ugphone.api.response.ShareHistoryRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Device sharing calls. Only getShareHint is a GET with no body; the other two post a
 * JSON-converted param. shareDevice returns ShareErrorRes, so failure details come back in the
 * response body.
 */
public interface ShareDeviceService {

    /**
     * 获取分享设备分享内文案 Get the text content of the shared device share
     * @param header Http请求头 Http request headers
     * @return 获取分享设备分享内文案请求结果 Get share device share content content request results
     */
    @GET("apiv1/device/shareStr")
    @NotNull
    LiveData<BaseResponse<ShareHintRes>> getShareHint(@HeaderMap @NotNull Map<String, String> header);

    /**
     * 分享设备 Share device
     * @param header Http请求头 Http request headers
     * @param param 分享设备请求参数 Share device request parameters
     * @return 分享设备请求结果 Share device request results
     */
    @POST("apiv1/device/shareDevice")
    @NotNull
    LiveData<BaseResponse<ShareErrorRes>> shareDevice(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull ShareDeviceParam param);

    /**
     * 获取分享记录 Get share record
     * @param header Http请求头 Http request headers
     * @param param 获取分享记录请求参数 Get share record request parameters
     * @return 获取分享记录请求结果 Get share record request results
     */
    @POST("apiv1/device/shareHistory")
    @NotNull
    LiveData<BaseResponse<ShareHistoryRes>> getShareHistory(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull ShareHistoryParam param);
}
