/*
 * Exercises the JsAndroid bridge that WebViewActivity and AdWebViewActivity attach to their
 * WebView. Each test calls bridge methods directly, as a page's script would, and checks what
 * follows: activities started, results set, JavaScript evaluated back into the page, LiveEvent
 * signals, MediaStore rows, and requests the stub backend recorded. Every test first signs in as a
 * visitor, and most open WebViewActivity on the activity page and take the bridge from the shadow
 * WebView by its script name. nextStarted takes launches from the application's shadow, so each
 * call consumes one started intent.
 */
package com.quasalor.ugphone.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.facebook.internal.FacebookInitProvider;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.AdWebViewActivity;
import com.quasalor.ugphone.activity.VersionActivity;
import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.activity.agreement.CustomerDialog;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.api.BaseUrlManager;
import com.quasalor.ugphone.api.UrlConfig;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.LiveEvent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the app does when a page on a web screen calls the JsAndroid bridge, on the backend stand-in's pages. */
@RunWith(RobolectricTestRunner.class)
public class JsAndroidTest extends StandInTest {
    /**
     * Read per test instance, so it is the Application Robolectric made for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final String page = BaseUrlManager.getWebUrl() + "toc-page/activity/index.html";

    @Before
    public void signInAsVisitor() throws Exception {
        // Android runs the Facebook SDK's init provider before the app; the web screen's sign-in needs it.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // Robolectric makes a new Application for each test; utilcode (ActivityUtils) keeps the first it found.
        Utils.init(app);
        // The visitor session is saved before any screen opens, so the bridge's token and login
        // getters return it.
        saveVisitorSession();
    }

    private WebViewActivity open(Intent intent) {
        // setup runs the activity through create, start and resume, so the WebView and its bridge
        // exist when this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static JsAndroid bridgeOf(Activity activity) {
        // Looks the bridge up under the name page scripts use; the cast fails if another object
        // was registered under that name.
        return (JsAndroid) shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("JsAndroid");
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theTermsLinkOpensTheTermsPageWhichTheStandInServes() throws Exception {
        VersionActivity about = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // The about screen's terms link loads nothing itself; it starts a web screen with the
        // terms URL in its url extra.
        about.findViewById(R.id.tv_agreement).performClick();
        Intent intent = nextStarted();
        assertEquals(UrlConfig.userTermsUrl, intent.getStringExtra("url"));

        WebViewActivity terms = open(intent);
        // The web screen appends the user's language as a lang query parameter before loading.
        assertEquals(UrlConfig.userTermsUrl + "?lang=" + UserManager.getInstance().getLang(),
                shadowOf(terms.getWebView()).getLastLoadedUrl());
        // Fetches the same path from the stub's site over real HTTP; substring(1) drops the path's
        // leading slash because siteUrl is joined straight to a path, as with ad/9.png below.
        HttpURLConnection http = (HttpURLConnection) new URL(stub.siteUrl() + Uri.parse(UrlConfig.userTermsUrl).getPath().substring(1)).openConnection();
        assertEquals(200, http.getResponseCode());
        assertTrue(http.getContentType().startsWith("text/html"));
        try (InputStream in = http.getInputStream()) {
            // The served page must call JsAndroid.getLanguageCode, which ties the stub's page to
            // this bridge.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("JsAndroid.getLanguageCode()"));
        }
    }

    @Test
    public void thePageGetsTheSignedInUsersTokenLoginAndRequestHeaders() throws Exception {
        JsAndroid bridge = bridgeOf(open(WebViewActivity.newIntent(app, page)));
        String token = UserManager.getInstance().getAccessToken();
        // Token, login info and header data all come from the saved session; the JSON is checked
        // by exact substrings, so key names and the lack of spaces matter.
        assertEquals(token, bridge.getToken());
        String info = bridge.getLoginInfo();
        assertTrue(info, info.contains("\"access_token\":\"" + token + "\""));
        assertTrue(info, info.contains("\"login_id\":\"" + UserManager.getInstance().getLoginId() + "\""));
        assertTrue(bridge.getHeaderData().contains("\"access-token\":\"" + token + "\""));
    }

    @Test
    public void aPageOpenedForAnActivityReportsHowLongItWasViewedWhenItCloses() throws Exception {
        JsAndroid bridge = bridgeOf(open(WebViewActivity.newIntent(app, page)));
        // openRepoWebview reports nothing itself; it starts another web screen, titled for
        // reporting, that carries the behaviour JSON.
        bridge.openRepoWebview(page, "{\"behavior_type\":\"120\",\"content_id\":\"act-7\",\"banner_id\":\"b-1\","
                + "\"referer_url\":\"home\",\"redirect_url\":\"" + page + "\"}");
        Intent intent = nextStarted();
        assertEquals("request_AdvertisementRecord_repo", intent.getStringExtra("title"));

        ActivityController<WebViewActivity> repo = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        // Closing the screen through pause, stop and destroy is what sends the viewing report;
        // only behaviour type and content id are checked, not the duration.
        repo.pause().stop().destroy();
        waitUntil(() -> stub.events().stream().anyMatch(e -> e.startsWith("apiv1/behavior/appBehavior")));
        String report = stub.events().stream().filter(e -> e.startsWith("apiv1/behavior/appBehavior")).findFirst().get();
        assertTrue(report, report.contains("\"behavior_type\":\"120\""));
        assertTrue(report, report.contains("\"content_id\":\"act-7\""));
    }

    @Test
    public void signOutForgetsTheUserOpensSignInAndClosesThePage() {
        WebViewActivity screen = open(WebViewActivity.newIntent(app, page));
        // signOut clears the session, starts the login screen and finishes the page in a single
        // call; the asserts need no looper idle.
        bridgeOf(screen).signOut();
        assertEquals("", UserManager.getInstance().getAccessKey());
        assertEquals("", UserManager.getInstance().getLoginId());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishWebViewClosesThePage() {
        WebViewActivity screen = open(WebViewActivity.newIntent(app, page));
        bridgeOf(screen).finishWebView();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVisitorAskedToSignInGetsTheSignInScreen() {
        JsAndroid bridge = bridgeOf(open(WebViewActivity.newIntent(app, page)));
        // A visitor gets true and a login launch marked isClickGet; once a login id is set, the
        // same call returns false.
        assertTrue(bridge.visitorToLogin());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isClickGet", false));

        UserManager.getInstance().setLoginId("user-1");
        assertFalse(bridge.visitorToLogin());
    }

    @Test
    public void aChargeCloseMessageHandsTheAnswerBackAndClosesThePage() {
        WebViewActivity screen = open(WebViewActivity.newIntent(app, page));
        // The message type names the page function, parentheses included; the looper is then idled
        // so work the bridge queued on the main thread runs before the result is checked.
        bridgeOf(screen).postMessage("{\"type\":\"chargeClose()\",\"content\":\"paid\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The reply is a parcelable JsResponse under the response extra, and its content is the
        // message's content field.
        JsResponse response = shadowOf(screen).getResultIntent().getParcelableExtra("response");
        assertEquals("paid", response.getContent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLinkForTheBrowserOpensOutsideTheApp() {
        // jumpOutBrowser hands the URL to an ACTION_VIEW intent instead of loading it in the
        // WebView.
        bridgeOf(open(WebViewActivity.newIntent(app, page))).jumpOutBrowser("https://example.org/x");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/x", intent.getDataString());
    }

    @Test
    public void aSharedImageLinkTellsThePageWhetherItWasShared() {
        WebViewActivity screen = open(WebViewActivity.newIntent(app, page));
        bridgeOf(screen).shareImage("https://example.org/a.png");
        shadowOf(Looper.getMainLooper()).idle();
        // The share goes through a chooser started for a result, and the real send intent sits
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/a.png", send.getStringExtra(Intent.EXTRA_TEXT));

        // Returning RESULT_OK for the chooser makes the screen evaluate shareJouHubImageResult(1)
        // in the page.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("shareJouHubImageResult(1)", shadowOf(screen.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void refreshMealTellsTheBuyScreensToRefreshThreeSecondsLater() {
        JsAndroid bridge = bridgeOf(open(WebViewActivity.newIntent(app, page)));
        List<Boolean> refreshes = new ArrayList<>();
        // The observer stays registered on the app-wide LiveEvent after this test ends.
        LiveEvent.INSTANCE.getRefreshMeal().observeForever(refreshes::add);
        bridge.refreshMeal();
        // Two seconds in, the delayed refresh has not fired; one more second reaches the
        // three-second delay, and exactly one true is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refreshes.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(true), refreshes);
    }

    @Test
    public void anAdPageOpensAnInstalledAppAndReportsTheOpen() throws Exception {
        AdWebViewActivity ad = Robolectric.buildActivity(AdWebViewActivity.class,
                AdWebViewActivity.newIntent(app, BaseUrlManager.getWebUrl() + "toc-page/ad/index.html")).setup().get();
        String pkg = "org.example.game";
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // Registers a launcher activity for the package in the shadow package manager, so the
        // package counts as installed and can be started.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        bridgeOf(ad).downloadApk("{\"ad_request_id\":\"req-3\",\"page_id\":\"p-1\",\"game_id\":\"42\",\"package_name\":\"" + pkg + "\"}");
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(pkg, started.getComponent().getPackageName());
        // The ad record is found by its ad_request_id req-3, and this open must be reported with
        // record_type 7.
        waitUntil(() -> stub.events().stream().anyMatch(e -> e.startsWith("openapi/activity/adRecord") && e.contains("req-3")));
        String report = stub.events().stream().filter(e -> e.startsWith("openapi/activity/adRecord") && e.contains("req-3")).findFirst().get();
        assertTrue(report, report.contains("\"record_type\":7"));
    }

    @Test
    public void contactServiceListsTheServersContactsInTheCustomerDialog() throws Exception {
        WebViewActivity screen = open(WebViewActivity.newIntent(app, page));
        bridgeOf(screen).contactService();
        // The dialog does not appear at once, so the test polls for the fragment by its tag.
        CustomerDialog dialog = waitFor(() -> (CustomerDialog) screen.getSupportFragmentManager().findFragmentByTag("CustomerDialog"));
        RecyclerView contacts = dialog.getView().findViewById(R.id.rv);
        row(contacts, "Live chat");
        row(contacts, "E-mail");
    }

    @Test
    public void aPictureThePageSavesGoesToTheGalleryAndThePageHearsItWasSaved() throws Exception {
        // The stub's offerAd call makes ad/9.png available before the page asks to save it.
        stub.web.offerAd(2, 9);
        WebViewActivity screen = open(WebViewActivity.newIntent(app, page));
        bridgeOf(screen).saveImage(stub.siteUrl() + "ad/9.png");
        // Saving fetches the image first, so the test waits for the page callback before looking
        // in MediaStore.
        waitUntil(() -> "saveJoyHubImageResult(1)".equals(shadowOf(screen.getWebView()).getLastEvaluatedJavascript()));
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            // Only the first row is read, which is enough because this test saves a single image;
            // it must sit under Pictures and have non-empty bytes.
            assertTrue(saved.moveToFirst());
            assertEquals("Pictures", saved.getString(1));
            try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0)))) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
    }
}
