/*
 * Reserves room for the divider in getItemOffsets and paints it over that room in onDraw, both
 * skipping the items isLast picks; subclasses move the line's ends in through inset().
 */
package com.quasalor.ugphone.ui.widget.rv.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between items (the theme's list divider unless {@link #setDrawable} gives one), with
 * none after the last item. VERTICAL lists get lines under items, HORIZONTAL lists lines after them.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private final int orientation;
    private final Rect bounds = new Rect();

    public MyItemDecoration(Context context, int orientation) {
        // The theme may define no list divider, leaving divider null; then no room is reserved and
        // nothing is drawn until setDrawable gives one.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    /** Space the divider takes from each end of its line; none here. */
    protected int inset() {
        return 0;
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // Also counts as last when no adapter is set or the view has no adapter position, so such
        // views get no divider.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == RecyclerView.VERTICAL) {
            // The divider's intrinsic height becomes extra space below the item; a horizontal list
            // gets its intrinsic width to the right instead.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // These bounds take in the offsets reserved above and the child's margins, so the
            // divider lands inside the space under or after the item.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the divider moving with the item while item
                // animations shift it.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The line spans the list's width inside its padding, shortened by inset() at both
                // ends.
                divider.setBounds(parent.getPaddingLeft() + inset(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight() - inset(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop() + inset(),
                        right, parent.getHeight() - parent.getPaddingBottom() - inset());
            }
            divider.draw(c);
        }
    }
}
