/*
 * Holds a single non-null service id string, read-only after construction.
 */
package com.quasalor.ugphone.api.param

data class ProxyPrams(
    val service_id: String
)
