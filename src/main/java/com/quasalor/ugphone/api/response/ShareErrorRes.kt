package com.quasalor.ugphone.api.response

/**
 * Data of a failed device/shareDevice: the client ids and device names that were rejected.
 */
class ShareErrorRes {
    /**
     * The two lists are filled separately; either is null when absent.
     */
    var invalid_client_id: List<String>? = null
    var invalid_alias_name: List<String>? = null
}
