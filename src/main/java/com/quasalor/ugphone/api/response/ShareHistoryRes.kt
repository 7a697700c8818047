/*
 * Share-history response with an optional type, a count and a mutable item list.
 */
package com.quasalor.ugphone.api.response

data class ShareHistoryRes(
    var type: String?,
    var count: Int,
    var list: MutableList<ShareHistoryItem>
)
