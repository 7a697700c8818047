/*
 * One share-history record filled from JSON; Gson reads deviceName from the alias_name key, and
 * other keys match property names.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class ShareHistoryItem(
    @SerializedName("alias_name")
    var deviceName: String,
    var service_id: String,
    var device_id: String,
    var client_id: Long,
    var share_client_id: Long,
    var status: Int,
    var create_time: String?,
    var end_time: String?,
    var tran_str: TranStr,
    var isMeShare: Boolean
)
