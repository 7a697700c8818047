/*
 * Pairs a support key with a logo, both defaulting to null.
 */
package com.quasalor.ugphone.api.response

data class PaymentSupportItem(
    val support_key: String? = null,
    val logo: String? = null
)
