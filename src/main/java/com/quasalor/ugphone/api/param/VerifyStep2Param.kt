/*
 * Immutable value holding a required step_key and an optional secret_key, which defaults to null.
 */
package com.quasalor.ugphone.api.param

data class VerifyStep2Param(
    val step_key: String,
    val secret_key: String? = null
)
