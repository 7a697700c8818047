/*
 * Drives one in-app purchase from server order creation to server confirmation, with the payment
 * work handed to a payment implementation. createOrder asks the server for an order and, on
 * success, queryProduct passes the returned product to the implementation. The implementation
 * reports back through the two callback objects held here, which launch the result screen and send
 * the purchase token for confirmation. Purchases from the pay flow are stored locally under one
 * key before confirmation and removed once the server accepts them. The flow flags and activity
 * are singleton fields overwritten by each createOrder and initPayment call, and delegated calls
 * do nothing until initPayment has run.
 */
package com.quasalor.ugphone.pay

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.App
import com.quasalor.ugphone.AppsFlyerEvent
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.InstantRechargeActivity
import com.quasalor.ugphone.activity.PayResultActivity
import com.quasalor.ugphone.activity.WalletActivity
import com.quasalor.ugphone.activity.renewal.RenewalActivity
import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.param.ConfirmGooglePayResultParam
import com.quasalor.ugphone.api.param.PayParam
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.service.PayService
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.pay.api.PaymentCallbacks
import com.quasalor.ugphone.pay.api.PaymentContract
import com.quasalor.ugphone.pay.api.PurchaseInfo
import com.quasalor.ugphone.pay.api.QueryCallbacks
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 支付管理器，负责处理应用内的支付和订单确认流程
 *
 */
object PaymentManager : PaymentContract {

    // 日志标签和支付/验证标识
    private const val LOG_TAG = "PaymentManager"
    /**
     * Passed as `from` to the purchase callbacks: FROM_PAY marks a purchase just made in this
     * flow, and any other value is treated as a re-check, so the confirm body gets supplementary 1
     * and no screens are closed.
     */
    const val FROM_PAY = "pay"
    const val FROM_CHECK = "check"

    // 活动和订单相关信息
    private var activity: FragmentActivity? = null
    /**
     * Filled from the server's createPayment response and read again when the product query is
     * started; they keep the values of the last successful order until the next one replaces them.
     */
    private var orderId: String? = null
    private var productId: String? = null
    private var subId: String? = null
    private var isSubscription: Boolean = false
    private var isRenewal: Boolean = false
    private var isInstantRecharge: Boolean = false
    /**
     * Created only by initPayment; every PaymentContract method here forwards to it and silently
     * does nothing while it is null.
     */
    private var paymentImpl: PaymentContract? = null
    /**
     * Only read in createOrder, where it is compared with 3 to pick the isRenewal argument of
     * onPayFailed; with its starting value 5 that comparison is false.
     */
    @Volatile
    private var errorLevel: Int = 5

