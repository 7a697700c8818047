/*
 * Shows one direction of share records, ten per page through the presenter. Type 0 lists devices
 * the user shared; any other type lists devices shared with the user. loadData binds the presenter
 * to the view lifecycle, clears the list and restarts at page 1. Each pull to load more raises the
 * page before it sends the request. Results arrive through showShareHistory, which appends rows,
 * or through showMsg on failure. Both end the load-more animation and step the page back, so a
 * failed or empty page is asked for again on the next pull.
 */
package com.quasalor.ugphone.activity.share.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.quasalor.ugphone.activity.adapter.ShareRecordsAdapter
import com.quasalor.ugphone.api.response.ShareHistoryItem
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel
import com.quasalor.ugphone.base.BaseFragment
import com.quasalor.ugphone.databinding.FragmentShareBinding
import com.quasalor.ugphone.ui.widget.rv.decoration.BottomItemDecoration
import com.quasalor.ugphone.utils.DensityUtil

class ShareFragment() : BaseFragment<ShareRecordsPresenter>(), ShareRecordsContract.View, OnLoadMoreListener {

    // The type travels in the arguments, so a fragment the system re-creates keeps it.
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * getInt returns 0 when the key is missing, so that case counts as type 0. Only missing
     * arguments give null, and null takes the else branch.
     */
    private val type: Int? get() = arguments?.getInt("type")
    private var adapter: ShareRecordsAdapter? = null
    /**
     * A page number that starts at 1. It is raised before a request and lowered again when that
     * request fails or returns nothing.
     */
    private var page: Int = 1
    private lateinit var binding: FragmentShareBinding
    private val shareDeviceViewModel: ShareDeviceViewModel by lazy {
        ViewModelProvider(this)[ShareDeviceViewModel::class.java]
    }

    override fun init() {
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.addItemDecoration(BottomItemDecoration(DensityUtil.dp2px(5)))
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        // Pull-to-refresh is off; the list is reset only through loadData.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener(this)
        adapter = ShareRecordsAdapter()
        binding.rv.adapter = adapter
    }

    override fun loadData() {
        // Observers tied to viewLifecycleOwner stop when the fragment's view is destroyed.
        mPresenter?.observeViewModel(viewLifecycleOwner, context, shareDeviceViewModel)
        // The old rows are cleared first so that reloading does not append page 1 to them.
        clearDate()
        page = 1
        when (type) {
            0 -> {
                getMeShareList()
            }
            else -> {
                getShareMeList()
            }
        }
    }

    override fun getLayoutView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShareBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun registerEventBus(): Boolean = false

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        when (type) {
            0 -> {
                getMeShareList()
            }
            else -> {
                getShareMeList()
            }
        }
    }

    private fun clearDate() {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
    }

    private fun getMeShareList() {
        mPresenter?.loadShareRecords("share", page.toString(), "10")
    }

    private fun getShareMeList() {
        mPresenter?.loadShareRecords("be_shared", page.toString(), "10")
    }

    override fun showMsg(msg: String?) {
        binding.refreshLayout.finishLoadMore()
        // The page never drops below 1. A failed page 3 goes back to 2, so the next pull asks for
        // 3 again.
        if (page > 1) {
            page -= 1
        }
    }

    override fun showShareHistory(mutableList: MutableList<ShareHistoryItem>, isShare: Boolean) {
        binding.refreshLayout.finishLoadMore()
        // An empty page after the first also rolls back. If page 2 is empty it returns to 1, and
        // the next pull requests 2 again.
        if (page > 1 && mutableList.size <= 0) {
            page -= 1
        }
        // The direction flag is set before the rows are merged, so the adapter knows which kind of
        // record it shows.
        adapter?.isMeShare(isShare)
        // The merge runs later on the list's message queue. plus builds a new list of the old rows
        // followed by the new ones, and setNewData installs it. If the adapter has no data,
        // newList is null.
        binding.rv.post {
            val oldList = adapter?.data
            val newList = oldList?.plus(mutableList)
            adapter?.setNewData(newList)
        }

    }
}
