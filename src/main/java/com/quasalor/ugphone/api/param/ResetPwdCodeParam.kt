/*
 * Wraps a single mutable code string that can be reassigned after construction.
 */
package com.quasalor.ugphone.api.param

data class ResetPwdCodeParam(
    var code: String
)
