/*
 * Holds a captcha check's type, token and point JSON, each nullable.
 */
package com.quasalor.ugphone.api.param

data class CheckCaptchaParam (
    var captchaType: String?,
    var token: String?,
    var pointJson: String?
)
