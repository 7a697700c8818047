/*
 * Declares the payment calls, all returning LiveData: submitting a payment, listing payment
 * methods, and pricing a self recharge. The price path is the one
 * DiamondService.queryResourcePrice uses, but the body is a SelfRechargeParam.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.InstantPayMethodParam;
import com.quasalor.ugphone.api.param.PayParam;
import com.quasalor.ugphone.api.param.SelfRechargeParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.PayRes;
import com.quasalor.ugphone.api.response.PaymentMethodRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface InstantRechargeService {

    @POST("apiv1/fee/payment")
    LiveData<BaseResponse<PayRes>> submitPayment(@HeaderMap Map<String, String> headers, @Body PayParam param);

    /**
     * This method and querySelfRechargePrice set a JSON Content-Type, while submitPayment leaves
     * the media type to the body converter.
     */
    @Headers("Content-Type:application/json")
    @POST("apiv1/wallet/paymentMethodList")
    LiveData<BaseResponse<PaymentMethodRes>> getPaymentMethods(@HeaderMap Map<String, String> headers, @Body InstantPayMethodParam param);


    @Headers("Content-Type:application/json")
    @POST("apiv1/fee/queryResourcePrice")
    LiveData<BaseResponse<QueryResourceRes>> querySelfRechargePrice(@HeaderMap Map<String, String> headers, @Body SelfRechargeParam param);

}
