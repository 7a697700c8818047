package com.quasalor.ugphone.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.waitpay.WaitPayCompletedActivity
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.response.PaymentMethodItem
import com.quasalor.ugphone.api.response.PaymentMethodRes
import com.quasalor.ugphone.api.response.QueryResourceRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.LayoutOrderDescBinding
import com.quasalor.ugphone.ui.bean.CashierBean
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.IntentUtils
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.PriceTextUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * What the wallet and instant-recharge pages share: their starts and the product they are opened
 * for, the list of pay methods, the quote of a top-up, and the payment by a channel that has its
 * own pay page.
 */

/** The starts of a pay page, for its companion: opened for the cashier's product. */
open class CashierPageStarter(private val page: Class<out Activity>) {
    fun startWithCashier(context: Context?, bean: CashierBean?) {
        val intent = Intent(context, page)
        // The key must match the one read in getLayoutView.
        intent.putExtra("cashierBean", bean)
        context?.startActivity(intent)
    }

    fun startWithProduct(
        context: Context?, name: String?, timeStr: String?, totalAmount: String?, amountId: String?
    ) {
        startWithCashier(context, productBean(name, timeStr, totalAmount, amountId))
    }
}

/** A pay page: its binding, and the cashier's product it was opened for (null: none). */
abstract class CashierPayActivity<B : ViewBinding>(private val inflate: (LayoutInflater) -> B) :
    BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View, View.OnClickListener {

    protected var binding: B? = null
    protected var cashierBean: CashierBean? = null

    override fun getLayoutView(): View {
        // The product is read together with the layout, in the same call.
        cashierBean = IntentUtils.getParcelableExtra(intent, "cashierBean", CashierBean::class.java)
        val b = inflate(layoutInflater)
        binding = b
        return b.root
    }

    override fun showMsg(msg: String?) = toastUnlessFinishing(msg)

    override fun onDestroy() {
        // After destroy the binding is null, and subclasses reach it through a null check.
        binding = null
        super.onDestroy()
    }
}

/** A cashier bean for a product without a config: its name, period, price and amount id. */
internal fun productBean(name: String?, timeStr: String?, totalAmount: String?, amountId: String?): CashierBean {
    val bean = CashierBean()
    bean.name = name
    bean.time_str = timeStr
    bean.total_amount_discount = totalAmount
    bean.amount_id = amountId
    return bean
}

/** The product's name and price, and its detail rows (spec, period, quantity, gift days). */
internal fun showProduct(title: TextView, price: TextView, details: LayoutOrderDescBinding, bean: CashierBean) {
    title.text = bean.name ?: ""
    price.text = PriceTextUtil.formatPriceText(bean.total_amount_discount)
    details.tvSpecificationDesc.text = bean.name ?: ""
    details.tvDurationDesc.text = bean.time_str ?: ""
    // A count of 0 or less shows 1: 0 gives "1", 3 gives "3".
    details.tvQuantityDesc.text = (if (bean.count <= 0) 1 else bean.count).toString()
    details.tvGiftDesc.text = bean.gift_day.toString()
}

/** The product's detail rows start folded in; each of the toggles folds them out or in. */
internal fun foldDetails(details: View, vararg toggles: View) {
    // The rows start folded. Each toggle shows them unless they are visible; INVISIBLE counts as
    // folded.
    details.visibility = View.GONE
    for (toggle in toggles) {
        toggle.setOnClickListener {
            details.visibility = if (details.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}

/** The payment methods the server lists are shown; none, or a refusal, is told to the user. */
internal fun AppCompatActivity.loadPayMethods(
    answer: LiveData<BaseResponse<PaymentMethodRes>>, show: (List<PaymentMethodItem>) -> Unit
) {
    // The loader is shown before observing and dismissed on any answer.
    LoadingUtils.getInstance().show()
    answer.observe(this) { res ->
        LoadingUtils.getInstance().dismiss2()
        val list = res.data?.list
        if (res.code != ResponseCode.S_OK.code) {
            toastUnlessFinishing(res.msg)
        } else if (list.isNullOrEmpty()) {
            toastUnlessFinishing(getString(R.string.no_data))
        } else {
            show(list)
        }
    }
}

/** The server's quote of a top-up: the amount id it answers is paid; without one, its message shows. */
internal fun AppCompatActivity.payQuote(answer: LiveData<BaseResponse<QueryResourceRes>>, pay: (String) -> Unit) {
    LoadingUtils.getInstance().show()
    answer.observe(this) { res ->
        LoadingUtils.getInstance().dismiss2()
        val amountId = res.data?.amount_id
        // An empty amount id counts as a refusal, so pay only receives a non-empty id.
        if (res.code != ResponseCode.S_OK.code || TextUtils.isEmpty(amountId)) {
            // Without a server message, no data is shown.
            toastUnlessFinishing(res.msg ?: getString(R.string.no_data))
            return@observe
        }
        pay(amountId!!)
    }
}

/**
 * The payment answer of a channel other than Google Play: that channel is paid on its own page,
 * which the waiting screen follows; the page that paid closes. A refused order shows its message.
 */
internal fun AppCompatActivity.followChannelPayment(
    answer: LiveData<BaseResponse<PayRes>>, payChannel: String?, isRenewal: Boolean
) {
    answer.observe(this) { res ->
        val data = res.data
        if (res.code != ResponseCode.S_OK.code || data == null) {
            toastUnlessFinishing(res.msg)
            return@observe
        }
        WaitPayCompletedActivity.launch(this, data.order_id, 1, payChannel, data.pay_url, isRenewal)
        // Every open page of the paying page's class closes, not only this one.
        AppManager.getInstance().finishActivitiesOfClass(this::class.java)
    }
}

/** A message for the user, unless the page is already closing. */
internal fun Activity.toastUnlessFinishing(msg: String?) {
    // A null message is passed on as it is.
    if (!isFinishing) {
        ToastUtils.showMessageText(msg)
    }
}
