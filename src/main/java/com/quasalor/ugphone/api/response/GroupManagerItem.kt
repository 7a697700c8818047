/*
 * Holds one group's nullable id and name, plus its device count.
 */
package com.quasalor.ugphone.api.response

data class GroupManagerItem(
    var group_id: String?,
    var group_name: String?,
    var device_count: Int
)