    /**
     * 定义支付回调函数
     */
    private val paymentCallbacks: PaymentCallbacks = object : PaymentCallbacks {
        // Errors reported here are ignored; screen cleanup for failures happens in
        // onPurchaseFailed.
        override fun onPurchaseError(errorCode: String, errorMsg: String?) {
        }

        // 处理支付成功
        override fun onPurchaseSuccess(purchase: CopyPurchase, from: String) {

            // 支付流程中，确认前先保存订单信息
            if (FROM_PAY == from) {
                // Saving before the network call means the purchase survives a failed or
                // unanswered confirmation and can be returned later by getNoConfirmOrders.
                saveNoConfirmOrder(purchase)
            }
            // Throws JSONException if originalJson is not valid JSON; optString then yields an
            // empty string for any missing field.
            val json = JSONObject(purchase.originalJson)

            // 确认支付结果，更新订单状态
            val body = ConfirmGooglePayResultParam()
            body.token = purchase.purchaseToken
            body.pkg_name = App.instance.packageName
            body.order_id = json.optString("obfuscatedProfileId")
            body.product_id = json.optString("productId")
            // Example: a purchase arriving with from = FROM_CHECK is sent with supplementary 1,
            // while a fresh purchase with from = FROM_PAY is sent with 0.
            body.supplementary = if (FROM_PAY != from) 1 else 0

            // 订阅商品走订阅确认接口
            val call: Call<BaseResponse<Any>> = if (!isSubscription) {
                // The subscription endpoint is used when the flow flag says subscription, or when
                // the productId in the purchase JSON contains "sub"; for instance a productId
                // "vip_sub_month" goes to the subscription endpoint even if isSubscription is
                // false.
                val productIdFromJson = json.optString("productId")
                if (!productIdFromJson.contains("sub")) {
                    ServiceFactory.createPlainService(PayService::class.java)
                        .confirmGooglePlayResult(UserManager.getInstance().buildRequestHeaders(), body)
                } else {
                    ServiceFactory.createPlainService(PayService::class.java)
                        .confirmGooglePlayResultSub(UserManager.getInstance().buildRequestHeaders(), body)
                }
            } else ServiceFactory.createPlainService(PayService::class.java)
                .confirmGooglePlayResultSub(UserManager.getInstance().buildRequestHeaders(), body)
            // The callback runs asynchronously, so the flow flags it reads afterwards are whatever
            // the fields hold when the answer arrives.
            call.enqueue(object : Callback<BaseResponse<Any>> {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    App.instance.trackEvent(AppsFlyerEvent.googlePayInterface)
                    onConfirmFailure(from, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    onConfirmResponse(response, from, purchase)
                }
            })
        }

        // Stores the country code reported by the implementation on the user manager for later
        // use.
        override fun onPayCountryCode(countryCode: String?) {
            UserManager.getInstance().setPayCountryCode(countryCode)
        }

        // Closes the wallet screen on every failed purchase, and the instant recharge screen only
        // when this flow was started from it.
        override fun onPurchaseFailed(errorCode: String, errorMsg: String?) {
            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
            if (isInstantRecharge) {
                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                // paymentEndEvent is posted only when the flow began from instant recharge, after
                // that screen has been closed.
                LiveEvent.paymentEndEvent.postValue(true)
            }
        }

        override fun onPurchaseConsumed(purchaseId: String) {

        }

        override fun onPurchaseInfo(purchaseInfo: PurchaseInfo) {

        }

        // 查询需要确认的订单信息
        override fun getNoConfirmOrders(): MutableMap<String, CopyPurchase> = loadNoConfirmOrders()
    }

    /**
     * Receives the result of queryProduct; both outcomes end the flow shown to the user, by either
     * an error toast and closed screens or the result screen.
     */
    private val queryCallbacks: QueryCallbacks = object : QueryCallbacks {
        override fun onQueryFailed(errorCode: String, errorMsg: String?) {
            // No toast is shown if initPayment was never given an activity.
            activity?.let {
                ToastUtils.showMessageText(it.getString(R.string.order_querying_failed))
            }
            reportError("支付档位查询失败", errorCode = errorCode, errorMsg = errorMsg)
            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
            if (isInstantRecharge) {
                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                LiveEvent.paymentEndEvent.postValue(true)
            }
        }

        // The parameters shadow the fields of the same name, so the branch is chosen by the
        // isSubscription field set in createOrder. The subscription branch reads the isRenewal
        // field, while the other branch uses the isRenewal parameter; in both a renewal passes 2
        // and a new purchase passes 1.
        override fun onQuerySuccess(
            productId: String?,
            orderId: String?,
            isSubscription: Boolean,
            subId: String?,
            isRenewal: Boolean
        ) {
            LogUtil.debug(LOG_TAG, "querycallback success")
            if (PaymentManager.isSubscription) {
                activity?.let {
                    PayResultActivity.launchWithSubId(
                        it,
                        orderId,
                        productId,
                        if (PaymentManager.isRenewal) 2 else 1,
                        PayResultActivity.FROM_PAYMENT,
                        isInstantRecharge,
                        subId
                    )
                }
            } else activity?.let {
                PayResultActivity.launchWithInstant(
                    it,
                    orderId,
                    productId,
                    if (isRenewal) 2 else 1,
                    PayResultActivity.FROM_PAYMENT,
                    isInstantRecharge
                )
            }
            // paymentEndEvent is posted on every successful query, whether or not an activity was
            // held to launch the result screen.
            LiveEvent.paymentEndEvent.postValue(true)
        }
    }

    /**
     * Logs one error line built from the tag, code and message; for example ("X", errorCode = "0",
     * errorMsg = null) logs "X error_code=0 error_msg=null". The level and isCanceled values are
     * not part of the logged line.
     */
    fun reportError(
        logTag: String,
        level: Int = 0,
        errorCode: String,
        errorMsg: String?,
        isCanceled: Boolean = true
    ) {
        val msg = "$logTag error_code=$errorCode error_msg=$errorMsg"
        LogUtil.error(LOG_TAG, msg)
    }

