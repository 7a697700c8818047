package com.quasalor.ugphone.api.param

/**
 * 更换设备
 */
data class ReplaceDeviceParam(
        val service_id: String?,
        val amount_id: String?
)
