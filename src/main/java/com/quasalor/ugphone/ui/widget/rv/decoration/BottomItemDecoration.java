package com.quasalor.ugphone.ui.widget.rv.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space under every item, the last one included, so the list also ends with a gap. */
public class BottomItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public BottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set; the other sides stay at zero.
        outRect.bottom = space;
    }
}
