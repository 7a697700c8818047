/*
 * Shows the title, the update notes and up to two buttons for one update offer passed in the
 * arguments under "item". The offer is read in onViewCreated, which runs before onStart, so both
 * see the same update type. Type 3 hides the skip button, blocks cancelling and keeps the dialog
 * open after "update now"; any other type lets the user close it. Skipping reports the offer's
 * ignore_key through MeViewModel when it has one.
 */
package com.quasalor.ugphone.ui.widget.dialog.version

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.api.response.VersionUpdateRes
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogVersionUpdateBinding
import com.quasalor.ugphone.utils.LogUtil

/**
 * Update offer from the version check. Update type 2 may be skipped ("not now" tells the server to
 * leave this version out); update type 3 is forced: the dialog has no skip button and cannot be
 * cancelled. "Update now" opens the download path.
 */
class VersionUpdateDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {

    private var binding: DialogVersionUpdateBinding? = null
    private var item: VersionUpdateRes? = null

    private val meViewModel: MeViewModel by lazy {
        ViewModelProvider(this)[MeViewModel::class.java]
    }

    companion object {
        const val UPDATE_TYPE_FORCED = 3

        fun newInstance(item: VersionUpdateRes): VersionUpdateDialog {
            val dialog = VersionUpdateDialog()
            dialog.arguments = Bundle().apply { putParcelable("item", item) }
            return dialog
        }

        /** The update notes, one version a paragraph. */
        @JvmStatic
        fun contentText(item: VersionUpdateRes?): String {
            // Example: notes for two versions, one named "A" with text "x" and one named "B" with
            // empty text, give "A\nx\n\nB". Empty parts are dropped, and a null item or null list
            // gives an empty string.
            return item?.update_content?.joinToString("\n\n") { version ->
                listOfNotNull(version.version_name, version.update_content)
                    .filter { it.isNotEmpty() }
                    .joinToString("\n")
            } ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title bar is removed and the window made transparent before the content is set, so
        // only the layout's own background shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogVersionUpdateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val forced = item?.update_type == UPDATE_TYPE_FORCED
        // A forced offer can't be closed with back, and no offer closes on an outside tap.
        dialog?.setCancelable(!forced)
        dialog?.setCanceledOnTouchOutside(false)
        // Full width, height taken from the content, in the middle of the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        item = arguments?.getParcelable("item")
        val forced = item?.update_type == UPDATE_TYPE_FORCED
        // Set on the fragment as well as on the dialog in onStart, so both agree for forced
        // offers.
        isCancelable = !forced
        binding?.apply {
            tvVersionTitle.text = listOfNotNull(item?.title1, item?.title2)
                .filter { it.isNotEmpty() }
                .joinToString("\n")
            tvContent.text = contentText(item)
            btnNotUpdated.visibility = if (forced) View.GONE else View.VISIBLE
            btnNotUpdated.setOnClickListener {
                val ignoreKey = item?.ignore_key
                // Without an ignore key nothing is reported. The dialog closes either way, and the
                // request's result is not used.
                if (!TextUtils.isEmpty(ignoreKey)) {
                    meViewModel.postNoVersionUpdate(ignoreKey).observe(this@VersionUpdateDialog) { }
                }
                dismissAllowingStateLoss()
            }
            btnNowUpdate.setOnClickListener {
                openDownload(item?.download_path)
                // A forced offer stays on screen after opening the download, so the user can't get
                // past it.
                if (!forced) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun openDownload(path: String?) {
        // An empty or null path opens nothing. If no app can handle the link, the failure is
        // logged rather than thrown.
        if (TextUtils.isEmpty(path)) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)))
        } catch (e: Exception) {
            LogUtil.error("VersionUpdateDialog", "no app can open the download: ${e.message}")
        }
    }

    override fun showMsg(msg: String?) {
    }

    override fun onDestroyView() {
        // The binding is dropped with the view so it does not outlive the view tree while the
        // fragment lives on.
        binding = null
        super.onDestroyView()
    }
}
