/*
 * Holds a mutable array of service_id strings, and the whole array may be null.
 */
package com.quasalor.ugphone.api.param

data class ServiceIdsParam(
    var service_ids: Array<String>?
)
