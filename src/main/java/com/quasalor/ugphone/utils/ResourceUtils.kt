/*
 * Resource and clipboard helpers that resolve drawables, bitmaps, colors, dimensions and strings
 * against the application-wide App.instance, so callers need no Context of their own; only
 * copyToClipboard takes one.
 */
package com.quasalor.ugphone.utils

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quasalor.ugphone.App

object ResourceUtils {
    @JvmStatic
    fun getDrawable(@DrawableRes res: Int): Drawable {
        // The !! makes the result non-null, throwing if ContextCompat returns null.
        return ContextCompat.getDrawable(App.instance, res)!!
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the current clip with this plain text.
        clipboard.setText(text)
    }

    fun decodeBitmap(@DrawableRes res: Int): Bitmap {
        return BitmapFactory.decodeResource(App.instance.resources, res)
    }

    /***
     * 返回 @ColorInt
     */
    fun getColor(@ColorRes res: Int): Int {
        return ContextCompat.getColor(App.instance, res)
    }

    fun getDimensionSize(@DimenRes res: Int): Int {
        // Converts to whole pixels; a nonzero dimension is rounded to at least 1 pixel.
        return App.instance.resources.getDimensionPixelSize(res)
    }

    /**
     * formatArgs fill the format placeholders in the string resource.
     */
    fun getString2(@StringRes res: Int, vararg formatArgs: Any): String {
        return App.instance.resources.getString(res, *formatArgs)
    }

    fun getStringArray2(@ArrayRes res: Int): Array<String> {
        return App.instance.resources.getStringArray(res)
    }
}
