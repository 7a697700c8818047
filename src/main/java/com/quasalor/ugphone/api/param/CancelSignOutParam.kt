/*
 * Wraps a single nullable cancel_id string in a parameter data class.
 */
package com.quasalor.ugphone.api.param

data class CancelSignOutParam(
    val cancel_id: String?
)
