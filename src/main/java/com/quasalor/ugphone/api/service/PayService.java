/*
 * Declares Retrofit payment endpoints for creating a payment and for the three purchase
 * confirmations below. Unlike the other services, these return Retrofit Call objects, so the
 * caller must execute or enqueue each call and handle the response itself.
 */
package com.quasalor.ugphone.api.service;

import com.quasalor.ugphone.api.param.ConfirmGooglePayResultParam;
import com.quasalor.ugphone.api.param.PayParam;
import com.quasalor.ugphone.api.param.RuPaidResultParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.PayRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * confirmGooglePlayResult and confirmGooglePlayResultSub send the same ConfirmGooglePayResultParam
 * body and differ only in path. confirmRustoreInappPurchase sends a RuPaidResultParam. Calling
 * execute on any of these blocks the calling thread until the response arrives.
 */
public interface PayService {

    /**
     * 支付接口
     */
    @POST("apiv1/fee/payment")
    @NotNull
    Call<BaseResponse<PayRes>> createPayment(@HeaderMap @Nullable Map<String, String> headerMap, @Body @Nullable PayParam payParam);

    /**
     * 购买确认
     */
    @POST("apiv1/fee/confirmGooglePlayResult")
    @NotNull
    Call<BaseResponse<Object>> confirmGooglePlayResult(@HeaderMap @Nullable Map<String, String> headerMap, @Body @Nullable ConfirmGooglePayResultParam confirmGooglePayResultParam);

    /**
     * RUstore支付返回确认
     */
    @POST("apiv1/fee/confirmRustoreInappPurchase")
    @NotNull
    Call<BaseResponse<Object>> confirmRustoreInappPurchase(@HeaderMap @Nullable Map<String, String> headerMap, @Body @Nullable RuPaidResultParam confirmGooglePayResultParam);


    /**
     * 订阅订单处理
     */
    @POST("apiv1/fee/confirmGooglePlayResultSub")
    @NotNull
    Call<BaseResponse<Object>> confirmGooglePlayResultSub(@HeaderMap @Nullable Map<String, String> headerMap, @Body @Nullable ConfirmGooglePayResultParam confirmGooglePayResultParam);
}
