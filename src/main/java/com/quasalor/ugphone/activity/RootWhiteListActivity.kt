/*
 * Shows a cloud phone's apps with check boxes, filters them as the search text changes, and posts
 * the checked ones when confirmed. The service id comes in the launch intent, and loadData fetches
 * the app list once into allApps. Every refresh of the list rebuilds the shown rows from allApps
 * and the current search text through filter. The rows are therefore the same item objects as in
 * allApps, which is where the confirm step reads each item's select value.
 */
package com.quasalor.ugphone.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.RootWhiteListAdapter
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityRootWhiteListBinding
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * The apps of a cloud phone with a check box each, for the custom root list: the apps the server
 * has on the list come checked, the search box filters by name or package, and confirming hands
 * the checked apps back to the root screen (LiveEvent.appListEvent).
 */
class RootWhiteListActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View,
    View.OnClickListener {

    private lateinit var binding: ActivityRootWhiteListBinding
    private val adapter = RootWhiteListAdapter()
    /**
     * The unfiltered list from the server. It stays empty until the load answers, so a search
     * typed before then shows nothing.
     */
    private var allApps: List<RootAppListItem> = emptyList()
    /**
     * Null when the intent has no serviceId extra; loadData then never sends a request.
     */
    private var serviceId: String? = null

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    companion object {
        /**
         * This is the only place the serviceId extra that init reads gets set. Without it the
         * screen stays empty.
         */
        fun startRootWhiteListActivity(context: Context, serviceId: String) {
            val starter = Intent(context, RootWhiteListActivity::class.java)
            starter.putExtra("serviceId", serviceId)
            context.startActivity(starter)
        }

        /** Apps whose name or package holds the text (any case); all apps for a blank text. */
        @JvmStatic
        fun filter(apps: List<RootAppListItem>, text: String?): List<RootAppListItem> {
            // A null text becomes blank, and trimming makes a text of only spaces count as blank.
            // Example: "  Chat " matches an app named "GroupChat" or a package com.chat.app.
            val key = text?.trim() ?: ""
            if (key.isEmpty()) return apps
            // The result holds the same item objects as apps; only the list is new.
            return apps.filter {
                it.appName.contains(key, ignoreCase = true) || it.packageName.contains(key, ignoreCase = true)
            }
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityRootWhiteListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        serviceId = intent.getStringExtra("serviceId")
        binding.includeTitle.titleTv.text = getString(R.string.root_manger)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Filters from the full list on every change, not from the rows on screen, so
                // deleting characters brings rows back.
                adapter.setNewData(filter(allApps, s?.toString()).toMutableList())
            }
        })
    }

    override fun loadData() {
        // Without an id nothing is requested.
        val id = serviceId ?: return
        LoadingUtils.getInstance().show()
        deviceViewModel.getDeviceAppList(id).observe(this) { res ->
            LoadingUtils.getInstance().dismiss2()
            if (res.code != ResponseCode.S_OK.code) {
                showMsg(res.msg)
                return@observe
            }
            // A null data or app_list is treated as an empty list.
            allApps = res.data?.app_list ?: emptyList()
            if (allApps.isEmpty()) {
                showMsg(getString(R.string.no_data))
            }
            // Applies any search text typed while the request was pending.
            adapter.setNewData(filter(allApps, binding.etSearch.text?.toString()).toMutableList())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            // Runs the same filter as typing does, with the text as it is now.
            R.id.btn_search -> adapter.setNewData(filter(allApps, binding.etSearch.text?.toString()).toMutableList())
            R.id.btn_sure -> {
                // Checked apps hidden by the search are kept too.
                LiveEvent.appListEvent.postValue(allApps.filter { it.select == 1 })
                finish()
            }
        }
    }

    override fun showMsg(msg: String?) {
        // Skips the toast for a response that arrives while the screen is closing.
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }
}
