package com.quasalor.ugphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.provider.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallReceiverTest {
    @Test
    public void installingAnAdvertisedPackagePostsItsAdRecord() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("ad_request_id", "req-9");
        row.put("package_name", "com.game.nine");
        // Stored as text; the posted record carries it as the Integer 4.
        row.put("package_name_channel", "4");
        row.put("download_id", 31L);
        DBHelper.getInstance(app).insertAdUser(row);
        // The app posts only found records (its observers take no null), so the value is
        // compared with the one before rather than reset.
        AdUser before = LiveEvent.INSTANCE.getAdUserEvent().getValue();

        InstallReceiver receiver = new InstallReceiver();
        // A package with no stored ad row posts nothing.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game.other")));
        // Idled so any value posted to the main thread lands before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, LiveEvent.INSTANCE.getAdUserEvent().getValue());

        // Matched by the package name in the package: URI.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game.nine")));
        shadowOf(Looper.getMainLooper()).idle();
        AdUser posted = LiveEvent.INSTANCE.getAdUserEvent().getValue();
        assertEquals("req-9", posted.getAd_request_id());
        assertEquals(Integer.valueOf(4), posted.getChannel_id());
    }
}
