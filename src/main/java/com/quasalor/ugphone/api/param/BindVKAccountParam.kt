package com.quasalor.ugphone.api.param

/**
 * desc   : vk 登录绑定参数
 */
data class BindVKAccountParam(
    val account_type: String?,
    val token: String?,
    val idToken: String?,
    val userId: String?,
    val expireTime : String?
)
