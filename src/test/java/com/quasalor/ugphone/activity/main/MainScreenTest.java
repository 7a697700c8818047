/*
 * Robolectric tests drive the main screen and the screens reached from it (device tab, device card
 * menu, groups, notices, VPN routes, device replacement, cashier) and check both the views and the
 * data read back through the app's own view models or the `stub` field. Each test starts from the
 * visitor session saved in the @Before method, builds the account, devices, groups or notices it
 * needs through `stub` or the view models, and only then opens activities. The private helpers
 * find a dialog fragment once its view exists (shown), open the device tab until its card menu
 * button shows (deviceTab), reach the group setting sheet (groupWork, sheetRow) and fetch devices
 * from page 1 of the device list (paidDevice, listed). Taps repeated within a second are ignored,
 * so tests clear FastClickUtil.lastClickTime or sleep 1100 ms before tapping again.
 */
package com.quasalor.ugphone.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.group.GroupManagerActivity;
import com.quasalor.ugphone.activity.notice.NoticeListActivity;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.activity.selectdevice.SelectDeviceActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.activity.share.device.ShareDeviceActivity;
import com.quasalor.ugphone.activity.updatedevice.ChangeResultActivty;
import com.quasalor.ugphone.activity.updatedevice.OneClickChangeDeviceDialog;
import com.quasalor.ugphone.activity.updatedevice.UpdateDeviceActivity;
import com.quasalor.ugphone.activity.vpn.VpnSetActivity;
import com.quasalor.ugphone.activity.vpn.route.VpnRouteActivity;
import com.quasalor.ugphone.api.response.DeviceGroupItem;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.ModelList2Res;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.RedeemCodeViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.provider.DBHelper;
import com.quasalor.ugphone.ui.device.fragment.DeviceFragment;
import com.quasalor.ugphone.ui.device.fragment.ModelDialog;
import com.quasalor.ugphone.ui.device.view.DeviceGroupFrameLayout;
import com.quasalor.ugphone.ui.me.fragment.MeFragment;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CommEdtTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.LanguageFragment;
import com.quasalor.ugphone.ui.widget.dialog.adapter.VipTabAdapter;
import com.quasalor.ugphone.ui.widget.dialog.functionmenu.FunctionMenuDialog;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.MainBackObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The main screen and the checks of the device screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StandInTest {
    /** A visitor session, saved as the splash screen saves it. */
    @Before
    public void visitorSession() throws InterruptedException {
        FastClickUtil.lastClickTime = 0; // no tap of an earlier test counts as a double tap
        // @Before runs ahead of each test, so tests that call signUp or accountWithADevice do so
        // on top of this saved session.
        saveVisitorSession();
    }

    /**
     * Rescans the device tab's child fragments on every check and keeps the last match in
     * getFragments() order. It returns only once that fragment has a view, so callers can call
     * getView().findViewById without a null check.
     */
    private static <F extends Fragment> F shown(DeviceFragment tab, Class<F> type) throws InterruptedException {
        // A holder is needed because the lambda passed to waitUntil can only capture effectively
        // final locals.
        AtomicReference<F> box = new AtomicReference<>();
        waitUntil(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) box.set(type.cast(f));
            // A fragment that has been added but not yet created still returns null from
            // getView(), so a non-null instance alone is not enough.
            return box.get() != null && box.get().getView() != null;
        });
        return box.get();
    }

    private MainActivity deviceTab() throws InterruptedException {
        // No intent extras: the main screen opens on its default tab, which the first test shows
        // to be the device tab.
        MainActivity main = open(MainActivity.class, null);
        // tv_more is the card button that opens FunctionMenuDialog in the tests below, so its
        // being shown means the device card is laid out.
        waitUntil(() -> main.findViewById(R.id.tv_more).isShown());
        return main;
    }

    @Test
    public void mainScreenOpensOnTheDeviceTabWithItsFourTabs() {
        MainActivity main = open(MainActivity.class, null);
        // Runs the main-thread work already queued, such as the tab fragment commit, before the
        // fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.main_rg);
        assertEquals(4, tabs.getChildCount());
        // Tab fragments are looked up by tag: "0" holds the DeviceFragment here, and "3" holds the
        // MeFragment in meTabShowsTheNoticeDotAndOpensNoticesAndSettings.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("0"));
        assertEquals(DeviceFragment.class, main.getSupportFragmentManager().findFragmentByTag("0").getClass());
    }

    @Test
    public void firstBackPressOnlyWarnsAndTheSecondLeaves() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.onBackPressed();
        // The first back press only shows the click_next_exit tip, and the activity must keep
        // running.
        assertEquals(main.getString(R.string.click_next_exit), lastTip());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Polled rather than asserted at once, so a finish that is posted to the main thread is
        // still seen.
        waitUntil(main::isFinishing);
        MainBackObject.instance.setInBackground(false); // the process would end here; later tests go on
    }

    @Test
    public void renewalOffersToCancelTheOrdersLeftUnpaid() throws Exception {
        DeviceItem device = accountWithADevice();
        // An order placed through postTestPay and left unpaid is what should make
        // tv_unfinished_orders appear; the test checks only that the view becomes shown.
        await(new BayViewModel().postTestPay("A1", "web", null));
        RenewalActivity renewal = open(RenewalActivity.class, new Intent().putExtra("device", device));
        waitUntil(() -> renewal.findViewById(R.id.tv_unfinished_orders).isShown());
    }

    @Test
    public void shareWithoutAUserIdShowsTheAppsMessage() {
        // Only the service id and alias are set, which is enough for the screen to open. No share
        // id is typed before btn_share_now is clicked, so the screen must reject the share with
        // share_id_empty.
        DeviceItem device = GsonTools.fromJson2("{\"service_id\":\"S1\",\"alias_name\":\"Phone\"}", DeviceItem.class);
        Intent intent = new Intent().putExtra("deviceItem", device);
        ShareDeviceActivity share = open(ShareDeviceActivity.class, intent);
        share.findViewById(R.id.btn_share_now).performClick();
        assertEquals(share.getString(R.string.share_id_empty), lastTip());
    }

    @Test
    public void groupWithoutANameShowsTheAppsMessage() {
        SelectDeviceActivity select = open(SelectDeviceActivity.class, null);
        // A name of two spaces must count as empty, so it gives group_name_empty rather than an
        // attempt to create the group.
        select.createGroup(new String[]{"S1"}, "  ");
        assertEquals(select.getString(R.string.group_name_empty), lastTip());
        // Nothing was ticked in the list, so confirming gives no_device_selected.
        select.findViewById(R.id.btn_select_device_sure).performClick();
        assertEquals(select.getString(R.string.no_device_selected), lastTip());
    }

    /**
     * Builds a bar entry from the shown name and a type label ("all", "group", "add" or
     * "manager"), with the remaining fields empty or zero.
     */
    private static DeviceGroupItem option(String name, String label) {
        return new DeviceGroupItem(name, label, "", new DeviceGroupItem.ParamDTO("", 0), null);
    }

    @Test
    public void groupRenameWhileAllIsSelectedKeepsAllDevicesShown() {
        DeviceGroupFrameLayout bar = new DeviceGroupFrameLayout(open(FragmentActivity.class, null));
        List<DeviceGroupItem> options = new ArrayList<>(Arrays.asList(option("All", "all"), option("Work", "group"),
                option("New group", "add"), option("Manage groups", "manager")));
        // The first call selects position 0, "All". The second passes false and position 1, the
        // "Work" entry, and after it the bar must still report that all devices are shown.
        bar.showGroupList(options, null, true, 0);
        bar.showGroupList(options, null, false, 1);
        assertTrue(bar.getIsShowAllDevice());
    }

    @Test
    public void buyTabModelTabShowsTheSelectedModelsLogoBesideItsName() {
        FragmentActivity host = open(FragmentActivity.class, null);
        // The list is built in code with a horizontal layout manager and made the content view, so
        // its rows are laid out once the looper idles.
        RecyclerView tabs = new RecyclerView(host);
        tabs.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        host.setContentView(tabs);
        VipTabAdapter adapter = new VipTabAdapter();
        tabs.setAdapter(adapter);
        // Selection is set before the data arrives. The model's config_id "C1", nested under
        // android_version, matches it, so the tab is drawn in its selected state.
        adapter.setSelected("C1");
        adapter.setNewData(new ArrayList<>(Arrays.asList(GsonTools.fromJson2(
                "{\"config_name\":\"Standard\",\"icon\":\"svip\",\"android_version\":[{\"config_id\":\"C1\"}]}", ModelList2Res.class))));
        shadowOf(Looper.getMainLooper()).idle();
        View tab = tabs.getChildAt(0);
        // The name's parent must be the row container ll_item_vip_rv, the same row the logo is
        // checked in below.
        assertSame(tab.findViewById(R.id.ll_item_vip_rv), tab.findViewById(R.id.tv_vip_name).getParent());
        assertEquals("Standard", ((TextView) tab.findViewById(R.id.tv_vip_name)).getText().toString());
        assertTrue(tab.findViewById(R.id.iv_vip_logo).isShown());
    }

    @Test
    public void deviceCardMenuRenamesResetsRestartsAndOpensRenewalAndLanguage() throws Exception {
        DeviceItem device = accountWithADevice();
        // Preview mode makes the device tab show a single device card with tv_more. The false
        // value at the group test switches it to the rv_group grid instead.
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = deviceTab();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // The two-hour trial counts down on its card from the time left (ttl, in milliseconds).
        waitUntil(() -> "01".contentEquals(((TextView) main.findViewById(R.id.stv_hour_desc)).getText()));

        // The toast text is cleared so that the "Success" wait below cannot be satisfied by a tip
        // left over from earlier.
        TipsToast.INSTANCE.getBinding().tipToastTxt.setText("");
        main.findViewById(R.id.tv_more).performClick();
        FunctionMenuDialog menu = shown(tab, FunctionMenuDialog.class);
        menu.getView().findViewById(R.id.iv_rename).performClick();
        // Idling lets the rename dialog show, so getLatestDialog returns it and not an older
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_comm_text_content)).setText("Work phone");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        waitUntil(() -> "Success".equals(lastTip()));
        // The new alias is read back from page 1 of the device list, so the rename must have
        // reached the server and not only the card.
        assertEquals("Work phone", await(new DeviceViewModel().getDeviceList(1)).getData().getList().get(0).getAlias_name());

        Thread.sleep(1100); // the menu ignores a second tap within a second
        main.findViewById(R.id.tv_more).performClick();
        menu = shown(tab, FunctionMenuDialog.class);
        RecyclerView rows = menu.getView().findViewById(R.id.rv_function_menu);
        // The menu fills its rows after it opens, so the row lookups wait for at least one child.
        waitUntil(() -> rows.getChildCount() > 0);
        // row picks an entry by its visible text, so the test does not depend on the order of the
        // menu's entries.
        row(rows, main.getString(R.string.language)).findViewById(R.id.ll_function_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The language picker is added to the menu's own child fragment manager under the tag
        // "LanguageFragment", not to the device tab's.
        assertTrue(menu.getChildFragmentManager().findFragmentByTag("LanguageFragment") instanceof LanguageFragment);

        row(rows, main.getString(R.string.factory_data_reset)).findViewById(R.id.ll_function_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reset asks for confirmation first, and only the yes button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        waitUntil(() -> "Factory reset successful".equals(lastTip()));

        // The recharge button on the card starts the renewal screen for the card's device.
        main.findViewById(R.id.tv_recharge).performClick();
        Intent renewal = shadowOf(main).getNextStartedActivity();
        assertEquals(RenewalActivity.class.getName(), renewal.getComponent().getClassName());
        // The renewal intent carries the device as a Parcelable under "device", whereas the share
        // intent below uses "deviceItem".
        assertEquals(device.getService_id(), ((DeviceItem) renewal.getParcelableExtra("device")).getService_id());
    }

    @Test
    public void subscriptionDevicesCardMenuOffersTheSwitchedOnVpnRestartsItAndSharesIt() throws Exception {
        signUp();
        // grantDevice returns the new device's service id, which is compared with the share
        // intent's device at the end.
        String id = stub.grantDevice(UserManager.getInstance().getAccessToken(), "subscription");
        stub.proxySwitch(true);
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = deviceTab();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        main.findViewById(R.id.tv_more).performClick();
        RecyclerView rows = shown(tab, FunctionMenuDialog.class).getView().findViewById(R.id.rv_function_menu);
        waitUntil(() -> rows.getChildCount() > 0);
        // The menu asks for the switch and the device at once; coming back to the screen asks for the device again.
        screens.get(screens.size() - 1).pause().resume();
        // With the switch on, the VPN entry is expected as the first row of the menu.
        waitUntil(() -> hasText(rows.getChildAt(0), main.getString(R.string.vpn)));
        rows.getChildAt(0).findViewById(R.id.ll_function_menu).performClick();
        // getNextStartedActivity also removes the intent it returns, so each started screen can be
        // checked only once.
        assertEquals(VpnSetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        row(rows, main.getString(R.string.resume)).findViewById(R.id.ll_function_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        // Reboot is confirmed through the same yes button, and success shows as the "Reboot
        // successful" tip.
        waitUntil(() -> "Reboot successful".equals(lastTip()));

        // The old menu must be gone before reopening; otherwise shown could return the closing
        // instance, whose rows are stale.
        waitUntil(() -> tab.getChildFragmentManager().findFragmentByTag("FunctionMenuDialog") == null);
        Thread.sleep(1100); // the menu ignores a second tap within a second
        main.findViewById(R.id.tv_more).performClick();
        RecyclerView again = shown(tab, FunctionMenuDialog.class).getView().findViewById(R.id.rv_function_menu);
        waitUntil(() -> again.getChildCount() > 0);
        row(again, main.getString(R.string.share_device)).findViewById(R.id.ll_function_menu).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareDeviceActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(id, ((DeviceItem) share.getParcelableExtra("deviceItem")).getService_id());
    }

    @Test
    public void groupPickedOnTheDeviceTabListsOnlyItsDevices() throws Exception {
        DeviceItem device = accountWithADevice();
        // A second device is added so the grid has one device inside the "Work" group and one
        // outside it.
        stub.grantDevice(UserManager.getInstance().getAccessToken(), "subscription");
        SelectDeviceActivity select = open(SelectDeviceActivity.class, null);
        select.createGroup(new String[]{device.getService_id()}, "Work");
        waitUntil(() -> select.getString(R.string.create_group_success).equals(lastTip()));
        // false switches the device tab to the rv_group grid that is checked below.
        UserManager.getInstance().setPreviewModel(false);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.rv_group);
        // Both aliases must show before filtering; "Cloud phone 2" is the name the second granted
        // device is listed under.
        waitUntil(() -> grid.isShown() && hasText(grid, device.getAlias_name()) && hasText(grid, "Cloud phone 2"));

        ((android.view.ViewGroup) main.findViewById(R.id.btn_device_group)).getChildAt(0).performClick();
        AtomicReference<RecyclerView> groups = new AtomicReference<>();
        waitUntil(() -> {
            // The popup is read through the application shadow on each check, because it may not
            // exist yet on the first checks.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) groups.set(popup.getContentView().findViewById(R.id.rv_device_group));
            // More than one row means at least "All" and "Work" are listed.
            return groups.get() != null && groups.get().getChildCount() > 1;
        });
        row(groups.get(), "Work").findViewById(R.id.btn_item).performClick();
        // After "Work" is picked, the grid keeps the first device and drops the one outside the
        // group.
        waitUntil(() -> hasText(grid, device.getAlias_name()) && !hasText(grid, "Cloud phone 2"));
    }

    @Test
    public void modeDialogSwitchesTheDeviceTabBetweenPreviewAndGroupGrid() throws Exception {
        DeviceItem device = accountWithADevice();
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = deviceTab();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("0");

        main.findViewById(R.id.btn_preview_mode).performClick();
        ModelDialog dialog = shown(tab, ModelDialog.class);
        // Choosing grid mode swaps the preview card for the rv_group grid and hides speed_rv.
        tap(dialog.getView().findViewById(R.id.ll_grid_mode));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.rv_group);
        waitUntil(() -> grid.isShown() && grid.getChildCount() > 0 && hasText(grid.getChildAt(0), device.getAlias_name()));
        assertEquals(View.GONE, main.findViewById(R.id.speed_rv).getVisibility());

        // The dialog opens again on the mode last chosen.
        waitUntil(() -> tab.getChildFragmentManager().findFragmentByTag("ModelDialog") == null);
        Thread.sleep(1100); // the button ignores a second tap within a second
        main.findViewById(R.id.btn_preview_mode).performClick();
        dialog = shown(tab, ModelDialog.class);
        // The reopened dialog must show grid mode ticked, which proves the choice was stored.
        assertTrue(((CheckBox) dialog.getView().findViewById(R.id.cb_grid_mode)).isChecked());
    }

    @Test
    public void meTabShowsTheNoticeDotAndOpensNoticesAndSettings() throws Exception {
        accountWithADevice();
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.me_rb).performClick();
        // The tab is built after the click, and the red dot shows only once the notices load, so
        // both are awaited together.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("3") instanceof MeFragment
                && main.findViewById(R.id.tv_red_dot) != null && main.findViewById(R.id.tv_red_dot).isShown());

        main.findViewById(R.id.iv_notice).performClick();
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeListActivity.class.getName(), notices.getComponent().getClassName());
        NoticeListActivity list = open(NoticeListActivity.class, notices);
        RecyclerView rows = list.findViewById(R.id.rv_notice_list);
        waitUntil(() -> rows.getChildCount() > 0);
        // The welcome notice is unread, so its row carries its own red dot.
        assertTrue(row(rows, "Welcome").findViewById(R.id.tv_red_dot).isShown());
        // The pages end: the one notice is listed once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, rows.getAdapter().getItemCount());

        RecyclerView entries = main.findViewById(R.id.rv);
        // The look_more entry on the me tab opens the settings screen.
        row(entries, main.getString(R.string.look_more)).findViewById(R.id.ll_item_me).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = open(SettingActivity.class, settings);
        assertTrue(setting.findViewById(R.id.btn_logout).isShown());
        setting.findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        // Logging out is confirmed through the yes button and then clears the session's access
        // token.
        waitUntil(() -> "".equals(UserManager.getInstance().getAccessToken()));
    }

    @Test
    public void noticeListScrolledToItsEndListsEachNoticeOnce() throws Exception {
        signUp();
        // 34 notices sent plus the account's welcome notice make the 35 counted below.
        for (int i = 1; i <= 34; i++) stub.sendNotice(UserManager.getInstance().getAccessToken(), "Notice " + i);
        MainActivity main = meTab();
        main.findViewById(R.id.iv_notice).performClick();
        NoticeListActivity list = started(main, NoticeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_notice_list);
        waitUntil(() -> rows.getChildCount() > 0);
        // Scrolled to the end page by page; newest first, the welcome notice is the last of the 35.
        waitUntil(() -> {
            // Each check scrolls to the last row loaded so far, which should make the list load
            // its next page. The loop stops once the oldest notice, "Welcome", is on screen.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return hasText(rows, "Welcome");
        });
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Exactly 35 rows means every page was added once and none twice.
        assertEquals(35, rows.getAdapter().getItemCount());
    }

    @Test
    public void aGameInstalledAfterTheMainScreenWasRecreatedIsReportedAndItsRecordDropped() throws Exception {
        open(MainActivity.class, null);
        // The activity is recreated before the broadcast, so the receiver that has to react is the
        // one set up by the new instance.
        screens.get(screens.size() - 1).recreate();
        Application app = RuntimeEnvironment.getApplication();
        // The ad's game as its download records it.
        ContentValues ad = new ContentValues();
        ad.put("ad_request_id", "req-25");
        ad.put("package_name", "com.game.twentyfive");
        ad.put("page_id", "3");
        ad.put("game_id", "25");
        ad.put("download_id", 31L);
        ad.put("package_name_channel", "0");
        // The download record is stored the way the app stores it, keyed by the package name the
        // broadcast names.
        DBHelper.getInstance(app).insertAdUser(ad);
        // The package: URI carries the same package name as the stored record, which is what links
        // the install to the ad.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.game.twentyfive")));
        // The awaited event must carry the record's ad_request_id and record_type 7.
        waitUntil(() -> stub.events().stream().anyMatch(e -> e.startsWith("openapi/activity/adRecord ")
                && e.contains("\"req-25\"") && e.contains("\"record_type\":7")));
        // After reporting, the record for that package must be deleted.
        waitUntil(() -> DBHelper.getInstance(app).getAdUsersByPackage("com.game.twentyfive").isEmpty());
    }

    @Test
    public void aPublishedPosterPopsUpWithItsPictureAndOnceClosedTheNoticeBarShowsThePublishedNotice() throws Exception {
        // Two notices are published with ids 1 and 2. The poster shown is tagged with id 1, and
        // the bar later shows the one with id 2.
        stub.publishNotice(1, "Sale", "Half price today", null);
        stub.publishNotice(2, "Maintenance", "Tonight from 2:00", null);
        MainActivity main = open(MainActivity.class, null);
        Fragment poster = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PosterDialogFragment1"));
        // The poster counts as shown only when iv_invite has its picture, not as soon as the
        // fragment exists.
        waitUntil(() -> poster.getView() != null && showsPicture(poster.getView().findViewById(R.id.iv_invite)));
        tap(poster.getView().findViewById(R.id.iv_close));
        // The notice bar fills in only after the poster is closed.
        waitUntil(() -> "Maintenance".contentEquals(((TextView) main.findViewById(R.id.tv_new_notice_title)).getText()));
        assertTrue(main.findViewById(R.id.tv_new_notice_content).isShown());
    }

    @Test
    public void groupMadeOfTheDevicesTappedIsListedInGroupManager() throws Exception {
        DeviceItem device = accountWithADevice();
        SelectDeviceActivity select = open(SelectDeviceActivity.class, null);
        RecyclerView cells = select.findViewById(R.id.rv_select_device);
        waitUntil(() -> cells.getChildCount() > 0);
        // Tapping the device's cell selects it; without a selection, confirming gives
        // no_device_selected instead of the name dialog.
        tap(row(cells, device.getAlias_name()).findViewById(R.id.fl_item_select_device));
        tap(select.findViewById(R.id.btn_select_device_sure));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommEdtTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_comm_text_content)).setText(" Work ");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes));
        waitUntil(() -> select.getString(R.string.create_group_success).equals(lastTip()));
        GroupManagerActivity groups = open(GroupManagerActivity.class, null);
        RecyclerView rows = groups.findViewById(R.id.rv_group_manager);
        waitUntil(() -> rows.getChildCount() > 0);
        // The result is not used; the test relies on row finding the "Work(1)" entry.
        row(rows, "Work(1)");
    }

    /** The group manager once it lists the account's one group "Work", made of this device. */
    private GroupManagerActivity groupWork(DeviceItem device) throws InterruptedException {
        SelectDeviceActivity select = open(SelectDeviceActivity.class, null);
        select.createGroup(new String[]{device.getService_id()}, "Work");
        waitUntil(() -> select.getString(R.string.create_group_success).equals(lastTip()));
        GroupManagerActivity groups = open(GroupManagerActivity.class, null);
        RecyclerView rows = groups.findViewById(R.id.rv_group_manager);
        waitUntil(() -> rows.getChildCount() > 0);
        // The edit button of the group's row opens the setting sheet, tagged "GroupSettingDialog",
        // that sheetRow reads.
        tap(row(rows, "Work(1)").findViewById(R.id.btn_edt));
        waitUntil(() -> groups.getSupportFragmentManager().findFragmentByTag("GroupSettingDialog") != null);
        return groups;
    }

    /**
     * This assumes groupWork has already opened the sheet; otherwise findFragmentByTag returns
     * null and the cast-and-getView chain fails.
     */
    private static View sheetRow(GroupManagerActivity groups, int id) {
        return ((androidx.fragment.app.DialogFragment) groups.getSupportFragmentManager()
                .findFragmentByTag("GroupSettingDialog")).getView().findViewById(id);
    }

    @Test
    public void groupRenamedFromItsSettingSheet() throws Exception {
        GroupManagerActivity groups = groupWork(accountWithADevice());
        tap(sheetRow(groups, R.id.ll_rename));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_comm_text_content) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_comm_text_content)).setText("Home");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        RecyclerView rows = groups.findViewById(R.id.rv_group_manager);
        // The renamed group keeps its one device, so it lists as "Home(1)".
        waitUntil(() -> hasText(rows, "Home(1)"));
    }

    @Test
    public void groupEditedFromItsSettingSheetTakesTheDevicePickedOnTheEditScreen() throws Exception {
        DeviceItem device = accountWithADevice();
        stub.grantDevice(UserManager.getInstance().getAccessToken(), "subscription");
        GroupManagerActivity groups = groupWork(device);
        tap(sheetRow(groups, R.id.ll_edit));
        SelectDeviceActivity edit = started(groups, SelectDeviceActivity.class);
        RecyclerView devices = edit.findViewById(R.id.rv_select_device);
        // More than one cell means both the grouped device and "Cloud phone 2" are offered.
        waitUntil(() -> devices.getChildCount() > 1);
        row(devices, "Cloud phone 2").findViewById(R.id.fl_item_select_device).performClick();
        edit.findViewById(R.id.btn_select_device_sure).performClick();
        waitUntil(edit::isFinishing);
        // A fresh manager is opened so the list is read again after the edit screen finishes; two
        // devices give "Work(2)".
        GroupManagerActivity again = open(GroupManagerActivity.class, null);
        RecyclerView rows = again.findViewById(R.id.rv_group_manager);
        waitUntil(() -> hasText(rows, "Work(2)"));
    }

    @Test
    public void groupDeletedFromItsSettingSheet() throws Exception {
        GroupManagerActivity groups = groupWork(accountWithADevice());
        tap(sheetRow(groups, R.id.ll_delete));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        // Deleting the only group leaves the empty-state view tv_null_group shown.
        waitUntil(() -> groups.findViewById(R.id.tv_null_group).isShown());
    }

    @Test
    public void vpnSwitchTurnsTheProxyOnThroughTheChosenRoute() throws Exception {
        DeviceItem device = accountWithADevice();
        Intent intent = new Intent().putExtra("deviceItem", device);
        VpnSetActivity vpn = open(VpnSetActivity.class, intent);
        // The switch must read vpn_off before the click, so the click turns the proxy on and does
        // not turn it off.
        waitUntil(() -> vpn.getString(R.string.vpn_off).contentEquals(((TextView) vpn.findViewById(R.id.tv_btn_open_or_close)).getText()));
        // Turning the VPN on does not switch it at once; it starts the route list to choose
        // through.
        vpn.findViewById(R.id.btn_open_or_close).performClick();
        Intent routes = shadowOf(vpn).getNextStartedActivity();
        assertEquals(VpnRouteActivity.class.getName(), routes.getComponent().getClassName());

        VpnRouteActivity route = open(VpnRouteActivity.class, routes);
        RecyclerView nodes = route.findViewById(R.id.rv_node);
        waitUntil(() -> nodes.getChildCount() > 0);
        // A touch on the row's check box chooses the route as the row does.
        tap(nodes.getChildAt(0).findViewById(R.id.cb_vpn));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        // Confirming the route closes the route screen.
        waitUntil(route::isFinishing);

        // The same intent reopens the VPN screen, which must now read vpn_on for this device.
        VpnSetActivity after = open(VpnSetActivity.class, intent);
        waitUntil(() -> after.getString(R.string.vpn_on).contentEquals(((TextView) after.findViewById(R.id.tv_btn_open_or_close)).getText()));
        // The route row names the route and opens the list to pick another.
        assertFalse(((TextView) after.findViewById(R.id.tv_route_name)).getText().toString().isEmpty());
        tap(after.findViewById(R.id.btn_more_route));
        assertEquals(VpnRouteActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
    }

    /** A paid device of the account (redeemed with a new-device code), as the device list shows it. */
    private static DeviceItem paidDevice() throws InterruptedException {
        stub.issueRedeemCode("NEW1", "new_device");
        // The exchange returns only a service id. listed re-reads the device so that its alias,
        // device id and room come from the device list.
        return listed(await(new RedeemCodeViewModel().postExchange("new_device:NEW1", "E", null)).getData().getService_id());
    }

    /**
     * Searches page 1 of the device list only, and fails the test with an AssertionError if the id
     * is not there.
     */
    private static DeviceItem listed(String serviceId) throws InterruptedException {
        for (DeviceItem d : await(new DeviceViewModel().getDeviceList(1)).getData().getList()) {
            if (d.getService_id().equals(serviceId)) return d;
        }
        throw new AssertionError("no device " + serviceId);
    }

    @Test
    public void replaceDeviceMovesThePickedDeviceToTheChosenRoomOnANewMachine() throws Exception {
        accountWithADevice();
        // With the device from accountWithADevice, the account now holds three devices: the menu
        // is opened for first, while device is the one replaced.
        DeviceItem first = paidDevice();
        DeviceItem device = paidDevice();
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = deviceTab();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        FunctionMenuDialog.getInstanceShow(tab.getChildFragmentManager(), first, 0);
        RecyclerView rows = shown(tab, FunctionMenuDialog.class).getView().findViewById(R.id.rv_function_menu);
        waitUntil(() -> rows.getChildCount() > 0);
        row(rows, main.getString(R.string.update_device)).findViewById(R.id.ll_function_menu).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        // getAndSet returns the old value, so the check that stores the intent still yields false;
        // the next check sees it through get(). Storing it matters because getNextStartedActivity
        // hands out each intent once.
        waitUntil(() -> started.get() != null || started.getAndSet(shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(UpdateDeviceActivity.class.getName(), started.get().getComponent().getClassName());

        UpdateDeviceActivity update = open(UpdateDeviceActivity.class, started.get());
        RecyclerView rooms = update.findViewById(R.id.rv_room_list);
        waitUntil(() -> rooms.getChildCount() > 0);
        // The device to replace is picked from the account's devices.
        FastClickUtil.lastClickTime = 0;
        update.findViewById(R.id.ll_select_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView owned = ShadowDialog.getLatestDialog().findViewById(R.id.rv_owned_device_list);
        // More than one owned device must be listed before one is picked by alias.
        waitUntil(() -> owned.getChildCount() > 1);
        // The picker changes the target from first, for which the menu was opened, to device.
        row(owned, device.getAlias_name()).findViewById(R.id.ll_owned_layout).performClick();
        waitUntil(() -> device.getAlias_name().contentEquals(((TextView) update.findViewById(R.id.tv_device_name)).getText()));
        waitUntil(() -> rooms.getChildCount() > 0);
        // Picking the "Tokyo" room must show it at once as the area after replacement.
        row(rooms, "Tokyo").findViewById(R.id.tv_service_name).performClick();
        assertEquals("Tokyo", ((TextView) update.findViewById(R.id.tv_after_area)).getText().toString());
        update.findViewById(R.id.btn_change_device).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        started.set(null);
        // The wait is reset and repeated with the replacement screen's shadow, since the result
        // screen is started from there.
        waitUntil(() -> started.get() != null || started.getAndSet(shadowOf(update).getNextStartedActivity()) != null);
        assertEquals(ChangeResultActivty.class.getName(), started.get().getComponent().getClassName());
        ChangeResultActivty result = open(ChangeResultActivty.class, started.get());
        assertEquals("Replaced", ((TextView) result.findViewById(R.id.tv_result_title)).getText().toString());

        DeviceItem replaced = listed(device.getService_id());
        assertEquals("Tokyo", replaced.getNetwork_name());
        // A replaced device keeps its service id but gets a new device id, here together with the
        // new room.
        assertTrue(!device.getDevice_id().equals(replaced.getDevice_id()));
        // The device the menu was opened for keeps its room, so only the picked device was moved.
        assertEquals(first.getNetwork_name(), listed(first.getService_id()).getNetwork_name());
    }

    @Test
    public void aPricedReplacementOpensTheCashierAndPaidFromTheWalletReplacesTheDevice() throws Exception {
        accountWithADevice();
        DeviceItem device = paidDevice();
        // The wallet is credited with 2; the balance of 1.0 checked at the end means the Premium
        // replacement cost 1.
        stub.purchase.credit(UserManager.getInstance().getAccessToken(), 2);
        UserManager.getInstance().setPreviewModel(true);
        deviceTab(); // the main screen, which loads the texts the replacement screen shows
        // As the device card's menu opens it for this device.
        UpdateDeviceActivity update = open(UpdateDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateDeviceActivity.class).putExtra("device", device));
        RecyclerView models = update.findViewById(R.id.rv_vip_list);
        // Exactly two models must be offered before "Premium" is picked.
        waitUntil(() -> models.getChildCount() == 2);
        row(models, "Premium").findViewById(R.id.ll_backgroud).performClick();
        update.findViewById(R.id.btn_change_device).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();

        CashierActivity cashier = started(update, CashierActivity.class);
        // The wallet covers the price, so the cashier shows "$0.00" left to pay.
        waitUntil(() -> "$0.00".contentEquals(((TextView) cashier.findViewById(R.id.tv_paid_desc)).getText()));
        assertEquals("Premium Android 12", ((TextView) cashier.findViewById(R.id.tv_name)).getText().toString());
        FastClickUtil.lastClickTime = 0;
        cashier.findViewById(R.id.fl_btn_pay).performClick();
        // Paying closes the cashier, after which the device list should show the new model.
        waitUntil(cashier::isFinishing);
        DeviceItem replaced = listed(device.getService_id());
        assertEquals("Premium", replaced.getConfig_name());
        assertTrue(!device.getDevice_id().equals(replaced.getDevice_id()));
        assertEquals(1.0, stub.purchase.balance(UserManager.getInstance().getAccessToken()), 1e-9);
    }

    @Test
    public void oneClickNewDeviceNeedsAReasonThenGivesANewMachine() throws Exception {
        accountWithADevice();
        DeviceItem device = paidDevice();
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = deviceTab();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        FunctionMenuDialog.getInstanceShow(tab.getChildFragmentManager(), device, 0);
        FunctionMenuDialog menu = shown(tab, FunctionMenuDialog.class);
        RecyclerView rows = menu.getView().findViewById(R.id.rv_function_menu);
        waitUntil(() -> rows.getChildCount() > 0);
        Thread.sleep(1100); // the dialog ignores a tap within a second of the menu's
        // The entry is found by its English text, not a string resource.
        row(rows, "New device in one click").findViewById(R.id.ll_function_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reason dialog is added to the menu's child fragment manager, not to the device
        // tab's.
        OneClickChangeDeviceDialog dialog = (OneClickChangeDeviceDialog) menu.getChildFragmentManager().findFragmentByTag("OneClickChangeDeviceDialog");
        View button = dialog.getView().findViewById(R.id.btn_change_device);
        button.performClick();
        // Without a chosen reason, the button only shows this tip and nothing is sent.
        assertEquals("Please choose a reason", lastTip());

        RecyclerView reasons = dialog.getView().findViewById(R.id.rv_change_reason);
        row(reasons, "Apps crash").findViewById(R.id.ll_select_reason).performClick();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a reason is chosen, the button asks for confirmation, and the yes button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        waitUntil(() -> main.getString(R.string.update_device_success).equals(lastTip()));
        // Success shows as update_device_success, and the device keeps its service id while
        // getting a new device id.
        assertTrue(!device.getDevice_id().equals(listed(device.getService_id()).getDevice_id()));
    }
}
