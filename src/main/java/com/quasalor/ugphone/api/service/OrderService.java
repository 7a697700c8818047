/*
 * Declares Retrofit endpoints for orders: the cancel order list, cancelling an order, loading the
 * package list, listing orders and fetching a web payment link. Each returns LiveData of
 * BaseResponse and takes a per-request header map. The two order lists and the cancellation send a
 * parameter object as the POST body.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.CancelOrdersParam;
import com.quasalor.ugphone.api.param.OrdersParam;
import com.quasalor.ugphone.api.param.UnFinishedOrderParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BuyGuideRes;
import com.quasalor.ugphone.api.response.CancelOrdersRes;
import com.quasalor.ugphone.api.response.OrderRes;
import com.quasalor.ugphone.api.response.OrderTextRes;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * initOrder is a POST with no body parameter; it sends only headers plus a fixed form-urlencoded
 * Content-Type. getWebPayLink is a GET that likewise sends only headers.
 */
public interface OrderService {

    /**
     * 未支付取消订单列表
     */
    @POST("apiv1/order/cancelOrderList")
    LiveData<BaseResponse<UnFinishedOrdersRes>> getCancelOrderList(@HeaderMap Map<String, String> headerMap, @Body UnFinishedOrderParam unFinishedOrderParam);

    /**
     * 取消订单API
     */
    @POST("apiv1/order/cancelOrder")
    LiveData<BaseResponse<CancelOrdersRes>> cancelOrder(@HeaderMap Map<String, String> headerMap, @Body CancelOrdersParam unFinishedOrderParam);

    /**
     * 初始化套餐列表
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("apiv1/order/init")
    LiveData<BaseResponse<OrderTextRes>> initOrder(@HeaderMap Map<String, String> headerMap);

    /**
     * 获取订单列表
     */
    @POST("apiv1/order/orderList")
    LiveData<BaseResponse<OrderRes>> getOrderList(@HeaderMap Map<String, String> headerMap, @Body OrdersParam ordersParam);

    /**
     * 获取WEB支付链接
     */
    @GET("apiv1/fee/webPayLink")
    LiveData<BaseResponse<BuyGuideRes>> getWebPayLink(@HeaderMap Map<String, String> headerMap);
}
