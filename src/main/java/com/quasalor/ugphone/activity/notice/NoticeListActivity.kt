/*
 * Shows the notices as a paged list. init attaches NoticePagingAdapter to the RecyclerView, and
 * loadData collects the view model's paging flow in lifecycleScope, passing each PagingData to
 * that adapter, which then loads pages as the list scrolls.
 */
package com.quasalor.ugphone.activity.notice

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.notice.paging.NoticePagingAdapter
import com.quasalor.ugphone.api.vm.NoticeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityNoticeListBinding
import com.quasalor.ugphone.utils.ToastUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The user's notices, newest first, loaded page by page as the list scrolls; unread ones carry a
 * red dot.
 */
class NoticeListActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View {

    private lateinit var binding: ActivityNoticeListBinding
    /**
     * Created along with the activity, so it already exists when init attaches it and when
     * loadData submits pages.
     */
    private val adapter = NoticePagingAdapter()

    private val noticeViewModel: NoticeViewModel by lazy {
        ViewModelProvider(this)[NoticeViewModel::class.java]
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            context.startActivity(Intent(context, NoticeListActivity::class.java))
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityNoticeListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.includeTitle.titleTv.text = getString(R.string.notice)
        binding.includeTitle.titleLeftImg.setOnClickListener { finish() }
        binding.rvNoticeList.layoutManager = LinearLayoutManager(this)
        binding.rvNoticeList.adapter = adapter
    }

    override fun loadData() {
        val pagingData = noticeViewModel.pagingData
        lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a newer one arrives. The
            // collection lives in lifecycleScope, so it stops when the activity is destroyed.
            pagingData.collectLatest { adapter.submitData(it) }
        }
    }

    override fun showMsg(msg: String?) {
        ToastUtils.showMessageText(msg)
    }
}
