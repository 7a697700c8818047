package com.quasalor.ugphone.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.DiamondCenterActivity;
import com.quasalor.ugphone.activity.MoreActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The diamond centre the me tab opens: its promotion offers, the full list, and claiming an offer's award. */
@RunWith(RobolectricTestRunner.class)
public class PromotionOffersTest {
    private static BackendStub stub;
    private final List<ActivityController<?>> screens = new ArrayList<>();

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

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered account is signed in: the me tab sends a visitor to the login screen instead. */
    private static void signIn() throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        await(login.sendRegisterCode("7500001", "1", "register", "k"));
        LoginResponse session = await(login.register("7500001", "1", stub.lastCode("17500001"), "secret1", "secret1", "")).getData();
        UserManager.getInstance().setLoginId(session.getLogin_id());
        UserManager.getInstance().setLoginKey(session.getLogin_id());
        UserManager.getInstance().setAccessToken(session.getAccess_token());
        UserManager.getInstance().setAccessKey(session.getAccess_key());
        UserManager.getInstance().setAccessSecret(session.getAccess_secret());
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        data.observeForever(answer::set);
        waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    private <A extends android.app.Activity> A open(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static String button(RecyclerView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.btn_download)).getText().toString();
    }

    @Test
    public void theCentreShowsTheFirstOffersAndTheFullListClaimsAnAward() throws Exception {
        signIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.me_rb).performClick();
        waitUntil(() -> main.findViewById(R.id.iv_welfare_bg) != null);
        main.findViewById(R.id.iv_welfare_bg).performClick();
        DiamondCenterActivity centre = open(DiamondCenterActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView offers = centre.findViewById(R.id.rv_app_list);
        waitUntil(() -> offers.getChildCount() == 3);
        assertEquals(3, offers.getChildCount());
        assertEquals(centre.getString(R.string.go_download), button(offers, "Star Puzzle"));
        assertEquals(centre.getString(R.string.activate), button(offers, "Word Quest"));
        assertEquals(centre.getString(R.string.can_draw_down), button(offers, "Cloud Notes"));

        centre.findViewById(R.id.btn_more).performClick();
        MoreActivity more = open(MoreActivity.class, shadowOf(centre).getNextStartedActivity());
        RecyclerView all = more.findViewById(R.id.rv);
        waitUntil(() -> all.getChildCount() == 4);
        assertFalse(row(all, "Pixel Run").findViewById(R.id.btn_download).isShown());
        assertTrue(row(all, "Pixel Run").findViewById(R.id.img_finish).isShown());

        // A download offer opens its store page; a ready one is claimed and the list comes back with it done.
        row(all, "Star Puzzle").findViewById(R.id.btn_download).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("offer-1"));
        row(all, "Cloud Notes").findViewById(R.id.btn_download).performClick();
        waitUntil(() -> all.getChildCount() == 4 && row(all, "Cloud Notes").findViewById(R.id.img_finish).isShown());
        assertTrue(row(all, "Cloud Notes").findViewById(R.id.img_finish).isShown());
        assertFalse(row(all, "Cloud Notes").findViewById(R.id.btn_download).isShown());
    }
}
