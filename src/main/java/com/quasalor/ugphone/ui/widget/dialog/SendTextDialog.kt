/*
 * Shows an input with a live length counter and a history list from PasteHistoryUtil, for the
 * cloud phone named by serviceId in the arguments. Send posts the text through DeviceViewModel;
 * only a successful reply adds it to the history, toasts and closes the dialog. Clearing the
 * history empties the list and hides its section.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogSendTextBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.PasteAdapter
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.PasteHistoryUtil
import com.quasalor.ugphone.utils.ToastUtils

/**
 * Sends a text to the cloud phone's clipboard (the device's clipboard action) and keeps the texts
 * sent before in a history list; tapping a history row puts it back in the input.
 */
class SendTextDialog : BaseDialog<EmptyContract.Presenter>(), View.OnClickListener, EmptyContract.View {

    companion object {
        /** The action of the device request that sets the cloud phone's clipboard. */
        const val ACTION_CLIPBOARD = "clipboard"

        /**
         * serviceId travels in the arguments, so the dialog keeps it when it is recreated.
         */
        fun newInstance(serviceId: String): SendTextDialog =
            SendTextDialog().withArguments { putString("serviceId", serviceId) }
    }

    private lateinit var binding: DialogSendTextBinding
    private var serviceId: String? = null
    private val pasteAdapter = PasteAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSendTextBinding.inflate(inflater, container, false)
        return centeredContent(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serviceId = arguments?.getString("serviceId")
        // Without a service id nothing could be sent, so the dialog closes at once and sets
        // nothing up.
        if (TextUtils.isEmpty(serviceId)) {
            dismissAllowingStateLoss()
            return
        }
        binding.rvHistory.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvHistory.adapter = pasteAdapter
        // A row's text replaces the input and the cursor moves to its end; a position with no data
        // is ignored.
        pasteAdapter.setOnItemClickListener { _, _, position ->
            val text = pasteAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            binding.etText.setText(text)
            binding.etText.setSelection(text.length)
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setPasteNum(s?.length ?: 0)
            }
        })
        // The watcher fires only on changes, so the counter is set once for the empty start.
        setPasteNum(0)
        binding.btnBack.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        binding.tvClearHistory.setOnClickListener(this)
        showHistory()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> dismissAllowingStateLoss()
            // A null text is sent on as an empty string, which send refuses.
            R.id.btn_send -> send(binding.etText.text?.toString() ?: "")
            R.id.tv_clear_history -> {
                // Refreshing after clearing empties the list and hides its section.
                PasteHistoryUtil.clearHistory()
                showHistory()
            }
        }
    }

    private fun setPasteNum(length: Int) {
        binding.tvPasteNum.text = length.toString()
    }

    /** The history rows, newest first; the title, clear button and line show only when there are some. */
    private fun showHistory() {
        // A null history counts as empty and hides the whole history section.
        val history = PasteHistoryUtil.getHistory() ?: emptyList()
        pasteAdapter.setNewData(history.toMutableList())
        val visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        binding.tvHistoryTitle.visibility = visibility
        binding.tvClearHistory.visibility = visibility
        binding.viewLine.visibility = visibility
        binding.rvHistory.visibility = visibility
    }

    private fun send(text: String) {
        // Only an empty text is refused; spaces alone are sent as they are.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showMessageText(getString(R.string.please_input_data))
            return
        }
        LoadingUtils.getInstance().show()
        // The view model is scoped to this dialog.
        val deviceViewModel = ViewModelProvider(this)[DeviceViewModel::class.java]
        // Observed with the dialog itself as owner; the loading indicator is dismissed on any
        // reply.
        deviceViewModel.postClipboard(serviceId, ACTION_CLIPBOARD, text).observe(this) {
            LoadingUtils.getInstance().dismiss2()
            if (it.code == ResponseCode.S_OK.code) {
                // History grows only after the server accepts the text, so failed sends are not
                // recorded.
                PasteHistoryUtil.addHistory(text)
                ToastUtils.showMessageText(getString(R.string.instruction_send))
                dismissAllowingStateLoss()
            } else {
                showMsg(it.msg)
            }
        }
    }

    override fun showMsg(msg: String?) {
        // Toasts only while the dialog is attached.
        if (isAdded) {
            ToastUtils.showMessageText(msg)
        }
    }
}
