/*
 * Shows the user's cloud-phone devices and keeps them current. It asks DevicePresenter for device
 * lists, device groups, banners and package offers, and the presenter answers through the
 * DeviceContract.View methods such as showDeviceList and showDeviceGroupList. The stored
 * UserManager isPreviewModel flag picks the layout: either swipeable pages in the ViewPager2
 * speedRv with one DeviceItemFragment per device, or a three-column grid in rvGroup backed by
 * DeviceGroupModelAdapter. For visitor logins, or when the list is empty and groupType is 0, a
 * WebView loads a purchase page instead, with its own error page. The fields list, selectId,
 * deviceItem, groupType and several AtomicBoolean flags carry the state between callbacks; init
 * wires listeners and LiveEvent observers, loadData starts the first requests and a periodic
 * timer, and onDestroy tears down the timer, banner and WebView.
 */
package com.quasalor.ugphone.ui.device.fragment

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quasalor.ugphone.App
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.WebViewActivity
import com.quasalor.ugphone.activity.main.MainActivity
import com.quasalor.ugphone.activity.renewal.RenewalActivity
import com.quasalor.ugphone.api.BaseUrlManager
import com.quasalor.ugphone.api.UrlConfig
import com.quasalor.ugphone.api.param.AllInfoRes
import com.quasalor.ugphone.api.param.DeviceModule
import com.quasalor.ugphone.api.response.BannerRes
import com.quasalor.ugphone.api.response.DeviceGroupItem
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.NewPackageRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.api.vm.LoginViewModel
import com.quasalor.ugphone.base.BaseFragment
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.FragmentDevice1Binding
import com.quasalor.ugphone.ext.isFullyVisible
import com.quasalor.ugphone.js.JsAndroid
import com.quasalor.ugphone.ui.device.CountdownViewModel
import com.quasalor.ugphone.ui.device.adapter.DeviceGroupModelAdapter
import com.quasalor.ugphone.ui.device.adapter.FragmentAdapter
import com.quasalor.ugphone.ui.device.adapter.HorizontalMarginItemDecoration
import com.quasalor.ugphone.ui.device.contract.DeviceContract
import com.quasalor.ugphone.ui.device.presenter.DevicePresenter
import com.quasalor.ugphone.ui.device.view.DevicePreviewFrameLayout
import com.quasalor.ugphone.ui.widget.BannerLayout
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.ui.widget.dialog.InviteDialogFragment
import com.quasalor.ugphone.ui.widget.dialog.functionmenu.FunctionMenuDialog
import com.quasalor.ugphone.ui.widget.dialog.sethang.SetHangMachineTimeDialogFragment
import com.quasalor.ugphone.ui.widget.rv.decoration.DeviceItemDecoration
import com.quasalor.ugphone.utils.AllInfoTextUtil
import com.quasalor.ugphone.utils.DateUtil
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.DeviceAdDialogObject
import com.quasalor.ugphone.utils.DeviceSelectEvent
import com.quasalor.ugphone.utils.DownDateUpdateCallBack
import com.quasalor.ugphone.utils.DownDateUpdateUtils
import com.quasalor.ugphone.utils.FastClickUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import com.quasalor.ugphone.utils.window.FloatingWindow.FloatingWindowManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener for the action buttons and the group button, and its own
 * DownDateUpdateCallBack, so the periodic timer started in loadData calls downTimeCallBack.
 */
