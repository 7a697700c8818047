package com.quasalor.ugphone.activity

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.quasalor.ugphone.activity.waitpay.WaitPayCompletedActivity
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.PayRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.databinding.LayoutOrderDescBinding
import com.quasalor.ugphone.ui.bean.CashierBean
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.PriceTextUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * What the wallet and instant-recharge pages share: the product they are opened for, and the
 * payment by a channel that has its own pay page.
 */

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
    details.tvQuantityDesc.text = (if (bean.count <= 0) 1 else bean.count).toString()
    details.tvGiftDesc.text = bean.gift_day.toString()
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
        AppManager.getInstance().finishActivitiesOfClass(this::class.java)
    }
}

/** A message for the user, unless the page is already closing. */
internal fun Activity.toastUnlessFinishing(msg: String?) {
    if (!isFinishing) {
        ToastUtils.showMessageText(msg)
    }
}
