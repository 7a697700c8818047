package com.quasalor.ugphone.pay

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.quasalor.ugphone.utils.LogUtil

/**
 * The app's one Play Billing client: connection, product look-up, purchase sheet, store-side
 * purchases and subscription acknowledgement. Every answer goes to the caller's callback as the
 * store's response code (0 = OK) and debug message.
 */
object GoogleBillingImpl : PurchasesUpdatedListener {
    private const val TAG = "GoogleBillingImpl"

    /**
     * Null until init and again after endConnection, so every call checks it first.
     */
    private var billingClient: BillingClient? = null
    /**
     * Each init replaces this, so the last caller gets all purchase updates.
     */
    private var purchaseListener: ((Int, String?, List<CopyPurchase>?) -> Unit)? = null

    // Products found by queryProductDetails, by product id, for the purchase sheet.
    private val productDetails = HashMap<String, ProductDetails>()

    // Product type of the purchase sheet opened last; store purchases carry no type of their own.
    private var launchedType: String = BillingClient.ProductType.INAPP

    /**
     * Builds the client (once) and sets where purchase results go.
     */
    fun init(context: Context, listener: (Int, String?, List<CopyPurchase>?) -> Unit) {
        purchaseListener = listener
        // A repeated init only swaps the listener. The client keeps the application context so the
        // singleton holds no Activity.
        if (billingClient == null) {
            // Pending one-time purchases are allowed. They reach onPurchasesUpdated in a
            // non-PURCHASED state, and toCopies drops them.
            billingClient = BillingClient.newBuilder(context.applicationContext)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .build()
        }
    }

    fun isInitialized(): Boolean = billingClient != null

    /**
     * False before init and while the service is not connected.
     */
    fun isConnected(): Boolean = billingClient?.isReady == true

    fun startConnection(callback: (Int, String?) -> Unit) {
        val client = billingClient
        if (client == null) {
            callback(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "billing client not initialized")
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtil.info(TAG, "onBillingSetupFinished code=" + billingResult.responseCode)
                callback(billingResult.responseCode, billingResult.debugMessage)
            }

            // This is only reported. Nothing reconnects here, so the caller must call
            // startConnection again.
            override fun onBillingServiceDisconnected() {
                callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "service disconnected")
            }
        })
    }

    /**
     * Looks one product up; the callback gets the code, the message and how many products were found.
     */
    fun queryProductDetails(productId: String, type: String, callback: (Int, String?, Int) -> Unit) {
        val client = billingClient
        // A client that is not ready answers at once with zero products instead of waiting.
        if (client == null || !client.isReady) {
            callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "billing service not connected", 0)
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(type)
                        .build()
                )
            )
            .build()
        // The cache only grows here, so details from earlier queries stay usable until
        // endConnection.
        client.queryProductDetailsAsync(params) { billingResult, list ->
            for (details in list) {
                productDetails[details.productId] = details
            }
            callback(billingResult.responseCode, billingResult.debugMessage, list.size)
        }
    }

    /**
     * The price of a product: the callback gets the currency code and the formatted price.
     */
    fun queryProductPrice(productId: String, type: String, callback: (String?, String?) -> Unit) {
        queryProductDetails(productId, type) { code, _, size ->
            val details = productDetails[productId]
            // size == 0 stops an older cached entry from being used when this query found nothing.
            if (code != BillingClient.BillingResponseCode.OK || size == 0 || details == null) {
                callback(null, null)
                return@queryProductDetails
            }
            // One-time products have a single price. Subscriptions use the first phase of the
            // first offer, which may be a trial phase.
            val oneTime = details.oneTimePurchaseOfferDetails
            if (oneTime != null) {
                callback(oneTime.priceCurrencyCode, oneTime.formattedPrice)
            } else {
                val phase = details.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                callback(phase?.priceCurrencyCode, phase?.formattedPrice)
            }
        }
    }

    /**
     * Opens the store's purchase sheet for a product found before. The account id is the user and
     * the profile id is the server's order id, which the confirmation reads back from the purchase.
     */
    fun launchBillingFlow(
        activity: Activity,
        userId: String,
        orderId: String,
        productId: String,
        callback: (Int, String?) -> Unit
    ) {
        val client = billingClient
        val details = productDetails[productId]
        // Connection is checked before the product, so a disconnected store reports
        // SERVICE_DISCONNECTED even for an unknown product.
        if (client == null || !client.isReady) {
            callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "billing service not connected")
            return
        }
        if (details == null) {
            callback(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "product not queried: $productId")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        // Subscriptions need an offer token, and the first offer is taken. One-time products have
        // no offers, so none is set.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .setObfuscatedAccountId(userId)
            .setObfuscatedProfileId(orderId)
            .build()
        // Set before launching, because the result arrives later in onPurchasesUpdated and carries
        // no type.
        launchedType = details.productType
        val result = client.launchBillingFlow(activity, flowParams)
        // OK here only means the sheet opened. The purchase itself comes back through
        // onPurchasesUpdated.
        callback(result.responseCode, result.debugMessage)
    }

    /**
     * The store's answer to a purchase sheet: OK with the paid purchases, or the error (1 is the
     * user's cancel). Pending purchases are not passed on; they come back through [queryPurchases].
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        LogUtil.info(TAG, "onPurchasesUpdated code=" + billingResult.responseCode)
        // Updates that arrive before init are dropped.
        val listener = purchaseListener ?: return
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Non-PURCHASED entries are removed, so OK can arrive with an empty list.
            listener(billingResult.responseCode, billingResult.debugMessage, toCopies(purchases, launchedType))
        } else {
            listener(billingResult.responseCode, billingResult.debugMessage, null)
        }
    }

    /**
     * Paid purchases that the store still holds, one-time products first, then subscriptions.
     */
    fun queryPurchases(
        inAppCallback: (Int, String?, List<CopyPurchase>?) -> Unit,
        subsCallback: (Int, String?, List<CopyPurchase>?) -> Unit
    ) {
        val client = billingClient
        if (client == null || !client.isReady) {
            inAppCallback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "billing service not connected", null)
            subsCallback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "billing service not connected", null)
            return
        }
        // Each type is queried on its own and answers only its own callback.
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { result, list ->
            inAppCallback(result.responseCode, result.debugMessage, toCopies(list, BillingClient.ProductType.INAPP))
        }
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result, list ->
            subsCallback(result.responseCode, result.debugMessage, toCopies(list, BillingClient.ProductType.SUBS))
        }
    }

    /**
     * Acknowledges a subscription purchase; the callback gets the code, the message and the token.
     */
    fun consumeSubscription(purchase: CopyPurchase, callback: (Int, String?, String) -> Unit) {
        // An empty token is sent when the copy has none, so the callback always gets a non-null
        // token.
        val token = purchase.purchaseToken ?: ""
        val client = billingClient
        if (client == null || !client.isReady) {
            callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "billing service not connected", token)
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        client.acknowledgePurchase(params) { result ->
            callback(result.responseCode, result.debugMessage, token)
        }
    }

    fun endConnection() {
        billingClient?.endConnection()
        // Clearing the client lets a later init build a new one. Cached products go too, so they
        // must be queried again before a purchase sheet opens.
        billingClient = null
        productDetails.clear()
    }

    private fun toCopies(purchases: List<Purchase>?, type: String): List<CopyPurchase> {
        val copies = ArrayList<CopyPurchase>()
        purchases?.forEach {
            // Only PURCHASED purchases are copied. Pending and unspecified ones are skipped.
            if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                copies.add(CopyPurchase(it, type))
            }
        }
        return copies
    }
}
