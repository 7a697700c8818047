/*
 * Wraps a single nullable, mutable service_id string in a parameter data class.
 */
package com.quasalor.ugphone.api.param

data class  CancelSubscriptionParam(
    var service_id: String?
)
