/*
 * Ping settings held as three required, non-nullable Int properties with no defaults.
 */
package com.quasalor.ugphone.api.response

data class PingParam(
    val request_times: Int,
    val reply_time: Int,
    val interval: Int
)
