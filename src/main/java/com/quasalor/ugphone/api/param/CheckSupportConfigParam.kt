/*
 * Pairs a nullable service_id with an Int check that defaults to 1.
 */
package com.quasalor.ugphone.api.param

data class CheckSupportConfigParam(
    val service_id: String?,
    val check: Int = 1,
    )
