package com.quasalor.ugphone.api.response

/**
 * Answer of login/visitorLogin: the visitor account and its credentials.
 */
class VisitorLoginRes {
    var login_id: String? = null
    /**
     * A Long, so ids beyond the Int range still parse.
     */
    var visitor_id: Long? = null
    var access_token: String? = null
    var access_key: String? = null
    var access_secret: String? = null
}
