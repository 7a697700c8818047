/*
 * Drives a Google Play in-app payment from creation to server confirmation, and resends payments
 * that were never confirmed. connectGoogleService registers onPurchaseUpdate with
 * GoogleBillingImpl once and then connects. A successful connection queries cached purchases and
 * resends every locally saved unconfirmed order. createOrder asks the backend for an order, looks
 * the product up in Play, then either opens PayResultActivity or launches the billing flow; the
 * purchase result returns through onPurchaseUpdate and ends in confirmOrder. Purchases being
 * confirmed are kept as JSON under the key NO_CONFIRM_ORDER until the server accepts them, and
 * failed connections are retried through a main-thread Handler, bounded by retryCount.
 */
package com.quasalor.ugphone.pay

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.quasalor.ugphone.utils.AppManager
import com.google.gson.reflect.TypeToken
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
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.quasalor.ugphone.utils.GsonTools

/**
 * 描述：Google Pay 管理类
 */
object GooglePayManager {
    private const val TAG = "GooglePayManager"

    private const val DEFAULT_CODE = "1001"

    //支付 API 参数
    private const val PAY_TYPE = "pay"

    //检查 API 参数
    private const val CHECK_TYPE = "check"

    /**
     * Activity used to launch the billing flow and PayResultActivity; set by connectGoogleService
     * and cleared by disconnect. While it is null, a successful product query does nothing at all.
     */
    private var currentActivity: FragmentActivity? = null

    /**
     * True from the moment startConnection is called until onConnectResult runs, so connect never
     * starts a second connection while one is pending.
     */
    @Volatile
    private var connecting = false
    /**
     * Last backend order and product IDs from createOrder; the later steps receive them as
     * arguments rather than reading these fields.
     */
    private var orderId: String? = null
    private var productId: String? = null

    /**
     * true:续费
     * false:联网
     */
    private var isRenewal: Boolean = false

    //充值标志
    private var fromInstantRecharge: Boolean = false
    /**
     * Posts retry attempts on the main thread; disconnect and every scheduleRetry clear all its
     * pending posts, so at most one retry waits at a time.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Remaining bounded reconnect attempts; retryConnect lowers it and a successful connection
     * resets it to 5. Starting from 5 with every connection failing, the count goes 4, 3, 2, 1, 0
     * over five reconnects, and the next failure finds 0 and schedules nothing more.
     */
    @Volatile
    private var retryCount = 5

    //支付类型
    private var payType: String = "inapp"

    /**
     * 创建订单
     * @param amountId 档位 ID
     * @param payOrderId 支付订单 ID
     * @param isRenewal 是否续费 true:续费,false:联网
     * @param autoPurchase 是否自动调起谷歌支付弹窗，true:自动支付,false:获取商品信息
     * @param fromInstantRecharge 是否需要更新立即充值数据,true：更新，false：不更新
     */
    fun createOrder(amountId: String? = null, payOrderId: String? = null,
                    isRenewal: Boolean = false, autoPurchase: Boolean, fromInstantRecharge: Boolean = false) {
        // These fields are read later by asynchronous callbacks, so those callbacks act on the
        // values of the most recent createOrder call.
        this.isRenewal = isRenewal
        this.fromInstantRecharge = fromInstantRecharge
        this.payType = "inapp"

        // Google 服务不可用，进行重试
        if (!GoogleBillingImpl.isConnected()) {
            // Only a reconnect is scheduled; the order itself is not created, so the caller has to
            // call createOrder again. With ignoreRetry true it is scheduled even when retryCount
            // is 0, after 10 ms, and the toast flag is true once retryCount is 3 or less.
            scheduleRetry(true, "createOrder",
                "GoogleService Unavailable , Please check Google Play!", retryCount <= 3)
            return
        }

        LogUtil.info(TAG, "开始创建订单 档位信息= amount_id= $amountId order_id = $payOrderId")
        // Empty or null IDs are left off the request, so a call may send only amountId, only
        // payOrderId, or neither.
        val param = PayParam()
        if (!TextUtils.isEmpty(amountId)) {
            param.setAmount_id(amountId)
        }
        if (!TextUtils.isEmpty(payOrderId)) {
            param.setOrder_id(payOrderId)
        }
        param.setPay_channel("google_play")

        ServiceFactory.createPlainService(PayService::class.java)
            .createPayment(UserManager.getInstance().buildRequestHeaders(), param)
            .enqueue(object : Callback<BaseResponse<PayRes>> {
                // On a network failure the wallet screen is closed and, for an instant-recharge
                // flow, that screen too, with paymentEndEvent telling observers the payment ended.
                override fun onFailure(call: Call<BaseResponse<PayRes>>, t: Throwable) {
                    LogUtil.error(TAG, "失败${t.message}")
                    ToastUtils.showMessageText(App.instance.getString(R.string.order_processing_failed))
                    logError("订单创建失败", 0, "0", t.message)
                    AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                    if (GooglePayManager.fromInstantRecharge) {
                        AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                        LiveEvent.paymentEndEvent.postValue(true)
                    }
                }

                override fun onResponse(
                    call: Call<BaseResponse<PayRes>>,
                    response: Response<BaseResponse<PayRes>>
                ) {
                    val bean = response.body()
                    // A body is accepted only when its code matches ResponseCode.S_OK; a null
                    // body, as Retrofit gives for a non-2xx reply, takes the same failure path as
                    // a bad code.
                    if (bean != null && bean.code == ResponseCode.S_OK.getCode()) {
                        LogUtil.info(TAG, "订单创建成功 ${bean.data}")
                        orderId = bean.data?.getOrder_id()
                        productId = bean.data?.getProduct_id()
                        // The IDs from the reply drive the Play product lookup, and autoPurchase
                        // is carried through to choose the step after it.
                        queryPayTier(productId, orderId, autoPurchase)
                    } else {
                        ToastUtils.showMessageText(App.instance.getString(R.string.order_processing_failed))
                        logError("订单创建失败", 0, bean?.code.toString(), bean?.msg)
                        AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                        if (GooglePayManager.fromInstantRecharge) {
                            AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                            LiveEvent.paymentEndEvent.postValue(true)
                        }
                    }
                }
            })
    }

