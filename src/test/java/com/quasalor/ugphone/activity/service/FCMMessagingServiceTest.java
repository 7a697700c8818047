/*
 * Checks how FCMMessagingService turns an incoming data message into a posted notification, and
 * how it keeps a refreshed token until the account can be bound to it, running under Robolectric.
 * The first two tests pass RemoteMessage data straight to onMessageReceived. They then read the
 * notification back from the shadow NotificationManager by tag and id, and inspect the
 * PendingIntent behind its tap. The token test registers and signs in an account on a BackendStub
 * and opens MainActivity twice, so the stored token is sent and the stub records it. The await and
 * waitFor helpers poll while pumping the main looper.
 */
package com.quasalor.ugphone.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.RemoteMessage;
import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.LocalDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FCMMessagingServiceTest {
    @Test
    public void aNoticeMessageBecomesANotificationThatOpensTheMainScreen() {
        // setupService creates the service and runs its onCreate before any message is delivered,
        // as the system would.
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
        // The lookup uses tag "12" and id 12, so the service must post under notice_id both as the
        // tag and, parsed to an int, as the id; another notice_id would land in another slot.
        Notification shown = shadowOf(manager).getNotification("12", 12);
        assertEquals("Network changed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your phone moved to node n4", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the Intent inside the content PendingIntent, so the extras
        // checked below are the ones MainActivity would get when the notification is tapped.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.quasalor.ugphone.activity.main.MainActivity", open.getComponent().getClassName());
        assertEquals("12", open.getStringExtra("notice_id"));
        assertEquals(Constant.NOTICE_TYPE_NETWORK, open.getStringExtra("notice_type"));
        assertEquals("c3", open.getStringExtra("config_id"));
        assertEquals("n4", open.getStringExtra("network_id"));
    }

    @Test
    public void aLaterNoticeWithTheSameIdOpensTheMainScreenWithItsOwnData() {
        FCMMessagingService service = Robolectric.setupService(FCMMessagingService.class);
        // Both messages share notice_id 12 and differ only in the network, so the second posts
        // into the same tag and id slot and replaces the first.
        for (String network : new String[]{"n4", "n5"}) {
            service.onMessageReceived(new RemoteMessage.Builder("ugphone@fcm.googleapis.com")
                    .addData("notice_id", "12")
                    .addData("notice_type", Constant.NOTICE_TYPE_NETWORK)
                    .addData("config_id", "c3")
                    .addData("network_id", network)
                    .addData("title", "Network changed")
                    .addData("body", "Your phone moved to node " + network)
                    .build());
        }

        NotificationManager manager = App.instance.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification("12", 12);
        assertEquals("Your phone moved to node n5", shown.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent must carry n5 as well: a PendingIntent that kept the first message's
        // extras would fail here, even though the text was updated.
        assertEquals("n5", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("network_id"));
    }

    @Test
    public void aNewTokenIsBoundToTheSignedInAccountWhenTheMainScreenOpens() throws Exception {
        // Starts the stub and routes the app's requests to it; the finally block stops it even
        // when an assertion fails.
        BackendStub stub = new BackendStub().start(0).useForApp();
        // The Retrofit fields are static and survive across tests, so they are cleared after the
        // app is routed to the stub; a client left over from an earlier test would keep its old
        // base URL.
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
        ActivityController<MainActivity> first = null, second = null;
        try {
            LoginViewModel login = new LoginViewModel();
            await(login.sendRegisterCode("7500001", "1", "register", "k"));
            // The stub records the sent code under the area code joined to the number ("1" +
            // "7500001" = "17500001"), and lastCode reads it back so registration can complete.
            LoginResponse answer = await(login.register("7500001", "1", stub.lastCode("17500001"), "secret1", "secret1", "")).getData();
            // No login screen runs here, so the answer's credentials are copied into UserManager
            // by hand.
            UserManager.getInstance().setLoginId(answer.getLogin_id());
            UserManager.getInstance().setAccessToken(answer.getAccess_token());
            UserManager.getInstance().setAccessKey(answer.getAccess_key());
            UserManager.getInstance().setAccessSecret(answer.getAccess_secret());
            // The first main screen reads the account's user id; the token is bound from then on.
            // Each screen is closed after, so its app-wide observers take no later test's events.
            first = Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> !UserManager.getInstance().getUserId().isEmpty());

            // A new token is only stored locally at first; it is bound to the account later, when
            // a main screen opens.
            Robolectric.setupService(FCMMessagingService.class).onNewToken("fcm-token-1");
            assertEquals("fcm-token-1", LocalDataSource.getInstance().getFcmToken());
            second = Robolectric.buildActivity(MainActivity.class).setup();
            // Only the second MainActivity finds the stored token, and the stub records it against
            // the login id.
            waitFor(() -> "fcm-token-1".equals(stub.push.fcmToken(answer.getLogin_id())));
        } finally {
            // Screens are destroyed newest first, then the stub stops.
            if (second != null) second.destroy();
            if (first != null) first.destroy();
            stub.stop();
        }
    }

    /**
     * Observes forever and returns the first non-null value. The observer is never removed, and a
     * LiveData that only ever gives null makes waitFor fail.
     */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        waitFor(() -> box.get() != null);
        return box.get();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, so a condition
     * that never holds costs at least five seconds. Background threads get real time, and
     * main-thread callbacks run on each idle. The final assert fails the test if the condition
     * still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
