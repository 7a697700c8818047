/*
 * Five nullable strings read from JSON, including a title, game name and button text.
 */
package com.quasalor.ugphone.api.response

data class StrData(
    val title: String?,
    val game_name: String?,
    val reward_type: String?,
    val select_device: String?,
    val btn: String?
)
