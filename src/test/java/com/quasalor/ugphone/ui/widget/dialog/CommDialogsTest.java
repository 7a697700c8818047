/*
 * Robolectric tests of the app's shared dialogs and of the guidance cutout. Each test builds a
 * dialog or guide on a set-up FragmentActivity and shows it. It idles the main looper so posted
 * work runs, then reads and clicks the dialog's views directly and checks texts, visibility and
 * callback results. The text dialog, its sure-only mode, the list dialog and the cutout's
 * rectangle are each covered.
 */
package com.quasalor.ugphone.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.guidance.GuidanceUtil;
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommDialogsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void textDialogShowsItsTextAndRunsTheChosenButton() {
        List<Integer> answers = new ArrayList<>();
        CommTextDialog dialog = new CommTextDialog.Builder(activity)
                .setTitleText("Delete device")
                .setContentText("The device and its data will be removed.")
                .setYesText("Delete")
                .setYesListener((d, which) -> {
                    answers.add(which);
                    d.dismiss();
                })
                .setNoListener((d, which) -> answers.add(which))
                .build();
        dialog.showContent();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("Delete device", dialog.titleText.getText().toString());
        assertEquals("The device and its data will be removed.", dialog.contentText.getText().toString());
        assertEquals("Delete", dialog.yesButton.getText().toString());
        // No cancel text was set, so the no button shows the R.string.cancel default.
        assertEquals(activity.getString(R.string.cancel), dialog.noButton.getText().toString());

        // The no listener only records its button, so the dialog stays open; the yes listener
        // dismisses it, and the recorded order gives [0, 1].
        dialog.noButton.performClick();
        assertTrue(dialog.isShowing());
        dialog.yesButton.performClick();
        assertEquals(Arrays.asList(0, 1), answers);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void textDialogWithOnlySureHidesCancel() {
        CommTextDialog dialog = new CommTextDialog.Builder(activity).setOnlyShowSure(true).build();
        assertEquals(View.VISIBLE, dialog.yesButton.getVisibility());
        assertEquals(View.GONE, dialog.noButton.getVisibility());
        assertEquals(activity.getString(R.string.sure), dialog.yesButton.getText().toString());
    }

    @Test
    public void listDialogShowsItsItemsAndReportsTheTappedOne() {
        List<String> picked = new ArrayList<>();
        CommListDialog dialog = new CommListDialog.Builder(activity)
                .withItems(Arrays.asList("720P", "1080P", "2K"))
                .withItemDecoration(new MyItemDecoration(activity, RecyclerView.VERTICAL))
                .withCallback(s -> {
                    picked.add(s);
                    // The callback is a Kotlin function type, so a Java lambda must return
                    // Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                })
                .build();
        dialog.showCentered();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rv = dialog.getRecyclerView();
        // A detached RecyclerView creates no item views until it is measured and laid out; a fixed
        // 1080 by 1920 size leaves room for all three rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(3, rv.getChildCount());
        TextView second = rv.getChildAt(1).findViewById(R.id.tv_item_str);
        assertEquals("1080P", second.getText().toString());

        second.performClick();
        assertEquals(Arrays.asList("1080P"), picked);
    }

    @Test
    public void guideCutoutHolesTheGivenScreenSpotWhereverTheGuideLayoutSits() {
        View guide = View.inflate(activity, R.layout.layout_guidance_new, null);
        activity.setContentView(guide);
        GuidanceUtil util = new GuidanceUtil();
        util.init(activity, guide);
        util.updateForPage("CashierActivity");
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        util.layout2.getLocationInWindow(at);
        // A guide layout below the window's top makes its offset nonzero, so the cutout check
        // below really tests the offset.
        assertTrue(at[1] > 0);

        // The point is 100 across and 300 down from layout2, giving a 200 by 60 rectangle with its
        // bottom-left corner there: left 100, right 100 + 200 = 300, bottom 300, top 300 - 60 =
        // 240.
        util.showCutout(200, 60, new int[]{at[0] + 100, at[1] + 300});
        assertEquals(new RectF(100, 240, 300, 300), util.cutoutView.highlightRect);
    }
}
