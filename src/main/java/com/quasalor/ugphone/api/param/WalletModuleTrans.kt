package com.quasalor.ugphone.api.param

/**
 * Description：钱包模块翻译类
 */
data class WalletModuleTrans(
    val insufficient_balance: String?,
    val insufficient_balance_str1: String?,
    val insufficient_balance_str2: String?,
    val cancel: String?,
    val pay: String?,
    val go_to_recharge: String?,
    val go_to_recharge_tips: String?,
    val view_more: String?,
    val need_to_pay_amount: String?,
    val select_pay_way: String?,
    val pay_immediately: String?,
    val buy_cloudphone: String?,
    val diff_amount_desc1: String?,
    val how_to_use_wallet_recharge: String?
)
