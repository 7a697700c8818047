package com.quasalor.ugphone.api.param

import com.google.gson.annotations.SerializedName

/**
 * 支持配置
 */
data class SupportConfigRes(
    @SerializedName("android_version")
    val androidVersionList: List<AndroidVersionConfig>? = null
)
