/*
 * Plain response data with every field nullable, so a reader must handle any part that is missing,
 * including the list of GameDemoItem entries.
 */
package com.quasalor.ugphone.api.response

data class CloudGameRes(
    val str: StrDTA?,
    val list: List<GameDemoItem>?,
    val h5_play_url:String? //h5试玩链接
) {

    /**
     * Nested holder for optional text values, each of which may be null.
     */
    data class StrDTA(
        val title:String?,
        val start_to_play: String?,
        val notice: String?,
        val start_queue: String?,
        val quit_queue: String?,
        val queue_member: String?,
        val game_detail: String?
    )
}
