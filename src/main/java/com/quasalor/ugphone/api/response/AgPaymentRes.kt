/*
 * Gson-parsed payment reply carrying an amount id, a channel string and a nested PayInfo, each
 * possibly null.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class AgPaymentRes(
    @SerializedName("amount_id")
    val amountId:String?,
    @SerializedName("pay_channel")
    val payChannel:String?,
    @SerializedName("pay_info")
    val payInfo:PayInfo?
)
