/*
 * Shows two swipeable pages of agreement orders; each page is a list that loads its tab's orders
 * page by page. The pager's adapter builds one RecyclerView per tab. On binding, it starts a
 * coroutine that feeds the paging view model's stream for that tab's key into a new paging
 * adapter. The tab strip is a custom navigator: taps move the pager, and the pager's page
 * callbacks are forwarded to the indicator, which recolours the titles. The binding is cleared in
 * onDestroy, and later callbacks read it as null.
 */
package com.quasalor.ugphone.activity.agreement

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.toastUnlessFinishing
import com.quasalor.ugphone.activity.agreement.paging.AgOrderPagingAdapter
import com.quasalor.ugphone.activity.agreement.paging.AgOrderPagingViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityAgreementOrderBinding
import com.quasalor.ugphone.ui.widget.navigator.IPagerNavigator
import com.quasalor.ugphone.utils.AppManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The agreement orders that settings opens: one page per tab (all, unpaid), each a paged list of
 * the tab's orders whose rows open the order in AgOrderDescActivity.
 */
class AgreementOrderActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, AgreementOrderActivity::class.java))
        }
    }

    /**
     * Nullable so onDestroy can drop it; readers must handle null.
     */
    private var binding: ActivityAgreementOrderBinding? = null
    /**
     * Shared by both pages; each page asks it for a stream under its own tab key.
     */
    private val pagingViewModel by lazy { ViewModelProvider(this)[AgOrderPagingViewModel::class.java] }

    /** Each tab's key in the order list request, and its title. */
    private val tabs by lazy { listOf("all" to getString(R.string.all), "unpaid" to getString(R.string.un_pay)) }

    override fun getLayoutView(): View {
        binding = ActivityAgreementOrderBinding.inflate(layoutInflater)
        // Cannot be null here, because it was just inflated.
        return binding!!.root
    }

    override fun init() {
        val b = binding ?: return
        b.includeTitle.titleTv.text = getString(R.string.agreement_order)
        b.includeTitle.titleLeftImg.setOnClickListener(this)
        b.viewPager.adapter = PageAdapter()
        // The titles are in the same order as the pages, so tab i is page i.
        b.magicIndicator.navigator = TabNavigator(this, tabs.map { it.second }, b.viewPager)
        // The indicator is only told about page changes through this forwarding. Without it the
        // selected title would not change on swipe.
        b.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                b.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = b.magicIndicator.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = b.magicIndicator.onPageScrollStateChanged(state)
        })
    }

    override fun loadData() {
    }

    override fun onClick(v: View?) {
        if (v == binding?.includeTitle?.titleLeftImg) {
            AppManager.getInstance().finishCurrentActivity()
        }
    }

    /**
     * Same rule as the other screens: no toast while finishing.
     */
    override fun showMsg(msg: String?) = toastUnlessFinishing(msg)

    override fun onDestroy() {
        // Lets the views go; a click after this finds a null binding and does nothing.
        binding = null
        super.onDestroy()
    }

    /** One page per tab: the tab's orders, loaded page by page as the list scrolls. */
    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            // Each page is a plain list that fills its parent, because ViewPager2 requires its
            // pages to be full size.
            val list = RecyclerView(parent.context)
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            list.layoutManager = LinearLayoutManager(parent.context)
            return PageHolder(list)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // A new paging adapter on every bind, so a recycled page never shows the previous
            // tab's orders.
            val orders = AgOrderPagingAdapter()
            holder.list.adapter = orders
            // Cancels the recycled holder's earlier collection first, so two streams never write
            // into one list.
            holder.job?.cancel()
            // Runs in the activity's lifecycle scope, so collection also stops when the activity
            // is destroyed.
            holder.job = lifecycleScope.launch {
                // collectLatest drops work on an older paging snapshot as soon as a newer one
                // arrives.
                pagingViewModel.getPagingData(tabs[position].first).collectLatest { orders.submitData(it) }
            }
        }
    }

    private class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list) {
        /**
         * The collection feeding this page's list; replaced on each bind.
         */
        var job: Job? = null
    }

    /** The tab titles over the pager: a tap turns to the tab's page, whose title shows selected. */
    private class TabNavigator(context: Context, titles: List<String>, private val pager: ViewPager2) :
        LinearLayout(context), IPagerNavigator {
        init {
            // Each title gets an equal share of the width (weight 1).
            titles.forEachIndexed { i, title ->
                val tab = TextView(context)
                tab.text = title
                tab.gravity = Gravity.CENTER
                // The pager change then reaches onPageSelected through the forwarded callback,
                // which recolours the titles.
                tab.setOnClickListener { pager.currentItem = i }
                addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }

        override fun onPageSelected(position: Int) {
            for (i in 0 until childCount) {
                // The title at the selected position gets one colour, and every other title gets
                // the other.
                val color = if (i == position) R.color.c_F94647 else R.color.c_999999
                (getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(context, color))
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun notifyDataSetChanged() {
        }

        /**
         * Colours the titles for the current page as soon as the navigator is attached, before any
         * page change is reported.
         */
        override fun onAttach() = onPageSelected(pager.currentItem)

        override fun onDetach() {
        }
    }
}
