package com.quasalor.ugphone.api.param

/**
 * Body of the payment callback (openapi/payback/alipay): the order that was paid.
 */
class PayCallBackParam {
    /**
     * Null until set; the order that is reported as paid.
     */
    var order_id: String? = null
}
