package com.quasalor.ugphone.api.response

/**
 * 实体类：用于接收来自RSender的参数
 */
data class RSenderRes(
    val addr: String,
    val key_hex: String,
    val use_h265: Boolean
)
