/*
 * Shows one subscription list, either Google Play or wallet, picked by an int argument and fed
 * from a view model shared with the host activity. init loads the shared text bundle first; if it
 * is missing, the fragment stops there and never builds the list or observes data. A click on a
 * row's commit button either opens Play's subscription management (Google) or shows a confirm
 * dialog whose cancel choice calls cancelSubscription and then removes the row on success
 * (wallet). The empty-state picture depends on the view model's search flag, so both the list and
 * that flag trigger a redraw.
 */
package com.quasalor.ugphone.activity.subscribe

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.adapter.SubscribeListAdapter
import com.quasalor.ugphone.api.param.AllInfoRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.SubscribeViewModel
import com.quasalor.ugphone.base.BaseFragment
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.FragmentSubscribeBinding
import com.quasalor.ugphone.ui.bean.GoogleOrWalletTab
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.utils.AllInfoTextUtil
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

class SubscribeFragment : BaseFragment<EmptyContract.Presenter>(), EmptyContract.View {
    private lateinit var binding: FragmentSubscribeBinding
    private lateinit var subscribeListAdapter: SubscribeListAdapter
    /**
     * Scoped to the activity, so every SubscribeFragment in the same activity reads the same lists
     * and the same search flag.
     */
    private val subscribeViewModel: SubscribeViewModel by activityViewModels()
    /**
     * A missing bundle or key falls back to TYPE_GOOGLE. A value other than 0 or 1 matches no
     * branch below, so it gets no list observer and no click action.
     */
    private val pageType by lazy { arguments?.getInt(KEY_TYPE) ?: TYPE_GOOGLE }
    /**
     * Set once in init. Every text lookup from it falls back to an empty string when a field is
     * null.
     */
    private var allInfoRes: AllInfoRes? = null

