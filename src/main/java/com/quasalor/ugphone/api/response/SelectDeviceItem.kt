/*
 * Describes one device entry, with every field non-null and reassignable.
 */
package com.quasalor.ugphone.api.response

data class SelectDeviceItem(
        var service_id: String,
        var alias_name: String,
        var snapshot: String,
        var network_name: String,
        var config_name: String,
        var android_version: String,
        var group_id: String,
        var group_name: String,
        var is_select: Int
)
