/*
 * Wraps PlaySdkManager as an entry point driven by option maps. The static preLoad reads loosely
 * typed options, sets up logging and statistics upload, and starts engine loading; the result
 * reaches the host's PreLoadListener through a shared static PlayInitListener. Each instance then
 * gets an init call that type-checks a second map, returns a nonzero code on the first fatal
 * problem, and otherwise pushes the settings into the base class around a setParams call. play and
 * stop are guarded by an AtomicBoolean. Engine events come back through an inner
 * SWDataSourceListener, which updates a few base-class fields and forwards each event to the
 * CoreSdkCallback given to init.
 */
package com.nortetec.coresdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.nortetec.commonplaysdk.VideoLevelParser;
import com.nortetec.play.PlaySdkManager;
import com.nortetec.play.log.ErrorInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most behaviour comes from PlaySdkManager. This class adds map parsing, the play/stop guard, and
 * event forwarding. The static preload state is shared by every instance.
 */
public class CoreSdk extends PlaySdkManager {

    /**
     * Set only by init when the map holds a CoreSdkCallback, and cleared by stop. Every forwarding
     * method below checks it for null, so events that arrive before init or after stop are
     * dropped.
     */
    private CoreSdkCallback sdkCallback = null;

    /**
     * Holds the first problem recorded during the current init call. init resets it,
     * recordInitError fills it only while it is empty, and it is sent with the final onInit(0,
     * ...) so a warning can travel with a success code.
     */
    private String initMessage;

    /**
     * First problem recorded by the most recent preLoad. It is static because preLoad is static
     * and initListener reads it when the engine reports back. preLoad resets it to null on each
     * call.
     */
    private static String preLoadError;

    /**
     * Taken from the preLoad map and cleared by any instance's stop. A stop between preLoad and
     * the engine's result therefore keeps the result from reaching the host.
     */
    private static PreLoadListener preLoadListener;

    /**
     * Passed to PlaySdkManager.init by preLoad and shared by all instances. When loading succeeds
     * (code 0) but preLoad recorded a problem, the message is replaced by that problem. For
     * example, logLevel 9 records "logLevel param value 9 is out of range." and the host receives
     * onLoad(0, that text) instead of the engine's message.
     */
    private static PlayInitListener initListener = new PlayInitListener() {
        @Override
        public void initCallBack(int code, String msg) {
            Log.d("CoreSdk", "preLoad result code : " + code + ", msg : " + msg);
            if (getPreLoadListener() != null) {
                if (code == 0 && !TextUtils.isEmpty(getPreLoadError())) {
                    msg = getPreLoadError();
                }
                getPreLoadListener().onLoad(code, msg);
            }
        }
    };

    /**
     * True from a successful play() call until stop() completes. play returns -1 while it is set,
     * and stop does nothing while it is clear.
     */
    private final AtomicBoolean playStarted = new AtomicBoolean(false);

    /**
     * Field initializers in this class, including swDataSourceListener, run only after this super
     * call returns, so the base constructor cannot see the forwarding listener yet.
     */
    public CoreSdk(Activity activity) {
        super(activity);
        // Cleared per instance before any init, so the video-level setup in init runs with this
        // flag off.
        CommonUtils.setAllowDefaultVideoLevels(false);
        //设置sdk版本信息
        LogBean.setSdkVersion1("2.33.0");
        // Integer.getInteger reads a system property with this name and returns null when it is
        // absent or does not parse as an integer. The version code is therefore set only when such
        // a property exists.
        Integer versionCode = Integer.getInteger("91");
        if (versionCode != null) {
            LogBean.setSdkVersionCode1(versionCode);
        }
    }

    /**
     * 设置是否支持键盘切换
     * @param enable
     */
    public void enableKeyBoardSwitch(boolean enable) {
        // Writes a static field of CommonUtils, so the setting applies to every instance, not just
        // this one.
        CommonUtils.enableKeyBoardSwitch = enable;
    }

