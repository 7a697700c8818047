package com.quasalor.ugphone.pay.api

import androidx.fragment.app.FragmentActivity

/**
 * A payment channel: connects to the store, creates the order, looks the product up and runs the
 * purchase. Results go to the [PaymentCallbacks] and [QueryCallbacks] given to [initialize].
 */
interface PaymentContract {

    /**
     * The activity may be null. The Play channel then uses the application context and cannot open
     * the purchase sheet.
     */
    fun initialize(
        fragmentActivity: FragmentActivity?,
        paymentCallbacks: PaymentCallbacks,
        queryCallbacks: QueryCallbacks
    )

    /** Looks the store product up for an order that the server has created. */
    fun queryProduct(
        productId: String,
        orderId: String?,
        isSubscription: Boolean,
        subId: String?,
        isRenewal: Boolean
    )

    /** Opens the store's purchase sheet for a product that [queryProduct] found. */
    fun startPurchase(productId: String, amountId: String?, userId: String)

    /** Drops the answer of a product query that is still running. */
    fun stopQuery()

    fun onPayFailed(isNewOrder: Boolean, from: String, errorMsg: String?, isRenewal: Boolean)

    fun createOrder(
        clickProductId: String?,
        clickAmountId: String?,
        clickOrderId: String?,
        isRenewal: Boolean,
        isNewOrder: Boolean,
        isInstantRecharge: Boolean = false,
        isSubscription: Boolean = false
    )

    /** Whether the store is connected and a purchase can start. */
    val isReady: Boolean

    /**
     * The Play channel ends the shared billing client and drops the activity here, so
     * startPurchase fails until initialize is called again.
     */
    fun onDestroy()
}
