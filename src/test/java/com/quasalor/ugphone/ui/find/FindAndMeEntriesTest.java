/*
 * Drives the main screen's find and me tabs end to end against a stub backend, through the
 * inherited test helpers. Each test starts from a freshly signed-up account and opens the main
 * activity. It then works through real clicks, the web view's client callbacks and its JavaScript
 * bridge, and checks what the stub recorded and which screen or tip the app showed. Robolectric's
 * WebView loads nothing, so page start, finish and error callbacks are replayed by hand, and the
 * served HTML is fetched separately over HTTP. Started activities are read from the shadow's
 * queue, and dialogs from the latest shown dialog.
 */
package com.quasalor.ugphone.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.ExchangeDeviceActivity;
import com.quasalor.ugphone.activity.ScanActivity;
import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.activity.game.GameDemoListActivity;
import com.quasalor.ugphone.activity.game.GameDemoListPresenter;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.UrlConfig;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.js.JsAndroid;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CommListDialog;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.utils.FastClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The find tab's web page and the me tab's game trials, scan sign-in and redeem code, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindAndMeEntriesTest extends StandInTest {
    /** A signed-up account, saved as the sign-in screen saves it. */
    @Before
    public void signedUp() throws InterruptedException {
        // Zeroing the last click time keeps this test's first click from being taken as a quick
        // repeat of a click made in an earlier test.
        FastClickUtil.lastClickTime = 0;
        signUp();
        // The tip text is emptied, so a tip checked later can only come from this test and not
        // from sign-up.
        TipsToast.INSTANCE.getBinding().tipToastTxt.setText("");
    }

    /** The find tab, opened from its tab button; its web view once the page was asked for. */
    private WebView findTab(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.find_rb).performClick();
        // Tab "1" is the find fragment, and its view must exist before the web view can be looked
        // up in it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("1") instanceof FindFragment
                && main.getSupportFragmentManager().findFragmentByTag("1").getView() != null);
        WebView web = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.web_view);
        // Waiting for a loaded URL makes sure the fragment has asked for its page before callers
        // read it.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return web;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test here, before the body is read.
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The stand-in's answer for a page the app opens: the same path on the stand-in's site. */
    private static String served(String url) throws Exception {
        Uri uri = Uri.parse(url);
        // substring(1) drops the path's leading '/'. For a page with path "/guide" and query
        // "lang=en", the request goes to the site URL followed by "guide?lang=en"; with no query,
        // nothing is appended.
        return get(stub.siteUrl() + uri.getPath().substring(1) + (uri.getQuery() == null ? "" : "?" + uri.getQuery()));
    }

    @Test
    public void theFindTabLoadsTheGuidePageAndItsBridgeOpensAnExploreMenu() throws Exception {
        WebView web = findTab(open(MainActivity.class, null));
        ShadowWebView shadow = shadowOf(web);
        String lang = UserManager.getInstance().getLang();
        // The guide URL carries the user's language as a lang query parameter.
        String page = UrlConfig.guideUrl + "?lang=" + lang;
        assertEquals(page, shadow.getLastLoadedUrl());
        // The served page must call the bridge for the language, which ties the HTML to the
        // JsAndroid interface checked below.
        assertTrue(served(page).contains("JsAndroid.getLanguageCode()"));

        WebViewClient client = shadow.getWebViewClient();
        // The shadow web view never runs the client, so page start and finish are replayed here to
        // drive the fragment's shown and error states.
        client.onPageStarted(web, page, null);
        client.onPageFinished(web, page);
        assertTrue(web.isShown());
        assertFalse(((View) web.getParent()).findViewById(R.id.ll_error_page).isShown());

        // The page's script asks the bridge for the language, and its menu links go through the router.
        JsAndroid bridge = (JsAndroid) shadow.getJavascriptInterface("JsAndroid");
        assertEquals(lang, bridge.getLanguageCode());
        // The route "/explore/42" makes the page URL gain "&menu_id=42" and triggers exactly one
        // reload. Both effects are waited for rather than asserted at once.
        bridge.clickRouter("/explore/42");
        waitUntil(() -> (page + "&menu_id=42").equals(shadow.getLastLoadedUrl()));
        waitUntil(() -> shadow.getReloadInvocations() == 1);
        assertTrue(web.isShown());
    }

    @Test
    public void aFailedFindPageShowsTheErrorPageUntilARetryLoadsIt() throws Exception {
        WebView web = findTab(open(MainActivity.class, null));
        View tab = (View) web.getParent();
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, page, null);
        // A failed picture inside the page leaves the page shown.
        client.onReceivedError(web, request(stub.siteUrl() + "missing.png", false), refused());
        // Only an error on the main-frame request switches the fragment to its error page.
        client.onReceivedError(web, request(page, true), refused());
        client.onPageFinished(web, page);
        assertTrue(tab.findViewById(R.id.ll_error_page).isShown());
        assertFalse(web.isShown());

        // Retry asks the web view to reload exactly once. Since nothing really loads, start and
        // finish are replayed again to let the page show.
        tab.findViewById(R.id.stv_retry).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onPageStarted(web, page, null);
        client.onPageFinished(web, page);
        assertTrue(web.isShown());
        assertFalse(tab.findViewById(R.id.ll_error_page).isShown());
    }

    @Test
    public void aGameTrialFromTheMeTabsLabelledGameEntryOpensTheGamesPage() throws Exception {
        MainActivity main = meTab();
        // The entry label is waited for, so the me tab is fully bound before it is clicked.
        waitUntil(() -> "Cloud games".equals(text(main, R.id.tv_game_entry)));
        main.findViewById(R.id.ll_game_entry).performClick();
        GameDemoListActivity games = started(main, GameDemoListActivity.class);
        RecyclerView list = games.findViewById(R.id.rv_game_list);
        // The stub's game list has two entries, so two rows mean the list has loaded.
        waitUntil(() -> list.getChildCount() == 2);
        View racing = row(list, "Racing Star");
        assertEquals("Play", ((TextView) racing.findViewById(R.id.btn_start_game)).getText().toString());

        racing.performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // non-null one across polls instead of losing it.
        waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(games).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), next.get().getComponent().getClassName());
        String url = next.get().getStringExtra("url");
        // The game page the web screen opens must be one the stub serves with the bridge script.
        assertTrue(served(url).contains("JsAndroid"));
        // Playing the game also records it in the played list for cloud games, with Racing Star as
        // its first entry.
        assertEquals("Racing Star", GameDemoListPresenter.Companion.readPlayed(games, GameDemoListActivity.GAME_TYPE_CLOUD).get(0).getGameName());
    }

    @Test
    public void aboutUsOnTheMeTabOpensTheProductPage() throws Exception {
        MainActivity main = meTab();
        waitUntil(() -> "About us".equals(text(main, R.id.tv_about_us_title)));
        main.findViewById(R.id.scl_about_us_bg).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Same polling pattern as the game trial: the first started intent is kept once seen.
        waitUntil(() -> next.updateAndGet(i -> i != null ? i : shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), next.get().getComponent().getClassName());
        assertTrue(served(next.get().getStringExtra("url")).contains("JsAndroid"));
    }

    /** The scan screen, opened from the me tab, once it has read this code. */
    private ScanActivity scanned(String code) throws InterruptedException {
        MainActivity main = meTab();
        main.findViewById(R.id.iv_scan).performClick();
        ScanActivity scan = started(main, ScanActivity.class);
        // The title check waits until the scan screen is set up. The code is then handed to
        // onScanResult directly, with no camera involved.
        waitUntil(() -> "Scan to sign in".contentEquals(((TextView) scan.findViewById(R.id.title)).getText()));
        scan.onScanResult(code);
        return scan;
    }

    @Test
    public void aWaitingSignInIsShownFromWhereItComesAndConfirmedAndTheScreenCloses() throws Exception {
        // The stub opens a waiting sign-in from this place and address and returns the code to
        // scan.
        String code = stub.openScanSignIn("Berlin", "203.0.113.7");
        ScanActivity scan = scanned(code);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_comm_text_content);
        // The confirmation dialog names where the sign-in comes from, with place and address
        // joined by a space.
        assertTrue(content.getText().toString().contains("Berlin 203.0.113.7"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_yes).performClick();
        waitUntil(scan::isFinishing);
        assertEquals("Signed in", lastTip());
        // The stub's own record shows the sign-in was confirmed, not only the tip.
        assertEquals("confirmed", stub.scanSignIn(code));
    }

    @Test
    public void aRefusedSignInIsSettledAndItsCodeIsRefusedWhenScannedAgain() throws Exception {
        String code = stub.openScanSignIn("Berlin", "203.0.113.7");
        ScanActivity scan = scanned(code);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommTextDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comm_text_no).performClick();
        waitUntil(scan::isFinishing);
        // Refusing settles the sign-in at the stub just as confirming does, and it closes the scan
        // screen.
        assertEquals("refused", stub.scanSignIn(code));
        ScanActivity again = scanned(code);
        // A second scan of the settled code gets a tip and leaves the scan screen open.
        waitUntil(() -> "This sign-in has already been answered".equals(lastTip()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aScannedCodeThatIsNoSignInIsRefusedAndTheScreenStays() throws Exception {
        // A plain web URL is not a sign-in code, so it gets the not-a-sign-in tip.
        ScanActivity scan = scanned("https://example.com/menu");
        waitUntil(() -> "This QR code is not a sign-in code".equals(lastTip()));
        assertFalse(scan.isFinishing());
    }

    @Test
    public void aRedeemLinkOnTheFindPageOpensTheRedeemScreenWithItsCodeForANewPhoneOnce() throws Exception {
        // A new_device code adds a phone when it is redeemed.
        stub.issueRedeemCode("NEW77", "new_device");
        MainActivity main = open(MainActivity.class, null);
        JsAndroid bridge = (JsAndroid) shadowOf(findTab(main)).getJavascriptInterface("JsAndroid");
        // The route carries the code, which arrives filled into the redeem screen's input.
        bridge.clickRouter("/convertibilityDevice/NEW77");
        ExchangeDeviceActivity redeem = started(main, ExchangeDeviceActivity.class);
        assertEquals("NEW77", ((EditText) redeem.findViewById(R.id.et_code)).getText().toString());

        redeem.findViewById(R.id.tv_confirm).performClick();
        waitUntil(redeem::isFinishing);
        assertEquals("A new cloud phone was added", lastTip());
        DeviceViewModel devices = new DeviceViewModel();
        // The stub now lists one phone on the first page: the one the code added.
        assertEquals(1, await(devices.getDeviceList(1)).getData().getList().size());

        // The code is used up: the same link again is refused.
        bridge.clickRouter("/convertibilityDevice/NEW77");
        ExchangeDeviceActivity again = started(main, ExchangeDeviceActivity.class);
        again.findViewById(R.id.tv_confirm).performClick();
        // The refusal is shown under the input, and the screen stays open.
        waitUntil(() -> "The redeem code is invalid".contentEquals(((TextView) again.findViewById(R.id.tv_error_tips)).getText()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void moreTimeFromTheMeTabGoesToThePhoneTheUserPicks() throws Exception {
        // An extend_time code adds time to a phone the user picks, so one phone is created first
        // and read back to learn its name and time.
        stub.issueRedeemCode("TIME7", "extend_time");
        DeviceViewModel devices = new DeviceViewModel();
        await(devices.postNewPackage());
        DeviceItem device = await(devices.getDeviceList(1)).getData().getList().get(0);
        MainActivity main = meTab();
        row(main.findViewById(R.id.rv), main.getString(R.string.exchange_device)).findViewById(R.id.ll_item_me).performClick();
        ExchangeDeviceActivity redeem = started(main, ExchangeDeviceActivity.class);
        // The duration option is chosen before the code is typed and confirmed.
        redeem.findViewById(R.id.cl_duration).performClick();
        ((EditText) redeem.findViewById(R.id.et_code)).setText("TIME7");
        redeem.findViewById(R.id.tv_confirm).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommListDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView phones = ((CommListDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Picking the phone by its alias in the list dialog spends the code on that phone.
        row(phones, device.getAlias_name()).findViewById(R.id.tv_item_str).performClick();
        waitUntil(redeem::isFinishing);
        assertEquals("One day was added to " + device.getAlias_name(), lastTip());
        DeviceItem after = await(devices.getDeviceList(1)).getData().getList().get(0);
        // One day is 86,400,000 ms. The check asks for more than 23 hours (82,800,000 ms) above
        // the time read before.
        assertTrue(after.getTtl() > device.getTtl() + 23L * 3600 * 1000);
    }

    @Test
    public void anInvalidOrEmptyCodeIsRefusedUnderTheInput() throws Exception {
        MainActivity main = meTab();
        row(main.findViewById(R.id.rv), main.getString(R.string.exchange_device)).findViewById(R.id.ll_item_me).performClick();
        ExchangeDeviceActivity redeem = started(main, ExchangeDeviceActivity.class);
        TextView error = redeem.findViewById(R.id.tv_error_tips);
        waitUntil(() -> "Enter the redeem code".equals(String.valueOf(((EditText) redeem.findViewById(R.id.et_code)).getHint())));
        redeem.findViewById(R.id.tv_confirm).performClick();
        // An empty code is refused right after the click, so this check needs no wait.
        assertEquals("The redeem code cannot be empty", error.getText().toString());

        ((EditText) redeem.findViewById(R.id.et_code)).setText("TIME5");
        redeem.findViewById(R.id.tv_confirm).performClick();
        // TIME5 is not issued in this test, and its refusal is waited for rather than read at
        // once.
        waitUntil(() -> "The redeem code is invalid".contentEquals(error.getText()));
        assertTrue(error.isShown());
        assertFalse(redeem.isFinishing());
    }

    /**
     * A connection-refused error, used for both the sub-resource failure and the main-frame
     * failure.
     */
    private static WebResourceError refused() {
        return new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
    }

    /**
     * A plain GET request with no headers, gesture or redirect; only the URL and the main-frame
     * flag vary between uses.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
