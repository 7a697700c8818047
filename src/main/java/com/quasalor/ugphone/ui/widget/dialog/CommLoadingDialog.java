/*
 * Shows a blocking loading indicator, made of a progress bar and a tip text, in a window sized to
 * its content. The Builder only supplies the tip text. The constructor inflates the layout and
 * sets that text, falling back to the loading string when none is given. Because back presses and
 * outside touches cannot cancel it, the dialog stays until close() is called, and setTipsText can
 * change the text while it shows.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasalor.ugphone.R;

import org.jetbrains.annotations.NotNull;

public class CommLoadingDialog extends Dialog {

    public ViewGroup contentView;
    public ProgressBar progressBar;
    public TextView tipsView;


    /**
     * Requires a non-null builder; the builder's own context is not used here, only the context
     * argument.
     */
    public CommLoadingDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.LoadingDialogStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (ViewGroup) inflater.inflate(R.layout.dialog_loading, null);
        progressBar = contentView.findViewById(R.id.loading_pbr_loading);
        tipsView = contentView.findViewById(R.id.loading_tv_tips);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tipsView.setText(TextUtils.isEmpty(Builder.getContentText(builder)) ? context.getText(R.string.loading) : Builder.getContentText(builder));
    }


    public void close() {
        dismiss();
    }

    /**
     * Null or empty text restores the loading string, the same rule the constructor uses.
     */
    public void setTipsText(String textContent) {
        tipsView.setText(TextUtils.isEmpty(textContent) ? getContext().getText(R.string.loading) : textContent);
    }

    /**
     * Carries only the tip text and the context that create() hands to the constructor.
     */
    public static class Builder {
        public Context context;
        public String contentText;

        public Builder(Context context) {
            this.context = context;
        }


        public static String getContentText(Builder builder) {
            return builder.contentText;
        }


        public Builder setContentText(String textContent) {
            this.contentText = textContent;
            return this;
        }

        public CommLoadingDialog create() {
            return new CommLoadingDialog(context, this);
        }
    }

    /**
     * These constructors skip inflation, leaving contentView, progressBar and tipsView null.
     */
    public CommLoadingDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommLoadingDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommLoadingDialog(@NonNull @NotNull Context context, boolean cancelable, @Nullable @org.jetbrains.annotations.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Acts only when a window exists and the dialog is not already showing, so repeated calls
     * while it is visible do nothing.
     */
    public void showDialog() {
        // Any exception from the setup or from show() is caught and dropped, so the call just
        // returns with no error reported.
        try {
            Window window = getWindow();
            if (window != null && !isShowing()) {
                window.setContentView(contentView);
                getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.windowAnimations = R.style.animation_fade;//窗口显示效果动画渐变

                window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距

                window.setAttributes(layoutParams);
                if (!isShowing()) {
                    show();
                }
            }
        } catch (Exception e) {

        }

    }


}
