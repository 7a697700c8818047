// Stand-in for the torvolia (TopOn-style) ad SDK: TURewardVideoAd, loads from and shows the placement's cached ad (no ad network).
package com.torvolia.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.torvolia.core.api.TUSDK;

import java.util.HashMap;
import java.util.Map;

public class TURewardVideoAd {
    private final String placementId;
    private final Map<String, Object> localExtra = new HashMap<>();
    private TURewardVideoListener listener;

    public TURewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void setAdListener(TURewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        TUSDK.load(placementId, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return TUSDK.isReady(placementId);
    }

    /** Plays the cached ad to its end: play start, play end, reward, then closed. Without a cached ad nothing happens. */
    public void show(Activity activity) {
        TUSDK.show(activity, placementId, localExtra, ad -> {
            // The listener is read when the events are delivered, as a real player would.
            if (listener == null) {
                return;
            }
            listener.onRewardedVideoAdPlayStart(ad);
            listener.onRewardedVideoAdPlayEnd(ad);
            listener.onReward(ad);
            if (listener != null) {
                listener.onRewardedVideoAdClosed(ad);
            }
        });
    }
}
