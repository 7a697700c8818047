/*
 * Holds a single mutable keyword string that may be null.
 */
package com.quasalor.ugphone.api.param

data class SubDeviceListParam(
    var keyword: String?
)
