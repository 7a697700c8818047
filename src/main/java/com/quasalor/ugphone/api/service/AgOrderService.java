/*
 * Declares Retrofit endpoints for agreement orders. Each method POSTs a JSON body to a path under
 * apiv1/agreement_order and merges the caller's header map with the fixed Content-Type header.
 * Most methods return LiveData, so the Retrofit instance that builds this interface needs a
 * LiveData call adapter. getOrderCodeDesc and getOrderDesc post the same AgDescParam to the same
 * orderDetail path and differ only in the type the response is parsed into.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.AgDescParam;
import com.quasalor.ugphone.api.param.OrderNumParam;
import com.quasalor.ugphone.api.param.TabParam;
import com.quasalor.ugphone.api.response.AgCodeDescRes;
import com.quasalor.ugphone.api.response.AgDescRes;
import com.quasalor.ugphone.api.response.AgDownloadUrlRes;
import com.quasalor.ugphone.api.response.AgOrderInfoRes;
import com.quasalor.ugphone.api.response.AgOrderRes;
import com.quasalor.ugphone.api.response.AgPaymentRes;
import com.quasalor.ugphone.api.response.BaseResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 底层接口类
 */

public interface AgOrderService {

    //获取订单列表
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/orderList")
    LiveData<BaseResponse<AgOrderRes>> getOrderList(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull TabParam params);

    /**
     * Same request as getOrderList, written in the form a Kotlin suspend function takes from Java:
     * Retrofit treats the trailing Continuation as the coroutine and resumes it with the parsed
     * response, and the Object return follows the suspend calling convention.
     */
    @Nullable
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/orderList")
    Object getOrderListSuspend(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull TabParam params, @NotNull Continuation<? super BaseResponse<AgOrderRes>> continuation);


    //获取订单详情
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/orderInfo")
    LiveData<BaseResponse<AgOrderInfoRes>> getOrderInfo(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull OrderNumParam params);


    //检查是否付款成功
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/checkPayment")
    LiveData<BaseResponse<AgPaymentRes>> checkPayment(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull OrderNumParam params);


    //获取订单编码描述
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/orderDetail")
    LiveData<BaseResponse<AgCodeDescRes>> getOrderCodeDesc(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull AgDescParam params);


    //获取订单描述
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/orderDetail")
    LiveData<BaseResponse<AgDescRes>> getOrderDesc(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull AgDescParam params);

    /**
     * Takes the same AgDescParam as the two orderDetail calls, but the response is parsed as
     * AgDownloadUrlRes.
     */
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/agreement_order/exportTXT")
    LiveData<BaseResponse<AgDownloadUrlRes>> exportTxt(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull AgDescParam params);


}
