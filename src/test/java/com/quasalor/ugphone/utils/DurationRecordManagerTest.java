/*
 * Robolectric tests that run the app against a local BackendStub and count the requests it
 * receives on the durationRecord endpoint. They check that the online-time report starts with the
 * main screen, repeats every 30 seconds, stops once the activity is paused and stopped, and is
 * never sent for a visitor login id. Setup points the app at the stub and clears the
 * ServiceFactory clients. Teardown stops all recording on the shared
 * DurationRecordManager.INSTANCE.
 */
package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DurationRecordManagerTest {
    private BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub().start(0).useForApp();
        // These are static fields, so without clearing them a client built in an earlier test in
        // the same JVM would carry over.
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
    }

    @After
    public void stopBackend() {
        // INSTANCE is a singleton, so a timer left running here would send reports during the next
        // test.
        DurationRecordManager.INSTANCE.stopAllRecording();
        backend.stop();
    }

    @Test
    public void theMainScreenReportsOnlineTimeEveryThirtySecondsUntilTheAppGoesToTheBackground() throws Exception {
        signedIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 29 simulated seconds is just short of the first 30-second tick, so no report may exist
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, durationReports().size());
        for (int tick = 1; tick <= 2; tick++) {
            // Each 30-second advance should fire one more tick. The report reaches the stub
            // asynchronously, so the loop polls until the count reaches that tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // The lambda needs an effectively final copy of the loop variable.
            int expected = tick;
            waitFor(() -> durationReports().size() >= expected);
        }
        assertEquals(2, durationReports().size());
        assertTrue(durationReports().get(0).contains("app_online"));

        // Going to the background stops the timer; nothing more is sent.
        main.pause().stop();
        // 90 seconds spans three more periods. The real sleep gives any stray request time to
        // arrive before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(300);
        assertEquals(2, durationReports().size());
        main.destroy();
    }

    @Test
    public void visitorsRecordNothing() throws Exception {
        // The "visitor_" login id is what this test expects to suppress recording, even after an
        // explicit start.
        UserManager.getInstance().setLoginId("visitor_42");
        DurationRecordManager.INSTANCE.startOnlineRecord();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(300);
        assertEquals(0, durationReports().size());
    }

    /** A registered phone account's session, saved as the login screen saves it. */
    private void signedIn() throws InterruptedException {
        LoginViewModel login = new LoginViewModel();
        await(login.sendRegisterCode("7400001", "1", "register", "k"));
        // The code is looked up under the number "1" + "7400001" = "17400001", built from the area
        // code and phone number sent above.
        LoginResponse answer = await(login.register("7400001", "1", backend.lastCode("17400001"), "secret1", "secret1", "")).getData();
        UserManager.getInstance().setLoginId(answer.getLogin_id());
        UserManager.getInstance().setAccessToken(answer.getAccess_token());
        UserManager.getInstance().setAccessKey(answer.getAccess_key());
        UserManager.getInstance().setAccessSecret(answer.getAccess_secret());
    }

    /**
     * Returns the first non-null value the LiveData emits. It fails the test if none arrives
     * within waitFor's limit.
     */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        waitFor(() -> box.get() != null);
        return box.get();
    }

    private List<String> durationReports() {
        return backend.events().stream()
                .filter(e -> e.startsWith("apiv1/behavior/durationRecord"))
                .collect(Collectors.toList());
    }

    /**
     * Runs up to 500 rounds of draining the main looper and sleeping 10 ms, about 5 seconds of
     * wall time. The final assert fails the test if the condition never became true.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
