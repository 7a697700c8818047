/*
 * Hosts an in-app WebView that shows an ad or info page and lets the page drive app downloads
 * through the JsAndroid bridge. The starting URL and title come from the launch Intent. Links on
 * the same host stay in the WebView, while other hosts and file downloads go to outside apps.
 * Download progress arrives through LiveEvent and a one-second poll, and is sent back into the
 * page by calling its downloadBtnTextCallback function. The poll, the receivers and the WebView
 * are all released in onDestroy, and leaving the page either returns to MainActivity or just
 * closes every instance of this screen.
 */
package com.quasalor.ugphone.activity;

import android.content.Context;
import android.content.Intent;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.UrlConfig;
import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityAdWebviewBinding;
import com.quasalor.ugphone.js.JsAndroid;
import com.quasalor.ugphone.provider.DBHelper;
import com.quasalor.ugphone.utils.DownDateUpdateCallBack;
import com.quasalor.ugphone.utils.DownDateUpdateUtils;
import com.quasalor.ugphone.utils.DownloadObject;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PageRouter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdWebViewActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    private ActivityAdWebviewBinding binding;

    //下载广告应用
    public DownloadObject downloadObject;
    private DownDateUpdateUtils downDateUpdateUtils;
    /**
     * Null until the first download status event arrives; the timer treats both null and 0 as no
     * active download and skips polling.
     */
    private Long downloadId;

    private final String TAG = "WebViewActivity";

    /**
     * Copied from the url extra in init and replaced each time shouldOverrideUrlLoading keeps a
     * link in the WebView; backAction and the analytics in onResume read it.
     */
    private String currentUrl;


    private String url;

    private String title;

    /**
     * Set true in onResume and false in onPause, so the timer queries download status only while
     * the screen is visible.
     */
    private AtomicBoolean isForeground = new AtomicBoolean(false);

    public static Intent newIntent(Context context, String url) {
        // Passes an empty title, so mainActivity will not launch MainActivity when leaving a
        // screen opened this way.
        return newIntent(context, url, "");
    }

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key's down event goes to backAction and is not passed to super, so the
            // default back handling never runs for it.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                backAction();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void backAction() {

        // Because init copies the url extra into currentUrl, a screen opened with a url takes this
        // exit path before WebView history is checked.
        if (currentUrl != null) {
            mainActivity();
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            mainActivity();
        }
    }

    @Override
    public View getLayoutView() {
        binding = ActivityAdWebviewBinding.inflate(getLayoutInflater());

        downloadObject = new DownloadObject();
        downloadObject.setCurrentContextName("AdWebActivity");
        // Receivers are registered here and must be removed in onDestroy, which unregisters them.
        downloadObject.registerReceivers(this);

        boolean titleEmpty = TextUtils.isEmpty(title);


        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持javaScript
        webSettings.setBuiltInZoomControls(false);//关闭缩放
        webSettings.setSupportZoom(false);//关闭缩放手势
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮

        webSettings.setDomStorageEnabled(true); //启用DOM存储
        webSettings.setUseWideViewPort(true); //支持viewport
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page can call the bridge as window.JsAndroid; JavaScript must be enabled above for
        // it to be reachable.
        binding.webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");

        binding.webView.setWebChromeClient(getWebChromeClient());
        binding.webView.setWebViewClient(getWebViewClient());


        // Downloads started by the page do not go to a download manager but to
        // WebViewDownLoadListener.
        binding.webView.setDownloadListener(new WebViewDownLoadListener(this));

        return binding.getRoot();
    }

    @Override
    public void init() {
        Intent inIntent = getIntent();
        url = inIntent.getStringExtra("url");
        title = inIntent.getStringExtra("title");
        currentUrl = url;
    }

    @Override
    public void loadData() {
        // With a null or empty url nothing is loaded, but the timer and observers below are still
        // set up.
        if (!TextUtils.isEmpty(url)) {
            LogUtil.debug("AA", "进来" + url);

            System.out.println(url);
            binding.webView.loadUrl(url);
        }


        //定时器更新状态
        downDateUpdateUtils = new DownDateUpdateUtils(this);
        // Fires every 1000 ms; each tick returns early unless a download id other than 0 is known,
        // downloadObject exists and the activity is in the foreground.
        downDateUpdateUtils.startWithInterval(new DownDateUpdateCallBack() {
            @Override
            public void downTimeCallBack() {
                if (getDownloadId(AdWebViewActivity.this) == null || getDownloadId(AdWebViewActivity.this) == 0L) {
                    return;
                }
                if (downloadObject != null) {
                    if (getIsForeground(AdWebViewActivity.this).get()) {
                        downloadObject.checkDownloadStatus(getDownloadId(AdWebViewActivity.this));
                    }
                }
            }
        }, 1000L);

        //获取下载数据
        LiveEvent.INSTANCE.getDownloadStatusEvent().observe(this, (item) -> {


            // Kept so the timer can keep polling this download's status after the event.
            downloadId = item.getId();


            String jsonString = GsonTools.toJson2(item);
            LogUtil.debug(TAG, "打印" + jsonString);
            // Passes the serialized status object as a JavaScript literal argument; the page's
            // return value is only logged.
            binding.webView.evaluateJavascript("downloadBtnTextCallback(" + jsonString + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtil.debug(TAG, "收到web端的方法返回值了" + value);
                }
            });
        });

        //授权未知安装应用回调
        LiveEvent.INSTANCE.getInstallAllowEvent().observe(this, (item) -> {
            // canRequestPackageInstalls exists only from API 26 on, so older devices never forward
            // the event to eventUpdateManager.
            if (eventUpdateManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isOpenInstallPermission = this.getPackageManager().canRequestPackageInstalls();
                eventUpdateManager.handleInstallAllow(item, isOpenInstallPermission, () -> {
                    return null;
                });
            }
        });
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                //WebView加载网页进度
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                //网页标题
                if (title != null && !title.contains("html") && !title.contains("&")) {

                }
                super.onReceivedTitle(webView, title);
            }
        };
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                //网页加载完成
                String webTitle = webView.getTitle(); // 获取网页标题
                if (TextUtils.isEmpty(webTitle)) {

                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug("JJ", "地址：" + url);
                // Hosts are compared with the page this screen was opened with (or the url last
                // set by onNewIntent), not with the current page. Other hosts open in an external
                // browser and never enter the WebView history.
                if (!PageRouter.INSTANCE.isSameHost(AdWebViewActivity.this.url, Uri.parse(url))) {
                    PageRouter.INSTANCE.openExternalBrowser(AdWebViewActivity.this, url);
                    return true;
                }
                // Recording the URL here means a later back press leaves the screen through
                // mainActivity instead of stepping back through WebView history.
                currentUrl = url;
                view.loadUrl(url);
                //true表示此事件在此处被处理，不需要再广播
                return true;
            }
        };
    }

    /**
     * Hands every download URL to the system as an ACTION_VIEW intent, so another app such as a
     * browser does the download.
     */
    public class WebViewDownLoadListener implements DownloadListener {
        public static final String TAG = "WebViewDownLoadListener";
        public Context context;


        public WebViewDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.error(TAG, e.getMessage());
            }
        }
    }

    private void installAppList() {
        List<AdUser> list = DBHelper.getInstance(this).getAllAdUsers();
        LogUtil.debug(TAG, "应用列表" + list.toString());
        // Only entries marked complete are re-sent to handleDownloadStatus with their stored
        // download id.
        for (AdUser item : list) {
            if (item.is_download_complete()) {
                if (downloadObject != null) {
                    downloadObject.handleDownloadStatus(item.getDownload_id(), null, null, false, false);
                }
            }
        }
    }

    private void mainActivity() {
            // MainActivity is started only when the title extra equals "开屏"; with any other title
            // the screen simply closes.
            if (TextUtils.equals(title,"开屏")){
                MainActivity.launch(this);
            }


        // Finishes every open instance of this activity, not only this one.
        AppManager.getInstance().finishActivitiesOfClass(AdWebViewActivity.class);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no tick runs checkDownloadStatus while teardown is in
        // progress.
        if (downDateUpdateUtils != null) {
            downDateUpdateUtils.cancel();
            downDateUpdateUtils = null;
        }

        //解除注册
        if (downloadObject != null) {
            downloadObject.unregisterReceivers(this);
        }

        // WebView teardown is wrapped so an exception here is logged and super.onDestroy still
        // runs.
        try {
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.setVisibility(View.GONE);
            binding.webView.removeAllViews();
            binding.webView.destroy();
            if (handler != null) {
                // Dropping queued messages keeps the handler from calling reload on a destroyed
                // WebView.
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
            if (!this.url.startsWith(newUrl)) {
                this.url = newUrl;
                if (this.url.contains("?")) {
                    this.url = this.url + "&lang=" + UserManager.getInstance().getLang();
                } else {
                    this.url = this.url + "?lang=" + UserManager.getInstance().getLang();
                }

                binding.webView.loadUrl(this.url);
            }
        } catch (Exception e) {
        }
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while the activity is finishing are dropped before they can
            // reach the WebView.
            if (isFinishing()) {
                return;
            }
            // Only what == 150 is handled here, and it reloads the current page through
            // reloadWebView.
            if (msg.what == 150) {
                reloadWebView(AdWebViewActivity.this);
            }
        }
    };


    @Override
    public void onResume() {

        super.onResume();
        isForeground.set(true);
        // Screen analytics are logged only when the current page is exactly the user terms URL or
        // the privacy terms URL.
        if (!TextUtils.isEmpty(currentUrl)) {
            if (currentUrl.equals(UrlConfig.userTermsUrl)) {
                App.instance.logScreenView("Account_Terms", this.getClass().getSimpleName());
            } else if (currentUrl.equals(UrlConfig.privacyTermsUrl)) {
                App.instance.logScreenView("Account_PrivacyPolicy", this.getClass().getSimpleName());
            }
        }
    }

    /**
     * webView刷新
     */
    private void reload() {
        WebView webView = binding.webView;
        // This guards a WebView that is absent from the binding.
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * These static accessors give the timer callback and the handler access to private state; each
     * simply reads or writes a field of the given instance.
     */
    public static Long getDownloadId(AdWebViewActivity obj) {
        return obj.downloadId;
    }

    public static AtomicBoolean getIsForeground(AdWebViewActivity obj) {
        return obj.isForeground;
    }

    public static void setCurrentUrl(AdWebViewActivity obj, String url) {
        obj.currentUrl = url;
    }

    public static void reloadWebView(AdWebViewActivity obj) {
        obj.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground.set(false);
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * method : 点击返回
     */
    public void onViewClicked() {
        backAction();
    }

    @Override
    public void onClick(View v) {
        // Every click this activity listens to is treated as a back press.
        onViewClicked();
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns off the system contrast scrim on the navigation bar (API 29+), so under
            // edge-to-edge the page shows behind it.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        View rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                //设置padding
                v.setPadding(0, 0, 0, systemBars.bottom);
                // The insets are returned without being consumed, so child views still receive
                // them.
                return insets;
            }
        });
    }

}
