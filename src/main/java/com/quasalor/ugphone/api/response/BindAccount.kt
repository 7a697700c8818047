/*
 * Holds two nullable strings, str1 and str2, and adds no behaviour.
 */
package com.quasalor.ugphone.api.response

data class BindAccount(
    val str1: String?,
    val str2: String?,
)
