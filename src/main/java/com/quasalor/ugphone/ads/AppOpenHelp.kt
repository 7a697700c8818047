/*
 * Loads and shows an AdMob app-open ad whenever the whole app comes to the foreground.
 * Construction registers the object both for activity callbacks, which keep currentActivity
 * pointing at the last started or resumed activity, and for the process lifecycle, whose onStart
 * triggers showAdIfAvailable. A loaded ad is kept together with its load time and counts as usable
 * for four hours. After it is dismissed it is cleared and a new one is fetched, so showing and
 * loading alternate.
 */
package com.quasalor.ugphone.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quasalor.ugphone.App
import com.quasalor.ugphone.R
import com.quasalor.ugphone.utils.LogUtil
import java.util.Date

class AppOpenHelp(private val mApp:App) :Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    companion object {
        private const val TAG = "AppOpenHelp"
    }

    private var appOpenAd: AppOpenAd? = null
    private val adRequest: AdRequest
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var isShowingAd: Boolean = false
    /**
     * Starts at zero, so the four-hour check fails until the first successful load sets it.
     */
    private var loadTime: Long = 0

    init {
        // 注册回调以跟踪当前活动
        mApp.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        adRequest = AdRequest.Builder().build()
    }

    // 每当系统触发 onStart() 方法时都会调用此方法
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        LogUtil.debug(TAG,"onStart")
        showAdIfAvailable()
    }

    /** 检查广告是否可以显示。  */
    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

    /**
     * 显示开屏广告
     */
    private fun showAdIfAvailable() {
        // isShowingAd blocks a second show while an ad is on screen; when no usable ad exists, the
        // else branch starts a load instead, so a later foreground can show it.
        if (!isShowingAd && isAdAvailable) {
            LogUtil.debug(TAG,"开屏广告即将展示")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // 将引用设置为 null，这样 isAdAvailable() 在调用 show() 后会返回 false
                        LogUtil.debug(TAG,"onAdDismissedFullScreenContent")
                        appOpenAd = null
                        isShowingAd = false

                        // 广告播放完毕后，继续加载
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        LogUtil.debug(TAG,"onAdFailedToShowFullScreenContent")
                    }

                    override fun onAdShowedFullScreenContent() {
                        LogUtil.debug(TAG,"onAdShowedFullScreenContent")
                        isShowingAd = true
                    }
                }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // If no activity is currently tracked, nothing is shown and the ad stays stored for a
            // later onStart.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            LogUtil.debug(TAG,"开屏广告加载失败")
            fetchAd()
        }
    }

    /**
     * 查询距离上次加载广告是否少于 numMaxHoursAgo 小时。
     * @param numMaxHoursAgo 最大小时数
     */
    private fun wasLoadTimeLessThanNHoursAgo(numMaxHoursAgo: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numMaxHoursAgo 4 the limit is 4 × 3,600,000 = 14,400,000 ms; an ad loaded five
        // hours ago gives 18,000,000 ms and returns false.
        return dateDifference < numMaxHoursAgo * numMilliSecondsPerHour
    }

    /**
     * 获取开屏广告
     */
    fun fetchAd() {
        Log.d(TAG,"fetchAd")
        // 检查是否有可用广告
        if (isAdAvailable) {
            // Returning here keeps a still-fresh stored ad instead of replacing it with a new
            // request.
            return
        }

        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // 在加载广告后调用 onAdLoaded()。
                appOpenAd = ad
                loadTime = Date().time
                LogUtil.debug(TAG,"onAdLoaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }
        }
        // The application, not an activity, is passed as the context, and the ad unit id comes
        // from the admob_open_app_id string resource.
        AppOpenAd.load(
            mApp,mApp.getString(R.string.admob_open_app_id),
            adRequest,
            loadCallback!!
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, so a show attempt before the next start or
        // resume finds no activity.
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

}
