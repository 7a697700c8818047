/*
 * A bottom-sheet dialog with close, edit, rename and delete rows; each action row passes the tap
 * to the optional listener and then dismisses. Create it through newInstance so the BottomDialog
 * style is applied. Set listener before the user taps, or the action is dropped while the dialog
 * still closes. The binding is inflated in onCreateView and the click handlers are wired in
 * onViewCreated; onStart then makes the window full width and anchors it at the bottom.
 */
package com.quasalor.ugphone.activity.group

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.quasalor.ugphone.R
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogGroupSettingBinding

class GroupSettingDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View,
    View.OnClickListener {

    private var binding: DialogGroupSettingBinding? = null

    var listener: OnGroupSettingListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    companion object {
        fun newInstance(): GroupSettingDialog {
            val dialog = GroupSettingDialog()
            // setStyle only takes effect before the dialog is created, so it is applied at
            // construction.
            dialog.setStyle(STYLE_NORMAL, R.style.BottomDialog)
            return dialog
        }
    }


    private fun dismissFragment() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is
        // saved, and isAdded skips a fragment that is no longer attached.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    interface OnGroupSettingListener {

        fun edit()

        fun onRename()

        fun delete()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissFragment()
            }

            R.id.ll_edit -> {
                // The listener runs before dismissal, while the dialog is still attached.
                listener?.edit()
                dismissFragment()
            }

            R.id.ll_rename -> {
                listener?.onRename()
                dismissFragment()
            }

            R.id.ll_delete -> {
                listener?.delete()
                dismissFragment()
            }

        }
    }

    /**
     * EmptyContract.View requires this method; messages are ignored here.
     */
    override fun showMsg(msg: String?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be removed before content is set, and ColorDrawable(0) gives a
        // transparent window so only the layout's own background shows.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        binding = DialogGroupSettingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside or pressing back closes the dialog without calling any listener method.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // Full-width sheet anchored to the bottom of the screen
        val window = dialog!!.window!!
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // All four rows share this fragment as their click handler, so onClick tells them
            // apart by view id.
            ivClose.setOnClickListener(this@GroupSettingDialog)
            llEdit.setOnClickListener(this@GroupSettingDialog)
            llRename.setOnClickListener(this@GroupSettingDialog)
            llDelete.setOnClickListener(this@GroupSettingDialog)
        }

    }


}
