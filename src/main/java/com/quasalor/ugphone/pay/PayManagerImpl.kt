package com.quasalor.ugphone.pay

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.Utils
import com.quasalor.ugphone.pay.api.PaymentCallbacks
import com.quasalor.ugphone.pay.api.PaymentContract
import com.quasalor.ugphone.pay.api.QueryCallbacks
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * The Google Play channel behind [PaymentManager]: keeps the store connected, looks products up,
 * opens the purchase sheet and passes every paid purchase on for the server's confirmation.
 * Nothing here grants anything; the server does, once it has confirmed the purchase.
 */
class PayManagerImpl : PaymentContract {

    companion object {
        private const val TAG = "PayManagerImpl"
    }

    private var activity: FragmentActivity? = null
    private var context: Context? = null
    private var paymentCallbacks: PaymentCallbacks? = null
    private var queryCallbacks: QueryCallbacks? = null

    /**
     * Set before startConnection and cleared in its callback, so repeated connect calls start only
     * one connection.
     */
    @Volatile
    private var connecting = false

    /**
     * Written by stopQuery and read in the query callback, which may run on another thread.
     */
    @Volatile
    private var queryStopped = false

    // Server order of the product that was looked up last; the purchase carries it back as its
    // obfuscated profile id, which the confirmation sends as order_id.
    private var orderId: String? = null

    override fun initialize(
        fragmentActivity: FragmentActivity?,
        paymentCallbacks: PaymentCallbacks,
        queryCallbacks: QueryCallbacks
    ) {
        this.activity = fragmentActivity
        // Falls back to the application when no activity is given. startPurchase needs the
        // activity, so no purchase sheet can open then.
        this.context = fragmentActivity?.applicationContext ?: Utils.getApp()
        this.paymentCallbacks = paymentCallbacks
        this.queryCallbacks = queryCallbacks
        connect()
    }

    private fun connect() {
        val ctx = context ?: return
        // init runs even when services are unavailable so the purchase listener is always set.
        GoogleBillingImpl.init(ctx) { code, msg, list -> onPurchasesUpdated(code, msg, list) }
        if (!GooglePayAuthImpl.isGoogleServiceAvailable(ctx)) {
            LogUtil.warn(
                TAG, "Google services unavailable code=" + GooglePayAuthImpl.getAvailableCode(ctx)
                        + " " + GooglePayAuthImpl.getAvailableMessage(ctx)
            )
            return
        }
        // Skips a second startConnection while one is already pending or done.
        if (GoogleBillingImpl.isConnected() || connecting) {
            return
        }
        connecting = true
        GoogleBillingImpl.startConnection { code, msg ->
            connecting = false
            if (code == BillingClient.BillingResponseCode.OK) {
                // Runs only after a successful connection, because queryPurchases needs a ready
                // client.
                checkUnconfirmedOrders()
            } else {
                LogUtil.warn(TAG, "billing connection failed code=$code msg=$msg")
            }
        }
    }

    /**
     * Sends again, for confirmation, the paid purchases that were stored before a confirmation that
     * did not finish, and the one-time purchases the store still holds unconsumed.
     */
    private fun checkUnconfirmedOrders() {
        val callbacks = paymentCallbacks ?: return
        val stored = callbacks.getNoConfirmOrders()
        LogUtil.info(TAG, "stored unconfirmed purchases: " + stored.size)
        // Stored purchases are sent first, and the store query below skips order ids that were
        // already sent.
        for (purchase in stored.values) {
            callbacks.onPurchaseSuccess(purchase, PaymentManager.FROM_CHECK)
        }
        GoogleBillingImpl.queryPurchases({ code, _, list ->
            if (code == BillingClient.BillingResponseCode.OK) {
                // Only one-time purchases are re-sent from the store; subscription results are
                // ignored.
                list?.filter { !stored.containsKey(it.gpOrderId) }?.forEach {
                    callbacks.onPurchaseSuccess(it, PaymentManager.FROM_CHECK)
                }
            }
        }, { _, _, _ -> })
    }

