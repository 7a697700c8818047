/*
 * Holds a Gson-decoded response whose properties are filled from the JSON keys in their
 * SerializedName annotations, with the nested str object decoded as AgDescStr.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable because Gson leaves a property null when its key is absent; count is
 * kept as text, so callers parse it themselves.
 */
data class AgCodeDescRes(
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
     * 电子码列表
     */
    @SerializedName("list")
    val list: List<String>?

)