    /**
     * 预下载so并初始化
     */
    public static void preLoad(Application application, HashMap<String, Object> params) {
        // Handled first so the parameter dump below already respects the requested debug setting.
        // A debug value that is not a Boolean counts as false. When the key is absent, BLog is
        // left as it was.
        if (params != null && params.containsKey("debug")) {
            if (params.get("debug") instanceof Boolean && (Boolean) params.get("debug")) {
                BLog.setEnabled(true);
            } else {
                BLog.setEnabled(false);
            }
        }
        //设置sdk版本信息
        LogBean.setSdkVersion1("2.33.0");
        // Same version bookkeeping as the constructor, so the version is recorded whichever entry
        // point the host calls first.
        Integer versionCode = Integer.getInteger("91");
        if (versionCode != null) {
            LogBean.setSdkVersionCode1(versionCode);
        }
        CommonUtils.sApplication = application;
        // Sets the default upload endpoint first, so that an upLogUrl param further down can
        // replace it.
        StatisticsHelper.setUploadUrl("https://logs.example/upload.html");
        boolean cloudLoadSo = false;
        // Resets the static error so initListener reports only problems from this preLoad call and
        // not from an earlier one.
        preLoadError = null;
        BLog.debug("CoreSdk", "----------- preload, params start ------------");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                BLog.debug("CoreSdk",entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        BLog.debug("CoreSdk", "----------- preload, params end ------------");
        // A custom upload URL must also be registered with SSRFCheckUtil. Its host is always
        // added. Its port is added only when the URL names one explicitly, because URL.getPort
        // returns -1 otherwise. For example, a URL with ":8443" adds that port, while one without
        // a port adds only the host.
        if (params != null && params.containsKey("upLogUrl")) {
            if (params.get("upLogUrl") instanceof String) {
                String url = null;
                try {
                    url = (String) params.get("upLogUrl");
                    String host = new URL(url).getHost();
                    StatisticsHelper.setUploadUrl(url);
                    SSRFCheckUtil.addCustomHost(host);
                    int port = new URL(url).getPort();
                    if (port != -1) {
                        SSRFCheckUtil.addCustomPort(port);
                    }
                } catch (MalformedURLException e) {
                    // Unlike the other preLoad options, a malformed upLogUrl throws out of preLoad
                    // as an unchecked exception. No listener is notified and engine loading is not
                    // started.
                    throw new RuntimeException(e);
                }
            } else {
                recordPreLoadError("upLogUrl param type is not String.");
            }
        }
        // The package name is used as the source only when logSource is absent. A logSource of the
        // wrong type records an error and sets no source.
        if (params != null && params.containsKey("logSource")) {
            if (params.get("logSource") instanceof String) {
                StatisticsHelper.setSrc((String)params.get("logSource"));
            } else {
                recordPreLoadError("logSource param type is not String.");
            }
        } else if (application != null) {
            StatisticsHelper.setSrc(application.getPackageName());
        }
        //记录日志文件路径，给客户使用
        String logFilepath = StatisticsHelper.getFilePath();
        if (params != null && params.containsKey("logFilePath")) {
            if (params.get("logFilePath") instanceof String) {
                logFilepath = (String)params.get("logFilePath");
            } else {
                recordPreLoadError("logFilepath param type is not String.");
            }
        }
        // Upload is enabled both by default and when isReport has the wrong type, so it is
        // disabled only when isReport is the Boolean false.
        if (params != null && params.containsKey("isReport")) {
            if (params.get("isReport") instanceof Boolean) {
                StatisticsHelper.setAllowLogUpload((Boolean) params.get("isReport"));
            } else {
                recordPreLoadError("isReport param type is not boolean.");
                StatisticsHelper.setAllowLogUpload(true);
            }
        } else {
            StatisticsHelper.setAllowLogUpload(true);
        }

        // Read before the application check below, so that a null application can still be
        // reported to this listener.
        if (params != null && params.containsKey("preLoadListener")) {
            if (params.get("preLoadListener") instanceof PreLoadListener) {
                preLoadListener = (PreLoadListener) params.get("preLoadListener");
            } else {
                recordPreLoadError("preLoadListener param type is not PreLoadListener.");
            }
        }

        // A null application ends preLoad with code 10005 sent straight to the listener, bypassing
        // initListener and any preLoadError. The statistics settings made above stay in place.
        if (application == null) {
            if (preLoadListener != null) {
                preLoadListener.onLoad(10005, "application param value is null");
            }
            Log.e("CoreSdk", "preLoad failed application param value is null");
            return;
        }

        if (params != null && params.containsKey("cloudLoadSo")) {
            if (params.get("cloudLoadSo") instanceof Boolean) {
                cloudLoadSo = (Boolean) params.get("cloudLoadSo");
            } else {
                recordPreLoadError("cloudLoadSo param type is not Boolean.");
            }
        }
        // The flag is inverted because the base class takes "use local library" while the map says
        // "load from the cloud". The default cloudLoadSo false means local loading.
        setUseLocalSo(!cloudLoadSo);
        String soFile = null;
        // soFile stays null unless a non-empty String is given. An empty string is recorded as an
        // error rather than passed on.
        if (params != null && params.containsKey("soFile")) {
            if(params.get("soFile") instanceof String) {
                if (!TextUtils.isEmpty((String)params.get("soFile"))) {
                    soFile = (String)params.get("soFile");
                } else {
                    recordPreLoadError("soFile param value is empty.");
                }
            } else {
                recordPreLoadError("soFile param type is not String.");
            }
        }
        //log级别，默认 1
        int logLevel = 1;
        // Valid levels are 1 to 6 inclusive. An out-of-range value is recorded and replaced by 1;
        // for example, 0 becomes 1. A wrong type keeps the default of 1.
        if (params != null && params.containsKey("logLevel")) {
            if (params.get("logLevel") instanceof Integer) {
                logLevel = (int)params.get("logLevel");
                if(logLevel < 1 || logLevel > 6) {
                    recordPreLoadError("logLevel param value " + logLevel + " is out of range.");
                    logLevel = 1;
                }
            } else {
                recordPreLoadError("logLevel param type is not int.");
            }
        }
        //log是否输出到文件
        boolean writeLogToFile = true;
        if (params != null && params.containsKey("writeLogToFile")) {
            if (params.get("writeLogToFile") instanceof Boolean) {
                writeLogToFile = (boolean) params.get("writeLogToFile");
            } else {
                recordPreLoadError("writeLogToFile param type is not Boolean.");
            }
        }
        //日志保存最大天数
        if (params != null && params.containsKey("logSaveMaxDay")) {
            if (params.get("logSaveMaxDay") instanceof Integer) {
                StatisticsHelper.setLogSaveMaxDay((Integer)params.get("logSaveMaxDay"));
            } else {
                recordPreLoadError("logSaveMaxDay param type is not int.");
            }
        }

        boolean autoCheckH265 = false;

        if (params != null && params.containsKey("autoCheckH265")) {
            if (params.get("autoCheckH265") instanceof Boolean) {
                autoCheckH265 = (Boolean) params.get("autoCheckH265");
            } else {
                recordPreLoadError("autoCheckH265 param type is not Boolean.");
            }
        }

        // Always applied, so a preLoad without autoCheckH265 turns the check off even if an
        // earlier preLoad turned it on.
        setAutoCheckH265(autoCheckH265);
        // The library check server used when the engine is fetched ("cloudLoadSo"); a custom one
        // is allowed through the SSRF check with its port, like "upLogUrl".
        String libVerifyHost = "https://lib-verify.example";
        if (params != null && params.containsKey("libVerifyHost")) {
            // url.toString() is stored instead of the raw text. A missing or empty value and a
            // non-String value are both reported as a type error, and a malformed URL keeps the
            // default. In either case the SSRF registration is skipped.
            if (params.get("libVerifyHost") instanceof String && !TextUtils.isEmpty((String) params.get("libVerifyHost"))) {
                try {
                    URL url = new URL((String) params.get("libVerifyHost"));
                    libVerifyHost = url.toString();
                    SSRFCheckUtil.addCustomHost(url.getHost());
                    if (url.getPort() != -1) {
                        SSRFCheckUtil.addCustomPort(url.getPort());
                    }
                } catch (MalformedURLException e) {
                    recordPreLoadError("libVerifyHost param value is not a URL.");
                }
            } else {
                recordPreLoadError("libVerifyHost param type is not String.");
            }
        }
        // Starts loading. The result arrives later through initListener, which is where
        // preLoadError is merged into a success message, so preLoad itself returns before the host
        // learns the outcome.
        PlaySdkManager.init(application, soFile, logLevel, writeLogToFile, initListener, libVerifyHost, "123", "789", true, logFilepath);
        // 记录SDK版本
        SWLog.e("CoreSdk version:2.33.0");
    }

    /**
     * 初始化相关参数
     * @param params
     */
    public int init(HashMap<String, Object> params) {
        // Clears the previous call's message, so recordInitError collects only problems from this
        // call.
        initMessage = null;
        BLog.debug("CoreSdk", "----------- init, params start ------------");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                BLog.debug("CoreSdk",entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        BLog.debug("CoreSdk", "----------- init, params end ------------");
        // Read before any other option, so that the fatal checks below can report through onInit.
        // A callback of the wrong type leaves any earlier callback in place.
        if (params != null && params.containsKey("sdkCallback")) {
            if (params.get("sdkCallback") instanceof CoreSdkCallback) {
                this.sdkCallback = (CoreSdkCallback) params.get("sdkCallback");
            } else {
                recordInitError("sdkCallback param type is not PlaySdkCallbackInterfaceV2.");
            }
        }
        if (params != null && params.containsKey("cloudEncodeType")) {
            if (params.get("cloudEncodeType") instanceof Integer) {
                int encodeType = (int) params.get("cloudEncodeType");
                // Only positive values are saved. Zero and negative values are ignored without
                // recording an error.
                if (encodeType > 0) {
                    CommonUtils.saveEncodeType("keyEncodeType", encodeType);
                }
            } else {
                recordInitError("cloudEncodeType param type is not Integer.");
            }
        }
        //设备信息
        String deviceInfo = null;
        // A wrong type fails at once with 20101. A missing value is tolerated here, because
        // deviceInfo is needed only when no playInfo is given (checked before setParams).
        if (params != null && params.containsKey("deviceInfo")) {
            if (params.get("deviceInfo") instanceof String) {
                deviceInfo = (String) params.get("deviceInfo");
            } else {
                recordInitError("deviceInfo param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20101, "deviceInfo param type is not String.");
                }
                return 20101;
            }
        }

        String uuid = null;
        if (params != null && params.containsKey("uuid")) {
            if (params.get("uuid") instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                recordInitError("uuid param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20102, "uuid param type is not String.");
                }
                return 20102;
            }
        }

        //uuid不能为空且长度不超过64
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            recordInitError("uuid param value is empty or length greater than 64.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20102, "uuid param value is empty or length greater than 64.");
            }
            return 20102;
        } else {
            CommonUtils.setUUID(uuid, true);
        }
        //SDK 使用VIEW
        SdkView sdkView = null;
        if (params != null && params.containsKey("sdkView")) {
            if (params.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) params.get("sdkView");
            } else {
                recordInitError("sdkView param type is not SdkView.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20103, "sdkView param type is not SdkView.");
                }
                return 20103;
            }
        }
        // sdkView is mandatory. Absence and null both fail with 20103 after the type check above.
        if (sdkView == null) {
            recordInitError("sdkView param value is null.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20103, "sdkView param value is null.");
            }
            return 20103;
        }
        //客户APP的包名
        String packageName = null;
        if (params != null && params.containsKey("packageName")) {
            if (params.get("packageName") instanceof String) {
                packageName = (String)params.get("packageName");
            } else {
                recordInitError("packageName param type is not String.");
            }
        }
        //api level，默认2
        int apiLevel = 2;
        if (params != null && params.containsKey("apiLevel")) {
            if (params.get("apiLevel") instanceof Integer) {
                apiLevel = (int)params.get("apiLevel");
                // Zero and negatives are recorded and replaced by 2; for example, -1 becomes 2.
                if(apiLevel <= 0) {
                    recordInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                recordInitError("apiLevel param type is not int.");
            }
        }
        //是否启用SSL连接，默认false
        int useSSL = 0;
        if (params != null && params.containsKey("useSSL")) {
            if (params.get("useSSL") instanceof Boolean) {
                if((boolean)params.get("useSSL")) {
                    useSSL = 1;
                }
            } else {
                recordInitError("useSSL param type is not Boolean.");
            }
        }
        //是否使用纯软解码
        boolean useSWDecode = false;
        if (params != null && params.containsKey("useSWDecode")) {
            if (params.get("useSWDecode") instanceof Boolean) {
                useSWDecode = (boolean)params.get("useSWDecode");
            } else {
                recordInitError("useSWDecode param type is not Boolean.");
            }
        }
        //设置无数据回调的超时时间
        if (params != null && params.containsKey("noVideoDataTimeout")) {
            if (params.get("noVideoDataTimeout") instanceof Integer) {
                int timeOut = (int) params.get("noVideoDataTimeout");
                // A negative timeout is recorded and not applied, so the base class keeps its
                // current value. Zero is passed through as given.
                if(timeOut < 0) {
                    recordInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    this.setNoVideoDataTimeout(timeOut);
                }
            } else {
                recordInitError("noVideoDataTimeout param type is not int.");
            }
        }
        //分享游戏画面的屏幕是否进行旋转
        if (params != null && params.containsKey("gameScreenRotate")) {
            if (params.get("gameScreenRotate") instanceof Boolean) {
                this.setGameScreenRotate((Boolean) params.get("gameScreenRotate"));
            } else {
                recordInitError("gameScreenRotate param type is not Boolean.");
            }
        }
        //是否自动切换解码模式
        if (params != null && params.containsKey("autoSwitchDecodeMode")) {
            if (params.get("autoSwitchDecodeMode") instanceof Boolean) {
                this.autoSwitchDecodeMode((Boolean) params.get("autoSwitchDecodeMode"));
            } else {
                recordInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }
        //是否指定 竖屏
        if (params != null && params.containsKey("forcePortrait")) {
            if (params.get("forcePortrait") instanceof Boolean) {
                Boolean forcePortrait = ((Boolean) params.get("forcePortrait"));
                this.setForcePortrait(forcePortrait);
            } else {
                recordInitError("forcePortrait param type is not Boolean.");
            }
        }

        if (params != null && params.containsKey("defaultRotation")) {
            if (params.get("defaultRotation") instanceof Boolean) {
                Boolean defaultRotation = ((Boolean) params.get("defaultRotation"));
                // Maps the Boolean to the int the base class takes: true gives 1, false gives 0.
                if(defaultRotation) {
                    setDefaultRotation(1);
                } else {
                    setDefaultRotation(0);
                }

            } else {
                recordInitError("defaultRotation param type is not Boolean.");
            }
        }
        //是否使用Sdk采集视频
        if (params != null && params.containsKey("useSdkCollectVideo")) {
            if (params.get("useSdkCollectVideo") instanceof Boolean) {
                this.setUseSdkCollectVideo((Boolean) params.get("useSdkCollectVideo"));
            } else {
                recordInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }
        //是否使用Sdk采集音频
        if (params != null && params.containsKey("useSdkCollectAudio")) {
            if (params.get("useSdkCollectAudio") instanceof Boolean) {
                this.setUseSdkCollectAudio((Boolean) params.get("useSdkCollectAudio"));
            } else {
                recordInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }
        //是否启用体验组设置
        boolean evaData = false;
        if (params != null && params.containsKey("evaData")) {
            if (params.get("evaData") instanceof Boolean) {
                evaData = (boolean) params.get("evaData");
            } else {
                recordInitError("evaData param type is not Boolean.");
            }
        }
        // evaData and evaDataInstant are always applied, so omitting either one sets it to false.
        this.setEvaData(evaData);
        //是否启用体验组低延时参数设置
        boolean evaDataInstant = false;
        if (params != null && params.containsKey("evaDataInstant")) {
            if (params.get("evaDataInstant") instanceof Boolean) {
                evaDataInstant = (boolean) params.get("evaDataInstant");
            } else {
                recordInitError("evaDataInstant param type is not Boolean.");
            }
        }
        this.setEvaDataInstant(evaDataInstant);

        //以下参数暂未使用，仅做类型检查
        if (params != null && params.containsKey("ip")) {
            if (!(params.get("ip") instanceof String)) {
                recordInitError("ip param type is not String.");
            }
        }
        if (params != null && params.containsKey("port")) {
            if (!(params.get("port") instanceof Integer)) {
                recordInitError("port param type is not int.");
            }
        }
        if (params != null && params.containsKey("padCode")) {
            if (!(params.get("padCode") instanceof String)) {
                recordInitError("padCode param type is not String.");
            }
        }
        if (params != null && params.containsKey("userId")) {
            if (!(params.get("userId") instanceof String)) {
                recordInitError("userId param type is not String.");
            }
        }
        if (params != null && params.containsKey("token")) {
            if (!(params.get("token") instanceof String)) {
                recordInitError("token param type is not String.");
            }
        }

        //设备宽度，默认720
        int width = 720;
        // Shared by the width, height, bitrate and fps checks. Each of them returns as soon as it
        // sets a message, so the next check starts with it still null.
        String message = null;
        // Width is required. A missing key, a wrong type or a negative value each return 20104. A
        // negative width is reset to 720 but still fails. These returns report only through the
        // return value and recordInitError; onInit is not called on this path.
        if (params != null && params.containsKey("width")) {
            if (params.get("width") instanceof Integer) {
                width = (int)params.get("width");
                if(width < 0) {
                    message = "width param value " + width + " is less than 0.";
                    width = 720;
                }
            } else {
                message = "width param type is not int.";
            }
        } else {
            message = "width param is null.";
        }
        if (!TextUtils.isEmpty(message)) {
            recordInitError(message);
            return 20104;
        }
        //设备高度，默认1280
        int height = 1280;
        // Same rule as width with code 20105: the key is required and must be an Integer of 0 or
        // more. For example, height -1 fails even though it is reset to 1280.
        if (params != null && params.containsKey("height")) {
            if (params.get("height") instanceof Integer) {
                height = (int)params.get("height");
                if(height < 0) {
                    message = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                message = "height param type is not int.";
            }
        } else {
            message = "height param is null.";
        }
        if (!TextUtils.isEmpty(message)) {
            recordInitError(message);
            return 20105;
        }
        //码率， 默认 4096
        int bitrate = 1024 * 4;
        // Same rule with code 20106. The default of 4096 applies only in the reset branch, because
        // a missing bitrate is itself an error.
        if (params != null && params.containsKey("bitrate")) {
            if (params.get("bitrate") instanceof Integer) {
                bitrate = (int)params.get("bitrate");
                if(bitrate < 0) {
                    message = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 1024 * 4;
                }
            } else {
                message = "bitrate param type is not int.";
            }
        } else {
            message = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(message)) {
            recordInitError(message);
            return 20106;
        }
        //帧率， 默认 30
        int fps = 30;
        if (params != null && params.containsKey("fps")) {
            if (params.get("fps") instanceof Integer) {
                fps = (int)params.get("fps");
                // fps must lie between 0 and 120 inclusive. Values such as 121 or -1 fail with
                // 20107, as do a missing key and a wrong type.
                if(fps < 0 || fps > 120) {
                    message = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                message = "fps param type is not int.";
            }
        } else {
            message = "fps param is null.";
        }
        if (!TextUtils.isEmpty(message)) {
            recordInitError(message);
            return 20107;
        }
        // Reached only after all four stream values have passed, so it never receives a rejected
        // value.
        setStreamConfig(width, height, bitrate, fps);

        //连接使用的模板信息
        SWPlayInfo playInfo = null;
        if (params != null && params.containsKey("playInfo")) {
            if (params.get("playInfo") instanceof SWPlayInfo) {
                playInfo = (SWPlayInfo) params.get("playInfo");
            } else {
                recordInitError("playInfo param type is not SWPlayInfo.");
            }
        }

        //自动动态码率使能标志位，默认false
        boolean autoControlQuality = false;
        if (params != null && params.containsKey("autoControlQuality")) {
            if (params.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = (boolean) params.get("autoControlQuality");
            } else {
                recordInitError("autoControlQuality param type is not Boolean.");
            }
        }
        setAutoControlVideoQuality(autoControlQuality);

        // Video levels are parsed from the whole map, and only when dynamic quality control or a
        // playInfo template is in use. The parser may return an error String or a VideoLevel
        // array. Either an error or any other result is recorded, but init continues without
        // setting levels.
        if (autoControlQuality || playInfo != null) {
            //videoLevels
            Object videoLevels = VideoLevelParser.toVideoLevels(params);
            if (videoLevels instanceof java.lang.String) {
                message = (String) videoLevels;
            } else if (videoLevels instanceof SWPlayInfo.VideoLevel[]) {
                setVideoLevels((SWPlayInfo.VideoLevel[])videoLevels);
            } else {
                message = "parse videoLevels failed!";
            }
            if (!TextUtils.isEmpty(message)) {
                recordInitError(message);
            }

        }

        //连接类型,默认0 type0
        int onlineType = 0;
        if (params != null && params.containsKey("onlineType")) {
            if (params.get("onlineType") instanceof Integer) {
                onlineType = (int) params.get("onlineType");
            } else {
                recordInitError("onlineType param type is not int.");
            }
        }
        setOnlineType(onlineType);

        //类型，默认0 type0
        int businessType = 0;
        if (params != null && params.containsKey("businessType")) {
            if (params.get("businessType") instanceof Integer) {
                businessType = (int) params.get("businessType");
                if (businessType < 0) {
                    recordInitError("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                recordInitError("businessType param type is not int.");
            }
        }
        // A negative businessType is recorded and replaced by 0. A wrong type keeps the default of
        // 0. The value is always applied.
        setBusinessType(businessType);

        //备份服务器地址
        if (params.containsKey("backupServer")) {
            if (params.get("backupServer") instanceof String) {
                // 设置备用线路
                this.setSelectLine((String) params.get("backupServer"));
            } else {
                recordInitError("backupServer param type is not String.");
            }
        }

        int result;
        // A playInfo template takes priority, and deviceInfo is then not checked at all. Without
        // one, deviceInfo must be a non-empty String or init returns 20101. Both branches hand
        // over swDataSourceListener, so engine events reach the forwarding methods below.
        if (playInfo != null) {
            result = super.setParams(playInfo, useSWDecode, packageName, apiLevel, useSSL, sdkView, swDataSourceListener);
        } else {
            if (TextUtils.isEmpty(deviceInfo)) {
                recordInitError("deviceInfo param value is empty.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20101, "deviceInfo param value is empty.");
                }
                return 20101;
            }
            result = super.setParams(deviceInfo, useSWDecode, packageName, apiLevel, useSSL, sdkView, swDataSourceListener);
        }
        // A nonzero setParams result is returned as is. When a callback exists, initMessage is
        // overwritten with "init fail:" plus the ErrorInfo tip for that code, which replaces any
        // recorded warning. The options below are applied only after setParams succeeds.
        if (result != 0) {
            if (sdkCallback != null) {
                initMessage = "init fail:" + ErrorInfo.ERROR_TIP.get(result);
                sdkCallback.onInit(result, initMessage);
            }
            return result;
        }
        // -1 is passed only when instanceType is absent or has the wrong type. A supplied negative
        // value becomes 0, so -3 becomes 0, not -1.
        int instanceType = -1;
        if (params.containsKey("instanceType")) {
            if (params.get("instanceType") instanceof Integer) {
                instanceType = (int) params.get("instanceType");
                if (instanceType < 0) {
                    recordInitError("instanceType param value " + instanceType + " is less than 0.");
                    instanceType = 0;
                }
            } else {
                recordInitError("instanceType param type is not int.");
            }
        }
        setInstanceType(instanceType);

        boolean fixedResolution = false;
        if (params.containsKey("fixedResolution")) {
            if (params.get("fixedResolution") instanceof Boolean) {
                fixedResolution = (boolean) params.get("fixedResolution");
            } else {
                recordInitError("fixedResolution param type is not Boolean.");
            }
        }
        setFixedResolution(fixedResolution);
        //orientation of the device
        int orientation = 0;
        // The value is passed through to setOrientation without a range check.
        if (params.containsKey("orientation")) {
            if (params.get("orientation") instanceof Integer) {
                orientation = (int) params.get("orientation");
            } else {
                recordInitError("orientation param type is not int.");
            }
        }
        setOrientation(orientation);
        //一直空操作后连接断开的超时时间
        int foregroundTimeOut = 0;
        if (params.containsKey("foregroundTimeOut")) {
            if (params.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) params.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    recordInitError("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                recordInitError("foregroundTimeOut param type is not int.");
            }
        }

        int backgroundTimeOut = 0;
        if (params.containsKey("backgroundTimeOut")) {
            if (params.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) params.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    recordInitError("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                recordInitError("backgroundTimeOut param type is not int.");
            }
        }
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
        //是否检查yuv裁剪
        if (params.containsKey("checkYuvCut")) {
            if (params.get("checkYuvCut") instanceof Boolean) {
                setCheckYuvCut((Boolean) params.get("checkYuvCut"));
            } else {
                recordInitError("checkYuvCut param type is not Boolean.");
            }
        }
        //是否允许控制事件
        if (params.containsKey("allowControlEvent")) {
            if (params.get("allowControlEvent") instanceof Boolean) {
                this.setControlEvent((Boolean)params.get("allowControlEvent"));
            } else {
                recordInitError("allowControlEvent param type is not Boolean.");
            }
        }
        // 是否自动重连，默认true
        boolean reconnectable = true;
        if (params.containsKey("reconnectable")) {
            if (params.get("reconnectable") instanceof Boolean) {
                reconnectable = (boolean)params.get("reconnectable");
            } else {
                recordInitError("reconnectable param type is not Boolean.");
            }
        }
        // Reconnection, handling of unsupported video, audio playback and automatic TCP switching
        // all default to true and are always applied. Omitting a key therefore re-enables that
        // feature.
        setReconnectable(reconnectable);

        // sdk是否处理不支持的视频编码格式，默认true
        boolean sdkHandleNotSupportVideo = true;
        if (params.containsKey("sdkHandleNotSupportVideo")) {
            if (params.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupportVideo = (boolean)params.get("sdkHandleNotSupportVideo");
            } else {
                recordInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }
        setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);

        // 是否保存视频流
        if (params.containsKey("saveVideo")) {
            if (params.get("saveVideo") instanceof String) {
                String saveVideo = (String)params.get("saveVideo");
                // An empty path is ignored silently, while a non-String value is recorded.
                if (!TextUtils.isEmpty(saveVideo)) {
                    saveVideo(saveVideo);
                }
            } else {
                recordInitError("saveVideo param type is not String.");
            }
        }

        // 音频播放控制
        boolean isAudioPlay = true;
        if (params.containsKey("isAudioPlay")) {
            if (params.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean)params.get("isAudioPlay");
            } else {
                recordInitError("isAudioPlay param type is not Boolean.");
            }
        }
        audioPauseOrResume(isAudioPlay);

        // tcp是否自动换线
        boolean autoTcp = true;
        if (params.containsKey("autoTcp")) {
            if (params.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean)params.get("autoTcp");
            } else {
                recordInitError("autoTcp param type is not Boolean.");
            }
        }
        setAutoTcp(autoTcp);

        //SDK 初始化成功
        if (this.sdkCallback != null) {
            if (TextUtils.isEmpty(initMessage)) {
                initMessage = "init success.";
            }
            this.sdkCallback.onInit(0, initMessage);
        }
        return 0;
    }

    public int play() {
        Log.d("CoreSdk", "play");
        // The first call sets the flag and starts playback. Further calls return -1 until stop
        // clears the flag. The flag is set before start(), so it stays set even when start()
        // returns an error code, and the START_PLAY statistic is uploaded either way.
        if (playStarted.get()) {
            SWLog.e("CoreSdk", "play is already started.");
            return -1;
        }
        playStarted.set(true);
        int res = start();
        StatisticsHelper.upStatInfo("START_PLAY");
        return res;
    }

    @Override
    public void setNoVideoDataTimeout(long timeout) {
        super.setNoVideoDataTimeout(timeout);
    }

    @Override
    public void setSWDataSourceListener(SWDataSourceListener source) {
        // Replaces the listener that init passes to setParams. A listener set before init
        // therefore gets engine events instead of the forwarding one below, and none of those
        // events then reach sdkCallback.
        this.swDataSourceListener = source;
    }

    @Override
    public void stop() {
        Log.d("CoreSdk", "stop");
        // Stopping without a started play only logs. Teardown, callback clearing and statistics
        // run once per started session.
        if (!playStarted.get()) {
            SWLog.e("CoreSdk", "play is already stopped.");
            return;
        }
        super.stop();
        release();
        // Clears this instance's callback and the static preload listener, so later events and any
        // pending preload result are no longer delivered to the host.
        sdkCallback = null;
        preLoadListener = null;
        if (playStarted.get()) {
            // Tracking data is uploaded after release(). Any exception from building or uploading
            // it is logged, so the flag is still reset.
            try {
                StatisticsHelper.setSdkTrackingData(getSdkTrackingData().toString());
                StatisticsHelper.upStatInfo("play_control_report");
            } catch (Exception e) {
                SWLog.i("statistics upLog error:", e);
            }
            playStarted.set(false);
        }
    }


    /**
     * Given to setParams by init. Each method forwards one engine event to sdkCallback, inside a
     * try/catch so that an exception thrown by the host's callback is logged and does not
     * propagate back to the code that delivered the event.
     */
    private SWDataSourceListener swDataSourceListener = new SWDataSourceListener() {
        @Override
        public void onCameraOpen(boolean open) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onCameraOpen(open);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onPlayInfo(String json) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onPlayInfo(json);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onNavBarState(int state) {
            try {
                // The base-class field is updated before the null check, so the navigation bar
                // state is tracked even when no host callback is registered.
                CoreSdk.this.navBarState = state;
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onNavBarState(state);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onScreenRotation(rotation);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onTelphoneCall(String phone) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onTelphoneCall(phone);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onGameVideo(String fileName, String remoteFileName, int duration) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onGameVideo(fileName, remoteFileName, duration);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onGameScreenshots(String fileName, byte[] base64) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onGameScreenshots(fileName, base64);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer swPlayer, int width, int height) {
            // Called before the callback check, so removeNetTest runs on the first frame whether
            // or not a host callback is registered.
            removeNetTest();
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onRenderedFirstFrame(width, height);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onRequestPermission(permission);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onScreenSharing(boolean share, boolean self) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onScreenSharing(share, self);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onStreamingProtocol(int protocol) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onStreamingProtocol(protocol);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onSensorInput(int id, int type, String content) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onSensorInput(id, type, content);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onTransparentMsg(int id, String type, String content) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onTransparentMsg(id, type, content);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onTransparentMsgFail(int id, String type, String content) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onTransparentMsgFail(id, type, content);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onConnected() {
            // When the remote keyboard is not active, the base class is told so explicitly on
            // every connect. The host then gets onConnected followed by onBackupServer with the
            // current line info.
            if(!isRemoteKeyboardActive()) {
                setRemoteKeyboardActive(false);
            }
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onConnected();
                    CoreSdk.this.sdkCallback.onBackupServer(CoreSdk.this.getSupportLineInfo());
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onKeyboardType(int type) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onKeyboardType(type);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onRemoteKeyboardActive(int active) {
            BLog.debug("local_keyboard","onRemoteKeyboardActive active:"+active);
            // Only 0 and 1 change the flag. Any other value leaves it as it was, and the host
            // still receives the unchanged current flag.
            if(active == 0) {
                CoreSdk.this.remoteKeyboardActive = false;
            } else if(active == 1) {
                CoreSdk.this.remoteKeyboardActive = true;
            }
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onRemoteKeyboardActive(remoteKeyboardActive);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onRemoteEditModeActive(int active) {
            BLog.debug("local_keyboard","onRemoteEditModeActive state:"+active);
            // The local keyboard is shown only when the remote keyboard is inactive and active
            // equals exactly 32767. Every other combination hides it.
            if(remoteKeyboardActive || active != 32767) {
                hideLocalKeyboard();
            } else { //显示键盘
                try {
                    if (getMCISdkView() != null) {
                        // The show request is posted to the view's queue with no delay, and the
                        // view is checked again when it runs, because it may have gone by then.
                        getMCISdkView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (getMCISdkView() != null) {
                                        getMCISdkView().setLocalInputActive(true);
                                    }
                                } catch (Exception e) {
                                    SWLog.i("onRemoteEditModeActive inner",e);
                                }
                            }
                        }, 0);
                    }
                } catch (Exception e) {
                    SWLog.i("onRemoteEditModeActive",e);
                }
            }
        }



        @Override
        public void onPlayError(SWPlayer swPlayer, int error, String msg) {
            // Errors are turned into the single-argument onDisconnected below, so the error code
            // reaches the host as a disconnect reason and msg is dropped.
            onDisconnected(error);
        }

        @Override
        public void onControlVideo(int time, int control) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onControlVideo(time, control);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onCopyFromRemote(String content) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    // Text copied from the remote side reaches the host as onOutputClipper.
                    CoreSdk.this.sdkCallback.onOutputClipper(content);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onCopyToRemoteRes(int result) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onCopyToRemoteRes(result);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onControlAuthChangeNotify(int authType) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onControlAuthChangeNotify(authType);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onControlQueryAuthReq(int timeOut) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onControlQueryAuthReq(timeOut);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onControlUserCount(int count) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onControlUserCount(count);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onControlTime(int controlTime) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onControlTime(controlTime);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onTimeOut(int foregroundTimeOut, long timeInLimit) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    // The timeout kind becomes a disconnect code: foregroundTimeOut 1 gives 20005,
                    // and any other value gives 20004. timeInLimit is not passed on.
                    int code = foregroundTimeOut == 1 ? 20005 : 20004;
                    CoreSdk.this.sdkCallback.onDisconnected(code);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onSensorControlPermissionChanged(int permissionFlag, boolean enabled) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onSensorControlPermissionChanged(permissionFlag, enabled);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onSensorControlResult(int type, int errorCode) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onSensorControlResult(type, errorCode);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        // This overload and the next both forward only the size, so the host cannot tell which one
        // fired.
        @Override
        public void onVideoSizeChanged(int width, int height) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onVideoSizeChanged(SWPlayer swPlayer, int width, int height) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onVideoSizeChanged(width, height);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onDisconnected(boolean isWebRtc, int reason) {
            removeNetTest();
            try {
                // Forwards only when the event's transport matches the one in use, that is, when
                // isUseWebRtc() equals isWebRtc. For example, with WebRTC in use, an event with
                // isWebRtc false is dropped, although removeNetTest has already run.
                if(CoreSdk.this.sdkCallback != null &&
                        ((PlaySdkManager.isUseWebRtc() && isWebRtc) || (!PlaySdkManager.isUseWebRtc() && !isWebRtc))) {
                    CoreSdk.this.sdkCallback.onDisconnected(reason);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onDisconnected(boolean isWebRtc, int reason, String description) {
            // Unlike the two-argument form, this one forwards without the transport check and
            // without calling removeNetTest.
            try {
                if (CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onDisconnected(reason, description);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onScreenRotation(SWPlayer swPlayer, int rotationState) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onScreenRotation(rotationState);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onOutputBright(float brightNess) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onOutputBright(brightNess);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onDecodeVideoType(int type) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onDecodeVideoType(type);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onReconnecting(int num) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onReconnecting(num);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onDisconnected(int reason) {
            // Also the target of onPlayError. It always runs removeNetTest before forwarding the
            // reason.
            removeNetTest();
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onDisconnected(reason);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onSupportMsgEncryptTypes(List encrypts) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onSupportMsgEncryptTypes(encrypts);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onCloudNotify(int type, String text) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onCloudNotify(type, text);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }

        @Override
        public void onCloudAppEvent(int appId, int eventType) {
            try {
                if(CoreSdk.this.sdkCallback != null) {
                    CoreSdk.this.sdkCallback.onCloudAppEvent(appId, eventType);
                }
            } catch (Exception e) {
                SWLog.i("CoreSdk",e);
            }
        }
    };

    /**
     * Read by initListener to merge the first preload problem into a success result. It returns
     * null once a new preLoad has reset it and recorded nothing.
     */
    public static String getPreLoadError() {
        return preLoadError;
    }

    /**
     * initListener reads the listener through this getter when the engine reports. It returns null
     * after any instance's stop() or before a preLoad that supplied one.
     */
    public static PreLoadListener getPreLoadListener() {
        return preLoadListener;
    }

    /**
     * Keeps only the first message of a preLoad run and logs every message. For example, bad
     * logLevel and bad soFile values both log, but only the one checked first is stored.
     */
    private static void recordPreLoadError(String msg) {
        if (TextUtils.isEmpty(preLoadError)) {
            preLoadError = msg;
        }
        Log.w("CoreSdk", "preLoad " + msg);
    }

    /**
     * Same first-message rule for init, stored per instance in initMessage. This is why a later
     * problem never replaces the message that onInit reports.
     */
    private void recordInitError(String msg) {
        if (TextUtils.isEmpty(initMessage)) {
            initMessage = msg;
        }
        Log.w("CoreSdk", "init " + msg);
    }
}
