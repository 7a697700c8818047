/*
 * Gson writes orderId under the key "order_id", while msg keeps its own name.
 */
package com.quasalor.ugphone.api.param

import com.google.gson.annotations.SerializedName

data class EventUpdateExtraParam(@SerializedName("order_id") val orderId: String?, val msg: String?)
