/*
 * Holds four nullable strings: two Base64 image fields, a secretKey and a token.
 */
package com.quasalor.ugphone.api.response

data class CaptchaRes(
    var originalImageBase64: String?,
    var jigsawImageBase64: String?,
    var secretKey: String?,
    var token: String?
)
