// Stand-in for com.newwheelpicker (a repackaged wheel picker): TimePicker, a bottom dialog with cancel, title, OK and time wheels.
package com.newwheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newwheelpicker.contract.OnTimePickedListener;
import com.newwheelpicker.dialog.DialogConfig;
import com.newwheelpicker.widget.TimeWheelLayout;

/** OK hands the wheels' time to the listener and closes; cancel only closes. */
public class TimePicker extends Dialog {

    private final TimeWheelLayout wheelLayout;
    private final TextView titleView;
    private final TextView okView;
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        if (DialogConfig.getDialogStyle() != 0) {
            float r = dp(activity, 12);
            background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        }
        root.setBackground(background);

        wheelLayout = new TimeWheelLayout(activity);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(pad, pad, pad, pad);
        cancelView.setOnClickListener(v -> dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(DialogConfig.getDialogColor().titleTextColor());
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setPadding(pad, pad, pad, pad);
        okView.setTextColor(DialogConfig.getDialogColor().okTextColor());
        okView.setOnClickListener(v -> {
            if (onTimePickedListener != null) {
                onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(),
                        wheelLayout.getSelectedMinute(), wheelLayout.getSelectedSecond());
            }
            dismiss();
        });
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar);

        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Activity activity, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public void setOkViewText(CharSequence text) {
        okView.setText(text);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.onTimePickedListener = listener;
    }
}
