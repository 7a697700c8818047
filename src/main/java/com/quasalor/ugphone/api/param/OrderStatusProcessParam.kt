/*
 * Holds one non-null order id string, read-only once the object is built.
 */
package com.quasalor.ugphone.api.param

data class OrderStatusProcessParam(
    val order_id: String
)
