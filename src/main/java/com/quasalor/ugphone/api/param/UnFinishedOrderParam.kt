/*
 * Request body giving a page, a page size and optional order ids.
 */
package com.quasalor.ugphone.api.param

data class UnFinishedOrderParam(
    var page: String,
    var limit: String,
    var order_ids: Array<String?>?
)
