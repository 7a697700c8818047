/*
 * Holds one mutable bit-rate option for Gson, with numeric fields defaulting to zero.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the defaults property from the JSON key default.
 */
data class BitRateItem(
    var id: String? = null,
    var name: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var bitrate: Int = 0,
    var fps: Int = 0,
    var is_auto: Int = 0,

    @SerializedName("default")
    var defaults: Int = 0

)
