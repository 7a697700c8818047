/*
 * Holds two nullable Int fields, so either may be left unset as null.
 */
package com.quasalor.ugphone.api.param

data class InstallAllowUpdateParam(
    val record_type: Int?,
    val result: Int?
)
