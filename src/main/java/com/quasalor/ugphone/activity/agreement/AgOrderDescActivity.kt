/*
 * Shows one agreement order and lets the user pay it or refresh it. The bundle gives the starting
 * order number, status and pay URL. The presenter loads the order info and, for unpaid orders, the
 * pay countries, then calls back `initText` and `showPayCountries`. `orderStatus` starts from the
 * intent, is overwritten by the server's value, and drives `showButtons`. `payChannel` takes the
 * first method of the first country and is used only by the pay button.
 */
package com.quasalor.ugphone.activity.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.AgOrderInfoRes
import com.quasalor.ugphone.api.response.PayCountriesItem
import com.quasalor.ugphone.api.vm.AgOrderViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityAgOrderDescBinding
import com.quasalor.ugphone.ui.bean.OrderDescBean
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.NewCustomerServiceObject
import com.quasalor.ugphone.utils.TextUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * One agreement order: its products and amounts, its state, and paying it (by the country's first
 * payment method, or again by another way) or refreshing its state.
 */
class AgOrderDescActivity : BaseActivity<AgOrderDescPresenter?>(), AgOrderDescContract.View,
    View.OnClickListener {

    companion object {
        /** order_status of an order that still waits for its payment. */
        const val STATUS_WAIT_PAY = 0

        /** The bundle holds orderNum, orderStatus and payUrl. */
        fun start(context: Context?, bundle: Bundle) {
            // With a null context the intent is built but never started.
            val intent = Intent(context, AgOrderDescActivity::class.java)
            intent.putExtras(bundle)
            // Missing bundle keys fall back in `init` to empty strings and `STATUS_WAIT_PAY`.
            context?.startActivity(intent)
        }
    }

    private var binding: ActivityAgOrderDescBinding? = null
    private val descAdapter = OrderDescAdapter()
    private var orderNum: String = ""
    private var orderStatus: Int = STATUS_WAIT_PAY
    private var payUrl: String = ""
    /**
     * Null until `showPayCountries` finds a method; "pay" then passes null.
     */
    private var payChannel: String? = null

    override fun getLayoutView(): View {
        binding = ActivityAgOrderDescBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        val b = binding ?: return
        orderNum = intent.getStringExtra("orderNum") ?: ""
        orderStatus = intent.getIntExtra("orderStatus", STATUS_WAIT_PAY)
        payUrl = intent.getStringExtra("payUrl") ?: ""
        b.includeTitle.titleLeftImg.setOnClickListener(this)
        for (v in listOf(b.btnPay, b.btnRepay, b.btnRefresh, b.btnRefreshBig, b.ivCopy, b.ivTips)) {
            v.setOnClickListener(this)
        }
        b.tvOrderNum.text = orderNum
        b.rvChangeReason.layoutManager = LinearLayoutManager(this)
        b.rvChangeReason.adapter = descAdapter
        // The first layout uses the intent's status, before the server has answered.
        showButtons()
        mPresenter?.initOrderViewModel(ViewModelProvider(this)[AgOrderViewModel::class.java], this, this)
        // A test payment announces itself through this event; the order then has a new state.
        LiveEvent.instance.confirmAnsweredEvent.observe(this) { loadOrder(false) }
    }

    override fun loadData() {
        // The first load shows the loading dialog.
        loadOrder(true)
        // Decided by the intent's status, because the server's answer has not arrived yet at this
        // point.
        if (orderStatus == STATUS_WAIT_PAY) {
            mPresenter?.loadPayCountries()
        }
    }

    private fun loadOrder(showLoading: Boolean) {
        mPresenter?.loadOrderInfo(orderNum, showLoading)
    }

    private fun showButtons() {
        val b = binding ?: return
        val waiting = orderStatus == STATUS_WAIT_PAY
        // A waiting order shows the pay buttons and the method row; any other status shows only
        // the big refresh button.
        b.llBtnGroup.visibility = if (waiting) View.VISIBLE else View.GONE
        b.clPayMethod.visibility = if (waiting) View.VISIBLE else View.GONE
        b.btnRefreshBig.visibility = if (waiting) View.GONE else View.VISIBLE
    }

    override fun initText(infoRes: AgOrderInfoRes) {
        val b = binding ?: return
        val str = infoRes.str
        val info = infoRes.agreementOrderInfo
        // Each label changes only when the server sends text for it.
        str?.let {
            it.orderInfo?.let { t -> b.tvOrderTitle.text = t }
            it.orderNum?.let { t -> b.tvOrderNumTitle.text = t }
            it.createTime?.let { t -> b.tvOrderCreationDate.text = t }
            it.payTime?.let { t -> b.tvOrderPayDateTitle.text = t }
            it.productList?.let { t -> b.tvOrderDescList.text = t }
            it.totalAmount?.let { t -> b.tvOriginalTitle.text = t }
            it.discountAmount?.let { t -> b.tvDiscountTitle.text = t }
            it.total?.let { t -> b.tvTotal.text = t }
            it.pay?.let { t -> b.btnPay.text = t }
            it.payAgain?.let { t -> b.btnRepay.text = t }
            it.refresh?.let { t -> b.btnRefresh.text = t; b.btnRefreshBig.text = t }
            it.select_pay_way?.let { t -> b.tvPayTypeTitle.text = t }
            it.view_other_way?.let { t -> b.tvOtherPayMethod.text = t }
            it.questionAskCs?.let { t -> b.tvTips.text = t }
        }
        if (info != null) {
            // The order number label prefers the server's value; `orderNum` itself keeps the
            // intent's value.
            b.tvOrderNum.text = info.orderNum ?: orderNum
            b.tvOrderState.text = info.orderStatusStr ?: ""
            b.tvCreationDate.text = info.createTime ?: ""
            b.tvPayTime.text = info.payTime ?: ""
            b.tvOriginalPrice.text = info.totalAmount ?: ""
            b.tvDiscountPrice.text = info.totalAmountDiff ?: ""
            b.tvTotalPrice.text = info.totalAmountDiscount ?: ""
            // A server status replaces the intent's status; a null one keeps the previous value.
            info.orderStatus?.let { orderStatus = it }
        }
        // Each item keeps only its name and total amount; a null list is passed on as null.
        descAdapter.setNewData(infoRes.list?.map { OrderDescBean(it.name, it.totalAmount) })
        showButtons()
    }

    override fun showPayCountries(list: List<PayCountriesItem>) {
        // No country, or a first country with no methods, leaves `payChannel` and the method label
        // unchanged.
        val method = list.firstOrNull()?.payment_method?.firstOrNull() ?: return
        payChannel = method.pay_channel
        binding?.tvPayType?.text = method.method ?: ""
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.includeTitle.titleLeftImg -> AppManager.getInstance().finishCurrentActivity()
            b.btnPay -> mPresenter?.submitOrder(orderNum, payUrl, payChannel, true)
            // "Pay again" always sends a null channel and false, unlike "pay".
            b.btnRepay -> mPresenter?.submitOrder(orderNum, payUrl, null, false)
            b.btnRefresh, b.btnRefreshBig -> loadOrder(true)
            b.ivCopy -> {
                // Copies `orderNum`, the intent's value, even when the label shows the server's
                // number.
                TextUtils.copyToClipboard(this, orderNum)
                showMsg(getString(R.string.copy_success))
            }
            b.ivTips -> NewCustomerServiceObject.openCustomerService()
        }
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }

    override fun onDestroy() {
        // The presenter is detached before the binding is cleared.
        mPresenter?.detachView()
        binding = null
        super.onDestroy()
    }
}
