/*
 * Keeps one horizontal offset into a strip of pages, works out each item's cell from its index
 * alone, and attaches only items whose cells meet the visible window. Layout and scrolling both
 * end in fill; scrollToPosition only moves the offset and requests a new layout.
 */
package com.quasalor.ugphone.ui.widget.rv.horizontal.page;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, filled row by row, with the pages side by side; the
 * list scrolls horizontally. Each item gets an equal cell of the page (the RecyclerView's size
 * less its padding).
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private final int onePageSize;
    /**
     * Pixels from page 0's left edge to the visible area's left edge, clamped to 0 through
     * totalWidth less one page.
     */
    private int offsetX;
    private int totalWidth;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Number of pages the items fill. */
    public int getTotalPageCount() {
        int count = getItemCount();
        // Rounds up: 10 items at 2 rows x 4 columns give (10 + 7) / 8 = 2 pages.
        return count == 0 ? 0 : (count + onePageSize - 1) / onePageSize;
    }

    /** Where item i sits, in the coordinates of the whole strip of pages. */
    Rect cellOf(int i) {
        // With an 800x400 page, 2 rows and 4 columns, cells are 200x200; item 9 is page 1, slot 1,
        // so its left is 800 + 200 = 1000 and its top 0.
        int page = i / onePageSize;
        int inPage = i % onePageSize;
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        int left = page * pageWidth() + (inPage % columns) * cellWidth;
        int top = (inPage / columns) * cellHeight;
        return new Rect(left, top, left + cellWidth, top + cellHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        totalWidth = getTotalPageCount() * pageWidth();
        // After items are removed the old offset may lie past the last page; with two 800-wide
        // pages it is pulled back to at most 800.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth()));
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        Rect visible = new Rect(offsetX, 0, offsetX + pageWidth(), pageHeight());
        // Views that left the visible part go back to the recycler.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int position = getPosition(child);
            // Both rectangles use strip coordinates, so visible and cellOf compare directly.
            if (!Rect.intersects(visible, cellOf(position))) {
                removeAndRecycleView(child, recycler);
            }
        }
        for (int i = 0; i < getItemCount(); i++) {
            Rect cell = cellOf(i);
            if (!Rect.intersects(visible, cell) || findViewByPosition(i) != null) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Marking the rest of the page as used makes the measure size the child to its cell.
            int widthUsed = pageWidth() - cell.width();
            int heightUsed = pageHeight() - cell.height();
            measureChildWithMargins(view, widthUsed, heightUsed);
            // Strip coordinates become RecyclerView coordinates by subtracting offsetX and adding
            // padding.
            layoutDecorated(view, cell.left - offsetX + getPaddingLeft(), cell.top + getPaddingTop(),
                    cell.right - offsetX + getPaddingLeft(), cell.bottom + getPaddingTop());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalWidth - pageWidth());
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset));
        // The clamped move tells RecyclerView how much of dx was used; it is 0 at either end.
        int consumed = target - offsetX;
        if (consumed == 0) {
            return 0;
        }
        offsetX = target;
        // Attached views shift first, then fill recycles those that left and adds those that came
        // in.
        offsetChildrenHorizontal(-consumed);
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps to the start of the item's page; requestLayout brings the layout pass that clamps
        // the offset and adds views.
        offsetX = (position / onePageSize) * pageWidth();
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}
