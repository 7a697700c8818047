/*
 * Wraps an Android PopupWindow whose settings are collected by the nested Builder. Callers chain
 * with- or set- calls on the Builder and then call build(). build() goes through a private
 * constructor that first copies the values via the public constructor and only then creates and
 * configures the PopupWindow. Instances made directly with the public constructor keep popupWindow
 * null, so their show and dismiss calls pass through safe calls and do nothing. The dropdown show
 * methods and dismiss return the same instance for chaining.
 */
package com.quasalor.ugphone.ui.widget.dialog.pupwindom

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.View.OnTouchListener
import android.widget.PopupWindow

class CommPopupWindow {
    /**
     * Assigned only in the Builder-based constructor and null otherwise; every method below
     * reaches it through safe calls, so a null window never throws.
     */
    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null
    private var width = 0
    private var height = 0
    private var dismissListener: PopupWindow.OnDismissListener? = null
    private var touchListener: OnTouchListener? = null
    /**
     * Zero means no custom animation: the builder path applies this to the window only when it is
     * nonzero, keeping the PopupWindow default otherwise.
     */
    private var animationStyle = 0

    /**
     * Mutable collector of popup settings. Each with- method delegates to its setter and returns
     * the builder, while setters return nothing. Width and height left unset stay 0 and are passed
     * to PopupWindow unchanged.
     */
    class Builder {
        private var contentView: View? = null
        private var width = 0
        private var height = 0
        private var dismissListener: PopupWindow.OnDismissListener? = null
        private var touchListener: OnTouchListener? = null
        private var animationStyle = 0

        /**
         * Every call creates a fresh CommPopupWindow and PopupWindow from the builder's current
         * values, so the builder can be changed and built again.
         */
        fun build(): CommPopupWindow {
            return CommPopupWindow(this)
        }

        /**
         * These getters let the private constructor read the builder's private fields.
         */
        fun getAnimationStyle(): Int {
            return animationStyle
        }

        fun getContentView(): View? {
            return contentView
        }

        fun getHeight(): Int {
            return height
        }

        fun getDismissListener(): PopupWindow.OnDismissListener? {
            return dismissListener
        }


        fun getTouchListener(): OnTouchListener? {
            return touchListener
        }

        fun getWidth(): Int {
            return width
        }

        fun withAnimationStyle(animationStyle: Int): Builder {
            this.setAnimationStyle(animationStyle)
            return this
        }

        fun withContentView(contentView: View): Builder {
            this.setContentView(contentView)
            return this
        }

        fun withHeight(height: Int): Builder {
            this.setHeight(height)
            return this
        }

        fun setAnimationStyle(animationStyle: Int) {
            this.animationStyle = animationStyle
        }

        fun setContentView(contentView: View?) {
            this.contentView = contentView
        }

        fun setHeight(height: Int) {
            this.height = height
        }

        fun setDismissListener(dismissListener: PopupWindow.OnDismissListener?) {
            this.dismissListener = dismissListener
        }

        fun setTouchListener(touchListener: OnTouchListener?) {
            this.touchListener = touchListener
        }

        fun setWidth(width: Int) {
            this.width = width
        }

        fun withDismissListener(dismissListener: PopupWindow.OnDismissListener): Builder {
            this.setDismissListener(dismissListener)
            return this
        }

        fun withTouchListener(touchListener: OnTouchListener): Builder {
            this.setTouchListener(touchListener)
            return this
        }

        fun withWidth(width: Int): Builder {
            this.setWidth(width)
            return this
        }
    }

    /**
     * Stores the settings only and creates no PopupWindow, so an instance built this way cannot be
     * shown.
     */
    constructor(
        contentView: View?,
        width: Int,
        height: Int,
        dismissListener: PopupWindow.OnDismissListener?,
        touchListener: OnTouchListener?,
        animationStyle: Int
    ) {
        this.contentView = contentView
        this.width = width
        this.height = height
        this.dismissListener = dismissListener
        this.touchListener = touchListener
        this.animationStyle = animationStyle
    }

    /**
     * Delegating to the primary constructor first fills the fields, so the window created in the
     * body is built from them.
     */
    private constructor(builder: Builder) : this(
        builder.getContentView(),
        builder.getWidth(),
        builder.getHeight(),
        builder.getDismissListener(),
        builder.getTouchListener(),
        builder.getAnimationStyle()
    ) {
        // Content view, width and height are fixed here; no method changes them later.
        popupWindow = PopupWindow(this.contentView, this.width, this.height)
        // The non-null assertion holds because the window was assigned on the line above.
        popupWindow!!.setOnDismissListener(this.dismissListener)
        popupWindow?.setTouchInterceptor(this.touchListener)
        popupWindow?.setClippingEnabled(false)
        if (this.animationStyle != 0) {
            popupWindow?.animationStyle = this.animationStyle
        }
        popupWindow?.isOutsideTouchable = false
        popupWindow?.setBackgroundDrawable(BitmapDrawable(null, ""))
        popupWindow?.isTouchable = true
        // Focusable lets the popup take key input while it is showing.
        popupWindow?.isFocusable = true
    }

    fun dismiss(): CommPopupWindow {
        // Dismisses only an existing window that is showing, so a second call after dismissal does
        // nothing.
        if (popupWindow != null && popupWindow?.isShowing!!) popupWindow?.dismiss()
        return this
    }

    fun isShowing(): Boolean {
        // Returns false if the window was never built.
        return popupWindow?.isShowing == true
    }

    /**
     * Places the popup below the anchor at the size given when the window was built.
     */
    fun showAsDropDown(anchor: View?): CommPopupWindow {
        popupWindow?.showAsDropDown(anchor)
        return this
    }

    fun showAsDropDownWithOffset(anchor: View?, xOff: Int, yOff: Int): CommPopupWindow {
        popupWindow?.showAsDropDown(anchor, xOff, yOff)
        return this
    }

    fun showAsDropDownWithGravity(
        anchor: View?,
        xOff: Int,
        yOff: Int,
        gravity: Int
    ): CommPopupWindow {
        // The gravity argument aligns the popup relative to the anchor, as PopupWindow defines it.
        popupWindow?.showAsDropDown(anchor, xOff, yOff, gravity)
        return this
    }

    /**
     * Unlike the dropdown variants this returns nothing, and it passes the popup's own content
     * view as the parent view for placement.
     */
    fun showAtLocation(gravity: Int, x: Int, y: Int) {
        popupWindow?.showAtLocation(contentView, gravity, x, y)
    }
}
