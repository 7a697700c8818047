/*
 * Declares two GETs under apiv1/login that send only headers, fetch support URLs and parse them
 * into different response types.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.CustomerServiceUrlRes;
import com.quasalor.ugphone.api.response.NewCustomerServiceRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * 底层接口类
 */

public interface CustomerService {

    @NotNull
    @GET("apiv1/login/customerServiceUrl")
    LiveData<BaseResponse<CustomerServiceUrlRes>> getCustomerServiceUrl(@HeaderMap @NotNull Map<String, String> headers);

    /**
     * Uses a separate path from getCustomerServiceUrl and parses the reply into
     * NewCustomerServiceRes rather than CustomerServiceUrlRes.
     */
    @NotNull
    @GET("apiv1/login/newCustomerServiceUrl")
    LiveData<BaseResponse<NewCustomerServiceRes>> getNewCustomerServiceUrl(@HeaderMap @NotNull Map<String, String> headers);

}
