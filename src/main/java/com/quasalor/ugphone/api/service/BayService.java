/*
 * Declares Retrofit endpoints for payments, orders, pricing, packages and appointments, each
 * taking the caller's header map. No Content-Type is fixed here, so each POST body is serialized
 * by whatever converter the Retrofit instance carries. Several paths are bound twice:
 * apiv1/fee/payment as both LiveData and Call, and both apiv1/fee/queryResourcePrice and
 * apiv1/order/orderStatusProcess with two different parameter classes. For those paths the server
 * receives whichever fields the chosen parameter class serializes.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.AmountInfoParam;
import com.quasalor.ugphone.api.param.AppointmentParam;
import com.quasalor.ugphone.api.param.AppointmentRecordParam;
import com.quasalor.ugphone.api.param.BayPackageParam;
import com.quasalor.ugphone.api.param.ConfirmGooglePayResultParam;
import com.quasalor.ugphone.api.param.DeviceParam;
import com.quasalor.ugphone.api.param.FirstSubsParam;
import com.quasalor.ugphone.api.param.GamePaymentRechargeParam;
import com.quasalor.ugphone.api.param.InstantOrderStatusProcessParam;
import com.quasalor.ugphone.api.param.OrderStatusProcessParam;
import com.quasalor.ugphone.api.param.PayCallBackParam;
import com.quasalor.ugphone.api.param.PayParam;
import com.quasalor.ugphone.api.param.ProductClauseParam;
import com.quasalor.ugphone.api.param.QueryResourceParam;
import com.quasalor.ugphone.api.param.ServiceIdParam;
import com.quasalor.ugphone.api.response.AmountInfoRes;
import com.quasalor.ugphone.api.response.AppointmentRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BayPackageRes;
import com.quasalor.ugphone.api.response.BayTimeRes;
import com.quasalor.ugphone.api.response.FirstSubRes;
import com.quasalor.ugphone.api.response.LastOrderInfoRes;
import com.quasalor.ugphone.api.response.Model2Res;
import com.quasalor.ugphone.api.response.ModelRes;
import com.quasalor.ugphone.api.response.OrderStatusProcessRes;
import com.quasalor.ugphone.api.response.OrderTextRes;
import com.quasalor.ugphone.api.response.PayCountriesRes;
import com.quasalor.ugphone.api.response.PayRes;
import com.quasalor.ugphone.api.response.ProductClauseRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 底层接口类
 */

public interface BayService {
    /**
     * submitPaymentCall posts the same PayParam to this same path but returns a Call instead of
     * LiveData.
     */
    @POST("apiv1/fee/payment")
    LiveData<BaseResponse<PayRes>> submitPayment(@HeaderMap Map<String, String> headers, @Body PayParam params);


    /**
     * The response data has no model type, so callers get whatever generic form the converter
     * produces for it.
     */
    @POST("apiv1/fee/confirmGooglePlayResult")
    LiveData<BaseResponse<Object>> confirmGooglePlayResult(@HeaderMap Map<String, String> headers, @Body ConfirmGooglePayResultParam params);

    /**
     * A GET that sends only headers; the result is parsed into ModelRes.
     */
    @GET("apiv1/info/configList")
    LiveData<BaseResponse<ModelRes>> getConfigList(@HeaderMap Map<String, String> headers);



    /**
     * Uses a separate path from getConfigList and parses the result into Model2Res instead of
     * ModelRes.
     */
    @GET("apiv1/info/configList2")
    LiveData<BaseResponse<Model2Res>> getConfigListV2(@HeaderMap Map<String, String> headers);


    @POST("apiv1/info/firstsub")
    LiveData<BaseResponse<FirstSubRes>> submitFirstSub(@HeaderMap Map<String, String> headers, @Body FirstSubsParam params);

    @POST("apiv1/order/init")
    LiveData<BaseResponse<OrderTextRes>> initOrder(@HeaderMap Map<String, String> headers);

    /**
     * Shares its path with processInstantOrderStatus; only the parameter class differs.
     */
    @POST("apiv1/order/orderStatusProcess")
    LiveData<BaseResponse<OrderStatusProcessRes>> processOrderStatus(@HeaderMap Map<String, String> headers, @Body OrderStatusProcessParam params);

    @POST("apiv1/device/serviceLastOrder")
    LiveData<BaseResponse<LastOrderInfoRes>> getLastServiceOrder(@HeaderMap Map<String, String> headers, @Body ServiceIdParam params);


    @GET("apiv1/fee/countryList")
    LiveData<BaseResponse<PayCountriesRes>> getCountryList(@HeaderMap Map<String, String> headers);


    @POST("apiv1/fee/amountInfo")
    LiveData<BaseResponse<AmountInfoRes>> getAmountInfo(@HeaderMap Map<String, String> headers, @Body AmountInfoParam params);


    @POST("apiv1/fee/queryResourcePrice")
    LiveData<BaseResponse<QueryResourceRes>> queryResourcePrice(@HeaderMap Map<String, String> headers, @Body QueryResourceParam params);

    /**
     * The path starts with openapi/ rather than apiv1/ and is resolved against the same base URL.
     */
    @POST("openapi/payback/alipay")
    LiveData<BaseResponse<Object>> notifyAlipayPayback(@HeaderMap Map<String, String> headers, @Body PayCallBackParam params);

    @POST("apiv1/info/appointmentRecord")
    LiveData<BaseResponse<AppointmentRes>> getAppointmentRecord(@HeaderMap Map<String, String> headers, @Body AppointmentRecordParam params);

    @POST("apiv1/info/cancelAppointment")
    LiveData<BaseResponse<Object>> cancelAppointment(@HeaderMap Map<String, String> headers, @Body AppointmentParam params);

    /**
     * Posts to the same path as queryResourcePrice, but with a GamePaymentRechargeParam body.
     */
    @POST("apiv1/fee/queryResourcePrice")
    LiveData<BaseResponse<QueryResourceRes>> queryGameRechargePrice(@HeaderMap Map<String, String> headers, @Body GamePaymentRechargeParam params);

    @POST("apiv1/info/mealList")
    LiveData<BaseResponse<BayPackageRes>> getPackageList(@HeaderMap Map<String, String> headers, @Body BayPackageParam params);


    @POST("apiv1/fee/commodityClause")
    LiveData<BaseResponse<ProductClauseRes>> getProductClause(@HeaderMap Map<String, String> headers, @Body ProductClauseParam params);


    @POST("apiv1/order/orderStatusProcess")
    LiveData<BaseResponse<OrderStatusProcessRes>> processInstantOrderStatus(@HeaderMap Map<String, String> headers, @Body InstantOrderStatusProcessParam params);


    /**
     * Returns a plain Retrofit Call instead of LiveData, so the caller runs it with execute or
     * enqueue and can cancel it. Each Call runs only once, so use clone to retry.
     */
    @POST("apiv1/fee/payment")
    Call<BaseResponse<PayRes>> submitPaymentCall(@HeaderMap Map<String, String> headers, @Body PayParam params);


    /**
     * Takes a DeviceParam body and parses the reply as BayTimeRes.
     */
    @POST("apiv1/fee/renewPeriodTime")
    LiveData<BaseResponse<BayTimeRes>> getRenewPeriodTime(@HeaderMap Map<String, String> headers, @Body DeviceParam params);

}
