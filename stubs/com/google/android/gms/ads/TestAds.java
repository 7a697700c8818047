// Stand-in for the Google Mobile Ads API (play-services-ads-api is not served): the offered ads (none reach the device: a load fills only with an ad a test handed in).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class TestAds {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_NO_FILL = 3;
    public static final int ERROR_ALREADY_SHOWN = 1;

    private static final Map<String, Integer> offered = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private TestAds() {
    }

    /** Test hook: the next load of this ad unit fills. Only tests call it. */
    public static synchronized void offer(String adUnitId) {
        Integer n = offered.get(adUnitId);
        offered.put(adUnitId, n == null ? 1 : n + 1);
    }

    /** Takes one offered ad of the unit; false when none was offered (no fill). */
    public static synchronized boolean take(String adUnitId) {
        Integer n = offered.get(adUnitId);
        if (n == null || n == 0) {
            return false;
        }
        offered.put(adUnitId, n - 1);
        return true;
    }

    public static void post(Runnable r) {
        main.post(r);
    }

    /** A full-screen ad load: the callback hears of the ad when a test offered one for the unit, else of no fill. */
    public static <T> void load(String adUnitId, final T ad, final AdLoadCallback<T> callback) {
        final boolean filled = take(adUnitId);
        post(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_NO_FILL, "No fill.", DOMAIN));
            }
        });
    }

    /**
     * A full-screen ad played to its end: shown, impression, the reward (if any), dismissed; the
     * content callback is read as each event arrives. A second show of the same ad fails.
     */
    public static void play(boolean again, final Supplier<FullScreenContentCallback> callback, final Runnable reward) {
        // All events fire at once in one main-thread task with nothing drawn, unlike the real SDK,
        // where they follow the user's viewing.
        post(() -> {
            FullScreenContentCallback cb = callback.get();
            if (again) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(ERROR_ALREADY_SHOWN, "The ad has already been shown.", DOMAIN));
                }
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            cb = callback.get();
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
