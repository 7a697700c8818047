/*
 * Pairs two nullable ids; both must be passed, by position or name, though null is allowed.
 */
package com.quasalor.ugphone.api.param

data class RechargeResourceParam(
        var temp_id: String?,
        var price_id: String?,
)