    /**
     * 支付价格查询日志
     */
    private fun logPriceResult(priceCurrencyCode: String?, formattedPrice: String?) {
        LogUtil.info(
            TAG,
            "支付价格查询结果 priceCurrencyCode=$priceCurrencyCode formattedPrice=$formattedPrice"
        )
    }

    /**
     * 获取未确认的订单数据
     */
    private fun getOrderMap(): MutableMap<String, CopyPurchase> {
        // The stored form is a JSON object mapping a Google Play order ID to its purchase, written
        // by saveOrder and removeOrder.
        val data = LocalDataSource.getInstance().getStore().decodeString(
            "NO_CONFIRM_ORDER", ""
        )
        // An empty stored string means no pending orders and skips parsing.
        if (data != null && data.length == 0) {
            return LinkedHashMap()
        }
        LogUtil.info(TAG, "保存的订单数据 $data")
        val json = data!!
        val type = object : TypeToken<MutableMap<String, CopyPurchase>>() {}.type
        return try {
            // Gson yields null for JSON null, and any parse error is caught; both give an empty
            // map, so a damaged record is treated as no pending orders.
            GsonTools.gson.fromJson(json, type) ?: LinkedHashMap()
        } catch (e: Exception) {
            e.printStackTrace()
            LinkedHashMap()
        }
    }

    /**
     * 查询Google支付档位
     */
    fun queryPrice(productId: String?) {
        // A null productId is passed as the text "null" because of toString(); the price result is
        // only logged.
        GoogleBillingImpl.queryProductPrice(productId.toString(), payType) { i, s -> logPriceResult(i, s) }
    }

    /**
     * 连接 Google 服务
     */
    fun connectGoogleService(activity: FragmentActivity?) {
        // The purchase listener is registered only on the first call; later calls just store the
        // activity and reconnect.
        if (!GoogleBillingImpl.isInitialized()) {
            GoogleBillingImpl.init(Utils.getApp()) { i, s, list ->
                onPurchaseUpdate(
                    i,
                    s,
                    list
                )
            }
        }
        LogUtil.info(TAG, "初始化连接google服务")
        // The activity is replaced on every call, even when the service is already connected.
        currentActivity = activity
        connect()
    }

    /**
     * 支付回调
     */
    private fun onPurchaseUpdate(code: Int, msg: String?, purchaseList: List<CopyPurchase>?) {
        // Code 0 sends the purchases to consumeOrders with PAY_TYPE, so each is saved locally
        // before confirmation. Code 1, logged as a cancelled payment, closes the wallet screen
        // and, when flagged, the instant-recharge screen; any other code is only logged.
        when (code) {
            0 -> {
                consumeOrders(payType, purchaseList, PAY_TYPE)
            }
            1 -> {
                logError("支付回调：取消支付", 0, code.toString(), msg, false)
                AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                if (fromInstantRecharge) {
                    AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                    LiveEvent.paymentEndEvent.postValue(true)
                }
            }
            else -> {
                logError("支付回调：支付失败", 0, code.toString(), msg)
            }
        }
    }

