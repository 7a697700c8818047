/*
 * Groups a country code, an amount id and a btn value, each of which may be null.
 */
package com.quasalor.ugphone.api.param

data class InstantPayMethodParam(
    val country_code: String?,
    val amount_id: String?,
    val btn: Int?
)
