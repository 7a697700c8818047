// Stand-in for the torvolia (TopOn-style) ad SDK: TUInterstitialAutoAd, fills each placement's cache and reports per placement.
package com.torvolia.interstitial.api;

import android.content.Context;

import com.torvolia.core.api.TUSDK;

public final class TUInterstitialAutoAd {
    private TUInterstitialAutoAd() {
    }

    public static void init(Context context, String[] placementIds, final TUInterstitialAutoLoadListener listener) {
        if (placementIds == null) {
            return;
        }
        for (final String placementId : placementIds) {
            TUSDK.load(placementId, error -> {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onInterstitialAutoLoaded(placementId);
                } else {
                    listener.onInterstitialAutoLoadFail(placementId, error);
                }
            });
        }
    }
}
