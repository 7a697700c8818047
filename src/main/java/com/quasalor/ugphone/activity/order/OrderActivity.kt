/*
 * Builds order tabs from server texts and pages the orders of the chosen tab. loadData requests
 * the texts; on success showTabs gives them to both adapters, turns texts.tab into the tabs list
 * and selects the first tab. selectTab cancels the running paging job and starts one for that
 * tab's key. The adapter's load-state listener switches between the list and the empty view. tabs
 * and pagingJob are the state these steps share.
 */
package com.quasalor.ugphone.activity.order

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.OrderTypeAdapter
import com.quasalor.ugphone.activity.order.paging.NewOrderPagingAdapter
import com.quasalor.ugphone.activity.order.paging.OrderPagingViewModel
import com.quasalor.ugphone.api.response.OrderTextRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.OrderViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityOrderBinding
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The order list: one tab per order kind (the server's texts name them), each a paged list of the
 * orders of that kind; a row opens the order's payment result.
 */
class OrderActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, OrderActivity::class.java))
        }
    }

    /**
     * Nullable because onDestroy clears it; the methods that use it return early when it is null.
     */
    private var binding: ActivityOrderBinding? = null
    private val orderViewModel by lazy { ViewModelProvider(this)[OrderViewModel::class.java] }
    private val pagingViewModel by lazy { ViewModelProvider(this)[OrderPagingViewModel::class.java] }
    private val typeAdapter = OrderTypeAdapter()
    private val orderAdapter = NewOrderPagingAdapter()
    /**
     * Entries of the server's tab map, kept in its iteration order; a tab's position in the tab
     * row is its index here, and its key is what the paging view model receives.
     */
    private var tabs: List<MutableMap.MutableEntry<String, String>> = emptyList()
    /**
     * The collection for the current tab. Cancelling it before starting the next keeps pages of
     * only one tab reaching orderAdapter.
     */
    private var pagingJob: Job? = null

    override fun getLayoutView(): View {
        binding = ActivityOrderBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        val b = binding ?: return
        b.includeTitle.titleTv.text = getString(R.string.me_order)
        b.includeTitle.titleLeftImg.setOnClickListener(this)
        b.rvOrderType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        b.rvOrderType.adapter = typeAdapter
        typeAdapter.setOnItemChildClickListener { _, _, position -> selectTab(position) }
        b.rv.layoutManager = LinearLayoutManager(this)
        b.rv.adapter = orderAdapter
        // A finished refresh shows the empty view when no rows came back. A failed refresh does
        // the same and also shows the error's message. While a refresh is still loading, the views
        // stay as they are.
        orderAdapter.addLoadStateListener { states ->
            if (states.refresh is LoadState.NotLoading) {
                showEmpty(orderAdapter.itemCount == 0)
            } else if (states.refresh is LoadState.Error) {
                showEmpty(orderAdapter.itemCount == 0)
                showMsg((states.refresh as LoadState.Error).error.message)
            }
        }
        // The list starts visible until the texts or a load state say otherwise.
        showEmpty(false)
    }

    override fun loadData() {
        orderViewModel.postOrderInit().observe(this) { res ->
            val texts = res.data
            // Either a failure code or missing data leaves the screen without tabs, showing the
            // server message and the empty view.
            if (res.code != ResponseCode.S_OK.code || texts == null) {
                showMsg(res.msg)
                showEmpty(true)
                return@observe
            }
            showTabs(texts)
        }
    }

    private fun showTabs(texts: OrderTextRes) {
        orderAdapter.setOrderTextRes(texts)
        typeAdapter.setOrderTextRes(texts)
        // Copying into a LinkedHashMap keeps the map's iteration order, and a null map gives no
        // tabs. For example, tab = {"a": .., "b": ..} gives tabs[0].key "a" and tabs[1].key "b".
        tabs = LinkedHashMap(texts.tab ?: emptyMap()).entries.toList()
        // The server's title when present, otherwise the local one.
        binding?.includeTitle?.titleTv?.text = texts.order_record ?: getString(R.string.me_order)
        typeAdapter.setNewData(tabs)
        if (tabs.isEmpty()) {
            showEmpty(true)
        } else {
            // With at least one tab, the first is opened at once, so the list is never shown
            // without a tab.
            selectTab(0)
        }
    }

    private fun selectTab(position: Int) {
        // A position outside tabs, such as 3 with two tabs, changes nothing.
        val tab = tabs.getOrNull(position)?.key ?: return
        typeAdapter.setSelectId(position)
        orderAdapter.setTab(tab)
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // collectLatest hands each new PagingData to the adapter and drops work on the older
            // one.
            pagingViewModel.getPagingData(tab).collectLatest { orderAdapter.submitData(it) }
        }
    }

    private fun showEmpty(empty: Boolean) {
        val b = binding ?: return
        b.tvNull.visibility = if (empty) View.VISIBLE else View.GONE
        b.ivNullPic.visibility = if (empty) View.VISIBLE else View.GONE
        b.rv.visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        // Matches the back button by identity, since it is the only view using this listener.
        if (v == binding?.includeTitle?.titleLeftImg) {
            AppManager.getInstance().finishCurrentActivity()
        }
    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }

    override fun onDestroy() {
        // Stops paging before the binding is cleared, so the job does not outlive the views.
        pagingJob?.cancel()
        binding = null
        super.onDestroy()
    }
}
