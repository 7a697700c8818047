/*
 * Application subclass that, on process start, stores itself in a static instance and initialises
 * logging, analytics and attribution, login, storage, the BgsSdk preload and the RtcBase engine,
 * then wires MQTT reconnection. Activity lifecycle callbacks keep started and created counters.
 * These drive foreground and background detection, session timing through DurationRecordManager,
 * Adjust session pauses and an MQTT disconnect once no created activity remains. Returning after
 * more than five minutes in background reports an event and reconnects MQTT if it is down.
 * trackEvent and logScreenView need onCreate to have set firebaseAnalytics first.
 */
package com.quasalor.ugphone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionChangedListener;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.facebook.FacebookSdk;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.og.rtcstreamerlibrary.RtcBase;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.mmkv.MMKV;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.DurationRecordManager;
import com.quasalor.ugphone.utils.EventUpdateManager;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LocalUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.MainBackObject;
import com.quasalor.ugphone.utils.MyToast;
import com.quasalor.ugphone.utils.window.FloatingWindow.FloatingWindowManager;
import com.vk.id.VKID;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import me.jessyan.autosize.AutoSize;

public class App extends Application {
  /** 这个app是用于被调用就可以直接使用,而不需要提前声明多一个变量的情况 */
  public static App instance;

  /**
   * Set once a preload attempt reports code 0; stays false if every attempt handled in
   * onPreLoadResult fails.
   */
  public static boolean preLoaded = false;
  public final String tag = getClass().getSimpleName();
  public FirebaseAnalytics firebaseAnalytics;
  public static final String dlAttrsKey = "dl_attrs";
  /**
   * Extra attempts allowed after the first, so at most three BgsSdk.preLoad calls are made from
   * this class.
   */
  public static final int maxPreLoadRetries = 2;
  public int preLoadRetryCount = 0;

  /**
   * 已启动的 activity 计数
   */
  public int startedCount = 0;

  // 标记应用是否在后台
  public boolean isInBackground = false;
  /**
   * Copied from MainBackObject on each activity stop; while true, that stop does not mark the app
   * as backgrounded.
   */
  public boolean isMainBackActive = false;
  // 记录进入后台的时间
  public long backgroundTime;
  // 记录进入前台的时间
  public long foregroundTime;
  public EventUpdateManager eventUpdateManager;

  /**
   * Rises per activity created and falls per destroy; reaching zero disconnects MQTT.
   */
  public int createdCount = 0;

  /**
   * The lifecycle callbacks and startMqtt read currentActivity, but this class never assigns it.
   */
  public static BaseActivity currentActivity;
  public static RtcBase rtcBase;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // A random UUID has 36 characters including four hyphens; removing them leaves 32 hex
    // characters, so the substring keeps the whole value.
    Constant.randomUuid = UUID.randomUUID().toString().replace("-", "").substring(0, 32);
    // 仅在主进程初始化
    if (ProcessUtils.isMainProcess()) {
      // Only AutoSize is limited to the main process; every later step runs in each process that
      // creates this Application.
      AutoSize.checkAndInit(this);
    }

    eventUpdateManager = new EventUpdateManager();
    FloatingWindowManager.INSTANCE.init(this);

    // 初始化Toast
    TipsToast.INSTANCE.setContext(this);
    MyToast.INSTANCE.createToast(this);

    // 初始化本地日志库
    initLogger();
    FirebaseApp.initializeApp(this);
    initAppsFlyer();

    MMKV.initialize(this);
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    // 初始化获取FCM的Token
    fetchFcmToken();
    firebaseAnalytics.setAnalyticsCollectionEnabled(true);
    initAdjust();
    VKID.Companion.init(this);
    VKID.Companion.setLogsEnabled(false);
    // What the manifest's FacebookInitProvider does on a device before the app starts.
    FacebookSdk.sdkInitialize(this);
    AppUtil.initPhoneInfo(this);

    // 初始化App多语言
    LocalUtils.INSTANCE.initAppLanguage(this);