class DeviceFragment : BaseFragment<DevicePresenter>(), DeviceContract.View, View.OnClickListener,
    DownDateUpdateCallBack {
    private val TAG = DeviceFragment::class.java.simpleName
    /**
     * Set through setPositionAfterBuy; while true, the next preview render that reaches the last
     * selection branch selects the last device and clears it again.
     */
    private var mIsRefresh = false
    /**
     * Index of the current preview page, used both into list and into fragmentAdapter; reset to 0
     * when it falls outside a new list.
     */
    private var selectId = 0
    /**
     * Stays null until getLayoutView inflates it; every use goes through ?. so calls made without
     * a view silently do nothing.
     */
    var binding: FragmentDevice1Binding? = null
    private var deviceViewModel: DeviceViewModel? = null
    private var loginViewModel: LoginViewModel? = null
    /**
     * Scoped to the activity, so countdowns keyed by service id are shared with the grid adapter,
     * which receives the same instance from requireActivity().
     */
    private var countdownViewModel: CountdownViewModel? = null
    private var deviceGroupModelAdapter: DeviceGroupModelAdapter? = null
    /**
     * Reloaded from AllInfoTextUtil right before each dialog that needs translated texts.
     */
    private var allInfoRes: AllInfoRes? = null
    /**
     * Pages handed over by the presenter in showDeviceList; its size decides isLastPage and which
     * selection rule setPreviewModelUI applies.
     */
    var deviceItemFragmentList: MutableList<DeviceItemFragment>? = null

    private var fragmentAdapter: FragmentAdapter? = null
    /**
     * Free-device value read in showUserInfo and passed unchanged to every FunctionMenuDialog.
     */
    private var freeDeviceQuali: Int? = null
    /**
     * Device under the current preview page or chosen by the selection loops; setButtonView, the
     * recharge button and the more menu all read it.
     */
    private var deviceItem: DeviceItem? = null
    /**
     * 0 makes an empty list load the web purchase page; any other value shows llNullDevice
     * instead. showDeviceGroupList sets it to 1 when it auto-selects the shared group.
     */
    private var groupType = 0
    /**
     * Mutable copy of the last list from showDeviceList; null means no list has arrived yet, which
     * several checks treat differently from empty.
     */
    var list: MutableList<DeviceItem>? = null
    /**
     * Copy of banner_config.switch; onResume restarts auto-scroll only when it is 1.
     */
    private var bannerLoopSwitch = 1
    /**
     * Becomes 1 once showBanner has shown data and 0 when the banner list is empty; preview
     * rendering shows flBanner only when it is 1.
     */
    private var switchBanner = 0
    /**
     * Grid position whose more menu was opened last, so the rename observer knows which alias to
     * update; -1 means none yet.
     */
    private var clickGroupPosition = -1
    /**
     * Lets setPreviewBothSide run only once, since each call adds another item decoration and
     * would add its margin again.
     */
    private var isFirstLoad = true
    /**
     * Guards the group button: set true before a group request and passed to the presenter; the
     * loadingEvent observer clears it.
     */
    private val isLoading = AtomicBoolean(false)
    /**
     * While true, the next list render selects or scrolls to the device whose service id is in
     * DeviceSelectEvent.selectedDevice; grid rendering and deviceListReloadEvent clear it.
     */
    val isShareGoLookState = AtomicBoolean(false)
    /**
     * True only between onResume and onPause, so timer ticks in downTimeCallBack are ignored while
     * the screen is not showing.
     */
    private val isForeground = AtomicBoolean(false)
    /**
     * Delay before the swipe spinner is hidden: 1300 in preview mode and 2500 in grid mode, set in
     * the refresh listener.
     */
    private var refreshTime: Long = 1300
    /**
     * Same object as lifecycleScope, assigned in init; snapshot refresh jobs run on it and
     * onDestroy cancels it.
     */
    private var mainScope: CoroutineScope? = null

    /**
     * Set by main-frame load errors and cleared at page start or on retry; onPageFinished also
     * runs after a failed load, so it checks this flag before hiding the error page.
     */
    private var webViewLoadFailed = false
    private var animatorSet: AnimatorSet? = null

    /**
     * 是否是拖动状态
     */
    private var isDragPage = false

    /**
     * 是否到达最后一页
     */
    private var isLastPage = false

    private var setHangMachineTimeDialogFragment: SetHangMachineTimeDialogFragment? = null
    /**
     * Created once in loadData, then cancelled and dropped in onDestroy so a later loadData could
     * start a fresh one.
     */
    private var downDateUpdateUtils: DownDateUpdateUtils? = null

    override fun getLayoutView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null inflater binding stays null, and an empty View is returned so the base class
        // still gets a root view.
        binding = inflater?.let {
            FragmentDevice1Binding.inflate(
                it, container, false
            )
        }
        return binding?.root ?: View(context)
    }

    override fun registerEventBus(): Boolean {
        return false
    }

    override fun init() {
        // Both view models are scoped to this fragment, while the countdown model below comes from
        // the activity.
        deviceViewModel = ViewModelProvider(this)[DeviceViewModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        countdownViewModel = ViewModelProvider(requireActivity())[CountdownViewModel::class.java]
        // The presenter gets the view models and the view lifecycle owner, and uses them to
        // deliver results back through the View methods.
        mPresenter?.bindViewModels(deviceViewModel, loginViewModel, viewLifecycleOwner, context)
        binding?.ivFreePhone?.setOnClickListener(this)
        binding?.tvRefresh?.setOnClickListener(this)
        binding?.tvRecharge?.setOnClickListener(this)
        binding?.tvMore?.setOnClickListener(this)
        binding?.btnGroupRefresh?.setOnClickListener(this)
        binding?.btnPreviewMode?.setOnClickListener {
            // Rapid repeated taps are dropped so the mode dialog is not opened twice.
            if (FastClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            val dialog = ModelDialog.newInstance()
            dialog.show(childFragmentManager, "ModelDialog")
            dialog.setRefreshClickListener(object : DevicePreviewFrameLayout.onReFreshClickListener {
                override fun onPreviewModeSelected() {}

                override fun onGroupModeSelected() {}

                // Only onRefresh acts; the dialog is expected to have stored the new mode in
                // UserManager before calling it, and the matching init and render pair is run.
                override fun onRefresh() {
                    // 切换模式后按当前模式重新渲染列表
                    if (UserManager.getInstance().isPreviewModel) {
                        initPreviewModelUI()
                        setPreviewModelUI(list, deviceItemFragmentList)
                    } else {
                        initGroupModelUi()
                        setGroupModelUI()
                    }
                }
            })
        }
        initBanner()
        initWebView()
        binding?.btnDeviceGroup?.setDeviceGroupClickListener(this)
        // The first layout follows the stored mode flag; the list itself is filled later by
        // showDeviceList.
        if (UserManager.getInstance().isPreviewModel) {
            initPreviewModelUI()
        } else {
            initGroupModelUi()
        }
        // The failure flag is cleared before reloading so that the next successful onPageFinished
        // can hide the error page again.
        binding?.stvRetry?.setOnClickListener {
            LoadingUtils.getInstance().show()
            webViewLoadFailed = false
            loadData()
        }

        // Rename event: preview mode names the current page, grid mode updates the alias at the
        // remembered position; both end by posting boolLiveData, whose observer reloads the list.
        LiveEvent.stringEvent.observe(this) {
            if (UserManager.getInstance().isPreviewModel) {
                val fragment = fragmentAdapter?.createFragment(selectId) as DeviceItemFragment?
                fragment?.setDeviceName(it ?: "")
            } else if (!UserManager.getInstance().isPreviewModel) {
                // No menu opened yet (-1), no list, or a list that shrank since the menu opened:
                // each case leaves the grid untouched and skips the reload post.
                if (clickGroupPosition == -1) {
                    return@observe
                }
                if (list.isNullOrEmpty()) {
                    return@observe
                }
                if (clickGroupPosition >= list!!.size) {
                    return@observe
                }

                val deviceItem = list?.get(clickGroupPosition)
                deviceItem?.alias_name = it ?: ""
                deviceGroupModelAdapter?.updateAliasAt(clickGroupPosition, it)
            }

            // postValue delivers later on the main thread, so the boolLiveData observer below
            // reloads the list after this observer returns.
            lifecycleScope.launch {
                LiveEvent.boolLiveData.postValue(true)
            }
        }
        // Closes the hang-time dialog if one is held, and in preview mode reloads the list of the
        // selected group.
        LiveEvent.longEvent.observe(this) {
            setHangMachineTimeDialogFragment?.dismissAllowingStateLoss()
            setHangMachineTimeDialogFragment = null
            if (UserManager.getInstance().isPreviewModel) {
                deviceListReFresh()
            }
        }

        // Only a true value acts: it frees the group button again and stops the animator if it is
        // running.
        LiveEvent.loadingEvent.observe(this) {
            if (it) {
                isLoading.set(false)
                animatorSet?.apply {
                    if (this.isRunning) {
                        cancel()
                    }
                }
            }
        }
        // A status change reloads user info, which for non-visitors also reloads the full device
        // list.
        LiveEvent.statusLiveData.observe(this) {
            getUserInfo(true, false)
        }
        // Reloads the list for the selected group; grid mode also refreshes the snapshots of the
        // visible cells with loading shown.
        LiveEvent.boolLiveData.observe(this) {
            deviceListReFresh()
            if (!UserManager.getInstance().isPreviewModel) {
                binding?.rvGroup?.let { rv -> scrollRefreshGroupOneDeviceBitmap(rv, true) }
            }
        }
        LiveEvent.userInfoEvent.observe(this) {
            showPostNewPackage()
        }
        // The event value is forwarded as the group request type, with the loading dialog enabled.
        LiveEvent.groupListChangeEvent.observe(this) {
            LogUtil.debug("test", "update renameOrDeleteOrAllState===$it")
            getDeviceGroupList(isLoading, true, it)
        }

        // A network event only refreshes the current preview page through reFresh, which does
        // nothing before the pager adapter exists.
        LiveEvent.networkEvent.observe(this) {
            reFresh()
        }
        // The device ad dialog is shown only when both the login view model and the host activity
        // are present.
        LiveEvent.expireDeviceAdEvent.observe(this) {
            loginViewModel?.let { vm ->
                activity?.let { act ->
                    DeviceAdDialogObject.showDeviceAd(
                        vm,
                        act,
                        childFragmentManager
                    )
                }
            }
        }

        // The event value is passed on as the term permission mask flag of getUserInfo, and the
        // group list is requested again with type 0.
        LiveEvent.deviceListReloadEvent.observe(this) {
            //重新获取列表渲染
            getDeviceList(true)
            getUserInfo(false, it)

            //重置群控标识状态
            isShareGoLookState.set(false)
            getDeviceGroupList(isLoading, true, 0)
        }

        LiveEvent.lockEvent.observe(this) {
            getUserInfo(false, false)
        }

        // Copies a new snapshot into every list entry with the same device_id; only the current
        // preview page gets the image pushed to its fragment, the grid only sees the updated data.
        LiveEvent.snapshotEvent.observe(this) {
            list?.apply {
                if (this.isNotEmpty()) {
                    for (i in this.indices) {
                        if (this[i].device_id == it?.device_id) {
                            this[i].snapshot = it?.snapshot ?: ""
                        }
                    }
                }
            }

            if (deviceItem?.device_id == it?.device_id) {
                deviceItem?.snapshot = it?.snapshot ?: ""
                LogUtil.info(TAG, "it?.snapshot =" + it?.snapshot)

                if (UserManager.getInstance().isPreviewModel) {
                    LogUtil.info(TAG, "收到刷新截图通知，更新当前设备截图")
                    val fragment =
                        fragmentAdapter?.createFragment(selectId) as DeviceItemFragment? ?: return@observe
                    fragment.setSnapshot(it?.snapshot ?: "")
                }
            }
        }

        // Hides and pauses the WebView; the empty layout appears only for a non-zero groupType
        // with a loaded but empty list, not while list is still null.
        LiveEvent.hideWebViewEvent.observe(this) {
            binding?.webView?.visibility = View.GONE
            binding?.webView?.onPause()
            if (groupType != 0 && list != null && list!!.isEmpty()) {
                binding?.llNullDevice?.visibility = View.VISIBLE
            }
        }

        mainScope = lifecycleScope

        // Preview mode refreshes the current page, grid mode the visible snapshots; in both modes
        // the spinner is hidden after refreshTime milliseconds whatever the request returns.
        binding?.swipeRefresh?.setOnRefreshListener {
            if (UserManager.getInstance().isPreviewModel) {
                refreshTime = 1300
                reFresh()
            } else {
                refreshTime = 2500
                binding?.rvGroup?.let { rv -> scrollRefreshGroupOneDeviceBitmap(rv, true) }
            }
            binding?.swipeRefresh?.postDelayed({
                binding?.swipeRefresh?.isRefreshing = false
            }, refreshTime)
        }
    }

    private fun initBanner() {
        // The banner request uses the user's language; the answer arrives in showBanner.
        mPresenter?.loadBanner(UserManager.getInstance().lang)
    }

    private fun initWebView() {
        // Without a binding the WebView is left unconfigured, so the later WebView calls all act
        // on nothing.
        val binding = this.binding ?: return
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        // With LOAD_NO_CACHE every page load is fetched from the network, matching the cache
        // clearing in showWebViewComponent.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Exposes the JsAndroid object to page scripts under the name JsAndroid, so the loaded
        // pages can call back into the app.
        binding.webView.addJavascriptInterface(JsAndroid(requireActivity()), "JsAndroid")
        binding.webView.webChromeClient = getWebChromeClient()
        binding.webView.webViewClient = getWebViewClient()
        binding.webView.setDownloadListener(
            WebViewDownLoadListener(requireContext())
        )
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * The loading dialog is dismissed even after a failed load; the WebView is made
             * visible only while no devices are listed, so a late page finish cannot cover the
             * device list.
             */
            override fun onPageFinished(view: WebView, url: String) {
                LoadingUtils.getInstance().dismiss2()

                // 🔥 关键：注入只取第一帧的逻辑
                injectVideoFirstFrame(view)

                if (!webViewLoadFailed) {
                    // 页面加载成功
                    if (list.isNullOrEmpty()) {
                        binding?.webView?.visibility = View.VISIBLE
                    }
                    binding?.llErrorPage?.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
                // Each new load starts as successful; only main-frame errors reported afterwards
                // mark it failed.
                webViewLoadFailed = false
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                LoadingUtils.getInstance().dismiss2()
                super.onReceivedError(view, request, error)
                // Errors of sub-resources such as images are ignored; only a failed main document
                // switches to the error page.
                if (request?.isForMainFrame == true) {
                    webViewLoadFailed = true
                    showErrorView()
                }
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // HTTP error status codes on the main document are treated like network errors.
                if (request?.isForMainFrame == true) {
                    webViewLoadFailed = true
                    showErrorView()
                }
            }

            override fun onReceivedSslError(
                webView: WebView, sslErrorHandler: SslErrorHandler,
                sslError: SslError
            ) {
                // 证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            /**
             * Always returns true so the WebView never follows a link by itself: own hosts are
             * loaded into this WebView, anything else such as a mailto link goes to an ACTION_VIEW
             * intent, and a missing handler is silently ignored.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtil.debug("shouldOverrideUrlLoading", "地址：$url")
                if (isOwnWebUrl(url)) {
                    view.loadUrl(url)
                } else {
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (ignore: Exception) {
                    }
                }
                return true
            }
        }
    }

    /**
     * Only http and https count; the link host is compared without case against the hosts of the
     * web base URL and the default purchase URL, so paths and ports do not matter, and a null or
     * host-less base is dropped by mapNotNull.
     */
    private fun isOwnWebUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return false
        val host = uri.host ?: return false
        val ownHosts = listOf<String?>(BaseUrlManager.getWebUrl(), UrlConfig.buyDeviceUrl)
            .mapNotNull { base -> base?.let { Uri.parse(it).host } }
        return ownHosts.any { it.equals(host, ignoreCase = true) }
    }

    private fun injectVideoFirstFrame(view: WebView) {
        // The script mutes each video and keeps it inline, starts playback once at least the
        // current frame is loaded (readyState 2) or on loadeddata, then pauses on the next
        // animation frame so the first frame stays as a still; rejected plays and errors are
        // swallowed.
        val js = """
            (function () {
                const videos = document.getElementsByTagName('video');
                if (!videos || videos.length === 0) return;
            
                Array.from(videos).forEach(video => {
                    try {
                        video.muted = true;
                        video.playsInline = true;
                        video.setAttribute('playsinline', '');
                        video.setAttribute('webkit-playsinline', '');
            
                        const tryPlay = () => {
                            const p = video.play();
                            if (p && p.then) {
                                p.then(() => {
                                    requestAnimationFrame(() => {
                                        video.pause();
                                    });
                                }).catch(() => {});
                            }
                        };
            
                        if (video.readyState >= 2) {
                            tryPlay();
                        } else {
                            video.addEventListener('loadeddata', tryPlay, { once: true });
                        }
                    } catch (e) {}
                });
            })();
        """.trimIndent()

        // The result callback is null, so whatever the script returns is discarded.
        view.evaluateJavascript(js, null)
    }

    private fun getWebChromeClient(): WebChromeClient {
        // Handles fullscreen video: onShowCustomView lays the player view over the whole decor
        // view and hides the WebView, and onHideCustomView reverses this and forces portrait.
        return object : WebChromeClient() {
            var customView: View? = null
            var customViewCallback: CustomViewCallback? = null
            /**
             * System UI flags saved when fullscreen starts, restored on hide, with 0 used when
             * nothing was saved.
             */
            var systemUiVisibility: Int? = 0
            override fun onHideCustomView() {
                val decor = activity?.window?.decorView as FrameLayout?
                decor?.removeView(customView)
                customView = null
                activity?.window?.decorView?.systemUiVisibility = systemUiVisibility ?: 0
                binding?.webView?.visibility = View.VISIBLE
                activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // The WebView is told the custom view is gone only after the decor view and
                // orientation have been restored.
                customViewCallback?.onCustomViewHidden()
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // A second fullscreen request while one is shown is refused at once by reporting
                // it hidden.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                systemUiVisibility = activity?.window?.decorView?.systemUiVisibility
                customView = view
                customViewCallback = callback
                val decor = activity?.window?.decorView as FrameLayout?
                decor?.addView(customView, FrameLayout.LayoutParams(-1, -1))
                binding?.webView?.visibility = View.GONE
                activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                // Orientation is unlocked during fullscreen so the video may rotate; hiding it
                // forces portrait again.
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    private fun showErrorView() {
        // Swaps the WebView for the error page whose retry button calls loadData.
        binding?.webView?.visibility = View.GONE
        binding?.llErrorPage?.visibility = View.VISIBLE
    }

    private val mainLooperPreviewPage = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // State 1 is ViewPager2's SCROLL_STATE_DRAGGING; settling and idle both count as not
            // dragging.
            isDragPage = if (state == 1) {
                //用户拖动状态
                true
            } else {
                false
            }
        }

        override fun onPageSelected(position: Int) {
            // isLastPage is true only on the final fragment; with no fragment list the size 0
            // gives -1, which no position matches.
            isLastPage = (position == (deviceItemFragmentList?.size ?: 0) - 1)
            deviceItemFragmentList?.apply {
                // The old selectId is checked against the fragment count before position replaces
                // it; setPhoneName keeps the previous deviceItem when position is outside list.
                if (selectId < this.size) {
                    selectId = position
                    setPhoneName(selectId)
                    setButtonView()

                    val serviceId = deviceItem?.service_id ?: ""
                    // Storing the service id lets later reloads pick the same device again by id
                    // even if its index changes.
                    DeviceSelectEvent.selectedDevice = serviceId
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
    }


    internal fun initPreviewModelUI() {
        // Shows the pager and the preview action buttons and hides the grid.
        binding?.apply {
            rvGroup.visibility = View.GONE
            tvRefresh.visibility = View.VISIBLE
            tvRecharge.visibility = View.VISIBLE
            tvMore.visibility = View.VISIBLE

            speedRv.visibility = View.VISIBLE
        }
        // Adapter and page callback are created only once, so switching modes back and forth
        // reuses them and never registers the callback twice.
        if (fragmentAdapter == null) {
            fragmentAdapter = FragmentAdapter(childFragmentManager, lifecycle)
            binding?.speedRv?.adapter = fragmentAdapter
            binding?.speedRv?.registerOnPageChangeCallback(mainLooperPreviewPage)
        }
    }

    private fun setPreviewBothSide(left: Int, right: Int) {
        // Keeping one page on each side laid out is what lets the neighbours peek in beside the
        // current page.
        binding?.speedRv?.offscreenPageLimit = 1
        val width = left + right
        // Each page moves by (left + right) * position pixels and shrinks 5 percent in height per
        // page of distance; if each side were 30 px, the page at position 1 moves 60 px and keeps
        // 0.95 of its height.
        binding?.speedRv?.setPageTransformer { page, position ->
            page.translationX = width * position
            page.scaleY = 1 - 0.05f * abs(position)
        }
        // 添加RecyclerView decoration 设置item间距
        binding?.speedRv?.addItemDecoration(HorizontalMarginItemDecoration(right))
    }

    private fun deviceListReFresh() {
        // Reloads the group chosen on the group button, or the full list when none is chosen;
        // either way the result comes back through showDeviceList.
        val deviceGroupItem = binding?.btnDeviceGroup?.getSelectedDeviceGroupItem()
        if (deviceGroupItem != null) {
            getDeviceList(deviceGroupItem.param.group_id, deviceGroupItem.param.share)
        } else {
            getDeviceList(false)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun setTime(payMode: String?, millis: Long) {
        var timeText = DateUtil.formatDuration(millis)
        if (TextUtils.equals(payMode, "subscription")) {
            timeText = String.format(getString(R.string.timing_resume_open), timeText)
        } else {
            timeText = String.format(getString(R.string.cloud_open), timeText)
        }
    }

    private fun setButtonView() {
        // Leaves the buttons alone when the fragment is detached or no device is selected.
        if (!isAdded) return
        if (deviceItem == null) return
        binding?.apply {
            // Starts from all action buttons visible and the free-phone views hidden, then adjusts
            // them to the device below.
            tvRecharge.visibility = View.VISIBLE
            tvRefresh.visibility = View.VISIBLE
            tvMore.visibility = View.VISIBLE
            ivFreePhone.visibility = View.GONE
            tvFreeText.visibility = View.GONE
            ivFreeNext.visibility = View.GONE
        }
        val payMode = deviceItem?.pay_mode
        if (!TextUtils.equals(payMode, "subscription")) {
            val handUpTime = deviceItem?.handup_time
            if (handUpTime != null && handUpTime != 0L) {
                setTime(deviceItem?.pay_mode, handUpTime)
            }
        }
        val status = deviceItem?.device_status
        // Recharge and more are enabled for any status other than "init"; a device in maintenance
        // always gets a disabled and dimmed more button.
        val isOff = !TextUtils.equals(status, "init")
        binding?.apply {
            tvRecharge.isEnabled = isOff
            tvMore.isEnabled = isOff
            if (deviceItem?.isMaintenance == true) {
                tvMore.isEnabled = false
                tvMore.alpha = 0.45f
            } else {
                tvMore.isEnabled = isOff
                tvMore.alpha = 1f
            }
        }
        // share_status 2 swaps the recharge icon, disables it and greys its text; the other branch
        // keeps the enabled state already set from the status above.
        if (deviceItem?.share_status == 2) {
            val drawable = context?.getDrawable(R.drawable.ic_device_reward_hide_tag)
            binding?.tvRecharge?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            binding?.tvRecharge?.isEnabled = false
            binding?.tvRecharge?.setTextColor(Color.parseColor("#80ABAEB6"))
        } else {
            val drawable = context?.getDrawable(R.drawable.ic_device_recharge_tag)
            binding?.tvRecharge?.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            binding?.tvRecharge?.setTextColor(Color.parseColor("#ABAEB6"))
        }
    }

    private fun reFresh() {
        // Asks the page at selectId to refresh with both flags true; before the adapter exists
        // nothing happens.
        val fragment =
            fragmentAdapter?.createFragment(selectId) as DeviceItemFragment? ?: return
        fragment.refreshOneDevicePhone(true, true)
    }

    /**
     * 初始化预览模式数据
     */
    internal fun setPreviewModelUI(
        list: List<DeviceItem>?,
        fragmentList: List<DeviceItemFragment>?
    ) {
        // The side spacing is set up once, on the first render.
        if (isFirstLoad) {
            setPreviewBothSide(DensityUtil.dp2px(15), DensityUtil.dp2px(15))
            isFirstLoad = false
        }
        // The page count before the update is captured so the new fragment list can be compared
        // with what the adapter showed.
        val adapterSize = fragmentAdapter?.fragmentList?.size
        fragmentAdapter?.reFresh(fragmentList)
        // With no devices the action buttons are hidden and the empty layout shown; for groupType
        // 0 showWebViewComponent hides that layout again and loads the purchase page.
        if (list.isNullOrEmpty()) {
            binding?.tvRecharge?.visibility = View.GONE
            binding?.tvRefresh?.visibility = View.GONE
            binding?.tvMore?.visibility = View.GONE
            binding?.llNullDevice?.visibility = View.VISIBLE
            if (groupType == 0) {
                showWebViewComponent("component")
                // The empty layout consumes every touch, so nothing underneath reacts to taps on
                // it.
                binding?.llNullDevice?.setOnTouchListener { _, _ ->
                    return@setOnTouchListener true
                }
            } else {
                // For a non-zero groupType the WebView is hidden and paused and the empty layout
                // stays on screen.
                var rawX = 0f
                var rawY = 0f
                binding?.webView?.visibility = View.GONE
                binding?.webView?.onPause()

                binding?.llNullDevice?.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        rawX = event.x
                        rawY = event.y
                    }
                    return@setOnTouchListener true
                }
            }
        } else {
            // With devices present the WebView is paused and hidden, the banner follows
            // switchBanner and the group and mode buttons appear.
            binding?.webView?.onPause()
            if (list.isNotEmpty()) {
                binding?.btnDeviceGroup?.visibility = View.VISIBLE
                binding?.btnPreviewMode?.visibility = View.VISIBLE
                if (switchBanner == 1) {
                    binding?.flBanner?.visibility = View.VISIBLE
                } else {
                    binding?.flBanner?.visibility = View.GONE
                }
                binding?.tvRecharge?.visibility = View.VISIBLE
                binding?.tvRefresh?.visibility = View.VISIBLE
                binding?.tvMore?.visibility = View.VISIBLE

                binding?.webView?.visibility = View.GONE
                binding?.llNullDevice?.visibility = View.GONE
            }

            // Same count as before means the same batch, so the page is looked up by the saved
            // service id; when several entries match, the last one wins and no match keeps
            // selectId.
            if (fragmentList?.size == adapterSize) {
                //判断旧适配器显示的数据与新适配器显示的是否同一批数据
                val cloudToken = DeviceSelectEvent.selectedDevice
                if (!TextUtils.isEmpty(cloudToken)) {
                    for (i in list.indices) {
                        if (TextUtils.equals(cloudToken, list[i].service_id)) {
                            selectId = i
                            deviceItem = list[i]
                        }
                    }
                }
            } else if (isShareGoLookState.get()) {
                // Coming from the shared-group flow, the device saved in DeviceSelectEvent is
                // selected the same way even though the count changed.
                val cloudToken = DeviceSelectEvent.selectedDevice
                if (!TextUtils.isEmpty(cloudToken)) {
                    for (i in list.indices) {
                        if (TextUtils.equals(cloudToken, list[i].service_id)) {
                            selectId = i
                            deviceItem = list[i]
                            LogUtil.debug(TAG, "deviceItem service id==" + deviceItem?.service_id)
                        }
                    }
                }
            } else if (!mIsRefresh) {
                // A normal reload keeps the current index when it still exists and otherwise falls
                // back to the first page.
                if (selectId < list.size) {
                    binding?.speedRv?.setCurrentItem(selectId, false)
                } else {
                    selectId = 0
                }
            } else {
                //购买成功后刷新数据选中最后一台
                mIsRefresh = false
                // After a purchase the newest, last device is selected; for example, going from 3
                // to 4 devices makes selectId 3.
                if (list.size - 1 >= 0) {
                    selectId = list.size - 1
                    //刷新数据需要选中当前最新的一台
                    binding?.speedRv?.setCurrentItem(selectId, false)
                }
            }
            // The final jump uses the default animated scroll; the page is then rebound and
            // initView updates the buttons and refreshes the page.
            binding?.speedRv?.setCurrentItem(selectId)
            fragmentAdapter?.notifyItemChanged(selectId)
            initView(selectId)
        }
    }


    /**
     * 用户列表信息，webView显示规则
     */
    private fun getUserInfo(isRefresh: Boolean, isShowTermPermissionMask: Boolean) {
        // Visitor logins, detected by the word "visitor" in the login id, get the purchase page
        // and no device request; other logins load the free-device value and the full list with
        // loading shown.
        val loginId = UserManager.getInstance().loginId
        if (loginId.contains("visitor")) {
            binding?.tvRecharge?.visibility = View.GONE
            binding?.tvRefresh?.visibility = View.GONE
            binding?.tvMore?.visibility = View.GONE
            binding?.rvGroup?.visibility = View.GONE
            //添加地址
            showWebViewComponent("component")
        } else {
            showUserInfo()
            getDeviceList(true)
        }

    }

    /**
     * 分组模式列表为空时按分组类型显示网页或空布局
     */
    internal fun setGroupModelUI() {
        // With no devices, groupType 0 loads the purchase page and other values show the empty
        // layout; the grid is hidden in both cases.
        if (list.isNullOrEmpty()) {
            if (groupType == 0) {
                showWebViewComponent("component")
            } else {
                binding?.llNullDevice?.visibility = View.VISIBLE
            }
            binding?.rvGroup?.visibility = View.GONE
        } else {
            binding?.llNullDevice?.visibility = View.GONE
            binding?.rvGroup?.visibility = View.VISIBLE
            binding?.webView?.visibility = View.GONE
            binding?.webView?.onPause()
        }
        // The adapter's all-device mode follows the group button; the list is handed over only
        // when it has entries.
        deviceGroupModelAdapter?.apply {
            setIsAllDevice(binding?.btnDeviceGroup?.getIsShowAllDevice() ?: false)
            if ((this@DeviceFragment.list?.size ?: 0) > 0) {
                reFresh(this@DeviceFragment.list)
                //从群控分享关联账号页跳转过来，进行滚动位置
                if (isShareGoLookState.get()) {
                    // The flag is cleared before scrolling so only this render jumps to the shared
                    // device; with several matches the last one decides the final scroll position.
                    isShareGoLookState.set(false)
                    this@DeviceFragment.list?.apply {
                        for (position in indices) {
                            if (TextUtils.equals(
                                    get(position).service_id,
                                    DeviceSelectEvent.selectedDevice
                                )
                            ) {
                                binding?.rvGroup?.scrollToPosition(position)
                            }
                        }
                    }
                }
            }
        }
        // Finishes by refreshing the snapshots of the visible cells without a loading dialog.
        binding?.rvGroup?.let { rv -> scrollRefreshGroupOneDeviceBitmap(rv, false) }
    }


    /**
     * 初始化设备分组模式UI
     */
    internal fun initGroupModelUi() {
        // Hides the preview controls and banner and shows the grid.
        binding?.apply {
            tvRefresh.visibility = View.GONE
            tvRecharge.visibility = View.GONE
            tvMore.visibility = View.GONE
            speedRv.visibility = View.GONE
            flBanner.visibility = View.GONE
            rvGroup.visibility = View.VISIBLE
        }
        // The grid's layout manager, spacing and adapter are set up once, so later mode switches
        // reuse them.
        if (deviceGroupModelAdapter == null) {
            // Three columns in a vertical grid; the decoration gets the same column count plus the
            // 8 dp and 10 dp spacings.
            val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            binding?.rvGroup?.layoutManager = layoutManager
            binding?.rvGroup?.addItemDecoration(DeviceItemDecoration(3, DensityUtil.dpToPx(8), DensityUtil.dpToPx(10)))
            deviceGroupModelAdapter = DeviceGroupModelAdapter(requireActivity(),
                ViewModelProvider(requireActivity())[CountdownViewModel::class.java]
            )
            deviceGroupModelAdapter?.setListener(object : DeviceGroupModelAdapter.DeviceGroupModelListener {
                // Ignored while a floating window is active; otherwise the position is remembered
                // for the rename observer and the function menu opens.
                override fun onMoreClick(deviceItem: DeviceItem, position: Int) {
                    if (!FloatingWindowManager.getInstance().isFloatingWindowActive(requireActivity())) {
                        clickGroupPosition = position
                        // 点击item打开更多面板
                        FunctionMenuDialog.getInstanceShow(
                            childFragmentManager,
                            deviceItem,
                            freeDeviceQuali
                        )
                    }
                }

                override fun onAddClick() {
                    (requireActivity() as MainActivity).changerParentFragment()
                }

                override fun onDeleteClick(deviceItem: DeviceItem) {
                    showDeleteDialog(deviceItem)
                }

                override fun onItemClick(position: Int, deviceItem: DeviceItem) {
                    // Devices in maintenance ignore taps, specially invalid ones only show the
                    // warning dialog, status 2 opens renewal, and any other status just triggers a
                    // status query.
                    if (deviceItem.isMaintenance) return
                    if (deviceItem.isSpecialInvalid) {
                        showDeviceInvalidDialog()
                        return
                    }
                    val status = deviceItem.status
                    if (status == 2) {
                        // 跳转续费页
                        RenewalActivity.launch(context, deviceItem)
                    } else {
                        reFreshNoLoadingUpdateDeviceState(deviceItem)
                    }
                }
            })
            binding?.rvGroup?.adapter = deviceGroupModelAdapter
        }
    }

    private fun showDeleteDialog(deviceItem: DeviceItem) {
        // Without translated texts from AllInfoTextUtil a no_data message is shown instead of the
        // dialog.
        allInfoRes = AllInfoTextUtil.getAllInfo()
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data))
            return
        }
        if (allInfoRes == null) {
            allInfoRes = AllInfoRes(
                DeviceModule(
                    "",
                    "",
                    context?.getString(R.string.confirm),
                    context?.getString(R.string.cancel),
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )
        }
        // Confirm and cancel texts fall back to string resources when the translation is null;
        // confirming asks the presenter to delete the device by service id.
        CommTextDialog.Builder(activity)
            .setTitleText(allInfoRes?.device_module_trans?.delete_device)
            .setContentText(allInfoRes?.device_module_trans?.delete_device_desc)
            .setYesText(allInfoRes?.device_module_trans?.confirm ?: activity?.getString(R.string.confirm))
            .setNoText(allInfoRes?.device_module_trans?.cancel ?: activity?.getString(R.string.cancel))
            .setYesListener { dialog1, _ ->
                mPresenter?.deleteDevice(deviceItem.service_id)
                dialog1.dismiss()
            }
            .setNoListener { dialog1, _ -> dialog1.dismiss() }
            .build().showIfActive(activity)
    }

    private fun showDeviceInvalidDialog() {
        // Texts are fetched before the attach check; the dialog has a single sure button that only
        // closes it.
        allInfoRes = AllInfoTextUtil.getAllInfo()
        if (!isAdded) return
        CommTextDialog.Builder(requireContext())
            .setContentText(allInfoRes?.device_module_trans?.device_can_not_use)
            .setYesText(getString(R.string.sure))
            .setOnlyShowSure(true)
            .setYesListener { dia, _ -> dia.dismiss() }
            .build().showIfActive(requireActivity())
    }

    internal fun scrollRefreshGroupOneDeviceBitmap(rv: RecyclerView, isShowLoading: Boolean) {
        // Runs on mainScope; stops when the list is known to be empty, while a list that is still
        // null goes on.
        mainScope?.launch {
            if (list?.isEmpty() == true) {
                return@launch
            }
            val manager = binding?.rvGroup?.layoutManager
            // childCount is the number of cells currently attached to the grid, which is about the
            // number on screen.
            var itemCount = manager?.childCount ?: 0
            if (itemCount > 0) {
                val firstChildView = manager?.getChildAt(0) as ConstraintLayout?
                firstChildView?.let { constraintLayout ->
                    val firstVisibleItem = rv.getChildAdapterPosition(constraintLayout)
                    if (firstVisibleItem < 0) return@let
                    LogUtil.debug(TAG, "第一个位置" + firstVisibleItem)
                    LogUtil.debug(
                        TAG, "集合数" + list?.size.toString()
                    )
                    LogUtil.debug(TAG, "显示数" + itemCount)
                    // In all-device mode one fewer cell is counted; for example, first position 6
                    // with 9 attached cells gives positions 6 to 13.
                    val listSize = if (binding?.btnDeviceGroup?.getIsShowAllDevice() == true) {
                        itemCount--
                        list?.size ?: 0
                    } else {
                        list?.size ?: 0
                    }
                    for (i in firstVisibleItem until firstVisibleItem + itemCount) {
                        if (firstVisibleItem < listSize) {
                            // Each position gets its own child coroutine, so all snapshot requests
                            // start without waiting for one another.
                            launch {
                                reFreshGroupOneDeviceBitmap(i, isShowLoading)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置勾选状态
     */
    private fun setIsAllDevice(isAll: Boolean) {
        deviceGroupModelAdapter?.setIsAllDevice(isAll)
    }

    private fun initView(selectPosition: Int) {
        // A position equal to the list size selects nothing and leaves the action buttons
        // invisible but still taking up space.
        LogUtil.debug(TAG, "选中position值：$selectPosition")
        if (!list.isNullOrEmpty()) {
            if (selectPosition != list!!.size) {
                // Selecting a page updates deviceItem and the buttons, saves the service id for
                // later reloads and refreshes that page.
                selectId = selectPosition
                setPhoneName(selectId)
                LogUtil.debug(TAG, "设备挂机服务号：" + deviceItem?.service_id)
                LogUtil.debug(TAG, "设备挂机时间：" + deviceItem?.handup_time.toString())
                setButtonView()
                val serviceId = deviceItem?.service_id ?: ""
                DeviceSelectEvent.selectedDevice = serviceId
                reFresh()
            } else {
                binding?.tvRecharge?.visibility = View.INVISIBLE
                binding?.tvRefresh?.visibility = View.INVISIBLE
                binding?.tvMore?.visibility = View.INVISIBLE
            }
        } else {
            // An empty or missing list also keeps the buttons invisible rather than gone.
            binding?.tvRecharge?.visibility = View.INVISIBLE
            binding?.tvRefresh?.visibility = View.INVISIBLE
            binding?.tvMore?.visibility = View.INVISIBLE
        }
    }

    private fun reFreshNoLoading() {
        // Refreshes the current page with both flags false, for the quiet periodic update started
        // by the timer.
        val fragment =
            fragmentAdapter?.createFragment(selectId) as DeviceItemFragment? ?: return
        fragment.reFresh(false, false)
    }

    /**
     * 更新单个设备状态
     */
    private fun reFreshNoLoadingUpdateDeviceState(deviceItem: DeviceItem) {
        // Asks the presenter to query the current state of this one device by its service id.
        mPresenter?.queryDeviceStatus(if (TextUtils.isEmpty(deviceItem.service_id)) "" else deviceItem.service_id)
    }

    /**
     * 设置当前item 数据信息
     */
    fun setPhoneName(id: Int) {
        // An index outside the list leaves deviceItem unchanged.
        list?.getOrNull(id)?.let {
            deviceItem = it
        }

    }

    override fun onResume() {
        super.onResume()
        // Marks the screen as foreground so timer ticks are handled again, and logs the screen
        // view.
        isForeground.set(true)
        App.instance.logScreenView("Device_Home", DeviceFragment::class.java.simpleName)
        // The banner restarts only when the server enabled looping; showBanner applies the same
        // switch when data arrives.
        if (bannerLoopSwitch == 1) {
            binding?.flBanner?.startAutoScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        // Timer ticks are ignored from here on, the group popup is closed and the banner stops
        // scrolling.
        isForeground.set(false)
        binding?.btnDeviceGroup?.dissmissPup()
        binding?.flBanner?.stopAutoScroll()
    }

    /**
     * 分组模式刷新单个设备截图
     */
    internal fun reFreshGroupOneDeviceBitmap(position: Int, isNotify: Boolean) {
        // The presenter receives the list, the position and the grid adapter so it can fetch and
        // show that one snapshot.
        mPresenter?.refreshGroupDeviceSnapshot(list,position, deviceGroupModelAdapter)
    }

    /**
     * Hands every WebView download to an external app through an ACTION_VIEW intent on the URL;
     * the other download details are not used and a missing handler is ignored.
     */
    class WebViewDownLoadListener(val context: Context) : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (ignore: Exception) {
            }
        }
    }

    fun setShareGoLookState() {
        // Arms the one-time jump to the shared device for the next list render.
        isShareGoLookState.set(true)
    }

    fun getDeviceList(isShowLoading: Boolean) {
        // Visitor logins never load devices; for others the presenter loads the full list and
        // answers through showDeviceList.
        val loginId = UserManager.getInstance().loginId
        if (loginId.contains("visitor")) {
            return
        }
        mPresenter?.loadDeviceList(isShowLoading)
    }

    fun getDeviceList(groupId: String?, share: Int?) {
        // Same visitor rule; loads only the given group, with share passed on as given.
        val loginId = UserManager.getInstance().loginId
        if (loginId.contains("visitor")) {
            return
        }
        mPresenter?.loadGroupDeviceList(groupId, share)
    }

    private fun getDeviceGroupList(ab: AtomicBoolean, showDialog: Boolean, type: Int) {
        // The flag and the type are forwarded unchanged; the group list comes back through
        // showDeviceGroupList.
        mPresenter?.refreshDeviceGroups(ab, showDialog, type)
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.tv_recharge -> {
                // Opens renewal for the device on the current preview page.
                RenewalActivity.launch(context, deviceItem)
            }
            R.id.tv_refresh -> {
                // Each tap observes a fresh LiveData; the loading dialog closes on any answer, and
                // a blank service id is sent as an empty string.
                LoadingUtils.getInstance().show()
                deviceViewModel
                    ?.getGroupDeviceOneBitmap(if (deviceItem?.service_id.isNullOrEmpty()) "" else deviceItem?.service_id!!)
                    ?.observe(this) { res ->
                        LoadingUtils.getInstance().dismiss2()
                        if (res.code == ResponseCode.S_OK.code) {
                            LogUtil.info(TAG, "单个设备刷新截图成功")
                        }
                    }
            }
            R.id.tv_more -> {
                // The function menu only opens while no floating window is active, the same rule
                // as in the grid.
                if (!FloatingWindowManager.getInstance().isFloatingWindowActive(requireActivity())) {
                    // 点击item打开更多面板
                    FunctionMenuDialog.getInstanceShow(
                        childFragmentManager,
                        deviceItem,
                        freeDeviceQuali
                    )
                }
            }
            R.id.btn_group_refresh -> {
                // Refreshes every device of the selected group, or of all groups when none is
                // selected, then the visible snapshots with loading shown.
                if (mPresenter != null) {
                    val deviceGroupItem = binding?.btnDeviceGroup?.getSelectedDeviceGroupItem()
                    if (deviceGroupItem != null) {
                        mPresenter?.refreshAllDevices(deviceGroupItem.param.group_id, deviceGroupItem.param.share)
                    } else {
                        mPresenter?.refreshAllDevices(null, null)
                    }
                }
                binding?.rvGroup?.let { rv -> scrollRefreshGroupOneDeviceBitmap(rv, true) }
            }
            R.id.iv_free_phone -> {
                // When isNewPackage is false the package list is shown; otherwise the presenter
                // checks the new package offer, which arrives in showGetNewPackage.
                if (!UserManager.getInstance().isNewPackage()) {
                    //弹出套餐列表
                    showPostNewPackage()
                } else {
                    getNewPackage()
                }
            }
            R.id.btn_device_group -> {
                // isLoading blocks repeated taps until the loadingEvent observer clears it; type
                // 10 is sent without the dialog.
                if (isLoading.get()) return
                isLoading.set(true)
                getDeviceGroupList(isLoading, false, 10)
            }
        }
    }

    override fun downTimeCallBack() {
        // Timer ticks refresh only while the screen is in the foreground, a list has arrived, the
        // fragment is attached and preview mode is on.
        if (!isForeground.get()) return
        if (list != null && isAdded && UserManager.getInstance().isPreviewModel) {
            reFreshNoLoading()
        }
    }

    private fun getNewPackage() {
        // The presenter's answer arrives in showGetNewPackage.
        mPresenter?.checkNewPackage()
    }

    override fun onDestroy() {
        // The timer and banner are stopped before the WebView is cleared and destroyed, and
        // super.onDestroy runs last.
        mainScope?.cancel()
        downDateUpdateUtils?.cancel()
        downDateUpdateUtils = null
        binding?.flBanner?.stopAutoScroll()
        binding?.webView?.apply {
            clearCache(true)
            clearFormData()
            clearHistory()
            settings?.builtInZoomControls = true
            visibility = View.GONE
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun showMsg(msg: String) {
        if (isAdded) {
            ToastUtils.showMessageText(msg)
        }
    }

    override fun showDeviceList(
        list: List<DeviceItem>?,
        deviceItemFragmentList: MutableList<DeviceItemFragment>?
    ) {
        binding?.llErrorPage?.visibility = View.GONE
        // The list is copied into a mutable list so later snapshot and alias edits change only
        // this copy.
        this.list = list?.toMutableList()
        this.deviceItemFragmentList = deviceItemFragmentList

        list?.let {
            if (it.isNotEmpty()) {
                for (i in list.indices) {
                    // Every device without share_status 2 gets a countdown keyed by its service
                    // id, counting its ttl.
                    if (list[i].share_status != 2) {
                        countdownViewModel?.startCountdown(list[i].service_id, list[i].ttl)
                    }
                    // A device in maintenance also gets a maintenance timer started only if
                    // absent, and when its ttl is above 0 and under one day (86400000 ms) a second
                    // timer keyed service id plus "_ttl"; for example, ttl 3600000 starts both.
                    if (list[i].isMaintenance) {
                        //云手机维护状态
                        countdownViewModel?.startCountdownIfAbsent(getMaintenanceTimerId(list[i]), list[i].specialLabelCountDownMillis)

                        //云手机过期
                        if (list[i].ttl < 86400000L && list[i].ttl > 0) {
                            countdownViewModel?.startCountdown("${list[i].service_id}_ttl", list[i].ttl)
                        }
                    }
                }
            }
        }

        // Rendering follows the mode, which also sets the group refresh button's visibility and
        // the mode button's icon.
        if (UserManager.getInstance().isPreviewModel) {
            //预览模式
            setPreviewModelUI(list, this.deviceItemFragmentList)
            binding?.btnGroupRefresh?.visibility = View.INVISIBLE
            binding?.btnPreviewMode?.setImageResource(R.drawable.ic_select_mode)
        } else {
            //分组模式
            setGroupModelUI()
            binding?.btnGroupRefresh?.visibility = View.VISIBLE
            binding?.btnPreviewMode?.setImageResource(R.drawable.ic_grid_model)
        }
    }

    override fun showDeviceGroupList(
        groupItemList: List<DeviceGroupItem>,
        type: Int,
        isShowDialog: Boolean
    ) {
        // Type 4 picks the first group whose second component is "shared_device", shows its name
        // and index on the button, sets groupType to 1 and loads its devices; without such a group
        // nothing happens.
        if (type == 4) {
            //分享我想看，默认选中分享组
            for ((index, item) in groupItemList.withIndex()) {
                val component1 = item.component1()
                val component2 = item.component2()
                val param = item.component4()
                if (TextUtils.equals(component2, "shared_device")) {
                    binding?.btnDeviceGroup?.setDeviceGroupName(component1)
                    binding?.btnDeviceGroup?.setShareSelectId(index)
                    groupType = 1
                    getDeviceList(param.group_id, param.share)
                    break
                }
            }

        } else {
            // Any other type hands the groups to the button's popup with this fragment as its
            // click listener.
            binding?.btnDeviceGroup?.showGroupList(groupItemList.toMutableList(), this, isShowDialog, type)
        }
    }

    override fun showGetNewPackage(data: NewPackageRes) {
        val dialog = InviteDialogFragment.showDialog(data.promotion_img, data.promotion_url)
        // Closing the invite dialog turns ad display back on through UserManager.
        dialog.setDialogDismissListener { UserManager.getInstance().enableAdShow() }
        dialog.show(childFragmentManager, "InviteDialogFragment")
    }

    override fun refreshTipsText(tips: String?) {
        // A null or empty tip keeps the previous text.
        if (!tips.isNullOrEmpty()) {
            binding?.tvSwipeText?.text = tips
        }
    }

    override fun showBanner(res: BannerRes) {
        //无banner数据，隐藏banner
        if (res.banner_list.isNullOrEmpty()) {
            // No banner entries sets switchBanner to 0 but does not hide a banner that is already
            // showing.
            switchBanner = 0
            return
        }

        // Without a switch value the banner state is left as it was.
        if (res.banner_config?.switch == null) {
            //未配置参数，不显示
            return
        }

        //有数据，显示banner
        switchBanner = 1
        // The switch is non-null here because of the check above; it also drives the onResume
        // restart.
        bannerLoopSwitch = res.banner_config?.switch!!
        val bannerList: MutableList<BannerLayout.CommonBannerVo> = ArrayList()
        // Entries without an image are skipped, and a missing redirect URL becomes an empty
        // string, which the click handler ignores.
        for (i in 0 until res.banner_list!!.size) {
            if (res.banner_list!![i].banner_img.isNullOrEmpty()) {
                continue
            }
            if (res.banner_list!![i].redirect_url.isNullOrEmpty()) {
                bannerList.add(
                    BannerLayout.CommonBannerVo(
                        res.banner_list!![i].banner_img ?: "",
                        ""
                    )
                )
            } else {
                bannerList.add(
                    BannerLayout.CommonBannerVo(
                        res.banner_list!![i].banner_img ?: "",
                        res.banner_list!![i].redirect_url
                    )
                )
            }
        }

        // The configured interval is multiplied by 1000 before it is handed to the banner; a tap
        // opens WebViewActivity only when the item's data string is not empty.
        binding?.flBanner?.setupBanner(DensityUtil.dpToPx(12), res.banner_config!!.interval * 1000) { _, _, advData ->
            val ctx = context
            if (advData.data.toString().isNotEmpty()) {
                startActivity(WebViewActivity.newIntent(ctx, advData.data.toString()))
            }
        }
        binding?.flBanner?.setData(bannerList)

        // Auto-scroll runs only when the switch is exactly 1.
        if (res.banner_config != null && res.banner_config?.switch == 1) {
            //开启轮播
            binding?.flBanner?.startAutoScroll()
        } else {
            //关闭轮播
            binding?.flBanner?.stopAutoScroll()
        }

    }

    override fun showPostNewPackage() {
        (activity as MainActivity?)?.changerParentFragment()
        LiveEvent.showPackageEvent.postValue(true)
    }


    override fun loadData() {
        // getUserInfo already loads the device list for non-visitors; group list loading is
        // skipped for visitors.
        getUserInfo(false, false)
        val loginId = UserManager.getInstance().loginId
        if (!loginId.contains("visitor")) {
            getDeviceGroupList(isLoading, true, 0)
        }
        // The timer is created only once, so repeated loadData calls do not start several of them.
        if (downDateUpdateUtils == null) {
            downDateUpdateUtils = DownDateUpdateUtils(requireActivity())
            downDateUpdateUtils?.startWithInterval(this, 60000)
        }
    }

    fun showUserInfo() {
        // Caches the free-device value that the function menus receive later.
        freeDeviceQuali = LocalDataSource.getInstance().freeDevice
        LogUtil.debug("test", "freeDevice=" + freeDeviceQuali.toString())
        // On first login the page in the WebView is asked to run showFreeGiftDialog; this only has
        // an effect if the loaded page defines that function.
        if (UserManager.getInstance().firstLogin == 1) {
            binding?.webView?.evaluateJavascript("showFreeGiftDialog()", null)
            UserManager.getInstance().firstLogin
        }
    }

    fun showWebViewComponent(type: String) {
        // Uses the stored purchase path on the web base URL when one is saved, else the default
        // purchase URL; the type and the current time are appended as query parameters.
        val url: String = if (!TextUtils.isEmpty(LocalDataSource.getInstance().buyDeviceUrl)) {
            BaseUrlManager.getWebUrl() + LocalDataSource.getInstance().buyDeviceUrl + "?type=" + type + "&time=" + System.currentTimeMillis()
        } else {
            UrlConfig.buyDeviceUrl + "?type=" + type + "&time=" + System.currentTimeMillis()
        }
        // Cache, form data and history are cleared and the WebView is shown and resumed before
        // loading.
        binding?.webView?.clearCache(true)
        binding?.webView?.clearFormData()
        binding?.webView?.clearHistory()
        binding?.llNullDevice?.visibility = View.GONE
        binding?.webView?.visibility = View.VISIBLE
        binding?.webView?.onResume()
        LogUtil.debug("TEST", "url====$url")

        // The page is loaded only when the current URL does not already start with the URL just
        // built.
        val url1 = binding?.webView?.url.orEmpty()
        if (!url1.startsWith(url)) {
            binding?.webView?.loadUrl(url)
        }
    }

    fun getNoticesShareGoLook() {
        // Type 4 makes showDeviceGroupList select the shared group and load its devices.
        getDeviceGroupList(isLoading, true, 4)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding pauses the WebView every time, but hides it only when devices are listed.
        if (hidden) {
            if (list != null && list!!.size != 0) {
                binding?.webView?.visibility = View.GONE
            }
            binding?.webView?.onPause()
        } else {
            // Showing again with devices listed leaves the WebView alone; with no list yet it goes
            // on only if the WebView is fully visible; an empty list always goes on.
            if (list == null || list!!.size != 0) {
                if (list != null) {
                    super.onHiddenChanged(hidden)
                    return
                }
                val webView = binding?.webView
                if (webView == null || !webView.isFullyVisible()) {
                    super.onHiddenChanged(hidden)
                    return
                }
            }
            // groupType 0 resumes the purchase page, any other value hides the WebView and shows
            // the empty layout.
            if (groupType == 0) {
//Webview显示
                binding?.webView?.onResume()
            } else {
//Webview不显示
                binding?.webView?.visibility = View.GONE
                binding?.llNullDevice?.visibility = View.VISIBLE
            }
        }
        super.onHiddenChanged(hidden)
    }

    fun getGroupType(): Int {
        return groupType
    }

    fun setGroupType(groupType: Int) {
        // Only changes how later empty lists are shown; nothing is re-rendered here.
        this.groupType = groupType
    }

    /**
     * 设置下次刷新列表时选中最后一台设备
     */
    fun setPositionAfterBuy(isPosition: Boolean) {
        // setPreviewModelUI reads and clears this only when the page count changed and the
        // shared-group flag is off.
        mIsRefresh = isPosition
    }

    /**
     * The "maintenance_" prefix keeps this timer apart from the plain service-id countdown and the
     * "_ttl" one.
     */
    private fun getMaintenanceTimerId(deviceItem: DeviceItem): String = "maintenance_${deviceItem.service_id}"
}
