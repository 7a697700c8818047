/*
 * Shows a header with a mode icon and a manual refresh button, plus a small drop-down menu for
 * switching between preview and group mode. The chosen mode is stored through UserManager; refresh
 * is hidden in preview mode and shown in group mode. The menu popup is built on the first icon
 * click and reused after that, and modeMenuShown tracks whether it was opened. All outcomes reach
 * the host only through the listener set with setRefreshClickListener.
 */
package com.quasalor.ugphone.ui.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quasalor.ugphone.R
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.ui.widget.dialog.pupwindom.CommPopupWindow
import com.quasalor.ugphone.utils.DensityUtil

import java.util.concurrent.atomic.AtomicBoolean

class DevicePreviewFrameLayout : FrameLayout {
    private var popupWindow: CommPopupWindow? = null
    private var modeIconView: ImageView? = null
    private var refreshView: ImageView? = null
    private var refreshListener: onReFreshClickListener? = null
    /**
     * Set when the icon opens the menu, and cleared by the dismiss listener or by a second icon
     * click. A click that clears it does not dismiss the popup itself.
     */
    private val modeMenuShown = AtomicBoolean(false)

    constructor(context: Context) : super(context) { initView() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    fun dismissPopup() {
        popupWindow?.dismiss()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.layout_device_preview, this, false)
        refreshView = rootView.findViewById(R.id.btn_group_refresh)
        modeIconView = rootView.findViewById(R.id.img_preview_mode)

        // Visibility is set here once from the stored mode; after that, only the menu buttons
        // change it.
        val isPreviewModel = UserManager.getInstance().isPreviewModel()
        //控制刷新按钮是否显示
        refreshView?.visibility = if (isPreviewModel) GONE else VISIBLE
        refreshView?.setOnClickListener {
            refreshListener?.onRefresh()
        }

        modeIconView?.setOnClickListener {
            if (modeMenuShown.get()) {
                modeMenuShown.set(false)
            } else {
                modeMenuShown.set(true)
                showModePopup(rootView)
            }
        }

        addView(rootView)
    }

    private fun showPopupAt(anchor: View) {
        // Drops the menu below the anchor, 5 dp down and aligned left. It does nothing until
        // showModePopup has built the popup.
        popupWindow?.showAsDropDownWithGravity(anchor, 0, DensityUtil.dp2px(5), Gravity.LEFT)
    }

    private fun showModePopup(anchor: View) {
        if (popupWindow == null) {
            val inflater = LayoutInflater.from(context)
            val popupView = inflater.inflate(R.layout.pup_device_preview_mode, null, false)

            // Both buttons must exist in the layout, or the !! throws. Each button saves its mode,
            // matches the refresh button's visibility to it and notifies the listener, without
            // closing the menu.
            val previewButton = popupView.findViewById<TextView>(R.id.btn_preview_mode)!!
            val groupButton = popupView.findViewById<TextView>(R.id.btn_group_model)!!


            // 设置点击事件
            previewButton.setOnClickListener {
                UserManager.getInstance().setPreviewModel(true)
                // 预览模式下不显示手动刷新
                refreshView?.visibility = GONE
                refreshListener?.onPreviewModeSelected()
            }

            groupButton.setOnClickListener {
                // 设置模式
                UserManager.getInstance().setPreviewModel(false)
                // 分组模式显示手动刷新
                refreshView?.visibility = VISIBLE
                refreshListener?.onGroupModeSelected()
            }

            val builder = CommPopupWindow.Builder()
            popupWindow = builder
                .withContentView(popupView)
                .withWidth(DensityUtil.dp2px(150))
                .withHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .withDismissListener {
                    // 关闭回调
                    modeMenuShown.set(false)
                    popupWindow?.dismiss()
                }
                .withTouchListener { _, _ ->
                    false
                }
                .build()

            // 显示弹窗
            showPopupAt(anchor)
        } else {
            // 显示已存在的弹窗
            showPopupAt(anchor)
        }
    }

    // 供外部设置图标
    fun setModelIcon(iconRes: Int) {
        modeIconView?.setImageResource(iconRes)
    }


    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setRefreshClickListener(reFreshClickListener: onReFreshClickListener) {
        this@DevicePreviewFrameLayout.refreshListener = reFreshClickListener
    }

    /**
     * onRefresh comes from the refresh button. The other two come from the menu buttons, called
     * after the mode has been saved.
     */
    interface onReFreshClickListener {
        fun onRefresh()
        fun onPreviewModeSelected()
        fun onGroupModeSelected()
    }
}
