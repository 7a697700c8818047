// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): OnUserEarnedRewardListener, told when a rewarded ad grants its reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