    /**
     * Forwards to the implementation with the callback objects it is given; initPayment calls it
     * with the two objects defined in this singleton.
     */
    override fun initialize(
        fragmentActivity: FragmentActivity?,
        paymentCallbacks: PaymentCallbacks,
        queryCallbacks: QueryCallbacks
    ) {
        paymentImpl?.initialize(fragmentActivity, paymentCallbacks, queryCallbacks)
    }

    /**
     * 开始查询支付档位
     * @param productId 商品id
     * @param orderId 业务订单id
     */
    override fun queryProduct(
        productId: String,
        orderId: String?,
        isSubscription: Boolean,
        subId: String?,
        isRenewal: Boolean
    ) {
        LogUtil.info(LOG_TAG, "开始查询支付档位信息 productId=" + productId)
        paymentImpl?.queryProduct(productId, orderId, isSubscription, subId, isRenewal)
    }

    override fun startPurchase(productId: String, amountId: String?, userId: String) {
        paymentImpl?.startPurchase(productId, amountId, userId)
    }

    override fun stopQuery() {
        paymentImpl?.stopQuery()
    }

    /**
     * 支付失败返回
     * @param from 来源
     * @param errorMsg 错误信息
     */
    override fun onPayFailed(
        isNewOrder: Boolean,
        from: String,
        errorMsg: String?,
        isRenewal: Boolean
    ) {
        paymentImpl?.onPayFailed(isNewOrder, from, errorMsg, isRenewal)
    }

    // 支付入口，创建订单
    override fun createOrder(
        clickProductId: String?,
        clickAmountId: String?,
        clickOrderId: String?,
        isRenewal: Boolean,
        isNewOrder: Boolean,
        isInstantRecharge: Boolean,
        isSubscription: Boolean
    ) {
        // Stored before anything else so the callbacks, which read these fields, see the current
        // flow even when the order request fails.
        this.isRenewal = isRenewal
        this.isInstantRecharge = isInstantRecharge
        // The implementation is told about the order before the readiness check, so it receives
        // the call even in the branch that then reports failure.
        paymentImpl?.createOrder(
            clickProductId,
            clickAmountId,
            clickOrderId, isRenewal,
            isNewOrder,
            isInstantRecharge,
            isSubscription
        )
        // Set only after the implementation call; onQuerySuccess and onPurchaseSuccess read this
        // field later.
        this.isSubscription = isSubscription
        // Reading isReady when no implementation exists creates one through initPayment but still
        // returns false, so this first attempt fails and a later call can succeed.
        if (!isReady) {
            onPayFailed(
                true,
                "createOrder",
                "Service Unavailable , Please check Play!",
                errorLevel <= 3
            )
            return
        }
        LogUtil.info(
            "PaymentManager",
            "开始创建订单 档位信息= amount_id= $clickAmountId order_id = $clickOrderId"
        )
        // Empty or null ids are left unset in the request instead of being sent as empty strings.
        val param = PayParam()
        if (!TextUtils.isEmpty(clickAmountId)) {
            param.amount_id = clickAmountId
        }

        if (!TextUtils.isEmpty(clickOrderId)) {
            param.order_id = clickOrderId
        }

        // The channel string tells the server whether this order is a subscription or a one-time
        // purchase.
        param.pay_channel = if (isSubscription) "google_play_sub" else "google_play"
        val call = ServiceFactory.createPlainService(PayService::class.java)
            .createPayment(UserManager.getInstance().buildRequestHeaders(), param)
        // Every failure path below shows the same toast, logs, closes the wallet and, for instant
        // recharge, closes that screen and posts paymentEndEvent.
        call.enqueue(object : Callback<BaseResponse<PayRes>> {
            override fun onFailure(call: Call<BaseResponse<PayRes>>, t: Throwable) {
                LogUtil.debug(LOG_TAG, "失败" + t.message)
                ToastUtils.showMessageText(App.instance.getString(R.string.order_processing_failed))
                reportError("订单创建失败", errorCode = "0", errorMsg = t.message)
                AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                if (PaymentManager.isInstantRecharge) {
                    AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                    LiveEvent.paymentEndEvent.postValue(true)
                }
            }

            override fun onResponse(
                call: Call<BaseResponse<PayRes>>,
                response: Response<BaseResponse<PayRes>>
            ) {
                val bean = response.body()
                // Success needs both a body and the S_OK code; a null body or any other code falls
                // to the failure branch, which logs the code as "null" when there is no body.
                if (bean != null && bean.code == ResponseCode.S_OK.code) {
                    LogUtil.info(LOG_TAG, "订单创建成功 " + bean.data.toString())
                    orderId = bean.data?.order_id
                    productId = bean.data?.product_id
                    subId = bean.data?.sub_id
                    // The product id is the one returned by the server, not clickProductId, and it
                    // is required to start the product query.
                    if (productId != null) {
                        queryProduct(productId!!, orderId, isSubscription, subId, isRenewal)
                    } else {
                        ToastUtils.showMessageText(App.instance.getString(R.string.order_processing_failed))
                        reportError(
                            "订单创建失败",
                            errorCode = "${bean.code}",
                            errorMsg = "productId=null!"
                        )
                        AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                        if (PaymentManager.isInstantRecharge) {
                            AppManager.getInstance()
                                .finishActivitiesOfClass(InstantRechargeActivity::class.java)
                            LiveEvent.paymentEndEvent.postValue(true)
                        }
                    }
                } else {
                    ToastUtils.showMessageText(App.instance.getString(R.string.order_processing_failed))
                    reportError(
                        "订单创建失败",
                        errorCode = "${bean?.code}",
                        errorMsg = bean?.msg
                    )
                    AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                    if (PaymentManager.isInstantRecharge) {
                        AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                        LiveEvent.paymentEndEvent.postValue(true)
                    }
                }
            }
        })
    }

