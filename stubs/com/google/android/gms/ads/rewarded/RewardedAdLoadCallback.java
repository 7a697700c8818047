// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): RewardedAdLoadCallback, the result of a rewarded ad load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
