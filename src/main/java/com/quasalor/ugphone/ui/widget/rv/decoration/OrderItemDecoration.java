package com.quasalor.ugphone.ui.widget.rv.decoration;

import android.content.Context;

/** The divider of {@link MyItemDecoration}, kept 16dp in from both ends of each line. */
public class OrderItemDecoration extends MyItemDecoration {

    private final int inset;

    public OrderItemDecoration(Context context, int orientation) {
        super(context, orientation);
        // 16dp in pixels, rounded to the nearest pixel: at density 2.75 the inset is 44px.
        inset = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected int inset() {
        return inset;
    }
}
