// Stand-in for the torvolia (TopOn-style) ad SDK: TUInterstitialAutoLoadListener, per-placement results of automatic loading.
package com.torvolia.interstitial.api;

import com.torvolia.core.api.AdError;

public interface TUInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}
