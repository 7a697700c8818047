/*
 * Immutable holder for four event fields; is_play_complete is carried as an Int.
 */
package com.quasalor.ugphone.api.param

data class H5AdEventUpdateParam(
    val behavior_type: String,
    val content_id: String,
    val referer_url: String,
    val is_play_complete: Int
)
