package com.quasalor.ugphone.activity.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.me.fragment.MeFragment;
import com.quasalor.ugphone.utils.FastClickUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The network check opened from the me tab, against the backend stand-in's nodes. */
@RunWith(RobolectricTestRunner.class)
public class CheckNetworkActivityTest {
    private static BackendStub stub;

    @BeforeClass
    public static void startStandIn() throws Exception {
        stub = new BackendStub().start(0).useForApp();
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
    }

    @AfterClass
    public static void stopStandIn() {
        stub.stop();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> screen = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-up account (the me tab is not shown to visitors), saved as sign-in saves it. */
    @Before
    public void signedIn() throws InterruptedException {
        FastClickUtil.lastClickTime = 0;
        String phone = "7500001";
        LoginViewModel login = new LoginViewModel();
        await(login.sendRegisterCode(phone, "1", "register", "k"));
        LoginResponse session = await(login.register(phone, "1", stub.lastCode("1" + phone), "secret1", "secret1", "")).getData();
        UserManager.getInstance().setLoginId(session.getLogin_id());
        UserManager.getInstance().setLoginKey(session.getLogin_id());
        UserManager.getInstance().setAccessToken(session.getAccess_token());
        UserManager.getInstance().setAccessKey(session.getAccess_key());
        UserManager.getInstance().setAccessSecret(session.getAccess_secret());
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        waitUntil(() -> box.get() != null);
        return box.get();
    }

    private static boolean hasText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View row(RecyclerView list, CharSequence text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void checkFromTheMeTabProbesTheNodesShowsTheResultAndReportsIt() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.me_rb).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") instanceof MeFragment
                && main.findViewById(R.id.rv) != null && main.findViewById(R.id.rv).isShown());
        RecyclerView entries = main.findViewById(R.id.rv);
        row(entries, main.getString(R.string.check_network)).findViewById(R.id.ll_item_me).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckNetworkActivity.class.getName(), intent.getComponent().getClassName());
        CheckNetworkActivity check = open(CheckNetworkActivity.class, intent);

        check.findViewById(R.id.btn_check_right_now).performClick();
        waitUntil(() -> check.findViewById(R.id.ll_check_finish).isShown());
        TextView ip = check.findViewById(R.id.tv_ip);
        assertEquals("127.0.0.1", ip.getText().toString());
        assertEquals(check.getString(R.string.finish), ((TextView) check.findViewById(R.id.tv_detail1_status)).getText().toString());
        assertEquals(check.getString(R.string.finish), ((TextView) check.findViewById(R.id.tv_detail2_status)).getText().toString());
        assertTrue(check.findViewById(R.id.tv_network_times).isShown());
        assertTrue(check.findViewById(R.id.btn_recheck).isShown());
        assertFalse(check.findViewById(R.id.btn_stop_check).isShown());
        RecyclerView nodes = check.findViewById(R.id.rv_node_status_list);
        row(nodes, check.getString(R.string.connect_cloud_phone, "Local", "", check.getString(R.string.success)));
        row(nodes, check.getString(R.string.connect_cloud_phone, "Remote", "", check.getString(R.string.success)));

        // The report names each node with its route, ping lines and average time.
        waitUntil(() -> stub.network.report(UserManager.getInstance().getLoginId()) != null);
        JsonArray results = stub.network.report(UserManager.getInstance().getLoginId()).getAsJsonArray("result_report");
        assertEquals(2, results.size());
        JsonObject first = results.get(0).getAsJsonObject();
        assertEquals("N1", first.get("node_id").getAsString());
        assertTrue(first.get("tracert_result").getAsString().startsWith("1  127.0.0.1"));
        assertTrue(first.get("ping_result").getAsString().contains("3 packets transmitted, 3 received"));
        assertNotNull(first.get("avg_ms"));
    }
}
