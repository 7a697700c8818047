package com.quasalor.ugphone.ui.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.response.PaymentItem
import com.quasalor.ugphone.databinding.FragmentPayMethodBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.PayMethodAdapter

/**
 * Bottom sheet of the payment methods of the chosen country; the tapped method goes to the
 * callback; BaseDialog's dismiss listener hears every way the sheet closes.
 */
class PayMethodFragment : PaySheet<PaymentItem, FragmentPayMethodBinding>(
    PaymentItem::class.java, FragmentPayMethodBinding::inflate
) {

    companion object {
        @JvmStatic
        fun getInstance(list: ArrayList<PaymentItem>): PayMethodFragment = withItems(PayMethodFragment(), list)
    }

    private var callBack: ((PaymentItem) -> Unit)? = null

    /**
     * Kept only in this instance. A recreated sheet has no callback, and taps then do nothing.
     */
    fun setCallBack(callBack: (PaymentItem) -> Unit) {
        this.callBack = callBack
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val adapter = PayMethodAdapter()
        // A tap only calls back. The sheet stays open until the close button or the caller
        // dismisses it.
        adapter.setListener { item -> callBack?.invoke(item) }
        b.rv.layoutManager = LinearLayoutManager(context)
        b.rv.adapter = adapter
        adapter.reFresh(items())
        b.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }
}
