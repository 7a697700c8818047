/*
 * Checks that a screen-on broadcast sets the shared screen-on event only while the main activity
 * is alive. The test points the app at a stub backend and opens the main screen. It then sends
 * screen-off and screen-on broadcasts through the application and drains the main looper after
 * each, so receivers run before the event is read. After the activity is destroyed, the same
 * broadcast must leave the event empty.
 */
package com.quasalor.ugphone.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.utils.LiveEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {

    @Test
    public void screenOnReachesTheDeviceTabWhileTheMainScreenLives() throws Exception {
        BackendStub stub = new BackendStub().start(0).useForApp();
        // Cached Retrofit instances are dropped so that none built before the stub started is
        // reused.
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The event is cleared first, so a value left over from setup cannot pass the
            // screen-off check.
            LiveEvent.INSTANCE.getScreenOnEvent().setValue(null);
            App.instance.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(LiveEvent.INSTANCE.getScreenOnEvent().getValue());
            App.instance.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Long.valueOf(0L), LiveEvent.INSTANCE.getScreenOnEvent().getValue());

            // Once the main screen is gone its receiver is too.
            main.pause().stop().destroy();
            LiveEvent.INSTANCE.getScreenOnEvent().setValue(null);
            App.instance.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(LiveEvent.INSTANCE.getScreenOnEvent().getValue());
        } finally {
            // The stub is stopped in finally, so a failed assertion does not leave it running.
            stub.stop();
        }
    }
}
