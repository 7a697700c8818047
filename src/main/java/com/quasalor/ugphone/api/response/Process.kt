/*
 * A titled step with content and a numeric finish value, all nullable.
 */
package com.quasalor.ugphone.api.response

data class Process(
    val content: String?,
    val finish: Int?,
    val title: String?,
)
