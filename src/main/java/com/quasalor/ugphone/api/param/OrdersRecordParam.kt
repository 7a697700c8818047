package com.quasalor.ugphone.api.param

// 获取订单列表
data class OrdersRecordParam @JvmOverloads constructor(
    var page: String? = null,
    var limit: String? = null,
    var tab: String? = null
)
