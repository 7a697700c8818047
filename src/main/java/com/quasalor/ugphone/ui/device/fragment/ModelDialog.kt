/*
 * A full-width dialog anchored to the bottom of the screen that switches the device list between a
 * preview display mode and a grid display mode. On open, it reads the stored flag in UserManager
 * to tick the matching pair of check boxes. Tapping a mode row ticks that pair, notifies the
 * registered onReFreshClickListener, stores the flag and closes the dialog. The view binding is
 * created in onCreateView and then used by onViewCreated and onClick. The listener must be set
 * through setRefreshClickListener before a tap for any callback to fire.
 */
package com.quasalor.ugphone.ui.device.fragment

import android.graphics.Color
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
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.DialogModelBinding
import com.quasalor.ugphone.ui.device.view.DevicePreviewFrameLayout

/**
 * 描述: 显示模式切换对话框
 */
class ModelDialog : BaseDialog<EmptyContract.Presenter?>(), EmptyContract.View,
    View.OnClickListener {
    /**
     * Null until onCreateView inflates the layout; every later access uses a safe call, so no view
     * is touched before inflation.
     */
    private var binding: DialogModelBinding? = null

    /**
     * Receives the mode and refresh callbacks from onClick. While it is null, a selection still
     * stores the flag but notifies no one.
     */
    private var reFreshClickListener:
            DevicePreviewFrameLayout.onReFreshClickListener? = null

    companion object {
        /**
         * setStyle has to run before the dialog is created, so it is applied here while the
         * fragment is built.
         */
        fun newInstance(): ModelDialog {
            val fragment = ModelDialog()
            fragment.setStyle(STYLE_NORMAL, R.style.BottomDialog)
            return fragment
        }
    }

    override fun showMsg(msg: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Does nothing when the fragment is not attached; dismissAllowingStateLoss still closes the
     * dialog after its state has been saved, without throwing.
     */
    private fun dismissFragment() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature only takes effect before the dialog gets its content, so it runs
        // here ahead of the view being attached. The transparent window background lets the
        // layout's own background define the visible shape.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogModelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
        }
        // These run after super.onStart() has shown the dialog, so the full width, content height
        // and bottom gravity replace the window's defaults.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three rows send their clicks to this fragment's onClick, which picks the action by
        // view id.
        binding?.let {
            it.ivClose.setOnClickListener(this)
        }

        binding?.let {
            it.llPreviewMode.setOnClickListener(this)
        }

        binding?.let {
            it.llGridMode.setOnClickListener(this)
        }

        // The initial selection is read from isPreviewModel, the same stored preview-mode
        // flag that the clicks below write, so the dialog opens on the mode
        // last chosen.
        if (UserManager.getInstance().isPreviewModel) {
            // Each mode has two check boxes, a background and a mark, that are always set
            // together, and the two modes always get opposite values. For example, preview gives
            // true, true, false, false, so exactly one pair shows as selected.
            binding?.let {
                it.cbPreviewModeBg.isChecked = true
            }
            binding?.let {
                it.cbPreviewMode.isChecked = true
            }
            binding?.let {
                it.cbGridModeBg.isChecked = false
            }
            binding?.let {
                it.cbGridMode.isChecked = false
            }
        } else {
            binding?.let {
                it.cbPreviewModeBg.isChecked = false
            }
            binding?.let {
                it.cbPreviewMode.isChecked = false
            }
            binding?.let {
                it.cbGridModeBg.isChecked = true
            }
            binding?.let {
                it.cbGridMode.isChecked = true
            }
        }

    }

    /**
     * A null view gives a null id, which falls into the empty else branch, the same as any id not
     * listed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_preview_mode -> {
                binding?.let {
                    it.cbPreviewModeBg.isChecked = true
                }
                binding?.let {
                    it.cbPreviewMode.isChecked = true
                }
                binding?.let {
                    it.cbGridModeBg.isChecked = false
                }
                binding?.let {
                    it.cbGridMode.isChecked = false
                }
                // The order is fixed: the mode callback runs first, then isPreviewModel is stored,
                // then onRefresh runs, so a refresh handler reading UserManager sees the new mode.
                // Nothing happens on either call if no listener was set.
                reFreshClickListener?.onPreviewModeSelected()
                UserManager.getInstance().isPreviewModel = true
                reFreshClickListener?.onRefresh()
                // Closing only after onRefresh returns means every callback runs while the
                // fragment is still added.
                dismissFragment()
            }

            R.id.ll_grid_mode -> {
                binding?.let {
                    it.cbPreviewModeBg.isChecked = false
                }
                binding?.let {
                    it.cbPreviewMode.isChecked = false
                }
                binding?.let {
                    it.cbGridModeBg.isChecked = true
                }
                binding?.let {
                    it.cbGridMode.isChecked = true
                }
                // Same order as preview mode: callback, then isPreviewModel is stored as false,
                // then refresh, then dismiss.
                reFreshClickListener?.onGroupModeSelected()
                UserManager.getInstance().isPreviewModel = false
                reFreshClickListener?.onRefresh()
                dismissFragment()
            }

            // Closing leaves the stored mode unchanged and fires no callback.
            R.id.iv_close -> {
                dismissFragment()
            }

            else -> {

            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    fun setRefreshClickListener(reFreshClickListener: DevicePreviewFrameLayout.onReFreshClickListener) {
        this.reFreshClickListener = reFreshClickListener
    }


}
