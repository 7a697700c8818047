/*
 * Plain data class of three nullable strings; check each one before use.
 */
package com.quasalor.ugphone.api.response

data class CustomerService(
    val link: String?,
    val str1: String?,
    val str2: String?
)
