/*
 * Wraps one custom-layout Toast, centred on screen, whose text view is reused for every message.
 * prepareToast must run before any show call. It creates the Toast, inflates the layout and stores
 * the text view only on its first call, so a context or duration passed later is ignored. The
 * replace methods cancel the visible toast, set the new text, and show it again 300 ms later on
 * the main looper.
 */
package com.quasalor.ugphone.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quasalor.ugphone.R;

/**
 * 原生 Toast 提示工具类（Toast 只创建一次）
 */
public class CommToast {

    /**
     * Null until prepareToast succeeds, and showToast and showToastAgain call it directly.
     */
    public Toast toast;

    public TextView messageView;

    public Handler handler = new Handler(Looper.getMainLooper());

    // 准备 Toast（只创建一次）
    public final void prepareToast(Context context, int duration) {
        // Any exception during creation is swallowed, which leaves toast and messageView as they
        // were.
        try {
            if (toast == null) {
                toast = new Toast(context);

                @SuppressLint("InflateParams")
                View contentView = LayoutInflater.from(context)
                        .inflate(R.layout.toast_view, null);

                messageView = contentView.findViewById(R.id.toast_text);
                toast.setView(contentView);
                toast.setDuration(duration);

                // 水平垂直居中
                toast.setGravity(
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                        0,
                        0
                );
            }
        } catch (Exception ignore) {
        }
    }

    public final void showToast() {
        toast.show();
    }

    // 再次显示
    public final void showToastAgain() {
        toast.show();
    }

    /**
     * 直接显示文本
     */
    public void showText(Context context, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // LENGTH_LONG takes effect only if this call creates the Toast. For example, if
            // replaceText created it first with LENGTH_SHORT, this still shows a short toast.
            prepareToast(context, Toast.LENGTH_LONG);


            messageView.setText(text);


            showToast();
        }
    }

    /**
     * 直接显示资源文本
     */
    public void showResText(Context context, int resId) {

        prepareToast(context, Toast.LENGTH_LONG);

        messageView.setText(resId);


        showToast();
    }

    /**
     * 替换显示资源文本
     */
    public void replaceResText(Context context, int resId) {
        try {
            prepareToast(context, Toast.LENGTH_SHORT);

            toast.cancel();

            messageView.setText(resId);

            // The re-show is posted through a handler bound to the main looper, so it runs on the
            // UI thread even if this method was called elsewhere.
            handler.postDelayed(this::showToastAgain, 300);

        } catch (Exception ignore) {
        }
    }

    /**
     * 替换显示文本
     */
    public void replaceText(Context context, CharSequence text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                prepareToast(context, Toast.LENGTH_SHORT);

                toast.cancel();

                messageView.setText(text);

                handler.postDelayed(this::showToast, 300);
            }
        } catch (Exception ignore) {
        }
    }
}
