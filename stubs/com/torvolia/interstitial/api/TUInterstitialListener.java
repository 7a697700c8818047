// Stand-in for the torvolia (TopOn-style) ad SDK: TUInterstitialListener, the events of one interstitial ad object.
package com.torvolia.interstitial.api;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;

public interface TUInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked(TUAdInfo adInfo);

    void onInterstitialAdShow(TUAdInfo adInfo);

    void onInterstitialAdClose(TUAdInfo adInfo);

    void onInterstitialAdVideoStart(TUAdInfo adInfo);

    void onInterstitialAdVideoEnd(TUAdInfo adInfo);

    void onInterstitialAdVideoError(AdError adError);
}
