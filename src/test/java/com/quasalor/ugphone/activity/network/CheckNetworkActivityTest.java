/*
 * Signs up a new account before each test, then goes through the me tab to the network check as a
 * user would. It opens the main screen, switches to the me tab, taps the check network row and
 * opens the intent that tap started. It runs the check against the BackendStub's nodes and asserts
 * the finished screen and the per-node rows. It then waits for the report that the stub received
 * under the account's login id and checks its first node's entry.
 */
package com.quasalor.ugphone.activity.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.me.fragment.MeFragment;
import com.quasalor.ugphone.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network check opened from the me tab, against the backend stand-in's nodes. */
@RunWith(RobolectricTestRunner.class)
public class CheckNetworkActivityTest extends StandInTest {
    /** A signed-up account (the me tab is not shown to visitors), saved as sign-in saves it. */
    @Before
    public void signedIn() throws InterruptedException {
        // The fast-click time may still hold a recent click from an earlier test, which would make
        // the first click here be ignored.
        FastClickUtil.lastClickTime = 0;
        signUp();
    }

    @Test
    public void checkFromTheMeTabProbesTheNodesShowsTheResultAndReportsIt() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.me_rb).performClick();
        // Tag 3 is the me tab's fragment; the wait continues until the entry list is actually
        // shown, because the tab fills it after the switch.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") instanceof MeFragment
                && main.findViewById(R.id.rv) != null && main.findViewById(R.id.rv).isShown());
        RecyclerView entries = main.findViewById(R.id.rv);
        // row scrolls the list until a row shows the text and fails if none does; the click goes
        // to that row's ll_item_me item view.
        row(entries, main.getString(R.string.check_network)).findViewById(R.id.ll_item_me).performClick();
        // Robolectric records the started intent without launching anything, so open builds the
        // screen from it and checks that the target class matches.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckNetworkActivity.class.getName(), intent.getComponent().getClassName());
        CheckNetworkActivity check = open(CheckNetworkActivity.class, intent);

        check.findViewById(R.id.btn_check_right_now).performClick();
        // The probes finish asynchronously; the finish panel appearing marks the end of the check.
        waitUntil(() -> check.findViewById(R.id.ll_check_finish).isShown());
        TextView ip = check.findViewById(R.id.tv_ip);
        assertEquals("127.0.0.1", ip.getText().toString());
        assertEquals(check.getString(R.string.finish), ((TextView) check.findViewById(R.id.tv_detail1_status)).getText().toString());
        assertEquals(check.getString(R.string.finish), ((TextView) check.findViewById(R.id.tv_detail2_status)).getText().toString());
        assertTrue(check.findViewById(R.id.tv_network_times).isShown());
        assertTrue(check.findViewById(R.id.btn_recheck).isShown());
        // After the check, the recheck button replaces the stop button.
        assertFalse(check.findViewById(R.id.btn_stop_check).isShown());
        RecyclerView nodes = check.findViewById(R.id.rv_node_status_list);
        // row throws when no row shows this text, so these two calls act as assertions that both
        // nodes succeeded.
        row(nodes, "Connecting to cloud phone Local (): Success");
        row(nodes, "Connecting to cloud phone Remote (): Success");

        // The report names each node with its route, ping lines and average time.
        waitUntil(() -> stub.network.report(UserManager.getInstance().getLoginId()) != null);
        // The report is read again after the wait, since it arrives asynchronously under the login
        // id that signUp saved.
        JsonArray results = stub.network.report(UserManager.getInstance().getLoginId()).getAsJsonArray("result_report");
        assertEquals(2, results.size());
        JsonObject first = results.get(0).getAsJsonObject();
        assertEquals("N1", first.get("node_id").getAsString());
        // The route text must begin with the first hop line, "1", two spaces and 127.0.0.1.
        assertTrue(first.get("tracert_result").getAsString().startsWith("1  127.0.0.1"));
        assertTrue(first.get("ping_result").getAsString().contains("3 packets transmitted, 3 received"));
        assertNotNull(first.get("avg_ms"));
    }
}
