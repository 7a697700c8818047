/*
 * Shows one cashier product with the payment methods for its service and pays for it by topping
 * the wallet up by the product's price. `init` needs the cashier bean, `loadData` fills the method
 * list, and `pay` asks the server to price the top-up. The quoted amount id is then paid through
 * Google Play by `PaymentManager`, or through the server for any other channel. `selectedPosition`
 * is shared by the row click, each fresh method list and `pay`.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.InstantPayMethodAdapter
import com.quasalor.ugphone.api.vm.InstantRechargeViewModel
import com.quasalor.ugphone.databinding.ActivityInstantRechargeBinding
import com.quasalor.ugphone.pay.PaymentManager
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Instant recharge: tops the wallet up by exactly what a product in the cashier costs and pays it
 * in one go, by a chosen payment method.
 */
class InstantRechargeActivity :
    CashierPayActivity<ActivityInstantRechargeBinding>(ActivityInstantRechargeBinding::inflate) {

    /**
     * The companion opens this screen through the shared cashier starter; `startWithProductType`
     * forwards its five arguments unchanged.
     */
    companion object : CashierPageStarter(InstantRechargeActivity::class.java) {
        fun startWithProductType(
            context: Context?, name: String?, timeStr: String?, totalAmount: String?, amountId: String?
        ) = startWithProduct(context, name, timeStr, totalAmount, amountId)
    }

    /**
     * Lazy, so the `ViewModelProvider` is built on first use, once the activity exists.
     */
    private val viewModel by lazy { ViewModelProvider(this)[InstantRechargeViewModel::class.java] }
    private val methodAdapter = InstantPayMethodAdapter()
    /**
     * Index into `methodAdapter` of the chosen method; `pay` reads whatever index the last click
     * or list load left here.
     */
    private var selectedPosition = 0

    override fun init() {
        val b = binding ?: return
        val bean = cashierBean
        // With no cashier bean there is nothing to price, so the screen closes before any view is
        // wired.
        if (bean == null) {
            AppManager.getInstance().finishCurrentActivity()
            return
        }
        b.includeTitle.appTitle.text = getString(R.string.go_recharge)
        b.includeTitle.appLeftIcon.setOnClickListener(this)
        b.stvPay.setOnClickListener(this)
        showProduct(b.tvPaymentTitle, b.tvPaymentDesc, b.inDetails, bean)
        foldDetails(b.clDetails, b.tvViewDetails, b.ivShowDetails)
        b.rvPayMethod.layoutManager = LinearLayoutManager(this)
        b.rvPayMethod.adapter = methodAdapter
        // A tap moves the stored index and the adapter's highlight together, so `pay` charges the
        // row the user sees marked.
        methodAdapter.setOnItemChildClickListener { _, _, position ->
            selectedPosition = position
            methodAdapter.setSelectId(position)
        }
        // PaymentManager closes this screen and posts paymentEndEvent when a store payment ends.
        LiveEvent.paymentEndEvent.observe(this) { LoadingUtils.getInstance().dismiss2() }
    }

    override fun loadData() {
        val bean = cashierBean ?: return
        loadPayMethods(viewModel.postPaymentMethodList(bean.service_id)) { list ->
            methodAdapter.setNewData(list)
            // A fresh list starts both the index and the highlight at its first method.
            selectedPosition = 0
            methodAdapter.setSelectId(0)
        }
    }

    /**
     * The server prices a top-up of the product's amount; the answer's amount id is then paid.
     */
    private fun pay() {
        val bean = cashierBean ?: return
        val method = methodAdapter.getItem(selectedPosition)
        // With no item at the stored index, the user is asked to choose and no request is sent.
        if (method == null) {
            showMsg(getString(R.string.un_select))
            return
        }
        // The top-up is priced at the product's discounted total, so the wallet gains exactly what
        // this product costs.
        payQuote(viewModel.postQueryResourcePrice(bean.service_id, bean.total_amount_discount)) { amountId ->
            if (TextUtils.equals(method.pay_channel, WalletActivity.GOOGLE_PLAY)) {
                PaymentManager.createOrder(null, amountId, null, bean.isRenewal, true, true, false)
            } else {
                // A null channel is passed on as an empty string.
                payByChannel(method.pay_channel ?: "", amountId, bean.isRenewal)
            }
        }
    }

    private fun payByChannel(payChannel: String, amountId: String, isRenewal: Boolean) {
        // The server's payment request for this amount id and channel goes to the shared
        // follow-up, together with the channel and the renewal flag.
        followChannelPayment(viewModel.postFreeTestPay(amountId, payChannel, null), payChannel, isRenewal)
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.includeTitle.appLeftIcon -> AppManager.getInstance().finishCurrentActivity()
            b.stvPay -> pay()
        }
    }
}
