package com.quasalor.ugphone.api.param

//版本号跟版本的忽略
data class NoVersionUpdateParam(
    var ignore_key: String?,
)
