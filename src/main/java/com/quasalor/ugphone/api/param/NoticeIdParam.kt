/*
 * Carries one notice id, which may be left null since the type is nullable.
 */
package com.quasalor.ugphone.api.param

data class NoticeIdParam(
    var notice_id: Int?,
)
