package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.base.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DurationRecordManagerTest {
    private BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub().start(0).useForApp();
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
    }

    @After
    public void stopBackend() {
        DurationRecordManager.INSTANCE.stopAllRecording();
        backend.stop();
    }

    @Test
    public void onlineTimeIsReportedEveryThirtySecondsUntilStopped() throws Exception {
        UserManager.getInstance().setLoginKey("login_42");
        DurationRecordManager.INSTANCE.startOnlineRecord();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, durationReports().size());
        for (int tick = 1; tick <= 2; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            int expected = tick;
            waitFor(() -> durationReports().size() >= expected);
        }
        assertEquals(2, durationReports().size());
        assertTrue(durationReports().get(0).contains("app_online"));

        // Going to the background stops the timer; nothing more is sent.
        DurationRecordManager.INSTANCE.clearAllCallbacks();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(300);
        assertEquals(2, durationReports().size());
    }

    @Test
    public void visitorsRecordNothing() throws Exception {
        UserManager.getInstance().setLoginKey("visitor_42");
        DurationRecordManager.INSTANCE.startOnlineRecord();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(300);
        assertEquals(0, durationReports().size());
    }

    private List<String> durationReports() {
        return backend.events().stream()
                .filter(e -> e.startsWith("apiv1/behavior/durationRecord"))
                .collect(Collectors.toList());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
