/*
 * Holds a fixed access key and secret, plus two nullable ids that can be reassigned after
 * construction.
 */
package com.quasalor.ugphone.api.param

data class AdData(
    val access_key: String, val access_secret: String,
    var ad_request_id: String?,
    var android_client_id: String?
)
