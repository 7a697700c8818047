/*
 * Three nullable tip texts for device allocation and renewal outcomes.
 */
package com.quasalor.ugphone.api.response

data class SimpleTips(
    val allocate_success: String?,
    val device_allocating: String?,
    val renew_success: String?
)
