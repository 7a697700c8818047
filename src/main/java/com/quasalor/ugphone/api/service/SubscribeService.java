package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.CancelSubscriptionParam;
import com.quasalor.ugphone.api.param.SubDeviceListParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.ui.bean.SubDeviceListItem;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Subscription calls for renewal and cancellation. getSubDeviceList returns a single
 * SubDeviceListItem as its data, not a list, so paging or the list itself has to live inside that
 * type.
 */
public interface SubscribeService {
    /**
     * 设备续费列表 Device renewal list
     * @param header 请求头 Request headers
     * @param param 设备续费列表参数 Device renewal list parameters
     * @return 设备续费列表 Device renewal list
     */
    @POST("apiv1/device/subDeviceList")
    @NotNull
    LiveData<BaseResponse<SubDeviceListItem>> getSubDeviceList(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull SubDeviceListParam param);

    /**
     * 取消订阅 Cancel subscription
     * @param header 请求头 Request headers
     * @param param 取消订阅参数 Cancel subscription parameters
     * @return 取消订阅 Cancel subscription
     */
    @POST("apiv1/device/cancelSubscription")
    @NotNull
    LiveData<BaseResponse<Object>> cancelSubscription(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull CancelSubscriptionParam param);
}
