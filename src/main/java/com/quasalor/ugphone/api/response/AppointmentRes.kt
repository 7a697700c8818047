/*
 * Holds an appointment result where only first_appointment is required and appointment_id defaults
 * to null.
 */
package com.quasalor.ugphone.api.response

data class AppointmentRes(
    val appointment_id: String? = null,
    val first_appointment: Int
)
