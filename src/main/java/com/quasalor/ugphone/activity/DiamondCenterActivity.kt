/*
 * Shows the diamond balance and a short list of earning offers, and leads to the full offer list
 * and to the time exchange. getLayoutView inflates the binding that init then wires to the three
 * buttons and the offer adapter. loadData asks MeViewModel for the balance and the offers, and
 * their answers fill the binding and the adapter. The balance is asked for again on every restart,
 * and the binding is dropped on destroy.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.activity.adapter.DiamondAppListAdapter
import com.quasalor.ugphone.activity.exchange.TimeExchangeActivity
import com.quasalor.ugphone.api.response.DiamondAppListItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityDiamondCenterBinding
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.PageRouter

/**
 * Diamond centre: the diamond balance, the apps that earn diamonds, and the way to spend them on
 * device time (TimeExchangeActivity).
 */
class DiamondCenterActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        /** How many offers the centre shows; the full list is on MoreActivity. */
        private const val OFFER_COUNT = 3

        fun launch(context: Context?) {
            context?.startActivity(Intent(context, DiamondCenterActivity::class.java))
        }

        fun start(context: Context?) {
            launch(context)
        }
    }

    private var binding: ActivityDiamondCenterBinding? = null
    private val meViewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }
    private val appListAdapter = DiamondAppListAdapter()

    override fun getLayoutView(): View {
        binding = ActivityDiamondCenterBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        // init relies on getLayoutView having set the binding first; without it nothing is wired.
        val b = binding ?: return
        b.btnBack.setOnClickListener(this)
        b.btnMore.setOnClickListener(this)
        b.btnSure.setOnClickListener(this)
        b.rvAppList.layoutManager = LinearLayoutManager(this)
        b.rvAppList.adapter = appListAdapter
        // An offer without a tracking link shows its own error text instead of opening. The empty
        // fallback only satisfies the nullable type, because isEmpty already catches both null and
        // an empty link.
        appListAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as DiamondAppListItem
            if (TextUtils.isEmpty(item.tracking_link)) {
                showMsg(item.err_str)
            } else {
                PageRouter.route(this, item.tracking_link ?: "")
            }
        }
    }

    override fun loadData() {
        loadBalance()
        // Only OFFER_COUNT offers are asked for. A refused answer toasts the server's message and
        // leaves whatever the adapter already shows.
        meViewModel.getPromotionList(OFFER_COUNT).observe(this) {
            if (it.code != ResponseCode.S_OK.code) {
                showMsg(it.msg)
            } else {
                appListAdapter.setNewData(it.data?.list)
            }
        }
    }

    private fun loadBalance() {
        meViewModel.postMeUser().observe(this) {
            if (it.code == ResponseCode.S_OK.code) {
                // A missing user or wallet shows 0 instead of keeping the old number.
                binding?.tvDiamondBalance?.text = (it.data?.wallet?.points ?: 0L).toString()
            } else {
                showMsg(it.msg)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from an exchange or an offer: the balance may have changed on the server.
        loadBalance()
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            // The clicked view is matched against the bound buttons, so a click from any other
            // view does nothing.
            b.btnBack -> AppManager.getInstance().finishCurrentActivity()
            b.btnMore -> MoreActivity.start(this)
            b.btnSure -> TimeExchangeActivity.start(this)
        }
    }

    override fun showMsg(msg: String?) = toastUnlessFinishing(msg)

    override fun onDestroy() {
        // Once this is null, the safe calls in loadBalance turn any late balance answer into a
        // no-op.
        binding = null
        super.onDestroy()
    }
}
