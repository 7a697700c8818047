/*
 * Plain data holder for one service or device entry; all ten fields are nullable and all take part
 * in equality.
 */
package com.quasalor.ugphone.ui.bean

data class GoogleOrWalletTab(
    val service_id: String?,
    val device_id: String?,
    val alias_name: String?,
    val expire_time: String?,
    val pay_mode: String?,
    val ttl: String?,
    val network_name: String?,
    val config_name: String?,
    val icon: String?,
    val product_id: String?
)
