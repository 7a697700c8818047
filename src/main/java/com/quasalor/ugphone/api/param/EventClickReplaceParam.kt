/*
 * Immutable holder of a required behavior type and an optional service id.
 */
package com.quasalor.ugphone.api.param

data class EventClickReplaceParam(val behavior_type: String,val service_id: String?)
