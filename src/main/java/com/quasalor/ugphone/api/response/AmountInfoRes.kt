/*
 * Holds a price response whose amounts arrive as strings except diff_amount; google_convert_amount
 * defaults to null, so callers may omit it.
 */
package com.quasalor.ugphone.api.response

data class AmountInfoRes(
    val config_name: String?,
    val client_wallet_info: ClientWalletInfo?,
    val amount_id_ttl: Long?,
    val amount_param: AmountParam?,
    val total_amount: String?,
    val total_amount_discount: String?,
    val google_convert_amount: String? = null,
    val replace_config: String?,
    val replace_network: String?,
    val diff_amount: Double?
)