    /**
     * 自动拉取支付弹窗
     */
    fun startPurchase(productId: String?, orderId: String?) {
        // The product is queried again before launching, because launchPayDialog only proceeds
        // after a successful query that found at least one product.
        GoogleBillingImpl.queryProductDetails(productId.toString(), payType) { i, s, i1 ->
            launchPayDialog(
                orderId,
                productId,
                i,
                s,
                i1
            )
        }
    }

    /**
     * 拉起支付弹窗
     */
    private fun launchPayDialog(
        orderId: String?,
        productId: String?,
        code: Int,
        msg: String?,
        size: Int
    ) {
        // Nothing happens when the query failed, found no product, or no activity is set.
        if (code == 0 && size > 0) {
            currentActivity?.let {
                // 从Activity启动
                GoogleBillingImpl.launchBillingFlow(
                    it,
                    UserManager.getInstance().getUserId(), orderId.toString(), productId.toString()
                ) { i, s -> onLaunchPayResult(i, s) }
            }
        }
    }

    /**
     * 拉起支付弹窗结果回调
     */
    private fun onLaunchPayResult(code: Int, msg: String?) {
        // This reports only whether the dialog launched; the purchase outcome arrives separately
        // in onPurchaseUpdate.
        if (code == 0) {
            LogUtil.warn(TAG, "拉起支付弹窗成功")
        } else {
            logError("launchPay", 0, code.toString(), msg)
        }
    }

    /**
     * 断开 Google 服务
     */
    fun disconnect() {
        LogUtil.warn(TAG, "断开google服务")
        GoogleBillingImpl.endConnection()
        // Removing all pending posts stops scheduled reconnects, so no retry runs after
        // disconnect.
        handler.removeCallbacksAndMessages(null)
        currentActivity = null
    }

    /**
     * 检查未确认的订单
     */
    fun checkUnconfirmedOrders() {
        // Each stored order is resent with CHECK_TYPE, which marks the request as supplementary
        // and does not save it again; records stay until the server accepts them.
        val cacheOrders = getOrderMap()
        LogUtil.info(TAG, "本地已支付未确认订单数量：${cacheOrders.size}")
        if (cacheOrders.isEmpty()) return
        for ((_, item) in cacheOrders.entries) {
            confirmOrder(item, CHECK_TYPE)
        }
    }

    /**
     * 查询支付档位信息
     */
    private fun queryPayTier(productId: String?, orderId: String?, autoPurchase: Boolean) {
        LogUtil.info(TAG, "开始查询支付档位信息 productId=$productId")
        GoogleBillingImpl.queryProductDetails(productId.toString(), payType) { i, s, i1 ->
            onPayTierQueried(
                autoPurchase,
                orderId,
                productId,
                i,
                s,
                i1
            )
        }
    }

    /**
     * 支付档位查询回调
     */
    private fun onPayTierQueried(
        autoPurchase: Boolean,
        orderId: String?,
        productId: String?,
        code: Int,
        msg: String?,
        size: Int
    ) {
        // Size is the number of product details found; zero is treated the same as a failed query.
        if (code == 0 && size > 0) {
            LogUtil.info(TAG, "支付档位查询结果 size=$size")
            currentActivity?.let {
                if (!autoPurchase) { // 跳转到支付结果页面
                    // The mode argument is 2 for a renewal and 1 for a network order.
                    PayResultActivity.start(
                        it, orderId, productId,
                        if (isRenewal) 2 else 1, PayResultActivity.FROM_PAYMENT, fromInstantRecharge
                    )
                } else {
                    // 自动拉起谷歌支付
                    startPurchase(productId, orderId)
                }
            }
        } else {
            // A failed lookup ends the flow the same way a failed createOrder does: toast, close
            // the wallet, and close instant recharge with paymentEndEvent when flagged.
            currentActivity?.let {
                ToastUtils.showMessageText(it.getString(R.string.order_querying_failed))
            }
            logError("支付档位查询失败", 0, code.toString(), msg)
            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
            if (fromInstantRecharge) {
                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                LiveEvent.paymentEndEvent.postValue(true)
            }
        }
    }

