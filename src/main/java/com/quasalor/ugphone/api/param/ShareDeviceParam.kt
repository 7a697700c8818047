/*
 * Holds service_ids, action_type, period_time and client_ids, and each of them is nullable and
 * mutable.
 */
package com.quasalor.ugphone.api.param

data class ShareDeviceParam(
    var service_ids: Array<String>?,
    var action_type: String?,
    var period_time: Long?,
    var client_ids: Array<String>?
)
