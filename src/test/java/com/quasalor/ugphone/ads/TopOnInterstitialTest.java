/*
 * Runs TopOnInterstitial's preload and show paths on the main looper and records every listener
 * callback as a string in one shared list, so each test checks the exact order of events. One test
 * offers a placement with TUSDK.testAd first and expects it cached, then played to its close. The
 * other offers nothing and expects both the preload and the load to fail with NO_FILL. TUSDK is
 * reset after each test so an offered ad does not carry over.
 */
package com.quasalor.ugphone.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopOnInterstitialTest {
    /**
     * Shared by both listeners, so the assertions also cover how preload and show callbacks
     * interleave.
     */
    private final List<String> events = new ArrayList<>();

    private final AdInterstitialLoadListener preload = new AdInterstitialLoadListener() {
        @Override public void onInterstitialAutoLoaded(String id) { events.add("cached " + id); }
        @Override public void onInterstitialAutoLoadFail(String id, AdError e) { events.add("cacheFail " + id + " " + e.getCode()); }
    };

    private final AdInterstitialListener show = new AdInterstitialListener() {
        @Override public void onInterstitialAdLoaded() { events.add("loaded"); }
        @Override public void onInterstitialAdLoadFail(AdError e) { events.add("loadFail " + e.getCode()); }
        @Override public void onInterstitialAdClicked(TUAdInfo ad) { events.add("clicked"); }
        @Override public void onInterstitialAdShow(TUAdInfo ad) { events.add("show " + ad.getPlacementId()); }
        @Override public void onInterstitialAdClose(TUAdInfo ad) { events.add("close"); }
        @Override public void onInterstitialAdVideoStart(TUAdInfo ad) { events.add("videoStart"); }
        @Override public void onInterstitialAdVideoEnd(TUAdInfo ad) { events.add("videoEnd"); }
        @Override public void onInterstitialAdVideoError(AdError e) { events.add("videoError"); }
    };

    @After
    public void resetSdk() {
        TUSDK.reset();
    }

    @Test
    public void anOfferedInterstitialIsCachedThenShownToItsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopOnInterstitial.INSTANCE.initSdk(activity);
        // The placement is offered before the preload; the second test, which skips this, shows
        // that both requests then fail.
        TUSDK.testAd(new TUAdInfo("inter-1"));

        TopOnInterstitial.INSTANCE.preLoadInterstitial(activity, new String[]{"inter-1"}, preload);
        // Idling between preload and load lets the cache callback run first, which is why "cached
        // inter-1" leads the expected list.
        shadowOf(Looper.getMainLooper()).idle();
        TopOnInterstitial.INSTANCE.loadInterstitial(activity, "inter-1", show);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("cached inter-1", "show inter-1", "videoStart", "videoEnd", "close"), events);
    }

    @Test
    public void withNothingOfferedLoadingFailsAndNothingIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopOnInterstitial.INSTANCE.initSdk(activity);

        TopOnInterstitial.INSTANCE.preLoadInterstitial(activity, new String[]{"inter-2"}, preload);
        // Both calls are made before a single idle, yet the preload failure is still expected
        // ahead of the load failure.
        TopOnInterstitial.INSTANCE.loadInterstitial(activity, "inter-2", show);
        shadowOf(Looper.getMainLooper()).idle();

        // No show, video or close events are expected: after a failed load nothing reaches the
        // show callbacks.
        assertEquals(Arrays.asList("cacheFail inter-2 " + AdError.NO_FILL, "loadFail " + AdError.NO_FILL), events);
    }
}
