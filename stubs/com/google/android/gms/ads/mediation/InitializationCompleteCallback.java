// Stand-in for the Google Mobile Ads mediation API (play-services-ads-api is not served): InitializationCompleteCallback, an adapter's init result.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
