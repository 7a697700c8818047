/*
 * Runs the cloud phone SDK end to end against a local HTTP server standing in for the connect
 * service. The first test preloads the engine, inits a session with stream size and callbacks,
 * starts it with a token, and waits for the first frame. It then sends one touch and one key and
 * reads the SDK's playInfo JSON to see them counted and mapped to stream pixels; stopping must
 * report onStopped. The second test swaps PlaySdkManager's data source for a recording one and
 * checks that pause reaches it. Waits poll real time while idling the main looper.
 */
package com.nortetec.commonplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.armvm.api.SdkView;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.SWDataSource;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudPhoneSessionTest {

    private static final String TOKEN = "0123456789abcdefFEDCBA9876543210M0042";

    /** Connect service stand-in: decrypts "p" with the token and answers with a TCP connect info. */
    private static HttpServer connectServer(List<JSONObject> requests) throws Exception {
        // Loopback address and port 0, so the system picks a free port; the test reads it back for
        // openApiHost.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/instance/cloud-phone-connect", exchange -> {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(TOKEN.substring(0, 16).getBytes(), "AES"),
                        new IvParameterSpec(TOKEN.substring(16, 32).getBytes()));
                String p = new JSONObject(body).getString("p");
                // The request body is JSON whose "p" field is Base64, without line breaks, over
                // AES/CBC/PKCS5 ciphertext; the decrypted JSON is kept for the test's assertions.
                requests.add(new JSONObject(new String(cipher.doFinal(Base64.decode(p, Base64.NO_WRAP)))));
                // A control list entry with controlIp and controlPort is the form that
                // SWPlayInfo.parse reads as tcp mode in StreamRulesTest.
                String answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"padCode\":\"AC42\",\"sessionId\":\"s-42\","
                        + "\"controlList\":[{\"controlCode\":\"c1\",\"controlInfoList\":[{\"controlIp\":\"localhost\","
                        + "\"controlPort\":9100}]}]}}";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } catch (Exception e) {
                // Any failure, such as a body without "p" or bad padding, answers 500 with -1 as
                // the length, meaning no body.
                exchange.sendResponseHeaders(500, -1);
            }
        });
        server.start();
        return server;
    }

    /**
     * Polls the condition every 20 ms, idling the main looper each time so posted callbacks run;
     * after 15 seconds of wall-clock time the assertion fails and names what was awaited.
     */
    private static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void phoneSessionConnectsShowsVideoAndTakesTouchAndKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Copy-on-write lists, since entries may be added from other threads, such as the server's
        // handler, while the test thread reads them.
        List<Integer> loads = new CopyOnWriteArrayList<>();
        HashMap<String, Object> preload = new HashMap<>();
        preload.put("preLoadListener", (PreLoadListener) (code, msg) -> loads.add(code));
        preload.put("isReport", false);
        preload.put("autoCheckH265", false);
        BgsSdk.preLoad(app, preload);
        await("engine load", () -> !loads.isEmpty());
        // The first preload code must be 0 before a session is started.
        assertEquals(0, (int) loads.get(0));

        List<JSONObject> requests = new CopyOnWriteArrayList<>();
        HttpServer server = connectServer(requests);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkView sdkView = new SdkView(activity);
        activity.setContentView(sdkView);
        List<String> events = new CopyOnWriteArrayList<>();
        List<String> playInfo = new CopyOnWriteArrayList<>();
        BgsSdkCallback callback = new BgsSdkCallback() {
            @Override public void onInitSuccess() { events.add("init"); }
            @Override public void onInitFail(int errCode, String msg) { events.add("initFail " + errCode); }
            @Override public void onConnectSuccess() { events.add("connected"); }
            @Override public void onConnectFail(int errCode, String msg) { events.add("connectFail " + errCode); }
            @Override public void onRenderedFirstFrame(int width, int height) { events.add("firstFrame"); }
            @Override public void onPlayInfo(String jsonInfo) { playInfo.add(jsonInfo); }
            @Override public void onStopped() { events.add("stopped"); }
        };
        HashMap<String, Object> init = new HashMap<>();
        init.put("uuid", "user-42");
        init.put("width", 720);
        init.put("height", 1280);
        init.put("bitrate", 2048);
        init.put("fps", 30);
        init.put("sdkView", sdkView);
        init.put("sdkCallback", callback);
        init.put("isAudioPlay", false);
        init.put("openApiHost", "http://localhost:" + server.getAddress().getPort());
        BgsSdk sdk = new BgsSdk(activity);
        try {
            sdk.initPhone(init);
            sdk.startPhone(TOKEN);
            // The first frame is awaited before connected is checked, as both are expected by
            // then.
            await("first frame", () -> events.contains("firstFrame"));
            assertTrue(events.toString(), events.contains("connected"));
            assertEquals("user-42", requests.get(0).getString("uuid"));
            // The decrypted request carries the user id given at init and the started token as the
            // first serverTokens entry.
            assertEquals(TOKEN, requests.get(0).getJSONArray("serverTokens").getString(0));

            View screen = sdkView.getTcpView();
            // The touch coordinates come from the view's size, so layout must have given it a
            // non-zero width and height first.
            await("laid out screen", () -> screen.getWidth() > 0 && screen.getHeight() > 0);
            float x = screen.getWidth() / 2f;
            float y = screen.getHeight() / 4f;
            long now = SystemClock.uptimeMillis();
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // One key call with code 158; the report is expected to count two keys for it.
            sdk.sendKeyEvent(-1, 158);
            // View coordinates scale to the 720 by 1280 stream set at init; on a 360 by 640 view,
            // the tap at (180, 160) is expected as "0,360,320", 0 being the value of ACTION_DOWN.
            String expectedTouch = "\"lastTouch\":\"0," + (int) (x / screen.getWidth() * 720) + ","
                    + (int) (y / screen.getHeight() * 1280) + "\"";
            await("input report", () -> {
                // Only the newest report is checked, since its counts grow as input arrives.
                String last = playInfo.isEmpty() ? "" : playInfo.get(playInfo.size() - 1);
                return last.contains("\"keyCount\":2") && last.contains("\"touchCount\":1");
            });
            String report = playInfo.get(playInfo.size() - 1);
            assertTrue(report, report.contains("\"lastKeyCode\":158"));
            assertTrue(report, report.contains(expectedTouch));
            assertTrue(report, report.contains("\"width\":720,\"height\":1280"));
        } finally {
            // Runs even if an assertion above fails; server.stop(0) closes the server at once
            // without waiting for open exchanges.
            sdk.stopPhone();
            server.stop(0);
        }
        // Checked after stopPhone with no further waiting, so onStopped is expected to have been
        // reported by then.
        assertTrue(events.contains("stopped"));
    }

    @Test
    public void pauseAsksTheStreamToPause() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> loads = new CopyOnWriteArrayList<>();
        HashMap<String, Object> preload = new HashMap<>();
        preload.put("preLoadListener", (PreLoadListener) (code, msg) -> loads.add(code));
        preload.put("isReport", false);
        BgsSdk.preLoad(app, preload);
        // The engine is preloaded here too, before PlaySdkManager is built.
        await("engine load", () -> !loads.isEmpty());

        List<String> calls = new CopyOnWriteArrayList<>();
        SWDataSource source = new SWDataSource(1, null) {
            @Override public void pause() { calls.add("pause"); }
            @Override public void resume() { calls.add("resume"); }
        };
        PlaySdkManager manager = new PlaySdkManager(app);
        // The private mSwDataSource field is replaced through reflection, so pause goes to the
        // recording source instead of a real stream.
        ReflectionHelpers.setField(manager, "mSwDataSource", source);
        manager.pause();
        // Exactly one pause and no resume.
        assertEquals(List.of("pause"), calls);
    }
}