    companion object {
        private const val KEY_TYPE = "key_type"
        const val TYPE_GOOGLE = 0
        const val TYPE_WALLET = 1

        /**
         * Puts the type in the fragment arguments rather than a field, because arguments are
         * restored when the framework recreates the fragment.
         */
        fun newInstance(type: Int): SubscribeFragment {
            val fragment = SubscribeFragment()
            val args = Bundle()
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscribeBinding.inflate(inflater!!, container, false)
        return binding.root
    }

    private fun initRecyclerView() {
        // The cancel label is handed to the adapter for the row buttons, so it must be read after
        // allInfoRes is loaded.
        val cancelSub = allInfoRes?.subscrption_module_trans?.cancel_sub ?: ""
        subscribeListAdapter = SubscribeListAdapter(cancelSub)
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = subscribeListAdapter

        // Only taps on tv_commit act. The position is the adapter position at tap time and is
        // later passed to removeItem.
        subscribeListAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_commit) {
                when (pageType) {
                    TYPE_WALLET -> {
                        // Unsubscribe wallet subscription
                        val item = subscribeListAdapter.getItem(position) as? GoogleOrWalletTab
                        // If the row is not a GoogleOrWalletTab, the id is null and is still
                        // passed on.
                        val serviceIdOrName = item?.service_id
                        showConfirmDialog(serviceIdOrName, position)
                    }
                    TYPE_GOOGLE -> {
                        // Unsubscribe Google subscription: Navigate directly
                        activity?.let { goToCancelSubscription(it) }
                    }
                }
            }
        }
    }

    private fun observeData() {
        // Refresh the empty view when the search state changes
        subscribeViewModel.isSearch().observe(this) {
            // Reads the list's current value instead of observing it. Toggling search therefore
            // redraws the empty view with whatever list is already loaded.
            val data = when (pageType) {
                TYPE_GOOGLE -> subscribeViewModel.getGoogleTabList().value
                TYPE_WALLET -> subscribeViewModel.getWalletTabList().value
                else -> null
            }
            updateEmptyView(data)
        }

        when (pageType) {
            TYPE_GOOGLE -> {
                subscribeViewModel.getGoogleTabList().observe(this) {
                    // A null list is turned into an empty one so the adapter is cleared rather
                    // than left showing old rows.
                    subscribeListAdapter.setNewData(it ?: emptyList())
                    updateEmptyView(it)
                }
            }
            TYPE_WALLET -> {
                subscribeViewModel.getWalletTabList().observe(this) {
                    subscribeListAdapter.setNewData(it ?: emptyList())
                    updateEmptyView(it)
                }
            }
        }
    }

    /**
     * Unified confirmation dialog
     */
    private fun showConfirmDialog(serviceIdOrName: String?, position: Int) {
        // With no attached activity, no dialog is shown and nothing is cancelled.
        activity?.let { activity ->
            val cancelSubTitle = allInfoRes?.subscrption_module_trans?.cancel_sub_title ?: ""
            val cancelSubContent = allInfoRes?.subscrption_module_trans?.cancel_sub_content ?: ""
            val cancelSub = allInfoRes?.subscrption_module_trans?.cancel_sub ?: ""
            val keepSub = allInfoRes?.subscrption_module_trans?.keep_sub ?: ""
            CommTextDialog.Builder(activity)
                .setTitleText(cancelSubTitle)
                .setContentText( HtmlCompat.fromHtml(cancelSubContent,HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
                .setNoText(cancelSub)
                .setYesText(keepSub)
                .setDimAmount(0.5f)
                .setNoListener { dialog, which ->
                    dialog.dismiss()
                    cancelSubAndRemoveItem(serviceIdOrName, position)
                }.setYesListener { dialog, which ->
                    dialog.dismiss()
                }
                .build()
                .showIfActive(activity)
        }
    }

    /**
     * Execute wallet cancellation and remove item
     */
    private fun cancelSubAndRemoveItem(serviceIdOrName: String?, position: Int) {
        // The loading indicator is shown before the request and hidden in the observer for every
        // result, success or failure.
        LoadingUtils.getInstance().show()
        subscribeViewModel.cancelSubscription(serviceIdOrName).observe(viewLifecycleOwner) { result ->
            LoadingUtils.getInstance().dismiss2()
            if (result.code == ResponseCode.S_OK.code) {
                // A row is removed only on S_OK. Any other code leaves the list unchanged and
                // shows the server message.
                subscribeViewModel.removeItem(position, pageType)
            } else {
                ToastUtils.showMessageText(result.msg)
            }
        }
    }

    /**
     * A helper function to update the empty view.
     */
    private fun updateEmptyView(data: List<*>?) {
        // For example, null or [] gives true and shows the empty layout, while [item] gives false
        // and hides it.
        val isEmpty = data == null || data.isEmpty()

        if (!isEmpty) {
            binding.llEmpty.visibility = View.GONE
        } else {
            // Display the layout first; the image is chosen below
            binding.llEmpty.visibility = View.VISIBLE

            // Obtain search status (true = showing search results, false = default state)
            val isSearchMode = subscribeViewModel.isSearch().value == true

            if (isSearchMode) {
                binding.ivEmpty.setImageResource(R.drawable.ic_search_empty)
            } else {
                binding.ivEmpty.setImageResource(R.drawable.ic_sub_empty)
            }
        }
    }

    override fun registerEventBus() = false

    override fun init() {
         allInfoRes = AllInfoTextUtil.getAllInfo()
        // Returning early leaves both the adapter and the observers unset.
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data))
            return
        }
        // Order matters: allInfoRes must be set before this, and the observers call
        // subscribeListAdapter, a lateinit that must already be assigned.
        initRecyclerView()
        observeData()
    }

    override fun loadData() {
    }

    override fun showMsg(msg: String?) {}

    private fun openSubscriptionBySku(sku: String?) {

    }


    /**
     * Jump to Google Play subscription management page.
     * Opens the subscription center in the Google Play Store app; if that fails,
     * the web page is opened instead.
     */
    fun goToCancelSubscription(context: Context) {
        // The first intent is limited to the Play Store package. If that app cannot handle it,
        // startActivity throws and the generic URL opens instead.
        try {
            // Method 1: Open the Google Play app directly
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // The query parameter asks Play to show the subscriptions of this app's own
                // package.
                data = Uri.parse("https://play.google.com/store/account/subscriptions?packageName=${context.packageName}")
                // 指定包名确保由 Play 商店接收
                setPackage("com.android.vending")
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Method 2: If the above method fails, open it in the browser
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
        }
    }

}
