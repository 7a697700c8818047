package com.quasalor.ugphone.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.quasalor.ugphone.utils.EventUpdateManager;

/**
 * The app's dialogs: a DialogFragment whose presenter, named by the type argument, is made here and
 * gets the dialog as its view. A listener set with setDialogDismissListener hears when it closes.
 */
public abstract class BaseDialog<P extends BasePresenter> extends DialogFragment {
    /**
     * Holds the runtime subclass's simple name.
     */
    public final String TAG = getClass().getSimpleName();
    public P mPresenter;
    public EventUpdateManager eventUpdateManager;
    public DialogDismissListener dialogDismissListener;

    /** Told when the dialog closes; sub-interfaces add the dialog's own events. */
    public interface DialogDismissListener {
        void onDismiss();

        /**
         * The default does nothing, so a listener that only cares about closing needs to implement
         * only onDismiss.
         */
        default void onClick() {
        }
    }

    public abstract void showMsg(String msg);

    public void setDialogDismissListener(DialogDismissListener listener) {
        this.dialogDismissListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventUpdateManager = new EventUpdateManager();
        // Only an AppCompatActivity host is bound; under any other host the manager exists but
        // stays unbound.
        if (getActivity() instanceof AppCompatActivity) {
            eventUpdateManager.bindActivity((AppCompatActivity) getActivity());
        }
        // Made in onCreate, before the dialog's view exists, and null when the type argument is
        // not a concrete class.
        mPresenter = (P) Presenters.create(getClass(), BaseDialog.class);
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismiss, after the framework has handled it; the listener is kept for
        // later dismisses.
        super.onDismiss(dialog);
        if (dialogDismissListener != null) {
            dialogDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
