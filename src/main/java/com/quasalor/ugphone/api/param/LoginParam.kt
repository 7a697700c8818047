package com.quasalor.ugphone.api.param

/**
 * Body of login/loginV2 (and login/checkEmail): account + password, area code + phone + password,
 * or area code + phone + code. Fields left null are not sent.
 */
class LoginParam() {
    var account: String? = null
    var password: String? = null
    var area_code: String? = null
    var phone: String? = null
    var code: String? = null

    constructor(account: String?, password: String?) : this() {
        this.account = account
        this.password = password
    }

    /**
     * Two Strings mean account login and three mean phone plus password; for code login, code is
     * set by hand.
     */
    constructor(area_code: String?, phone: String?, password: String?) : this() {
        this.area_code = area_code
        this.phone = phone
        this.password = password
    }
}
