/*
 * Request body carrying only the type of a user behavior event.
 */
package com.quasalor.ugphone.api.param

data class UserEventUpdateParam(val behavior_type: String)
