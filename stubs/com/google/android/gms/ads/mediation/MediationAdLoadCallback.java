// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): MediationAdLoadCallback, an adapter's load result; success returns the callback for the ad's later events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError adError);
}
