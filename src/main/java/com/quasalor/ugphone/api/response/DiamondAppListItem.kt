/*
 * Holds one entry of the diamond app list: offer, tracking-link, image, package, points and
 * button-state data. Every field is nullable except is_reward, which defaults to 0 when no value
 * is given.
 */
package com.quasalor.ugphone.api.response

data class DiamondAppListItem(
    var offer_id: String?,
    var offer_name: String?,
    var tracking_link: String?,
    var icons: MutableList<String>?,
    var banners: MutableList<String>?,
    var slogans: MutableList<String>?,
    var package_name: String?,
    var app_name: String?,
    var button_status: Int?,
    var point_desc: String?,
    var points: Int?,
    var err_str: String?,
    var icon_url: String?,
    var icon_b64: String?,
    var is_reward: Int = 0,// 是否有广告
    var ad_request_id: String?,//广告id
    var channel_project_id: Int?,//渠道id
    var channel_id: Int?//聚媒平台id
)
