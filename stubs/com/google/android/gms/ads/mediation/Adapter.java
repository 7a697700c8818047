// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): Adapter, the base of a mediation network adapter.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;

import java.util.List;

public abstract class Adapter {
    public static final int ERROR_FORMAT_NOT_SUPPORTED = 7;

    public abstract VersionInfo getSDKVersionInfo();

    public abstract VersionInfo getVersionInfo();

    public abstract void initialize(Context context, InitializationCompleteCallback callback, List<MediationConfiguration> configurations);

    /** An adapter that serves rewarded ads overrides this; the base refuses the format. */
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(new AdError(ERROR_FORMAT_NOT_SUPPORTED,
                getClass().getSimpleName() + " does not support rewarded ads.", "com.google.android.gms.ads"));
    }
}