    /**
     * 应用内购查询回调
     */
    private fun onInAppPurchasesQueried(code: Int, msg: String?, purchaseList: List<CopyPurchase>?) {
        // Both query callbacks funnel into onQueryPurchases with their type; consumeOrders only
        // processes "inapp", so subscription purchases found here are logged and skipped.
        onQueryPurchases("inapp", code, msg, purchaseList)
    }

    /**
     * 订阅购买查询回调
     */
    private fun onSubsPurchasesQueried(code: Int, msg: String?, purchaseList: List<CopyPurchase>?) {
        onQueryPurchases("subs", code, msg, purchaseList)
    }

    /**
     * 重连Google服务
     */
    private fun retryConnect(methodName: String?, warnMsg: String?, showToast: Boolean) {
        // The count is lowered before the attempt, so the logged number is the attempts left after
        // this one.
        retryCount--
        LogUtil.debug(TAG, "google服务重连")
        logError("google服务重连", 0, methodName, "$warnMsg 重连第 $retryCount 次", showToast)
        connect()
    }

    /**
     * 连接回调
     */
    private fun onConnectResult(code: Int, msg: String?) {
        // Cleared first so that a later connect call can start a new connection.
        connecting = false
        if (code == 0) {
            LogUtil.info(TAG, "Google服务连接回调  code=$code,msg=$msg")
            // A success restores the full retry budget and starts checking for purchases that
            // never got confirmed.
            retryCount = 5
            checkOrderCache()
        } else {
            // Google 服务不可用 5秒后重新进行连接
            scheduleRetry(false, "connectGP", msg, false)
        }
    }

    /**
     * 消耗应用内购项目
     */
    private fun consumeInApp(purchase: CopyPurchase, type: String) {
        LogUtil.info(TAG, "开始消耗商品")
        // Marks the purchase as inapp and hands it straight to confirmOrder; no Play consume call
        // is made on this path.
        purchase.setPayType("inapp")
        // 确认订单
        confirmOrder(purchase, type)
    }

    /**
     * 消耗订单，筛选能消费的订单
     */
    private fun consumeOrders(type: String, purchaseList: List<CopyPurchase>?, typeApi: String) {
        LogUtil.info(TAG, "筛选能消费的订单 type=$type purchase=${purchaseList}")

        // A null list and an empty list both fall through to the "no orders" log.
        val item = purchaseList?.let {
            if (it.isNotEmpty()) {
                it
            } else null
        }
        item?.let {
            for (purchase in it) {
                // Only type "inapp" is confirmed; any other type, including "subs", is logged and
                // skipped.
                when (type) {
                    "inapp" -> {
                        consumeInApp(purchase, typeApi)
                    }
                    else -> {
                        LogUtil.debug(TAG, "非法消费类型")
                    }
                }
            }
        } ?: LogUtil.debug(TAG, "无可消费订单")
    }

    /**
     * 消耗订阅项目
     */
    private fun consumeSub(purchase: CopyPurchase, type: String) {
        LogUtil.info(TAG, "consumePurchaseSub 开始消耗订阅项目")
        // Marks the purchase as a subscription and asks Play to consume it; only a zero result
        // leads to confirmOrder, otherwise the failure and purchase token are logged.
        purchase.setPayType("subs")
        GoogleBillingImpl.consumeSubscription(purchase) { i, s, s2 ->
            onConsumeResult(
                purchase,
                type,
                i,
                s,
                s2
            )
        }
    }

    /**
     * 消耗订阅项目回调
     */
    private fun onConsumeResult(
        purchase: CopyPurchase,
        type: String,
        code: Int,
        msg: String?,
        purchaseToken: String
    ) {
        if (code == 0) {
            confirmOrder(purchase, type)
        } else {
            logError("consumePurchaseSub $type", 0, code.toString(), "$msg $purchaseToken", false)
        }
    }

