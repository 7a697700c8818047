/*
 * Holds one device record parsed by Gson; every field is nullable, so a key missing from the JSON
 * leaves it null.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class AgDeviceItem(
    @SerializedName("service_id")
    val service_id:String?,
    @SerializedName("device_id")
    val device_id:String?,
    @SerializedName("status_str")
    val status_str:String?,
    @SerializedName("is_expire")
    val is_expire:Int?,
)
