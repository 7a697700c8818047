/*
 * Bridges the Google Mobile Ads mediation interfaces to the Domob ad SDK for banner and rewarded
 * ads. initialize hands the first configuration's server parameters to DMSdkManager.
 * requestBannerAd loads a banner template into bannerAd and forwards its show, click and close
 * events to the banner listener. loadRewardedAd keeps the rendered template in rewardAd and stores
 * the callback returned by loadCallback.onSuccess in rewardCallback, which later playback events
 * report through. showAd plays rewardAd, so it only has an effect after a successful load.
 * onDestroy releases both templates.
 */
package com.bririvan.global.sdk.ads.adapter.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririvan.global.sdk.ads.DMAdSdk;
import com.bririvan.global.sdk.ads.adapter.AdapterInfo;
import com.bririvan.global.sdk.ads.adapter.DMSdkManager;
import com.bririvan.global.sdk.ads.bean.BannerSize;
import com.bririvan.global.sdk.ads.config.BannerConfig;
import com.bririvan.global.sdk.ads.config.DMAdConfig;
import com.bririvan.global.sdk.ads.interfaces.ad.DMRewardAdListener;
import com.bririvan.global.sdk.ads.interfaces.template.DMLoadTemplateAdListener;
import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd;
import com.bririvan.global.sdk.common.core.PlatformSdk;
import com.bririvan.global.sdk.n.ActivityChecker;
import com.bririvan.global.sdk.n.SdkLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.List;
import java.util.Map;

public class AdmobNetworkAdapter extends Adapter implements MediationBannerAdapter, MediationRewardedAd {

    public DMTemplateAd bannerAd;

    public MediationRewardedAdCallback rewardCallback;

    public final String logPrefix = "Admob->";

    /**
     * Every error uses the domain "Domob". Local codes are -1 (banner missing CODE_ID, reward
     * playback error), -2 (rewarded missing CODE_ID, banner exception), -3 (rewarded exception)
     * and -4 (non-Activity show context). Other codes come straight from the SDK.
     */
    private AdError buildError(int code, String msg) {
        return new AdError(code, msg, "Domob");
    }

