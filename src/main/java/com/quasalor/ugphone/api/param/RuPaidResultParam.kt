/*
 * Pairs required invoice and product ids with a nullable supplementary integer.
 */
package com.quasalor.ugphone.api.param

data class RuPaidResultParam(
    val invoice_id: String,
    val product_id: String,
    val supplementary: Int?
)
