/*
 * Immutable value pairing an integer code with a service_id string.
 */
package com.quasalor.ugphone.api.param

data class VideoCodeParam(
    val code: Int,
    val service_id: String // 服务ID
)
