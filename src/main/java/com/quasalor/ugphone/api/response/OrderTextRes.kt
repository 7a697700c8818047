/*
 * Holds one order record as read-only values, where every amount, time and status is a nullable
 * string and the label-style fields are nullable string-to-string maps, so any parsing, arithmetic
 * or null handling falls to the code that reads them.
 */
package com.quasalor.ugphone.api.response

/**
 * As a data class, its equals, hashCode, toString and copy cover all thirty-five constructor
 * properties, so two instances are equal only when every string matches and every map holds the
 * same entries.
 */
data class OrderTextRes(
    public val order_record: String?,
    public val order_id: String?,
    public val product_name: String?,
    public val cloudphone_config: String?,
    public val create_time: String?,
    public val pay_time: String?,
    public val ori_order_amount: String?,
    public val order_amount: String?,
    public val recharge_amount: String?,
    public val refund_amount: String?,
    public val coupon_amount: String?,
    public val point_amount: String?,
    public val pay_channel: String?,
    public val order_type: String?,
    public val order_status: String?, //订单状态
    public val device_allocate_status: String?,
    public val view_more: String?,
    public val close_detail: String?,
    public val payment_time_left: String?,
    public val refund_time: String?,
    public val arrival_time: String?,
    public val refund_platform: String?,
    public val third_order_id: String?,
    public val rebate_amount: String?,
    public val repayment_amount: String?,
    public val repayment_time: String?,
    public val tab: Map<String, String>?,
    public val order_status_str: Map<String, String>?,
    public val order_type_str: Map<String, String>?,
    public val device_allocate_status_str: Map<String, String>?,
    public val order_title: Map<String, String>?,
    public val pay_channel_str: Map<String, String>?,
    public val order_resource_type_str: Map<String, String>?,
    public val unit_str: Map<String, String>?,
    public val gift_day: String?,
)
