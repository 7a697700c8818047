package com.quasalor.ugphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.StandInTest;
import com.quasalor.ugphone.activity.splash.SplashActivity;
import com.quasalor.ugphone.api.BaseUrlManager;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.js.JsAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The ad page, the promotion's invitation page and the splash screen's ad, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdAndLaXinWebViewActivityTest extends StandInTest {
    @Test
    public void bothScreensLoadTheirPageWithTheBridgeAndTheInvitationPageClosesFromItsTitleBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page URL is loaded as given, with no language added, unlike the invitation page
        // below.
        String adPage = BaseUrlManager.getWebUrl() + "toc-page/ad/index.html";
        AdWebViewActivity ad = open(AdWebViewActivity.class, AdWebViewActivity.newIntent(app, adPage));
        ShadowWebView adWeb = shadowOf((WebView) ad.findViewById(R.id.web_view));
        assertEquals(adPage, adWeb.getLastLoadedUrl());
        assertTrue(adWeb.getJavascriptInterface("JsAndroid") instanceof JsAndroid);

        // The running promotion's page, as the me tab opens it.
        saveVisitorSession();
        stub.campaign("spring");
        String invitePage = await(new MeViewModel().activityPop("home")).getData().getList().get(0).getPromotion_url();
        LaXinWebViewActivity invite = open(LaXinWebViewActivity.class, LaXinWebViewActivity.newIntent(app, invitePage, "invite"));
        ShadowWebView inviteWeb = shadowOf((WebView) invite.findViewById(R.id.web_view));
        // The invitation screen adds the current language as the only query parameter.
        assertEquals(invitePage + "?lang=" + UserManager.getInstance().getLang(), inviteWeb.getLastLoadedUrl());
        assertTrue(inviteWeb.getJavascriptInterface("JsAndroid") instanceof JsAndroid);
        // What the web view is given there: a page.
        HttpURLConnection page = (HttpURLConnection) new URL(inviteWeb.getLastLoadedUrl()).openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>campaign/spring</title>"));

        invite.findViewById(R.id.btn_delete).performClick();
        assertTrue(invite.isFinishing());
    }

    @Test
    public void anOfferedSplashAdShowsOnTheSplashScreenWithItsPicture() throws Exception {
        // The splash screen's ad is requested with a saved session.
        saveVisitorSession();
        UserManager.getInstance().setFirstStart(true); // not the first start: no guide pages, an ad
        stub.web.offerAd(1, 7);
        SplashActivity splash = open(SplashActivity.class, null);
        // The splash reads the ad's game ids (ad_asso_game_id, game_id) before it shows the ad.
        waitUntil(() -> splash.findViewById(R.id.fl_ad).isShown() && splash.findViewById(R.id.splash_img).isShown());
        // Its picture, from the ad's file: not a blank one.
        waitUntil(() -> showsPicture(splash.findViewById(R.id.splash_img)));
    }
}
