/*
 * Pairs an optional text with an optional URL, both mutable and nullable.
 */
package com.quasalor.ugphone.api.response

data class BuyGuideItem(
    var str: String?,
    var url: String?
)
