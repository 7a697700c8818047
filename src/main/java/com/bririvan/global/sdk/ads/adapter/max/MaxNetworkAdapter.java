/*
 * Bridges AppLovin MAX mediation to the DM ad SDK for banner and rewarded-video formats. MAX calls
 * initialize to start the DM SDK, then loadAdViewAd or loadRewardedAd. Each load builds a DM
 * request from the third-party placement id and turns each DM callback into the matching MAX
 * listener call. The ads that load are kept in bannerAd and rewardAd, which showRewardedAd and
 * onDestroy read, so a rewarded show has something to play only after a load has reached render
 * success. Reward settings parsed from the local extra parameters are stored in fields and carry
 * over to later loads.
 */
package com.bririvan.global.sdk.ads.adapter.max;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.bririvan.global.sdk.ads.DMAdSdk;
import com.bririvan.global.sdk.ads.adapter.DMSdkManager;
import com.bririvan.global.sdk.ads.bean.BannerSize;
import com.bririvan.global.sdk.ads.config.BannerConfig;
import com.bririvan.global.sdk.ads.config.DMAdConfig;
import com.bririvan.global.sdk.ads.interfaces.ad.DMRewardAdListener;
import com.bririvan.global.sdk.ads.interfaces.template.DMLoadTemplateAdListener;
import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd;
import com.bririvan.global.sdk.k.SdkErrorCode;
import com.bririvan.global.sdk.n.SdkLogger;
import com.bririvan.global.sdk.n.ActivityChecker;

import java.util.Map;

/**
 * <p>AppLovin Max mediation adapter for the SDK</p>
 * <p>
 * <p>Parameters:</p>
 *    The third party placement id is used as CodeId.
 *    If you have UserId param ,put it in a dm_third_user_id key, just like this :
 *    <span style="margin-left : 0.42em;">
 *         dm_third_user_id = your user id ,
 *    </span>
 *    If you want to set rewardTime param , put it in a dm_reward_time key, just like this :
 *     <span style="margin-left : 0.42em;">
 *         dm_reward_time = your value ,
 *     </span>
 *     If you have extraData param ,put it in a dm_extra_data key, just like this :
 *      <span style="margin-left : 0.42em;">
 *             dm_extra_data = your value .
 *      </span>
 *</p>
 */
public class MaxNetworkAdapter extends MediationAdapterBase implements MaxAdViewAdapter, MaxRewardedAdapter {

    /**
     * Set only when a DM banner load succeeds; each success overwrites it, and onDestroy destroys
     * and clears it.
     */
    public DMTemplateAd bannerAd;
    /**
     * Set on rewarded render success, not on load success; showRewardedAd plays it, and onDestroy
     * destroys and clears it.
     */
    public DMTemplateAd rewardAd;

    //reward param
    //用户id
    public String userId = "";

    //扩展参数
    public String extraData = "";

    //激励 时间
    public int rewardTime = 30;

    /**
     * MAX builds the adapter with its SDK instance, which is passed straight to
     * MediationAdapterBase.
     */
    public MaxNetworkAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    //返回内置sdk 的版本号
    @Override
    public String getSdkVersion(){
        // Reports the DM SDK's version as read from its global config.
        return DMAdSdk.config().getSdkVersion();
    }

    //返回适配器版本号
    @Override
    public String getAdapterVersion(){
        // Reports the AppLovin SDK's VERSION constant as the adapter version.
        return AppLovinSdk.VERSION;
    }