    override fun queryProduct(
        productId: String,
        orderId: String?,
        isSubscription: Boolean,
        subId: String?,
        isRenewal: Boolean
    ) {
        // A new query cancels an earlier stopQuery.
        queryStopped = false
        // Kept for startPurchase. A later query overwrites it, so the sheet carries the order of
        // the latest lookup.
        this.orderId = orderId
        val type = if (isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        GoogleBillingImpl.queryProductDetails(productId, type) { code, msg, size ->
            if (queryStopped) {
                return@queryProductDetails
            }
            if (code == BillingClient.BillingResponseCode.OK && size > 0) {
                queryCallbacks?.onQuerySuccess(productId, orderId, isSubscription, subId, isRenewal)
            } else {
                queryCallbacks?.onQueryFailed(code.toString(), msg)
            }
        }
    }

    override fun startPurchase(productId: String, amountId: String?, userId: String) {
        val act = activity
        // A finishing activity cannot show the sheet, so this is reported as failure code -1.
        if (act == null || act.isFinishing) {
            paymentCallbacks?.onPurchaseFailed("-1", "no activity to open the purchase sheet")
            return
        }
        LogUtil.info(TAG, "startPurchase productId=$productId amountId=$amountId")
        // A null order id is sent as an empty profile id.
        GoogleBillingImpl.launchBillingFlow(act, userId, orderId ?: "", productId) { code, msg ->
            if (code != BillingClient.BillingResponseCode.OK) {
                paymentCallbacks?.onPurchaseError(code.toString(), msg)
                paymentCallbacks?.onPurchaseFailed(code.toString(), msg)
            }
        }
    }

    override fun stopQuery() {
        queryStopped = true
    }

    override fun onPayFailed(isNewOrder: Boolean, from: String, errorMsg: String?, isRenewal: Boolean) {
        LogUtil.error(TAG, "pay failed from=$from isNewOrder=$isNewOrder isRenewal=$isRenewal msg=$errorMsg")
        ToastUtils.showMessageText(errorMsg)
        paymentCallbacks?.onPurchaseFailed(from, errorMsg)
    }

    override fun createOrder(
        clickProductId: String?,
        clickAmountId: String?,
        clickOrderId: String?,
        isRenewal: Boolean,
        isNewOrder: Boolean,
        isInstantRecharge: Boolean,
        isSubscription: Boolean
    ) {
        // The order itself is created by PaymentManager on the server; the store only has to be
        // connected by the time the product is looked up.
        if (!GoogleBillingImpl.isConnected()) {
            connect()
        }
    }

    override val isReady: Boolean
        get() = GoogleBillingImpl.isConnected()

    override fun onDestroy() {
        // Ends the billing client shared by all users of GoogleBillingImpl. The next connect
        // builds it again through init.
        GoogleBillingImpl.endConnection()
        connecting = false
        activity = null
    }

    /**
     * The store's answer to the purchase sheet. A paid purchase goes to the server for confirmation
     * (a subscription is also acknowledged in the store); a cancel or an error grants nothing.
     */
    private fun onPurchasesUpdated(code: Int, msg: String?, purchases: List<CopyPurchase>?) {
        val callbacks = paymentCallbacks ?: return
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                // OK with no paid purchase means the payment is pending. Nothing is reported now,
                // and a later checkUnconfirmedOrders can pick it up once it is paid.
                if (purchases.isNullOrEmpty()) {
                    LogUtil.info(TAG, "purchase not paid yet (pending)")
                    return
                }
                for (purchase in purchases) {
                    // Reported before the acknowledge, so the server confirmation does not wait
                    // for the store.
                    callbacks.onPurchaseSuccess(purchase, PaymentManager.FROM_PAY)
                    // One-time purchases are neither acknowledged nor consumed here.
                    if (purchase.payType == BillingClient.ProductType.SUBS) {
                        GoogleBillingImpl.consumeSubscription(purchase) { ackCode, _, token ->
                            if (ackCode == BillingClient.BillingResponseCode.OK) {
                                callbacks.onPurchaseConsumed(token)
                            }
                        }
                    }
                }
            }
            // A cancel is reported as a failure but not as an error.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                callbacks.onPurchaseFailed(code.toString(), msg)
            }
            else -> {
                callbacks.onPurchaseError(code.toString(), msg)
                callbacks.onPurchaseFailed(code.toString(), msg)
            }
        }
    }
}
