// Stand-in for the bririvan (Domob-style) ad SDK entry point DMAdSdk: reaches no ad server; a load fills only with an ad a test handed in (testAd).
package com.bririvan.global.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bririvan.global.sdk.ads.config.BannerConfig;
import com.bririvan.global.sdk.ads.config.DMAdConfig;
import com.bririvan.global.sdk.ads.interfaces.ad.DMRewardAdListener;
import com.bririvan.global.sdk.ads.interfaces.template.DMLoadTemplateAdListener;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline;
import com.bririvan.global.sdk.common.config.DMConfig;
import com.bririvan.global.sdk.common.core.PlatformSdk;
import com.bririvan.global.sdk.common.proto.AdData;
import com.bririvan.global.sdk.k.SdkErrorCode;
import com.bririvan.global.sdk.l.PrefsStore;
import com.bririvan.global.sdk.n.ResourceUtils;
import com.bririvan.global.sdk.n.SdkLogger;
import com.bririvan.global.sdk.tools.ContextInitializer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class DMAdSdk {
    private static final DMAdSdk INSTANCE = new DMAdSdk();

    private static final class Offer {
        final VastInline inline;
        final AdData.BidResponse.SeatBid.Bid bid;
        final String videoUrl;

        Offer(VastInline inline, AdData.BidResponse.SeatBid.Bid bid, String videoUrl) {
            this.inline = inline;
            this.bid = bid;
            this.videoUrl = videoUrl;
        }
    }

    private static final Map<String, Deque<Offer>> offered = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean initSuccess;

    private DMAdSdk() {
    }

    public static DMAdSdk getInstance() {
        return INSTANCE;
    }

    public static PrefsStore config() {
        return PlatformSdk.getPrefs();
    }

    /** Test hook: the next load of this placement fills with this ad. Only tests call it. */
    public static synchronized void testAd(String codeId, VastInline inline, AdData.BidResponse.SeatBid.Bid bid, String videoUrl) {
        Deque<Offer> queue = offered.get(codeId);
        if (queue == null) {
            queue = new ArrayDeque<>();
            offered.put(codeId, queue);
        }
        queue.add(new Offer(inline, bid, videoUrl));
    }

    /** Test hook: forgets offered ads and the init state. */
    public static synchronized void reset() {
        offered.clear();
        INSTANCE.initSuccess = false;
    }

    private static synchronized Offer take(String codeId) {
        Deque<Offer> queue = offered.get(codeId);
        return queue == null ? null : queue.poll();
    }

    public void init(Context context, DMConfig dmConfig) {
        if (context == null || dmConfig == null) {
            SdkLogger.error("init needs a context and a config");
            return;
        }
        ContextInitializer.getInstance().init(context);
        ResourceUtils.init(context);
        initSuccess = true;
        SdkLogger.info("SDK " + PlatformSdk.getPrefs().getSdkVersion() + " initialised");
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /** Why a load cannot start (code, message), or null when it can. */
    private Object[] refuse(String codeId) {
        if (!initSuccess) {
            return new Object[]{SdkErrorCode.NOT_INITIALISED, "SDK is not initialised"};
        }
        if (TextUtils.isEmpty(codeId)) {
            return new Object[]{SdkErrorCode.NO_AD, "code id is empty"};
        }
        return null;
    }

    public void loadRewardVideoAdTemplate(Context context, final DMAdConfig adConfig, final DMRewardAdListener listener) {
        final long requestTime = System.currentTimeMillis();
        final Object[] refused = refuse(adConfig == null ? null : adConfig.getCodeId());
        final Offer offer = refused == null ? take(adConfig.getCodeId()) : null;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (refused != null) {
                listener.onLoadFailed((Integer) refused[0], (String) refused[1]);
                return;
            }
            if (offer == null) {
                listener.onLoadFailed(SdkErrorCode.NO_AD, "no ad");
                return;
            }
            TemplateAd ad = new TemplateAd(adConfig, offer.inline, offer.bid, offer.videoUrl, requestTime);
            listener.onLoadSuccess(ad);
            if (TextUtils.isEmpty(ad.getVideoUrl()) || offer.inline == null) {
                listener.onRenderFail(SdkErrorCode.RENDER_FAILED, "ad has no video");
            } else {
                listener.onRenderSuccess(ad);
            }
        });
    }

    public void loadBannerAdTemplate(final Context context, final BannerConfig bannerConfig, final DMLoadTemplateAdListener listener) {
        final long requestTime = System.currentTimeMillis();
        final Object[] refused = refuse(bannerConfig == null ? null : bannerConfig.getCodeId());
        final Offer offer = refused == null ? take(bannerConfig.getCodeId()) : null;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (refused != null) {
                listener.onFailed((Integer) refused[0], (String) refused[1]);
                return;
            }
            if (offer == null) {
                listener.onFailed(SdkErrorCode.NO_AD, "no ad");
                return;
            }
            TemplateAd ad = new TemplateAd(new DMAdConfig().setCodeId(bannerConfig.getCodeId()), offer.inline, offer.bid, null, requestTime);
            View view = ad.buildBannerView(context);
            if (view == null) {
                listener.onFailed(SdkErrorCode.RENDER_FAILED, "ad has no banner material");
                return;
            }
            view.setMinimumWidth(bannerConfig.getViewSize().getWidth());
            view.setMinimumHeight(bannerConfig.getViewSize().getHeight());
            listener.onSuccess(ad);
        });
    }
}
