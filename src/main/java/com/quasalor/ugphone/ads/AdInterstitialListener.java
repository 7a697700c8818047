/*
 * Callback contract for one interstitial ad's lifecycle: load success or failure, display, click,
 * close, and video start, end or error. Any ad info or error argument may be null.
 */
package com.quasalor.ugphone.ads;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;

import org.jetbrains.annotations.Nullable;

public interface AdInterstitialListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(@Nullable AdError adError);

    void onInterstitialAdClicked( @Nullable TUAdInfo entity );

    void onInterstitialAdShow( @Nullable TUAdInfo entity );

    void onInterstitialAdClose( @Nullable TUAdInfo entity );

    void onInterstitialAdVideoStart( @Nullable TUAdInfo entity );

    void onInterstitialAdVideoEnd( @Nullable TUAdInfo entity );

    void onInterstitialAdVideoError(@Nullable AdError adError);

}
