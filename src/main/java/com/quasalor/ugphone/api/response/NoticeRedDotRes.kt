/*
 * Carries the notice badge count, which stays zero unless it is set.
 */
package com.quasalor.ugphone.api.response

data class NoticeRedDotRes(
    var count: Int = 0
)
