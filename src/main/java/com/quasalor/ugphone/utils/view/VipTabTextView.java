package com.quasalor.ugphone.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The name of a VIP tab: drawn bold while selected (the tab row's selection reaches it through
 * its parent) and regular otherwise.
 */
public class VipTabTextView extends AppCompatTextView {

    public VipTabTextView(Context context) {
        super(context);
    }

    public VipTabTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        // A parent's selection reaches this view through this call.
        super.setSelected(selected);
        // Changing the paint does not redraw on its own, hence invalidate().
        getPaint().setFakeBoldText(selected);
        invalidate();
    }
}