    /**
     * 确认订单
     */
    private fun confirmOrder(purchase: CopyPurchase, type: String) {
        // 确认订单前保存
        if (type == PAY_TYPE) saveOrder(purchase)
        // The JSONObject constructor throws on text that is not valid JSON; for a live payment the
        // record saved just above then stays stored for the next check.
        val obj = JSONObject(purchase.getOriginalJson())
        ServiceFactory.createPlainService(PayService::class.java)
            .confirmGooglePlayResult(
                UserManager.getInstance().buildRequestHeaders(),
                ConfirmGooglePayResultParam().apply {
                    setToken(purchase.getPurchaseToken())
                    setPkg_name(App.instance.getPackageName())
                    // The backend order ID and product ID sent here come from fields of the Play
                    // purchase JSON, not from this object's orderId and productId fields.
                    setOrder_id(obj.optString("obfuscatedProfileId"))
                    setProduct_id(obj.optString("productId"))
                    // 0 marks a live payment, 1 a supplementary confirmation from the check path.
                    setSupplementary(if (type == PAY_TYPE) 0 else 1)
                }
            )
            .enqueue(object : Callback<BaseResponse<Any?>> {
                // A network failure leaves any saved record in place, so the next
                // checkUnconfirmedOrders resends it; only a live payment closes screens.
                override fun onFailure(call: Call<BaseResponse<Any?>>, t: Throwable) {
                    App.instance.trackEvent(AppsFlyerEvent.googlePayInterface)
                    logError("请求确认订单失败", 0, "0", t.message, type == PAY_TYPE)
                    if (type == PAY_TYPE) {
                        AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                        if (fromInstantRecharge) {
                            AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                            LiveEvent.paymentEndEvent.postValue(true)
                        }
                    }
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any?>>,
                    response: Response<BaseResponse<Any?>>
                ) {
                    val bean = response.body()
                    // Posted for every HTTP reply, success or not, before the body is checked; a
                    // network failure does not post it.
                    LiveEvent.confirmAnsweredEvent.postValue(true)
                    // Success removes the stored record on both paths; a live payment also closes
                    // the renewal and wallet screens.
                    if (bean != null && bean.code == ResponseCode.S_OK.getCode()) {
                        if (type == PAY_TYPE) {
                            App.instance.trackEvent(AppsFlyerEvent.purchaseGooglePlay)
                            logError(
                                "请求确认完毕，交易结束",
                                1,
                                bean.code.toString(),
                                "交易结束 bean=${bean.data}",
                                false
                            )
                            // 删除已确认的订单记录
                            removeOrder(purchase)
                            AppManager.getInstance().finishActivitiesOfClass(RenewalActivity::class.java)
                            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                            if (fromInstantRecharge) {
                                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                                LiveEvent.paymentEndEvent.postValue(true)
                            }
                        } else {
                            logError(
                                "请求确认完毕，交易结束", 1, bean.code.toString(),
                                "补单成功交易结束 bean=${bean.data}", false
                            )
                            // 删除已确认的补单消息
                            removeOrder(purchase)
                        }
                    } else {
                        // 错误码 700718：不再上报，补单时删除本地记录
                        if (bean != null && bean.code == 700718) {
                            // 若为补单探测则直接删除
                            if (type == CHECK_TYPE) {
                                removeOrder(purchase)
                            }
                            // For code 700718 the method returns before tracking, logging or
                            // closing screens; a live payment's record is kept, while a
                            // supplementary one is deleted so it is not resent.
                            return
                        }
                        App.instance.trackEvent(AppsFlyerEvent.googlePayInterface)
                        logError(
                            "请求确认订单失败", 0, bean?.code.toString(),
                            bean?.msg, type == PAY_TYPE
                        )
                        // Other errors leave the record stored for the next check; only a live
                        // payment closes screens.
                        if (type == PAY_TYPE) {
                            AppManager.getInstance().finishActivitiesOfClass(WalletActivity::class.java)
                            if (fromInstantRecharge) {
                                AppManager.getInstance().finishActivitiesOfClass(InstantRechargeActivity::class.java)
                                LiveEvent.paymentEndEvent.postValue(true)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 检查订单缓存
     */
    private fun checkOrderCache() {
        LogUtil.info(TAG, "开始查询补单 isConnected=${GoogleBillingImpl.isConnected()}")
        // Work runs only while connected; otherwise retryCount is reset to 5 and a forced
        // reconnect is posted after 10 ms.
        if (GoogleBillingImpl.isConnected()) {
            queryCachedTransactions()
            checkUnconfirmedOrders()
        } else {
            retryCount = 5
            scheduleRetry(true, "checkOrderCache")
        }
    }

    /**
     * 连接 Google 服务
     */
    private fun connect() {
        // 检查 Google Play 安装状态
        if (!GooglePayAuthImpl.isGoogleServiceAvailable(Utils.getApp())) {
            // When Play services are unavailable this only logs and returns without scheduling a
            // retry, so no further attempt happens until connect is called again.
            logError(
                "连接Google服务", 0, GooglePayAuthImpl.getAvailableCode(Utils.getApp())
                    .toString(), GooglePayAuthImpl.getAvailableMessage(Utils.getApp()), false
            )
            return
        }

        // A call while already connected or mid-connection is ignored, which keeps one pending
        // startConnection at a time.
        if (!GoogleBillingImpl.isConnected() && !connecting) {
            connecting = true
            // 开启 Google 服务
            GoogleBillingImpl.startConnection { i, s -> onConnectResult(i, s) }
        } else {
            LogUtil.debug(TAG, "google服务已连接初始化过了或正在链接中")
        }
    }

    /**
     * 查询交易缓存
     */
    private fun queryCachedTransactions() {
        LogUtil.info(TAG, "开始查询交易缓存")
        // The first callback receives in-app purchases, the second subscriptions.
        GoogleBillingImpl.queryPurchases(
            { i, s, list -> onInAppPurchasesQueried(i, s, list) },
            { i, s, list -> onSubsPurchasesQueried(i, s, list) }
        )
    }

    /**
     * 查询购买结果回调
     */
    private fun onQueryPurchases(
        type: String,
        code: Int,
        msg: String?,
        purchases: List<CopyPurchase>?
    ) {
        LogUtil.info(
            TAG,
            "查询到的交易缓存数量 type=$type code=$code msg=$msg purchases=$purchases"
        )
        // A zero code with purchases sends them through consumeOrders as CHECK_TYPE, so they are
        // confirmed as supplementary without being saved locally.
        if (code == 0 && !purchases.isNullOrEmpty()) {
            // 处理查询到的购买记录
            consumeOrders(type, purchases, CHECK_TYPE)
        } else {
            // An empty result is silent whatever the code; a nonzero code is logged only when
            // purchases came back.
            if (purchases.isNullOrEmpty()) {
                // no-op
            } else {
                logError("queryPurchases", 0, code.toString(), msg, false)
            }
        }
    }

    /**
     * 删除订单数据
     */
    private fun removeOrder(orderId: CopyPurchase) {
        // Read-modify-write of the whole stored map; with nothing stored it returns without
        // writing.
        val cacheOrders = getOrderMap()
        if (cacheOrders.isNullOrEmpty()) return
        // Entries are keyed by the Google Play order ID, so a purchase whose ID is absent leaves
        // the map unchanged and the same data is written back.
        cacheOrders.remove(orderId.getGpOrderId())
        LogUtil.info(
            TAG,
            "确认订单后删除 ${orderId.getGpOrderId()} size=${cacheOrders.size}"
        )
        LocalDataSource.getInstance().getStore().encode("NO_CONFIRM_ORDER", GsonTools.toJson2(cacheOrders))
    }

    /**
     * 缓存订单数据
     */
    private fun saveOrder(orderId: CopyPurchase) {
        LogUtil.info(TAG, "确认订单前保存 ${orderId.getGpOrderId()}")
        val cacheOrders = getOrderMap()
        // Saving the same purchase twice overwrites one entry, because the key is its Google Play
        // order ID.
        cacheOrders.put(orderId.getGpOrderId(), orderId)
        LocalDataSource.getInstance().getStore().encode("NO_CONFIRM_ORDER", GsonTools.toJson2(cacheOrders))
    }

    /**
     * 支付报错日志
     */
    private fun logError(
        methodName: String,
        type: Int = 0,
        errorCode: String?,
        errorMsg: String?,
        retry: Boolean = true
    ) {
        // Writes one debug line with the method name, code and message; the other parameters do
        // not change what is written.
        LogUtil.debug(TAG, "$methodName error_code=$errorCode error_msg=$errorMsg")
    }

    /**
     * 重试连接
     */
    private fun scheduleRetry(
        ignoreRetry: Boolean = false,
        methodName: String?,
        warnMsg: String? = "Google Service Not Ready",
        showToast: Boolean = false
    ) {
        // Retries while the budget lasts, or always when ignoreRetry is true.
        if (retryCount > 0 || ignoreRetry) {
            // Clearing first replaces any pending retry, so repeated failures do not stack posts.
            handler.removeCallbacksAndMessages(null)
            // 10 ms for forced retries, 5000 ms for budgeted ones.
            handler.postDelayed(
                { retryConnect(methodName, warnMsg, showToast) },
                if (ignoreRetry) 10L else 5000L
            )
        }
    }
}