    /**
     * 接口是否可用，尚未初始化时先进行初始化
     * @return 由支付实现返回，未初始化时为 false
     */
    override val isReady: Boolean
        get() = if (paymentImpl != null) {
            paymentImpl!!.isReady
        } else {
            // Creates the implementation from the stored activity as a side effect, so the next
            // read can report the implementation's own readiness.
            activity?.let { initPayment(it) }
            false
        }

    /**
     * Destroy resources
     */
    override fun onDestroy() {
        paymentImpl?.onDestroy()
    }

    // 确认订单请求失败
    private fun onConfirmFailure(from: String, t: Throwable) {
        // Only failures of a purchase from the pay flow close screens; a failed re-check only
        // logs, and the stored pending order stays in place.
        reportError(
            "请求确认订单失败",
            errorCode = "0",
            errorMsg = t.message,
            isCanceled = FROM_PAY.equals(from)
        )
        if (FROM_PAY.equals(from)) {
            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
            if (isInstantRecharge) {
                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                LiveEvent.paymentEndEvent.postValue(true)
            }
        }
    }

    // 处理确认订单的返回
    private fun onConfirmResponse(
        response: Response<BaseResponse<Any>>,
        from: String,
        purchase: CopyPurchase
    ) {
        // A null body, for example after an HTTP error, is handled by the last failure branch.
        val bean: BaseResponse<Any>? = response.body()

        // confirmAnsweredEvent is posted for every response, including failed ones, before the
        // result code is checked.
        LiveEvent.confirmAnsweredEvent.postValue(true)
        // On S_OK the stored pending order is always removed, whichever path started the
        // confirmation.
        if (bean != null && bean.code == ResponseCode.S_OK.code) {
            if (FROM_PAY.equals(from)) {
                // 首次确认订单成功
                App.instance.trackEvent(AppsFlyerEvent.purchaseGooglePlay)
                reportError(
                    "请求确认完毕，交易结束",
                    1,
                    bean.code.toString(),
                    "交易结束 bean=" + bean.data,
                    false
                )
                // Removed before the screens are closed; if removal finds no stored orders, the
                // store is left untouched.
                removeNoConfirmOrder(purchase)
                // Only a first confirmation closes the renewal, wallet and instant recharge
                // screens, which ends the visible purchase flow.
                AppManager.getInstance().finishActivitiesOfClass(RenewalActivity::class.java)
                AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                if (isInstantRecharge) {
                    AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                    LiveEvent.paymentEndEvent.postValue(true)
                }
            } else {
                // A successful re-check only logs and clears the stored order without touching any
                // screen.
                reportError(
                    "请求确认完毕，交易结束",
                    1,
                    bean.code.toString(),
                    "补单成功交易结束 bean=" + bean.data,
                    false
                )
                removeNoConfirmOrder(purchase)
            }
            return
        }

        // 700718 时仅在补单检查场景下删除本地记录
        if (bean != null && bean.code == 700718) {
            // With code 700718 a fresh purchase keeps its stored record and closes no screens,
            // while a re-check removes it; neither case tracks an event.
            if (FROM_CHECK == from) {
                removeNoConfirmOrder(purchase)
            }
            return
        }
        // 确认订单失败
        App.instance.trackEvent(AppsFlyerEvent.googlePayInterface)
        // Any other code, or no body, leaves the stored order in place so it can still be returned
        // by getNoConfirmOrders.
        reportError(
            "请求确认订单失败",
            errorCode = "${bean?.code}",
            errorMsg = bean?.msg,
            isCanceled = FROM_PAY.equals(from)
        )
        // Same screen cleanup as onConfirmFailure, applied only to purchases from the pay flow.
        if (FROM_PAY.equals(from)) {
            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
            if (isInstantRecharge) {
                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                LiveEvent.paymentEndEvent.postValue(true)
            }
        }
    }

