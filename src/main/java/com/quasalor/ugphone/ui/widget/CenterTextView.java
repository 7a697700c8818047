package com.quasalor.ugphone.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawable and text are drawn together in the middle of the view,
 * instead of the drawable sitting at the view's edge (see {@link TextDrawableCenter}).
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save here and the restore after super.onDraw keep whatever centerHint or centerText
        // does to the canvas inside this one draw.
        canvas.save();
        // With no text the hint is what gets drawn, so the hint is centred instead. With neither,
        // the text path runs.
        if (TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(getHint())) {
            TextDrawableCenter.centerHint(this, canvas);
        } else {
            TextDrawableCenter.centerText(this, canvas);
        }
        super.onDraw(canvas);
        canvas.restore();
    }
}
