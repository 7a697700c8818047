/*
 * Pairs a count with a nullable, mutable list of SelectDeviceItem entries.
 */
package com.quasalor.ugphone.api.response

data class SelectDeviceRes(var count: Int, var list: MutableList<SelectDeviceItem>?)
