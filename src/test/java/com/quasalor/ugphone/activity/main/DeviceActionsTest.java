/*
 * Robolectric tests that tap through the app's screens while the base class's `stub` server holds
 * the backend state, then check both the UI and what the server recorded. Each test sets up state
 * with `stub` calls (releases, campaigns, expiry, redeem codes), opens activities with `open`, and
 * moves between screens by taking the next started Intent and opening that Intent itself, because
 * Robolectric only records started activities. Every wait is expressed as a `waitUntil` condition.
 * The helpers `containsText`, `rowContaining` and `shown` find views by their visible text, or
 * fragments by tag once their views exist. `quietServer` runs first in every test so that no
 * update or promotion dialog appears unless the test asks for one.
 */
package com.quasalor.ugphone.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.dialog.CommListDialog;
import com.quasalor.ugphone.activity.LaXinWebViewActivity;
import com.quasalor.ugphone.activity.RootWhiteListActivity;
import com.quasalor.ugphone.activity.VersionActivity;
import com.quasalor.ugphone.activity.phone.VideoPlayActivity;
import com.quasalor.ugphone.activity.root.RootActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.activity.share.device.ShareDeviceActivity;
import com.quasalor.ugphone.activity.share.records.ShareRecordsActivity;
import com.quasalor.ugphone.api.param.ShareDeviceParam;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.api.vm.RedeemCodeViewModel;
import com.quasalor.ugphone.api.vm.ShareDeviceViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.device.fragment.DeviceFragment;
import com.quasalor.ugphone.ui.me.fragment.MeFragment;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.InviteDialogFragment;
import com.quasalor.ugphone.ui.widget.dialog.LanguageFragment;
import com.quasalor.ugphone.ui.widget.dialog.functionmenu.FunctionMenuDialog;
import com.quasalor.ugphone.ui.widget.dialog.sharedevice.ShareDeviceSelectDialog;
import com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialog;
import com.quasalor.ugphone.ui.widget.dialog.version.VersionUpdateDialog;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Device actions (root, delete, language, share), the main screen's update and promotion dialogs and the me tab's invite entry, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActionsTest extends StandInTest {
    /** No newer version and no promotion unless a test publishes one. */
    @Before
    public void quietServer() {
        // The click timestamp is static and shared, so zeroing it stops the last click of one test
        // from affecting the first tap of the next.
        FastClickUtil.lastClickTime = 0;
        // Publishing the app's own version code as the latest, unforced release means an update
        // check finds nothing newer. Tests that want an offer publish a higher number, e.g.
        // ownVersion() + 1 for an optional update or + 2 with forced set.
        stub.release(ownVersion(), false);
        // A null campaign clears any running promotion, so `InviteDialogFragment` only appears in
        // tests that name a campaign.
        stub.campaign(null);
    }

    /**
     * The app's own version code, used as the base so that every published release is stated
     * relative to it rather than as a fixed number.
     */
    private static int ownVersion() {
        return AppUtil.getVersionCode(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches the view tree depth first. It returns true as soon as a `TextView`'s text contains
     * the fragment, which is a substring match, so "Root" also matches a longer label. It recurses
     * into every `ViewGroup` child and returns false for any other view.
     */
    private static boolean containsText(View view, CharSequence text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The row of a list that shows this text, scrolled to as the user would, or null. */
    private static View rowContaining(RecyclerView list, CharSequence text) {
        // With no adapter the count is 0, but the loop below still makes one pass over the
        // children that are already attached.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        // `Math.max(count, 1)` guarantees at least one pass, so an empty or adapterless list is
        // still searched once before null is returned.
        for (int position = 0; position < Math.max(count, 1); position++) {
            // Position 0 is not scrolled to, so the first pass sees the rows already laid out.
            // Each later position is scrolled into view and the main looper is idled 50 ms so the
            // `RecyclerView` lays out the new children before they are searched.
            if (count > 0 && position > 0) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // Only attached children are checked, so an off-screen row is found only once
            // scrolling has brought it in. The match returned is the row itself, not the inner
            // `TextView`, so callers can look up views inside that row.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (containsText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Waits until the tagged fragment both exists and has created its view, because callers
     * immediately call `getView()`. The unchecked cast takes its type from the caller's
     * assignment, so an unexpected fragment class fails with a `ClassCastException` at the call
     * site.
     */
    private static <F extends Fragment> F shown(FragmentManager manager, String tag) throws InterruptedException {
        waitUntil(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        @SuppressWarnings("unchecked") F f = (F) manager.findFragmentByTag(tag);
        return f;
    }

    /**
     * `getNextStartedActivity` removes the intent from the shadow's queue, so the
     * `AtomicReference` keeps it once polled. The result is the oldest start not yet consumed,
     * which need not be the one the last tap caused.
     */
    private static Intent started(Activity from) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // `getAndSet` stores the polled intent but returns the previous value, null, so the
        // evaluation that finds an intent still reports false. The next evaluation sees it through
        // `next.get()`, skips the poll and ends the wait.
        waitUntil(() -> next.get() != null || next.getAndSet(shadowOf(from).getNextStartedActivity()) != null);
        return next.get();
    }

    @Test
    public void rootFromThePlayScreenSidebarTurnsRootOnForTheAppsPickedOnTheWhiteList() throws Exception {
        DeviceItem device = accountWithADevice();
        // The play screen is launched only after `App.preLoaded` turns true.
        waitUntil(() -> App.preLoaded);
        FragmentActivity list = open(FragmentActivity.class, null);
        VideoPlayActivity.launch(list, device);
        VideoPlayActivity play = started(list, VideoPlayActivity.class);
        // The wait below checks both non-null and `isAdded` because `getDialog()` is read right
        // after it.
        VideoPlayActivity.openVDialog(play);
        waitUntil(() -> VideoPlayActivity.getLeftFragmentDialog(play) != null && VideoPlayActivity.getLeftFragmentDialog(play).isAdded());
        LeftFragmentDialog side = VideoPlayActivity.getLeftFragmentDialog(play);
        RecyclerView sideRows = side.getDialog().findViewById(R.id.rv_h_list);
        waitUntil(() -> rowContaining(sideRows, "Root") != null);
        // The click goes to `ll_item_horizontal` inside the matched row, not to the row view
        // itself.
        rowContaining(sideRows, "Root").findViewById(R.id.ll_item_horizontal).performClick();
        Intent rootIntent = started(play);
        // Robolectric does not start the activity, so the intent's component class name is the
        // only sign of which screen the tap asked for.
        assertEquals(RootActivity.class.getName(), rootIntent.getComponent().getClassName());

        // Opening the recorded intent keeps the extras the play screen put on it; the same intent
        // is reused below to reopen the screen.
        RootActivity root = open(RootActivity.class, rootIntent);
        // A hidden app list means root starts off for this fresh device. The wait also covers the
        // screen's first load.
        waitUntil(() -> !root.findViewById(R.id.ll_root_list).isShown());
        // The switch picture turns root on: its row takes the tap.
        tap(root.findViewById(R.id.img_switch));
        // The app list becomes visible as soon as the switch is tapped, so no wait is needed.
        assertTrue(root.findViewById(R.id.ll_root_list).isShown());
        tap(root.findViewById(R.id.btn_custom_app));
        Intent whiteIntent = started(root);
        assertEquals(RootWhiteListActivity.class.getName(), whiteIntent.getComponent().getClassName());

        RootWhiteListActivity white = open(RootWhiteListActivity.class, whiteIntent);
        RecyclerView apps = white.findViewById(R.id.recycler);
        // The row is searched for by the app label "Chrome", so this waits for the app list to
        // load.
        waitUntil(() -> rowContaining(apps, "Chrome") != null);
        ((CheckBox) rowContaining(apps, "Chrome").findViewById(R.id.checkbox)).setChecked(true);
        white.findViewById(R.id.btn_sure).performClick();
        // The checked app is expected back on the root screen's own list, and a count of 1 shows
        // that only the ticked app was carried over.
        RecyclerView picked = root.findViewById(R.id.rv_custom_root);
        waitUntil(() -> picked.isShown() && rowContaining(picked, "Chrome") != null);
        assertEquals(1, picked.getAdapter().getItemCount());

        // Saving sends the switch and the list, then restarts the device and closes the screen.
        root.findViewById(R.id.tv_confirm).performClick();
        // Confirming is expected to finish the activity once the save completes.
        waitUntil(root::isFinishing);
        // A fresh instance opened with the same intent must load its state again, so seeing the
        // list shown with "Chrome" in it shows that the switch and the list were kept beyond the
        // closed screen's memory.
        RootActivity again = open(RootActivity.class, rootIntent);
        RecyclerView saved = again.findViewById(R.id.rv_custom_root);
        waitUntil(() -> again.findViewById(R.id.ll_root_list).isShown() && rowContaining(saved, "Chrome") != null);
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void rootForNoChosenAppIsRefusedAndTheScreenStaysOpenWithoutTheAllAppsOptionOnItsNodeType() throws Exception {
        DeviceItem device = accountWithADevice();
        // The intent is built by hand with only the service id and `NODE_TYPE_HIDE_ALL_ROOT`, the
        // node type for which the all-apps radio must be hidden.
        Intent intent = new Intent().putExtra("serviceId", device.getService_id()).putExtra("nodeType", Constant.NODE_TYPE_HIDE_ALL_ROOT);
        RootActivity root = open(RootActivity.class, intent);
        waitUntil(() -> !root.findViewById(R.id.ll_root_list).isShown());
        // Choosing per-app root and then confirming with nothing picked must raise the tip and
        // leave the screen open.
        root.findViewById(R.id.btn_fl_root).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.rb_all_root).getVisibility());
        root.findViewById(R.id.tv_confirm).performClick();
        // `lastTip` reads the latest tip text; the wait waits for this exact refusal message.
        waitUntil(() -> "Choose the apps that get root".equals(lastTip()));
        assertFalse(root.isFinishing());
    }

    @Test
    public void expiredDeviceIsDeletedFromItsGridCardAfterTheConfirmDialog() throws Exception {
        DeviceItem device = accountWithADevice();
        // A second device from a redeem code makes sure that, after the deletion, exactly one
        // device remains and its service id can be compared. The exchange code joins the type and
        // the code with a colon.
        stub.issueRedeemCode("NEW1", "new_device");
        String other = await(new RedeemCodeViewModel().postExchange("new_device:NEW1", "E", null)).getData().getService_id();
        // Only the first device is expired, so only its card is expected to show a delete button.
        stub.expire(device.getService_id());
        // With preview model off, the device list is expected in the `rv_group` grid read below.
        UserManager.getInstance().setPreviewModel(false);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView grid = main.findViewById(R.id.rv_group);
        // The wait covers both the card appearing and its delete button being shown, which happens
        // only once the expiry is reflected.
        waitUntil(() -> grid.isShown() && rowContaining(grid, device.getAlias_name()) != null
                && rowContaining(grid, device.getAlias_name()).findViewById(R.id.fl_delete).isShown());
        rowContaining(grid, device.getAlias_name()).findViewById(R.id.fl_delete).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete device"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        // The card must disappear from the grid. After that, page 1 of the server's device list
        // must hold only the redeemed device.
        waitUntil(() -> rowContaining(grid, device.getAlias_name()) == null);
        assertTrue(grid.isShown());
        List<DeviceItem> left = await(new DeviceViewModel().getDeviceList(1)).getData().getList();
        assertEquals(1, left.size());
        assertEquals(other, left.get(0).getService_id());
    }

    @Test
    public void languagePickedFromTheDeviceMenuIsSetOnTheDeviceUntilAFactoryResetFromTheMenu() throws Exception {
        DeviceItem device = accountWithADevice();
        // Preview model on; the wait below expects `tv_more` to be shown in this mode.
        UserManager.getInstance().setPreviewModel(true);
        MainActivity main = open(MainActivity.class, null);
        waitUntil(() -> main.findViewById(R.id.tv_more).isShown());
        // Tag "0" is the device tab's fragment. The menu is shown from its child manager, so it is
        // looked up there too.
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        FunctionMenuDialog.getInstanceShow(tab.getChildFragmentManager(), device, 0);
        FunctionMenuDialog menu = shown(tab.getChildFragmentManager(), "FunctionMenuDialog");
        RecyclerView rows = menu.getView().findViewById(R.id.rv_function_menu);
        waitUntil(() -> rowContaining(rows, main.getString(R.string.language)) != null);
        rowContaining(rows, main.getString(R.string.language)).findViewById(R.id.ll_function_menu).performClick();
        // The language picker is nested in the menu's child fragment manager, not the tab's.
        LanguageFragment languages = shown(menu.getChildFragmentManager(), "LanguageFragment");
        RecyclerView choices = languages.getView().findViewById(R.id.rv);
        waitUntil(() -> rowContaining(choices, "日本語") != null);
        rowContaining(choices, "日本語").performClick();
        languages.getView().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> main.getString(R.string.setting_success).equals(lastTip()));
        // The menu is expected to close after the success tip, so it is reopened below from
        // scratch.
        waitUntil(() -> tab.getChildFragmentManager().findFragmentByTag("FunctionMenuDialog") == null);
        // After the change, the stub must no longer report "en" for the device.
        assertNotEquals("en", stub.deviceLanguage(device.getService_id()));

        // The second menu opens right after the earlier clicks, so the throttle timestamp is
        // cleared again.
        FastClickUtil.lastClickTime = 0;
        FunctionMenuDialog.getInstanceShow(tab.getChildFragmentManager(), device, 0);
        FunctionMenuDialog again = shown(tab.getChildFragmentManager(), "FunctionMenuDialog");
        RecyclerView actions = again.getView().findViewById(R.id.rv_function_menu);
        waitUntil(() -> rowContaining(actions, main.getString(R.string.factory_data_reset)) != null);
        rowContaining(actions, main.getString(R.string.factory_data_reset)).findViewById(R.id.ll_function_menu).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        waitUntil(() -> "Factory reset successful".equals(lastTip()));
        // The factory reset from the menu must bring the device language back to "en".
        assertEquals("en", stub.deviceLanguage(device.getService_id()));
    }

    @Test
    public void languageChosenOnTheMeTabGoesToTheAccountsDevicesWhenTheUserAgrees() throws Exception {
        DeviceItem device = accountWithADevice();
        MainActivity main = meTab();
        // Tag "3" is the me tab's fragment, whose child manager hosts the language picker.
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("3");
        // Waiting for the "ID:" text means the user's data has loaded before the language icon is
        // tapped.
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_me_id)).getText().toString().startsWith("ID:"));
        main.findViewById(R.id.iv_language).performClick();
        LanguageFragment languages = shown(me.getChildFragmentManager(), "LanguageFragment");
        RecyclerView choices = languages.getView().findViewById(R.id.rv);
        waitUntil(() -> rowContaining(choices, "日本語") != null);
        rowContaining(choices, "日本語").performClick();
        languages.getView().findViewById(R.id.tv_confirm).performClick();
        // "Change the cloud phone settings?"
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        // `yesButton` is clicked through the base class's `click` helper instead of being looked
        // up by id.
        click(((CommTextDialog) ShadowDialog.getLatestDialog()).yesButton);
        // Agreeing must set the device's language on the server to the language now held by
        // `UserManager`.
        waitUntil(() -> UserManager.getInstance().getLang().equals(stub.deviceLanguage(device.getService_id())));
    }

    @Test
    public void theDeviceTheShareScreenOpensWithStaysTickedInTheDevicePicker() throws Exception {
        DeviceItem device = accountWithADevice();
        // The share screen is opened with the device as its `deviceItem` extra.
        ShareDeviceActivity share = open(ShareDeviceActivity.class, new Intent().putExtra("deviceItem", device));
        share.findViewById(R.id.btn_select_device).performClick();
        // Idling the main looper lets the picker fragment be added so that the tag lookup finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDeviceSelectDialog picker = (ShareDeviceSelectDialog) share.getSupportFragmentManager().findFragmentByTag("ShareDeviceSelectDialog");
        RecyclerView rows = picker.getView().findViewById(R.id.rv);
        waitUntil(() -> rows.getChildCount() > 0);
        // The single row of a one-device account is the opening device, and it must already be
        // ticked.
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.cb)).isChecked());
        // Confirmed as it stands, the picker closes with that device chosen.
        picker.getView().findViewById(R.id.sure).performClick();
        waitUntil(() -> !picker.isAdded());
        // The label formats the chosen count, here 1.
        assertEquals(share.getString(R.string.share_select_device, 1), ((TextView) share.findViewById(R.id.tv_device_select)).getText().toString());
    }

    @Test
    public void deviceSharedWithAnotherUsersIdIsListedInTheShareRecords() throws Exception {
        signUp();
        // The account made by `signUp` is read first as the friend. `accountWithADevice` then
        // supplies the account that shares.
        String friend = String.valueOf(await(new MeViewModel().postMeUser()).getData().getClient_id());
        DeviceItem device = accountWithADevice();
        Intent intent = new Intent().putExtra("deviceItem", device);
        ShareDeviceActivity share = open(ShareDeviceActivity.class, intent);
        RecyclerView ids = share.findViewById(R.id.rv_ids);
        waitUntil(() -> ids.getChildCount() > 0);
        ((EditText) ids.getChildAt(0).findViewById(R.id.tv)).setText(friend);
        // The sharing period is picked from its list, which closes.
        share.findViewById(R.id.btn_share_time).performClick();
        // The period list is read straight away as the latest dialog, so it is expected to show on
        // the tap without waiting.
        CommListDialog periods = (CommListDialog) ShadowDialog.getLatestDialog();
        View oneDay = rowContaining(periods.getRecyclerView(), share.getString(R.string.share_time_days, 1));
        oneDay.findViewById(R.id.tv_item_str).performClick();
        // Picking a period must close its list and write that period into `tv_share_time`.
        assertFalse(periods.isShowing());
        assertEquals(share.getString(R.string.share_time_days, 1), ((TextView) share.findViewById(R.id.tv_share_time)).getText().toString());
        share.findViewById(R.id.btn_share_now).performClick();
        // Sharing finishes the screen; the success tip is checked afterwards.
        waitUntil(share::isFinishing);
        assertEquals(share.getString(R.string.share_success), lastTip());

        // The next share offers the friend's id among the recent ones; "..." opens the records.
        ShareDeviceActivity next = open(ShareDeviceActivity.class, intent);
        RecyclerView recent = next.findViewById(R.id.rv_history_share_id);
        waitUntil(() -> recent.isShown() && rowContaining(recent, friend) != null);
        // The "..." entry among the recent ids opens the records screen instead of filling in an
        // id.
        rowContaining(recent, "...").findViewById(R.id.tv_history_share_id).performClick();
        Intent recordsIntent = started(next);
        assertEquals(ShareRecordsActivity.class.getName(), recordsIntent.getComponent().getClassName());
        ShareRecordsActivity records = open(ShareRecordsActivity.class, recordsIntent);
        // The records row for the device must contain the friend's id.
        RecyclerView mine = shownRecordsListing(records, device.getAlias_name());
        assertTrue(containsText(rowContaining(mine, device.getAlias_name()), friend));
    }

    /** The records list of the page shown, once it lists the device. */
    private static RecyclerView shownRecordsListing(ShareRecordsActivity records, String alias) throws InterruptedException {
        // Each check scans every fragment and keeps the list of whichever page with a view is
        // resumed, so in a pager it finds the page on screen. The condition also needs the
        // device's row, so it waits for that page's data as well.
        AtomicReference<RecyclerView> shown = new AtomicReference<>();
        waitUntil(() -> {
            for (Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.isResumed()) shown.set(f.getView().findViewById(R.id.rv));
            }
            return shown.get() != null && rowContaining(shown.get(), alias) != null;
        });
        return shown.get();
    }

    @Test
    public void shareRecordsScreenRecreatedBySystemStillListsWhatWasSharedWithThisUser() throws Exception {
        // The `signUp` account is the receiver, and the `accountWithADevice` account is the owner
        // whose id must show in the receiver's records.
        LoginResponse friend = signUp();
        DeviceItem device = accountWithADevice();
        String owner = String.valueOf(await(new MeViewModel().postMeUser()).getData().getClient_id());
        // The share lasts 86400 seconds, that is one day, and goes to the friend's client id; the
        // call must return code 200.
        ShareDeviceParam share = new ShareDeviceParam(new String[]{device.getService_id()}, "share", 86400L, new String[]{friend.getClient_id()});
        assertEquals(200, (int) await(new ShareDeviceViewModel().postShareDevice(share)).getCode());
        // The friend signs in again, as sign-in saves a session.
        saveSession(friend);
        open(ShareRecordsActivity.class, null);
        // The last opened screen is recreated as the system would, and only the new instance
        // returned is used from here on.
        ShareRecordsActivity records = (ShareRecordsActivity) screens.get(screens.size() - 1).recreate().get();
        ((ViewPager2) records.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // After switching to page 1 without animation, the helper waits for that page to list the
        // shared device.
        RecyclerView withMe = shownRecordsListing(records, device.getAlias_name());
        assertTrue(containsText(rowContaining(withMe, device.getAlias_name()), owner));
    }

    @Test
    public void newVersionIsOfferedOnTheMainScreenAndOnceSkippedTheVersionScreenSaysUpToDate() throws Exception {
        accountWithADevice();
        // One version above the app's own, unforced, so the main screen offers it with a skip
        // button.
        stub.release(ownVersion() + 1, false);
        MainActivity main = open(MainActivity.class, null);
        VersionUpdateDialog offer = shown(main.getSupportFragmentManager(), "VersionUpdateDialog");
        // The offer must name the published version number.
        assertTrue(containsText(offer.getView(), "Version " + (ownVersion() + 1)));
        offer.getView().findViewById(R.id.btn_not_updated).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") == null);

        // `me_rb` switches to the me tab. Its fragment, tag "3", may not have a view yet, so the
        // wait below looks it up on every check.
        main.findViewById(R.id.me_rb).performClick();
        String more = main.getString(R.string.look_more);
        AtomicReference<RecyclerView> entries = new AtomicReference<>();
        waitUntil(() -> {
            Fragment me = main.getSupportFragmentManager().findFragmentByTag("3");
            if (me instanceof MeFragment && me.getView() != null) entries.set(me.getView().findViewById(R.id.rv));
            return entries.get() != null && rowContaining(entries.get(), more) != null;
        });
        rowContaining(entries.get(), more).findViewById(R.id.ll_item_me).performClick();
        SettingActivity settings = started(main, SettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.rv_setting);
        String current = main.getString(R.string.current_version);
        waitUntil(() -> rowContaining(rows, current) != null);
        // The current-version row is tapped through its `fl_standby_time` view.
        rowContaining(rows, current).findViewById(R.id.fl_standby_time).performClick();
        Intent versionIntent = started(settings);
        assertEquals(VersionActivity.class.getName(), versionIntent.getComponent().getClassName());
        VersionActivity version = open(VersionActivity.class, versionIntent);
        version.findViewById(R.id.btn_check_update).performClick();
        // After the skip, a manual check must answer with the current-version tip and add no
        // update dialog.
        waitUntil(() -> version.getString(R.string.current_version_str).equals(lastTip()));
        assertTrue(version.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") == null);
    }

    @Test
    public void theAppsOwnVersionSentInItsDeviceInfoIsNotOfferedAsANewOne() throws Exception {
        VersionActivity version = open(VersionActivity.class, null);
        // `TipsToast` is a shared singleton, so its text is cleared first; otherwise the same tip
        // left by an earlier test could satisfy the wait at once.
        TipsToast.INSTANCE.getBinding().tipToastTxt.setText("");
        version.findViewById(R.id.btn_check_update).performClick();
        waitUntil(() -> version.getString(R.string.current_version_str).equals(lastTip()));
        assertTrue(version.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog") == null);
    }

    @Test
    public void forcedVersionHasNoSkipAndCannotBeCancelled() throws Exception {
        accountWithADevice();
        // Two versions above, with forced set.
        stub.release(ownVersion() + 2, true);
        VersionActivity version = open(VersionActivity.class, null);
        version.findViewById(R.id.btn_check_update).performClick();
        VersionUpdateDialog offer = shown(version.getSupportFragmentManager(), "VersionUpdateDialog");
        assertEquals(View.GONE, offer.getView().findViewById(R.id.btn_not_updated).getVisibility());
        assertFalse(offer.isCancelable());
        offer.getView().findViewById(R.id.btn_now_update).performClick();
        // The download intent is taken at once, without waiting, right after the update tap.
        Intent download = shadowOf(version).getNextStartedActivity();
        // The link is built from the stub's site URL, the "ugphone-" prefix, the version number
        // and ".apk".
        assertEquals(stub.siteUrl() + "download/ugphone-" + (ownVersion() + 2) + ".apk", download.getDataString());
        // A forced update keeps its dialog added even after the update button is tapped.
        assertTrue(offer.isAdded());
    }

    @Test
    public void runningPromotionPopsUpOnTheMainScreenAndOpensItsPage() throws Exception {
        accountWithADevice();
        // Campaign "spring" is running, so the main screen must pop up the invite dialog.
        stub.campaign("spring");
        MainActivity main = open(MainActivity.class, null);
        DialogFragment pop = shown(main.getSupportFragmentManager(), "InviteDialogFragment");
        assertTrue(pop instanceof InviteDialogFragment);
        // The picture must be shown before the tap.
        waitUntil(() -> showsPicture(pop.getView().findViewById(R.id.iv_invite)));
        pop.getView().findViewById(R.id.iv_invite).performClick();
        Intent page = started(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page is opened as an `ACTION_VIEW` on the site's campaign path for "spring".
        assertEquals(stub.siteUrl() + "campaign/spring", page.getDataString());
        // Opening the page must also dismiss the pop-up.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("InviteDialogFragment") == null);
    }

    @Test
    public void runningPromotionIsOfferedOnTheMeTabsInviteEntry() throws Exception {
        // An account without a device, with the "friends" campaign running.
        signUp();
        stub.campaign("friends");
        MainActivity main = meTab();
        // The invite entry is tapped again on every check until an activity start is queued.
        // `peekNextStartedActivity` leaves that intent in place for `getNextStartedActivity`
        // below.
        waitUntil(() -> {
            click(main.findViewById(R.id.iv_invite_bg));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        LaXinWebViewActivity page = open(LaXinWebViewActivity.class, shadowOf(main).getNextStartedActivity());
        // Only the start of the URL is compared, so anything the page appends after the campaign
        // path does not matter.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(stub.siteUrl() + "campaign/friends"));
        // `text` is the base class's helper for reading the title view's text.
        assertEquals(page.getString(R.string.activity_description), text(page, R.id.title_tv));
    }
}
