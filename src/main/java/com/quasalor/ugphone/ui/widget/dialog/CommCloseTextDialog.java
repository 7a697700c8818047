/*
 * Builds and shows a full-screen confirmation dialog with an optional title, a message, yes and no
 * buttons, a close button and an optional "no prompt" checkbox. A Builder collects the texts,
 * listeners, flags and dim amount, and create() passes it to the constructor. The constructor
 * inflates the layout, applies those settings to the views and wires the click handlers.
 * showInActivity or showFullScreen then installs the inflated view in the window, sizes it to fill
 * the screen, applies a fade animation and optional dimming, and shows it. Yes and no clicks only
 * forward to the Builder's listeners, while the close button always closes the dialog and the
 * background closes it only when that flag is enabled.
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
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.quasalor.ugphone.R;

import org.jetbrains.annotations.NotNull;

/**
 * The public view fields are filled only by the constructor that takes a Builder, so code that
 * touches them must use a dialog made through Builder.create().
 */
public class CommCloseTextDialog extends Dialog {
    public ViewGroup contentView;
    public AppCompatTextView titleView, contentText, yesButton, noButton;
    public ImageView closeButton;
    /**
     * Kept after construction because the show methods and click handlers read the dim amount and
     * listeners from it later.
     */
    public Builder builder;
    public CheckBox noPromptCheckBox;

