/*
 * Mutable option: name, label and api_uri are required, but device_count may be null.
 */
package com.quasalor.ugphone.api.response

/**
 * 设备分组
 */
data class DeviceGroupItem(
    var option_name: String,
    var option_label: String,
    var api_uri: String,
    var param: ParamDTO,
    var device_count: Int?
){
    /**
     * Both fields are nullable vars and can be changed after creation.
     */
    data class ParamDTO(
        var group_id:String?,
        var share:Int?
    )
}
