/*
 * SerializedName maps snake_case JSON keys to camelCase properties; count and totalAmount are kept
 * as strings, and every field may be null.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class ProductItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("type_str") val typeStr: String?,
    @SerializedName("count") val count: String?,
    @SerializedName("total_amount") val totalAmount: String?,
    @SerializedName("view_str") val viewStr: String?,
)
