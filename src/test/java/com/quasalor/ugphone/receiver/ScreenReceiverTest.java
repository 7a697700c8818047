package com.quasalor.ugphone.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenReceiverTest {

    @Test
    public void screenOnAndOffReachTheCallbackUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        ScreenReceiver receiver = new ScreenReceiver();
        receiver.setCallback(new ScreenReceiver.ScreenCallback() {
            @Override
            public void onScreenOn() {
                seen.add("on");
            }

            @Override
            public void onScreenOff() {
                seen.add("off");
            }
        });
        receiver.register(app);
        receiver.register(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        receiver.unregister(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("off", "on"), seen);
    }
}
