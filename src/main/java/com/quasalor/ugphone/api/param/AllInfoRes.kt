/*
 * Groups translated text blocks for several app modules into one response object. Every block is
 * optional.
 */
package com.quasalor.ugphone.api.param

import com.quasalor.ugphone.api.response.OrderTextRes
import com.quasalor.ugphone.api.response.ReplaceRes

/**
 * Each property defaults to null, so an instance can be built with only the modules on hand.
 */
data class AllInfoRes(
    val device_module_trans: DeviceModule? = null,
    val wallet_module_trans: WalletModuleTrans? = null,
    val subscrption_module_trans: SubscrptionModuleTrans? = null,
    val replace_device_module_trans: ReplaceRes? = null,
    val order_module_trans: OrderTextRes? = null,
    val meal_list_trans: MealListTrans? = null,
    val cancel_User_clause: CancelUserClause? = null
)
