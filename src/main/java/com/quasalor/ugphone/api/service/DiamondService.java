/*
 * Declares two fee lookups that return LiveData: renewal periods priced in points, and resource
 * prices. InstantRechargeService also posts to the same price path, but with a different body
 * class.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.DiamondParam;
import com.quasalor.ugphone.api.param.QueryResourceParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DiamondRes;
import com.quasalor.ugphone.api.response.QueryResourceRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface DiamondService {

    /**
     * Lists the periods a device can be extended by for points; DiamondParam carries the target.
     */
    @POST("apiv1/fee/renewPeriodTimeByPoints")
    LiveData<BaseResponse<DiamondRes>> getRenewPeriodTimeByPoints(@HeaderMap Map<String, String> headers, @Body DiamondParam param);

    /**
     * Shares its path and its QueryResourceRes result with
     * InstantRechargeService.querySelfRechargePrice, but sends a QueryResourceParam body instead.
     */
    @POST("apiv1/fee/queryResourcePrice")
    LiveData<BaseResponse<QueryResourceRes>> queryResourcePrice(@HeaderMap Map<String, String> headers, @Body QueryResourceParam param);
}
