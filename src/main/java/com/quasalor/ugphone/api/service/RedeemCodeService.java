/*
 * Declares Retrofit endpoints for the redeem code page: initialization, two verification steps,
 * listing devices for a code, and the final exchange. Each returns LiveData of BaseResponse,
 * relying on a LiveData call adapter, and takes a per-request header map. initRedeemCode is a GET
 * that sends only headers. The other four POST a parameter object labelled application/json, each
 * with its own param and response type.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.ExchangeParam;
import com.quasalor.ugphone.api.param.VerifyCodeParam;
import com.quasalor.ugphone.api.param.VerifyStep1Param;
import com.quasalor.ugphone.api.param.VerifyStep2Param;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.RedeemCodeDeviceRes;
import com.quasalor.ugphone.api.response.RedeemCodeRes;
import com.quasalor.ugphone.api.response.RedeemExchangeRes;
import com.quasalor.ugphone.api.response.VerifyStep1Res;
import com.quasalor.ugphone.api.response.VerifyStep2Res;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Declaration order is not call order: verifyStep2 is declared before verifyStep1. Nothing in this
 * interface enforces a sequence between initialization, the verification steps, the device list
 * and exchangeRedeemCode, so any sequencing is left to the callers.
 */
public interface RedeemCodeService {

    /**
     * 兑换码兑换页面初始化接口
     *
     * @param headerMap 请求头
     *
     * */
    @NotNull
    @GET("apiv1/redeem_code/init")
    LiveData<BaseResponse<RedeemCodeRes>> initRedeemCode(@HeaderMap @NotNull Map<String,String> headerMap);

    /**
     * 验证码第二步
     *
     * @param code 验证码
     *
     * */
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/redeem_code/verifyStep2")
    LiveData<BaseResponse<VerifyStep2Res>> verifyStep2(@HeaderMap @NotNull Map<String,String> headerMap, @Body @NotNull VerifyStep2Param code);

    /**
     * 获取设备
     *
     * @param param 传入一个Code
     * */
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/redeem_code/deviceList")
    LiveData<BaseResponse<RedeemCodeDeviceRes>> getRedeemCodeDeviceList(@HeaderMap @NotNull Map<String,String> headerMap, @Body @NotNull VerifyCodeParam param);





    /**
     * 验证码第一步
     *
     * @param code 验证码
     *
     * */
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/redeem_code/verifyStep1")
    LiveData<BaseResponse<VerifyStep1Res>> verifyStep1(@HeaderMap @NotNull Map<String,String> headerMap, @Body @NotNull VerifyStep1Param code);


    /**
     * 兑换
     *
     * @param param 兑换码
     * @param headerMap 请求头token
     *
     * */
    @NotNull
    @Headers("Content-Type:application/json")
    @POST("apiv1/redeem_code/exchange")
    LiveData<BaseResponse<RedeemExchangeRes>> exchangeRedeemCode(@HeaderMap @NotNull Map<String,String> headerMap,@Body @NotNull ExchangeParam param);

}
