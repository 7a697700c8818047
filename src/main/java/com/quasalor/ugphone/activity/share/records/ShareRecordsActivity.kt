/*
 * Hosts the two sharing-record pages in a ViewPager2. A FragmentStateAdapter creates a
 * ShareFragment for each position, and a page-change callback sets the title to match the page
 * shown.
 */
package com.quasalor.ugphone.activity.share.records

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quasalor.ugphone.R
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityShareRecordsBinding
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Sharing records, two pages: devices shared by this user, and devices shared with this user.
 * An id taken from a record goes back to the share screen (ShareRecordsAdapter posts it).
 */
class ShareRecordsActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View {

    private lateinit var binding: ActivityShareRecordsBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShareRecordsActivity::class.java))
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityShareRecordsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.includeTitle.titleLeftImg.setOnClickListener { finish() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The page count is fixed at two. createFragment passes the position, so a fragment
            // knows its page by index: 0 is my shares, 1 is shares with me.
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment = ShareFragment(position)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 gets the my-share title; every other position gets the shared-with-me
                // title.
                binding.includeTitle.titleTv.text = getString(
                    if (position == 0) R.string.my_share else R.string.share_with_me
                )
            }
        })
        // The title for page 0, which is shown first.
        binding.includeTitle.titleTv.text = getString(R.string.my_share)
    }

    override fun loadData() {
    }

    override fun showMsg(msg: String?) {
        ToastUtils.showMessageText(msg)
    }
}
