package com.quasalor.ugphone.api.param

/**
 * desc   : 验证码参数
 */
data class CaptchaParam(
    var captchaType: String
)