    // 使用预加载
    HashMap<String, Object> params = new HashMap<>();
    // The listener captures this same params map, so a retry in onPreLoadResult resends an
    // identical request that reports back to the same listener.
    params.put("preLoadListener", (PreLoadListener) (i, msg) -> onPreLoadResult(params, i, msg));
    BgsSdk.preLoad(this, params);
    rtcBase = new RtcBase();
    rtcBase.Init(this);
    DeviceIdentifier.register(this);
    // 监听事件，必要时重连MQTT
     LiveEvent.INSTANCE.getResultEvent().observeForever(connected -> {
          reconnectMqttIfNeeded(connected);
    });

    registerLifecycleCallbacks();
 }



  /**
   * The decision to reconnect comes only from MQTTHelper's connected flag.
   */
  public final void reconnectMqttIfNeeded(Boolean connected) {
    LogUtil.debug(tag,"监听："+MQTTHelper.INSTANCE.getConnected().get());
    if (!MQTTHelper.INSTANCE.getConnected().get()) {
      MQTTHelper.INSTANCE.connectWithOptions();
    }
  }

  /**
   * Sends the same name to AppsFlyer, with the name also as content type, and to Firebase, with a
   * bundle mapping the name to the current epoch millis plus a fixed key/value pair.
   */
  public  void trackEvent(String eventName) {
    Map<String, Object> eventValue = new HashMap<>();
    eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, eventName);
    AppsFlyerLib.getInstance()
      .logEvent(this,
        eventName,
        eventValue
      );

    Bundle bundle = new Bundle();
    bundle.putLong(eventName,System.currentTimeMillis());
    bundle.putString("key","value");

    firebaseAnalytics.logEvent(eventName,bundle);
  }

  public  void logScreenView(String screenName, String screenClass) {
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
  }

  /**
   * Visibility is tracked by counting started activities, and the foreground and background
   * transitions fire only at the edges of that count.
   */
  public final void registerLifecycleCallbacks() {
    registerActivityLifecycleCallbacks(
        new ActivityLifecycleCallbacks() {
          @Override
          public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            createdCount ++;
            if(createdCount > 0){
            }
          }

          @Override
          public void onActivityStarted(@NonNull Activity activity) {
            // Binds the static currentActivity, not the activity passed to this callback.
            eventUpdateManager.bindActivity(currentActivity);
            startedCount++;
            // isInBackground starts false, so the first launch never counts as a return to
            // foreground; only a start after a recorded background stop does.
            if (startedCount == 1 && isInBackground) {
              Log.e("MyApplication", "onActivityStarted: 应用进入前台");
              isInBackground = false;
              foregroundTime = System.currentTimeMillis();
              DurationRecordManager.INSTANCE.restartRecording();

              // Five minutes is 300000 ms: leaving at 10:00:00.000 and returning at 10:05:00.001
              // gives 300001 ms and triggers. A backgroundTime of 0 means the app was never
              // backgrounded.
              if (backgroundTime != 0 && ((foregroundTime - backgroundTime) > (5 * 60 * 1000))) {
                if (eventUpdateManager != null) {
                  Log.e("MyApplication", "超五分钟，重连上报");
                  // The callback given here only returns null.
                  eventUpdateManager.reportIdEvent(135, () -> {
                    return null;
                  });
                  if (!MQTTHelper.INSTANCE.getConnected().get()) {
                    MQTTHelper.INSTANCE.connectWithOptions();
                    Log.e("MyApplication", "mqtt 重连");
                  }
                }
              }
            }
          }

          @Override
          public void onActivityResumed(@NonNull Activity activity) {
            // Adjust session tracking follows each activity's resume and pause.
            Adjust.onResume();
          }

          @Override
          public void onActivityPaused(@NonNull Activity activity) {
            Adjust.onPause();
          }

          @Override
          public void onActivityStopped(@NonNull Activity activity) {
            startedCount--;

            isMainBackActive =
                MainBackObject.instance.isInBackground(); // 记录切回主页时的状态
            // Marks background once per transition: the count must reach zero, the flag must not
            // already be set, and MainBackObject must not report its own background state.
            if (startedCount <= 0 && !isInBackground && !isMainBackActive) {
              Log.e("MyApplication", "onActivityStarted: 应用进入后台");
              isInBackground = true;
              backgroundTime = System.currentTimeMillis();
              // Pairs with restartRecording on the next foreground transition.
              DurationRecordManager.INSTANCE.clearAllCallbacks();
            }
          }

          @Override
          public void onActivitySaveInstanceState(
              @NonNull Activity activity, @NonNull Bundle outState) {}

          @Override
          public void onActivityDestroyed(@NonNull Activity activity) {
            createdCount--;
            // After this disconnect, MQTT connects again only through reconnectMqttIfNeeded, the
            // five-minute foreground path or startMqtt.
            if(createdCount <= 0){
              LogUtil.info(tag,"mqtt退出");
                MQTTHelper.INSTANCE.disconnect();
            }

          }
        });
  }

  /**
   * Builds the MQTT connection from this application and the static currentActivity, so
   * currentActivity should be set before this is called.
   */
  public void startMqtt(){
    LogUtil.debug(tag,"mqtt creat");
    MQTTHelper.INSTANCE.createConnect(this,currentActivity);
  }

  /**
   * Callers asking for the application context get this App instance itself.
   */
  @Override
  public Context getApplicationContext() {
    return this;
  }
  /**
   * Reads the Play install referrer and hands its URL to Adjust. It uses App.instance, so it works
   * only after onCreate has run.
   */
  public final void fetchInstallReferrer() {
    InstallReferrerClient referrerClient =
        InstallReferrerClient.newBuilder(App.instance).build();

    referrerClient.startConnection(new InstallReferrerStateListener() {
      @Override
      public void onInstallReferrerSetupFinished(int responseCode) {
        // Only an OK response reads the referrer and ends the connection; other codes leave the
        // client as it is.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
          try {
            ReferrerDetails response = referrerClient.getInstallReferrer();
            String referrerUrl = response.getInstallReferrer();
            long referrerClickTime = response.getReferrerClickTimestampSeconds();
            long appInstallTime = response.getInstallBeginTimestampSeconds();
            LogUtil.info("Adjust referrerUrl",referrerUrl);
            LogUtil.info("Adjust referrerClickTime",referrerClickTime+"");
            LogUtil.info("Adjust appInstallTime",appInstallTime+"");
            Adjust.setReferrer(referrerUrl, App.instance);
          } catch (RemoteException e) {
          }
          referrerClient.endConnection();
        }
      }

      @Override
      public void onInstallReferrerServiceDisconnected() {

      }
    });


  }

  /**
   * Debug builds report to the Adjust sandbox and other builds to production. Each attribution
   * change starts an asynchronous adid read, and its result is saved to LocalDataSource.
   */
  public final void initAdjust() {
    AdjustConfig config = new AdjustConfig(this,
        getString(R.string.adjust_app_token),
        BuildConfig.DEBUG ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);

    OnAttributionChangedListener listener = new OnAttributionChangedListener() {
      @Override
      public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        Adjust.getAdid(new OnAdidReadListener() {
          @Override
          public void onAdidRead(String adid) {
            LocalDataSource.getInstance().setAdjustId(adid);
            LogUtil.info("Adjust adid", adid);
          }
        });
      }
    };

    config.setOnAttributionChangedListener(listener);
    Adjust.initSdk(config);

  }

  /**
   * Used as the log tag in initLogger. Instance field initialisers run at construction, before
   * onCreate calls initLogger, so it is already set.
   */
  public String environment = "test";

  /** 初始化日志 */
  public final void initLogger() {
    // Console output shows thread info and two stack frames, skipping five. It prints only in
    // debug builds, while the CSV disk adapter below logs in every build.
    PrettyFormatStrategy formatStrategy =
        PrettyFormatStrategy.newBuilder().showThreadInfo(true).methodCount(2).methodOffset(5).tag(environment).build();
    Logger.addLogAdapter(
        new AndroidLogAdapter(formatStrategy) {
          @Override
          public boolean isLoggable(int priority, @Nullable String tag) {
            return BuildConfig.DEBUG;
          }
        });

    CsvFormatStrategy formatStrategy2 = CsvFormatStrategy.newBuilder().tag(environment).build();
    Logger.addLogAdapter(new DiskLogAdapter(formatStrategy2));
  }

  public void initAppsFlyer() {
    AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
      @Override
      public void onConversionDataSuccess(Map<String, Object> conversionDataMap) {

        // If either sub-parameter is non-empty, both are stored as JSON, and a missing one becomes
        // the string "null". For example, sub1 ABC alone gives {"code":"ABC","channel":"null"}.
        Object sub1 = conversionDataMap.get("af_sub1");
        Object sub2 = conversionDataMap.get("af_sub2");
          if (!ObjectUtils.isEmpty(sub1) || !ObjectUtils.isEmpty(sub2)){
            Map<String,String> map = new HashMap<>();
            map.put("code",String.valueOf(sub1));
            map.put("channel",String.valueOf(sub2));
            LocalDataSource.getInstance().setInviteCode(GsonUtils.toJson(map));
          }

        Object status = conversionDataMap.get("af_status");
        // A missing af_status throws here, after the invite code has already been saved, and ends
        // the callback.
        Objects.requireNonNull(status);
        if (status.toString().equals("Non-organic")){
          Object isFirstObject = conversionDataMap.get("is_first_launch");
          Objects.requireNonNull(isFirstObject);
          if (isFirstObject.toString().equals("true")){
            LogUtil.error(tag,"Conversion: 首次启动");
          }else{
            LogUtil.error(tag,"Conversion: 不是首次启动");
          }
        }else{
          LogUtil.error(tag,"Conversion: 这是一个自然安装.");
        }

      }

      @Override
      public void onConversionDataFail(String errorMessage) {
        LogUtil.error(tag,"获取转换数据时出错: " + errorMessage);
      }

      @Override
      public void onAppOpenAttribution(Map<String, String> attributionData) {
        LogUtil.error(tag,"onAppOpenAttribution: This is fake call.");
      }

      @Override
      public void onAttributionFailure(String errorMessage) {
        LogUtil.error(tag,"error onAttributionFailure : " + errorMessage);
      }
    };

      // init with the key from resources and the conversion listener must come before start, which
      // begins tracking.
      AppsFlyerLib.getInstance().setDebugLog(false);
      AppsFlyerLib.getInstance().init(getString(R.string.app_flyer), conversionListener, this);
      AppsFlyerLib.getInstance().start(this);
  }

  /** 初始化获取FCM的Token */
  public final void fetchFcmToken() {
    FirebaseMessaging.getInstance()
        .getToken()
        .addOnCompleteListener(
            task -> {
              if (!task.isSuccessful()) {
                LogUtil.warn(
                    tag, "getInstanceId failed exception = " + task.getException());
                return;
              }
              String token = task.getResult();
              LogUtil.debug(tag, "google fcm getToken = " + token);
              LocalDataSource.getInstance().setFcmToken(token);
            });
  }

  /** 预加载结果回调，失败时重试 */
  public final void onPreLoadResult(HashMap<String, Object> params, int i, String msg) {
    LogUtil.debug(tag, "preload so code:" + i + ", msg:" + msg);
    // Code 0 is success and resets the retry count. Any other code retries while the count is
    // below 2. Three failures in a row give counts 1 and 2 with two resends, then stop with
    // preLoaded still false.
    if (i == 0) {
      preLoaded = true;
      preLoadRetryCount = 0;
    } else if (preLoadRetryCount < maxPreLoadRetries) {
      // The counter goes up before the new request is issued, so a callback arriving
      // synchronously sees the new count.
      preLoadRetryCount++;
      BgsSdk.preLoad(this, params);
    }
  }
}
