package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.PayMethodAdapter
import com.quasalor.ugphone.api.response.PaymentMethodItem
import com.quasalor.ugphone.api.response.PriceItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.WalletViewModel
import com.quasalor.ugphone.databinding.ActivityWalletBinding
import com.quasalor.ugphone.pay.PaymentManager
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LiveEvent

/**
 * Wallet: the balance, and a top-up by a payment method and a price tier. Opened from the cashier
 * for a product, it shows the product and preselects the first tier that covers its price. The
 * balance changes only when the server has been paid: Google Play top-ups go through
 * PaymentManager, the other channels through their pay page.
 */
class WalletActivity : CashierPayActivity<ActivityWalletBinding>(ActivityWalletBinding::inflate) {

    companion object : CashierPageStarter(WalletActivity::class.java) {
        /**
         * The pay_channel value that sends a top-up through PaymentManager instead of a pay page.
         */
        const val GOOGLE_PLAY = "google_play"

        fun start(context: Context?) {
            context?.startActivity(Intent(context, WalletActivity::class.java))
        }
    }

    private val walletViewModel by lazy { ViewModelProvider(this)[WalletViewModel::class.java] }
    private val payMethodAdapter = PayMethodAdapter()
    private var selectedMethod: PaymentMethodItem? = null
    private var selectedPrice: PriceItem? = null

    override fun init() {
        // Without a binding, nothing is set up, including the price listener.
        val b = binding ?: return
        b.includeTitle.titleTv.text = getString(R.string.wallet)
        b.includeTitle.titleLeftImg.setOnClickListener(this)
        b.stvRecharge.setOnClickListener(this)
        b.rvPayMethod.layoutManager = LinearLayoutManager(this)
        b.rvPayMethod.adapter = payMethodAdapter
        payMethodAdapter.setOnItemChildClickListener { _, _, position ->
            selectMethod(position)
        }
        foldDetails(b.clDetails, b.tvViewDetails, b.ivShowDetails)
        val bean = cashierBean
        if (bean == null) {
            b.flDetail.visibility = View.GONE
        } else {
            b.flDetail.visibility = View.VISIBLE
            showProduct(b.tvPaymentTitle, b.tvPaymentDesc, b.inDetails, bean)
            // The adapter gets the product's discounted total so it can preselect the first tier
            // covering it.
            bean.total_amount_discount?.let { payMethodAdapter.setPrice(it) }
        }
        // The tier grid of the chosen method posts the tier the user (or the preselection) picked.
        LiveEvent.priceEvent.observe(this) { selectedPrice = it }
    }

    override fun loadData() {
        walletViewModel.postUserInfo().observe(this) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                val wallet = res.data?.wallet
                // Prefers the server's formatted balance. Otherwise shows the number, and a
                // missing wallet shows "0.0".
                binding?.tvBalanceDesc?.text = wallet?.balance_str ?: (wallet?.balance ?: 0.0).toString()
            } else {
                showMsg(res.msg)
            }
        }
        // Once methods arrive, the first one is selected. With an empty list, getItem(0) gives
        // nothing and no method is selected.
        loadPayMethods(walletViewModel.postPaymentMethodList(null, null)) { list ->
            payMethodAdapter.setNewData(list)
            selectMethod(0)
        }
    }

    private fun selectMethod(position: Int) {
        val item = payMethodAdapter.getItem(position) ?: return
        selectedMethod = item
        // With no cashier product, each method change resets the tier to that method's first. With
        // a product, the tier posted through priceEvent is kept.
        selectedPrice = if (cashierBean == null) item.price_list?.firstOrNull() else selectedPrice
        payMethodAdapter.setSelectId(position)
    }

    /**
     * Top-up: the tier's price is asked of the server, which answers the amount id to pay.
     */
    private fun recharge() {
        val method = selectedMethod
        val price = selectedPrice
        // Both a method and a tier are required before any request is made.
        if (method == null || price == null) {
            showMsg(getString(R.string.un_select))
            return
        }
        // The server prices the tier and answers the amount id that the payment uses.
        payQuote(walletViewModel.postQueryResourcePrice(price.temp_id, price.price_id)) { amountId ->
            pay(method.pay_channel, amountId)
        }
    }

    private fun pay(payChannel: String?, amountId: String) {
        if (TextUtils.equals(payChannel, GOOGLE_PLAY)) {
            // Google Play goes only through PaymentManager, with no channel pay page.
            PaymentManager.createOrder(null, amountId, null, false, true, false, false)
            return
        }
        // A null channel is sent as an empty string.
        followChannelPayment(walletViewModel.postFreeTestPay(amountId, payChannel ?: "", null), payChannel, false)
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.includeTitle.titleLeftImg -> AppManager.getInstance().finishCurrentActivity()
            b.stvRecharge -> recharge()
        }
    }
}
