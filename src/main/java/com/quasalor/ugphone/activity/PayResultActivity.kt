/*
 * Shows the server's progress for one order and the actions that fit its state. Every launch
 * helper ends in `launchWithSubId`, which packs the extras that `init` reads back. `loadData`
 * queries the order status and, only when opened from the payment flow, starts the store purchase.
 * Each successful answer goes through `showOrderStatus`, which stores the status and product id
 * and then reruns `showButtons`. `confirmAnsweredEvent` and the refresh buttons repeat the query,
 * and `onDestroy` stops `PaymentManager`'s query.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.ProcessAdapter
import com.quasalor.ugphone.activity.order.OrderActivity
import com.quasalor.ugphone.activity.result.BayResultActivity
import com.quasalor.ugphone.api.response.OrderStatusProcessRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.BayViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.ActivityPayResultNewBinding
import com.quasalor.ugphone.pay.PaymentManager
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.NewCustomerServiceObject
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Payment result of one order: the server's process steps (paid, device allocated, ...), and what
 * the user can do next: pay again, refresh, look at the order, contact service. The state shown
 * is always the server's; a purchase counts as done only when the server says so.
 */
class PayResultActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    /**
     * The `FROM_` values travel in the `from` extra; within this class, only `FROM_PAYMENT`
     * changes behaviour.
     */
    companion object {
        /** Opened by the payment flow after the store product was found: the purchase starts here. */
        const val FROM_PAYMENT = 0
        const val FROM_ORDER_LIST = 1
        const val FROM_TEST_PAY = 2
        const val FROM_WALLET = 3

        /** Title status values of the order-status answer. */
        const val STATUS_WAIT = 0
        /**
         * Any other non-null title status is shown as closed; a null status means no answer has
         * been shown yet.
         */
        const val STATUS_SUCCESS = 1

        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_PRODUCT_ID = "product_id"
        private const val EXTRA_SERVICE_TYPE = "service_type"
        private const val EXTRA_FROM = "from"
        private const val EXTRA_INSTANT = "is_instant_recharge"
        private const val EXTRA_SUB_ID = "sub_id"

        /**
         * serviceType is 1 for a purchase and 2 for a renewal; from says which screen opened it.
         */
        fun launch(context: Context, orderId: String?, productId: String?, serviceType: Int, from: Int) {
            launchWithInstant(context, orderId, productId, serviceType, from, false)
        }

        /**
         * Opened from the order list, so no store purchase starts.
         */
        fun launchWithDefaults(context: Context, orderId: String?, productId: String?, serviceType: Int) {
            launch(context, orderId, productId, serviceType, FROM_ORDER_LIST)
        }

        fun launchWithInstant(
            context: Context, orderId: String?, productId: String?, serviceType: Int, from: Int,
            isInstantRecharge: Boolean
        ) {
            launchWithSubId(context, orderId, productId, serviceType, from, isInstantRecharge, null)
        }

        fun launchWithSubId(
            context: Context, orderId: String?, productId: String?, serviceType: Int, from: Int,
            isInstantRecharge: Boolean, subId: String?
        ) {
            // Every launch path builds its intent here; `subId` stays null unless a caller passes
            // one.
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_PRODUCT_ID, productId)
            intent.putExtra(EXTRA_SERVICE_TYPE, serviceType)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_INSTANT, isInstantRecharge)
            intent.putExtra(EXTRA_SUB_ID, subId)
            // Starting an activity from a non-activity context such as the application requires
            // `FLAG_ACTIVITY_NEW_TASK` on Android.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Same as `launchWithInstant`, with identical arguments.
         */
        fun start(
            context: Context, orderId: String?, productId: String?, serviceType: Int, from: Int,
            isInstantRecharge: Boolean
        ) {
            launchWithInstant(context, orderId, productId, serviceType, from, isInstantRecharge)
        }
    }

    private var binding: ActivityPayResultNewBinding? = null
    private val bayViewModel by lazy { ViewModelProvider(this)[BayViewModel::class.java] }
    private val processAdapter = ProcessAdapter()

    private var orderId: String? = null
    private var productId: String? = null
    /**
     * These defaults match the defaults `init` uses for missing extras: a purchase, opened from
     * the order list.
     */
    private var serviceType = 1
    private var from = FROM_ORDER_LIST
    private var isInstantRecharge = false
    private var payChannel: String? = null
    /**
     * Null until a successful answer arrives; `showButtons` treats null as "not known yet".
     */
    private var status: Int? = null

    override fun getLayoutView(): View {
        binding = ActivityPayResultNewBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
        serviceType = intent.getIntExtra(EXTRA_SERVICE_TYPE, 1)
        from = intent.getIntExtra(EXTRA_FROM, FROM_ORDER_LIST)
        isInstantRecharge = intent.getBooleanExtra(EXTRA_INSTANT, false)
        val b = binding ?: return
        b.includeTitle.appTitle.text = getString(R.string.wait_payment_completed)
        b.includeTitle.appLeftIcon.setOnClickListener(this)
        // With no order id, the formatted code gets an empty string.
        b.tvOrderId.text = String.format(getString(R.string.order_code), orderId ?: "")
        b.rvProcess.layoutManager = LinearLayoutManager(this)
        b.rvProcess.adapter = processAdapter
        for (v in listOf(b.tvBack, b.tvGo, b.tvLook, b.tvRefreshOrder, b.tvRefreshOrderLeft,
            b.llPayAgain, b.tvContactService)) {
            v.setOnClickListener(this)
        }
        // With a null status, only the left refresh button and back are visible until the server
        // answers.
        showButtons(null)
        // The payment flow posts this once the server has answered a purchase confirmation.
        LiveEvent.confirmAnsweredEvent.observe(this) { queryOrderStatus() }
    }

    override fun loadData() {
        queryOrderStatus()
        // The status query always runs; the purchase runs only for screens opened by the payment
        // flow.
        if (from == FROM_PAYMENT) {
            startStorePurchase()
        }
    }

    private fun startStorePurchase() {
        val product = productId
        // `productId` may have been replaced by the server's product id, so "pay again" buys the
        // latest one.
        if (TextUtils.isEmpty(product)) {
            showMsg(getString(R.string.ugphone_pay_fail))
            return
        }
        // A missing user id is sent as an empty string.
        PaymentManager.startPurchase(product!!, null, UserManager.getInstance().userId ?: "")
    }

    private fun queryOrderStatus() {
        val id = orderId
        // Without an order id, only a message is shown and no request or loading dialog starts.
        if (TextUtils.isEmpty(id)) {
            showMsg(getString(R.string.no_data))
            return
        }
        // Every query shows the loading dialog, and the observer dismisses it whatever the answer.
        LoadingUtils.getInstance().show()
        bayViewModel.postOrderStatusProcess(id, isInstantRecharge).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            // Only an OK code with data changes the screen; otherwise the current state stays and
            // the server's message is shown.
            if (res.code == ResponseCode.S_OK.code && res.data != null) {
                showOrderStatus(res.data!!)
            } else {
                showMsg(res.msg)
            }
        }
    }

    private fun showOrderStatus(res: OrderStatusProcessRes) {
        val b = binding ?: return
        status = res.title?.status
        payChannel = res.pay_channel
        // An empty `product_id` keeps the earlier id instead of clearing it, so "pay again"
        // remains possible.
        if (!TextUtils.isEmpty(res.product_id)) {
            productId = res.product_id
        }
        // For example, status 1 with `title.success` null falls through the elvis to the wait
        // text; any unknown status uses the close text.
        b.includeTitle.appTitle.text = when (status) {
            STATUS_SUCCESS -> res.title?.success
            STATUS_WAIT -> res.title?.wait
            else -> res.title?.close
        } ?: getString(R.string.wait_payment_completed)
        // The order id shown comes from the answer first, then from the intent, then falls back to
        // empty.
        b.tvOrderId.text = String.format(getString(R.string.order_code), res.order_id ?: orderId ?: "")
        processAdapter.setNewData(res.process)
        // The list size is null when the answer has no process list.
        processAdapter.setListSize(res.process?.size)
        // A button label changes only when the server sends text for it; otherwise the layout's
        // text stays.
        res.btn_str?.let { btn ->
            btn.go_check?.let { b.tvGo.text = it }
            btn.home_page?.let { b.tvLook.text = it }
            btn.pay_again?.let { b.tvPayAgain.text = it }
            btn.pay_again_notice?.let { b.tvPayAgainTip.text = it }
            btn.refresh_order_status?.let { b.tvRefreshOrder.text = it; b.tvRefreshOrderLeft.text = it }
            btn.back?.let { b.tvBack.text = it }
            btn.contact_customer_service?.let { b.tvContactService.text = it }
        }
        b.tvServiceTip.text = res.customer_service?.str1 ?: ""
        b.tvPayTip.text = res.customer_service?.str2 ?: ""
        showButtons(status)
        // Posted on every successful answer, so each refresh of a paid order posts it again.
        if (status == STATUS_SUCCESS) {
            LiveEvent.statusLiveData.postValue(true)
        }
    }

    /**
     * Paid: go on to the result. Waiting: pay again (store orders) and refresh. Closed: back.
     */
    private fun showButtons(status: Int?) {
        val b = binding ?: return
        val success = status == STATUS_SUCCESS
        val waiting = status == STATUS_WAIT
        b.tvGo.visibility = if (success) View.VISIBLE else View.GONE
        b.tvLook.visibility = if (success) View.VISIBLE else View.GONE
        // "Pay again" needs both a waiting order and a known product id to buy.
        b.llPayAgain.visibility =
            if (waiting && !TextUtils.isEmpty(productId)) View.VISIBLE else View.GONE
        b.tvRefreshOrder.visibility = if (waiting) View.VISIBLE else View.GONE
        // The left refresh button appears only before any status is known; it is hidden once any
        // status arrives.
        b.tvRefreshOrderLeft.visibility = if (status == null) View.VISIBLE else View.GONE
        // Back appears for a closed order and before the first answer.
        b.tvBack.visibility = if (success || waiting) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.includeTitle.appLeftIcon, b.tvBack -> AppManager.getInstance().finishCurrentActivity()
            b.tvGo -> {
                // `serviceType` 2 opens the renewal result; any other value opens the purchase
                // result.
                BayResultActivity.launch(this, if (serviceType == 2) BayResultActivity.RENEWAL_SUCCESS else BayResultActivity.BAY_SUCCESS)
                // All instances of this screen close, so none stays beneath the result.
                AppManager.getInstance().finishActivitiesOfClass(PayResultActivity::class.java)
            }
            b.tvLook -> {
                OrderActivity.start(this)
                AppManager.getInstance().finishActivitiesOfClass(PayResultActivity::class.java)
            }
            b.tvRefreshOrder, b.tvRefreshOrderLeft -> queryOrderStatus()
            // Starts the store purchase again for the current product id.
            b.llPayAgain -> startStorePurchase()
            b.tvContactService -> NewCustomerServiceObject.openCustomerService()
        }
    }

    override fun showMsg(msg: String?) {
        // No toast once the screen is finishing.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }

    override fun onDestroy() {
        PaymentManager.stopQuery()
        // With the binding cleared, later callbacks that use `binding ?: return` stop silently.
        binding = null
        super.onDestroy()
    }
}
