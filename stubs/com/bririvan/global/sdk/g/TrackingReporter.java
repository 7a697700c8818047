// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: TrackingReporter, fires the tracking URLs of an ad (GET, with the price macro filled in).
package com.bririvan.global.sdk.g;

import android.content.Context;
import android.text.TextUtils;

import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastNonLinear.VastNonLinearResources.VastStaticResource;
import com.bririvan.global.sdk.http.HttpCall;
import com.bririvan.global.sdk.http.HttpCallback;
import com.bririvan.global.sdk.http.HttpRequest;
import com.bririvan.global.sdk.http.HttpResponse;
import com.bririvan.global.sdk.n.SdkLogger;
import com.bririvan.global.sdk.net.HttpClient;

import java.io.IOException;
import java.util.List;

public final class TrackingReporter {
    /** The OpenRTB price macro that tracking and billing URLs may carry. */
    public static final String PRICE_MACRO = "${AUCTION_PRICE}";

    private TrackingReporter() {
    }

    public static String fill(String url, double price) {
        return url.replace(PRICE_MACRO, String.valueOf(price));
    }

    public static void report(String url, double price) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String target = fill(url, price);
        try {
            HttpClient.getInstance().newCall(new HttpRequest.HttpRequestBuilder().url(target).get().build())
                    .enqueue(new HttpCallback() {
                        @Override
                        public void onResponse(HttpCall call, HttpResponse response) {
                            SdkLogger.debug("tracking " + target + " -> " + response.code());
                        }

                        @Override
                        public void onFailure(HttpCall call, IOException e) {
                            SdkLogger.error("tracking " + target + " failed : " + e);
                        }
                    });
        } catch (IllegalArgumentException e) {
            SdkLogger.error("tracking url is not valid : " + target);
        }
    }

    public static void report(List<String> urls, double price) {
        if (urls != null) {
            for (String url : urls) {
                report(url, price);
            }
        }
    }

    /** Fires the URLs of the resources tracking the given event. */
    public static void reportEvent(List<VastStaticResource> resources, String event, double price) {
        if (resources == null) {
            return;
        }
        for (VastStaticResource resource : resources) {
            if (resource != null && event.equals(resource.getEvent())) {
                report(resource.getUrl(), price);
            }
        }
    }

    public static void reportImpression(Context context, long requestTime, List<String> urls, double price, String logPrefix) {
        SdkLogger.info(logPrefix + "impression " + (System.currentTimeMillis() - requestTime) + " ms after the request");
        report(urls, price);
    }

    public static void reportStart(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "start", price);
    }

    public static void reportCreativeView(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "creativeView", price);
    }

    public static void reportFirstQuartile(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "firstQuartile", price);
    }

    public static void reportMidpoint(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "midpoint", price);
    }

    public static void reportThirdQuartile(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "thirdQuartile", price);
    }

    public static void reportComplete(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "complete", price);
    }

    public static void reportMute(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "mute", price);
    }

    public static void reportUnmute(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "unmute", price);
    }

    public static void reportPause(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "pause", price);
    }

    public static void reportResume(List<VastStaticResource> resources, double price) {
        reportEvent(resources, "resume", price);
    }
}
