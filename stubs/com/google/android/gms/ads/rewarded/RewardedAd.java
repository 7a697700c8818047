// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): RewardedAd; a load fills only with an ad a test offered (TestAds.offer), and a show plays it to its end.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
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
        final boolean filled = TestAds.take(adUnitId);
        final RewardedAd ad = new RewardedAd(adUnitId);
        TestAds.post(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(TestAds.ERROR_NO_FILL, "No fill.", TestAds.DOMAIN));
            }
        });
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
        TestAds.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (again) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(TestAds.ERROR_ALREADY_SHOWN, "The ad has already been shown.", TestAds.DOMAIN));
                }
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
