/*
 * Bridges JavaScript in a WebView to the native app: page script calls the @JavascriptInterface
 * methods to read session data from UserManager or to start native work such as sharing, ads,
 * login, image saving and navigation. The host activity is held only through the weak activityRef,
 * and most methods do nothing or return a fallback once it is cleared or was never set. Results
 * that arrive later go back to the page by evaluating a named JavaScript function on a
 * WebViewActivity's WebView. postMessage queues activity-closing work on the WeakHandler instead
 * of running it on the calling thread.
 */
package com.quasalor.ugphone.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quasalor.ugphone.utils.AppManager;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.activity.AdWebViewActivity;
import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.ads.AdInterstitialListener;
import com.quasalor.ugphone.ads.AdInterstitialLoadListener;
import com.quasalor.ugphone.ads.TopOnInterstitial;
import com.quasalor.ugphone.ads.TopOnRewardedHelp;
import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.api.response.LoginResponse;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.mqtt.MQSettings;
import com.quasalor.ugphone.mqtt.MQSettingsRepo;
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper;
import com.quasalor.ugphone.provider.DBHelper;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.AdDateObject;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.BitmapUtil;
import com.quasalor.ugphone.utils.DurationRecordManager;
import com.quasalor.ugphone.utils.EncryptUtils;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.NewCustomerServiceObject;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.utils.PermissionUtil;
import com.quasalor.ugphone.utils.ShareUtil;
import com.quasalor.ugphone.utils.thread.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class JsAndroid {

    public final String TAG = "JsAndroid";

    /**
     * Matched exactly against the type field in postMessage, so the page must send the parentheses
     * as part of the string.
     */
    public static final String CHARGE_CLOSE_ACTION = "chargeClose()";

    public static final String TIPS_ACTION = "tips";

    public static final String UNBALANCE_ACTION = "unbalance";


    /**
     * Request code for the share chooser started in shareUrl, so the host activity's
     * onActivityResult can tell that result apart.
     */
    public static final int SHARE_REQUEST_CODE = 100;

    /**
     * The raw JSON is handed to PageRouter unparsed; calls are dropped when there is no live host
     * activity.
     */
    @JavascriptInterface
    public void clickRouter(String json) {
        if (activityRef != null && activityRef.get() != null) {
            PageRouter.INSTANCE.route(activityRef.get(), json);
        }
    }

    public interface MyOperationListener {

        void onClose();
    }

    /**
     * Stays null after the no-arg constructor, which is why methods check both the reference and
     * its referent before use.
     */
    public WeakReference<FragmentActivity> activityRef;

    /**
     * Set only by the two-argument constructor; without it closeView has no effect.
     */
    public MyOperationListener listener;


    /**
     * With this constructor the guarded getters return only their fallbacks: "", 0 or "en".
     */
    public JsAndroid() {
    }

    public JsAndroid(FragmentActivity activity, MyOperationListener myOperationListener) {
        activityRef = new WeakReference<>(activity);
        listener = myOperationListener;
    }

    public JsAndroid(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);

    }

    /**
     * Requires the host to be a WebViewActivity, because the reference is cast without a type
     * check.
     */
    @JavascriptInterface
    public void googleLogin() {
        LogUtil.debug(TAG, "go google login");
        ((WebViewActivity) activityRef.get()).googleLogin();
    }

    @JavascriptInterface
    public void facebookLogin() {
        LogUtil.debug(TAG, "go facebook login");
        ((WebViewActivity) activityRef.get()).facebookLogin();
    }

    @JavascriptInterface
    public void closeView() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Values for Message.what, read by handleResultMessage.
     */
    public static final int MSG_CHARGE_CLOSE = 1;
    public static final int MSG_UNBALANCE = 2;

    /**
     * Holds its JsAndroid weakly, so queued messages do not keep the bridge alive, and a message
     * that arrives after collection is dropped.
     */
    public static class WeakHandler extends Handler {

        public final WeakReference<JsAndroid> target;

        public WeakHandler(JsAndroid target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            JsAndroid jsAndroid = target.get();
            if (jsAndroid != null) {
                jsAndroid.handleResultMessage(msg);
            }
        }
    }

    /**
     * Built during field initialisation with the no-Looper Handler constructor, so it runs on the
     * Looper of the thread that constructs this object.
     */
    public WeakHandler handler = new WeakHandler(this);

    @JavascriptInterface
    public void onEvent(String json) {
        if (!TextUtils.isEmpty(json)) {
            JsEvent jsEvent = new Gson().fromJson(json, JsEvent.class);
        }
    }

    /**
     * Returns "" whenever no host activity is alive, even if a token is stored.
     */
    @JavascriptInterface
    public String getToken() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().getAccessToken();
        }
        return "";
    }

    @JavascriptInterface
    public String getVisitorLoginId() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().getVisitorId();
        }
        return "";
    }

    /**
     * Reads the version from App.instance, so unlike most getters it answers without a host
     * activity.
     */
    @JavascriptInterface
    public String getUgVersionCode() {
        return String.valueOf(AppUtil.getVersionCode(App.instance));
    }

    @JavascriptInterface
    public String getLoginId() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().getLoginId();
        }
        return "";
    }

    @JavascriptInterface
    public String getPayBean() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().getPayBean();
        }
        return "";
    }

    /**
     * Has no host-activity guard and returns whatever UserManager holds.
     */
    @JavascriptInterface
    public String getUserId() {
        return UserManager.getInstance().getUserId();
    }


    @JavascriptInterface
    public String getPublickKey() {
        return UserManager.getInstance().getPublicKey();
    }

    /**
     * Falls back to 0 instead of "" because the return type is long.
     */
    @JavascriptInterface
    public long getClientId() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().getUserClientId();
        }
        return 0;
    }

    /**
     * Builds a LoginResponse from the stored session and serialises it with GsonTools.toJson2. The
     * MQTT topic, password, client id and username are filled in only when MQSettingsRepo returns
     * settings; otherwise those fields keep LoginResponse's defaults.
     */
    @JavascriptInterface
    public String getLoginInfo() {
        if (activityRef != null && activityRef.get() != null) {
            LoginResponse response = new LoginResponse();
            response.setLogin_id(UserManager.getInstance().getLoginId());
            response.setAccess_token(UserManager.getInstance().getAccessToken());
            response.setLang(UserManager.getInstance().getLang());
            MQSettings settings = new MQSettingsRepo().getSettings();
            if (settings != null) {
                response.setMqtt_topic(settings.getTopics());
                response.setMqtt_password(settings.getPwd());
                response.setMqtt_client_id(settings.getClientId());
                response.setMqtt_username(settings.getUsername());
            }
            return GsonTools.toJson2(response);
        }
        return "";
    }

    @JavascriptInterface
    public String getLanguageCode() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().getLang();
        }
        return "en";
    }

    /**
     * Returns a JSON object with keys "ak" and "as". org.json drops a key whose value is null, so
     * a missing key or secret is absent from the string, and any JSONException yields "".
     */
    @JavascriptInterface
    public String getAK_AS() {
        JSONObject json = new JSONObject();
        try {
            json.put("ak", UserManager.getInstance().getAccessKey());
            json.put("as", UserManager.getInstance().getAccessSecret());
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    @JavascriptInterface
    public void startShare(String url) {
        if (activityRef != null && activityRef.get() != null) {
            ShareUtil.INSTANCE.share(activityRef.get(), url, "Share your app");
        }
    }

    /**
     * Bridge calls arrive off the main thread, so the chooser launch is moved to the UI thread;
     * despite the name, the URL is shared as plain text.
     */
    @JavascriptInterface
    public void shareImage(String url) {
        ThreadUtils.runOnUiThread(() -> shareUrl(url));
    }

    /**
     * Acts only when the host is a WebViewActivity. The URL travels as EXTRA_TEXT of an
     * ACTION_SEND intent wrapped in a chooser.
     */
    public final void shareUrl(String url) {
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivity) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setType("text/plain");
            Intent chooser = Intent.createChooser(intent, "Share");
            activityRef.get().startActivityForResult(chooser, SHARE_REQUEST_CODE);
        }
    }

    /**
     * The single place id is wrapped in a one-element array. The page then receives
     * loadInterstitialAdCallback(1) when loading succeeds and (2) when it fails, but only if the
     * host is still a WebViewActivity when the callback fires.
     */
    @JavascriptInterface
    public void preLoadInterstitial(String adPlaceId) {
        if (activityRef != null && activityRef.get() != null) {
            TopOnInterstitial.INSTANCE.preLoadInterstitial(
                    activityRef.get(),
                    new String[]{adPlaceId},
                    new AdInterstitialLoadListener() {
                        @Override
                        public void onInterstitialAutoLoaded(@Nullable String s) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "loadInterstitialAdCallback(1)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAutoLoadFail(@Nullable String s, @Nullable AdError adError) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "loadInterstitialAdCallback(2)", null
                                );
                            }
                        }

                    }
            );
        }

    }

    /**
     * Each listener event maps to one argument of showInterstitialAdCallback: show 1, loaded 2,
     * load fail 3, video error 4, close 5, click 6, video end 7. Video start sends nothing, and
     * every callback re-checks that the host is still a WebViewActivity.
     */
    @JavascriptInterface
    public void showInterstitial(String adPlaceId) {
        if (activityRef != null && activityRef.get() != null) {
            TopOnInterstitial.INSTANCE.loadInterstitial(
                    activityRef.get(),
                    adPlaceId,
                    new AdInterstitialListener() {
                        @Override
                        public void onInterstitialAdLoaded() {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(2)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAdLoadFail(AdError adError) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(3)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAdClicked(TUAdInfo showInfo) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(6)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAdShow(TUAdInfo showInfo) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(1)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAdClose(TUAdInfo showInfo) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(5)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAdVideoStart(TUAdInfo showInfo) {

                        }

                        @Override
                        public void onInterstitialAdVideoEnd(TUAdInfo showInfo) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(7)", null
                                );
                            }
                        }

                        @Override
                        public void onInterstitialAdVideoError(AdError adError) {
                            if (activityRef.get() instanceof WebViewActivity) {
                                ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                                        "showInterstitialAdCallback(4)", null
                                );
                            }
                        }
                    }
            );


        }

    }


    /**
     * Only a WebViewActivity host is finished; other hosts ignore the call.
     */
    @JavascriptInterface
    public void finishWebView() {
        if (activityRef != null && activityRef.get() != null) {
            if (activityRef.get() instanceof WebViewActivity) {
                activityRef.get().finish();
            }
        }
    }

    /**
     * Clears the access key and login id, disconnects MQTT, opens LoginActivity from
     * App.currentActivity, stops all duration recording, and then finishes the host plus every
     * SettingActivity and MainActivity. If there is no current activity, the login screen is not
     * opened.
     */
    @JavascriptInterface
    public void signOut() {
        UserManager.getInstance().setAccessKey("");
        UserManager.getInstance().setLoginId("");
        MQTTHelper.INSTANCE.disconnect();
        if (App.currentActivity != null) {
            LoginActivity.launch(App.currentActivity);
        }
        DurationRecordManager.INSTANCE.stopAllRecording();
        if (activityRef != null && activityRef.get() != null) {
            if (activityRef.get() instanceof WebViewActivity) {
                activityRef.get().finish();
            }
        }
        AppManager.getInstance().finishActivitiesOfClass(SettingActivity.class);
        AppManager.getInstance().finishActivitiesOfClass(MainActivity.class);
    }

    /**
     * Posts the refresh with a 3000 ms delay. Because the target is a static method reference, the
     * delayed task does not need this instance, and any exception from posting is swallowed.
     */
    @JavascriptInterface
    public void refreshMeal() {
        try {
            handler.postDelayed(JsAndroid::postLiveEventTrue, 3000L);
        } catch (Exception ignored) {

        }
    }

    /**
     * Uses postValue on both events, which delivers to observers on the main thread, so it may be
     * called from any thread.
     */
    public static void postLiveEventTrue() {
        LiveEvent.INSTANCE.getRefreshMeal().postValue(true);
        LiveEvent.INSTANCE.getRefreshMealInfo().postValue(true);
    }

    /**
     * Posting false asks observers of MainWebViewShow to hide the main web view.
     */
    @JavascriptInterface
    public void closeMainWebview() {
        LiveEvent.INSTANCE.getMainWebViewShow().postValue(false);
    }

    /**
     * TextUtils.isEmpty also skips a null URL. Otherwise the URL is opened with an ACTION_VIEW
     * intent started from App.currentActivity, not from the host.
     */
    @JavascriptInterface
    public void jumpOutBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            App.currentActivity.startActivity(intent);
        }
    }

    /**
     * Opens a new WebViewActivity from App.currentActivity, tagged "request_AdvertisementRecord".
     */
    @JavascriptInterface
    public void openNewWebview(String url) {
        if (!url.isEmpty()) {
            LogUtil.debug(TAG, "h5 openNewWebview");
            ActivityUtils.startActivity(WebViewActivity.newIntent(App.currentActivity, url, "request_AdvertisementRecord"));
        }
    }

    /**
     * Same as openNewWebview, with a different tag and with behavior_info passed through
     * unchanged.
     */
    @JavascriptInterface
    public void openRepoWebview(String url,String behavior_info) {
        if (!url.isEmpty()) {
            LogUtil.debug(TAG, "h5 openRepoWebview");
            ActivityUtils.startActivity(WebViewActivity.newIntent(App.currentActivity, url, "request_AdvertisementRecord_repo",behavior_info));
        }
    }

    @JavascriptInterface
    public void contactService() {
        LogUtil.debug(TAG, "h5 contactService");
        NewCustomerServiceObject.INSTANCE.openCustomerService();
    }

    @JavascriptInterface
    public boolean visitorToLogin() {

        // A user counts as a visitor when the login id contains "visitor". In that case
        // loginSource is set before the login screen launches and the method returns true;
        // otherwise the page gets false.
        if (activityRef != null && activityRef.get() != null && UserManager.getInstance().getLoginId().contains("visitor")) {
            Constant.loginSource = 1;
            LoginActivity.launch(activityRef.get(), true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses the ad data into AdUser, saves it under its ad_request_id, and then tries to launch
     * the package it names. If the launch succeeds, the stored ad users for that package are
     * deleted and record type 7 is reported; if it fails, a download may start instead.
     */
    @JavascriptInterface
    public void downloadApk(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtil.debug(TAG, "H5传递过来的json为空");
            return;
        } else {
            LogUtil.debug(TAG, "H5传递过来的json值" + data);
        }
        if(activityRef != null && activityRef.get() != null){
            // True while this request is handled; both the launch path and the download path reset
            // it.
            downloading = true;
            AdUser adUser = GsonTools.fromJson2(data,AdUser.class);
            FragmentActivity activity = activityRef.get();
            //保存广告信息
            AdDateObject.INSTANCE.saveAdUserData(activity,adUser.getAd_request_id() ,adUser);
            String packageName = adUser.getPackage_name();
            try {
                //启动三方应用
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry, and starting a null intent throws, which sends control to the
                // download branch in the catch block.
                activity.startActivity(intent);
                saveInstalledPackage(activity, packageName);
                //上报投放信息
                reportAdEvent(adUser,activity,7);
                downloading = false;
            } catch (Exception e) {
                LogUtil.debug(TAG, "没有安装包" + e.getMessage());
                // A download starts only when the front activity is an AdWebViewActivity with a
                // downloadObject; otherwise the ad data stays saved and nothing is fetched.
                if (App.currentActivity instanceof AdWebViewActivity) {
                    if(((AdWebViewActivity) App.currentActivity).downloadObject != null){
                        ((AdWebViewActivity) App.currentActivity).downloadObject.startDownload(adUser,false,true);
                    }
                }else if (App.currentActivity instanceof WebViewActivity){
                }
                downloading = false;
            }
        }
    }

    public boolean downloading = false;

    /**
     * Called only after the package has launched, so pending ad records for it are dropped from
     * DBHelper's store.
     */
    public final void saveInstalledPackage(FragmentActivity activity,String packageName){
        DBHelper dbHelper = DBHelper.getInstance(activity);
        //删除安装完成的包名的用户
        dbHelper.deleteAdUsersByPackage(packageName);
    }

    /**
     * Reports only when the activity is an AdWebViewActivity. game_id must be a decimal integer
     * string, because Integer.valueOf parses it. The completion callback only logs the record
     * type.
     */
    public static void reportAdEvent(AdUser adUser,FragmentActivity activity,int recordType){
        if (activity instanceof AdWebViewActivity) {
            ((AdWebViewActivity) activity).eventUpdateManager.reportEvent(
                    adUser.getAd_request_id(), adUser.getPage_id(), recordType,
                    Integer.valueOf(adUser.getGame_id()), null, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            LogUtil.debug("","record_type事件上报值" + recordType);
                            return null;
                        }
                    }
            );
        }
    }

    @JavascriptInterface
    public void saveImage(String imgUrl) {
        LogUtil.info("JsAndroid", "JavascriptInterface---saveImage");

        // Moves to the UI thread before any permission request or Glide call.
        ThreadUtils.runOnUiThread(() -> saveImageWithPermission(imgUrl));
    }

    /**
     * Below Android Q, the storage permission group is requested through XXPermissions and
     * ImagePermissionCallback is given this bridge and the URL. From Q on, the image is downloaded
     * and saved immediately.
     */
    public final void saveImageWithPermission(String imgUrl) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //动态申请存储的读写权限
            XXPermissions.with(App.currentActivity)
                    .permission(Permission.Group.STORAGE)
                    .request(new ImagePermissionCallback(this, imgUrl));
        } else {
            LogUtil.info("JsAndroid", "permission---onGranted");
            LogUtil.info("JsAndroid", "imgUrl---" + imgUrl);
            downloadAndSaveImage(imgUrl);
        }
    }

    /**
     * Static pass-through to downloadAndSaveImage for callers that hold only a JsAndroid
     * reference.
     */
    public static void callDownloadAndSaveImage(JsAndroid jsAndroid, String url){
        jsAndroid.downloadAndSaveImage(url);
    }

    /**
     * Glide loads the URL as a Bitmap against App.currentActivity. When the bitmap is ready it is
     * saved to the gallery under buildImageName's name, and the page receives
     * saveJoyHubImageResult(1) on success or (2) on failure. That report requires the front
     * activity to be a WebViewActivity, because it is cast without a check.
     */
    public final void downloadAndSaveImage(String url){
        Glide.with(App.currentActivity)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        LogUtil.info("JsAndroid", "---onResourceReady---");
                        //保存图片到相册
                        String imageName = buildImageName(url);
                        LogUtil.info("JsAndroid", "---imageName---" + imageName);
                        boolean saveImageSuccess = BitmapUtil.saveToGallery(App.currentActivity, resource, imageName);
                        if (saveImageSuccess) {
                            LogUtil.info("JsAndroid", "---保存图片成功---");
                            ((WebViewActivity) App.currentActivity).getWebView().evaluateJavascript(
                                    "saveJoyHubImageResult(1)", null
                            );
                        } else {
                            LogUtil.info("JsAndroid", "---保存图片失败---");
                            ((WebViewActivity) App.currentActivity).getWebView().evaluateJavascript(
                                    "saveJoyHubImageResult(2)", null
                            );
                        }

                    }

                    // Nothing to release, because the bitmap is passed straight to saveToGallery
                    // and no reference is kept.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * The suffix starts at the last dot, so "cdn/pic.png" becomes md5("cdn/pic.png") + ".png" and
     * the same URL always gets the same name. A URL without a dot makes substring(-1) throw, and a
     * query after the extension stays in the suffix.
     */
    public final String buildImageName(String fileUrl) {
        String fileSuffix = fileUrl.substring(fileUrl.lastIndexOf("."));
        return EncryptUtils.md5(fileUrl) + fileSuffix;
    }

    /**
     * Static accessor returning the raw WeakReference to the host.
     */
    public static WeakReference getActivityRef(JsAndroid obj) {
        return obj.activityRef;
    }

    /**
     * Static pass-through to buildImageName.
     */
    public static String getImageName(JsAndroid obj,String url){
        return obj.buildImageName(url);
    }

    /**
     * Static entry that runs handleResultMessage directly, without going through the handler
     * queue.
     */
    public static void dispatchMessage(JsAndroid obj, Message msg) {
        obj.handleResultMessage(msg);
    }

    /**
     * MSG_CHARGE_CLOSE stores the JsResponse under the extra "response", sets RESULT_OK and
     * finishes the host, if it is still alive. MSG_UNBALANCE calls onUnbalance. Any other what
     * value is ignored.
     */
    public final void handleResultMessage(Message msg) {
        switch (msg.what) {
            case MSG_CHARGE_CLOSE:
                Intent intent = new Intent();
                intent.putExtra("response", (JsResponse) msg.obj);
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().setResult(Activity.RESULT_OK, intent);
                    activityRef.get().finish();
                }

                break;
            case MSG_UNBALANCE:
                onUnbalance();
                break;
        }
    }

    @JavascriptInterface
    public void postMessage(String json) {
        // Parses the page message with Gson and dispatches on its type, which must equal one of
        // the action constants exactly. A tips message is shown straight from the calling thread.
        // For an unknown type, the obtained Message is never sent.
        JsResponse response = new Gson().fromJson(json, JsResponse.class);
        Message message = handler.obtainMessage();
        switch (response.getType()) {
            case CHARGE_CLOSE_ACTION:
                // activityRef must be non-null here, because it is dereferenced without the null
                // check used elsewhere. The message is queued only if the host was alive when it
                // was posted.
                if (activityRef.get() != null) {
                    message.what = MSG_CHARGE_CLOSE;
                    message.obj = response;
                    handler.sendMessage(message);
                }
                break;
            case TIPS_ACTION:
                TipsToast.INSTANCE.showText(response.getContent());
                break;
            case UNBALANCE_ACTION:
                message.what = MSG_UNBALANCE;
                handler.sendMessage(message);
                break;
        }

    }

    public final void onUnbalance() {
    }

    /**
     * Returns nothing to the caller; the volume is pushed back later through callStreamVolume
     * after a hop to the UI thread.
     */
    @JavascriptInterface
    public void getStreamVolume() {
        if (activityRef != null && activityRef.get() != null) {
            ThreadUtils.runOnUiThread(this::sendStreamVolume);
        }
    }

    public final void sendStreamVolume() {
        // STREAM_MUSIC's current index is read, so a volume of 7 reaches the page as
        // callStreamVolume(7). Only a WebViewActivity host receives it.
        AudioManager audioManager = (AudioManager) activityRef.get().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (activityRef.get() instanceof WebViewActivity) {
            ((WebViewActivity) activityRef.get()).getWebView().evaluateJavascript(
                    "callStreamVolume(" + volume + ")", null
            );
        }
    }

    public void onStatusChanged(String text, int s) {

    }

    /**
     * Serialises UserManager's request header map to JSON with GsonUtils, or returns "" without a
     * host.
     */
    @JavascriptInterface
    public String getHeaderData() {
        if (activityRef != null && activityRef.get() != null) {
            return GsonUtils.toJson(UserManager.getInstance().buildRequestHeaders());
        } else {
            return "";
        }
    }

    /**
     * Returns the same headers as getHeaderData as a Map, or an empty HashMap without a host.
     */
    @JavascriptInterface
    public Map<String, String> getHeaderTokenAndID() {
        if (activityRef != null && activityRef.get() != null) {
            return UserManager.getInstance().buildRequestHeaders();
        } else {
            return new HashMap<>();
        }

    }

    /**
     * Asks for audio and camera permissions through PermissionUtil, and only while a host is
     * alive.
     */
    @JavascriptInterface
    public void requestVideoPermission() {
        if (activityRef != null && activityRef.get() != null) {
            PermissionUtil.requestAudioCameraPermissions(activityRef.get());
        }
    }

    /**
     * Initialises the interstitial SDK using the host activity.
     */
    @JavascriptInterface
    public void topOnInit() {
        if (activityRef != null && activityRef.get() != null) {
            TopOnInterstitial.INSTANCE.initSdk(activityRef.get());
        }
    }

    //开始加载广告
    @JavascriptInterface
    public void loadAds(String id) {
        // The integer status from TopOnRewardedHelp is forwarded to onAdsLoadStatus. The lambda
        // returns null to satisfy the Kotlin Unit return type.
        if (activityRef != null && activityRef.get() != null) {
            TopOnRewardedHelp.INSTANCE.loadRewarded(activityRef.get(), id, false, integer -> {
                onAdsLoadStatus(integer);
                return null;
            });
        }
    }

    @JavascriptInterface
    public void showAds(String id) {
        if (activityRef != null && activityRef.get() != null) {
            // Show-status updates for the rewarded ad go to onAdsShowStatus, which passes each one
            // to the page.
            TopOnRewardedHelp.INSTANCE.showRewardedAd(activityRef.get(), false, id, integer -> {
                onAdsShowStatus(integer);
                return null;
            });
        }
    }

    /**
     * Targets App.currentActivity rather than activityRef, so the status reaches whichever
     * WebViewActivity is in front when it arrives. For example, status 2 becomes
     * loadAdsCallback(2), and a null status produces loadAdsCallback(null).
     */
    public final Unit onAdsLoadStatus(Integer status) {
        if (App.currentActivity instanceof WebViewActivity) {
            LogUtil.info(TAG, "loadStatus:" + status);
            String jsCode = "loadAdsCallback(" + status + ")";
            ((WebViewActivity) App.currentActivity).getWebView().evaluateJavascript(jsCode, null);
        }
        return null;
    }

    /**
     * Mirrors onAdsLoadStatus but calls showAdsCallback, for example showAdsCallback(1) for status
     * 1. It returns null as the Kotlin Unit value.
     */
    public final Unit onAdsShowStatus(Integer status) {
        if (App.currentActivity instanceof WebViewActivity) {
            LogUtil.info(TAG, "showStatus:" + status);
            String jsCode = "showAdsCallback(" + status + ")";
            ((WebViewActivity) App.currentActivity).getWebView().evaluateJavascript(jsCode, null);
        }
        return null;
    }

}
