package com.quasalor.ugphone.api.param

/**
 * EncryptParam类是一个用于传输数据的基类，它封装了基本的请求参数。
 * 此类可作为请求参数类的父类，提供一些通用的属性。
 * @property secret_pkey 密钥参数。
 * @property sign 用于数据校验的签名。
 * @property timestamp 请求的时间戳。
 * @property nonce 随机字符串。
 */
open class EncryptParam(
    var secret_pkey: String? = null,
    var sign: String? = null,
    var timestamp: Long? = null,
    var nonce: String? = null
)
