/*
 * Implementations receive a payment channel's results. Errors and failures carry a code and an
 * optional message, and successes carry the purchase and where it came from. getNoConfirmOrders
 * lets the channel see which stored purchases still wait for the server.
 */
package com.quasalor.ugphone.pay.api

import com.quasalor.ugphone.pay.CopyPurchase

/**
 * What a payment channel reports about purchases. A purchase reported to [onPurchaseSuccess] is
 * paid in the store; it grants nothing until the server has confirmed it.
 */
interface PaymentCallbacks {

    /** The store answered with an error other than the user's cancel. */
    fun onPurchaseError(errorCode: String, errorMsg: String?)

    /** A paid purchase to confirm with the server; from is PaymentManager.FROM_PAY or FROM_CHECK. */
    fun onPurchaseSuccess(purchase: CopyPurchase, from: String)

    /**
     * countryCode is nullable, so implementations must handle a missing code.
     */
    fun onPayCountryCode(countryCode: String?)

    /** The purchase did not happen (cancelled, failed or the store is unavailable). */
    fun onPurchaseFailed(errorCode: String, errorMsg: String?)

    /** The store consumed or acknowledged the purchase with this token. */
    fun onPurchaseConsumed(purchaseId: String)

    fun onPurchaseInfo(purchaseInfo: PurchaseInfo)

    /** Paid purchases that were stored and still wait for the server's confirmation. */
    fun getNoConfirmOrders(): MutableMap<String, CopyPurchase>
}
