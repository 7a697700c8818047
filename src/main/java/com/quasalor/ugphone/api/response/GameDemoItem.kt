/*
 * Describes one game entry with its ids, logo, play time, status, rank, notice switches, page link
 * and package name; every field is nullable, so callers must handle missing values.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class GameDemoItem(
    val id: Int?,
    @SerializedName("game_name")
    val gameName: String?,
    val cloud_game_id: String?,
    val logo: String?,
    val play_time: Int?,
    val status: Int?,
    val page_id: String?,
    val auto_download: Int?,
    val rank: Int?,
    val download_notice_switch: Int?,
    val tomorrow_login_notice: Int?,
    val ad_request_id: String?,
    val page_url: String?,
    var startPlayBtn: String?,
    var package_name: String?,//包名
    val channel_project_id: Int?,
    val uggame_game_id: String?,
)
