/*
 * Wraps one required integer ad type as a parameter object.
 */
package com.quasalor.ugphone.api.param

data class AdParam(
    val ad_type: Int
)
