/*
 * Wraps a rewarded-video ad SDK in a singleton that initializes it and loads ads through it.
 * initSdk must run first: it starts the SDK with the application context, stores the user id and
 * binds a new EventUpdateManager to the activity. Both loaders read the SDK's init flag and stop
 * early when init has not succeeded. loadAndShowRewarded goes from load to render to show, turning
 * SDK listener events into the integer callback and posting the stored user id to
 * LiveEvent.instance.rewardedUserIdEvent on a valid reward. loadRewarded makes the same load
 * request, but each outcome only logs and dismisses the loading indicator.
 */
package com.quasalor.ugphone.ads

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bririvan.global.sdk.ads.DMAdSdk
import com.bririvan.global.sdk.ads.config.DMAdConfig
import com.bririvan.global.sdk.ads.interfaces.ad.DMRewardAdListener
import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd
import com.bririvan.global.sdk.common.config.DMConfig
import com.bririvan.global.sdk.common.config.PermissionConfig
import com.quasalor.ugphone.R
import com.quasalor.ugphone.utils.EventUpdateManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil

object DomobRewardedHelp {
    /**
     * Set only by initSdk and read when a reward arrives; it can be null if initSdk was given
     * null.
     */
    private var userId: String? = ""

    /**
     * Every initSdk call replaces this with a new instance, so a repeated init drops the earlier
     * manager's binding from this field.
     */
    var eventManager: EventUpdateManager? = null

    private val tag = "DomobRewardedHelp"

    /**
     * 初始化SDK
     * @param activity 上下文
     */
    fun initSdk(activity: Activity?, userId: String?) {
        // A null activity returns before anything else, so the SDK, userId and eventManager are
        // left as they were.
        if (activity == null) return
        // Every override here just delegates to super, so this anonymous config behaves like the
        // base DMConfig.
        DMAdSdk.getInstance().init(activity.applicationContext, object : DMConfig() {
            override fun setIsAdult(isAdult: Boolean): DMConfig {
                return super.setIsAdult(isAdult)
            }

            override fun setPermission(permissions: PermissionConfig): DMConfig {
                return super.setPermission(permissions)
            }

            override fun setCCPAConsent(consent: Boolean): DMConfig {
                return super.setCCPAConsent(consent)
            }

            override fun setGDPRConsent(consent: Boolean): DMConfig {
                return super.setGDPRConsent(consent)
            }

            override fun debug(isDebug: Boolean): DMConfig {
                return super.debug(isDebug)
            }
        })
        // This logs right after the init call, whatever its outcome; success is checked later
        // through isInitSuccess.
        LogUtil.debug(tag, "DMAdSdk init")
        this.userId = userId
        eventManager = EventUpdateManager()
        // The cast requires an AppCompatActivity; any other Activity throws here, after the SDK
        // has been started and userId stored.
        eventManager?.bindActivity(activity as AppCompatActivity)
    }

