package com.quasalor.ugphone.api.response

/**
 * One product of an order that waits for payment.
 */
class WaitPayItem {
    var config_name: String? = null
    var period_time: String? = null
    /**
     * Boxed, so a missing count is null, not 0.
     */
    var count: Int? = null
}
