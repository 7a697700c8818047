// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): RewardedAd; a load fills only with an ad a test offered (TestAds.offer), and a show plays it to its end.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.TestAds;

public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        TestAds.load(adUnitId, new RewardedAd(adUnitId), callback);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shown, impression, reward, dismissed; the callback is read when the events arrive. A second show fails. */
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final boolean again = shown;
        shown = true;
        // The activity is ignored and the reward is always DEFAULT_REWARD, not the ad unit's own.
        TestAds.play(again, this::getFullScreenContentCallback,
                rewardListener == null ? null : () -> rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
    }
}