    /**
     * 加载并展示激励视频广告
     * @param activity 上下文
     * @param codeId 广告id
     * @param reward 是否发放奖励
     * @param callback 广告视频事件回调(3-关闭广告，2-无广告，1-有广告)
     */
    fun loadAndShowRewarded(
        activity: Activity?,
        codeId: String? = null,
        reward: Boolean? = true,
        callback: ((Int) -> Unit)? = null,
    ) {
        // 检查SDK是否初始化和activity是否存在
        if (activity == null) return
        // The SDK state is checked here, so a call made before init succeeds dismisses loading
        // and reports no ad.
        if (!DMAdSdk.getInstance().isInitSuccess) {
            LoadingUtils.getInstance().dismiss2()
            LogUtil.debug(tag, "DMAdSdk init failed")
            callback?.invoke(2)
            return
        }
        // 检查广告ID是否存在，如果不存在则使用默认值
        val id = if (codeId.isNullOrEmpty()) activity.getString(R.string.domod_reward_id) else codeId

        // 设置广告加载配置
        val adConfig = DMAdConfig().setCodeId(id).setRewardTime(30) // 设置用来放置激励视频的广告位 id
        // The id comes from the step above: a null or empty codeId falls back to the string
        // resource R.string.domod_reward_id.
        DMAdSdk.getInstance()
            .loadRewardVideoAdTemplate(activity, adConfig, object : DMRewardAdListener {
                // A load failure dismisses loading and reports no ad with code 2.
                override fun onLoadFailed(code: Int, message: String?) {
                    LoadingUtils.getInstance().dismiss2()
                    LogUtil.debug(tag, "DMAdSdk----onLoadFailed, code= $code ,msg= $message")
                    callback?.invoke(2)
                }

                // Load success reports the bid with the ad's own bidPrice and leaves the loading
                // indicator up; the caller gets nothing until rendering succeeds or fails.
                override fun onLoadSuccess(ad: DMTemplateAd?) {
                    LogUtil.debug(tag, "DMAdSdk----onLoadSuccess")
                    ad?.biddingSuccess(ad.bidPrice)
                }

                override fun onRenderFail(code: Int, message: String?) {
                    LoadingUtils.getInstance().dismiss2()
                    LogUtil.debug(tag, "DMAdSdk----onRenderFail, code= $code ,msg= $message")
                    // Code 2 means no ad; it is sent when init, loading or rendering fails.
                    callback?.invoke(2)
                }

                // The reward listener is attached before the ad is shown, so reward and close
                // events during playback reach it.
                override fun onRenderSuccess(ad: DMTemplateAd?) {
                    LoadingUtils.getInstance().dismiss2()
                    LogUtil.debug(tag, "DMAdSdk----onRenderSuccess")
                    // 设置RewardAdListener监听
                    ad?.setRewardAdListener(object : DMTemplateAd.RewardAdListener {
                        override fun onAdClose() {
                            LogUtil.debug(tag, "setRewardAdListener----onAdClose")
                            callback?.invoke(3)
                        }

                        override fun onAdShow() {
                        }

                        override fun onAdClick() {
                            LogUtil.debug(tag, "setRewardAdListener----onAdClick")
                        }

                        override fun onVideoError() {
                            LogUtil.debug(tag, "setRewardAdListener----onVideoError")
                        }

                        override fun onRewardArrived(isRewardValid: Boolean, extras: Bundle?) {
                            LogUtil.debug(
                                tag, "setRewardAdListener----onRewardArrived isRewardValid= $isRewardValid"
                            )
                            // Both conditions must hold: with reward = false or null, a valid
                            // reward posts nothing, and with reward = true but isRewardValid =
                            // false, nothing is posted either.
                            if (reward == true && isRewardValid) {
                                // This posts the user id stored by initSdk, not one passed with
                                // this call.
                                LiveEvent.instance.rewardedUserIdEvent.postValue(userId)
                            }
                        }
                    })
                    // If ad is null, both safe calls are skipped, yet 1 is still reported.
                    // Otherwise the caller sees 1 when the ad is shown and 3 later when it closes.
                    ad?.showRewardVideoAd(activity)
                    callback?.invoke(1)
                }
            })
        // This is logged as soon as the load call returns, independent of which listener event
        // fires.
        LogUtil.debug(tag, "Domob loadandshow")
    }

    /**
     * 放置加载激励视频广告
     * @param activity 上下文
     * @param codeId 广告id
     * @param reward 是否发放奖励
     * @param callback 广告视频事件回调(3-关闭广告，2-无广告，1-有广告)
     */
    fun loadRewarded(
        activity: Activity?,
        codeId: String? = null,
        reward: Boolean? = true,
        callback: ((Int) -> Unit)? = null,
    ) {
        if (activity == null) return
        // 检查SDK是否初始化
        if (!DMAdSdk.getInstance().isInitSuccess) {
            // Unlike loadAndShowRewarded, this path reports nothing to a caller when the SDK has
            // not been initialized.
            LoadingUtils.getInstance().dismiss2()
            LogUtil.debug(tag, "DMAdSdk init failed")
            return
        }
        // 检查广告ID是否存在，如果不存在则使用默认值
        val id = if (codeId.isNullOrEmpty()) activity.getString(R.string.domod_reward_id) else codeId

        // 设置广告加载配置
        val adConfig = DMAdConfig().setCodeId(id).setRewardTime(30) // 设置用来放置激励视频的广告位 id
        // This uses the same id fallback and config as loadAndShowRewarded, but this listener does
        // no bidding, attaches no reward listener and never shows the ad.
        DMAdSdk.getInstance()
            .loadRewardVideoAdTemplate(activity, adConfig, object : DMRewardAdListener {
                override fun onLoadFailed(code: Int, message: String?) {
                    LogUtil.debug(tag, "DMAdSdk----onLoadFailed, code= $code ,msg= $message")
                    LoadingUtils.getInstance().dismiss2()
                }

                override fun onLoadSuccess(ad: DMTemplateAd?) {
                    LogUtil.debug(tag, "DMAdSdk----onLoadSuccess")
                    LoadingUtils.getInstance().dismiss2()
                }

                override fun onRenderFail(code: Int, message: String?) {
                    LogUtil.debug(tag, "DMAdSdk----onRenderFail, code= $code ,msg= $message")
                    LoadingUtils.getInstance().dismiss2()
                }

                override fun onRenderSuccess(ad: DMTemplateAd?) {
                    LogUtil.debug(tag, "DMAdSdk----onRenderSuccess")
                    LoadingUtils.getInstance().dismiss2()
                }
            })
        LogUtil.debug(tag, "Domob loading")
    }
}
