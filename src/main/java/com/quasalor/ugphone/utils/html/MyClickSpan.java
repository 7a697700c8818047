/*
 * A ClickableSpan that passes taps to a given listener and restyles the link text. It uses a
 * custom color when one was given and otherwise a fixed opaque ARGB color, and it can drop the
 * underline. The constructor used sets the style flags that updateDrawState reads each time the
 * span is drawn.
 */
package com.quasalor.ugphone.utils.html;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickSpan extends ClickableSpan {
    public OnLinkClickListener listener;
    public int color; // 自定义颜色
    public boolean useCustomColor; // 是否使用自定义颜色
    /**
     * Defaults to true, so the one-argument constructor removes the underline.
     */
    public boolean removeUnderline = true;
    // 需要传递一个回调接口才能处理点击事件
    public interface OnLinkClickListener {
        void onLinkClick(View view);
    }

    // 不设置颜色，去掉下划线
    public MyClickSpan(OnLinkClickListener listener) {
        super();
        this.listener = listener;
    }
    // 不去掉下划线，使用自定义颜色
    public MyClickSpan(OnLinkClickListener listener, int color) {
        super();
        this.color = color;
        this.useCustomColor = true; // 启用自定义颜色
        this.listener = listener;
        this.removeUnderline = false;
    }

    // 使用自定义颜色，可选择去掉下划线
    public MyClickSpan(OnLinkClickListener listener, boolean removeUnderline, int color) {
        super();
        this.color = color;
        this.useCustomColor = true; // 启用自定义颜色
        this.listener = listener;
        this.removeUnderline = removeUnderline;
    }


    @Override
    public void onClick(View view) {
        // 当点击时执行传递的操作
        listener.onLinkClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the paint's link color and an underline; the lines after it replace the
        // color and may clear the underline.
        super.updateDrawState(ds);
        if (useCustomColor) {
            ds.setColor(color);
        }else{
            ds.setColor(Color.argb(255, 249, 70, 71));
        }
        // 去掉下划线
        if (removeUnderline) {
            ds.setUnderlineText(false);
        }
    }
}
