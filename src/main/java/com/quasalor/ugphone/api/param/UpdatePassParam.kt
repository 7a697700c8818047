package com.quasalor.ugphone.api.param

/**
 * Body of user/updateUserPassword: the old password to check (POST) or the new one twice (PUT).
 */
class UpdatePassParam {
    /**
     * Only the POST check sets this; the PUT sends password and repassword.
     */
    var old_password: String? = null
    var password: String? = null
    var repassword: String? = null
}
