/*
 * A Dialog whose four listener setters give the platform a weakly referencing proxy from
 * DialogInterfaceProxy instead of the listener itself, so the dialog does not keep listeners
 * alive. A listener passed here must be referenced strongly elsewhere, or it can be collected and
 * stop firing.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 修复内存泄漏问题
 */
public class FixedLeaksDialog extends Dialog {

    public FixedLeaksDialog(@NonNull Context context) {
        super(context);
    }

    public FixedLeaksDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FixedLeaksDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null listener is still wrapped, so the dialog always receives a proxy, and that proxy
     * forwards nothing.
     */
    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(DialogInterfaceProxy.proxyCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(DialogInterfaceProxy.proxyDismissListener(listener));
    }

    @Override
    public void setOnKeyListener(@Nullable DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(DialogInterfaceProxy.proxyKeyListener(onKeyListener));
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(DialogInterfaceProxy.proxyShowListener(listener));
    }
}
