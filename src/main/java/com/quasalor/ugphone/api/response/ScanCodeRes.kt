/*
 * Groups a nullable StrRes with nullable login_area and client_ip strings.
 */
package com.quasalor.ugphone.api.response

data class ScanCodeRes(
    val str: StrRes?,
    val login_area: String?,
    val client_ip: String?,
)
