/*
 * Opens WebViewActivity on the toc-page activity page before each test and takes the JsAndroid
 * object the screen registered on its web view. Each test calls bridge methods directly, as a page
 * would, runs the main looper, and reads the answer through the shadow web view's last evaluated
 * JavaScript. The tests cover the loaded URL and its language, the volume answer, interstitial ad
 * callbacks driven through TUSDK's test hooks, the error page with its retry, and router targets.
 * No backend is started; the ad SDK's static state is reset after every test.
 */
package com.quasalor.ugphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.internal.FacebookInitProvider;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.BaseUrlManager;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.js.JsAndroid;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUSDK;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web screen: its page, the JsAndroid bridge a page calls, the error page and the router. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * JUnit creates a new instance for each test, so this URL and the fields below are rebuilt
     * each time.
     */
    private final String page = BaseUrlManager.getWebUrl() + "toc-page/activity/index.html";
    private WebViewActivity activity;
    private ShadowWebView web;
    private JsAndroid bridge;

    @Before
    public void open() {
        // Android runs the Facebook SDK's init provider before the app; the screen's sign-in needs it.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The intent comes from the screen's own newIntent, so its extras use the keys the screen
        // reads, including the url extra checked in the router test.
        Intent intent = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page, "");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web = shadowOf(activity.getWebView());
        // The bridge is fetched by the same name a page's JavaScript uses; if nothing was
        // registered under it, this is null and the first bridge call fails.
        bridge = (JsAndroid) web.getJavascriptInterface("JsAndroid");
    }

    @After
    public void resetAds() {
        // TUSDK keeps its offered ads statically, so without this reset the ad offered in one test
        // would still be there in the next.
        TUSDK.reset();
    }

    /**
     * Bridge answers are posted to the main looper, so each assertion on evaluated JavaScript
     * comes after this.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageLoadsAndItsBridgeCallsGetTheirAnswers() {
        String lang = UserManager.getInstance().getLang();
        // The screen appends the stored language as a query parameter; with en stored, the loaded
        // URL ends in index.html?lang=en.
        assertEquals(page + "?lang=" + lang, web.getLastLoadedUrl());
        assertEquals(lang, bridge.getLanguageCode());

        bridge.getStreamVolume();
        idle();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The answer is a JavaScript call carrying the current music stream volume, read here from
        // the same AudioManager.
        assertEquals("callStreamVolume(" + audio.getStreamVolume(AudioManager.STREAM_MUSIC) + ")",
                web.getLastEvaluatedJavascript());
    }

    @Test
    public void thePageShowsAnOfferedInterstitialAndHearsOfAnEmptyPlacement() {
        // The SDK is initialised through the bridge before the placement inter-1 is offered an ad,
        // so the preload reports 1 and the show reports 5.
        bridge.topOnInit();
        TUSDK.testAd(new TUAdInfo("inter-1"));
        bridge.preLoadInterstitial("inter-1");
        idle();
        assertEquals("loadInterstitialAdCallback(1)", web.getLastEvaluatedJavascript());
        bridge.showInterstitial("inter-1");
        idle();
        assertEquals("showInterstitialAdCallback(5)", web.getLastEvaluatedJavascript());

        // inter-empty was never offered an ad, and the expected callback for it is 3.
        bridge.showInterstitial("inter-empty");
        idle();
        assertEquals("showInterstitialAdCallback(3)", web.getLastEvaluatedJavascript());
    }

    @Test
    public void aPageThatFailsShowsTheErrorPageAndRetryReloadsIt() {
        WebViewClient client = web.getWebViewClient();
        WebView view = activity.getWebView();
        // A 404 response for the main-frame request of the page itself hides the web view and
        // shows the error layout.
        client.onReceivedHttpError(view, mainFrame(page), new WebResourceResponse("text/html", "utf-8", 404,
                "Not Found", Collections.emptyMap(), new ByteArrayInputStream(new byte[0])));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_error_page).getVisibility());
        assertEquals(View.GONE, view.getVisibility());

        activity.findViewById(R.id.stv_retry).performClick();
        // Retry reloads the page exactly once. The shadow web view loads nothing, so
        // onPageFinished is called by hand to finish the reload.
        assertEquals(1, web.getReloadInvocations());
        client.onPageFinished(view, page);
        // The error layout is hidden again only after the page reports that it finished.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_error_page).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void anUnknownRouterTargetOpensNothingAndAnInWebViewTargetOpensItsPage() {
        // A path the router does not know starts no activity at all.
        bridge.clickRouter("/no-such-page");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The /inwebview/ prefix is followed by a full URL, which the new WebViewActivity receives
        // unchanged in its url extra.
        bridge.clickRouter("/inwebview/" + page);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("url"));
    }

    /**
     * A minimal GET request for the main frame, with no headers, no redirect and no gesture, as
     * for loading the page itself.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
