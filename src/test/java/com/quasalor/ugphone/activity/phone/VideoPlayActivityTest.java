/*
 * Exercises VideoPlayActivity under Robolectric, from opening it with the intent the device list
 * builds through input, resolution and bit-rate changes, errors, standby, the sidebar and leaving.
 * Asynchronous results are awaited by polling with waitUntil. What the streaming engine received
 * is read back from the "onPlayInfo s = ..." lines its SDK callback logs, and from device status
 * read through DeviceViewModel. Backend behaviour is arranged through stub calls before a screen
 * opens. Every screen opened through open() is recorded in a shared list and torn down after the
 * test, so later tests start without live screens.
 */
package com.quasalor.ugphone.activity.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.og.nativelib.StreamView;

import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.activity.phone.presenter.VideoPlayPresenter;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityVideoPlayBinding;
import com.quasalor.ugphone.ui.bean.WsBean;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.ResolutionDialog;
import com.quasalor.ugphone.ui.widget.dialog.SendTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.hangup.HangUpDialog;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.FlowConfigUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PasteHistoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The cloud-phone screen against the backend stand-in and the streaming engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends StandInTest {
    /**
     * Replaced before every test by a newly signed-up account's trial device. Tests that need
     * another streaming mode derive a copy of it through streamedBy.
     */
    private DeviceItem device;
    /**
     * Holds every controller that open() creates, so closePlayScreens can reach them. Screens
     * built directly with Robolectric.buildActivity are not added here.
     */
    private final List<ActivityController<VideoPlayActivity>> opened = new ArrayList<>();

    @Before
    public void onWifiWithADevice() throws Exception {
        // Each test gets a new account, so no device state carries over from an earlier test.
        device = accountOnWifiWithADevice();
    }

    /** A signed-up account on Wi-Fi with its free trial device, which this returns, the engine loaded. */
    static DeviceItem accountOnWifiWithADevice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow connectivity service reports a connected Wi-Fi network, so the screen sees
        // Wi-Fi when it checks the network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The tests read the screen's results from its log lines, so logging is switched on before
        // any screen opens.
        LogUtil.enabled = true;
        DeviceItem device = accountWithADevice();
        // Blocks until the engine reports it is loaded. A screen opened earlier could try to
        // stream before the engine is ready.
        waitUntil(() -> App.preLoaded);
        return device;
    }

    /** Screens of a test are closed after it, so that none of them takes the next test's events. */
    @After
    public void closePlayScreens() {
        for (ActivityController<VideoPlayActivity> screen : opened) {
            // A test that already destroyed its own screen is skipped, so no controller is
            // destroyed twice.
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        opened.clear();
        // Runs work posted during teardown now, so it cannot spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen as the device list does (VideoPlayActivity.launch from its screen). */
    private ActivityController<VideoPlayActivity> open(DeviceItem item) {
        // A bare FragmentActivity plays the device list. launch only needs an activity to start
        // from, and the started intent is read from its shadow rather than really started.
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoPlayActivity.launch(list, item);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the screen through create, start and resume with the list's intent, so it
        // reads its device exactly as in normal use.
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        opened.add(screen);
        return screen;
    }

    /** The engine's last play report, as the screen's SDK callback logs it. */
    private static String lastReport() {
        // Plain devices report under this tag. Node-type-9 devices report under "MyBgsSdkCallback"
        // instead.
        return lastReport("MyPlaySdkCallback");
    }

    private static String lastReport(String callbackTag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(callbackTag);
        // Scans from the newest entry backwards, so the most recent report wins when the engine
        // has reported several times.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("onPlayInfo s = ")) return logs.get(i).msg;
        }
        // An empty string means no report yet, and tests use isEmpty on it to wait for the first
        // one.
        return "";
    }

    private static CommTextDialog shownDialog() throws InterruptedException {
        // Both conditions are needed. An earlier, already dismissed dialog can still be the latest
        // one, and a different dialog type would fail the cast below.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        return (CommTextDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void deviceFromTheListConnectsTakesInputChangesResolutionAndExits() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the screen opens. The expected "clipboardCount":1 then comes from
        // this single clip reaching the engine.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "hello phone"));
        ActivityController<VideoPlayActivity> controller = open(device);
        VideoPlayActivity activity = controller.get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        waitUntil(() -> lastReport().contains("\"clipboardCount\":1"));
        assertTrue(lastReport(), lastReport().contains("\"clipboardCount\":1"));

        View screen = binding.sdkView.getTcpView();
        // Waits for layout. Before it the view is 0 wide, and the touch below would land at 0,0.
        waitUntil(() -> screen.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the view's centre. The engine's touchCount should then rise from
        // 0 to 1.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        binding.btnButtonMenuBack.performClick();
        // Touch and key are checked in the same report, so both reached the same session.
        waitUntil(() -> lastReport().contains("\"touchCount\":1") && lastReport().contains("\"lastKeyCode\":158"));
        assertTrue(lastReport(), lastReport().contains("\"touchCount\":1") && lastReport().contains("\"lastKeyCode\":158"));

        com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialog side = sideMenu(activity);
        assertEquals(device.getAlias_name(), ((TextView) side.getDialog().findViewById(R.id.tv_phone_name)).getText().toString());
        side.dismiss();
        // Lets the side menu's dismissal finish before the frame change, so the change is not made
        // under an open dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The bit-rate list the account saved. Its last entry is chosen so that the size it asks
        // for is the one read back in the report.
        List<BitRateItem> rates = GsonTools.fromJsonList(UserManager.getInstance().getBitRate(), BitRateItem.class);
        BitRateItem rate = rates.get(rates.size() - 1);
        activity.setFrame(rate);
        // For an entry 1080 wide and 1920 high this is "width":1080,"height":1920. That is the
        // fragment the engine's report must then contain.
        String size = "\"width\":" + rate.getWidth() + ",\"height\":" + rate.getHeight();
        waitUntil(() -> lastReport().contains(size));
        assertTrue(lastReport(), lastReport().contains(size));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two back presses are sent, as the leave helper does. The test only expects the screen to
        // be finishing after both.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Destroyed here already, so closePlayScreens will skip it.
        controller.destroy();
    }

    /** The device as the device list shows it once the backend streams it this way. */
    private DeviceItem streamedBy(int nodeType, int selfFlow, int selfFlowVersion) throws InterruptedException {
        // Sets how the backend streams this device. Reading the list again then yields the copy
        // the device list would hand to the screen.
        stub.play().streamBy(device.getService_id(), nodeType, selfFlow, selfFlowVersion);
        // Takes the first entry of page 1, which relies on the account owning just this one
        // device.
        return await(new DeviceViewModel().getDeviceList(1)).getData().getList().get(0);
    }

    @Test
    public void aNodeType9DeviceConnectsThroughTheBgsSdkOnItsHostAndTakesInput() throws Exception {
        VideoPlayActivity activity = open(streamedBy(9, 0, 0)).get();
        // A report with "touchCount":0 shows the session is up before any input is sent, so the
        // later count of 1 comes only from the touch below.
        waitUntil(() -> lastReport("MyBgsSdkCallback").contains("\"touchCount\":0"));
        View screen = VideoPlayActivity.getViewBinding(activity).sdkView.getTcpView();
        waitUntil(() -> screen.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        VideoPlayActivity.getViewBinding(activity).btnButtonMenuBack.performClick();
        // Both checks read the same newest report under the Bgs tag. The plain tag's reports would
        // not show this device's input.
        waitUntil(() -> lastReport("MyBgsSdkCallback").contains("\"touchCount\":1") && lastReport("MyBgsSdkCallback").contains("\"lastKeyCode\":158"));
        String report = lastReport("MyBgsSdkCallback");
        assertTrue(report, report.contains("\"touchCount\":1") && report.contains("\"lastKeyCode\":158"));
    }

    /** Two back presses, as the user leaves the screen. */
    private static void leave(VideoPlayActivity activity) throws InterruptedException {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Only waits for finishing. Callers still destroy the controller, or leave it to
        // closePlayScreens.
        waitUntil(activity::isFinishing);
    }

    /** Whether the first streamer's picture has reached the screen since the log was cleared. */
    private static boolean pictureShown() {
        // Any "recvframewidth: " line under this tag counts. Callers clear the log before a second
        // session, so frames from the first session cannot satisfy the check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stream_pull_debug")) {
            if (item.msg.startsWith("recvframewidth: ")) return true;
        }
        return false;
    }

    @Test
    public void aSelfFlowDeviceStreamsThroughTheFirstStreamerAfterItsOfferIsAnsweredLeavesAndStreamsAgain() throws Exception {
        // Self flow 1 with version 1 routes the picture through the oneselfFlow view, not the SDK
        // view.
        DeviceItem selfFlow = streamedBy(0, 1, 1);
        ActivityController<VideoPlayActivity> first = open(selfFlow);
        VideoPlayActivity activity = first.get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        // The delay label reads like "ping：42ms", with a fullwidth colon. The regex below pins
        // that exact form.
        waitUntil(() -> binding.tvDelay.getText().toString().startsWith("ping："));
        assertTrue(binding.tvDelay.getText().toString(), binding.tvDelay.getText().toString().matches("ping：\\d+ms"));
        assertEquals(View.VISIBLE, binding.oneselfFlow.getVisibility());
        assertEquals(View.GONE, binding.sdkView.getVisibility());
        waitUntil(VideoPlayActivityTest::pictureShown);
        // While the screen streams, the backend lists the device as "flowing".
        assertEquals("flowing", await(new DeviceViewModel().getDeviceList(1)).getData().getList().get(0).getDevice_status());

        leave(activity);
        // Destroying the screen is what ends the session. The device then reads "idle" again.
        first.pause().stop().destroy();
        assertEquals("idle", await(new DeviceViewModel().getDeviceList(1)).getData().getList().get(0).getDevice_status());
        // Cleared so that pictureShown can only see the second session's frames.
        ShadowLog.clear();
        open(selfFlow);
        // Opening the same device again must bring a picture back, so leaving did not leave the
        // device unusable.
        waitUntil(VideoPlayActivityTest::pictureShown);
    }

    @Test
    public void aSelfFlowVersion2DeviceStreamsThroughTheSenderItWasGivenUntilLeft() throws Exception {
        // Self flow version 2 uses oneselfFlowNew, and the version-1 view stays hidden.
        VideoPlayActivity activity = open(streamedBy(0, 1, 2)).get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        waitUntil(() -> binding.tvDelay.getText().toString().startsWith("ping："));
        assertTrue(binding.tvDelay.getText().toString(), binding.tvDelay.getText().toString().matches("ping：\\d+ms"));
        assertEquals(View.VISIBLE, binding.oneselfFlowNew.getVisibility());
        assertEquals(View.GONE, binding.oneselfFlow.getVisibility());
        leave(activity);
    }

    @Test
    public void aQualityPickedOnASelfFlowVersion2DeviceSizesItsPicture() throws Exception {
        VideoPlayActivity activity = open(streamedBy(0, 1, 2)).get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        waitUntil(() -> binding.tvDelay.getText().toString().startsWith("ping："));
        // The quality name doubles as the button that opens the quality popup.
        binding.tvBitrateNameV.performClick();
        AtomicReference<RecyclerView> qualities = new AtomicReference<>();
        waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) qualities.set(popup.getContentView().findViewById(R.id.rv_device_group));
            // Waits until the popup is showing and its list has laid out both qualities. Clicking
            // earlier would find no row.
            return qualities.get() != null && qualities.get().getChildCount() == 2;
        });
        // row, from the base test, finds a list child by its text.
        row(qualities.get(), "1080p").performClick();
        // The streamer reports the picture's size back to its view.
        Field width = StreamView.class.getDeclaredField("mWidth"), height = StreamView.class.getDeclaredField("mHeight");
        width.setAccessible(true);
        height.setAccessible(true);
        waitUntil(() -> {
            try {
                // Picking 1080p should leave the view at 1080 by 1920 once the streamer reports
                // back.
                return width.getInt(binding.oneselfFlowNew) == 1080 && height.getInt(binding.oneselfFlowNew) == 1920;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void withoutADeviceOrWithARefusedConnectTheScreenShowsItsErrorAndCloses() throws Exception {
        // An intent with no device makes the screen show the generic error string.
        VideoPlayActivity empty = Robolectric.buildActivity(VideoPlayActivity.class, new Intent()).setup().get();
        CommTextDialog dialog = shownDialog();
        assertEquals(empty.getString(R.string.error), dialog.contentText.getText().toString());
        // Confirming the error closes the screen.
        dialog.yesButton.performClick();
        assertTrue(empty.isFinishing());

        // An id the backend does not know. Its refusal message is shown word for word in the
        // dialog.
        DeviceItem unknown = GsonTools.fromJson2("{\"service_id\":\"S-none\",\"device_id\":\"D-none\"}", DeviceItem.class);
        VideoPlayActivity refused = open(unknown).get();
        dialog = shownDialog();
        assertEquals("device does not exist", dialog.contentText.getText().toString());
        dialog.yesButton.performClick();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void aDroppedStreamShowsBadNetworkAndAnIdleStopGoesToStandbyAndResumes() throws Exception {
        VideoPlayActivity activity = open(device).get();
        // A non-empty report shows the session is up before the disconnect is simulated.
        waitUntil(() -> !lastReport().isEmpty());
        // The error code is passed in as a number. The dialog shows it as text inside the
        // bad_network string, here "65539".
        activity.onDisconnected(65539, "onDisconnected");
        CommTextDialog dialog = shownDialog();
        assertEquals(String.format(activity.getString(R.string.bad_network), "65539"), dialog.contentText.getText().toString());
        dialog.dismiss();

        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        // With this code the screen swaps to standby. It inflates a layout into flStandbyMode
        // instead of showing a dialog.
        VideoPlayActivity.showErrorDialogFun(activity, 196614, "");
        waitUntil(() -> binding.flStandbyMode.getChildCount() > 0);
        View resume = binding.flStandbyMode.findViewById(R.id.btn_desterilize);
        assertNotNull(resume);
        // Cleared so that the next report can only come from the session started by resume.
        ShadowLog.clear();
        resume.performClick();
        waitUntil(() -> !lastReport().isEmpty());
        // A report carrying "delayTime" shows that streaming has resumed.
        assertTrue(lastReport(), lastReport().contains("\"delayTime\""));
    }

    @Test
    public void changeDeviceInTheSidebarEndsThisStreamAndGoesOnToTheOtherDevicesStream() throws Exception {
        // Gives the account a second device and returns its service id.
        String other = stub.grantDevice(UserManager.getInstance().getAccessToken(), "subscription");
        VideoPlayActivity activity = open(device).get();
        waitUntil(() -> !lastReport().isEmpty());
        com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialog side = sideMenu(activity);
        androidx.recyclerview.widget.RecyclerView actions = side.getDialog().findViewById(R.id.rv_h_list);
        waitUntil(() -> actions.getChildCount() > 0);
        row(actions, "Change device").findViewById(R.id.ll_item_horizontal).performClick();
        waitUntil(() -> side.getChildFragmentManager().findFragmentByTag("ChangeDeviceDialog") != null);
        androidx.recyclerview.widget.RecyclerView devices = side.getChildFragmentManager().findFragmentByTag("ChangeDeviceDialog").getView().findViewById(R.id.rv);
        // More than one row means both devices are listed.
        waitUntil(() -> devices.getChildCount() > 1);
        // Cleared so that the awaited report comes from the new device's stream.
        ShadowLog.clear();
        row(devices, "Cloud phone 2").findViewById(R.id.ll_item_choose_device).performClick();
        // The screen's current device must switch to the other id, and a new report must arrive.
        waitUntil(() -> other.equals(VideoPlayActivity.getCurrentDeviceItem(activity).getService_id()) && !lastReport().isEmpty());
        for (DeviceItem d : await(new DeviceViewModel().getDeviceList(1)).getData().getList()) {
            // Afterwards only the chosen device is streaming. The first one has gone back to idle.
            assertEquals(d.getService_id().equals(other) ? "flowing" : "idle", d.getDevice_status());
        }
    }

    @Test
    public void theBitRateTheListMarksAsDefaultIsTheOneTheScreenStreamsAndNames() throws Exception {
        VideoPlayActivity activity = open(device).get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        // The screen names the bit rate it picked from the account's list. The one the list marks
        // as default is named "720p".
        waitUntil(() -> "720p".contentEquals(binding.tvBitrateNameV.getText()));
        // The same default entry streams at 30 fps.
        assertEquals(30, VideoPlayActivity.getBitRate(activity).getFps());
    }

    @Test
    public void aResolutionPickedOnTheScreenIsSetOnTheDeviceSizesTheStreamAndStartsTheNextSession() throws Exception {
        ActivityController<VideoPlayActivity> screen = open(device);
        VideoPlayActivity activity = screen.get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        waitUntil(() -> !lastReport().isEmpty());
        // As the screen's resolution button opens it.
        ResolutionDialog dialog = ResolutionDialog.Companion.newInstance(device.getService_id(), true);
        dialog.show(activity.getSupportFragmentManager(), "ResolutionDialogV");
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = dialog.getDialog().findViewById(R.id.rv);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The RecyclerView has no size inside a Robolectric dialog. Measuring and laying it out
        // makes its view holders exist, and without this findViewHolderForAdapterPosition returns
        // null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The second row is the 1080-wide resolution.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> !dialog.isAdded());
        // The choice is saved per service id.
        assertEquals(1080, LocalDataSource.getInstance().getSelectResolution(device.getService_id()).getWidth());
        // The SDK view is sized to the phone's width whatever resolution is picked.
        assertEquals(DensityUtil.getPhoneSize(activity)[0], binding.sdkView.getLayoutParams().width);
        // The device is set to it, then the stream takes its size.
        String fullHd = "\"width\":1080,\"height\":1920";
        waitUntil(() -> lastReport().contains(fullHd));
        // The backend now marks the second resolution as selected.
        assertEquals(1, await(new DeviceViewModel().getResolutionList(device.getService_id())).getData().getList().get(1).is_select());
        // The next session starts with it (the list's default bit rate is 720x1280).
        screen.pause().stop().destroy();
        ShadowLog.clear();
        open(device);
        waitUntil(() -> !lastReport().isEmpty());
        // The report must already carry 1080 by 1920 on its first appearance.
        assertTrue(lastReport(), lastReport().contains(fullHd));
    }

    private static Rect drawn(View v) {
        int[] at = new int[2];
        // Coordinates within the window, so views in different parents can be compared for
        // overlap.
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void theProfessionalBarsRenewButtonStandsClearOfTheDelayAndOpensRenewal() throws Exception {
        // Puts the screen in professional mode. The finally block turns it off again so later
        // tests start without it.
        LocalDataSource.getInstance().setExitProfessional(true);
        try {
            VideoPlayActivity activity = open(device).get();
            ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
            waitUntil(() -> binding.clProfessionalV.isShown() && binding.tvDelayV.getText().length() > 0);
            // The two-page guide a signed-up user sees first is tapped away.
            tap(binding.guide);
            tap(binding.guide);
            // The renew button must not overlap the delay text or its status icon.
            assertFalse(Rect.intersects(drawn(binding.tvRenewV), drawn(binding.tvDelayV)));
            assertFalse(Rect.intersects(drawn(binding.tvRenewV), drawn(binding.ivDelayStatusV)));
            tap(binding.tvRenewV);
            // Tapping renew starts the renewal screen.
            assertEquals(RenewalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            LocalDataSource.getInstance().setExitProfessional(false);
        }
    }

    /** The play screen's side menu, opened as its edge button opens it. */
    private com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialog sideMenu(VideoPlayActivity activity) throws InterruptedException {
        // A sidebar action of an earlier test may have left its close-the-sidebar event pending: a screen takes it.
        LiveEvent.INSTANCE.getSidebarDismissEvent().observe(open(FragmentActivity.class, null), done -> { });
        // Opens the side menu as its edge button does. It is added asynchronously, hence the wait.
        VideoPlayActivity.openVDialog(activity);
        waitUntil(() -> VideoPlayActivity.getLeftFragmentDialog(activity) != null && VideoPlayActivity.getLeftFragmentDialog(activity).isAdded());
        return VideoPlayActivity.getLeftFragmentDialog(activity);
    }

    @Test
    public void theSidebarsHomeKeySendsHomeToTheCloudPhone() throws Exception {
        VideoPlayActivity activity = open(device).get();
        waitUntil(() -> !lastReport().isEmpty());
        com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialog side = sideMenu(activity);
        // The sidebar's home key sends key code 172 to the engine, and the sidebar then closes
        // itself.
        tap(side.getDialog().findViewById(R.id.btn_phone_home));
        waitUntil(() -> lastReport().contains("\"lastKeyCode\":172"));
        waitUntil(() -> !side.isAdded());
    }

    @Test
    public void anExpiryNoticeForThisDeviceCountsDownAndLeadsToRenewal() throws Exception {
        VideoPlayActivity activity = open(device).get();
        ActivityVideoPlayBinding binding = VideoPlayActivity.getViewBinding(activity);
        waitUntil(() -> !lastReport().isEmpty());
        // The push message handler (MQTTHelper) hands an expiry notice on as this event.
        WsBean notice = GsonTools.fromJson2("{\"service_id\":\"" + device.getService_id() + "\",\"expire_notice\":10}", WsBean.class);
        LiveEvent.INSTANCE.getWsMessageEvent().postValue(notice);
        waitUntil(() -> binding.flDialogTime.getVisibility() == View.VISIBLE);
        // The countdown text is dialog_time_str1 formatted with 10.
        assertEquals(String.format(activity.getString(R.string.dialog_time_str1), 10), binding.tvDialogContent.getText().toString());
        // Recharge both hides the countdown panel and opens renewal.
        binding.btnGoRecharge.performClick();
        assertEquals(View.GONE, binding.flDialogTime.getVisibility());
        assertEquals(RenewalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sidebarDialogsSendTextAndSetStandby() throws Exception {
        // Any FragmentActivity can host these dialogs. Only its fragment manager is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendTextDialog send = SendTextDialog.Companion.newInstance(device.getService_id());
        send.show(host.getSupportFragmentManager(), "SendTextDialog");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog window = send.getDialog();
        // Sending with an empty field is refused with the please_input_data tip.
        window.findViewById(R.id.btn_send).performClick();
        // Gives the tip 100 ms of looper time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(host.getString(R.string.please_input_data), TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString());
        ((TextView) window.findViewById(R.id.et_text)).setText("copy me");
        window.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> !send.isAdded());
        // The sent text is placed at the head of the paste history.
        assertEquals("copy me", PasteHistoryUtil.getHistory().get(0));

        HangUpDialog hangUp = HangUpDialog.Companion.createWithDeviceItem(device);
        hangUp.show(host.getSupportFragmentManager(), "HangUpDialog");
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = hangUp.getDialog().findViewById(R.id.rv);
        // Seven standby choices are offered.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The last row turns standby off.
        rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_item_hang_time).performClick();
        waitUntil(() -> !hangUp.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tip confirms that the backend accepted the setting.
        assertEquals(host.getString(R.string.setting_success), TipsToast.INSTANCE.getBinding().tipToastTxt.getText().toString());
    }

    @Test
    public void aCustomStandbyTimeLongerThanTheTimeLeftIsNotSet() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.quasalor.ugphone.ui.widget.dialog.custom.CustomizeHangTimeDialog custom =
                com.quasalor.ugphone.ui.widget.dialog.custom.CustomizeHangTimeDialog.Companion.newInstance(device);
        custom.show(host.getSupportFragmentManager(), "CustomizeHangTimeDialog");
        // Waits until the dialog shows the time left, the upper limit of what the picker offers.
        waitUntil(() -> custom.getDialog() != null && custom.getDialog().findViewById(R.id.tv_surplus_time).getVisibility() == View.VISIBLE
                && !((TextView) custom.getDialog().findViewById(R.id.tv_surplus_time)).getText().toString().isEmpty());
        // The picker offers the time left when the dialog opened; the device's time runs out before the user confirms.
        stub.expire(device.getService_id());
        custom.getDialog().findViewById(R.id.btn_sure).performClick();
        // lastTip, from the base test, is the latest tip text. The dialog warns with
        // available_time instead of setting standby.
        waitUntil(() -> host.getString(R.string.available_time).equals(lastTip()));
        // No standby request follows: the dialog stays open with the warning.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(host.getString(R.string.available_time), lastTip());
        // The dialog stays open, so the user can pick a shorter time.
        assertTrue(custom.isAdded());
    }

    @Test
    public void theBitRateSavedForTheDeviceWinsOverTheListsDefault() {
        // Three entries, where only "b" has 1 as its last argument. With nothing saved, "b" is the
        // entry selectBitRate returns.
        List<BitRateItem> list = Arrays.asList(new BitRateItem("a", "A", 720, 1280, 1024, 30, 0, 0),
                new BitRateItem("b", "B", 1080, 1920, 2048, 30, 0, 1), new BitRateItem("c", "C", 1080, 1920, 4096, 60, 0, 0));
        // The presenter reads the list from UserManager, not from the local list variable.
        UserManager.getInstance().setBitRate(GsonTools.toJson2(list));
        VideoPlayPresenter presenter = new VideoPlayPresenter();
        BitRateItem current = new BitRateItem(null, null, 320, 470, 2048, 60, 1, 0);
        // No id is saved for S9, so the list's marked entry "b" wins over the current item.
        assertEquals("b", presenter.selectBitRate(current, "S9").getId());
        assertEquals("B", presenter.getBitRateName(list, "S9"));
        // An id saved for S9 now takes precedence over the marked default.
        FlowConfigUtils.INSTANCE.saveSelectedId("S9", "c");
        assertEquals("c", presenter.selectBitRate(current, "S9").getId());
        assertEquals("C", presenter.getBitRateName(list, "S9"));
        // The saved id belongs to S9 only, so S8 still gets "b".
        assertEquals("b", presenter.selectBitRate(current, "S8").getId());
        UserManager.getInstance().setBitRate("");
        // With an empty saved list there is nothing to choose from, and the current item comes
        // back unchanged.
        assertEquals(current, presenter.selectBitRate(current, "S9"));
    }
}
