package com.quasalor.ugphone.api.service;

import androidx.lifecycle.LiveData;

import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.RoomItemResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * 机房 (Room)
 */
public interface RoomService {
    /**
     * 获取机房列表 (Get room list)
     * @param header 请求头 (Request headers)
     * @return 机房列表 (Room list)
     */
    @GET("apiv1/info/idcList")
    LiveData<BaseResponse<List<RoomItemResponse>>> getRoomList(@HeaderMap Map<String, String> header);
}
