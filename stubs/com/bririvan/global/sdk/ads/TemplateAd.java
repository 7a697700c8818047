// Stand-in for the bririvan (Domob-style) ad SDK: TemplateAd, the ad DMAdSdk hands out; a rewarded one plays in the SDK's RewardVideoPlayActivity.
package com.bririvan.global.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bririvan.global.sdk.ads.config.DMAdConfig;
import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd;
import com.bririvan.global.sdk.ads.ui.RewardVideoPlayActivity;
import com.bririvan.global.sdk.b.ResponseStateStore;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastLinear.VastLinearMedia;
import com.bririvan.global.sdk.common.proto.AdData;
import com.bririvan.global.sdk.g.TrackingReporter;
import com.bririvan.global.sdk.i.ActionRouter;
import com.bririvan.global.sdk.n.ActivityChecker;
import com.bririvan.global.sdk.n.ImageLoader;
import com.bririvan.global.sdk.n.SdkLogger;

import java.util.UUID;

public class TemplateAd implements DMTemplateAd {
    private final DMAdConfig config;
    private final VastInline inline;
    private final AdData.BidResponse.SeatBid.Bid bid;
    private final String videoUrl;
    private final long requestTime;
    private final String responseId = UUID.randomUUID().toString();
    private double price;
    private AdListener adListener;
    private RewardAdListener rewardAdListener;
    private View bannerView;
    private boolean shown;
    private boolean destroyed;

    TemplateAd(DMAdConfig config, VastInline inline, AdData.BidResponse.SeatBid.Bid bid, String videoUrl, long requestTime) {
        this.config = config;
        this.inline = inline;
        this.bid = bid;
        this.videoUrl = videoUrl;
        this.requestTime = requestTime;
        this.price = bid.getPrice();
    }

    @Override
    public double getBidPrice() {
        return bid.getPrice();
    }

    @Override
    public void biddingSuccess(double winPrice) {
        this.price = winPrice;
    }

    @Override
    public void setTemplateAdListener(AdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
        this.rewardAdListener = listener;
    }

    String getVideoUrl() {
        return videoUrl;
    }

    /** The end-card material of the first linear creative, or null. */
    VastLinearMedia media() {
        if (inline == null || inline.getCreatives() == null) {
            return null;
        }
        for (VastCreative creative : inline.getCreatives().getCreativeList()) {
            if (creative != null && creative.getLinear() != null && creative.getLinear().getMedia() != null) {
                return creative.getLinear().getMedia();
            }
        }
        return null;
    }

    /** Builds the banner view from the ad's HTML or image; null when it has neither. */
    View buildBannerView(Context context) {
        final VastLinearMedia media = media();
        if (media == null) {
            return null;
        }
        View view;
        if (!TextUtils.isEmpty(media.getHtml())) {
            WebView web = new WebView(context);
            web.loadDataWithBaseURL(null, "<html>" + media.getHtml() + "</html>", "text/html", "UTF-8", null);
            view = web;
        } else if (!TextUtils.isEmpty(media.getImageUrl())) {
            ImageView image = new ImageView(context);
            ImageLoader.load(context, media.getImageUrl(), image, null);
            view = image;
        } else {
            return null;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    TrackingReporter.report(inline.getImpressions(), price);
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClick();
            }
            if (!TextUtils.isEmpty(media.getClickUrl())) {
                ActionRouter.open(v.getContext(), media.getClickUrl());
            }
        });
        bannerView = view;
        return view;
    }

    @Override
    public View getTemplateView() {
        return bannerView;
    }

    /** Plays the video full screen; an ad plays once, and a failed start reports a video error. */
    @Override
    public void showRewardVideoAd(Activity activity) {
        if (destroyed || shown || !ActivityChecker.isValid(activity) || TextUtils.isEmpty(videoUrl)) {
            SdkLogger.error("reward video cannot be shown: destroyed=" + destroyed + " shown=" + shown);
            if (rewardAdListener != null) {
                rewardAdListener.onVideoError();
            }
            return;
        }
        shown = true;
        ResponseStateStore.open(responseId);
        RewardVideoPlayActivity.setPlayData(config, inline, bid, videoUrl, null, requestTime, price, responseId, rewardAdListener);
        activity.startActivity(new Intent(activity, RewardVideoPlayActivity.class));
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (bannerView != null && shown && adListener != null) {
            adListener.onAdClose();
        }
        bannerView = null;
        adListener = null;
        rewardAdListener = null;
    }
}
