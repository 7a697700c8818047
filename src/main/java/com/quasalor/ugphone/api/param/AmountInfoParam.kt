/*
 * Pairs an amount id with an optional country code, which is null when omitted.
 */
package com.quasalor.ugphone.api.param

data class AmountInfoParam(
    val amount_id: String,
    val country_code: String? = null
)
