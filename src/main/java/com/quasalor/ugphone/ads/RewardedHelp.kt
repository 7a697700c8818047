/*
 * Keeps one AdMob rewarded ad in process-wide state and reports results to callers as integer
 * status codes. loadRewarded requests an ad with the unit id from resources and stores it.
 * showRewardedAd shows the stored ad. When no ad is stored, it saves the caller's callback, starts
 * a load and raises showWhenLoaded so that onAdLoaded shows the ad. Callers get 1 when a load
 * succeeds or a reward is earned, and 2 when a load fails or the ad is clicked.
 */
package com.quasalor.ugphone.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quasalor.ugphone.R
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

object RewardedHelp {
    private const val TAG = "RewardedHelp"
    /**
     * Holds the loaded ad between load and show. It is cleared after a failed load, a failed show
     * or a dismissal.
     */
    private var rewardedAd: RewardedAd? = null
    // 标记是否请求后自动显示
    private val showWhenLoaded = AtomicBoolean(false)
    /**
     * Callback saved by showRewardedAd while it waits for a load it started. onAdLoaded passes it
     * on to showRewardedAd and then clears it, and a failed load also clears it.
     */
    private var pendingCallback: ((loadStatus: Int) -> Unit)? = null

    /**
     * 加载广告
     */
    fun loadRewarded(
        activity: Activity?,
        callback: ((loadStatus: Int) -> Unit)? = null
    ) {
        // With a null activity the call does nothing and no callback is invoked.
        if (activity == null) return
        var adRequest = AdRequest.Builder().build()
        val rewardedAdID = activity.getString(R.string.admob_rewarded_id)
        RewardedAd.load(activity, rewardedAdID, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Reports 2 to this load's own callback, then resets the waiting state so that a
                // failed request never triggers a delayed show.
                callback?.invoke(2)
                Log.d(TAG, "onAdFailedToLoad ->" + adError)
                showWhenLoaded.set(false)
                pendingCallback = null
                rewardedAd = null
                LoadingUtils.getInstance().dismiss2()
            }

            override fun onAdLoaded(ad: RewardedAd) {
                LogUtil.debug(TAG, "onAdLoaded")
                callback?.invoke(1)
                rewardedAd = ad
                // 如果标记为请求后显示，则加载完成后立即显示
                if (showWhenLoaded.get()) {
                    // Example: showRewardedAd(a, cb) with no stored ad saves cb and calls
                    // loadRewarded(a) with no callback. Here the ad is now stored, so
                    // showRewardedAd takes its show branch and cb later receives 1 from
                    // handleReward.
                    showRewardedAd(activity, pendingCallback)
                    showWhenLoaded.set(false)
                    pendingCallback = null
                }
            }
        })
    }

    //    展示广告
    fun showRewardedAd(
        activity: Activity?,
        callback: ((loadStatus: Int) -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        if (rewardedAd != null) {
            rewardedAd?.let { ad ->
                ad.show(activity) { rewardItem ->
                    handleReward(callback, rewardItem)
                }
            } ?: run {
                LogUtil.debug(TAG, "rewarded还没准备好")
                loadRewarded(activity)
            }
            rewardedAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        callback?.invoke(2)
                        // Called when a click is recorded for an ad.
                        LogUtil.debug(TAG, "onAdClicked")
                    }

                    // Closing the ad starts loading the next one.
                    override fun onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        LogUtil.debug(TAG, "onAdDismissedFullScreenContent")

//                         Don't forget to set the ad reference to null so you
//                         don't show the ad a second time.
//                        加载下一个
                        loadRewarded(activity)
                        rewardedAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when ad fails to show.
                        LogUtil.debug(TAG, "onAdFailedToShowFullScreenContent -> " + adError.message)
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        rewardedAd = null
                        LoadingUtils.getInstance().dismiss2()
                    }

                    override fun onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        LogUtil.debug(TAG, "onAdImpression")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        LogUtil.debug(TAG, "onAdShowedFullScreenContent")
                        LoadingUtils.getInstance().dismiss2()
                    }
                }
        } else {
            // 如果未加载完成，则标记等待加载后显示
            pendingCallback = callback
            // loadRewarded gets no callback here, so this caller hears nothing if the load fails.
            // The saved callback is used only by the delayed show.
            loadRewarded(activity)
            showWhenLoaded.set(true)
        }
    }

    /**
     *
     * @param callback kotlin 回调
     * @param rewardItem  gms
     */
    private fun handleReward(
        callback: ((loadStatus: Int) -> Unit)? = null,
        rewardItem: RewardItem
    ) {
        LogUtil.debug(TAG, "onUserEarnedReward")
        // Reports 1 for the earned reward and posts true to the shared success event. The reward's
        // type and amount are not read.
        callback?.invoke(1)
        LiveEvent.instance.successEvent.postValue(true)
    }
}
