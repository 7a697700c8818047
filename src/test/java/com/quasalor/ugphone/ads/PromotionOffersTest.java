/*
 * Drives the me tab through to the diamond centre and then its full offer list, checks each row's
 * button label against the offers the backend reports, and finally claims one offer. Rows are
 * found by their visible name text rather than by position, so the helpers see only rows the
 * RecyclerView has laid out as children. The test marks an offer complete on the backend after the
 * centre has loaded and before the full list opens, so the two screens show that offer in
 * different states.
 */
package com.quasalor.ugphone.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.DiamondCenterActivity;
import com.quasalor.ugphone.activity.MoreActivity;
import com.quasalor.ugphone.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The diamond centre the me tab opens: its promotion offers, the full list, and claiming an offer's award. */
@RunWith(RobolectricTestRunner.class)
public class PromotionOffersTest extends StandInTest {
    /**
     * Searches only the laid-out children, so a row that is not on screen ends in the
     * AssertionError rather than being found; the name must equal the tv_name text exactly.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Returns the action button's label, which is how the test tells an offer still to download
     * from one ready to claim.
     */
    private static String button(RecyclerView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.btn_download)).getText().toString();
    }

    @Test
    public void anOfferIsClaimedOnTheFullListOnlyOnceCompleted() throws Exception {
        String token = signUp().getAccess_token(); // the me tab sends a visitor to the login screen instead
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.me_rb).performClick();
        waitUntil(() -> main.findViewById(R.id.iv_welfare_bg) != null);
        main.findViewById(R.id.iv_welfare_bg).performClick();
        DiamondCenterActivity centre = open(DiamondCenterActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView offers = centre.findViewById(R.id.rv_app_list);
        // The centre shows three offers while the full list below shows four, so each count is
        // waited for on its own screen.
        waitUntil(() -> offers.getChildCount() == 3);
        assertEquals(3, offers.getChildCount());
        assertEquals(centre.getString(R.string.go_download), button(offers, "Star Puzzle"));
        assertEquals(centre.getString(R.string.go_download), button(offers, "Cloud Notes"));

        // Completed only after the centre's rows are loaded, so the centre keeps its earlier
        // labels; the full list, fetched afterwards, has to show Cloud Notes as claimable.
        stub.web.completeOffer(token, "offer-3");
        centre.findViewById(R.id.btn_more).performClick();
        MoreActivity more = open(MoreActivity.class, shadowOf(centre).getNextStartedActivity());
        RecyclerView all = more.findViewById(R.id.rv);
        waitUntil(() -> all.getChildCount() == 4);
        assertEquals(centre.getString(R.string.can_draw_down), button(all, "Cloud Notes"));

        // A download offer opens its store page; a ready one is claimed and the list comes back with it done.
        row(all, "Star Puzzle").findViewById(R.id.btn_download).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("offer-1"));
        row(all, "Cloud Notes").findViewById(R.id.btn_download).performClick();
        // Also waits for all four rows to be back, since the claim reloads the list before the
        // finished mark can be checked.
        waitUntil(() -> all.getChildCount() == 4 && row(all, "Cloud Notes").findViewById(R.id.img_finish).isShown());
        assertTrue(row(all, "Cloud Notes").findViewById(R.id.img_finish).isShown());
        assertFalse(row(all, "Cloud Notes").findViewById(R.id.btn_download).isShown());
    }
}
