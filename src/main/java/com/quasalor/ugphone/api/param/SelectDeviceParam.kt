/*
 * Holds a nullable group_id plus required page and limit integers, all mutable.
 */
package com.quasalor.ugphone.api.param

data class SelectDeviceParam(
    var group_id: String?,
    var page:Int,
    var limit:Int
)
