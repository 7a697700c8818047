// Stand-in for the torvolia (TopOn-style) ad SDK: TUInterstitial, loads from and shows the placement's cached ad (no ad network).
package com.torvolia.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torvolia.core.api.TUSDK;

public class TUInterstitial {
    private final String placementId;
    private TUInterstitialListener listener;

    public TUInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Records (in the log) that the user reached a place where this placement may show an ad. */
    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.i("TUSDK", "entryAdScenario placement=" + placementId + " scenario=" + scenarioId
                + " ready=" + TUSDK.isReady(placementId));
    }

    public void setAdListener(TUInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        TUSDK.load(placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return TUSDK.isReady(placementId);
    }

    /** Shows the cached ad: shown, video start, video end, then closed. Without a cached ad nothing happens. */
    public void show(Activity activity) {
        final TUInterstitialListener l = listener;
        TUSDK.show(activity, placementId, null, ad -> {
            if (l == null) {
                return;
            }
            l.onInterstitialAdShow(ad);
            l.onInterstitialAdVideoStart(ad);
            l.onInterstitialAdVideoEnd(ad);
            l.onInterstitialAdClose(ad);
        });
    }
}
