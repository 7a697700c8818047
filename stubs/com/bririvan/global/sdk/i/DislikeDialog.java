// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: DislikeDialog, lets the user say why an ad is unwanted (or cancel).
package com.bririvan.global.sdk.i;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.global.sdk.common.base.BaseDialog;
import com.bririvan.global.sdk.e.OpenCallback;
import com.bririvan.global.sdk.e.SuccessCallback;

public class DislikeDialog extends BaseDialog {
    public static final int RESULT_CANCEL = 0;
    public static final int RESULT_DISLIKE = 1;
    static final String[] REASONS = {"Not interested", "Seen too often", "Inappropriate content"};
    static final String CANCEL = "Cancel";

    private final OpenCallback onResult;
    private final SuccessCallback onOpened;

    public DislikeDialog(Context context, OpenCallback onResult, SuccessCallback onOpened) {
        super(context);
        this.onResult = onResult;
        this.onOpened = onOpened;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        for (String reason : REASONS) {
            list.addView(option(reason, RESULT_DISLIKE, pad));
        }
        list.addView(option(CANCEL, RESULT_CANCEL, pad));
        setContentView(list);
    }

    private TextView option(final String text, final int code, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setOnClickListener(v -> {
            dismiss();
            if (onResult != null) {
                onResult.onResult(code, text);
            }
        });
        return view;
    }

    @Override
    public void show() {
        super.show();
        if (onOpened != null) {
            onOpened.onSuccess();
        }
    }
}
