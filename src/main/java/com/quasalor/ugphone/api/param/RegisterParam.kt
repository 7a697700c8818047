package com.quasalor.ugphone.api.param

/**
 * Body of register, phone binding, password reset and invitation-code checks.
 */
class RegisterParam {
    var phone: String? = null
    var area_code: String? = null
    var code: String? = null
    var password: String? = null
    /**
     * The password typed a second time, sent alongside password.
     */
    var repassword: String? = null
    var invitationCode: String? = null
}
