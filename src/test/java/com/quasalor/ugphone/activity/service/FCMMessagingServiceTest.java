package com.quasalor.ugphone.activity.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.utils.LocalDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FCMMessagingServiceTest {
    @Test
    public void aNoticeMessageBecomesANotificationThatOpensTheMainScreen() {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("ugphone@fcm.googleapis.com")
                .addData("notice_id", "12")
                .addData("notice_type", Constant.NOTICE_TYPE_NETWORK)
                .addData("config_id", "c3")
                .addData("network_id", "n4")
                .addData("title", "Network changed")
                .addData("body", "Your phone moved to node n4")
                .build());

        NotificationManager manager = App.instance.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification("12", 12);
        assertEquals("Network changed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your phone moved to node n4", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.quasalor.ugphone.activity.main.MainActivity", open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("notice_id"));
        assertEquals(Constant.NOTICE_TYPE_NETWORK, open.getStringExtra("notice_type"));
        assertEquals("c3", open.getStringExtra("config_id"));
        assertEquals("n4", open.getStringExtra("network_id"));

        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", LocalDataSource.getInstance().getFcmToken());
    }
}
