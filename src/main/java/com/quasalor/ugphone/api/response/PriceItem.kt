/*
 * One price entry with an optional rebate and points, where every field defaults to null.
 */
package com.quasalor.ugphone.api.response

data class PriceItem(
    val temp_id: String? = null,
    val price_id: String? = null,
    val price: Double? = null,
    val rebate: Double? = null,
    val rebate_str: String? = null,
    val point: Int? = null,
)
