package com.quasalor.ugphone.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.response.PaymentItem
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.FragmentPayMethodBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.PayMethodAdapter
import androidx.core.os.BundleCompat

/**
 * Bottom sheet of the payment methods of the chosen country; the tapped method goes to the
 * callback; BaseDialog's dismiss listener hears every way the sheet closes.
 */
class PayMethodFragment : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {

    companion object {
        private const val KEY_LIST = "payment_list"

        @JvmStatic
        fun getInstance(list: ArrayList<PaymentItem>): PayMethodFragment {
            val fragment = PayMethodFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_LIST, list)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: FragmentPayMethodBinding? = null
    private var callBack: ((PaymentItem) -> Unit)? = null

    fun setCallBack(callBack: (PaymentItem) -> Unit) {
        this.callBack = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prepareDialogWindow()
        binding = FragmentPayMethodBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        placeDialogWindow(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val list = arguments?.let {
            BundleCompat.getParcelableArrayList(it, KEY_LIST, PaymentItem::class.java)
        }
        val adapter = PayMethodAdapter()
        adapter.setListener { item -> callBack?.invoke(item) }
        b.rv.layoutManager = LinearLayoutManager(context)
        b.rv.adapter = adapter
        adapter.reFresh(list)
        b.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun showMsg(msg: String?) {
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
