/*
 * Holds one agreement order as Gson reads it from JSON, with snake_case keys mapped to camelCase
 * properties through SerializedName.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

/**
 * Amounts and times are kept as unparsed strings, while status and payment mode are integers, with
 * orderStatusStr carrying the status text beside its number.
 */
data class AgOrderInfo(
    @SerializedName("order_num")
    val orderNum: String?,

    @SerializedName("order_status")
    val orderStatus: Int?,

    @SerializedName("order_status_str")
    val orderStatusStr: String?,

    @SerializedName("order_name")
    val orderName: String?,

    @SerializedName("payment_mode")
    val paymentMode: Int?,

    @SerializedName("create_time")
    val createTime: String?,

    @SerializedName("pay_time")
    val payTime: String?,

    @SerializedName("total_amount")
    val totalAmount: String?,

    @SerializedName("total_amount_discount")
    val totalAmountDiscount: String?,

    @SerializedName("total_amount_diff")
    val totalAmountDiff: String?
)
