package com.quasalor.ugphone.ui.widget.rv.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between items only, none at the list's edges: horizontalSpace between columns (grid) or
 * items (horizontal list), verticalSpace between rows (grid) or items (vertical list). In a grid
 * each column gives up the same width, so the columns stay equal.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, is left with no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // This assumes every item takes exactly one span, so a position's column is its
            // remainder.
            int column = position % span;
            // Column c of n keeps c*h/n on its left and h-(c+1)*h/n on its right. Neighbours then
            // add up to h, and every column gives up the same width. For h=30 and n=3, the
            // left/right gaps are 0/20, 10/10 and 20/0.
            outRect.left = column * horizontalSpace / span;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / span;
            // Every row except the first gets the vertical gap above it.
            outRect.top = position >= span ? verticalSpace : 0;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            // Only the first item has no gap before it, so nothing is added at the list's edges.
            outRect.left = position > 0 ? horizontalSpace : 0;
        } else {
            outRect.top = position > 0 ? verticalSpace : 0;
        }
    }
}
