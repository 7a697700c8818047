/*
 * Declares a GET that fetches network-detection node data and a POST that reports the results,
 * both under apiv1/info.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.NodeRes;
import com.quasalor.ugphone.ui.bean.ReportParam;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 底层接口类
 */

public interface CheckNetworkService {
    @GET("apiv1/info/networkDetection")
    LiveData<BaseResponse<NodeRes>> getNetworkDetection(@HeaderMap Map<String, String> headers);

    /**
     * The body type comes from the ui.bean package, not from api.param like the parameters of the
     * other services.
     */
    @Headers("Content-Type:application/json")
    @POST("apiv1/info/networkDetectionReport")
    LiveData<BaseResponse<Object>> reportNetworkDetection(@HeaderMap Map<String, String> headers, @Body ReportParam params);
}
