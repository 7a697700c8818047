/*
 * Wraps a single read-only service_id string, which can never be null.
 */
package com.quasalor.ugphone.api.param

data class ServiceIdParam(
    val service_id: String
)
