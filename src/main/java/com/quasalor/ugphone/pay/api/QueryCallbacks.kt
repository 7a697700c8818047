package com.quasalor.ugphone.pay.api

/**
 * Answer of a store product query started by [PaymentContract.queryProduct].
 */
interface QueryCallbacks {

    /**
     * In the Play channel, errorCode is the store's response code as text.
     */
    fun onQueryFailed(errorCode: String, errorMsg: String?)

    fun onQuerySuccess(
        productId: String?,
        orderId: String?,
        isSubscription: Boolean,
        subId: String?,
        isRenewal: Boolean
    )
}
