/*
 * Holds page, limit and order id, all optional and null by default; @JvmOverloads lets Java
 * callers drop trailing arguments.
 */
package com.quasalor.ugphone.api.param

data class OrdersParam @JvmOverloads constructor(
    var page: String? = null,
    var limit: String? = null,
    var order_id: String? = null
)
