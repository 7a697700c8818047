package com.quasalor.ugphone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.BaseUrlManager;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.js.JsAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The ad page and the invitation page load their page with the JsAndroid bridge on it. */
@RunWith(RobolectricTestRunner.class)
public class AdAndLaXinWebViewActivityTest {
    @Test
    public void bothScreensLoadTheirPageWithTheBridgeAndTheInvitationPageClosesFromItsTitleBar() {
        Application app = RuntimeEnvironment.getApplication();
        String adPage = BaseUrlManager.getWebUrl() + "toc-page/ad/index.html";
        AdWebViewActivity ad = Robolectric.buildActivity(AdWebViewActivity.class, AdWebViewActivity.newIntent(app, adPage)).setup().get();
        ShadowWebView adWeb = shadowOf((WebView) ad.findViewById(R.id.web_view));
        assertEquals(adPage, adWeb.getLastLoadedUrl());
        assertTrue(adWeb.getJavascriptInterface("JsAndroid") instanceof JsAndroid);

        String invitePage = BaseUrlManager.getWebUrl() + "toc-page/invite/index.html?from=me";
        LaXinWebViewActivity invite = Robolectric.buildActivity(LaXinWebViewActivity.class,
                LaXinWebViewActivity.newIntent(app, invitePage, "invite")).setup().get();
        ShadowWebView inviteWeb = shadowOf((WebView) invite.findViewById(R.id.web_view));
        assertEquals(invitePage + "&lang=" + UserManager.getInstance().getLang(), inviteWeb.getLastLoadedUrl());
        assertTrue(inviteWeb.getJavascriptInterface("JsAndroid") instanceof JsAndroid);

        invite.findViewById(R.id.btn_delete).performClick();
        assertTrue(invite.isFinishing());
    }
}
