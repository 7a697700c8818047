package com.quasalor.ugphone.api.param

/**
 * desc   : 绑定邮箱参数
 */

data class BindEmailParam(
    var code: String,
    var email: String
)
