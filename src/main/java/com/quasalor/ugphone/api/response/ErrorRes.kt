/*
 * Carries an error message and an integer notice value, both non-null.
 */
package com.quasalor.ugphone.api.response

data class ErrorRes(
    val err_str: String,
    val notice: Int,
)
