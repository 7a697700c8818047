package com.quasalor.ugphone.api.param

/**
 * desc   : 预约参数
 */
data class AppointmentParam(
    var appointment_id: String?
)
