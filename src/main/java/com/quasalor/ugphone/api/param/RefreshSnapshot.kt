/*
 * Groups three read-only nullable strings, compared by value through the generated equals.
 */
package com.quasalor.ugphone.api.param

data class RefreshSnapshot(
        val device_id: String?,
        val service_id: String?,
        val snapshot: String?
)
