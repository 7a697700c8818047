/*
 * Shows a centred, full-width dialog asking the user to turn on notifications, with every text
 * taken from a NativeNoticeStr passed to newInstance. The object travels as a Parcelable argument
 * under "nativeNoticeStr" and is read back in onViewCreated, after onCreateView has inflated the
 * binding. The dialog cannot be cancelled, so only its two buttons close it, and the open button
 * also posts true to LiveEvent.notificationPermissionEvent.
 */
package com.quasalor.ugphone.activity.notice

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogOpenNotificationBinding
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.TextSpanUtils

class OpenNotificationDialog : BaseDialog<EmptyContract.Presenter>(),
    EmptyContract.View, View.OnClickListener {

    private lateinit var binding: DialogOpenNotificationBinding


    private var nativeNoticeStr: MeUserRes.NativeNoticeStr? = null

    companion object {
        /**
         * The dialog must be created through this factory, because a dialog built any other way
         * has no arguments and all its texts become null.
         */
        fun newInstance(nativeNoticeStr: MeUserRes.NativeNoticeStr): OpenNotificationDialog {
            val dialog = OpenNotificationDialog()
            val args = Bundle()
            args.putParcelable("nativeNoticeStr", nativeNoticeStr)
            dialog.arguments = args
            return dialog
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when onCreateView runs, so its window can be styled here, and
        // with cancelling off, back presses and outside taps leave it open.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        binding = DialogOpenNotificationBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // The layout is set in onStart, after super.onStart has shown the window, so the width
        // fills the screen and the height wraps the content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeNoticeStr =
            arguments?.getParcelable(
                "nativeNoticeStr"
            )
        binding.tvTitle.text = nativeNoticeStr?.title

        setNoticeText(nativeNoticeStr?.content, binding.tvNotificationText)

        binding.stvOpen.text = nativeNoticeStr?.goOpen

        binding.tvSkip.text = nativeNoticeStr?.skip

        binding.stvOpen.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)

    }


    override fun showMsg(msg: String?) {

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.stv_open -> {
                // Dismissing with state loss allowed keeps a late click, after the host has saved
                // its state, from throwing.
                this.dismissAllowingStateLoss()
                // The notification-permission event is posted only while the dialog is still
                // attached to a context.
                context?.run {
                    LiveEvent.notificationPermissionEvent
                        .postValue(true)
                }
            }
            R.id.tv_skip -> {
                this.dismissAllowingStateLoss()
            }
        }

    }


    // Text between '<' and '>' is highlighted; the markers themselves are removed
    private fun setNoticeText(content: String?, view: TextView) {
        val start = content?.indexOf("<")
        val end = content?.indexOf(">")
        val con = content?.replace("<", "")?.replace(">", "")
        // Only the first '<' and the first '>' count, and their indices come from the unstripped
        // text: "Tap <Open> now" gives start 4 and end 9, and "Open" lies at 4..7 of "Tap Open
        // now", so end - 1 = 8 makes up for the removed '<'.
        if (con != null && start != null && start != -1 && end != null && end != -1) {
            TextSpanUtils.setColorSizeText(
                view,
                con, start,
                if (end > 0) end - 1 else end,
                "#F94647", 14
            )
        } else {
            // With a marker missing, or with null content, the stripped text is shown unstyled.
            view.text = con
        }
    }
}
