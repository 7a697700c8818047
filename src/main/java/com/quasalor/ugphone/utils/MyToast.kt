/*
 * Shows messages through one shared Toast that createToast builds, so createToast has to run
 * first; until then both show methods do nothing. Each call replaces the text of that same Toast
 * instead of creating a new one.
 */
package com.quasalor.ugphone.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

object MyToast {
    private val tag: String = "MyToast"
    private var toast: Toast? = null
    fun createToast(context: Context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示数据资源字符串
     * @param strRes  字符串资源数据
     */
    fun showToast(@StringRes strRes: Int) {
        toast?.setText(strRes)
        toast?.show()
    }

    /**
     * 显示字符串文本
     * @param text 字符串文本数据
     */
    fun showText(text: CharSequence?) {
        toast?.setText(text ?: "")
        try {
            // Exceptions from show are logged instead of being thrown to the caller.
            toast?.show()

        } catch (e: Exception) {
            LogUtil.error(tag, "Toast显示异常${e.message}")
        }
    }
}
