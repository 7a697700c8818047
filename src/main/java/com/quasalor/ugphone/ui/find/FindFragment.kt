/*
 * Shows a web guide page inside a WebView hosted by a fragment, with a loading indicator and an
 * error layout. getLayoutView configures the WebView and attaches the clients, init builds the
 * base url and wires the menu event and the retry button, and loadData appends the language and
 * starts the first load. loadData reads url, so it relies on init having set it first. The
 * WebViewClient swaps between the WebView and the error layout through the webViewLoadFailed flag.
 * Links to other hosts are handed to other apps, while same-host links stay in this WebView.
 */
package com.quasalor.ugphone.ui.find

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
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
import androidx.core.view.isVisible

import com.quasalor.ugphone.api.BaseUrlManager
import com.quasalor.ugphone.api.UrlConfig
import com.quasalor.ugphone.base.BaseFragment
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.FragmentFindBinding
import com.quasalor.ugphone.js.JsAndroid
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.PageRouter

class FindFragment : BaseFragment<FindPresenter>(), FindContract.View, View.OnClickListener {
    /**
     * Base address from init; loadData appends the lang parameter to it, and menu events then
     * append menu_id to that extended value.
     */
    private var url: String? = null
    private var isLoad = false
    private lateinit var binding: FragmentFindBinding
    /**
     * Set by main-frame errors and cleared at page start and on retry; onPageFinished reads it so
     * that a failed load keeps the error layout showing.
     */
    private var webViewLoadFailed = false

    /**
     * Does nothing when the WebView has no history to go back to.
     */
    private fun backAction() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
    }

    private var currentUrl: String? = null

    private fun getWebChromeClient(): WebChromeClient {
        return object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Images are blocked until the page has fully loaded
                if (newProgress >= 100) {
                    view.settings.blockNetworkImage = false
                }
            }

            override fun onReceivedTitle(view: WebView, titleStr: String?) {
                super.onReceivedTitle(view, titleStr)
            }
        }
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // onPageFinished also runs after a failed load, which is why the flag is checked:
                // only a clean load brings the WebView back.
                LoadingUtils.getInstance().dismiss2()
                if (!webViewLoadFailed) {
                    binding.webView.isVisible = true
                    binding.llErrorPage.isVisible = false
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LoadingUtils.getInstance().show()
                // Clearing here means each new navigation starts without the previous error; an
                // error in this load sets the flag again before onPageFinished runs.
                webViewLoadFailed = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LoadingUtils.getInstance().dismiss2()
                // Failed sub-resources such as images or scripts only hide the indicator; only a
                // main-frame failure switches to the error layout.
                if (request?.isForMainFrame == true) {
                    webViewLoadFailed = true
                    showErrorView()
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                LoadingUtils.getInstance().dismiss2()
                if (request?.isForMainFrame == true) {
                    webViewLoadFailed = true
                    showErrorView()
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                // Any certificate error cancels the load, so such pages are never shown.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtil.debug("JJ","地址：$url")
                // Targets on a different host than url open through ACTION_VIEW; if no app can
                // take them the exception is ignored, and true is still returned so the WebView
                // never loads them.
                if (!isOwnHost(url)) {
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                    }
                    return true
                }
                currentUrl = url
                view.loadUrl(url)
                return true
            }
        }
    }

    /**
     * Hands every download URL to an ACTION_VIEW intent instead of downloading in the app;
     * failures such as no matching app are ignored.
     */
    class WebViewDownLoadListener(mContext: Context) : DownloadListener {
        val context: Context = mContext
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
            } catch (e: Exception) {
            }
        }
    }

    private fun isOwnHost(target: String): Boolean = PageRouter.isSameHost(url, Uri.parse(target))

    private fun onViewClicked() {
        backAction()
    }

    private fun reload() {
        binding.webView.reload()
    }

    private fun showErrorView() {
        binding.webView.isVisible = false
        binding.llErrorPage.isVisible = true
    }

    override fun getLayoutView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater; the inflater parameter is not used.
        binding = FragmentFindBinding.inflate(layoutInflater)
        val settings: WebSettings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.displayZoomControls = false
        // Images stay blocked from the first load until the chrome client sees progress reach 100.
        settings.blockNetworkImage = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Page scripts reach the JsAndroid object under the name "JsAndroid", which needs
        // JavaScript enabled above.
        binding.webView.addJavascriptInterface(JsAndroid(activity), "JsAndroid")
        binding.webView.webChromeClient = getWebChromeClient()
        binding.webView.webViewClient = getWebViewClient()
        binding.webView.setDownloadListener(WebViewDownLoadListener(requireContext()))
        return binding.root
    }

    override fun init() {
        // A stored guide path is joined to the web base URL. Without one, the fixed
        // UrlConfig.guideUrl is used.
        val guideUrl = LocalDataSource.getInstance().guideUrl
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
        // UrlConfig.guideUrl.
        url = if (!TextUtils.isEmpty(guideUrl)) {
            BaseUrlManager.getWebUrl() + guideUrl
        } else {
            UrlConfig.guideUrl
        }
        currentUrl = url
        // The "&" join assumes url already has a query, which holds once loadData has run; for
        // example "…/guide?lang=en" with menu 3 becomes "…/guide?lang=en&menu_id=3". A null menuId
        // throws. The page is reloaded 500 ms after this load.
        LiveEvent.findMenuIdEvent.observe(this) { menuId ->
            binding.webView.loadUrl("$url&menu_id=${menuId!!}")
            binding.webView.postDelayed({ reload() }, 500)
        }
        binding.stvRetry.setOnClickListener {
            // Clears the flag first so that onPageFinished can reveal the WebView again after the
            // reload succeeds.
            LoadingUtils.getInstance().show()
            webViewLoadFailed = false
            reload()
        }
    }

    override fun loadData() {
        // Picks "&" or "?" depending on whether url already has a query, so "…/guide" becomes
        // "…/guide?lang=en" and "…/guide?a=1" becomes "…/guide?a=1&lang=en".
        if (!TextUtils.isEmpty(url)) {
            url = if (url!!.contains("?")) {
                "$url&lang=${UserManager.getInstance().lang}"
            } else {
                "$url?lang=${UserManager.getInstance().lang}"
            }
            LogUtil.debug("AA","进来$url")
            println(url)
            binding.webView.loadUrl(url!!)
        }
    }

    override fun registerEventBus(): Boolean {
        return false
    }

    /**
     * Every click routed to this listener steps back in the WebView history.
     */
    override fun onClick(v: View?) {
        onViewClicked()
    }

    override fun showMsg(msg: String?) {}
    override fun onDestroy() {
        // Teardown errors are swallowed so that super.onDestroy always runs.
        try {
            binding.webView.settings.builtInZoomControls = true
            binding.webView.isVisible = false
            binding.webView.removeAllViews()
            binding.webView.destroy()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Pausing and resuming the WebView with the fragment's visibility happens only while
        // isLoad is true.
        if (!hidden && isLoad) {
            binding.webView.onResume()
        } else if (hidden && isLoad) {
            binding.webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
