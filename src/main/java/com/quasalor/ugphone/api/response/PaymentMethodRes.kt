/*
 * Wraps the list of payment methods, which defaults to null when omitted.
 */
package com.quasalor.ugphone.api.response

data class PaymentMethodRes(
    val list: List<PaymentMethodItem>? = null
)
