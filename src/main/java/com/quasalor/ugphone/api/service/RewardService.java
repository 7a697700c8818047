/*
 * Declares Retrofit calls for ad rewards on the single path apiv1/info/adReward. A GET reads
 * reward data and a POST submits an AdRewardParam body. Both return LiveData of BaseResponse and
 * take per-call headers from the caller.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.AdRewardParam;
import com.quasalor.ugphone.api.response.AdRewardRes;
import com.quasalor.ugphone.api.response.BaseResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * In getAdReward, list_type is required, while a null ad_id makes Retrofit omit that query
 * parameter from the URL.
 */
public interface RewardService {
    /**
     * 获取广告奖励 (Get ad reward)
     */
    @GET("apiv1/info/adReward")
    @Headers(value = {"Content-Type:application/json"})
    @NotNull
    LiveData<BaseResponse<AdRewardRes>> getAdReward(@HeaderMap @NotNull Map<String, String> header, @Query("list_type") @NotNull String list_type, @Query("ad_id") @Nullable String ad_id);

    /**
     * 上报广告奖励
     * @param header 请求头 (Request headers)
     * @param param 上报广告奖励参数 (Report ad reward parameters)
     * @return 上报广告奖励结果 (Report ad reward result)
     */
    @POST("apiv1/info/adReward")
    @Headers(value = {"Content-Type:application/json"})
    @NotNull
    LiveData<BaseResponse<Object>> submitAdReward(@HeaderMap @NotNull Map<String, String> header, @Body @NotNull AdRewardParam param);
}
