/*
 * All fields are non-null and required; generated equals and hashCode ignore any state held in
 * EncryptParam.
 */
package com.quasalor.ugphone.api.param

data class RechargeParam(
        var order_type: String,
        var period_time: Int,
        var unit: String,
        var resource_type: String,
        var resource_param: RechargeResourceParam
) : EncryptParam() {
}
