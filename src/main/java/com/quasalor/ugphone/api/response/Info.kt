package com.quasalor.ugphone.api.response

/**
 * 推送数据
 */
data class Info(
    var service_ids: Array<String>? = null,
    var device_ids: List<String>? = null,
    var notice_type: String? = null,
    var notice_id: String? = null,
    var config_id: String? = null,
    var network_id: String? = null,
    /*
     * 点击通知跳转链接
     */
    var redirect_url: String? = null
)
