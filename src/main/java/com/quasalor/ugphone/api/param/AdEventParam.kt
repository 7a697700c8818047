/*
 * Describes an ad event; only install_permission can be reassigned, and it defaults to null when
 * omitted.
 */
package com.quasalor.ugphone.api.param

data class AdEventParam(
    val ad_request_id: String?,
    val page_id: String?,
    val record_type: Int,
    val ad_show_duration: Int?, //广告展示时长
    val game_id:Int?, //游戏id
    var install_permission: Int? = null,
)
