/*
 * Shows a vertical list of promotion items from MeViewModel and reacts to taps on each item's
 * child views. Loading requests the list with the argument 200 and hands the returned items to the
 * adapter. Failures show the server message, and a null data field shows a no-data string. A
 * tapped item with an empty tracking link shows its error string. Status 3 posts an incentive and
 * then reloads the list, and any other status routes to the link.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.DiamondAppListAdapter
import com.quasalor.ugphone.api.response.DiamondAppListItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityMoreBinding
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.PageRouter
import com.quasalor.ugphone.utils.ToastUtils

class MoreActivity : BaseActivity<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {

    companion object {

        /**
         * With a null context the intent is still built, but the safe call means nothing is
         * started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, MoreActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Created on first access and scoped to this activity through ViewModelProvider.
     */
    private val meViewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }
    private var adapter: DiamondAppListAdapter? = null
    private var binding: ActivityMoreBinding? = null
    /**
     * Binding is only assigned here, and init reaches it through safe calls, so views are wired
     * only once this has run.
     */
    override fun getLayoutView(): View {
        binding = ActivityMoreBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun init() {
        binding?.includeTitle?.titleLeftImg?.setOnClickListener(this)
        binding?.includeTitle?.titleTv?.text = resources.getString(R.string.download_diamond)
        binding?.rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = DiamondAppListAdapter()
        binding?.rv?.adapter = adapter
        // Position comes from the adapter and is cast straight to DiamondAppListItem, so every
        // item must be that type.
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            val diamondAppListItem = quickAdapter.getItem(position) as DiamondAppListItem
            if (TextUtils.isEmpty(diamondAppListItem.tracking_link)) {
                showMsg(diamondAppListItem.err_str)
            } else {
                // Button status 3 posts the incentive instead of opening the tracking link
                if (diamondAppListItem.button_status == 3) {
                    postPromotionIncentive(diamondAppListItem)
                } else {
                    // The empty fallback only satisfies the nullable type, because an empty link
                    // was already handled above.
                    PageRouter.route(this@MoreActivity, diamondAppListItem.tracking_link ?: "")
                }
            }
        }

    }

    override fun loadData() {
        loadingPromotionList()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> {
                AppManager.getInstance().finishCurrentActivity()
            }
        }
    }

    override fun showMsg(msg: String?) = ToastUtils.showToast(msg)

    private fun loadingPromotionList() {
        meViewModel.getPromotionList(200).observe(this) {
            if (it.code != ResponseCode.S_OK.code) {
                showMsg(it.msg)
            } else {
                if (it.data != null) {
                    // The list inside data may itself be null, and it is passed to the adapter as
                    // is.
                    adapter?.setNewData(it.data?.list)
                } else {
                    showMsg(getString(R.string.no_data))
                }
            }
        }
    }

    private fun postPromotionIncentive(diamondAppListItem: DiamondAppListItem) {
        // The loading overlay is dismissed on the first result, whether it succeeded or failed.
        LoadingUtils.getInstance().show()
        meViewModel.postPromotionIncentive(diamondAppListItem.offer_id).observe(this) {
            LoadingUtils.getInstance().dismiss2()
            if (it.code != ResponseCode.S_OK.code) {
                showMsg(it.msg)
            } else {
                // Reloading the list after a successful incentive brings back the item states from
                // the server.
                loadingPromotionList()
            }
        }
    }

}
