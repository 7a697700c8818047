/*
 * Wraps an order response: Gson fills the order from agreement_order_info and the products from
 * product_list into list.
 */
package com.quasalor.ugphone.api.response

import com.google.gson.annotations.SerializedName

data class AgOrderInfoRes(
    @SerializedName("str")
    val str : AgStr?,
    @SerializedName("agreement_order_info")
    val agreementOrderInfo: AgOrderInfo?,
    @SerializedName("product_list")
    val list:List<ProductItem>?
)
