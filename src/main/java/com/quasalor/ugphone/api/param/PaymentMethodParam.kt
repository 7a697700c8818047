package com.quasalor.ugphone.api.param

/**
 * 获取更改支付方式
 */
data class PaymentMethodParam(
    val country_code: String,  //国家代码
    val btn: Int?  //改变支付方式
)
