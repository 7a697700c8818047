package com.quasalor.ugphone.api.param

/**
 * Body of a verification-code request: type is the channel ("sms" or "email"), code_type the
 * purpose ("register", "forget-pw", "reset-pw", ...), secret_key the captcha answer.
 */
class SendCodeParam {
    /**
     * type picks the channel: phone and area_code go with "sms", email with "email".
     */
    var type: String? = null
    var code_type: String? = null
    var phone: String? = null
    var email: String? = null
    var area_code: String? = null
    var secret_key: String? = null
    var req_id: String? = null
}
