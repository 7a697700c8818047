/*
 * Holds an order's status-process response, combining plain identifiers with nested objects and
 * lists; every property is nullable, so any of them may be absent.
 */
package com.quasalor.ugphone.api.response

data class OrderStatusProcessRes(
    val btn_str: BtnStr?,
    val customer_service: CustomerService?,
    val bind_account: BindAccount?,
    val order_id: String?,
    val pay_channel: String?,
    val process: List<Process>?,
    val product_id: String?,
    val title: Title?,
    val uuid: String?,
    val resource_type: String?,
    val service_ids: List<String>?,
    val device_allocate_status: Int?,
    val simple_tips: SimpleTips?
)