    // 本地读取已经完成支付，确认失败的订单信息
    private fun loadNoConfirmOrders(): MutableMap<String, CopyPurchase> {
        // 获取订单数据
        val orderJson = LocalDataSource.getInstance().getStore()
            .decodeString("NO_CONFIRM_ORDER", "")
        // Stays null when nothing is stored or parsing fails, and is replaced by an empty map
        // below.
        var map: MutableMap<String, CopyPurchase>? = null
        // The parse runs only for a stored, non-empty string.
        if (orderJson != null && orderJson.isNotEmpty()) {
            LogUtil.info(LOG_TAG, "保存的订单数据 " + orderJson)
            val json = orderJson
            // The TypeToken keeps the generic map type so Gson builds CopyPurchase values instead
            // of generic maps.
            val type = object : TypeToken<Map<String, CopyPurchase>>() {}.type
            try {
                // Malformed JSON is caught and only printed, so corrupt stored data reads as an
                // empty map instead of crashing the confirmation path.
                map = GsonTools.gson.fromJson<MutableMap<String, CopyPurchase>>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 没有数据或解析失败时返回空表
        if (map == null) {
            // A LinkedHashMap keeps entries in insertion order when the map is saved back.
            map = LinkedHashMap()
        }
        // Each call parses a fresh map, so callers can change it and must write it back with
        // encode for the change to persist.
        return map
    }

    /**
     * The only place paymentImpl and activity are assigned; each call replaces the previous
     * implementation and activity with new ones.
     */
    fun initPayment(fragmentActivity: FragmentActivity?) {
        paymentImpl = PayManagerImpl()
        activity = fragmentActivity
        // Hands the implementation this singleton's own callback objects, which is how query and
        // purchase results come back here.
        initialize(fragmentActivity, paymentCallbacks, queryCallbacks)
    }

    // 确认完订单之后，删除本地待确认的订单信息
    private fun removeNoConfirmOrder(purchase: CopyPurchase) {
        // Read-modify-write of the whole stored map: load, remove by Play order id, then encode
        // everything back under the same key.
        val orders = loadNoConfirmOrders()
        // When nothing is stored there is nothing to remove, so no write happens.
        if (!orders.isEmpty()) {
            // Keyed by gpOrderId, the same key saveNoConfirmOrder uses; an id not in the map
            // leaves it unchanged, but it is still written back.
            orders.remove(purchase.gpOrderId)
            LogUtil.info(
                LOG_TAG,
                "确认订单后删除 " + purchase.gpOrderId + " size=" + orders.size
            )
            LocalDataSource.getInstance().getStore()
                .encode("NO_CONFIRM_ORDER", GsonTools.toJson2(orders))
        }
    }

    // 本地存储已经完成支付，待确认的订单信息
    private fun saveNoConfirmOrder(purchase: CopyPurchase) {
        LogUtil.info(LOG_TAG, "确认订单前保存 " + purchase.gpOrderId)
        // Loads the current map first so earlier pending orders are kept when this one is added.
        val orders = loadNoConfirmOrders()
        // A second save for the same gpOrderId overwrites the earlier entry, so each Play order is
        // stored at most once.
        orders.put(purchase.gpOrderId, purchase)
        // Replaces the whole stored value with the updated map serialized as JSON.
        LocalDataSource.getInstance().getStore()
            .encode("NO_CONFIRM_ORDER", GsonTools.toJson2(orders))
    }
}
