// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): MediationRewardedAd, a rewarded ad an adapter loaded.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}
