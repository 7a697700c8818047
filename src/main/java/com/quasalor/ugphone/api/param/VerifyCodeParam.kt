/*
 * Request body pairing an exchange key with a step key.
 */
package com.quasalor.ugphone.api.param

data class VerifyCodeParam(
    val exchange_key: String,
    val step_key: String
)
