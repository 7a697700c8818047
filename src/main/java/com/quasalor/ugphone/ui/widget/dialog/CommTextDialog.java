/*
 * Builds a full-screen confirmation dialog with a title, a message, yes and no buttons, an
 * optional close view and an optional "no prompt" checkbox. Callers fill a Builder through its
 * chained setters and call build(), which passes the builder to the constructor. The constructor
 * inflates one of three layouts, chosen by the builder's type, and copies each setting onto the
 * views. Nothing appears until showContent() or showIfActive() puts the inflated view into the
 * window, stretches it over the whole screen and applies the dim and the fade animation. The
 * dialog keeps the builder, so click handling and showing can read its settings later.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.quasalor.ugphone.R;

import org.jetbrains.annotations.NotNull;

public class CommTextDialog extends Dialog {
    public View closeIcon;
    public CheckBox noPromptBox;
    /**
     * Root of the inflated layout. The constructor does not attach it to the window; only a show
     * method does, by calling setContentView.
     */
    public ViewGroup contentView;
    public AppCompatTextView contentText;
    public AppCompatTextView yesButton;
    public AppCompatTextView noButton;
    public AppCompatTextView titleText;
    /**
     * Kept after construction because the outside-tap handler and both show methods read the dim
     * amount and the outside-tap flag from it.
     */
    public Builder builder;

    public CommTextDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommTextDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommTextDialog(@NonNull @NotNull Context context, boolean cancelable,
            @Nullable @org.jetbrains.annotations.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Constructor used by Builder.build(). Type 0 inflates dialog_comm_text, type 1 inflates
     * dialog_comm_text_2 and type 2 inflates dialog_comm_text_3. Every lookup below expects the
     * chosen layout to contain all of these ids.
     */
    public CommTextDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.MyDialogStyle);
        this.builder = builder;
        if (Builder.getType(builder) == 0) {
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm_text, null);
        } else if (Builder.getType(builder) == 1) {
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm_text_2, null);
        } else if (Builder.getType(builder) == 2) {
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_comm_text_3, null);
        }
        contentText = contentView.findViewById(R.id.tv_comm_text_content);
        yesButton = contentView.findViewById(R.id.btn_comm_text_yes);
        noButton = contentView.findViewById(R.id.btn_comm_text_no);
        titleText = contentView.findViewById(R.id.tv_comm_text_title);
        noPromptBox = contentView.findViewById(R.id.cb_no_prompt);
        closeIcon = contentView.findViewById(R.id.iv_close);

        LinearLayoutCompat llContent = contentView.findViewById(R.id.ll_centent);
        FrameLayout outsideArea = contentView.findViewById(R.id.btn_fl_out_background);

        // The platform flag only affects touches outside the window. Because this window is
        // stretched over the whole screen, the outside frame's click handler below checks the same
        // builder flag.
        setCanceledOnTouchOutside(Builder.getCancelOnTouchOutside(this.builder));
        // 设置内容
        titleText.setVisibility(TextUtils.isEmpty(Builder.getTitleText(builder)) ? View.GONE : View.VISIBLE);
        // A null or empty title has just been hidden, and here it is set to an empty string, so
        // the TextView never receives null.
        titleText.setText(TextUtils.isEmpty(Builder.getTitleText(builder)) ? "" : Builder.getTitleText(builder));
        // Only a layout whose close view is a TextView shows closeText. In other layouts the close
        // view only changes visibility and dismisses.
        if (closeIcon instanceof TextView) {
            ((TextView) closeIcon).setText(Builder.getCloseText(builder));
        }

        // The builder defaults showClose to false, so the close view stays hidden unless
        // setShowClose(true) is called.
        closeIcon.setVisibility(Builder.getShowClose(builder)? View.VISIBLE:View.GONE);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        contentText.setText(TextUtils.isEmpty(Builder.getContentText(builder)) ? "" : Builder.getContentText(builder));

        // onlyShowSure wins when both flags are true. With both set, only the yes button shows;
        // with neither set, both buttons show.
        if (Builder.getOnlyShowSure(builder)) {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.GONE);
        } else if (Builder.getOnlyShowCancel(builder)){
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.VISIBLE);
        } else {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
        }


        // Empty or missing labels fall back to the app's sure and cancel strings.
        yesButton.setText(TextUtils.isEmpty(Builder.getYesText(builder)) ? getContext().getResources().getString(R.string.sure) : Builder.getYesText(builder));
        noButton.setText(TextUtils.isEmpty(Builder.getNoText(builder)) ? getContext().getResources().getString(R.string.cancel) : Builder.getNoText(builder));

        // The content panel swallows its touches, so a tap inside it never reaches the full-screen
        // frame behind it, whose click can close the dialog.
        llContent.setOnTouchListener((v, event) -> consumeTouch(v, event));
        // Because the window fills the screen, taps on the area around the content land on this
        // frame rather than outside the window.
        outsideArea.setOnClickListener(v -> {
            onOutsideClick(builder,v);
        });

        // Neither button dismisses the dialog by itself; the builder's listener decides whether to
        // close it.
        yesButton.setOnClickListener(v -> {
            onYesClick(builder,v);
        });
        noButton.setOnClickListener(v -> {
            onNoClick(builder,v);
        });
        // The checkbox appears only when a checked listener is supplied. Without one it is hidden,
        // and its state changes are reported to nobody.
        if (Builder.getCheckedListener(builder) != null) {
            noPromptBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Builder.getCheckedListener(builder).onCheckedChanged(buttonView, isChecked);
                }
            });
            noPromptBox.setVisibility(View.VISIBLE);
        } else {
            noPromptBox.setVisibility(View.GONE);
        }
    }

    // 拦截内容区域的触摸，避免传到外部背景
    public static boolean consumeTouch(View view, MotionEvent event) {
        // Consuming the down event as well makes the panel own the whole gesture, so a touch that
        // starts on the panel is never turned into a click on the frame.
        return true;
    }

    public void dismissSelf() {
        dismiss();
    }

    /**
     * This dismisses rather than cancels, so a cancel listener set on the dialog is not called for
     * outside taps. When cancelOnTouchOutside is false the tap is ignored.
     */
    public final void onOutsideClick(Builder builder, View view) {
        if (Builder.getCancelOnTouchOutside(builder)){
            dismiss();
        }
    }

    /**
     * Passes 1 as the which argument, and the no handler passes 0, so one listener shared by both
     * buttons can tell them apart by that value.
     */
    public final void onYesClick(Builder builder, View view) {
        if (Builder.getYesListener(builder) != null) {
            Builder.getYesListener(builder).onClick(this, 1);
        }
    }

    public final void onNoClick(Builder builder,View view) {
        if (Builder.getNoListener(builder) != null) {
            Builder.getNoListener(builder).onClick(this, 0);
        }
    }


    /**
     * Shows the dialog at most once: a call while it is already visible returns without touching
     * the window. If getWindow() returns null, nothing is shown.
     */
    public void showContent(){

        if (isShowing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            //设置dialog的宽高为充满全屏
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setContentView(contentView);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of 0, the builder default, leaves the theme's dim value and flags
            // alone. For example, setDimAmount(0.6f) writes 0.6 into the layout params and adds
            // FLAG_DIM_BEHIND below.
            if (builder != null && Builder.getDimAmount(builder) > 0) {
                lp.dimAmount = Builder.getDimAmount(builder);
            }
            // Removing the decor view padding lets the inflated layout span the full window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.windowAnimations = R.style.animation_fade;

            // The attributes must be written back through setAttributes for the dim and animation
            // changes to take effect.
            window.setAttributes(lp);
            if (builder != null && Builder.getDimAmount(builder) > 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (!isShowing()) {
                show();
            }
        }
    }

    /**
     * Sets up the window the same way as showContent, but does nothing for a null or finishing
     * activity. It checks isFinishing again just before show(), because a dialog cannot be shown
     * on a finishing activity's window.
     */
    public void showIfActive(FragmentActivity activity) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (isShowing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            //设置dialog的宽高为充满全屏
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setContentView(contentView);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams lp = window.getAttributes();
            if (builder != null && Builder.getDimAmount(builder) > 0) {
                lp.dimAmount = Builder.getDimAmount(builder);
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.windowAnimations = R.style.animation_fade;

            window.setAttributes(lp);
            if (builder != null && Builder.getDimAmount(builder) > 0) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            if (!activity.isFinishing() && !isShowing()) {
                show();
            }
        }
    }


    /**
     * Collects the settings for CommTextDialog; its static getters read fields from a given
     * builder instance. The defaults are: no close view, both buttons, no outside-tap dismissal,
     * no dim and layout type 0.
     */
    public static class Builder {
        public Context context;
        public DialogInterface.OnClickListener noListener;
        public DialogInterface.OnClickListener yesListener;
        public Boolean showClose;
        public boolean onlyShowCancel;
        public boolean onlyShowSure;
        public String closeText;
        public boolean cancelOnTouchOutside;//是否点击外部消失
        public float dimAmount; // dialog背景变暗程度 0（不变暗）到1（全黑），大于0时才生效
        public CharSequence contentText;
        public String titleText;
        public int yesTextColor;
        public String noText;
        public String yesText;
        /**
         * When this is non-null, the no-prompt checkbox is shown and its changes are forwarded
         * here.
         */
        public CompoundButton.OnCheckedChangeListener checkedListener;
        /**
         * Selects the layout: 0, 1 or 2.
         */
        public int type;

        public static boolean getCancelOnTouchOutside(Builder builder) {
            return builder.cancelOnTouchOutside;
        }

        public static String getYesText(Builder builder) {
            return builder.yesText;
        }

        public static CharSequence getContentText(Builder builder) {
            return builder.contentText;
        }

        public static String getNoText(Builder builder) {
            return builder.noText;
        }

        public static String getTitleText(Builder builder) {
            return builder.titleText;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static float getDimAmount(Builder builder) {
            return builder.dimAmount;
        }

        public static DialogInterface.OnClickListener getYesListener(Builder builder) {
            return builder.yesListener;
        }

        public static boolean getOnlyShowSure(Builder builder){
            return builder.onlyShowSure;
        }

        public static boolean getOnlyShowCancel(Builder builder){
            return builder.onlyShowCancel;
        }

        public static DialogInterface.OnClickListener getNoListener(Builder builder) {
            return builder.noListener;
        }

        public static String getCloseText(Builder builder){
            return builder.closeText;
        }

        public static Boolean getShowClose(Builder builder) {
            return builder.showClose;
        }

        public static CompoundButton.OnCheckedChangeListener getCheckedListener(Builder builder) {
            return builder.checkedListener;
        }

        public Builder(Context context) {
            this.showClose = false;
            this.onlyShowSure = false;
            this.onlyShowCancel = false;
            this.cancelOnTouchOutside = false;
            this.dimAmount = 0;
            this.context = context;
            this.type = 0;
        }

        public Builder(Context context,int type) {
            this.showClose = false;
            this.onlyShowSure = false;
            this.onlyShowCancel = false;
            this.cancelOnTouchOutside = false;
            this.dimAmount = 0;
            this.context = context;
            this.type = type;
        }

        public Builder setContentText(String textContent) {
            this.contentText = textContent;
            return this;
        }

        public Builder setYesTextColor(@IdRes int textSureColor) {
            this.yesTextColor = textSureColor;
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

        public Builder setTitleText(String title) {
            this.titleText = title;
            return this;
        }

        /**
         * Overload that accepts styled text. Both content setters write the same field, so the
         * last call wins.
         */
        public Builder setContentText(CharSequence textContent) {
            this.contentText = textContent;
            return this;
        }

        public Builder setShowClose(Boolean showClose){
            this.showClose = showClose;
            return this;
        }

        public Builder setCloseText(String text){
            this.closeText = text;
            return this;
        }

        public Builder setYesListener(DialogInterface.OnClickListener yesClickListener) {
            this.yesListener = yesClickListener;
            return this;
        }

        public Builder setOnlyShowSure(boolean isOnlyShowSure){
            this.onlyShowSure = isOnlyShowSure;
            return this;
        }

        public Builder setOnlyShowCancel(boolean isOnlyShowCancer){
            this.onlyShowCancel = isOnlyShowCancer;
            return this;
        }

        public Builder setNoListener(DialogInterface.OnClickListener noClickListener) {
            this.noListener = noClickListener;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean canceledOnTouchOutside) {
            this.cancelOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
            this.checkedListener = listener;
            return this;
        }

        /**
         * A value above 0 is applied when the dialog is shown; 0 or less keeps the theme's dim.
         */
        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * Uses the context given to this builder. The returned dialog is not visible until a show
         * method is called.
         */
        public CommTextDialog build() {
            return new CommTextDialog(context, this);
        }
    }
}
