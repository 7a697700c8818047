/*
 * Each test hands ad data to RewardVideoPlayActivity through its static setPlayData, builds the
 * screen with Robolectric, calls the surface callback directly and drives playback through
 * ShadowMediaPlayer. The listener appends each callback's name to events, so the order and count
 * of callbacks can be asserted. One test covers a missing ad and a video that cannot be read; the
 * other covers a playback error that is followed by preparing again.
 */
package com.bririvan.global.sdk.ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;

import com.bririvan.global.sdk.ads.config.DMAdConfig;
import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline;
import com.bririvan.global.sdk.common.proto.AdData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoPlayActivityTest {
    /**
     * A new list for each test, since JUnit creates a fresh instance for every test method.
     */
    private final List<String> events = new ArrayList<>();

    private final DMTemplateAd.RewardAdListener listener = new DMTemplateAd.RewardAdListener() {
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onRewardArrived(boolean valid, Bundle extras) { events.add("reward"); }
        @Override public void onVideoError() { events.add("videoError"); }
    };

    @Test
    public void missingAdDataOrAnUnreadableVideoEndsInVideoErrorWithoutReward() {
        // With no inline ad, bid or URL, the screen is expected to finish during setup.
        RewardVideoPlayActivity.setPlayData(new DMAdConfig(), null, null, null, null, 0L, 0, "", listener);
        RewardVideoPlayActivity noData = Robolectric.buildActivity(RewardVideoPlayActivity.class).setup().get();
        assertTrue(noData.isFinishing());

        String url = "https://ads.test/broken.mp4";
        // Any data source set to this URL throws, so preparing the video fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreadable"));
        RewardVideoPlayActivity.setPlayData(new DMAdConfig().setCodeId("code-2"), new VastInline(),
                AdData.BidResponse.SeatBid.Bid.newBuilder().build(), url, null, 0L, 0, "r-2", listener);
        RewardVideoPlayActivity broken = Robolectric.buildActivity(RewardVideoPlayActivity.class).setup().get();
        broken.textureView.setSurfaceTexture(new SurfaceTexture(0));
        // Calls the surface callback directly with a 1080 by 1920 size, as a real surface would.
        broken.onSurfaceTextureAvailable(broken.textureView.getSurfaceTexture(), 1080, 1920);

        assertEquals(13, broken.playState);
        assertTrue(broken.isFinishing());
        // Both screens share events, so two videoError entries are expected, with no reward, show
        // or close.
        assertEquals(Arrays.asList("videoError", "videoError"), events);
    }

    @Test
    public void aPlaybackErrorBeforeTheLastRetryPreparesTheVideoAgainAndPlaysOn() {
        String url = "https://ads.test/flaky.mp4";
        // A 30000 ms video that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        RewardVideoPlayActivity.setPlayData(new DMAdConfig().setCodeId("code-3"), new VastInline(),
                AdData.BidResponse.SeatBid.Bid.newBuilder().build(), url, null, 0L, 0, "r-3", listener);
        RewardVideoPlayActivity screen = Robolectric.buildActivity(RewardVideoPlayActivity.class).setup().get();
        screen.textureView.setSurfaceTexture(new SurfaceTexture(0));
        screen.onSurfaceTextureAvailable(screen.textureView.getSurfaceTexture(), 1080, 1920);
        // Idling the main looper lets the shadow player finish preparing and start playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.mediaPlayer.isPlaying());

        // A server-died error while another attempt is still allowed.
        shadowOf(screen.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(11, screen.playState);
        assertTrue(screen.mediaPlayer.isPlaying());
        // No callbacks at all: the second preparation is not reported to the listener.
        assertTrue(events.isEmpty());
    }
}
