/*
 * Builds a small, centred confirmation dialog with a title, a message and sure and cancel buttons,
 * using settings gathered in a Builder. The constructor inflates dialog_translucence_text and
 * fills the texts, falling back to app strings when a text is empty. It routes button clicks and
 * the dialog's own cancel event to the builder's listeners. showContent() then puts the view in a
 * centred wrap-content window with a fade animation. Outside taps never close the dialog, and
 * neither button dismisses it on its own.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasalor.ugphone.R;

import org.jetbrains.annotations.NotNull;

public class CommTranslucenceTextDialog extends Dialog {

    public ViewGroup contentView;
    public TextView contentText;
    public TextView sureButton,cancelButton;
    public TextView titleView;

    public CommTranslucenceTextDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommTranslucenceTextDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommTranslucenceTextDialog(@NonNull @NotNull Context context, boolean cancelable,
            @Nullable @org.jetbrains.annotations.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Unlike the other constructors, this one inflates the layout and wires the listeners. The
     * view is attached to the window only later, by showContent().
     */
    public CommTranslucenceTextDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.MyDialogStyle);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_translucence_text, null);

        titleView = contentView.findViewById(R.id.tv_dialog_title);
        contentText = contentView.findViewById(R.id.tv_dialog_content);
        sureButton = contentView.findViewById(R.id.btn_sure);
        cancelButton = contentView.findViewById(R.id.btn_cancel);

        // Always false; this builder has no option for outside-tap dismissal.
        setCanceledOnTouchOutside(false);
        // 设置内容
        contentText.setText(TextUtils.isEmpty(Builder.getContentText(builder)) ? "" : Builder.getContentText(builder));
        // Empty or null labels fall back to the sure and cancel strings, and an empty title falls
        // back to the hint string.
        sureButton.setText(TextUtils.isEmpty(Builder.getSureText(builder)) ? getContext().getResources().getString(R.string.sure) : Builder.getSureText(builder));
        cancelButton.setText(TextUtils.isEmpty(Builder.getCancelText(builder)) ? getContext().getResources().getString(R.string.cancel) : Builder.getCancelText(builder));
        titleView.setText(TextUtils.isEmpty(Builder.getTitleText(builder)) ? getContext().getResources().getString(R.string.hint) : Builder.getTitleText(builder));

        sureButton.setOnClickListener(v -> {
            onSureClick(builder,v);
        });
        cancelButton.setOnClickListener(v -> {
            onCancelClick(builder,v);
        });
        // Sends a cancel of the dialog itself, such as a back-key press, to the cancel listener,
        // so that listener fires for the cancel button and for cancellation alike.
        this.setOnCancelListener(dialog -> {
            onCancelled(builder, dialog);
        });
    }

    public void dismissSelf() {
        dismiss();
    }

    /**
     * Reports 1 as which. Neither handler calls dismiss, so the listener must close the dialog if
     * it should go away.
     */
    public final void onSureClick(Builder builder, View view) {
        if (Builder.getSureListener(builder) != null) {
            Builder.getSureListener(builder).onClick(this, 1);
        }
    }

    public final void onCancelClick(Builder builder,View view) {
        if (Builder.getCancelListener(builder) != null) {
            Builder.getCancelListener(builder).onClick(this, 0);
        }
    }

    /**
     * Passes this dialog and the same 0 as the cancel button, so both paths look identical to the
     * listener.
     */
    public final void onCancelled(Builder builder,DialogInterface dialog) {
        if (Builder.getCancelListener(builder) != null) {
            Builder.getCancelListener(builder).onClick(this, 0);
        }
    }


    /**
     * Returns early if the dialog is already visible. Unlike CommTextDialog, the window wraps its
     * content and is centred instead of filling the screen.
     */
    public void showContent(){

        if (isShowing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            window.setContentView(contentView);
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);

            show();
        }
    }

    /**
     * Plain holder of texts and listeners. Every field starts null, so unset texts use the
     * fallbacks in the dialog constructor.
     */
    public static class Builder {
        public String contentText;
        public String cancelText;
        public String sureText;
        public String titleText;
        public DialogInterface.OnClickListener sureListener;
        public DialogInterface.OnClickListener cancelListener;
        public Context context;


        public static DialogInterface.OnClickListener getSureListener(Builder builder) {
            return builder.sureListener;
        }

        public static DialogInterface.OnClickListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static String getContentText(Builder builder) {
            return builder.contentText;
        }

        public static String getCancelText(Builder builder) {
            return builder.cancelText;
        }

        public static String getSureText(Builder builder) {
            return builder.sureText;
        }

        public static String getTitleText(Builder builder) {
            return builder.titleText;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentText(String textContent) {
            contentText = textContent;
            return this;
        }

        public Builder setSureText(String textSure) {
            sureText = textSure;
            return this;
        }

        public Builder setCancelText(String textCancel) {
            cancelText = textCancel;
            return this;
        }

        public Builder setTitleText(String title) {
            titleText = title;
            return this;
        }

        public Builder setSureListener(DialogInterface.OnClickListener sureClickListener) {
            this.sureListener = sureClickListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener cancelClickListener) {
            this.cancelListener = cancelClickListener;
            return this;
        }


        public CommTranslucenceTextDialog build() {
            return new CommTranslucenceTextDialog(context, this);
        }
    }
}
