/*
 * Builds styled text for a TextView. Each method wraps the given string in a SpannableString, adds
 * spans for strikethrough, foreground color or absolute size over a character range, and sets the
 * result on the view. Ranges use a start index that is included and an end index that is not, and
 * positions out of range make setSpan throw. A color string that Color.parseColor cannot read
 * throws IllegalArgumentException. Each call sets new text, so a later call on the same TextView
 * replaces the spans from an earlier call instead of combining with them.
 */
package com.quasalor.ugphone.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

public class TextSpanUtils {
    /**
     * 设置TextView化富文本 为不同的颜色 字号 删除线
     * 请注意 如果使用设置多个富文本 请注意重复设置
     *
     * @param color         设置颜色
     * @param sizeSP        字号
     */
    public static void setStrikethroughColorSizeText(TextView tv, String tvCont, int startPosition, int endPosition, String color, int sizeSP) {
        SpannableString spannableString = new SpannableString(tvCont);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // sizeSP goes through DensityUtil.sp2px because the int constructor of AbsoluteSizeSpan
        // takes pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(sizeSP));
        //设置富文本起始位置
        spannableString.setSpan(strikethroughSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 设置TextView化富文本 为添加删除线的富文本
     * 请注意 如果使用设置多个富文本 请注意重复设置
     */
    public static void setStrikethroughText(TextView textView, String tvCont, int startPosition, int endPosition) {
        // Example: tvCont "Price 99" with start 6 and end 8 strikes through only "99".
        SpannableString spannableString = new SpannableString(tvCont);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * 设置TextView化富文本 为不同的颜色 字号
     */
    public static void setColorSizeText(TextView tv, String tvCont, int startPosition, int endPosition, String color, int sizeSP) {
        SpannableString spannableString = new SpannableString(tvCont);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(sizeSP));
        spannableString.setSpan(foregroundColorSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 设置文本中指定分隔符之后的文本颜色和大小
     *
     * @param tv        TextView对象
     * @param tvCont    文本内容
     * @param delimiter 分隔符（例如冒号）
     * @param color     字体颜色，如 "#FF0000"
     * @param sizeSP    字体大小（sp）
     */
    public static void setColorSizeAfterDelimiter(TextView tv, String tvCont, String delimiter, String color, int sizeSP) {
        // Null text or text without the delimiter is shown as plain text with no spans.
        if (tvCont == null || !tvCont.contains(delimiter)) {
            // 如果文本为空或者没有分隔符，直接设置原始文本
            tv.setText(tvCont);
            return;
        }

        // 获取分隔符的位置
        int startPosition = tvCont.indexOf(delimiter) + 1; // 分隔符首字符后的位置
        int endPosition = tvCont.length(); // 文本结束位置

        SpannableString spannableString = new SpannableString(tvCont);

        // 设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 设置字号
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.sp2px(sizeSP));
        spannableString.setSpan(absoluteSizeSpan, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(spannableString);
    }

}
