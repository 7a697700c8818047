/*
 * Checks a horizontal paging layout manager with two rows and three columns, and the helper that
 * snaps its scrolling to whole pages. Each test puts ten numbered cells in a 600 by 400
 * RecyclerView, measured and laid out by hand. That gives cells of 200 by 200 and six cells per
 * page. The first test reads cell positions and scroll offsets; the second drives the helper's
 * drag rounding, page jumps and listener.
 */
package com.quasalor.ugphone.ui.widget.rv.horizontal.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagingTest {

    /** Ten numbered cells. */
    private static final class Cells extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position));
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

    private RecyclerView pagedList(Activity activity) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new HorizontalPageLayoutManager(2, 3));
        rv.setAdapter(new Cells());
        // Measuring and laying out directly gives the list its size without waiting for a frame.
        activity.setContentView(rv, new ViewGroup.LayoutParams(600, 400));
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 400);
        return rv;
    }

    private static View cell(RecyclerView rv, int position) {
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void itemsFillPagesRowByRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = pagedList(activity);
        HorizontalPageLayoutManager lm = (HorizontalPageLayoutManager) rv.getLayoutManager();

        // Ten cells at six per page make two pages, and only the first page's six cells are laid
        // out.
        assertEquals(2, lm.getTotalPageCount());
        assertEquals(6, rv.getChildCount());
        View fifth = cell(rv, 4);
        // Position 4 is the middle cell of the second row (column 1, row 1), so its left and top
        // are both 200.
        assertEquals(200, fifth.getLeft());
        assertEquals(200, fifth.getTop());
        assertEquals(200, fifth.getWidth());
        // Two pages of 600 px each.
        assertEquals(1200, rv.computeHorizontalScrollRange());

        rv.scrollBy(600, 0);
        assertEquals(600, rv.computeHorizontalScrollOffset());
        View seventh = cell(rv, 6);
        // Position 6 opens the second page, so it sits at the top-left corner once the list has
        // scrolled one page width.
        assertEquals(0, seventh.getLeft());
        assertEquals(0, seventh.getTop());
        rv.scrollBy(600, 0);
        assertEquals("the last page is the end", 600, rv.computeHorizontalScrollOffset());
    }

    @Test
    public void helperSettlesOnWholePagesAndReportsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = pagedList(activity);
        PagingScrollHelper helper = new PagingScrollHelper();
        List<Integer> pages = new ArrayList<>();
        helper.setUpRecyclerView(rv);
        helper.setOnPageChangeListener(pages::add);
        helper.updateLayoutManager();
        helper.scrollToPosition(0);
        assertEquals(2, helper.getPageCount());

        // A short drag goes back to the page it started on.
        rv.scrollBy(150, 0);
        // 150 px is below 200 px, a third of 600.
        assertEquals(0, helper.pageAfterDrag());
        // Past a third of the page it goes on to the next one.
        rv.scrollBy(100, 0);
        // 150 + 100 = 250 px, which is over 200 px.
        assertEquals(1, helper.pageAfterDrag());

        helper.scrollToPosition(1);
        // The argument is a page index here: page 1 is one width, 600 px, along.
        assertEquals(600, rv.computeHorizontalScrollOffset());
        helper.scrollToPosition(5);
        // An index past the last page still ends on page 1.
        assertEquals(600, rv.computeHorizontalScrollOffset());
        helper.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener got page 1 and then page 0; landing on page 1 a second time added no entry.
        // Idling first lets any change posted to the main looper arrive.
        assertEquals(List.of(1, 0), pages);
    }
}
