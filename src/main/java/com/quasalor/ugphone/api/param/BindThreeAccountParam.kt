package com.quasalor.ugphone.api.param

/**
 * desc   : 第三方账号绑定参数
 */

data class BindThreeAccountParam(
    val account_type: String?,
    val credential: String?,
    val access_token: String?
)
