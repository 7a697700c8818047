/*
 * Gives static shortcuts that show messages through TipsToast, either as text or as a string
 * resource id, or posted to the UI thread of App.currentActivity.
 */
package com.quasalor.ugphone.utils;

import androidx.annotation.StringRes;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.ui.widget.TipsToast;

public class ToastUtils {


    public static void showToast(CharSequence cs) {
        // The cast needs the CharSequence to be a String; a styled CharSequence such as a
        // SpannableString throws ClassCastException.
        TipsToast.INSTANCE.showText((String) cs);
    }

    public static void showToastById(int id) {
        TipsToast.INSTANCE.showStringRes(id);
    }

    public static void showToastResource(@StringRes final int resource) {
        TipsToast.INSTANCE.showStringRes(resource);
    }

    public static void showToastByIdOnUiThread(@StringRes final int id) {
        // App.currentActivity must be set, since the call is posted through that activity's
        // runOnUiThread.
        App.currentActivity.runOnUiThread(() -> showToastById(id));
    }


    public static void showToastOnUiThread(final CharSequence text) {
        App.currentActivity.runOnUiThread(() -> showToast(text));
    }

    /**
     * 自定义吐司
     */
    public static void showMessage(final CharSequence rawMessage) {
        TipsToast.INSTANCE.showText((String) rawMessage);

    }

    /**
     * 只显示文本
     */
    public static void showMessageText(final CharSequence message) {
        TipsToast.INSTANCE.showText((String) message);
    }


}
