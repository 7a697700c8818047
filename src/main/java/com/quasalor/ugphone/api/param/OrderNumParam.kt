/*
 * Wraps a single order number string that can never be null and stays fixed.
 */
package com.quasalor.ugphone.api.param

data class OrderNumParam(
    val order_num: String
)
