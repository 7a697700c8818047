/*
 * Drives JsAndroid's loadAds and showAds the way a page would, then checks the JavaScript callback
 * the bridge evaluates last and the behaviour reports the stub backend received. openRewardPage
 * opens WebViewActivity on the reward page with a visitor session and blocks until TUSDK is
 * initialised, so no bridge call runs before that. Ads registered with testAd are cleared by reset
 * after each test, so one test's ads never reach the next.
 */
package com.quasalor.ugphone.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.internal.FacebookInitProvider;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.api.BaseUrlManager;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A page plays a rewarded ad through the bridge; the watched ad is reported to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JsAndroidRewardTest extends StandInTest {
    @After
    public void resetAds() {
        TUSDK.reset();
    }

    /** Opens the ad page as JsAndroid.openNewWebview opens it; the screen fetches the ad key first. */
    private ShadowWebView openRewardPage() throws Exception {
        // The visitor session and the Facebook init provider have to exist before the activity is
        // built, because the screen uses both as it opens.
        saveVisitorSession();
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        String page = BaseUrlManager.getWebUrl() + "toc-page/reward/index.html";
        Intent intent = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), page, "request_AdvertisementRecord");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Bridge calls made before TUSDK reports init could run before the ad key fetch finishes,
        // so the helper waits.
        waitUntil(TUSDK::isInit);
        return shadowOf(activity.getWebView());
    }

    @Test
    public void aRewardedAdWatchedToItsEndIsReportedAsRewarded() throws Exception {
        ShadowWebView web = openRewardPage();
        JsAndroid bridge = (JsAndroid) web.getJavascriptInterface("JsAndroid");


        // No test ad is registered yet, so this load gives loadAdsCallback(2).
        bridge.loadAds("reward-empty");
        waitUntil(() -> "loadAdsCallback(2)".equals(web.getLastEvaluatedJavascript()));
        assertEquals("loadAdsCallback(2)", web.getLastEvaluatedJavascript());
        // A show that finds no ad fails; the page's next load then shows nothing by itself.
        bridge.showAds("reward-empty");
        waitUntil(() -> "showAdsCallback(8)".equals(web.getLastEvaluatedJavascript()));

        // testAd registers reward-1, so the next load finds it and the page gets
        // loadAdsCallback(1).
        TUSDK.testAd(new TUAdInfo("reward-1"));
        bridge.loadAds("reward-1");
        waitUntil(() -> "loadAdsCallback(1)".equals(web.getLastEvaluatedJavascript()));
        bridge.showAds("reward-1");
        // The wait is on the backend report; once it arrives, the last script the page received
        // must be showAdsCallback(3).
        waitUntil(() -> stub.events().stream().anyMatch(e -> e.startsWith("apiv1/behavior/appBehavior")));

        assertEquals("showAdsCallback(3)", web.getLastEvaluatedJavascript());
        // The report is matched by substrings of its JSON body, so key names, quoting and the lack
        // of spaces must stay exactly as shown.
        String report = stub.events().stream().filter(e -> e.startsWith("apiv1/behavior/appBehavior")).findFirst().get();
        assertTrue(report, report.contains("\"behavior_type\":\"131\""));
        assertTrue(report, report.contains("\"content_id\":\"reward-1\""));
        assertTrue(report, report.contains("\"is_play_complete\":1"));
    }

    @Test
    public void anAdThatTheShowItselfHadToLoadIsStillReportedForItsContent() throws Exception {
        ShadowWebView web = openRewardPage();
        JsAndroid bridge = (JsAndroid) web.getJavascriptInterface("JsAndroid");
        // No test ad exists yet, so this load fails with loadAdsCallback(2), and the show below
        // has to load reward-2 itself.
        bridge.loadAds("reward-2");
        waitUntil(() -> "loadAdsCallback(2)".equals(web.getLastEvaluatedJavascript()));

        // The ad is there by the time the show asks: the show loads it, then plays it.
        TUSDK.testAd(new TUAdInfo("reward-2"));
        bridge.showAds("reward-2");
        // The wait also checks content_id, so a report for a different ad cannot end it.
        waitUntil(() -> stub.events().stream().anyMatch(e -> e.startsWith("apiv1/behavior/appBehavior") && e.contains("\"content_id\":\"reward-2\"")));
        assertEquals("showAdsCallback(3)", web.getLastEvaluatedJavascript());
    }
}