    /**
     * <p>初始化适配器</p>
     *
     * @param parameters   the Parameters
     * @param activity     the Activity
     * @param onCompletion the OnCompletionListener
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener onCompletion) {
        SdkLogger.info("Max-触发初始化接口");

        // If the activity fails the check or either argument is null, the method returns without
        // calling onCompletion, so MAX gets no status from this call.
        if (!ActivityChecker.isValid(activity) || parameters == null|| onCompletion == null){
            return;
        }

        // Hands the DM SDK the local extra parameters and two privacy flags: the do-not-sell flag
        // is negated before it is passed, and user consent is passed as is.
        DMSdkManager.getInstance().initSdk(activity, parameters.getLocalExtraParameters(),
                !parameters.isDoNotSell(),parameters.hasUserConsent());

        // DOES_NOT_APPLY with an empty message is reported as soon as initSdk returns, whatever
        // that call did.
        onCompletion.onCompletion(InitializationStatus.DOES_NOT_APPLY, "");
    }

    /**
     * <p>此方法是请求Banner广告的起点,根据不同返回@{@link MaxAdViewAdapterListener} 推送广告</p>
     *
     * @param parameters the MaxAdapterResponseParameters
     * @param adFormat   the MaxAdFormat
     * @param activity   the Activity
     * @param listener   the MaxAdViewAdapterListener
     */
    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity, final MaxAdViewAdapterListener listener) {
        try {
            // The size below is read from adFormat, so a null format fails the load here instead
            // of throwing later.
            if (!ActivityChecker.isValid(activity) || parameters == null || adFormat == null) {
                SdkLogger.error("Max-Banner->发起请求失败,参数为空");
                if (listener != null) {
                    // Missing input is reported with the adapter error code, so MAX sees a load
                    // failure rather than no answer.
                    listener.onAdViewAdLoadFailed(new MaxAdapterError(SdkErrorCode.adapterError(), "发起请求失败,参数为空"));
                }
                return;
            }
            // 从MaxAdapterResponseParameters获取第三方广告位Id，作为CodeId
            String codeId = parameters.getThirdPartyAdPlacementId();
            // 从AppLovinSdkUtils.Size获取Banner尺寸
            AppLovinSdkUtils.Size size = adFormat.getSize();
            // The size comes from the MAX format: a 320x50 banner format gives width 320 and
            // height 50, which become BannerSize(320,50).
            int width = size.getWidth();
            int height = size.getHeight();
            SdkLogger.info("Max-Banner->发起请求,codeId: "+codeId+" , width: "+width+" ,height: "+height);
            //开始发起广告请求
            BannerConfig bannerConfig = new BannerConfig()
                    .setViewSize(new BannerSize(width,height)) //视图大小
                    .setCodeId(codeId); //广告位ID
            // The callbacks below run when the DM SDK reports back; listener may be null, so each
            // use of it is guarded.
            DMAdSdk.getInstance().loadBannerAdTemplate(activity, bannerConfig, new DMLoadTemplateAdListener() {
                @Override
                public void onSuccess(DMTemplateAd dmTemplateAd) {
                    bannerAd = dmTemplateAd;
                    // The event listener is attached before the view is handed to MAX at
                    // onAdViewAdLoaded, so a show or click right after that hand-off is not
                    // missed.
                    dmTemplateAd.setTemplateAdListener(new DMTemplateAd.AdListener() {
                        @Override
                        public void onAdClick() {
                            if (listener != null) {
                                //将用户点击回调到Max
                                listener.onAdViewAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                //当用户关闭广告时，通知Max.
                                listener.onAdViewAdHidden();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                //广告曝光通知Max.
                                listener.onAdViewAdDisplayed();
                            }
                        }
                    });
                    //此处获取到广告展示对象，并将其回调到AppLovin
                    if (listener != null) {
                        // MAX receives the DM template view itself to place in its banner
                        // container.
                        listener.onAdViewAdLoaded(dmTemplateAd.getTemplateView());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (listener != null) {
                        // The DM error code and message are passed unchanged into the MAX error.
                        listener.onAdViewAdLoadFailed(
                                new MaxAdapterError(
                                        errorCode,
                                        errorMsg
                                ));
                    }
                }
            });
        } catch (Throwable e) {
            // Any exception thrown while building or sending the request, such as from a null
            // size, becomes a load failure with the adapter error code.
            SdkLogger.info("Max-Banner->广告请求异常 : " + e);
            if (listener != null) {
                listener.onAdViewAdLoadFailed(new MaxAdapterError(SdkErrorCode.adapterError(),"广告请求异常 : " + e));
            }
        }
    }

    /**
     * <p>此方法是请求Reward广告的起点,根据不同返回@{@link MaxRewardedAdapterListener} 推送广告</p>
     *
     * @param parameters the MaxAdapterResponseParameters
     * @param activity   the Activity
     * @param listener   the MaxRewardedAdapterListener
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxRewardedAdapterListener listener) {
        try {
            if (!ActivityChecker.isValid(activity) || parameters == null) {
                SdkLogger.error("Max-激励视频->发起请求失败,参数为空");
                if (listener != null) {
                    listener.onRewardedAdLoadFailed(new MaxAdapterError(SdkErrorCode.adapterError(), "发起请求失败,参数为空"));
                }
                return;
            }

            //获取到详细参数
            Map<String, Object> localExtraParameters = parameters.getLocalExtraParameters();

            // Reward options are read only when local extras exist. A missing key leaves the value
            // from the previous load, or on first use the defaults of 30 and two empty strings.
            if (localExtraParameters != null && !localExtraParameters.isEmpty()) {
                if (localExtraParameters.containsKey("dm_reward_time")) {
                    // The value must be a String holding an integer: "45" sets rewardTime to 45.
                    // Any other type or text throws, and the catch below reports that as a load
                    // failure.
                    rewardTime = Integer.valueOf((String) localExtraParameters.get("dm_reward_time"));
                }
                if (localExtraParameters.containsKey("dm_third_user_id")) {
                    userId = (String) localExtraParameters.get("dm_third_user_id");
                }
                if (localExtraParameters.containsKey("dm_extra_data")) {
                    extraData = (String) localExtraParameters.get("dm_extra_data");
                }
            }
            // 从MaxAdapterResponseParameters获取第三方广告位Id，作为CodeId
            String codeId = parameters.getThirdPartyAdPlacementId();
            SdkLogger.info("Max-激励视频->codeId: "+codeId+" , rewardTime: "+rewardTime+" ,userId: "+userId);
            //开始发起广告请求
            DMAdConfig rewardConfig = new DMAdConfig()
                    .setCodeId(codeId)   //广告位ID
                    .setRewardTime(rewardTime);  //激励视频享受奖励时间
            // DM reports load and render separately, and MAX learns of a loaded ad only after
            // render succeeds.
            DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, rewardConfig, new DMRewardAdListener() {
                // Nothing is done on load success; the ad is stored and reported at
                // onRenderSuccess instead.
                @Override
                public void onLoadSuccess(DMTemplateAd dmTemplateAd) {

                }

                @Override
                public void onLoadFailed(int errorCode, String errorMsg) {
                    if (listener != null) {
                        listener.onRewardedAdLoadFailed(new MaxAdapterError(errorCode,errorMsg));
                    }
                }

                @Override
                public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
                    // Storing the ad here is what lets showRewardedAd play it.
                    rewardAd = dmTemplateAd;
                    dmTemplateAd.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                //广告曝光通知Max.
                                listener.onRewardedAdDisplayed();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                //当用户关闭广告时，通知Max.
                                listener.onRewardedAdHidden();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (listener != null) {
                                //将用户点击回调到Max
                                listener.onRewardedAdClicked();
                            }
                        }


                        @Override
                        public void onVideoError() {
                            if (listener != null) {
                                // A video error is reported to MAX as a display failure with
                                // AD_NOT_READY, not with a DM error code.
                                listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
                            }
                        }

                        @Override
                        public void onRewardArrived(boolean b, Bundle bundle) {
                            // Max is notified only when the first argument is true. The SDK's
                            // Bundle carries no reward details; the reward is the one set for
                            // the Max ad unit, taken in showRewardedAd.
                            if (b) {
                                if (listener != null) {
                                    // getReward returns the reward that configureReward set in
                                    // showRewardedAd, so the amount and label are those of the ad
                                    // unit being shown.
                                    listener.onUserRewarded(getReward());
                                }
                            }
                        }
                    });
                    //渲染成功后，通知Max广告已加载。
                    if (listener != null) {
                        // Sent last, after the reward listener is attached, so events from a show
                        // that MAX starts on this signal reach it.
                        listener.onRewardedAdLoaded();
                    }
                }

                @Override
                public void onRenderFail(int errorCode, String errorMsg) {
                    if (listener != null) {
                        // A render failure happens before Max was told the ad loaded, so it fails
                        // the load.
                        listener.onRewardedAdLoadFailed(new MaxAdapterError(errorCode,errorMsg));
                    }
                }
            });
        } catch (Throwable e) {
            // As with banners, any exception in this call, including one from the parsing above,
            // ends as a load failure.
            SdkLogger.info("Max-激励视频->广告请求异常 : " + e);
            if (listener != null) {
                listener.onRewardedAdLoadFailed(new MaxAdapterError(SdkErrorCode.adapterError(),"广告请求异常 : " + e));
            }
        }
    }

    /**
     * <p>广告缓存完毕后，可通过此方法展现广告</p>
     *
     * @param parameters the MaxAdapterResponseParameters
     * @param activity   the Activity
     * @param listener   the MaxRewardedAdapterListener
     */
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        // Takes the reward amount and label set for the ad unit from Max's server parameters.
        configureReward(parameters);
        // With no rendered ad held, as before render success or after onDestroy, the call does
        // nothing.
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    /**
     * 释放加载广告
     */
    @Override
    public void onDestroy() {

        // Each ad is destroyed and then set to null, so a repeat call does nothing and a later
        // show finds no ad.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }
}
