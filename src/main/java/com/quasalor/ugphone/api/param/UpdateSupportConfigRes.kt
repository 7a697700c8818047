/*
 * Response wrapper whose JSON "list" field holds configuration items, or null when it is absent.
 */
package com.quasalor.ugphone.api.param

import com.google.gson.annotations.SerializedName

data class UpdateSupportConfigRes(
    @SerializedName("list")
    val list: List<UpdateSupportConfigItem>? = null,
)
