package com.quasalor.ugphone.api.response

/**
 * Answer of device/shareStr: the texts of the share page.
 */
class ShareHintRes {
    /**
     * Either text is null when the server leaves it out.
     */
    var title: String? = null
    var content: String? = null
}
