/*
 * Carries an order id plus a mutable r_a_c value that defaults to 1 when omitted.
 */
package com.quasalor.ugphone.api.param

data class InstantOrderStatusProcessParam(
    val order_id: String,
    var r_a_c: Int = 1
)
