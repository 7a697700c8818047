package com.quasalor.ugphone.api.param

/**
 * Body of login/googleLogin: the Google ID token credential.
 */
class GoogleLoginParam {
    /**
     * The ID token string; null until it is set.
     */
    var credential: String? = null
}
