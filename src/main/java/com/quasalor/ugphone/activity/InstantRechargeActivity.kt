package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.InstantPayMethodAdapter
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.InstantRechargeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityInstantRechargeBinding
import com.quasalor.ugphone.pay.PaymentManager
import com.quasalor.ugphone.ui.bean.CashierBean
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.IntentUtils
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils

/**
 * Instant recharge: tops the wallet up by exactly what a product in the cashier costs and pays it
 * in one go, by a chosen payment method.
 */
class InstantRechargeActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        fun startWithCashier(context: Context?, bean: CashierBean?) {
            val intent = Intent(context, InstantRechargeActivity::class.java)
            intent.putExtra("cashierBean", bean)
            context?.startActivity(intent)
        }

        fun startWithProductType(
            context: Context?, name: String?, timeStr: String?, totalAmount: String?, amountId: String?
        ) {
            startWithCashier(context, productBean(name, timeStr, totalAmount, amountId))
        }
    }

    private var binding: ActivityInstantRechargeBinding? = null
    private val viewModel by lazy { ViewModelProvider(this)[InstantRechargeViewModel::class.java] }
    private val methodAdapter = InstantPayMethodAdapter()
    private var cashierBean: CashierBean? = null
    private var selectedPosition = 0

    override fun getLayoutView(): View {
        binding = ActivityInstantRechargeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        val b = binding ?: return
        cashierBean = IntentUtils.getParcelableExtra(intent, "cashierBean", CashierBean::class.java)
        val bean = cashierBean
        if (bean == null) {
            AppManager.getInstance().finishCurrentActivity()
            return
        }
        b.includeTitle.appTitle.text = getString(R.string.go_recharge)
        b.includeTitle.appLeftIcon.setOnClickListener(this)
        b.stvPay.setOnClickListener(this)
        b.tvViewDetails.setOnClickListener(this)
        b.ivShowDetails.setOnClickListener(this)
        showProduct(b.tvPaymentTitle, b.tvPaymentDesc, b.inDetails, bean)
        b.clDetails.visibility = View.GONE
        b.rvPayMethod.layoutManager = LinearLayoutManager(this)
        b.rvPayMethod.adapter = methodAdapter
        methodAdapter.setOnItemChildClickListener { _, _, position ->
            selectedPosition = position
            methodAdapter.setSelectId(position)
        }
        // PaymentManager closes this screen and posts showEvent when a store payment ends.
        LiveEvent.showEvent.observe(this) { LoadingUtils.getInstance().dismiss2() }
    }

    override fun loadData() {
        val bean = cashierBean ?: return
        LoadingUtils.getInstance().show()
        viewModel.postPaymentMethodList(bean.service_id).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            val list = res.data?.list
            if (res.code != ResponseCode.S_OK.code) {
                showMsg(res.msg)
            } else if (list.isNullOrEmpty()) {
                showMsg(getString(R.string.no_data))
            } else {
                methodAdapter.setNewData(list)
                selectedPosition = 0
                methodAdapter.setSelectId(0)
            }
        }
    }

    /**
     * The server prices a top-up of the product's amount; the answer's amount id is then paid.
     */
    private fun pay() {
        val bean = cashierBean ?: return
        val method = methodAdapter.getItem(selectedPosition)
        if (method == null) {
            showMsg(getString(R.string.un_select))
            return
        }
        LoadingUtils.getInstance().show()
        viewModel.postQueryResourcePrice(bean.service_id, bean.total_amount_discount).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            val amountId = res.data?.amount_id
            if (res.code != ResponseCode.S_OK.code || TextUtils.isEmpty(amountId)) {
                showMsg(res.msg ?: getString(R.string.no_data))
                return@observe
            }
            if (TextUtils.equals(method.pay_channel, WalletActivity.GOOGLE_PLAY)) {
                PaymentManager.createOrder(null, amountId, null, bean.isRenewal, true, true, false)
            } else {
                payByChannel(method.pay_channel ?: "", amountId!!, bean.isRenewal)
            }
        }
    }

    private fun payByChannel(payChannel: String, amountId: String, isRenewal: Boolean) {
        followChannelPayment(viewModel.postFreeTestPay(amountId, payChannel, null), payChannel, isRenewal)
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.includeTitle.appLeftIcon -> AppManager.getInstance().finishCurrentActivity()
            b.stvPay -> pay()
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
