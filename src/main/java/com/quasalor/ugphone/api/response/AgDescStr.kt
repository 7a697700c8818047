/*
 * Decodes the str object nested in both AgCodeDescRes and AgDescRes, holding one optional string
 * per JSON key, with each key mapped to its same-named property through SerializedName.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

/**
 * Some keys here, such as allocate_start_time, issued and unissued, also appear at the top level
 * of AgDescRes, where they are decoded into separate properties.
 */
data class AgDescStr(
    @SerializedName("refresh")
    val refresh: String?,
    @SerializedName("copy")
    val copy: String?,
    @SerializedName("export_txt")
    val export_txt: String?,
    @SerializedName("cloud_phone_list")
    val cloud_phone_list: String?,
    @SerializedName("allocate_start_time")
    val allocate_start_time: String?,
    @SerializedName("allocate_end_time")
    val allocate_end_time: String?,
    @SerializedName("shall_issue")
    val shall_issue: String?,
    @SerializedName("issued")
    val issued: String?,
    @SerializedName("unissued")
    val unissued: String?,
    @SerializedName("not_expired")
    val not_expired: String?,
    @SerializedName("all")
    val all: String?,
    @SerializedName("exchange_code")
    val exchange_code: String?,
    @SerializedName("script_code")
    val script_code: String?
) {
}
