/*
 * Manages one process-wide rewarded-video ad: init starts the SDK and stores authKey and a report
 * manager, loadRewarded creates the ad for a placement and starts loading, and showRewardedAd
 * shows it or, when nothing is ready, reloads and defers the show. Each call to loadRewarded or
 * showRewardedAd replaces the ad's listener, so only the latest caller's callback receives events.
 * needShowAfterLoad and showCallback carry a pending show across to the next load result. Callers
 * get integer status codes rather than typed results.
 */
package com.quasalor.ugphone.ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.torvolia.core.api.AdError
import com.torvolia.core.api.TUAdInfo
import com.torvolia.core.api.TUSDK
import com.torvolia.rewardvideo.api.TURewardVideoAd
import com.torvolia.rewardvideo.api.TURewardVideoListener
import com.quasalor.ugphone.R
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.utils.EventUpdateManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 激励视频广告加载示例
 */
object TopOnRewardedHelp {
    /**
     * Replaced on every loadRewarded and null before the first one; every use is a safe call, so
     * earlier calls do nothing.
     */
    private var rewardVideoAd: TURewardVideoAd? = null
    private val tag = "TopOnRewardedHelp"
    /**
     * Set when a show is asked for while no ad is ready, and cleared by whichever listener sees
     * the next load result.
     */
    private val needShowAfterLoad = AtomicBoolean(false)
    /**
     * Sent to the ad as the local extra auth_key on every load and show.
     */
    private var authKey: String? = ""
    // 显示回调
    private var showCallback: ((Int)->Unit)? = null
    /**
     * Null before init; used only to report a view when a show closes with adEvent not true.
     */
    private var eventUpdateManager: EventUpdateManager? = null

    /**
     * 初始化 topon sdk
     */
    fun init(context: Activity?, authKey: String?) {
        if (context==null) return
        val appId = context.getString(R.string.topon_app_id)
        val key =  context.getString(R.string.topon_app_key)
        TUSDK.init(context.applicationContext, appId, key)
        LogUtil.debug(tag, "Topon init")
        this.authKey = authKey
        eventUpdateManager = EventUpdateManager().apply {
            // init needs an AppCompatActivity, because any other Activity makes this cast throw.
            bindActivity(context as AppCompatActivity)
        }
    }


    /**
     * 加载广告
     * @param postRewardEvent true，在onReward回调中发奖励
     */
    fun loadRewarded(context: Activity?, placement: String? = null,postRewardEvent: Boolean? = true,callback: ((Int)->Unit)? = null) {
        if (context==null) return
        // A null or empty placement falls back to the placement id from resources.
        val placementId = if (placement.isNullOrEmpty()) context.getString(R.string.topon_placement_id) else placement
        rewardVideoAd = TURewardVideoAd(context, placementId!!)
        // 设置local extra
        val localParams = HashMap<String, Any?>()
        localParams["auth_key"] = authKey
        rewardVideoAd?.setLocalExtra(localParams)
        rewardVideoAd?.setAdListener(object : TURewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                LoadingUtils.getInstance().dismiss2()
                LogUtil.debug(tag, "onRewardedVideoAdLoaded")
                if (needShowAfterLoad.get()) {
                    // 如果是loadAd之后立即show，可以调用该方法
                    showRewardedAd(context)
                    needShowAfterLoad.set(false)
                }
                // Load status for the caller: 1 after a load, even when a deferred show was
                // started, and 2 on failure.
                callback?.invoke(1)
            }

            override fun onRewardedVideoAdFailed(adError: AdError?) {
                LoadingUtils.getInstance().dismiss2()
                LogUtil.debug(tag, "onRewardedVideoAdFailed, code=${adError?.code} ,msg=${adError?.desc}")
                callback?.invoke(2)
            }

            override fun onRewardedVideoAdPlayStart(adInfo: TUAdInfo?) {
            }

            override fun onRewardedVideoAdPlayEnd(adInfo: TUAdInfo?) {
            }

            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: TUAdInfo?) {
            }

            override fun onRewardedVideoAdClosed(adInfo: TUAdInfo?) {
                LogUtil.debug(tag, "onRewardedVideoAdClosed, ad load again")
                // Reloads after close so a later show finds a ready ad; this listener stays until
                // showRewardedAd replaces it.
                rewardVideoAd?.load()
            }

