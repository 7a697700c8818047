package com.quasalor.ugphone.api.param

/**
 * 修改密码参数
 */
data class ResetPwdParam(

    //旧密码
    var old_password: String?,

    //新密码
    var password: String,

    //重复密码
    var repassword: String,

    //秘钥
    var auth_key: String?


)