    /**
     * Expects a non-null builder, because every setting is read through Builder's static getters,
     * which dereference it directly.
     */
    public CommCloseTextDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.MyDialogStyle);
        this.builder = builder;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the view only becomes the window content when a show method
        // calls setContentView.
        contentView = (ViewGroup) inflater.inflate(R.layout.dialog_comm_close_text, null);
        contentText = contentView.findViewById(R.id.tv_comm_text_content);
        yesButton = contentView.findViewById(R.id.btn_comm_text_yes);
        noButton = contentView.findViewById(R.id.btn_comm_text_no);
        titleView = contentView.findViewById(R.id.tv_comm_text_title);
        noPromptCheckBox = contentView.findViewById(R.id.cb_no_prompt);
        closeButton = contentView.findViewById(R.id.btn_close);
        LinearLayoutCompat centent = contentView.findViewById(R.id.ll_centent);
        FrameLayout background = contentView.findViewById(R.id.btn_fl_out_background);

        // The same flag also decides whether the background click handler closes the dialog, so
        // outside taps and background clicks behave alike.
        setCanceledOnTouchOutside(Builder.isCanceledOnTouchOutside(this.builder));//点击外部是否关闭

        // A null or empty title hides the title view rather than leaving a blank gap, and the text
        // is cleared to "" in that case.
        titleView.setVisibility(TextUtils.isEmpty(Builder.getTitle(builder)) ? View.GONE : View.VISIBLE);
        titleView.setText(TextUtils.isEmpty(Builder.getTitle(builder)) ? "" : Builder.getTitle(builder));

        contentText.setText(TextUtils.isEmpty(Builder.getContentText(builder)) ? "" : Builder.getContentText(builder));

        // onlyShowSure is checked first, so if both flags are set only the yes button appears;
        // with neither set, both buttons show.
        if (Builder.isOnlyShowSure(builder)) {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.GONE);
        } else if (Builder.isOnlyShowCancel(builder)) {
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.VISIBLE);
        } else {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
        }

        // An empty yes label falls back to the sure string resource, and the no label below
        // likewise falls back to the cancel string.
        yesButton.setText(TextUtils.isEmpty(Builder.getYesText(builder)) ? getContext().getResources().getString(R.string.sure) : Builder.getYesText(builder));
        // sureColor is passed to getColor as a resource id when it is positive; the default of 0
        // fails the test and gives c_333333 instead.
        if (Builder.getSureColor(CommCloseTextDialog.this.builder) > 0) {
            yesButton.setTextColor(getContext().getResources().getColor(Builder.getSureColor(CommCloseTextDialog.this.builder)));
        } else {
            yesButton.setTextColor(getContext().getResources().getColor(R.color.c_333333));
        }
        noButton.setText(TextUtils.isEmpty(Builder.getNoText(builder)) ? getContext().getResources().getString(R.string.cancel) : Builder.getNoText(builder));

        // Returning true marks every touch on the content layout as handled, so touches inside the
        // panel stop there instead of falling through to the views beneath it.
        centent.setOnTouchListener((v, event) -> consumeTouch(v, event));
        // The lambdas capture the constructor's builder argument, so each click reads the current
        // listeners and flag from that same object.
        background.setOnClickListener(v -> onBackgroundClick(builder, v));
        yesButton.setOnClickListener(v -> onYesClick(builder, v));
        noButton.setOnClickListener(v -> onNoClick(builder, v));
        closeButton.setOnClickListener(this::onCloseClick);

        // The checkbox is visible only when a listener was supplied. The wrapper looks the
        // listener up on the builder at each change, so replacing that builder field afterwards
        // takes effect.
        if (Builder.getCheckedChangeListener(builder) != null) {
            noPromptCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Builder.getCheckedChangeListener(builder).onCheckedChanged(buttonView, isChecked);
                }
            });
            noPromptCheckBox.setVisibility(View.VISIBLE);
        } else {
            noPromptCheckBox.setVisibility(View.GONE);
        }
    }

    //点击内容区域不响应面板外触摸事件方法定义
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Dismisses the dialog, and is the route the close button and the background handler both
     * take.
     */
    public void close() {
        dismiss();
    }

    /**
     * Closes only when canceledOnTouchOutside is true; otherwise a background click is ignored.
     */
    public final void onBackgroundClick(Builder builder, View v) {
        if (Builder.isCanceledOnTouchOutside(builder)) {
            close();
        }
    }

    /**
     * Passes this dialog and which = 1 to the yes listener. The dialog is not dismissed here, so
     * the listener must call close() if it should disappear; without a listener nothing happens.
     */
    public final void onYesClick(Builder builder, View v) {
        if (Builder.getYesClickListener(builder) != null) {
            Builder.getYesClickListener(builder).onClick(this, 1);
        }
    }

    /**
     * Works like the yes handler, but passes which = 0 to the no listener and likewise leaves the
     * dialog open.
     */
    public final void onNoClick(Builder builder, View v) {
        if (Builder.getNoClickListener(builder) != null) {
            Builder.getNoClickListener(builder).onClick(this, 0);
        }
    }

    /**
     * Closes unconditionally, unlike the background handler, which depends on the touch-outside
     * flag.
     */
    public final void onCloseClick(View v) {
        close();
    }

    /**
     * Holds the settings in public fields with chained setters. Its static getters take the
     * builder as an argument, so the dialog reads values as Builder.getX(builder).
     */
    public static class Builder {
        public Context context;
        public String title;
        public String contentText;
        public String yesText;
        public String noText;
        public int sureColor;
        public DialogInterface.OnClickListener yesClickListener;
        public DialogInterface.OnClickListener noClickListener;
        public CompoundButton.OnCheckedChangeListener checkedChangeListener;
        public boolean onlyShowSure = false;
        public boolean onlyShowCancel = false;
        public boolean canceledOnTouchOutside = false;
        /**
         * At 0 the theme's dim is kept; only values above 0 are applied, and they also turn on
         * FLAG_DIM_BEHIND.
         */
        public float dimAmount = 0f;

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

        public static String getYesText(Builder builder) {
            return builder.yesText;
        }

        public static String getNoText(Builder builder) {
            return builder.noText;
        }

        public static boolean isOnlyShowSure(Builder builder) {
            return builder.onlyShowSure;
        }

        public static boolean isOnlyShowCancel(Builder builder) {
            return builder.onlyShowCancel;
        }

        public static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static int getSureColor(Builder builder) {
            return builder.sureColor;
        }

        public static CompoundButton.OnCheckedChangeListener getCheckedChangeListener(Builder builder) {
            return builder.checkedChangeListener;
        }

        public static float getDimAmount(Builder builder) {
            return builder.dimAmount;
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

        public Builder setYesText(String textYes) {
            this.yesText = textYes;
            return this;
        }

        public Builder setNoText(String textNo) {
            this.noText = textNo;
            return this;
        }

        public Builder setSureColor(@IdRes int textSureColor) {
            this.sureColor = textSureColor;
            return this;
        }

        public Builder setOnlyShowSure(boolean onlyShowSure) {
            this.onlyShowSure = onlyShowSure;
            return this;
        }

        public Builder setOnlyShowCancel(boolean onlyShowCancel) {
            this.onlyShowCancel = onlyShowCancel;
            return this;
        }

        /**
         * The constructor applies this flag once through setCanceledOnTouchOutside, so it must be
         * set before create(); the background handler reads it at each click.
         */
        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkedChangeListener = checkedChangeListener;
            return this;
        }

        /**
         * Passes this builder by reference, so setters called after create() are seen by the show
         * methods and click handlers but not by what the constructor already applied.
         */
        public CommCloseTextDialog create() {
            return new CommCloseTextDialog(context, this);
        }
    }

    /**
     * These constructors go straight to Dialog, leaving contentView, the view fields and builder
     * null.
     */
    public CommCloseTextDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public CommCloseTextDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommCloseTextDialog(@NonNull @NotNull Context context, boolean cancelable, @Nullable @org.jetbrains.annotations.Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Does nothing if the activity is null or finishing, or if the dialog is already showing. A
     * null activity therefore never shows the dialog.
     */
    public void showInActivity(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (isShowing()) {
                return;
            }
            Window window = getWindow();
            if (window != null) {
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setContentView(contentView);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Changes to these attributes take effect through the setAttributes call below.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Example: a dim amount of 0.6f sets layoutParams.dimAmount to 0.6 and, after
                // setAttributes, adds FLAG_DIM_BEHIND. The default 0f skips both steps and leaves
                // the theme's dim setting.
                if (CommCloseTextDialog.this.builder != null && Builder.getDimAmount(builder) > 0f) {
                    layoutParams.dimAmount = Builder.getDimAmount(builder);//弹出窗口背景遮罩透明度
                }
                window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
                layoutParams.windowAnimations = R.style.animation_fade;//窗口显示效果动画渐变

                window.setAttributes(layoutParams);

                if (CommCloseTextDialog.this.builder != null && Builder.getDimAmount(builder) > 0f) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                // The finishing and showing checks are repeated just before show() as the final
                // guard after the window setup.
                if (!activity.isFinishing() && !isShowing()) {
                    show();
                }
            }
        }
    }

    /**
     * Performs the same window setup as showInActivity but without an activity check, for callers
     * with no FragmentActivity; it returns early if the dialog is already showing.
     */
    public void showFullScreen() {
        if (isShowing()) {
            return;
        }
        Window window = getWindow();
        if (window != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setContentView(contentView);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (CommCloseTextDialog.this.builder != null && Builder.getDimAmount(builder) > 0f) {
                layoutParams.dimAmount = Builder.getDimAmount(builder);//弹出窗口背景遮罩透明度
            }
            window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
            layoutParams.windowAnimations = R.style.animation_fade;//窗口显示效果动画渐变

            window.setAttributes(layoutParams);

            if (CommCloseTextDialog.this.builder != null && Builder.getDimAmount(builder) > 0f) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            if (!isShowing()) {
                show();
            }
        }
    }
}
