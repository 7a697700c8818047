package com.quasalor.ugphone.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.response.PayCountriesItem
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.FragmentPayCityListBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.PayCityAdapter
import androidx.core.os.BundleCompat

/**
 * Bottom sheet of the pay countries; a tap passes the country to the listener and closes the sheet.
 */
class PayCityListFragment : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {

    fun interface OnCitySelectedListener {
        fun onCitySelected(item: PayCountriesItem)
    }

    companion object {
        private const val KEY_LIST = "country_list"

        @JvmStatic
        fun getInstance(list: ArrayList<PayCountriesItem>): PayCityListFragment {
            val fragment = PayCityListFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_LIST, list)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: FragmentPayCityListBinding? = null
    private var listener: OnCitySelectedListener? = null

    fun setListener(listener: OnCitySelectedListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prepareDialogWindow()
        binding = FragmentPayCityListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        placeDialogWindow(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val adapter = PayCityAdapter()
        b.rv.layoutManager = LinearLayoutManager(context)
        b.rv.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItem(position)?.let { listener?.onCitySelected(it) }
            dismissAllowingStateLoss()
        }
        adapter.setNewData(arguments?.let {
            BundleCompat.getParcelableArrayList(it, KEY_LIST, PayCountriesItem::class.java)
        })
    }

    override fun showMsg(msg: String?) {
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
