/*
 * Immutable value pairing a code string with its code_type string.
 */
package com.quasalor.ugphone.api.param

data class VerifyStep1Param(
    val code: String, // 验证码
    val code_type: String
)
