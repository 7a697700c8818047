package com.quasalor.ugphone.api.response

/**
 * @Description: 系统的响应实体
 */
data class SystemInfoRes(
    val ping_param:PingParam,
    val proxy_switch:Int,
    val bitrate_config:List<BitrateConfigItem>,//比特率设置
    val proxy_free_refresh_time:String?,

    val proxy_free_refresh_time_str:String?,
    val proxy_func_explain:String?,
    val proxy_func_explain_special:String?,
    val change_proxy_str:String?,
    val image_quality:List<BitRateItem>
)
