/*
 * Holds a nullable auth_key, so readers must handle a missing key.
 */
package com.quasalor.ugphone.api.param

data class ResetPwdCodeRes(
    val auth_key: String?
)
