package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

/**
 * 检查服务是否存在
 */
data class ExistServiceRes(
    @SerializedName("service_info") val service_info: ServiceInfo? =null,
)
