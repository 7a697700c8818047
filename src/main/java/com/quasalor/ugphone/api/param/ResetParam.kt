/*
 * Holds fields for a phone-based reset; each is nullable, so null may be passed for any of them.
 */
package com.quasalor.ugphone.api.param

data class ResetParam(
    val area_code: String?,
    val phone: String?,
    val secret_key: String?,
    val req_id: String?,
    val code: String?,
    val password: String?,
    val repassword: String?
)
