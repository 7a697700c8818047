/*
 * Robolectric tests of AdmobNetworkAdapter that record each callback it makes to AdMob as a string
 * in events and then compare the whole list. The first test runs a rewarded ad from load through
 * playback in RewardVideoPlayActivity to close, and checks the order of the reports. The second
 * checks the error codes for a request without a placement and for a show without an activity.
 * tearDown clears the process-wide SDK and configuration state, so neither test sees what the
 * other set.
 */
package com.bririvan.global.sdk.ads.adapter.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;

import com.bririvan.global.sdk.ads.DMAdSdk;
import com.bririvan.global.sdk.ads.adapter.AdapterInfo;
import com.bririvan.global.sdk.ads.ui.RewardVideoPlayActivity;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline;
import com.bririvan.global.sdk.common.proto.AdData;
import com.bririvan.global.sdk.common.proto.Config;
import com.bririvan.global.sdk.l.ConfigManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AdmobNetworkAdapterTest {
    private static final String VIDEO = "https://ads.test/reward.mp4";
    /**
     * JUnit makes a new test instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // DMAdSdk and the ConfigManager singleton outlive a test. Without this reset, the next
        // test would see the ad and media option set here.
        DMAdSdk.reset();
        ConfigManager.getInstance().setConfiguration(null);
    }

    /** AdMob's side of the mediation: records what the adapter reports. */
    private final MediationRewardedAdCallback admob = new MediationRewardedAdCallback() {
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onVideoStart() { events.add("videoStart"); }
        @Override public void reportAdImpression() { events.add("impression"); }
        @Override public void onAdFailedToShow(AdError e) { events.add("showFailed:" + e.getCode()); }
        @Override public void onUserEarnedReward(RewardItem r) { events.add("reward"); }
        @Override public void reportAdClicked() { events.add("clicked"); }
        @Override public void onVideoComplete() { events.add("videoComplete"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback() {
        return new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
            // Returning the shared admob callback sends every later report from the adapter into
            // the same events list.
            @Override public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) { events.add("loaded"); return admob; }
            @Override public void onFailure(AdError e) { events.add("loadFailed:" + e.getCode()); }
        };
    }

    /**
     * A null codeId leaves CODE_ID out of the bundle, which models a request with no placement.
     */
    private static Bundle server(String codeId) {
        Bundle b = new Bundle();
        if (codeId != null) {
            b.putString(AdapterInfo.CODE_ID, codeId);
        }
        return b;
    }

    @Test
    public void rewardedAdPlaysInTheSdkPlayerAndReportsToAdmobInOrder() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdmobNetworkAdapter adapter = new AdmobNetworkAdapter();
        adapter.initialize(host, new InitializationCompleteCallback() {
            @Override public void onInitializationSucceeded() { events.add("init"); }
            @Override public void onInitializationFailed(String error) { events.add("initFailed"); }
        }, Collections.singletonList(new MediationConfiguration(server("code-1"))));
        // The placement's media option turns the sound off (10002 is the portrait template).
        ConfigManager.getInstance().setConfiguration(Config.Configuration.newBuilder().addMediaOption(
                Config.MediaOption.newBuilder().setAdpId("code-1").setTemplateId(10002).setPlaySounds(false)).build());
        // The video lasts 3000 ms and prepares with no delay, so idling for 4 s below lets it play
        // to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Gives the SDK an ad for placement code-1 whose video is the URL registered above.
        DMAdSdk.testAd("code-1", new VastInline(), AdData.BidResponse.SeatBid.Bid.newBuilder().setPrice(1.5).build(), VIDEO);

        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host, server("code-1")), loadCallback());
        // Runs the posted load work so that "loaded" is recorded before showAd.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showAd(host);

        // Robolectric records the intent instead of launching it, so the test builds the player
        // activity from that intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RewardVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<RewardVideoPlayActivity> controller = Robolectric.buildActivity(RewardVideoPlayActivity.class, started).setup();
        RewardVideoPlayActivity player = controller.get();
        // The placement's option turned sound off, and the switch is expected to be checked in
        // that case.
        assertTrue(player.soundSwitch.isChecked());
        // Robolectric draws nothing, so the surface the TextureView would get is handed in here.
        TextureView view = player.textureView;
        view.setSurfaceTexture(new SurfaceTexture(0));
        // A portrait size, matching the portrait template set above.
        player.onSurfaceTextureAvailable(view.getSurfaceTexture(), 1080, 1920);
        // Four seconds passes the 3 s video's end; the player's state after that is expected to be
        // 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(12, player.playState);

        // Closing ends the ad. "closed" must be the last event, after the reward and
        // videoComplete.
        player.closeView.performClick();
        assertEquals(Arrays.asList("init", "loaded", "opened", "videoStart", "impression", "reward", "videoComplete", "closed"), events);
        assertTrue(player.isFinishing());
    }

    @Test
    public void requestsWithoutPlacementOrShowsWithoutActivityFail() {
        AdmobNetworkAdapter adapter = new AdmobNetworkAdapter();
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(RuntimeEnvironment.getApplication(), server(null)), loadCallback());
        // The load failed, so no callback was handed out; setting one directly gives showAd's
        // failure somewhere to report.
        adapter.rewardCallback = admob;
        // An Application is not an Activity, so the show should fail with -4, after the missing
        // placement's -2.
        adapter.showAd(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("loadFailed:-2", "showFailed:-4"), events);
    }
}
