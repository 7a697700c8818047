/*
 * Holds a recharge order's fields plus a nested resource parameter, and inherits from
 * EncryptParam.
 */
package com.quasalor.ugphone.api.param

data class SelfRechargeParam(
    var order_type: String,
    var period_time: Int,
    var unit: String,
    var resource_type: String,
    var resource_param: SelfRechargeResourceParam
) : EncryptParam()
