/*
 * Turns an HTML string into clickable rich text. Each builder parses the HTML with HtmlCompat in
 * legacy mode, copies the result into a SpannableStringBuilder and collects every URLSpan. A make*
 * helper then puts a MyClickSpan over the same range with the same flags and removes the URLSpan.
 * The click handlers decide what a tap does: links starting with "http" open WebViewActivity, the
 * colored variant routes other links through PageRouter, and the no-op variant only takes the tap.
 * The two methods that take a TextView also set its movement method, without which the spans never
 * receive taps.
 */
package com.quasalor.ugphone.utils.html;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.utils.PageRouter;

public class HtmlUtils {

    /**
     * 展示web超链接，点击打开WebView页面
     */
    public static CharSequence applyHtmlLinks(FragmentActivity activity, String rawHtml, TextView textView) {
        CharSequence sequence = HtmlCompat.fromHtml(rawHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
        final SpannableStringBuilder cleanHtmlBuilder = new SpannableStringBuilder(sequence);
        // The span array is read once before the loop, so replacing spans inside the loop does not
        // change what the loop visits.
        URLSpan[] spans = cleanHtmlBuilder.getSpans(0, sequence.length(), URLSpan.class);
        cleanHtmlBuilder.removeSpan(spans);

        for (URLSpan span : spans) {
            makeLinkClickable(activity, cleanHtmlBuilder, span);
        }

        // 设置 ClickableSpan 点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the TextView from drawing a background over a tapped link.
        textView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent)); // 去掉点击时背景
        return cleanHtmlBuilder;
    }


    /**
     * 1.展示web超链接，只展示 不能直接打开
     * 2. 只是显示web的连接，但是不能直接打开连接，还是会有背景色
     */
    public static CharSequence buildHtmlText(String rawHtml) {
        // This method touches no TextView, so the caller must set LinkMovementMethod on its view
        // if the no-op spans are to take taps.
        CharSequence sequence = HtmlCompat.fromHtml(rawHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);

        // 使用SpannableStringBuilder构建富文本
        final SpannableStringBuilder cleanHtmlBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] spans = cleanHtmlBuilder.getSpans(0, sequence.length(), URLSpan.class);
        cleanHtmlBuilder.removeSpan(spans);

        for (URLSpan span : spans) {
            makeNoOpClickable(cleanHtmlBuilder, span);
        }
        return cleanHtmlBuilder;
    }

    /**
     * 点击事件的操作方式
     */
    public static void openLink(URLSpan span, FragmentActivity activity, View view) {
        try {
            // The "http" prefix also matches "https"; any other scheme does nothing here, and any
            // exception from building or starting the intent is ignored.
            if (span.getURL().startsWith("http")) {
                Intent intent = WebViewActivity.newIntent(activity, span.getURL());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // 忽略无法打开的链接
        }
    }

    /**
     * 视图点击，取消继续往下传递
     * 就是当视图展示时，点击会继续穿透到下一层，执行下一层View的OnClick
     *
     * @param view
     */
    public static void onNoOpClick(View view) {
        // 什么都不做，仅将事件吸收，不继续传递
    }

    /**
     * 添加颜色的操作方式
     *
     * @param colorResId 链接颜色的资源ID
     */
    public static CharSequence applyColoredHtmlLinks(FragmentActivity activity, String rawHtml, TextView textView, int colorResId) {
        CharSequence sequence = HtmlCompat.fromHtml(rawHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
        final SpannableStringBuilder cleanHtmlBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] spans = cleanHtmlBuilder.getSpans(0, sequence.length(), URLSpan.class);
        cleanHtmlBuilder.removeSpan(spans);

        for (URLSpan span : spans) {
            makeColoredLinkClickable(activity, cleanHtmlBuilder, span, activity.getResources().getColor(colorResId));
        }

        // 设置 ClickableSpan 点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent)); // 去掉点击时背景
        return cleanHtmlBuilder;
    }


    /**
     * 缺省的点击方式，不执行任何操作
     */
    public static void makeNoOpClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // 只需要设置 ClickableSpan 消耗点击事件，而不去执行任何操作
        final MyClickSpan noOpClickableSpan = new MyClickSpan(HtmlUtils::onNoOpClick);
        clickableHtmlBuilder.setSpan(noOpClickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    public static void makeLinkClickable(final FragmentActivity activity, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // The lambda keeps a reference to urlSpan, so the URL is read at click time even after the
        // span has been removed from the builder.
        final MyClickSpan clickableSpan = new MyClickSpan(view -> openLink(urlSpan, activity, view));
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    public static void makeColoredLinkClickable(FragmentActivity activity, final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan, final int color) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        // Passing true and then color removes the underline and draws the link in the given color.
        final MyClickSpan clickableSpan = new MyClickSpan(new MyClickSpan.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view) {
                try {
                    if (urlSpan.getURL().startsWith("http")) {
                        Intent intent = WebViewActivity.newIntent(activity, urlSpan.getURL());
                        activity.startActivity(intent);
                    } else {
                        // Links that do not start with "http" are passed unchanged to
                        // PageRouter.route.
                        PageRouter.INSTANCE.route(activity, urlSpan.getURL());
                    }
                } catch (Exception e) {
                    // 忽略无法打开的链接
                }
            }
        }, true, color);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }
}
