/*
 * Wraps the torvolia ad SDK for interstitial ads. initSdk initializes the SDK with an app id and
 * key read from string resources. loadInterstitial builds a new TUInterstitial for a placement and
 * logs each SDK event before forwarding it unchanged to an optional AdInterstitialListener. It
 * then shows the ad at once if one is ready, or otherwise requests a load. preLoadInterstitial
 * registers placements with the SDK's auto-load cache and forwards the load results to an optional
 * AdInterstitialLoadListener.
 */
package com.quasalor.ugphone.ads

import android.app.Activity
import android.content.Context
import com.torvolia.core.api.AdError
import com.torvolia.core.api.TUAdInfo
import com.torvolia.core.api.TUSDK
import com.torvolia.interstitial.api.TUInterstitial
import com.torvolia.interstitial.api.TUInterstitialAutoAd
import com.torvolia.interstitial.api.TUInterstitialAutoLoadListener
import com.torvolia.interstitial.api.TUInterstitialListener
import com.quasalor.ugphone.R
import com.quasalor.ugphone.utils.LogUtil

object TopOnInterstitial {
    fun initSdk(activity: Activity?) {
        // With no activity nothing is initialized. The SDK receives the application context, not
        // the activity.
        if (activity == null) return
        var app_id = activity.getString(R.string.topon_app_id)
        var app_key = activity.getString(R.string.topon_app_key)
        TUSDK.init(activity.applicationContext, app_id, app_key)
    }

    /**
     * 加载并展示广告广告（当处于已缓存情况下，当前已经有缓存，并且未过期，立即使用缓存判断是否展示）
     * @param activity
     */
    fun loadInterstitial(activity: Activity, placementId:String, listener: AdInterstitialListener? = null) {
        // Called with a null second argument on every call, before the instance for the placement
        // is created.
        TUInterstitial.entryAdScenario(placementId, null)
        // A new instance is made on each call. The listener is attached before the readiness
        // check, so events from an immediate show reach the caller.
        val mInterstitialAd = TUInterstitial(activity, placementId)
        mInterstitialAd.setAdListener(object : TUInterstitialListener {
            /**
             * 插屏点击回调
             * @param adInfo
             */
            override fun onInterstitialAdClicked(adInfo: TUAdInfo?) {
                // 广告被点击回调
                LogUtil.info("TopOnInterstitial", "onInterstitialAdClicked")
                listener?.onInterstitialAdClicked(adInfo)
            }

            /**
             * 插屏关闭回调
             * @param adInfo
             */
            override fun onInterstitialAdClose(adInfo: TUAdInfo?) {
                // 广告关闭回调
                LogUtil.info("TopOnInterstitial", "onInterstitialAdClose")
                listener?.onInterstitialAdClose(adInfo)
            }

            /**
             * 插屏加载失败回调
             * @param adError 错误码和错误信息封装类
             */
            override fun onInterstitialAdLoadFail(adError: AdError?) {
                // 广告加载失败回调
                val msg = adError?.code + "--" + adError?.desc
                // When adError is null, Kotlin's nullable-string concatenation produces the text
                // null--null instead of throwing.
                LogUtil.info("TopOnInterstitial", "onInterstitialAdLoadFail--$msg")
                listener?.onInterstitialAdLoadFail(adError)

            }

            /**
             * 插屏加载回调
             */
            override fun onInterstitialAdLoaded() {
                // 广告素材已缓存回调
                LogUtil.info("TopOnInterstitial", "onInterstitialAdLoaded")
                listener?.onInterstitialAdLoaded()
            }

            /**
             * 插屏展示回调
             * @param adInfo
             */
            override fun onInterstitialAdShow(adInfo: TUAdInfo?) {
                // 广告开始展示回调
                LogUtil.info("TopOnInterstitial", "onInterstitialAdShow")
                listener?.onInterstitialAdShow(adInfo)
            }

            /**
             * 插屏视频播放完毕回调
             * @param adInfo
             */
            override fun onInterstitialAdVideoEnd(adInfo: TUAdInfo?) {
                // 广告视频结束回调
                LogUtil.info("TopOnInterstitial", "onInterstitialAdVideoEnd")
                listener?.onInterstitialAdVideoEnd(adInfo)
            }

            /**
             * 播放错误回调
             */
            override fun onInterstitialAdVideoError(adError: AdError?) {
                // 广告视频错误回调
                val msg = adError?.code + "--" + adError?.desc
                LogUtil.info("TopOnInterstitial", "onInterstitialAdVideoError--$msg")
                listener?.onInterstitialAdVideoError(adError)
            }

            /**
             * 插屏视频开始播放回调
             * @param adInfo
             */
            override fun onInterstitialAdVideoStart(adInfo: TUAdInfo?) {
                // 广告视频开始回调
                LogUtil.info("TopOnInterstitial", "onInterstitialAdVideoStart")
                listener?.onInterstitialAdVideoStart(adInfo)
            }
        })
        // A ready ad is shown right away. Otherwise only load() runs, and this method does not
        // show the ad when onInterstitialAdLoaded later fires; that event is only forwarded to the
        // listener.
        if (mInterstitialAd.isAdReady) {
            mInterstitialAd.show(activity) //展示广告
        } else{
            mInterstitialAd.load() //加载广告
        }

    }

    /**
     * 预加载缓存,如果不需要预加载缓存,请忽略该方法
     * @param context
     */
    fun preLoadInterstitial(context:Context,placementIds: Array<String>,listener: AdInterstitialLoadListener? = null){
        try {
            // Every id in placementIds is handed to the SDK for automatic caching. Each success or
            // failure is reported with the placement id as s.
            TUInterstitialAutoAd.init(context, placementIds, object : TUInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoadFail(s: String?, adError: AdError?) {
                    LogUtil.info("TopOnInterstitial", "onInterstitialAutoLoadFail:$s")
                    LogUtil.info("TopOnInterstitial", "onInterstitialAutoLoadFail:${adError?.fullErrorInfo}")
                    listener?.onInterstitialAutoLoadFail(s,adError)
                }

                override fun onInterstitialAutoLoaded(s: String?) {

                    //缓存成功之后，返回缓存成功的广告位id
                    LogUtil.info("TopOnInterstitial", "onInterstitialAutoLoaded:$s")
                    listener?.onInterstitialAutoLoaded(s)

                }
            })
        }catch (e:Exception){
            // An exception from init is only printed, so the listener gets no failure callback in
            // that case.
            e.printStackTrace();

        }


    }
}
