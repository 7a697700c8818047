/*
 * Holds a named event type code together with its Condition.
 */
package com.quasalor.ugphone.api.response

data class EventTypeRes(
    val name: String?,
    val event_type: Int,
    val condition: Condition
)
