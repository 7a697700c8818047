package com.quasalor.ugphone.api.param

import com.google.gson.annotations.SerializedName

/**
 * desc   : 配置参数
 */
data class AndroidVersionConfig(
    @SerializedName("config_id")
    val config_id: String? = null,
    @SerializedName("name")
    val name : String? = null,
)
