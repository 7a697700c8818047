/*
 * A Retrofit service for two order list endpoints, declared in the form of Kotlin suspend
 * functions. Each method ends with a Continuation and returns Object, so it is meant to be called
 * from coroutines. Both POST a parameter body with caller-supplied headers and resolve to
 * BaseResponse<OrderRes>.
 */
package com.quasalor.ugphone.activity.order.paging;

import com.quasalor.ugphone.api.param.OrdersParam;
import com.quasalor.ugphone.api.param.OrdersRecordParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.OrderRes;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface OrderPagingService {
    @POST("apiv1/order/orderRecordList")
    @Nullable
    Object getOrderRecordList(@HeaderMap @Nullable Map<String, String> headers, @Body @Nullable OrdersRecordParam orderParam, @NotNull Continuation<? super BaseResponse<OrderRes>> paramContinuation);
    @POST("apiv1/order/orderList")
    @Nullable
    Object getOrderList(@HeaderMap @Nullable Map<String, String> headers, @Body @Nullable OrdersParam orderParam, @NotNull Continuation<? super BaseResponse<OrderRes>> paramContinuation);
}
