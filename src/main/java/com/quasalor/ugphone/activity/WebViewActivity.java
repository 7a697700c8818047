/*
 * Hosts one web page in an embedded WebView and links it to native features through JavaScript
 * calls in both directions. getLayoutView configures the WebView and its clients, init reads the
 * intent and wires keyboard and retry handling, and loadData appends the user's language and
 * starts the load. Google and Facebook sign-in results come back through onActivityResult paths
 * and are pushed into the page with injectAccountParam. Keyboard height, share results, file picks
 * and back presses are also passed to page functions. currentUrl follows same-host navigation and
 * drives back handling and screen logging.
 */
package com.quasalor.ugphone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ads.TopOnRewardedHelp;
import com.quasalor.ugphone.api.UrlConfig;
import com.quasalor.ugphone.api.param.JsBehaviorInfo;
import com.quasalor.ugphone.api.response.AdvertisementRecordRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityGeneralWebviewNewBinding;
import com.quasalor.ugphone.js.JsAndroid;
import com.quasalor.ugphone.model.third.AuthUserModel;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

/**
 * init, loadData and every callback read binding, so getLayoutView must have run before any of
 * them or they throw on a null binding.
 */
public class WebViewActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    private ActivityGeneralWebviewNewBinding binding;

    private String title;
    private String url;
    private String currentUrl;
    /**
     * Log tag for the activity's messages; the nested download listener declares its own tag.
     */
    private final String TAG = "WebViewActivity";
    /**
     * Holds the WebView's pending file-chooser callback between onShowFileChooser and
     * onActivityResult; null means no chooser is open.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private static final int FILE_CHOOSER_REQUEST_CODE = 1001;

    // 谷歌登录
    ActivityResultLauncher<Intent> toGoogleLoginIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // With no result intent there is nothing to parse, so the page is never called
                // back for this attempt.
                if (result.getData() == null) {
                    return;
                }
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                try {
                    try {
                        // getResult throws ApiException when sign-in failed, which sends control
                        // to the status-code switch below.
                        GoogleSignInAccount googleAccount = task.getResult(ApiException.class);
                        if (googleAccount != null) {
                            AuthUserModel authUserModel = new AuthUserModel();
                            authUserModel.setEmail(googleAccount.getEmail());
                            authUserModel.setName(googleAccount.getDisplayName());
                            Uri photo = googleAccount.getPhotoUrl();
                            if (photo == null) {
                                authUserModel.setPhoto(null);
                            } else {
                                authUserModel.setPhoto(photo.toString());
                            }
                            // Only the ID token, requested by requestIdToken in googleLogin, is
                            // passed on to the page.
                            injectAccountParam(googleAccount.getIdToken());
                        } else {
                            LogUtil.error(TAG, "account为空");
                        }
                    } catch (ApiException e) {
                        String msg;
                        // Each listed status code has its own localized message; any code not
                        // listed shows the generic Google error string.
                        switch (e.getStatusCode()) {
                            case 2:
                                msg = getString(R.string.ugphone_error_google_2);
                                break;
                            case 3:
                                msg = getString(R.string.ugphone_error_google_3);
                                break;
                            case 4:
                                msg = getString(R.string.ugphone_error_google_4);
                                break;
                            case 5:
                                msg = getString(R.string.ugphone_error_google_5);
                                break;
                            case 6:
                                msg = getString(R.string.ugphone_error_google_6);
                                break;
                            case 7:
                                msg = getString(R.string.ugphone_error_google_7);
                                break;
                            case 8:
                                msg = getString(R.string.ugphone_error_google_8);
                                break;
                            case 13:
                                msg = getString(R.string.ugphone_error_google_13);
                                break;
                            case 14:
                                msg = getString(R.string.ugphone_error_google_14);
                                break;
                            case 15:
                                msg = getString(R.string.ugphone_error_google_15);
                                break;
                            case 16:
                                msg = getString(R.string.ugphone_error_google_16);
                                break;
                            case 17:
                                msg = getString(R.string.ugphone_error_google_17);
                                break;
                            case 20:
                                msg = getString(R.string.ugphone_error_google_20);
                                break;
                            case 21:
                                msg = getString(R.string.ugphone_error_google_21);
                                break;
                            case 22:
                                msg = getString(R.string.ugphone_error_google_22);
                                break;
                            case 12500:
                                msg = getString(R.string.ugphone_error_google_12500);
                                break;
                            default:
                                msg = getString(R.string.ugphone_error_google);
                                break;
                        }
                        showMsg(msg);
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "Unexpected error", e);
                }
            }
    );
    /**
     * Created in loadData; onActivityResult forwards all unmatched request codes to it so the
     * Facebook login result reaches the registered callback.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    /**
     * Set only by main-frame errors and cleared on page start and on retry; onPageFinished shows
     * the WebView again only while it is false.
     */
    private boolean webViewLoadFailed = false;
    /**
     * Root height measured at the first keyboard show; zero means nothing has been captured yet,
     * so a keyboard-hide event arriving first changes no layout.
     */
    private int originalHeight = 0;

    public static Intent newIntent(Context context, String url) {
        // Passes an empty title, which matches none of the special titles checked in init and
        // onDestroy.
        return newIntent(context, url, "");
    }

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent newIntent(Context context, String url, String title, String behaviorInfo) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("behavior_info",behaviorInfo);
        // Stores the launch time in milliseconds so onDestroy can work out how long the page
        // stayed open.
        intent.putExtra("view_time",System.currentTimeMillis());
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getLayoutView() {
        binding = ActivityGeneralWebviewNewBinding.inflate(getLayoutInflater());

        final WebSettings webSettings = binding.webView.getSettings();
        // The page depends on JavaScript for the JsAndroid bridge and for every evaluateJavascript
        // callback this activity makes.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //禁止字体自适应
        webSettings.setTextZoom(100);
        // With no cache, every load and reload fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Exposes a JsAndroid object under the same name to page scripts; it receives this
        // activity, so it can call public methods such as googleLogin and facebookLogin.
        binding.webView.addJavascriptInterface(new JsAndroid(this), "JsAndroid");

        binding.webView.setWebChromeClient(getWebChromeClient());
        binding.webView.setWebViewClient(getWebViewClient());

        binding.webView.setDownloadListener(new WebViewDownLoadListener(this));

        return binding.getRoot();
    }

    @Override
    public void init() {

        Intent intent = getIntent();
        // url is still the raw value here; loadData appends the lang parameter to it later.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        // The customer service page swaps the status bar view for the native title bar, whose left
        // image closes the activity.
        if (title != null && title.equals("customer_service")){
            binding.statusview.setVisibility(View.GONE);
            binding.includeTitle.getRoot().setVisibility(View.VISIBLE);
            binding.includeTitle.titleLeftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Both ad-related titles fetch the advertisement record and pass its auth_key to
        // TopOnRewardedHelp when the response code is S_OK; any other code shows the server
        // message.
        if (title.equals("request_AdvertisementRecord") || title.equals("request_AdvertisementRecord_repo")){
            // 初始化广告
            MeViewModel meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
            meViewModel.getAdvertisementRecord().observe(this, response -> {
                if (response.getCode() == ResponseCode.S_OK.getCode()){
                    AdvertisementRecordRes advertisementRecordRes = (AdvertisementRecordRes) response.getData();
                    TopOnRewardedHelp.INSTANCE.init(this, advertisementRecordRes.auth_key);
                }else{
                    showMsg(response.getMsg());
                }
            });

        }

        // Starts as the raw URL without lang; shouldOverrideUrlLoading replaces it for each
        // same-host navigation.
        currentUrl = url;
        // 键盘监听
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            LogUtil.debug("AA","键盘高度：" + height);
            if (height > 0) { // 键盘弹起
                // The height is captured only once, so a second keyboard event cannot record the
                // already shrunk height as the original.
                if (originalHeight == 0) {
                    originalHeight = binding.root.getMeasuredHeight();
                }
                ViewGroup.LayoutParams layoutParams = binding.root.getLayoutParams();
                // Shrinks the root by the keyboard height, for example a 2000 px root with an 800
                // px keyboard becomes 1200 px.
                layoutParams.height = originalHeight - height;
                binding.root.setLayoutParams(layoutParams);

                int realHeight = DensityUtil.px2dp(height);
                LogUtil.debug("AA","realHeight" + "键盘高度：" + realHeight);

                // The page receives the keyboard height in dp, not in pixels.
                binding.webView.evaluateJavascript("showKeyBoard(" + realHeight + ")", null);
            } else { // 键盘收起
                // Restores the root only if a height was captured, so a hide event without an
                // earlier show leaves the layout alone.
                if (originalHeight != 0) {
                    ViewGroup.LayoutParams layoutParams = binding.root.getLayoutParams();
                    layoutParams.height = originalHeight;
                    binding.root.setLayoutParams(layoutParams);

                    binding.webView.evaluateJavascript("closeKeyBoard(" + 0 + ")", null);
                }
            }
        });

        // Retry clears the failure flag before reloading; if the reload fails again, the error
        // callbacks set it back and the error page stays visible.
        binding.stvRetry.setOnClickListener(view -> {
            LoadingUtils.getInstance().show();
            webViewLoadFailed = false;
            reload();
        });

    }


    @Override
    public void loadData() {

        if (!TextUtils.isEmpty(url)) {

            // The separator depends on an existing query, for example "/page?id=1" becomes
            // "/page?id=1&lang=<lang>" and "/page" becomes "/page?lang=<lang>".
            if (url.contains("?")) {
                url += "&lang=" + UserManager.getInstance().getLang();
            } else {
                url += "?lang=" + UserManager.getInstance().getLang();
            }

            LogUtil.debug("AA","进来" + url);
            System.out.println(url);
            binding.webView.loadUrl(url);
        }

        // facebookLogin uses loginManager, so it works only after loadData has run.
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Logging out first means each Facebook login starts without a session left over from an
        // earlier one.
        loginManager.logOut();
        faceBookRegisterCallback(callbackManager);


    }

    /**
     * Registers the result handlers that callbackManager calls from onActivityResult after a login
     * started by facebookLogin.
     */
    private void faceBookRegisterCallback(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult a) {

                        // On success a Graph "me" request is sent, and only when it completes is
                        // the login access token passed to the page; the JSON and response are not
                        // read.
                        GraphRequest graphRequest = GraphRequest.newMeRequest(a.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(@Nullable JSONObject json, @Nullable GraphResponse response) {
                                        injectAccountParam(a.getAccessToken().getToken());
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "token_for_business,email");
                        graphRequest.setParameters(parameters);
                        graphRequest.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login is only logged; the page gets no callback.
                        LogUtil.error(TAG, "FaceBook取消登录");
                    }

                    @Override
                    public void onError(@NonNull FacebookException e) {
                        showMsg(getString(R.string.ugphone_error_facebook));
                    }
                });
    }

    /**
     * Sends a login token to the page function androidThirdLoginCallback; the log line hides the
     * token.
     */
    private void injectAccountParam(String param) {
        LogUtil.error(TAG, "token=***");
        // JSONObject.quote wraps the token in quotes and escapes special characters, so it forms
        // one JavaScript string literal inside the call.
        getWebView().evaluateJavascript("androidThirdLoginCallback(" + JSONObject.quote(param) + ")", null);

    }

    public WebView getWebView() {
        return binding.webView;
    }


    public void facebookLogin() {
        // Requests email and public_profile; the result reaches the callback set up in
        // faceBookRegisterCallback through onActivityResult.
        Collection<String> permissions = new ArrayList<>();
        permissions.add("email");
        permissions.add("public_profile");
        loginManager.logIn(WebViewActivity.this, permissions);
    }

    public void googleLogin() {
        // requestIdToken makes the returned account carry the ID token that the result callback
        // passes to the page.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_id_token))
                .requestEmail()
                .build();

        // Google客户端
        GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Signs out any cached Google account so that each login goes through the sign-in flow
        // again.
        if (account != null && client != null) {
            client.signOut();
        }

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // When Play services are not available, a toast is shown and the sign-in intent is never
        // launched.
        if (resultCode != ConnectionResult.SUCCESS) {
            showMsg("Google Services Not Available");
            return;
        }
        Intent signInIntent = client.getSignInIntent();
        // The result is handled by toGoogleLoginIntent at the top of the class.
        toGoogleLoginIntent.launch(signInIntent);
    }

    @Override
    public void setEdge() {
        super.setEdge();
        // Lets content draw behind the system bars; setEdgeStyle then adds the padding needed at
        // the bottom.
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later this stops the system from drawing a contrast scrim behind
            // the navigation bar.
            getWindow().setNavigationBarContrastEnforced(false);
        }

        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View childView = rootView.getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(childView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                //获取底部导航栏高度
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout());
                // Only the bottom inset of system bars and display cutout is applied, so the top
                // and sides can draw to the screen edge; the insets are returned unconsumed.
                v.setPadding(0, 0, 0, systemBars.bottom);
                return insets;
            }
        });
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LoadingUtils.getInstance().dismiss2();
                super.onReceivedError(view, request, error);
                // Only a failed main page switches to the error view; failing subresources only
                // dismiss the loading indicator.
                if (request.isForMainFrame()) {
                    webViewLoadFailed = true;
                    showErrorView();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                LoadingUtils.getInstance().dismiss2();
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame()) {
                    webViewLoadFailed = true;
                    showErrorView();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug("JJ","地址：" + url);
                // Hosts are compared against the start URL field, not currentUrl; a link to
                // another host opens in an external browser and the WebView does not navigate.
                if (!PageRouter.INSTANCE.isSameHost(WebViewActivity.this.url, Uri.parse(url))) {
                    PageRouter.INSTANCE.openExternalBrowser(WebViewActivity.this, url);
                    return true;
                }
                // Same-host links load in this WebView and update currentUrl, which backAction and
                // onResume read.
                currentUrl = url;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title branches below are empty, so the page title changes nothing.
                LoadingUtils.getInstance().dismiss2();

                String title = view.getTitle();
                if (TextUtils.isEmpty(title)) {

                } else {

                }

                // Reveals the WebView only when no main-frame error was recorded during this load.
                if (!webViewLoadFailed) {
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.llErrorPage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingUtils.getInstance().show();
                // Clearing the flag on every start lets a new load recover from an earlier
                // failure.
                webViewLoadFailed = false;
            }
        };
    }

    /**
     * Hides the WebView and shows the layout that holds the retry button.
     */
    private void showErrorView() {
        binding.webView.setVisibility(View.GONE);
        binding.llErrorPage.setVisibility(View.VISIBLE);
    }

    private void reload() {
        if (binding.webView != null) {
            binding.webView.reload();
        }
    }

    /**
     * Handles fullscreen content, file chooser requests and page permission requests; the fields
     * below keep fullscreen state between show and hide.
     */
    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            public View customView;
            public WebChromeClient.CustomViewCallback customViewCallback;
            public int systemUiVisibility;

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Only one fullscreen view is allowed, so a second request is closed at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // Saves the current flags so onHideCustomView can restore them exactly.
                systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

                customView = view;
                customViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                binding.webView.setVisibility(View.GONE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                // Lets fullscreen content rotate; onHideCustomView locks the screen back to
                // portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            @Override
            public void onHideCustomView() {
                ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                customView = null;
                getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);

                binding.webView.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier callback still pending is completed with null before the new one is
                // stored, so no earlier request is left waiting.
                if (WebViewActivity.this.filePathCallback != null) {
                    WebViewActivity.this.filePathCallback.onReceiveValue(null);
                }
                WebViewActivity.this.filePathCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // The pick is delivered in onActivityResult under FILE_CHOOSER_REQUEST_CODE.
                    startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
                } catch (Exception e) {
                    // If no activity can take the intent, the callback is dropped and false is
                    // returned, which tells the WebView no chooser was shown.
                    WebViewActivity.this.filePathCallback = null;
                    return false;
                }
                return true;
            }


            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every resource asked for only when the requesting origin has the same
                // host as the start URL; all other origins are denied.
                if (PageRouter.INSTANCE.isSameHost(WebViewActivity.this.url, request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

        };
    }

    /**
     * Passes download links to whichever app handles ACTION_VIEW for the URI instead of
     * downloading inside the WebView.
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
                Uri downloadUri = Uri.parse(url);
                // 创建打开网页的Intent对象
                Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
                // 启动浏览器加载下载链接
                context.startActivity(intent);
            } catch (Exception e) {
                // A failure such as no app able to open the link is only logged.
                LogUtil.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            String newUrl = intent.getStringExtra("url");
            // The new URL loads only when the current one does not already start with it, for
            // example current "/a?lang=en" and new "/a" loads nothing.
            if (!url.startsWith(newUrl)) {

                url = newUrl;
                if (url.contains("?")){
                    url += "&lang=" + UserManager.getInstance().getLang();
                }else{
                    url += "?lang=" + UserManager.getInstance().getLang();
                }
                binding.webView.loadUrl(url);

            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {

        // Only the repo ad title reports a view event; it needs both a non-empty behavior_info and
        // a non-zero view_time, which the four-argument newIntent sets.
        if (title.equals("request_AdvertisementRecord_repo")){

            Intent intent = getIntent();
            if (intent.hasExtra("behavior_info")) {
                String behavior_info_str = intent.getStringExtra("behavior_info");
                if (!TextUtils.isEmpty(behavior_info_str)) {
                    JsBehaviorInfo info = new Gson().fromJson(behavior_info_str, JsBehaviorInfo.class);

                    long viewStartTime = intent.getLongExtra("view_time", 0);
                    if (viewStartTime != 0) {
                        long viewEndTime = System.currentTimeMillis();
                        // Whole seconds on screen, for example a start of 10000 ms and an end of
                        // 75500 ms gives 65.
                        long viewDuration = (viewEndTime - viewStartTime) / 1000;

                        if (eventUpdateManager != null){
                            eventUpdateManager.reportEventWithParams(info.getBehavior_type(),
                                    info.getContent_id(),
                                    info.getBanner_id(),
                                    info.getReferer_url(),
                                    info.getRedirect_url(),
                                    (int)viewDuration,
                                    () -> null);
                        }
                    }
                }
            }
        }

        try {
            // Hides and destroys the WebView and clears this activity's queued handler messages
            // before super.onDestroy; any failure here is logged so super still runs.
            binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.setVisibility(View.GONE);
            binding.webView.removeAllViews();
            binding.webView.destroy();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        super.onDestroy();
    }



    /**
     * Main-thread handler where message 150 reloads the page; messages arriving while the activity
     * is finishing are ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }

            int what = msg.what;
            switch (what) {
                case 150:
                    reload();
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share result is passed to the page as a number; any result code other than OK or
        // CANCELED sends nothing.
        if (requestCode == JsAndroid.SHARE_REQUEST_CODE) {
            // 1 完成分享 2 取消分享
            if (resultCode == RESULT_OK) {
                LogUtil.info(TAG, "完成分享");
                binding.webView.evaluateJavascript("shareJouHubImageResult(1)", null);
            } else if (resultCode == RESULT_CANCELED) {
                LogUtil.info(TAG, "取消分享");
                binding.webView.evaluateJavascript("shareJouHubImageResult(2)", null);
            }
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback != null) {
                // A cancelled pick or empty data leaves result null, which tells the WebView that
                // no file was chosen.
                Uri[] result = null;
                if (resultCode == RESULT_OK && data != null) {
                    // A multi-select returns ClipData, so all its items are taken; otherwise the
                    // single data URI, or failing that the data string, is used.
                    if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        result = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            result[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    } else if (data.getData() != null) {
                        result = new Uri[]{data.getData()};
                    } else if (data.getDataString() != null) {
                        result = new Uri[]{Uri.parse(data.getDataString())};
                    }
                }
                filePathCallback.onReceiveValue(result);
                // Clearing the callback lets the next onShowFileChooser start without completing a
                // stale one.
                filePathCallback = null;
            }
        } else if (callbackManager != null) {
            // Every other request code goes to the Facebook callback manager, which delivers login
            // results to faceBookRegisterCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessageText(msg);
    }

    @Override
    public void onClick(View v) {
        onViewClicked();
    }

    public void onViewClicked() {
        backAction();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is caught on key-down and sent to backAction instead of going through
        // super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backAction();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void backAction() {
        // WebView history is used first; only at its first page does the activity consider
        // closing.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            LogUtil.info(TAG, "currentUrl = " + currentUrl);
            // 带有back_override路径的网页，退出时触发一个插屏广告
            if (currentUrl.contains("back_override")) {
                // The activity does not finish here, so the page's ad function decides what
                // happens next.
                String js = "backShowInterstitialAd()";
                binding.webView.evaluateJavascript(js, null);// ignore return value
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen views are logged only when currentUrl exactly equals the terms or privacy URL
        // from UrlConfig.
        if (!TextUtils.isEmpty(currentUrl)){
            if (currentUrl.equals(UrlConfig.userTermsUrl)){
                App.instance.logScreenView("Account_Terms",this.getClass().getSimpleName());
            }else if (currentUrl.equals(UrlConfig.privacyTermsUrl)){
                App.instance.logScreenView("Account_PrivacyPolicy", this.getClass().getSimpleName());
            }
        }

    }
}
