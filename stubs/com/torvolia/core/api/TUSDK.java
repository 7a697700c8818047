// Stand-in for the torvolia (TopOn-style) ad SDK entry point TUSDK: reaches no ad network; ads exist only when a test hands them in.
package com.torvolia.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class TUSDK {
    private static Context appContext;
    private static String appId;
    private static String appKey;
    /** Ads handed in by tests, waiting for a load of their placement. */
    private static final Map<String, Deque<TUAdInfo>> offered = new HashMap<>();
    /** Loaded ads, one per placement, shared by every ad object of that placement. */
    private static final Map<String, TUAdInfo> cache = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private TUSDK() {
    }

    public static synchronized void init(Context context, String id, String key) {
        appContext = context.getApplicationContext();
        appId = id;
        appKey = key;
    }

    public static synchronized boolean isInit() {
        return appContext != null && appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
    }

    /** Test hook: the next load of the ad's placement fills with this ad. Only tests call it. */
    public static synchronized void testAd(TUAdInfo ad) {
        offered.computeIfAbsent(ad.getPlacementId(), k -> new ArrayDeque<>()).add(ad);
    }

    /** Test hook: forgets every offered and loaded ad and the init state. */
    public static synchronized void reset() {
        offered.clear();
        cache.clear();
        appContext = null;
        appId = null;
        appKey = null;
    }

    /** Loads into the placement's cache: null when loaded, else the error. */
    public static synchronized AdError fill(String placementId) {
        if (!isInit()) {
            return new AdError(AdError.NOT_INITIALISED, "SDK is not initialised", placementId);
        }
        if (cache.containsKey(placementId)) {
            return null;
        }
        Deque<TUAdInfo> queue = offered.get(placementId);
        TUAdInfo ad = queue == null ? null : queue.poll();
        if (ad == null) {
            return new AdError(AdError.NO_FILL, "No fill", placementId);
        }
        cache.put(placementId, ad);
        return null;
    }

    public static synchronized boolean isReady(String placementId) {
        return cache.containsKey(placementId);
    }

    /**
     * Takes the placement's loaded ad out of the cache for a show, with the showing object's local
     * extra attached; null when none is loaded.
     */
    public static synchronized TUAdInfo take(String placementId, Map<String, Object> localExtra) {
        TUAdInfo ad = cache.remove(placementId);
        if (ad != null) {
            ad.putLocalExtra(localExtra);
        }
        return ad;
    }

    public static void post(Runnable r) {
        main.post(r);
    }

    /** A load of an ad object's placement: its result (null when loaded, else the error) arrives on the main thread. */
    public static void load(String placementId, Consumer<AdError> result) {
        final AdError error = fill(placementId);
        post(() -> result.accept(error));
    }

    /**
     * A show of an ad object's placement: the loaded ad, with the object's local extra, is played
     * on the main thread. Without a loaded ad, or on a finishing activity, nothing happens.
     */
    public static void show(Activity activity, String placementId, Map<String, Object> localExtra, Consumer<TUAdInfo> play) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final TUAdInfo ad = take(placementId, localExtra);
        if (ad != null) {
            post(() -> play.accept(ad));
        }
    }
}
