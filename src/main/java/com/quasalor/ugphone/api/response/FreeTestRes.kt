package com.quasalor.ugphone.api.response

/**
 * Answer of fee/getFreeDevice: whether a free trial device was granted, and which.
 */
class FreeTestRes {
    /**
     * A boxed Int, so a missing status is null, not 0.
     */
    var status: Int? = null
    var service_id: String? = null
    var msg: String? = null
}
