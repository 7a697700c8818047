/*
 * Pairs a mutable, nullable switch with a read-only, nullable record type.
 */
package com.quasalor.ugphone.api.response

data class InstallAllowItem(
    var switch: Int?,
    val record_type: Int?,
)
