package com.quasalor.ugphone.ui.widget.rv.horizontal.page;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView move a whole page at a time: when a drag or fling ends, the list settles on
 * the next page in the direction moved (a move of less than a third of a page goes back), and the
 * listener hears the page index whenever it changes. A page is the RecyclerView's width (or height
 * when the layout manager scrolls vertically).
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView recyclerView;
    private onPageChangeListener onPageChangeListener;
    private boolean horizontal = true;
    /**
     * The scroll offset when the current gesture began; notifyPage also sets it after each settle.
     */
    private int startOffset;
    /** Lists start on page 0, so the listener first hears of a move away from it. */
    private int lastPage = 0;
    /**
     * True while a scroll started by settleOn runs, so its IDLE reports the page instead of
     * settling again.
     */
    private boolean settling;

    private final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int velocity = horizontal ? velocityX : velocityY;
            int page = startPage();
            // A positive velocity moves toward larger offsets, that is, to the next page.
            if (velocity > 0) {
                page++;
            } else if (velocity < 0) {
                page--;
            }
            settleOn(page);
            // Returning true claims the fling, so the RecyclerView runs no fling of its own.
            return true;
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A new drag drops any settle under way, so the end of this drag picks a page
                // afresh.
                settling = false;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!settling) {
                    // A drag that ended with no fling is settled by the distance it moved.
                    settleOn(pageAfterDrag());
                } else {
                    settling = false;
                    notifyPage();
                }
            }
        }
    };

    public void setUpRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("recyclerView must not be null");
        }
        // Unhooks the previous RecyclerView, so only the newest one is driven by this helper.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Records where each gesture starts; returning false leaves the touch to the
                    // RecyclerView.
                    startOffset = offset();
                }
                return false;
            }
        });
        updateLayoutManager();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /** Takes the scroll direction from the RecyclerView's current layout manager. */
    public void updateLayoutManager() {
        RecyclerView.LayoutManager lm = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (lm != null) {
            horizontal = lm.canScrollHorizontally();
        }
    }

    /** Jumps to the page with this index. */
    public void scrollToPosition(int page) {
        if (recyclerView == null) {
            return;
        }
        // Scrolls without animation, to a page clamped to those that exist.
        int target = clampPage(page) * pageSize();
        int delta = target - offset();
        if (delta != 0) {
            if (horizontal) {
                recyclerView.scrollBy(delta, 0);
            } else {
                recyclerView.scrollBy(0, delta);
            }
        }
        // scrollBy brings no settle IDLE, so the page is reported here.
        notifyPage();
    }

    /** Index of the page shown now. */
    public int getPageIndex() {
        int size = pageSize();
        // Rounds to the nearest page: an offset of 1.6 pages reads as page 2.
        return size <= 0 ? 0 : Math.round(offset() / (float) size);
    }

    /** Number of pages the list holds. */
    public int getPageCount() {
        int size = pageSize();
        if (recyclerView == null || size <= 0) {
            return 0;
        }
        int range = horizontal ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
        // Rounds up, so a range of 2.5 pages counts as 3 pages.
        return (range + size - 1) / size;
    }

    private int pageSize() {
        if (recyclerView == null) {
            return 0;
        }
        return horizontal
                ? recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()
                : recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
    }

    private int offset() {
        return horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    private int startPage() {
        int size = pageSize();
        // The page the gesture started on, rounded down.
        return size <= 0 ? 0 : startOffset / size;
    }

    /** The page a drag without fling ends on: the next one once a third of a page was crossed. */
    int pageAfterDrag() {
        int size = pageSize();
        if (size <= 0) {
            return 0;
        }
        int page = startPage();
        int moved = offset() - page * size;
        // With a 900px page, a move of 301px or more goes on to the next page; a move of up to
        // 300px returns.
        if (moved > size / 3) {
            page++;
        } else if (moved < -size / 3) {
            page--;
        }
        return page;
    }

    private int clampPage(int page) {
        // Keeps the page between 0 and the last page; with no pages the result is 0.
        return Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
    }

    private void settleOn(int page) {
        int target = clampPage(page) * pageSize();
        int delta = target - offset();
        // Already on target: no scroll starts and no IDLE will follow, so the page is reported
        // now.
        if (delta == 0) {
            notifyPage();
            return;
        }
        settling = true;
        if (horizontal) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    private void notifyPage() {
        int page = getPageIndex();
        // The next gesture is measured from the page just reached.
        startOffset = offset();
        if (page != lastPage) {
            lastPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChange(page);
            }
        }
    }
}
