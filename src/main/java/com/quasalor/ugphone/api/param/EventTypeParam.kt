/*
 * @JvmOverloads gives Java callers a one-argument constructor, in which service_id defaults to
 * null.
 */
package com.quasalor.ugphone.api.param

data class EventTypeParam @JvmOverloads constructor(val event_type: Int, val service_id: String? = null)
