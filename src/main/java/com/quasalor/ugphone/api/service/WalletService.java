package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.EncryptParam;
import com.quasalor.ugphone.api.param.InstantPayMethodParam;
import com.quasalor.ugphone.api.param.PaymentMethodParam;
import com.quasalor.ugphone.api.param.RechargeParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.PaymentMethodRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.WaitForPayRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Wallet and payment calls. getInstantPaymentMethods and getPaymentMethodList post to the same
 * apiv1/wallet/paymentMethodList path and differ only by their param type, so any server change to
 * that endpoint must fit both bodies.
 */
public interface WalletService {
    /**
     * 获取用户信息 Get user information
     *
     * @param header Http请求头 Http request headers
     * @return 获取用户信息请求结果 Get user information request results
     */
    @POST("apiv1/user/userInfo")
    @NotNull
    LiveData<BaseResponse<MeUserRes>> getUserInfo(@HeaderMap @NotNull Map<String, String> header,
                                                  @Body @NotNull EncryptParam param);


    /**
     * 获取瞬时充值可用支付方式列表 Get the list of available payment methods for instant recharge
     *
     * @param header Http请求头 Http request headers
     * @return 获取瞬时充值可用支付方式列表请求结果 Get the list of available payment methods for instant recharge request results
     */
    @Headers(value = {"Content-Type:application/json"})
    @POST("apiv1/wallet/paymentMethodList")
    @NotNull
    LiveData<BaseResponse<PaymentMethodRes>> getInstantPaymentMethods(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull InstantPayMethodParam param);

    /**
     * 等待支付订单 Wait for payment order
     *
     * @param header Http请求头 Http request headers
     * @return 等待支付订单请求结果 Wait for payment order request results
     */
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded"})
    @POST("apiv1/order/waitForPayOrder")
    @NotNull
    LiveData<BaseResponse<WaitForPayRes>> getWaitForPayOrder(@HeaderMap @NotNull Map<String, String> header);

    /**
     * 获取可用支付方式 Get the available payment method
     * @param header Http请求头 Http request headers
     * @return 可用支付方式请求结果 Available payment method request results
     */
    @Headers(value = {"Content-Type:application/json"})
    @POST("apiv1/wallet/paymentMethodList")
    @NotNull
    LiveData<BaseResponse<PaymentMethodRes>> getPaymentMethodList(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull PaymentMethodParam param);

    /**
     * 充值查询资源价格 Recharge query resource price
     * @param header Http请求头 Http request headers
     * @param rechargeParam 充值查询资源价格参数 Recharge query resource price parameters
     * @return 充值查询资源价格 Recharge query resource price
     */
    @Headers(value = {"Content-Type:application/json"})
    @POST("apiv1/fee/queryResourcePrice")
    @NotNull
    LiveData<BaseResponse<QueryResourceRes>> queryRechargeResourcePrice(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull RechargeParam rechargeParam);
}
