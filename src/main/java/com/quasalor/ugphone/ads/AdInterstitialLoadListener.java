/*
 * Reports, per placement, whether an automatic interstitial load succeeded or failed. The
 * placement id and error may be null.
 */
package com.quasalor.ugphone.ads;

import com.torvolia.core.api.AdError;

import org.jetbrains.annotations.Nullable;

public interface AdInterstitialLoadListener {
    void onInterstitialAutoLoaded(@Nullable String placementId);

    void onInterstitialAutoLoadFail(@Nullable String placementId, @Nullable AdError adError);
}
