package com.quasalor.ugphone.ui.device.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pulls every page of a ViewPager2 in by horizontalMargin on both sides, so that with a page
 * transformer the neighbouring pages peek in at the edges.
 */
public class HorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalMargin;

    public HorizontalMarginItemDecoration(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every page gets the same offsets, the first and last included. With margin 40, a 1080 px
        // wide pager gives pages 1000 px wide.
        outRect.right = horizontalMargin;
        outRect.left = horizontalMargin;
    }
}
