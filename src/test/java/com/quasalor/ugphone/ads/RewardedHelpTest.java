/*
 * Checks that asking to show a rewarded ad after a load has started, but before any ad was
 * available, still ends with the ad shown and a single reward posted on LiveEvent's success event.
 */
package com.quasalor.ugphone.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.TestAds;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.utils.LiveEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AdMob rewarded ad: a show before any load loads, shows once loaded and grants the reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardedHelpTest {
    @Test
    public void aShowBeforeTheLoadShowsTheAdOnceLoadedAndGrantsTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> rewards = new ArrayList<>();
        // observeForever needs no lifecycle owner, so rewards collects every success value for the
        // whole test.
        LiveEvent.instance.getSuccessEvent().observeForever(rewards::add);
        List<Integer> loads = new ArrayList<>();

        // The load callback records each status it gets; the test expects exactly one call, with
        // status 2.
        RewardedHelp.INSTANCE.loadRewarded(activity, status -> { loads.add(status); return null; });
        shadowOf(Looper.getMainLooper()).idle();
        // The ad unit id is offered only after the first idle, so the show call is made while the
        // load is still waiting for an ad.
        TestAds.offer(activity.getString(R.string.admob_rewarded_id));
        RewardedHelp.INSTANCE.showRewardedAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(2), loads);
        assertEquals(Arrays.asList(true), rewards);
    }
}
