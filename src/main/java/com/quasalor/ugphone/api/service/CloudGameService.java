/*
 * Declares cloud-game queue and play endpoints, and all four parse their reply into the same
 * CloudGameRes type.
 */
package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.param.CloudGameStartPlayParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.CloudGameRes;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 底层接口类
 */

public interface CloudGameService {

    /**
     * getGameQueueInfo, quitGameQueue and startCloudGame all send the same CloudGameStartPlayParam
     * body.
     */
    @NotNull
    @POST("apiv1/cloud_game/gameQueueInfo")
    LiveData<BaseResponse<CloudGameRes>> getGameQueueInfo(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull CloudGameStartPlayParam params);

    @NotNull
    @POST("apiv1/cloud_game/quitQueue")
    LiveData<BaseResponse<CloudGameRes>> quitGameQueue(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull CloudGameStartPlayParam params);

    /**
     * The only GET here, sending headers alone.
     */
    @NotNull
    @GET("apiv1/cloud_game/cloudGameList")
    LiveData<BaseResponse<CloudGameRes>> getCloudGameList(@HeaderMap @NotNull Map<String, String> headers);

    @NotNull
    @POST("apiv1/cloud_game/startPlay")
    LiveData<BaseResponse<CloudGameRes>> startCloudGame(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull CloudGameStartPlayParam params);

}
