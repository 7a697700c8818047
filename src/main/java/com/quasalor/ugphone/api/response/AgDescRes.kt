/*
 * Holds a Gson-decoded response that shares its first six keys with AgCodeDescRes, but its list
 * and not_expired_list entries are decoded as AgDeviceItem objects instead of plain strings.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves absent keys null. count, issued and unissued stay
 * strings, and the top-level allocate and issued keys are decoded separately from the same-named
 * keys inside str.
 */
data class AgDescRes(
    /**
     * 描述
     */
    @SerializedName("str")
    val str: AgDescStr?,
    /**
     * 订单号
     */
    @SerializedName("order_num")
    val order_num: String?,
    /**
     * 订单名称
     */
    @SerializedName("order_name")
    val order_name: String?,
    /**
     * 商品名称
     */
    @SerializedName("item_name")
    val item_name: String?,
    /**
     * 类型
     */
    @SerializedName("item_type")
    val item_type: String?,
    /**
     * 订单商品有效云机数量
     */
    @SerializedName("count")
    val count: String?,
    /**
     * 云机列表
     */
    @SerializedName("list")
    val list: List<AgDeviceItem>?,
    /**
     * 需要分配的时间
     */
    @SerializedName("allocate_start_time")
    val allocate_start_time: String?,
    @SerializedName("allocate_end_time")
    val allocate_end_time: String?,
    /**
     * 实际已分配的数量
     */
    @SerializedName("issued")
    val issued: String?,
    /**
     * 未分配数量
     */
    @SerializedName("unissued")
    val unissued: String?,
    /**
     * 未过期的云机列表
     */
    @SerializedName("not_expired_list")
    val not_expired_list: List<AgDeviceItem>?

)