    public static VersionInfo buildVersionInfo() {
        String versionStr = PlatformSdk.getPrefs().getSdkVersion();

        String[] strings = versionStr.split("\\.");
        if (strings.length >= 3) {
            return new VersionInfo(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]),
                    Integer.parseInt(strings[2]));
        }
        return new VersionInfo(0, 0, 0);
    }

    /**
     * The adapter version and the SDK version are both built from the same string, so they always
     * match.
     */
    @Override
    public VersionInfo getSDKVersionInfo() {
        return buildVersionInfo();
    }

    @Override
    public VersionInfo getVersionInfo() {
        return buildVersionInfo();
    }

    /**
     * Only the first MediationConfiguration is read; any later ones are ignored. A null context is
     * reported as a failure without touching the SDK.
     */
    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        try {
            SdkLogger.info(logPrefix.replace("->", "") + "-触发初始化接口");
            if (context != null) {
                Bundle serverParams = null;

                if (list != null && !list.isEmpty()) {
                    MediationConfiguration configuration = list.get(0);
                    if (configuration != null) {
                        serverParams = configuration.getServerParameters();
                    }
                }
                Map<String, Object> localExtra = ActivityChecker.toMap(serverParams);
                DMSdkManager.getInstance().initSdk(context, localExtra);

                // Success is reported as soon as initSdk returns. Because initSdk catches its own
                // errors and also returns early when already initialized, this does not prove the
                // SDK came up.
                if (initializationCompleteCallback != null) {
                    initializationCompleteCallback.onInitializationSucceeded();
                }
            } else {
                if (initializationCompleteCallback != null) {
                    initializationCompleteCallback.onInitializationFailed("Context is null , init failed !");
                }
            }

        } catch (Throwable e) {
            SdkLogger.error(logPrefix + "初始化异常 : " + e);
            if (initializationCompleteCallback != null) {
                initializationCompleteCallback.onInitializationFailed("init exception : " + e);
            }
        }
    }

    @Override
    public View getBannerView() {
        // This is null before a banner loads and again after onDestroy.
        return bannerAd != null ? bannerAd.getTemplateView() : null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Nulling both fields makes getBannerView return null and makes showAd a no-op afterwards.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }


    @Override
    public void requestBannerAd(Context context,
                                MediationBannerListener listener,
                                Bundle serverParameters,
                                AdSize adSize,
                                MediationAdRequest mediationAdRequest,
                                @Nullable Bundle localExtra) {
        try {
            // With no listener there is nowhere to report failure, so the request ends silently; a
            // null context with a listener present also ends silently.
            if (context == null || listener == null) {
                SdkLogger.error(logPrefix + "banner->listener为空,不发起广告请求 : " + (context != null));
                return;
            }
            SdkLogger.info(logPrefix + "banner->发起请求,serverParams =" +
                    (serverParameters == null ? "" : serverParameters.toString())
                    + " ,\n拓展参数 = " + (localExtra != null ? localExtra.toString() : ""));
            // CODE_ID is the only required parameter. Without it the listener gets code -1 and no
            // request is made.
            if (serverParameters == null || !serverParameters.containsKey(AdapterInfo.CODE_ID)) {
                SdkLogger.error(logPrefix + "banner->广告位为空,不发起广告请求");
                listener.onAdFailedToLoad(this, buildError(-1, "Params is null"));
                return;
            }

            String codeId = (String) serverParameters.get(AdapterInfo.CODE_ID);

            // The default 320x100 size is replaced only when both pixel dimensions are positive.
            // For example, a 320x50 dp AdSize on a density-2.0 screen becomes BannerSize(640,
            // 100).
            BannerSize bannerSize = BannerSize.W_320_H_100;

            if (adSize != null) {

                int width = adSize.getWidthInPixels(context);
                int height = adSize.getHeightInPixels(context);

                SdkLogger.info(logPrefix + "banner->width = " + width + " ,height = " + height);

                if (width > 0 && height > 0) {
                    bannerSize = new BannerSize(width, height);
                }
            }

            SdkLogger.info(logPrefix + "banner->codeId = " + codeId + " ,BannerSize = " + bannerSize);
            BannerConfig adConfig = new BannerConfig().setViewSize(bannerSize).setCodeId(codeId);

            DMAdSdk.getInstance().loadBannerAdTemplate(context, adConfig, new DMLoadTemplateAdListener() {

                @Override
                public void onSuccess(DMTemplateAd template) {
                    // The template is stored before onAdLoaded fires, so getBannerView already
                    // returns its view when the listener is told of the load.
                    bannerAd = template;

                    // Template show, click and close are forwarded as listener opened, clicked and
                    // closed events.
                    template.setTemplateAdListener(new DMTemplateAd.AdListener() {
                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                listener.onAdOpened(AdmobNetworkAdapter.this);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (listener != null) {
                                listener.onAdClicked(AdmobNetworkAdapter.this);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                listener.onAdClosed(AdmobNetworkAdapter.this);
                            }
                        }
                    });

                    if (listener != null) {
                        listener.onAdLoaded(AdmobNetworkAdapter.this);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    // banner onFailed
                    if (listener != null) {
                        listener.onAdFailedToLoad(AdmobNetworkAdapter.this, buildError(errorCode, errorMsg));
                    }
                }
            });
        } catch (Throwable e) {
            // Any exception during the request setup is reported as a load failure with code -2.
            SdkLogger.error(logPrefix + "requestBannerAd异常 : " + e);
            if (listener != null) {
                listener.onAdFailedToLoad(this, buildError(-2, "requestBannerAd Exception : " + e));
            }
        }
    }

    // reward ad
    public DMTemplateAd rewardAd;

    /**
     * The field is read at event time, so any event that arrives before loadCallback.onSuccess has
     * returned sees null and is dropped.
     */
    private MediationRewardedAdCallback getRewardCallback() {
        return rewardCallback;
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration configuration,
                               @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        try {
            // As with banners, a missing configuration or callback ends the request without any
            // failure report.
            if (configuration == null || loadCallback == null) {

                SdkLogger.error(logPrefix + "激励视频->listener为空,不发起广告请求 : " + (configuration != null));
                return;
            }

            Bundle serverParameters = configuration.getServerParameters();

            SdkLogger.info(logPrefix + "banner->发起请求,serverParams =" +
                    (serverParameters == null ? "" : serverParameters.toString()));

            // A missing CODE_ID fails the load with code -2 and no request is made.
            if (serverParameters == null || !serverParameters.containsKey(AdapterInfo.CODE_ID)) {
                SdkLogger.error(logPrefix + "激励视频->广告位为空,不发起广告请求");
                loadCallback.onFailure(buildError(-2, "Params is null"));
                return;
            }

            String codeId = (String) serverParameters.get(AdapterInfo.CODE_ID);

            SdkLogger.info(logPrefix + "激励视频->codeId = " + codeId);

            DMAdConfig adConfig = new DMAdConfig().setCodeId(codeId);

            // The load uses the configuration's context, but playback later needs an Activity
            // passed to showAd.
            DMAdSdk.getInstance().loadRewardVideoAdTemplate(configuration.getContext(), adConfig, new DMRewardAdListener() {

                @Override
                public void onRenderSuccess(DMTemplateAd template) {
                    rewardAd = template;

                    // Show maps to opened, video start and impression; a playback error maps to
                    // failed-to-show -1; click maps to a reported click; close maps to video
                    // complete followed by closed.
                    template.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
                        @Override
                        public void onAdShow() {
                            if (getRewardCallback() != null) {
                                SdkLogger.debug(logPrefix + "激励视频开始播放");
                                getRewardCallback().onAdOpened();
                                getRewardCallback().onVideoStart();
                                getRewardCallback().reportAdImpression();
                            }
                        }

                        @Override
                        public void onVideoError() {
                            if (getRewardCallback() != null) {
                                SdkLogger.debug(logPrefix + "激励视频播放完出错");
                                getRewardCallback().onAdFailedToShow(buildError(-1, "reward video play error"));
                            }
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, Bundle rewardBundle) {
                            // Only a valid reward is passed on, and always as
                            // RewardItem.DEFAULT_REWARD; the SDK's reward bundle is not forwarded.
                            if (isRewardValid) {
                                if (getRewardCallback() != null) {
                                    SdkLogger.debug(logPrefix + "激励视频开始发放奖励");
                                    getRewardCallback().onUserEarnedReward(RewardItem.DEFAULT_REWARD);
                                }
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (getRewardCallback() != null) {
                                SdkLogger.debug(logPrefix + "激励视频被点击");
                                getRewardCallback().reportAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (getRewardCallback() != null) {
                                SdkLogger.debug(logPrefix + "激励视频播放完成,关闭");
                                // Video completion is reported at close time, not from a separate
                                // completion event.
                                getRewardCallback().onVideoComplete();
                                getRewardCallback().onAdClosed();
                            }
                        }
                    });
                    if (loadCallback != null) {
                        SdkLogger.debug(logPrefix + "激励视频回调请求成功");
                        // The mediation layer returns the callback that all later rewarded events
                        // go through, so it is kept in a field.
                        rewardCallback = loadCallback.onSuccess(AdmobNetworkAdapter.this);
                    }
                }

                // Load and render failures both reach onFailure with the SDK's own code and
                // message.
                @Override
                public void onLoadFailed(int i, String s) {
                    if (loadCallback != null) {
                        loadCallback.onFailure(buildError(i, s));
                    }
                }

                @Override
                public void onRenderFail(int i, String s) {
                    if (loadCallback != null) {
                        loadCallback.onFailure(buildError(i, s));
                    }
                }

                // Loading alone does not count as success here; success is reported only once the
                // template has rendered.
                @Override
                public void onLoadSuccess(DMTemplateAd rewardAd) {
                }
            });

        } catch (Throwable e) {
            // Any exception thrown while setting up the request fails the load with code -3.
            SdkLogger.error(logPrefix + "请求激励视频异常 : " + e);
            if (loadCallback != null) {
                loadCallback.onFailure(buildError(-3, "loadRewardedAd Exception : " + e));
            }
        }
    }

    /**
     * Playback needs an Activity; any other context fails with code -4. When no ad is loaded or it
     * has been destroyed, nothing happens and no callback fires.
     */
    @Override
    public void showAd(@NonNull Context appContext) {
        if (appContext instanceof Activity) {
            if (rewardAd != null) {
                rewardAd.showRewardVideoAd((Activity) appContext);
            }
        } else {
            SdkLogger.error(logPrefix + "激励视频->播放传入的Context非Activity,播放失败");
            if (getRewardCallback() != null) {
                getRewardCallback().onAdFailedToShow(buildError(-4, "context not instanceof Activity,ad show failed"));
            }
        }
    }
}
