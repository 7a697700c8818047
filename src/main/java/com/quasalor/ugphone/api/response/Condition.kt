/*
 * Plain data class of five required Int values, compared by value in equals.
 */
package com.quasalor.ugphone.api.response

data class Condition(
    val after_flow_start_sec: Int,
    val report_count: Int,
    val interval: Int,
    val periodic_rereport: Int,
    val periodic_report_interval: Int
)
