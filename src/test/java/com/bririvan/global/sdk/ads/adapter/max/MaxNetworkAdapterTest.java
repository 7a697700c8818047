/*
 * Drives MaxNetworkAdapter the way AppLovin MAX would. Each test registers a test ad with DMAdSdk,
 * initialises the SDK through DMSdkManager, asks the adapter to load (and, in the second test,
 * show) a rewarded ad, and then compares the exact sequence of listener callbacks it recorded. The
 * main looper is idled by hand after each step, because the adapter's reports reach the listener
 * only once posted work runs.
 */
package com.bririvan.global.sdk.ads.adapter.max;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.bririvan.global.sdk.ads.DMAdSdk;
import com.bririvan.global.sdk.ads.adapter.DMSdkManager;
import com.bririvan.global.sdk.ads.ui.RewardVideoPlayActivity;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline;
import com.bririvan.global.sdk.common.proto.AdData;
import com.bririvan.global.sdk.k.SdkErrorCode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MaxNetworkAdapterTest {
    /**
     * Every callback appends one string here in arrival order; the tests compare the whole list,
     * so a missing, extra or reordered callback fails them.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // Each test sets up a test ad and an SDK init through DMAdSdk and DMSdkManager, so the
        // reset after each test keeps one test's setup out of the next.
        DMAdSdk.reset();
    }

    /** Max's side of the mediation: records what the adapter reports. */
    private final MaxRewardedAdapterListener max = new MaxRewardedAdapterListener() {
        @Override public void onRewardedAdLoaded() { events.add("loaded"); }
        // Each Bundle overload forwards to its plain form, so the same event string is recorded
        // whichever variant the adapter calls.
        @Override public void onRewardedAdLoaded(Bundle b) { onRewardedAdLoaded(); }
        @Override public void onRewardedAdLoadFailed(MaxAdapterError e) { events.add("loadFailed:" + e.getCode()); }
        @Override public void onRewardedAdDisplayed() { events.add("displayed"); }
        @Override public void onRewardedAdDisplayed(Bundle b) { onRewardedAdDisplayed(); }
        @Override public void onRewardedAdDisplayFailed(MaxAdapterError e) { events.add("displayFailed:" + e.getCode()); }
        @Override public void onRewardedAdDisplayFailed(MaxAdapterError e, Bundle b) { onRewardedAdDisplayFailed(e); }
        @Override public void onRewardedAdClicked() { events.add("clicked"); }
        @Override public void onRewardedAdClicked(Bundle b) { onRewardedAdClicked(); }
        @Override public void onRewardedAdHidden() { events.add("hidden"); }
        @Override public void onRewardedAdHidden(Bundle b) { onRewardedAdHidden(); }
        // Recorded as the amount, a space, then the label; the second test expects "reward:5
        // coins" from server parameters amount 5 and currency coins.
        @Override public void onUserRewarded(MaxReward r) { events.add("reward:" + r.getAmount() + " " + r.getLabel()); }
        @Override public void onUserRewarded(MaxReward r, Bundle b) { onUserRewarded(r); }
    };

    /** The response Max hands the adapter for one placement; the server part carries the ad unit's reward. */
    private static MaxAdapterResponseParameters response(String codeId, Bundle server) {
        // Only the placement id and the server bundle vary between calls; every other field is a
        // fixed empty, null, false or zero value, and the ad unit id is always "unit-1".
        return new MaxAdapterResponseParameters() {
            @Override public String getThirdPartyAdPlacementId() { return codeId; }
            @Override public String getBidResponse() { return null; }
            @Override public long getBidExpirationMillis() { return 0; }
            @Override public String getAdUnitId() { return "unit-1"; }
            @Override public Map<String, Object> getLocalExtraParameters() { return new HashMap<>(); }
            @Override public Bundle getServerParameters() { return server; }
            @Override public Bundle getCustomParameters() { return new Bundle(); }
            @Override public Boolean hasUserConsent() { return null; }
            @Override public Boolean isAgeRestrictedUser() { return null; }
            @Override public Boolean isDoNotSell() { return null; }
            @Override public String getConsentString() { return null; }
            @Override public boolean isTesting() { return false; }
        };
    }

    /**
     * Initialises the SDK with an empty settings map before each adapter is built, and ties the
     * adapter to the AppLovin SDK instance for the Robolectric application.
     */
    private MaxNetworkAdapter adapter() {
        DMSdkManager.getInstance().initSdk(RuntimeEnvironment.getApplication(), new HashMap<>());
        return new MaxNetworkAdapter(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anAdThatLoadsButCannotRenderFailsTheLoad() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument is null here, while the second test passes a video URL in its place;
        // with this setup the load is expected to end in a single loadFailed carrying
        // SdkErrorCode.RENDER_FAILED and no loaded event.
        DMAdSdk.testAd("code-1", new VastInline(), AdData.BidResponse.SeatBid.Bid.newBuilder().build(), null);

        adapter().loadRewardedAd(response("code-1", new Bundle()), host, max);
        // Runs the work the load posted to the main thread, so its callback arrives before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("loadFailed:" + SdkErrorCode.RENDER_FAILED), events);
    }

    @Test
    public void aWatchedVideoGrantsTheRewardSetForTheAdUnit() {
        String video = "https://ads.test/max.mp4";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ShadowMediaPlayer only plays sources it has been told about; this one lasts 3000 ms with
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        DMAdSdk.testAd("code-1", new VastInline(), AdData.BidResponse.SeatBid.Bid.newBuilder().build(), video);
        Bundle server = new Bundle();
        server.putInt("amount", 5);
        server.putString("currency", "coins");
        MaxNetworkAdapter adapter = adapter();

        adapter.loadRewardedAd(response("code-1", server), host, max);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showRewardedAd(response("code-1", server), host, max);
        // The show call starts the player activity from the host; its intent is taken from the
        // shadow and used to build the real RewardVideoPlayActivity.
        Intent started = shadowOf(host).getNextStartedActivity();
        RewardVideoPlayActivity player = Robolectric.buildActivity(RewardVideoPlayActivity.class, started).setup().get();
        // The player is given a surface texture by hand and told it is available at 1080 by 1920,
        // the step that leads into playback in this test.
        player.textureView.setSurfaceTexture(new SurfaceTexture(0));
        player.onSurfaceTextureAvailable(player.textureView.getSurfaceTexture(), 1080, 1920);
        // Four seconds of looper time covers the 3000 ms video, so its end and the reward it
        // grants are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Expected order: loaded after the load, displayed once the player shows, then the reward
        // built from the ad unit's server parameters.
        assertEquals(Arrays.asList("loaded", "displayed", "reward:5 coins"), events);
    }
}
