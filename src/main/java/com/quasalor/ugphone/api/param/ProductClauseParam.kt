package com.quasalor.ugphone.api.param

/**
 * 购买产品
 */
data class ProductClauseParam(
    val amount_id: String

)
