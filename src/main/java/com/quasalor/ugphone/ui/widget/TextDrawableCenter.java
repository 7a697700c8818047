/*
 * Centres a TextView's text or hint together with one compound drawable by translating the Canvas
 * before drawing. centerText and centerHint pick the first non-null drawable in the order left,
 * top, right, bottom, pin the view's gravity to that side, and pass the drawable to
 * alignTextContent or alignHintContent. Those methods measure the combined block of drawable,
 * drawable padding, text and view padding, then shift the canvas by half of the leftover space.
 * The shift affects only later drawing on that canvas, so these calls must come before the text is
 * drawn.
 */
package com.quasalor.ugphone.ui.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only static helpers; the class keeps no state between calls.
 */
public final class TextDrawableCenter {

    /**
     * 对齐 Text 内容
     *
     * @param gravity Horizontal: Gravity.LEFT, Gravity.RIGHT
     *                Vertical: Gravity.TOP, Gravity.BOTTOM
     */
    public static void alignTextContent(TextView textView, Canvas canvas, Drawable drawable, int gravity) {
        // 文本内容宽高
        float contentWidth, contentHeight;
        // 获取图标与文本间距
        int drawablePadding = textView.getCompoundDrawablePadding();
        TextPaint textPaint = textView.getPaint();

        // 方向因子 (左, 上 -> 1) (右, 下 -> -1)
        int factor = 1;

        // RIGHT has no break and falls through into LEFT after setting factor to -1, and BOTTOM
        // falls into TOP the same way, so both sides share one formula and differ only in sign.
        // Any other gravity matches no case and leaves the canvas unchanged.
        switch (gravity) {
            case Gravity.RIGHT:
                factor = -1;
            case Gravity.LEFT:
                // Here both paddings are counted once, as in alignHintContent, so text and hint
                // come out centred at the same offset.
                contentWidth = textPaint.measureText(textView.getText().toString()) + drawable.getIntrinsicWidth() + drawablePadding + textView.getPaddingLeft() + textView.getPaddingRight();
                // Example: a width of 300, text 100, drawable 24, drawable padding 8 and paddings
                // of 10 and 10 give contentWidth 152. The shift is then (300 - 152) / 2 = 74 px to
                // the right, or 74 px to the left for Gravity.RIGHT.
                canvas.translate(factor * (textView.getWidth() - contentWidth) / 2, 0);
                break;
            case Gravity.BOTTOM:
                factor = -1;
            case Gravity.TOP:
                // 获取基准线至文本底部的距离
                float descent = textPaint.getFontMetrics().descent;
                // 获取基准线至文本顶部的距离
                float ascent = textPaint.getFontMetrics().ascent;
                // 文本高度 降部 (Descender) 上部 (Ascender)
                contentHeight = descent - ascent + drawable.getIntrinsicHeight() + drawablePadding + textView.getPaddingTop() + textView.getPaddingBottom();
                // In Paint.FontMetrics the ascent is negative, so descent - ascent is the line
                // height. For example, descent 5 and ascent -20 give 25 before the drawable height
                // and the paddings are added.
                canvas.translate(0, factor * (textView.getHeight() - contentHeight) / 2);
                break;
        }
    }

    /**
     * 对齐 Hint 内容
     *
     * @param gravity Horizontal: Gravity.LEFT, Gravity.RIGHT
     *                Vertical: Gravity.TOP, Gravity.BOTTOM
     */
    public static void alignHintContent(TextView textView, Canvas canvas, Drawable drawable, int gravity) {
        // 文本内容宽高
        float contentWidth, contentHeight;
        // 获取图标与文本间距
        int drawablePadding = textView.getCompoundDrawablePadding();
        TextPaint textPaint = textView.getPaint();

        // 方向因子 (左, 上 -> 1) (右, 下 -> -1)
        int factor = 1;

        switch (gravity) {
            case Gravity.RIGHT:
                factor = -1;
            case Gravity.LEFT:
                // Uses the same measurement as alignTextContent but on the hint, so the view must
                // have a non-null hint whenever this branch runs.
                contentWidth = textPaint.measureText(textView.getHint().toString()) + drawable.getIntrinsicWidth() + drawablePadding + textView.getPaddingLeft() + textView.getPaddingRight();
                canvas.translate(factor * (textView.getWidth() - contentWidth) / 2, 0);
                break;
            case Gravity.BOTTOM:
                factor = -1;
            case Gravity.TOP:
                // 获取基准线至文本底部的距离
                float descent = textPaint.getFontMetrics().descent;
                // 获取基准线至文本顶部的距离
                float ascent = textPaint.getFontMetrics().ascent;
                // 文本高度 降部 (Descender) 上部 (Ascender)
                contentHeight = descent - ascent + drawable.getIntrinsicHeight() + drawablePadding + textView.getPaddingTop() + textView.getPaddingBottom();
                canvas.translate(0, factor * (textView.getHeight() - contentHeight) / 2);
                break;
        }
    }

    /**
     * 对齐 Text
     *
     * @param canvas 画布
     */
    public static void centerText(TextView textView, Canvas canvas) {
        Drawable[] drawables = textView.getCompoundDrawables();

        // 利用 Canvas.translate() 平移画布, 之后在该画布上的绘制会叠加此平移
        // drawables 顺序: 左, 上, 右, 下
        if (drawables != null) {
            // The checks stop at the first non-null drawable, so when drawables sit on several
            // sides only the earliest in left, top, right, bottom order is used.
            if (drawables[0] != null) {
                // Pinning gravity to the drawable's side makes the content start at that edge,
                // which the half-leftover shift in alignTextContent relies on.
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                alignTextContent(textView, canvas, drawables[0], Gravity.LEFT);
            } else if (drawables[1] != null) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                alignTextContent(textView, canvas, drawables[1], Gravity.TOP);
            } else if (drawables[2] != null) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                alignTextContent(textView, canvas, drawables[2], Gravity.RIGHT);
            } else if (drawables[3] != null) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                alignTextContent(textView, canvas, drawables[3], Gravity.BOTTOM);
            }
        }
    }

    /**
     * 对齐 Hint
     *
     * @param canvas 画布
     */
    public static void centerHint(TextView textView, Canvas canvas) {
        Drawable[] drawables = textView.getCompoundDrawables();

        // Mirrors centerText but measures the hint instead of the text.
        if (drawables != null) {
            if (drawables[0] != null) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                alignHintContent(textView, canvas, drawables[0], Gravity.LEFT);
            } else if (drawables[1] != null) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                alignHintContent(textView, canvas, drawables[1], Gravity.TOP);
            } else if (drawables[2] != null) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                alignHintContent(textView, canvas, drawables[2], Gravity.RIGHT);
            } else if (drawables[3] != null) {
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                alignHintContent(textView, canvas, drawables[3], Gravity.BOTTOM);
            }
        }
    }
}
