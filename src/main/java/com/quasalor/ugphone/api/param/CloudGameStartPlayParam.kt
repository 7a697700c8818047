/*
 * Holds a required Int game_id plus a nullable ad_request_id string.
 */
package com.quasalor.ugphone.api.param

data class  CloudGameStartPlayParam (
    var game_id: Int,
    var ad_request_id: String?
)
