/*
 * Only extra_param is non-null, so callers must supply a string even when no extras exist.
 */
package com.quasalor.ugphone.api.param

data class EventUpdateParam(
    val event_type: Int,
    val device_id: String?,
    val service_id: String?,
    val extra_param: String
)
