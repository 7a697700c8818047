/*
 * Gson's SerializedName maps snake_case keys onto camelCase properties; each property stays
 * nullable, so a missing key can leave it null.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class PayInfo(
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("support_key")
    val supportKey: String?,
    @SerializedName("method")
    val method: String?,


)
