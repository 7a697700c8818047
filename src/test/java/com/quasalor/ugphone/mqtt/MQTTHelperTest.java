/*
 * Drives the app against a stub HTTP backend and a local Mosquitto broker. The first test
 * registers, logs in through the login screen and waits for MQTTHelper to connect. It then
 * publishes JSON as a second MQTT client on the stored topic and checks which LiveEvent value each
 * message sets, ending with a kick offline that reopens the login screen. The second test checks
 * that stored settings decide whether startMqtt connects or signs the user out. MQTTHelper,
 * LiveEvent and the settings repository are singletons shared by both tests, so tearDown
 * disconnects and clears them after each one.
 */
package com.quasalor.ugphone.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.quasalor.stub.backend.BackendStub;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.VersionActivity;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.RefreshSnapshot;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper;
import com.quasalor.ugphone.ui.bean.WsBean;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.LiveEvent;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MQTTHelperTest {
    /**
     * Client id written into the settings built by settings(). Only the second test uses it; the
     * first reads its id back from what the login stored.
     */
    private static final String ME = "android-7";
    /**
     * A process-wide singleton, so values set by one step or test stay visible to the next. Each
     * step therefore sets the event it checks to null first, so a later non-null value can only
     * come from that step.
     */
    private final LiveEvent events = LiveEvent.INSTANCE;
    /**
     * Publishes as the server would. It stays null in the second test, which is why tearDown
     * checks it before disconnecting.
     */
    private MqttClient backend;
    /**
     * Read from the settings the login saved, so every published message names this client and
     * goes to the topic it subscribed to.
     */
    private String me;
    private String topic;

    /**
     * The order matters. The helper is disconnected before the settings are cleared, so the next
     * test's startMqtt finds no settings, which storedSettingsDecideWhetherToConnect asserts.
     */
    @After
    public void tearDown() throws Exception {
        MQTTHelper.INSTANCE.disconnect();
        if (backend != null && backend.isConnected()) backend.disconnect();
        new MQSettingsRepo().clear();
    }

    @Test
    public void brokerMessagesForThisClientReachTheScreens() throws Exception {
        BackendStub stub = new BackendStub().start(0).useForApp();
        // ServiceFactory keeps its Retrofit instances in static fields. Setting them to null makes
        // the next request build them again instead of reusing ones cached by an earlier test.
        ServiceFactory.retrofit = null;
        ServiceFactory.gsonRetrofit = null;
        ServiceFactory.siteRetrofit = null;
        // try-with-resources closes the broker even when an assertion fails. The finally block
        // then clears the port property and stops the stub, so the second test does not reach
        // either.
        try (Mosquitto broker = new Mosquitto()) {
            // The login answer names the broker; the app stores it and connects from the login screen.
            System.setProperty("ugphone.mqttPort", String.valueOf(broker.port));
            LoginViewModel account = new LoginViewModel();
            await(account.sendRegisterCode("7300001", "1", "register", "k"));
            // The code sent is looked up under "17300001", the second argument "1" joined to the
            // number "7300001".
            await(account.register("7300001", "1", stub.lastCode("17300001"), "secret1", "secret1", ""));
            // The token left by the register call is emptied, so the session checked at the end
            // comes from the login screen's own sign-in.
            UserManager.getInstance().setAccessToken("");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_account)).setText("7300001");
            ((EditText) login.findViewById(R.id.et_pass)).setText("secret1");
            login.findViewById(R.id.btn_register).performClick();
            await(() -> MQTTHelper.INSTANCE.getConnected().get());
            // Drains every activity Robolectric recorded as started during login. Without this,
            // the getNextStartedActivity call after the kick would return the login's next screen
            // instead of the login screen the kick opens.
            while (shadowOf(App.instance).getNextStartedActivity() != null) {
                // the screen the login went on to is not looked at here
            }
            MQSettings stored = new MQSettingsRepo().getSettings();
            me = stored.getMqttClientId();
            topic = stored.getTopics();
            // MemoryPersistence keeps the client's in-flight QoS state in memory only. The id
            // "backend" differs from the app's, so the broker treats them as two clients.
            backend = new MqttClient(broker.url(), "backend", new MemoryPersistence());
            backend.connect();

            // Sent until the subscription is in place.
            events.getDeviceListRefreshEvent().setValue(null);
            long end = System.currentTimeMillis() + 10_000;
            // The message is not retained (see send), so one that reaches the broker before the
            // app subscribes is lost. It is therefore sent again about every 300 ms for up to 10
            // s, until the refresh event turns non-null.
            while (events.getDeviceListRefreshEvent().getValue() == null && System.currentTimeMillis() < end) {
                send("{\"mqtt_client_id\":\"" + me + "\",\"refresh_device_list\":1}");
                idle(300);
            }
            // The same refresh message also sets the boolean LiveData, and that is the value
            // asserted.
            assertEquals(Boolean.TRUE, events.getBoolLiveData().getValue());

            // Another client's message and a malformed one change nothing; the next one is handled.
            events.getExpireDeviceAdEvent().setValue(null);
            // Kept by reference: the await below compares identity, so any newly posted WsBean
            // ends the wait.
            WsBean before = events.getWsMessageEvent().getValue();
            send("{\"mqtt_client_id\":\"android-8\",\"type\":\"expire_device_ad\"}");
            // A truncated JSON object, which must be dropped without stopping delivery of the next
            // message.
            send("{\"mqtt_client_id\":");
            // Messages from one publisher on one topic at the same QoS arrive in order. Once this
            // message's WsBean appears, the two before it have been handled, so the null check on
            // the expire event below shows they changed nothing.
            send("{\"mqtt_client_id\":\"" + me + "\",\"expire_notice\":3,\"device_id\":\"d1\"}");
            await(() -> events.getWsMessageEvent().getValue() != before);
            assertEquals("d1", events.getWsMessageEvent().getValue().device_id);
            assertNull(events.getExpireDeviceAdEvent().getValue());

            events.getStatusLiveData().setValue(null);
            send("{\"mqtt_client_id\":\"" + me + "\",\"pay_status\":1}");
            await(() -> Boolean.TRUE.equals(events.getStatusLiveData().getValue()));
            // pay_status also resets the group list change event to 0.
            assertEquals(Integer.valueOf(0), events.getGroupListChangeEvent().getValue());

            send("{\"mqtt_client_id\":\"" + me + "\",\"client_notice_list\":5}");
            // The client_notice_list value, 5, is passed on unchanged to the code event.
            await(() -> Integer.valueOf(5).equals(events.getCodeEvent().getValue()));

            send("{\"mqtt_client_id\":\"" + me + "\",\"type\":\"expire_device_ad\"}");
            await(() -> Boolean.TRUE.equals(events.getExpireDeviceAdEvent().getValue()));

            // A wallet ban counts only with status 0 or 2.
            events.getWalletBanEvent().setValue(null);
            send("{\"mqtt_client_id\":\"" + me + "\",\"type\":\"wallet_ban\",\"wallet_status\":1}");
            // Sent after the status-1 ban only as a marker. When its snapshot arrives, the ban
            // before it has been handled, so the null assertion proves that ban was ignored.
            send("{\"mqtt_client_id\":\"" + me + "\",\"type\":\"refresh_device_snapshot\","
                    + "\"device_id\":\"d2\",\"service_id\":\"s2\",\"snapshot\":\"img-2\"}");
            // RefreshSnapshot is compared with equals, so the device id, service id and snapshot
            // must all match.
            await(() -> new RefreshSnapshot("d2", "s2", "img-2").equals(events.getSnapshotEvent().getValue()));
            assertNull(events.getWalletBanEvent().getValue());
            // Status 2 is one of the two values that count, so this ban sets the event.
            send("{\"mqtt_client_id\":\"" + me + "\",\"type\":\"wallet_ban\",\"wallet_status\":2}");
            await(() -> Boolean.TRUE.equals(events.getWalletBanEvent().getValue()));

            // Kicked offline: the session is cleared and the login screen opens.
            send("{\"mqtt_client_id\":\"" + me + "\",\"kick_offline\":1}");
            await(() -> UserManager.getInstance().getAccessToken().isEmpty());
            // This is the login screen only because the loop after login drained the earlier
            // started activities.
            Intent next = shadowOf(App.instance).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The app's tip toast is posted 50 ms late.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(App.instance.getString(R.string.login_offline),
                    TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString());
        } finally {
            // Cleared so the port from this test's broker does not reach a later test.
            System.clearProperty("ugphone.mqttPort");
            stub.stop();
        }
    }

    @Test
    public void storedSettingsDecideWhetherToConnect() {
        // A known token, so the test can tell whether startMqtt signed the user out.
        UserManager.getInstance().setAccessToken("token-1");
        openScreen();
        App.instance.startMqtt();
        idle(200);
        // tearDown cleared the settings, so there is nothing to connect with and the token is
        // kept.
        assertFalse(MQTTHelper.INSTANCE.hasSettings());
        assertFalse(MQTTHelper.INSTANCE.getConnected().get());
        assertEquals("token-1", UserManager.getInstance().getAccessToken());

        // Settings without a broker address sign the user out instead of connecting.
        new MQSettingsRepo().save(settings(""));
        // Reset so the true asserted below must come from this startMqtt call.
        events.getMqttConfigInvalidEvent().setValue(null);
        App.instance.startMqtt();
        idle(200);
        assertFalse(MQTTHelper.INSTANCE.getConnected().get());
        assertEquals("", UserManager.getInstance().getAccessToken());
        assertTrue(events.getMqttConfigInvalidEvent().getValue());
    }

    /**
     * Builds settings for client ME, with its topic "ugphone/msg/android-7". Only the broker
     * address varies between callers.
     */
    private static MQSettings settings(String url) {
        MQSettings s = new MQSettings();
        s.setServerUrl(url);
        s.setMqttClientId(ME);
        s.setClientId("7");
        s.setTopics("ugphone/msg/" + ME);
        s.setUsername("user-7");
        s.setPwd("secret-7");
        return s;
    }

    /** A screen in front: the app's MQTT start ties the connection to it. */
    private static void openScreen() {
        // setup() takes the activity through create, start and resume, so it is the resumed screen
        // when startMqtt runs.
        Robolectric.buildActivity(VersionActivity.class).setup();
    }

    private void send(String json) throws Exception {
        // QoS 1 is delivered at least once. Retained is false, so the broker keeps no copy for a
        // client that subscribes later.
        backend.publish(topic, json.getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /**
     * Runs at least one pass, even for 0 ms. Each pass runs every task due on the paused main
     * looper, then sleeps 20 ms so HTTP and MQTT threads can progress before the clock is checked
     * again.
     */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Observes forever, waits for the first non-null value and asserts its code is 200. The cast
     * only works for LiveData of a BaseResponse; any other value throws ClassCastException.
     */
    private static <T> T await(LiveData<T> live) {
        AtomicReference<T> box = new AtomicReference<>();
        live.observeForever(box::set);
        await(() -> box.get() != null);
        assertEquals(200, (int) ((BaseResponse<?>) box.get()).getCode());
        return box.get();
    }

    /**
     * Checks the condition before each wait, so a condition that is already true returns without
     * idling. Gives up with "timed out" after 10 s, idling the main looper in steps of about 20
     * ms.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(20);
        }
    }
}
