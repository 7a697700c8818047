package com.quasalor.ugphone.api.response

/**
 * Answer of order/waitForPayOrder: the order waiting for payment and its products.
 */
class WaitForPayRes {
    var order_id: String? = null
    /**
     * Gson reads a JSON number into this String too.
     */
    var amount: String? = null
    var list: List<WaitPayItem>? = null
}
