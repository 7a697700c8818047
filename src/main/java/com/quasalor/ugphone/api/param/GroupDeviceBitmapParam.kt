/*
 * Holds a list of service ids; data class equality compares this array by reference.
 */
package com.quasalor.ugphone.api.param

data class GroupDeviceBitmapParam(val service_ids: Array<String>)
