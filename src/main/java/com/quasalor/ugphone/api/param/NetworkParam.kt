/*
 * Pairs a required config id with a required service id, neither of which may be null.
 */
package com.quasalor.ugphone.api.param

data class NetworkParam(
    val config_id: String,
    val service_id: String
)
