/*
 * Describes one diamond option with points and a time string, which are non-null, and a nullable
 * period and unit. Each field is bound by @SerializedName to its same-named key.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class DiamondItem(
    /**
     * 开播用时
     */
    @SerializedName("period_time")
    var period_time: Long?,
    /**
     * 单位
     */
    @SerializedName("unit")
    var unit: String?,
    /**
     * 钻石
     */
    @SerializedName("points")
    var points: Long,
    /**
     * 时长
     */
    @SerializedName("time_str")
    var time_str: String
)
