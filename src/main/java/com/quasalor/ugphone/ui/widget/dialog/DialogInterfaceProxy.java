/*
 * Wraps dialog listeners so that the dialog holds them only through weak references. Each static
 * factory returns a proxy. When its event fires, the proxy looks up the wrapped listener and
 * forwards the call if the listener still exists; otherwise it does nothing. Callers must keep
 * their own strong reference to the listener, or it may be collected and silently stop receiving
 * events.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

/**
 * DialogInterface事件弱引用持有
 */
public class DialogInterfaceProxy {

    /**
     * A null listener still produces a proxy; that proxy simply never forwards anything.
     */
    public static DialogInterface.OnKeyListener proxyKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        return new ProxyOnKeyListener(onKeyListener);
    }

    public static DialogInterface.OnShowListener proxyShowListener(DialogInterface.OnShowListener onShowListener) {
        return new ProxyOnShowListener(onShowListener);
    }

    public static DialogInterface.OnDismissListener proxyDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        return new ProxyOnDismissListener(onDismissListener);
    }

    public static DialogInterface.OnCancelListener proxyCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        return new ProxyOnCancelListener(onCancelListener);
    }

    public static class ProxyOnKeyListener implements DialogInterface.OnKeyListener {

        /**
         * Weak, so the dialog does not keep the listener, or anything it captures, reachable.
         */
        public WeakReference<DialogInterface.OnKeyListener> listenerRef;

        public ProxyOnKeyListener(DialogInterface.OnKeyListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Read once into a local so the referent cannot be cleared between the null check and
            // the call.
            DialogInterface.OnKeyListener listener = listenerRef.get();
            if (listener != null) {
                return listener.onKey(dialog, keyCode, event);
            }
            // Reports the key as unhandled when the listener is gone, so the dialog's default key
            // handling, such as back, still runs.
            return false;
        }
    }

    public static class ProxyOnShowListener implements DialogInterface.OnShowListener {

        public WeakReference<DialogInterface.OnShowListener> listenerRef;

        public ProxyOnShowListener(DialogInterface.OnShowListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            DialogInterface.OnShowListener listener = listenerRef.get();
            if (listener != null) {
                listener.onShow(dialog);
            }
        }
    }

    public static class ProxyOnDismissListener implements DialogInterface.OnDismissListener {

        public WeakReference<DialogInterface.OnDismissListener> listenerRef;

        public ProxyOnDismissListener(DialogInterface.OnDismissListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogInterface.OnDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    public static class ProxyOnCancelListener implements DialogInterface.OnCancelListener {
        public WeakReference<DialogInterface.OnCancelListener> listenerRef;

        public ProxyOnCancelListener(DialogInterface.OnCancelListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            DialogInterface.OnCancelListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }

}
