/*
 * Static access point that hands out the SDK's shared singletons for prefs, device data, HTTP and
 * config. It also owns lazily created executors, a main-thread handler and a cached app
 * description. The IO pool and the app record are built on first request without locking. The
 * scheduled executor uses double-checked locking and can be torn down by shutdownScheduler, after
 * which the next getScheduledExecutor call builds a new one. getConfigEffectiveInfo combines
 * stored config data with the config version held in memory.
 */
package com.bririvan.global.sdk.common.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bririvan.global.sdk.common.proto.Config;
import com.bririvan.global.sdk.common.proto.MyApp;
import com.bririvan.global.sdk.common.utils.DeviceUtils;
import com.bririvan.global.sdk.l.ConfigManager;
import com.bririvan.global.sdk.l.MediaOptionProvider;
import com.bririvan.global.sdk.l.PrefsStore;
import com.bririvan.global.sdk.m.HttpManager;
import com.bririvan.global.sdk.n.ConfigStorage;
import com.bririvan.global.sdk.n.ScreenUtils;
import com.bririvan.global.sdk.n.SdkLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlatformSdk {


    public static PrefsStore getPrefs() {
        return PrefsStore.getInstance();
    }

    public static DeviceUtils device() {
        return DeviceUtils.getInstance();
    }

    public static Handler getMainHandler() {
        return MainHandlerHolder.getHandler();
    }

    public static class MainHandlerHolder {
        /**
         * Created when the class loads and bound to the main looper, so work posted from any
         * thread runs on the UI thread.
         */
        public static final Handler handler = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return handler;
        }
    }

    public static ScheduledExecutorService scheduledExecutor;
    public static ExecutorService ioExecutor;

    public static ExecutorService getIoExecutor() {
        try {
            if (ioExecutor == null) {
                int maxPoolSize;
                // API 30 and newer get 10 threads; older devices get 6.
                if (Build.VERSION.SDK_INT >= 30) {
                    maxPoolSize = 10;
                } else {
                    maxPoolSize = 6;
                }
                BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                // With an unbounded queue, threads beyond the core size are never created,
                // so the core size is set to the maximum and idle core threads time out.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(maxPoolSize, maxPoolSize, 60, TimeUnit.SECONDS, workQueue);
                // Lets idle threads exit after 60 seconds, so a pool with no work holds no
                // threads.
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                ioExecutor = threadPoolExecutor;
            }
        } catch (Throwable throwable) {
            // If building the pool throws, a 6-thread scheduled pool is used instead, and it still
            // fits the ExecutorService return type.
            ioExecutor = Executors.newScheduledThreadPool(6);
        }
        return ioExecutor;
    }


    public static ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (PlatformSdk.class) {
                if (scheduledExecutor == null) {
                    // The pool has one thread, so scheduled tasks never run at the same time.
                    scheduledExecutor = Executors.newScheduledThreadPool(1);
                }
            }
        }
        return scheduledExecutor;
    }

    public static void shutdownScheduler() {
        try {
            if (scheduledExecutor != null) {
                if (!scheduledExecutor.isShutdown()) {
                    scheduledExecutor.shutdownNow();
                }
            }
        } catch (Throwable throwable) {
            SdkLogger.log("心跳和配置请求的定时任务停止异常 : " + throwable);
        } finally {
            // Cleared in finally even if shutdown throws, so the next getScheduledExecutor call
            // builds a fresh executor instead of returning a stopped one.
            scheduledExecutor = null;
        }
    }


    public static HttpManager getHttpManager() {
        return HttpManager.getInstance();
    }

    public static ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public static MyApp.App currentApp;

    public static MyApp.App getApp(Context context) {
        // Built once and cached, so later calls ignore their context argument.
        if (currentApp == null) {
            currentApp = buildApp(context);
        }
        return currentApp;
    }

    public static MyApp.App buildApp(Context context) {
        MyApp.App.Builder build = MyApp.App.newBuilder();
        build.setPackageName(context.getPackageName());
        build.setAppName(ScreenUtils.getAppName(context));
        build.setAppVersion(ScreenUtils.getAppVersion(context));

        return build.build();
    }

    public static Config.ConfigEffectiveInfo getConfigEffectiveInfo(Context context) {

        Config.ConfigEffectiveInfo.Builder builder = Config.ConfigEffectiveInfo.newBuilder();

        String version = ConfigStorage.readConfigVersion(context);
        // If the stored version is null or empty, the version held by ConfigManager is used
        // instead.
        if (TextUtils.isEmpty(version)) {
            SdkLogger.log("=======从本地存储获取configVersion为空,读取全局变量=======");
            version = getConfigManager().getConfigVersion();
        }

        builder.setConfigVersion(version);
        // The effective time always comes from storage, with no fallback.
        builder.setEffectiveTime(ConfigStorage.readEffectiveTime(context));

        return builder.build();
    }

    public static MediaOptionProvider getConfigStore() {
        // Returns the option provider held by ConfigManager.
        return getConfigManager().getOptionProvider();
    }
}
