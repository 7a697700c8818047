/*
 * Carries nullable temp_id and price_id, and price defaults to null when omitted.
 */
package com.quasalor.ugphone.api.param

data class SelfRechargeResourceParam(
    var temp_id: String?,
    var price_id: String?,
    var price: Double? = null
)
