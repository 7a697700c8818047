/*
 * Carries the email, code, auth key and the new password twice, all non-null.
 */
package com.quasalor.ugphone.api.param

data class ResetEmailPassWithCodeParam(
    val auth_key: String,
    val email: String,
    val code: String,
    val password: String,
    val repassword: String
)