            override fun onRewardedVideoAdPlayClicked(adInfo: TUAdInfo?) {

            }

            override fun onReward(adInfo: TUAdInfo?) {
                LogUtil.debug(tag, "onReward")
                // Only an explicit true posts the reward; null or false skips it.
                if (postRewardEvent == true){
                    LiveEvent.instance.adEvent.postValue(adInfo)
                }
            }
        })
        // 调用加载接口
        rewardVideoAd?.load()
        LogUtil.debug(tag, "Topon loading")
    }

    /**
     * 展示视频广告
     */
    fun showRewardedAd(context: Activity?,adEvent:Boolean?=true,contentId: String? = "",callback: ((Int)->Unit)? = null) {
        LogUtil.debug(tag, "click show,contentid=$contentId")

        // Captured by this call's listener: play start sets 0 and onReward sets 1, so a closed ad
        // that never rewarded reports 0.
        var rewardResult:Int=0
        // 设置local extra
        val localParams = HashMap<String, Any?>()
        localParams["auth_key"] = authKey
        rewardVideoAd?.setLocalExtra(localParams)

        // Replaces the listener from loadRewarded, so that callback and its postRewardEvent stop
        // applying once a show starts.
        rewardVideoAd?.setAdListener(object : TURewardVideoListener {
            override fun onRewardedVideoAdPlayStart(adInfo: TUAdInfo?) {
                rewardResult=0
                // Codes sent to the callback here: 7 play start, 6 play end, 3 closed, 2 clicked,
                // 1 rewarded, 8 load failed.
                callback?.invoke(7)
            }
            override fun onRewardedVideoAdPlayEnd(adInfo: TUAdInfo?) {
                callback?.invoke(6)
            }
            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: TUAdInfo?) {
            }
            override fun onRewardedVideoAdClosed(adInfo: TUAdInfo?) {
                LogUtil.debug(tag, "onRewardedVideoAdClosed");
                callback?.invoke(3)
                // With adEvent true, the ad reloads for the next show; otherwise nothing reloads
                // here and the view is reported with rewardResult.
                if (adEvent == true){
                    rewardVideoAd?.load()
                }else{
                    eventUpdateManager?.reportContentView(131,contentId?:"",
                        UserManager.getInstance().currentPage,rewardResult){

                    }
                }
            }
            override fun onRewardedVideoAdPlayClicked(adInfo: TUAdInfo?) {
                LogUtil.debug(tag, "topon onRewardedVideoAdPlayClicked")
                callback?.invoke(2)
            }
            override fun onReward(adInfo: TUAdInfo?) {
                LogUtil.debug(tag, "onReward")
                if (adEvent == true){
                    LiveEvent.instance.adEvent.postValue(adInfo)
                }
                callback?.invoke(1)
                // Set after the callback runs, so the callback still sees the earlier value if it
                // reads state through the close report.
                rewardResult=1
            }
            override fun onRewardedVideoAdFailed(adError: AdError?) {
                LoadingUtils.getInstance().dismiss2()
                LogUtil.debug(tag, "onRewardedVideoAdFailed, code=${adError?.code} ,msg=${adError?.desc}")
                // The show that asked for this load has failed: no later load shows for it.
                needShowAfterLoad.set(false)
                callback?.invoke(8)
            }
            override fun onRewardedVideoAdLoaded() {
                LoadingUtils.getInstance().dismiss2()
                LogUtil.debug(tag, "onRewardedVideoAdLoaded")
                if (needShowAfterLoad.get()) {
                    // 如果是loadAd之后立即show，可以调用该方法
                    showRewardedAd(context, adEvent, contentId, callback = showCallback)
                    needShowAfterLoad.set(false)
                }
            }
        })
        // A null ad also takes this branch; load is then a no-op, so only the callback and the
        // flag are recorded.
        if (rewardVideoAd?.isAdReady != true) {
            // 广告不可用时，记录回调并重新加载，加载完成后再展示
            showCallback = callback
            needShowAfterLoad.set(true)
            rewardVideoAd?.load()
            LogUtil.debug(tag, "Topon need reload")
        } else {
            LoadingUtils.getInstance().dismiss2()
            rewardVideoAd?.show(context)
            LogUtil.debug(tag, "Topon show")
        }
    }
}
