/*
 * Builds and shows a dialog with an optional title, one text input and yes and no buttons. A
 * Builder gathers the initial text, hint, button labels, listeners, dim amount and a
 * ContentCallback, and create() passes it to the constructor, which inflates the layout and fills
 * the views. showDialog installs that view in a full-width, content-height window with a fade
 * animation and optional dimming, then shows it. On yes, the trimmed input goes to the
 * ContentCallback before the yes listener runs, and neither button dismisses the dialog by itself.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

import org.jetbrains.annotations.NotNull;

public class CommEdtTextDialog extends Dialog {
    public ViewGroup contentView;

    public TextView titleView;
    public AppCompatEditText inputEdit;
    public ShapeTextView yesButton, noButton;
    public Builder builder;

    /**
     * Requires a non-null builder, since every getter dereferences it.
     */
    public CommEdtTextDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.MyDialogStyle);
        this.builder = builder;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (ViewGroup) inflater.inflate(R.layout.dialog_comm_edt_text, null);
        inputEdit = contentView.findViewById(R.id.tv_comm_text_content);
        titleView = contentView.findViewById(R.id.tv_title);
        yesButton = contentView.findViewById(R.id.btn_comm_text_yes);
        noButton = contentView.findViewById(R.id.btn_comm_text_no);
        // Fixed to false with no builder option, so an outside tap never cancels the dialog and
        // discards typed text.
        setCanceledOnTouchOutside(false);
        // The content text pre-fills the input; a null or empty value gives an empty field, and a
        // null or empty hint likewise becomes "".
        inputEdit.setText(TextUtils.isEmpty(Builder.getContentText(builder)) ? "" : Builder.getContentText(builder));
        inputEdit.setHint(TextUtils.isEmpty(Builder.getHintText(builder)) ? "" : Builder.getHintText(builder));
        titleView.setText(TextUtils.isEmpty(Builder.getTitle(builder)) ? "" : Builder.getTitle(builder));
        // A null or empty title hides the title view.
        if (TextUtils.isEmpty(Builder.getTitle(builder))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // Empty labels become "" with no default string, so an unset label shows a blank button.
        yesButton.setText(TextUtils.isEmpty(Builder.getYesText(builder)) ? "" : Builder.getYesText(builder));
        noButton.setText(TextUtils.isEmpty(Builder.getNoText(builder)) ? "" : Builder.getNoText(builder));

        yesButton.setOnClickListener(v -> onYesClick(builder, v));
        noButton.setOnClickListener(v -> onNoClick(builder, v));
    }

    public void close() {
        dismiss();
    }

    /**
     * The callback gets the input first, and then the yes listener runs with which = 1, so a
     * listener that closes the dialog does so after the content was delivered. Example: input "
     * name " arrives as "name", and blank input arrives as "". The dialog stays open unless a
     * listener closes it.
     */
    public final void onYesClick(Builder builder, View v) {
        if (Builder.getContentCallback(builder) != null) {
            String content = inputEdit.getText().toString().trim();
            Builder.getContentCallback(builder).onContentConfirmed(content);
        }
        if (Builder.getYesClickListener(builder) != null) {
            Builder.getYesClickListener(builder).onClick(this, 1);
        }
    }

    /**
     * Passes which = 0 to the no listener and does not dismiss the dialog.
     */
    public final void onNoClick(Builder builder, View v) {
        if (Builder.getNoClickListener(builder) != null) {
            Builder.getNoClickListener(builder).onClick(this, 0);
        }
    }

    /**
     * The constructor reads these settings once, except dimAmount, which showDialog reads at the
     * time it is called.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String contentText;
        public String hintText;
        public String yesText;
        public String noText;
        public DialogInterface.OnClickListener yesClickListener;
        public DialogInterface.OnClickListener noClickListener;
        /**
         * Only values above 0 are applied, and they come with FLAG_DIM_BEHIND; 0 keeps the theme's
         * dim.
         */
        public float dimAmount = 0f;
        public ContentCallback contentCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public static DialogInterface.OnClickListener getYesClickListener(Builder builder) {
            return builder.yesClickListener;
        }

        public static DialogInterface.OnClickListener getNoClickListener(Builder builder) {
            return builder.noClickListener;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getContentText(Builder builder) {
            return builder.contentText;
        }

        public static String getHintText(Builder builder) {
            return builder.hintText;
        }

        public static String getYesText(Builder builder) {
            return builder.yesText;
        }

        public static String getNoText(Builder builder) {
            return builder.noText;
        }

        public static float getDimAmount(Builder builder) {
            return builder.dimAmount;
        }

        public static ContentCallback getContentCallback(Builder builder) {
            return builder.contentCallback;
        }


        public Builder setYesClickListener(DialogInterface.OnClickListener yesClickListener) {
            this.yesClickListener = yesClickListener;
            return this;
        }

        public Builder setNoClickListener(DialogInterface.OnClickListener noClickListener) {
            this.noClickListener = noClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String textContent) {
            this.contentText = textContent;
            return this;
        }

        public Builder setHintText(String textHintContent) {
            this.hintText = textHintContent;
            return this;
        }

        public Builder setYesText(String textYes) {
            this.yesText = textYes;
            return this;
        }

        public Builder setNoText(String textNo) {
            this.noText = textNo;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setContentCallback(ContentCallback contentCallback) {
            this.contentCallback = contentCallback;
            return this;
        }

        public CommEdtTextDialog create() {
            return new CommEdtTextDialog(context, this);
        }
    }

    /**
     * Receives the trimmed input when yes is pressed, before the yes listener runs.
     */
    public interface ContentCallback {
        void onContentConfirmed(String content);
    }

    /**
     * These constructors skip inflation, so contentView, the view fields and builder stay null.
     */
    public CommEdtTextDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommEdtTextDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommEdtTextDialog(@NonNull @NotNull Context context, boolean cancelable, @Nullable @org.jetbrains.annotations.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Has no isShowing guard, so a second call repeats the window setup and calls show() again.
     */
    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(contentView);
            // Width fills the screen while height wraps the content, so the window is only as tall
            // as the inflated layout.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Example: a dimAmount of 0.4f sets the window dim to 0.4 and adds FLAG_DIM_BEHIND
            // after setAttributes; 0f leaves the theme's dim.
            if (CommEdtTextDialog.this.builder != null && Builder.getDimAmount(CommEdtTextDialog.this.builder) > 0f) {
                layoutParams.dimAmount = Builder.getDimAmount(CommEdtTextDialog.this.builder);//弹出窗口背景遮罩透明度
            }
            layoutParams.windowAnimations = R.style.animation_fade;//窗口显示效果动画渐变

            window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距

            window.setAttributes(layoutParams);
            if (CommEdtTextDialog.this.builder != null && Builder.getDimAmount(CommEdtTextDialog.this.builder) > 0f) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            show();
        }
    }


}
