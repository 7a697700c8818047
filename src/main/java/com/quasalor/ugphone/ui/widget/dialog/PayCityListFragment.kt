/*
 * Fills a recycler with the countries getInstance stored in the arguments and reports the tapped
 * one. The listener lives only in a field, not in the arguments, so a recreated sheet has none
 * until it is set again.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.response.PayCountriesItem
import com.quasalor.ugphone.databinding.FragmentPayCityListBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.PayCityAdapter

/**
 * Bottom sheet of the pay countries; a tap passes the country to the listener and closes the sheet.
 */
class PayCityListFragment : PaySheet<PayCountriesItem, FragmentPayCityListBinding>(
    PayCountriesItem::class.java, FragmentPayCityListBinding::inflate
) {

    fun interface OnCitySelectedListener {
        fun onCitySelected(item: PayCountriesItem)
    }

    companion object {
        @JvmStatic
        fun getInstance(list: ArrayList<PayCountriesItem>): PayCityListFragment =
            withItems(PayCityListFragment(), list)
    }

    private var listener: OnCitySelectedListener? = null

    fun setListener(listener: OnCitySelectedListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val adapter = PayCityAdapter()
        b.rv.layoutManager = LinearLayoutManager(context)
        b.rv.adapter = adapter
        // The item at the clicked position goes to the listener when both exist; the sheet closes
        // on every click either way.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItem(position)?.let { listener?.onCitySelected(it) }
            dismissAllowingStateLoss()
        }
        adapter.setNewData(items())
    }
}
