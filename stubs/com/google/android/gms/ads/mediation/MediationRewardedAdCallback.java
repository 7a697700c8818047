// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): MediationRewardedAdCallback, the events of a loaded rewarded ad.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void reportAdImpression();

    void onAdFailedToShow(AdError adError);

    void onUserEarnedReward(RewardItem rewardItem);

    void reportAdClicked();

    void onVideoComplete();

    void onAdClosed();
}
