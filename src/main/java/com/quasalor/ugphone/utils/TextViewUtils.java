/*
 * Puts a drawable resource on the right side of a TextView at its intrinsic size; passing null for
 * the other three slots clears any left, top or bottom drawables.
 */
package com.quasalor.ugphone.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TextViewUtils {

    /**
     * @param resId 图片的资源ID
     */
    public static void setRightDrawable(TextView textView, int resId) {
        // 加载图片并应用于右侧
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);

        // 设置右侧图片
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);  // 右侧图片
    }

}
