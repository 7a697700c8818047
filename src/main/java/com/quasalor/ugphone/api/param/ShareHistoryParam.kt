/*
 * Carries a required type string, with page and limit as nullable strings.
 */
package com.quasalor.ugphone.api.param

data class ShareHistoryParam(
    var type: String,
    var page: String?,
    var limit: String?
)
