/*
 * Seven mutable nullable fields; only use_h265 has a default, 0, so only it may be omitted.
 */
package com.quasalor.ugphone.api.param

data class R_SenderParam(
        var max_size: Int?,
        var bitrate: Int?,
        var framerate: Int?,
        var iframe_interval: Int?,
        var service_id: String?,
        var action_type: String?,
        var use_h265: Int? = 0
)
