package com.quasalor.ugphone.api.param

/**
 * Body of user/bindFcmToken.
 */
class FCMTokenParam {
    /**
     * Null until set; by default Gson leaves null fields out.
     */
    var token: String? = null
}
