/*
 * Hosts one WebView page for an address passed in the launching Intent, and adds the user's
 * language to it as a query parameter before loading. getLayoutView builds the binding and sets up
 * the WebView, init reads the extras, and loadData does the first load, so the binding must exist
 * before those two run. Links to another host go to an external browser, while same-host links
 * stay in the view. A shared webViewLoadFailed flag is cleared when each page starts and set by
 * main-frame errors, and it decides whether onPageFinished shows the page or leaves the error
 * panel with its retry button.
 */
package com.quasalor.ugphone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityGeneralWebviewNewLaXinBinding;
import com.quasalor.ugphone.js.JsAndroid;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PageRouter;

public class LaXinWebViewActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    private ActivityGeneralWebviewNewLaXinBinding binding;

    /**
     * Launch address; loadData and onNewIntent overwrite it with the lang-suffixed form, and host
     * checks compare against whatever it holds now.
     */
    private String url;
    private String title;
    private String currentUrl;
    /**
     * Set only by main-frame errors and cleared on page start or retry; onPageFinished must
     * consult it because WebView still reports a finished page after a failed load.
     */
    private boolean webViewLoadFailed = false;

    public static final String TAG = "WebViewActivity";


    /**
     * Passes an empty title, which init treats as absent, so the layout's default title stays.
     */
    public static Intent newIntent(Context context, String url) {
        return newIntent(context, url, "");
    }

    /**
     * The extra keys "url" and "title" must match the ones read in init and onNewIntent.
     */
    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, LaXinWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Consumes the back key's down event so page history is walked before the screen closes; all
     * other events, including the key's up event, go to super.
     */
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode()) {
            backAction();
            return false;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void setEdge() {
        super.setEdge();

        // Lets content draw behind the system bars; setEdgeStyle pads the bottom so the page isn't
        // hidden under the navigation bar.
        EdgeToEdge.enable(this);
    }

    @Override
    public void showMsg(String message) {

    }

    @Override
    public View getLayoutView() {
        // Inflated here because init and loadData both dereference binding later.
        binding = ActivityGeneralWebviewNewLaXinBinding.inflate(getLayoutInflater());

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the system font scale doesn't reflow page layout.
        webSettings.setTextZoom(100);

        //关闭缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The name "JsAndroid" must match the object page scripts call; JavaScript is enabled
        // above for this.
        binding.webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");
        binding.webView.setWebChromeClient(getWebChromeClient());
        binding.webView.setWebViewClient(getWebViewClient());
        // Downloads aren't saved in-app; the listener hands the address to whichever app handles
        // ACTION_VIEW.
        binding.webView.setDownloadListener(new WebViewDownLoadListener(this));
        binding.includeTitle.btnDelete.setOnClickListener(this);

        return binding.getRoot();
    }

    /**
     * After navigating A then B, the first back returns to A and the second finishes the activity.
     */
    private void backAction() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                if (null != webTitle && !webTitle.contains("html")) {
                    if (!webTitle.contains("&")) {
                    }
                }
                super.onReceivedTitle(view, webTitle);
            }
        };
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            //覆盖shouldOverrideUrlLoading 方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug("JJ", "地址：" + url);
                // The target's host is compared with the current launch address; a different host
                // opens externally and returns true so the WebView never loads it.
                if (!PageRouter.INSTANCE.isSameHost(LaXinWebViewActivity.this.url, Uri.parse(url))) {
                    PageRouter.INSTANCE.openExternalBrowser(LaXinWebViewActivity.this, url);
                    return true;
                }
                // Same-host links are loaded explicitly and true is returned, so every in-view
                // navigation passes through this method.
                currentUrl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingUtils.getInstance().dismiss2();
                if (TextUtils.isEmpty(view.getTitle())) {
                }
                // Reveals the page only if no main-frame error arrived since the last
                // onPageStarted; otherwise the error panel stays.
                if (!webViewLoadFailed) {
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.llErrorPage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                LoadingUtils.getInstance().show();
                // Clearing here means a failure on an earlier page can't hide this one.
                webViewLoadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LoadingUtils.getInstance().dismiss2();
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored, so one broken
                // asset doesn't replace the whole page with the error panel.
                if (request.isForMainFrame()) { // 判断error是发生在主页面还是子页面
                    webViewLoadFailed = true;
                    showErrorView();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LoadingUtils.getInstance().dismiss2();
                super.onReceivedHttpError(view, request, errorResponse);
                // Likewise, only an error status on the main document switches to the error panel.
                if (request.isForMainFrame()) {
                    webViewLoadFailed = true;
                    showErrorView();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // the default implementation cancels the load on certificate errors
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        };
    }

    /**
     * Inner class, so each instance also holds the enclosing activity; the context passed in is
     * that activity.
     */
    public class WebViewDownLoadListener implements DownloadListener {
        public static final String TAG = "WebViewDownLoadListener";

        public Context context;

        public WebViewDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // startActivity throws when no app handles the address; catching and logging keeps a
            // download tap from crashing the page.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.error(TAG, e.getMessage());
            }
        }

    }

    /**
     * Runs on the main thread; messages are dropped once the activity is finishing, and onDestroy
     * clears pending ones.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            if (isFinishing()) {
                return;
            }
            int what = message.what;
            // Message code 150 is the only one acted on, and it triggers a reload.
            if (what == 150) {
                reload();
            }
        }
    };

    private void reload() {
        if (binding.webView != null) {
            binding.webView.reload();
        }
    }

    /**
     * onPageFinished swaps these back only after a load with no main-frame error.
     */
    private void showErrorView() {
        binding.webView.setVisibility(View.GONE);
        binding.llErrorPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // A missing or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            binding.includeTitle.titleTv.setText(title);
        }
        currentUrl = url;
        // Clears the flag before reloading so the next onPageFinished can show the page; reload
        // repeats the current page, which may differ from the launch address.
        binding.stvRetry.setOnClickListener(v -> {
            LoadingUtils.getInstance().show();
            webViewLoadFailed = false;
            reload();
        });
    }

    @Override
    public void loadData() {
        // An empty address loads nothing. An address with "?a=1" becomes "?a=1&lang=" plus the
        // language, while one without a query gets "?lang=" plus the language.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url + "&lang=" + UserManager.getInstance().getLang();
            } else {
                url = url + "?lang=" + UserManager.getInstance().getLang();
            }
            System.out.println(url);
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button finishes through AppManager straight away, without walking web history
        // as the back key does.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down first, and the try ensures super.onDestroy still runs if any
        // step throws.
        try {
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.setVisibility(View.GONE);
            binding.webView.removeAllViews();
            binding.webView.destroy();

            // Drops any pending message 150 so no reload reaches a destroyed WebView.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            String newUrl = intent.getStringExtra("url");
            // Loads only when the current suffixed url doesn't already start with the new address;
            // relaunching with the same address matches the prefix of "address?lang=..." and keeps
            // the page. Any exception leaves the page unchanged.
            if (!url.startsWith(newUrl)) {
                url = newUrl;
                if (url.contains("?")) {
                    url = url + "&lang=" + UserManager.getInstance().getLang();
                } else {
                    url = url + "?lang=" + UserManager.getInstance().getLang();
                }
                binding.webView.loadUrl(url);
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Same as the back key: history first, then finish.
     */
    public void onViewClicked() {
        backAction();
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();

        // The method exists from API 29; turning it off stops the system from adding a contrast
        // scrim behind the transparent navigation bar.
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        // The first child of the content frame is the root inflated by getLayoutView.
        View view = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // System bars and cutout insets are combined, but only the bottom is applied as
                // padding; the insets are returned unconsumed so child views still receive them.
                Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                v.setPadding(0, 0, 0, inset.bottom);
                return insets;
            }
        });
    }
}
