/*
 * One payment method entry; all properties default to null, so it can be built with no arguments.
 */
package com.quasalor.ugphone.api.response

data class PaymentMethodItem(
    val method: String? = null,
    val pay_channel: String? = null,
    val corner_text: String? = null,
    val support: List<PaymentSupportItem>? = null,
    val price_list: List<PriceItem>? = null
)
