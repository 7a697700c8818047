/*
 * Immutable record of one store purchase; only orderId may be null.
 */
package com.quasalor.ugphone.pay.api

data class PurchaseInfo(
    val productId: String,
    val purchaseToken: String,
    val purchaseId: String,
    val orderId: String?,
    val purchaseTime: Long,
    val isAcknowledged: Boolean
)
