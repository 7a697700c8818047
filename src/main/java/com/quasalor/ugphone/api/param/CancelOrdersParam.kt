package com.quasalor.ugphone.api.param

/**
 * desc   : 取消订单时的参数
 */

data class CancelOrdersParam(
    var order_ids: Array<String>,
    var check: Int
)
