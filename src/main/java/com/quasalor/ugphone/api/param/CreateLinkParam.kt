package com.quasalor.ugphone.api.param

import com.google.gson.annotations.JsonAdapter
import com.quasalor.ugphone.utils.RawJsonAdapter

/**
 * for create link.
 */
data class CreateLinkParam(
    /**
     * offer信息  json固定字段 rawJsonAdapter 必须指定  不然不能转化成对象  
     */
    @JsonAdapter(RawJsonAdapter::class)
    var offer:String?,
    var max_size:Int?,
    var bitrate:Int?,
    var framerate:Int?,
    var iframe_interval:Int?,
    // 视频流方向 0竖屏  1横屏  2自动跟随
    var direction:Int?,
    var service_id:String?,
    //可以不填
    var action_type:String?,
    //是否使用 h265 编码，默认为 0 使用 h264 编码
    var use_h265:Int? = 0

)
