/*
 * Groups eighteen nullable strings for the redeem screen as a plain data class with value equality
 * and copy; unlike RedeemExchangeStr it is not Parcelable.
 */
package com.quasalor.ugphone.api.response

/**
 * The name return_ ends in an underscore because return is a reserved word in Kotlin.
 */
data class RedeemStr(
    val redeem_code: String?,
    val extend_time: String?,
    val new_device: String?,
    val select_device: String?,
    val select_renew_device: String?,
    val non_select_device: String?,
    val input_redeem_code: String?,
    val gain: String?,
    val view_exchange_rule: String?,
    val instructions: String?,
    val exchange_rule: String?,
    val redeem_code_cannot_empty: String?,
    val inventory_shortage: String?,
    val invalid_code: String?,
    val go_view: String?,
    val return_: String?,
    val extend_time_btn: String?,
    val non_extend_time_device: String?

)
