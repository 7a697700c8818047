/*
 * Collects a feedback kind, text and contact and sends them through MeViewModel. loadData fetches
 * the kinds once. The kind button opens FeedbackEmailDialog on that list, and the chosen kind
 * comes back through LiveEvent.feedbackEvent into showKind, which decides whether the extra
 * description field is shown. submit reads the fields and lets missingPart name the first gap; it
 * sends only when there is none and closes the page on success.
 */
package com.quasalor.ugphone.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.FeedbackModelItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityFeedBackBinding
import com.quasalor.ugphone.ui.widget.dialog.feedbackemail.FeedbackEmailDialog
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Feedback to the service team: a kind chosen from the server's list (a kind may ask for a
 * description of its own), the text, and a contact. Missing parts are named in a message and
 * nothing is sent.
 */
class FeedBackActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View, View.OnClickListener {

    private lateinit var binding: ActivityFeedBackBinding
    /**
     * Stays empty until the kinds request succeeds. While it is empty, the kind button only shows
     * the no-data message.
     */
    private var kinds: ArrayList<FeedbackModelItem> = arrayListOf()
    private var kind: FeedbackModelItem? = null

    private val meViewModel: MeViewModel by lazy {
        ViewModelProvider(this)[MeViewModel::class.java]
    }

    override fun getLayoutView(): View {
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.includeTitle.titleTv.text = getString(R.string.feedback)
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.btnEmail.setOnClickListener(this)
        binding.btnSure.setOnClickListener(this)
        binding.etOther.visibility = View.GONE
        // The kind picked in the dialog arrives on this event, which is observed for as long as
        // this page lives.
        LiveEvent.feedbackEvent.observe(this) { item -> showKind(item) }
    }

    override fun loadData() {
        meViewModel.getFeedback().observe(this) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                kinds = res.data?.list ?: arrayListOf()
            } else {
                showMsg(res.msg)
            }
        }
    }

    private fun showKind(item: FeedbackModelItem) {
        kind = item
        binding.tvEmail.text = item.str ?: ""
        // Only need_input == 1 shows the extra field. Any other value hides it, and submit then
        // sends the kind's label instead of the field's text.
        binding.etOther.visibility = if (item.need_input == 1) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_img -> finish()
            R.id.btn_email -> {
                if (kinds.isEmpty()) {
                    showMsg(getString(R.string.no_data))
                } else {
                    FeedbackEmailDialog.newInstance(kinds).show(supportFragmentManager, "FeedbackEmailDialog")
                }
            }
            R.id.btn_sure -> submit()
        }
    }

    /** The message naming what is missing, or null when the feedback can be sent. */
    fun missingPart(kind: FeedbackModelItem?, content: String, other: String): String? {
        // The checks run in order and the first failure wins: no kind, then empty text, then an
        // empty description for a kind that needs one. Example: a kind with need_input 1, text
        // "slow" and an empty description gives the content-empty message.
        return when {
            kind == null -> getString(R.string.feedback_kind_empty)
            TextUtils.isEmpty(content) -> getString(R.string.feedback_content_empty)
            kind.need_input == 1 && TextUtils.isEmpty(other) -> getString(R.string.feedback_content_empty)
            else -> null
        }
    }

    private fun submit() {
        // Each field is trimmed, so text made only of spaces counts as empty.
        val content = binding.etContent.text?.toString()?.trim() ?: ""
        val other = binding.etOther.text?.toString()?.trim() ?: ""
        val account = binding.etAccount.text?.toString()?.trim() ?: ""
        val missing = missingPart(kind, content, other)
        if (missing != null) {
            showMsg(missing)
            return
        }
        LoadingUtils.getInstance().show()
        // The last argument is the typed description when the kind needs input, otherwise the
        // kind's own label. The contact is never checked and is sent even when empty.
        meViewModel.suggestionFeedback(content, kind?.type, account, if (kind?.need_input == 1) other else kind?.str)
            .observe(this) { res ->
                LoadingUtils.getInstance().dismiss2()
                if (res.code == ResponseCode.S_OK.code) {
                    showMsg(getString(R.string.feedback_success))
                    finish()
                } else {
                    showMsg(res.msg)
                }
            }
    }

    override fun showMsg(msg: String?) {
        ToastUtils.showMessageText(msg)
    }
}
