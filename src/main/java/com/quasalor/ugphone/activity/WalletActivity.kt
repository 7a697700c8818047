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
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityWalletBinding
import com.quasalor.ugphone.pay.PaymentManager
import com.quasalor.ugphone.ui.bean.CashierBean
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.IntentUtils
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Wallet: the balance, and a top-up by a payment method and a price tier. Opened from the cashier
 * for a product, it shows the product and preselects the first tier that covers its price. The
 * balance changes only when the server has been paid: Google Play top-ups go through
 * PaymentManager, the other channels through their pay page.
 */
class WalletActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        const val GOOGLE_PLAY = "google_play"

        fun start(context: Context?) {
            context?.startActivity(Intent(context, WalletActivity::class.java))
        }

        fun startWithCashier(context: Context?, bean: CashierBean?) {
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("cashierBean", bean)
            context?.startActivity(intent)
        }

        fun startWithProduct(
            context: Context?, name: String?, timeStr: String?, totalAmount: String?, amountId: String?
        ) {
            startWithCashier(context, productBean(name, timeStr, totalAmount, amountId))
        }
    }

    private var binding: ActivityWalletBinding? = null
    private val walletViewModel by lazy { ViewModelProvider(this)[WalletViewModel::class.java] }
    private val payMethodAdapter = PayMethodAdapter()
    private var cashierBean: CashierBean? = null
    private var selectedMethod: PaymentMethodItem? = null
    private var selectedPrice: PriceItem? = null

    override fun getLayoutView(): View {
        binding = ActivityWalletBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        val b = binding ?: return
        cashierBean = IntentUtils.getParcelableExtra(intent, "cashierBean", CashierBean::class.java)
        b.includeTitle.titleTv.text = getString(R.string.wallet)
        b.includeTitle.titleLeftImg.setOnClickListener(this)
        b.stvRecharge.setOnClickListener(this)
        b.tvViewDetails.setOnClickListener(this)
        b.ivShowDetails.setOnClickListener(this)
        b.rvPayMethod.layoutManager = LinearLayoutManager(this)
        b.rvPayMethod.adapter = payMethodAdapter
        payMethodAdapter.setOnItemChildClickListener { _, _, position ->
            selectMethod(position)
        }
        val bean = cashierBean
        if (bean == null) {
            b.flDetail.visibility = View.GONE
            b.clDetails.visibility = View.GONE
        } else {
            b.flDetail.visibility = View.VISIBLE
            b.clDetails.visibility = View.GONE
            showProduct(b.tvPaymentTitle, b.tvPaymentDesc, b.inDetails, bean)
            bean.total_amount_discount?.let { payMethodAdapter.setPrice(it) }
        }
        // The tier grid of the chosen method posts the tier the user (or the preselection) picked.
        LiveEvent.priceEvent.observe(this) { selectedPrice = it }
    }

    override fun loadData() {
        walletViewModel.postUserInfo().observe(this) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                val wallet = res.data?.wallet
                binding?.tvBalanceDesc?.text = wallet?.balance_str ?: (wallet?.balance ?: 0.0).toString()
            } else {
                showMsg(res.msg)
            }
        }
        LoadingUtils.getInstance().show()
        walletViewModel.postPaymentMethodList(null, null).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            val list = res.data?.list
            if (res.code != ResponseCode.S_OK.code) {
                showMsg(res.msg)
            } else if (list.isNullOrEmpty()) {
                showMsg(getString(R.string.no_data))
            } else {
                payMethodAdapter.setNewData(list)
                selectMethod(0)
            }
        }
    }

    private fun selectMethod(position: Int) {
        val item = payMethodAdapter.getItem(position) ?: return
        selectedMethod = item
        selectedPrice = if (cashierBean == null) item.price_list?.firstOrNull() else selectedPrice
        payMethodAdapter.setSelectId(position)
    }

    /**
     * Top-up: the tier's price is asked of the server, which answers the amount id to pay.
     */
    private fun recharge() {
        val method = selectedMethod
        val price = selectedPrice
        if (method == null || price == null) {
            showMsg(getString(R.string.un_select))
            return
        }
        LoadingUtils.getInstance().show()
        walletViewModel.postQueryResourcePrice(price.temp_id, price.price_id).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            val amountId = res.data?.amount_id
            if (res.code != ResponseCode.S_OK.code || TextUtils.isEmpty(amountId)) {
                showMsg(res.msg ?: getString(R.string.no_data))
                return@observe
            }
            pay(method.pay_channel, amountId!!)
        }
    }

    private fun pay(payChannel: String?, amountId: String) {
        if (TextUtils.equals(payChannel, GOOGLE_PLAY)) {
            PaymentManager.createOrder(null, amountId, null, false, true, false, false)
            return
        }
        followChannelPayment(walletViewModel.postFreeTestPay(amountId, payChannel ?: "", null), payChannel, false)
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.includeTitle.titleLeftImg -> AppManager.getInstance().finishCurrentActivity()
            b.stvRecharge -> recharge()
            b.tvViewDetails, b.ivShowDetails -> {
                b.clDetails.visibility =
                    if (b.clDetails.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    override fun showMsg(msg: String?) = toastUnlessFinishing(msg)

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
