/*
 * Shows short toast messages from one app-wide object, in two styles. The text methods resolve
 * strings through the stored Application and pass them to postToast. postToast drops empty text
 * and cancels an earlier toast, then after a 50 ms delay on the handler fills one shared layout
 * with the text and an optional left icon and shows it centred. setContext must run before any
 * text method, because both the string lookup and the shared layout use the stored Application.
 * The layout and view methods instead build a separate Toast at once from the caller's Context,
 * outside the handler and the tracked toast.
 */
package com.quasalor.ugphone.ui.widget

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quasalor.ugphone.databinding.WidgetTipsToastBinding

object TipsToast {

    private lateinit var mContext: Application
    /**
     * Bound to the Looper of the thread that first touches this object; if that thread has none,
     * handler is null and postToast posts nothing, so no text toast appears.
     */
    private val handler = Looper.myLooper()?.let { Handler(it) }
    /**
     * Inflated once and reused: each text toast attaches this same root view to a new Toast, and
     * later calls overwrite its text and icon.
     */
    private val tipsBinding by lazy {
        WidgetTipsToastBinding.inflate(LayoutInflater.from(mContext), null, false)
    }

    private var toast: Toast? = null

    fun cancelToast() {
        toast?.cancel()
        // Passing null drops every pending callback, so a show still waiting out its 50 ms delay
        // is discarded as well.
        handler?.removeCallbacksAndMessages(null)
    }

    fun setContext(context: Application) {
        TipsToast.mContext = context
    }

    fun showStringRes(@StringRes res: Int) {
        postToast(
            mContext.getString(res),
            Toast.LENGTH_SHORT
        )
    }

    fun showStringResWithDuration(@StringRes res: Int, duration: Int) {
        postToast(
            mContext.getString(res),
            duration
        )
    }

    /**
     * 显示文本
     * @param s 文本内容
     */
    fun showText(s: String?) {
        postToast(
            s,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * 显示文本
     * @param s 文本内容
     * @param duration 显示时长
     */
    fun showTextWithDuration(s: String?, duration: Int) {
        postToast(s, duration)
    }

    fun postToast(s: String?, duration: Int, @DrawableRes icon: Int = 0) {
        if (s.isNullOrEmpty()) {
            return
        }
        // toast is only assigned inside the delayed block, so this cancel takes effect only once
        // an earlier show has actually run.
        if (toast != null) {
            cancelToast()
            toast = null
        }
        handler?.postDelayed({
            try {
                toast = Toast(mContext).apply {
                    setView(getBinding().root)
                }
                getBinding().tipToastTxt.text = s
                // An icon of 0, the default, leaves no drawable on the left.
                getBinding().tipToastTxt.setCompoundDrawablesWithIntrinsicBounds(
                    icon,
                    0,
                    0,
                    0
                )
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.duration=duration
                toast?.show()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("show tips error", e.toString())
            }
        }, 50)
    }

    fun getBinding(): WidgetTipsToastBinding {
        return tipsBinding
    }

    /**
     * 显示布局
     *
     * @param context
     * @param layoutId
     * @param duration
     */
    fun showLayout(context: Context, layoutId: Int, duration: Int = Toast.LENGTH_SHORT) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(layoutId, null)
        showView(context, layout, duration)
    }

    /**
     * 显示布局
     *
     * @param context
     * @param layoutId
     * @param gravity  位置
     * @param xOffset  x和原来位置的偏移量
     * @param yOffset  y和原来位置的偏移量
     * @param duration
     */
    fun showLayoutWithGravity(
        context: Context, layoutId: Int, gravity: Int, xOffset: Int, yOffset: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(layoutId, null)
        showViewWithGravity(context, layout, gravity, xOffset, yOffset, duration)
    }

    /**
     * 显示布局
     *
     * @param context 上下文
     * @param view    视图
     */
    fun showView(context: Context, view: View, duration: Int = Toast.LENGTH_SHORT) {
        // Not stored in toast, so cancelToast does not hide it.
        val toastStart = Toast(context)
        toastStart.setDuration(duration)
        toastStart.setView(view)
        toastStart.show()
    }

    /**
     * 显示布局
     *
     * @param context 上下文
     * @param view    视图
     * @param gravity  位置
     * @param xOffset  x和原来位置的偏移量
     * @param yOffset  y和原来位置的偏移量
     * @param duration
     */
    fun showViewWithGravity(
        context: Context, view: View, gravity: Int, xOffset: Int, yOffset: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        val toastCenter = Toast(context)
        toastCenter.setDuration(duration)
        toastCenter.setView(view)
        toastCenter.setGravity(gravity, xOffset, yOffset)
        toastCenter.show()
    }

}
