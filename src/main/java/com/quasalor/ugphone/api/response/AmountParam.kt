/*
 * Holds the order parameters of a price response, and every field is nullable.
 */
package com.quasalor.ugphone.api.response

data class AmountParam(
    val resource_type: String?,
    val order_type: String?,
    val product_type: String?,
    val count: Int?,
    val unit: String?,
    val gift_day: Int?
)
