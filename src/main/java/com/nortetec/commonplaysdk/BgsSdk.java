/*
 * Wraps a PlayMCISdkManagerV2 so that an Activity can run one cloud game or cloud phone streaming
 * session. The caller constructs it, calls initGame or initPhone with a parameter map, and then
 * calls startGame or startPhone with a server token. initWithParams validates that map into fields
 * and reports the outcome through a BgsSdkCallback. requestConnect encrypts a connect payload and
 * posts it over HTTP, retrying until three attempts in all have been made. dispatchConnectResponse
 * then checks the JSON reply, pushes the stored settings into the manager and starts play, while
 * the inner SWDataSourceListener relays playback events to the callback. All other public methods
 * forward commands to the manager under one shared lock, and they do nothing once stopAndReset has
 * cleared it.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.base.IBaseInfo;
import com.nortetec.play.PlaySdkManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BgsSdk implements IBaseInfo {

    private static final String TAG = "BgsSdk";

    /**
     * Call types select the validation rules in initWithParams, the appId used for the client
     * token, and the payload and path built by requestConnect.
     */
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";
    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";

    /**
     * Held only until stopAndReset clears it; the manager receives the Activity in the
     * constructor.
     */
    private Activity activity;

    /**
     * Created only in the constructor and set to null by stopAndReset. Every access goes through
     * lock and checks for null. After a stop, a stopped instance never reaches play() again, and
     * each forwarding call becomes a no-op or returns its fallback value.
     */
    private PlayMCISdkManagerV2 playManager;
    /**
     * First error message recorded during the latest init. It is cleared at the start of each
     * initWithParams call, and optional-field errors land here without stopping init.
     */
    private String initError;

    //callback
    private BgsSdkCallback callback;
    /**
     * Guards playManager, which is read from the caller's thread, from the HTTP response callback
     * and from listener callbacks.
     */
    private final Object lock = new Object();

    //init参数
    private boolean initialized = false;
    /**
     * Required value of 1 to 64 characters. It is reset to null on each init, so a missing key
     * fails instead of reusing an older value.
     */
    private String uuid;
    /**
     * Required to be at least 1 for cloud game init. It is not reset between inits, so an omitted
     * key keeps the previous value.
     */
    private int onlineTime;
    /**
     * Must be positive for cloud game init. buildClientToken overwrites it with -1 for cloud phone
     * calls, and that value stays in the field.
     */
    private int appId;
    /**
     * Required render view. It is reset to null on each init, and showLocalKeyboard posts keyboard
     * changes through it.
     */
    private SdkView sdkView;
    private String instanceCode;
    /**
     * Non-positive input is recorded as an error and replaced by 2.
     */
    private int apiLevel = 2;
    private int businessType = 0;
    private boolean useSsl;
    private boolean useSwDecode;
    /**
     * Negative input is recorded as an error and ignored, so the field keeps its current value (30
     * until a valid value is given).
     */
    private int noVideoDataTimeout = 30;
    private boolean gameScreenRotate;
    private boolean autoSwitchDecodeMode = true;
    private boolean forcePortrait;
    /**
     * Filled from a Boolean parameter as 1 for true and 0 for false, then passed to
     * setDefaultRotation.
     */
    private int defaultRotation = 0;
    private boolean useSdkCollectVideo;
    private boolean useSdkCollectAudio;
    private boolean autoControlQuality = false;
    /**
     * Set only when autoControlQuality is true and VideoLevelParser returns an array. It is
     * cleared by stopAndReset.
     */
    private SWPlayInfo.VideoLevel[] videoLevels;
    /**
     * Foreground and background timeouts are clamped up from negative to 0 and applied through
     * setNoOpsTimeOut only after setParams succeeds.
     */
    private int foregroundTimeOut = 0;
    private int backgroundTimeOut = 0;
    /**
     * Width, height, bitrate and fps must all be supplied. These defaults are written back only
     * when a negative (or, for fps, out-of-range) value aborts init.
     */
    private int width = 720;
    private int height = 1280;
    private int bitrate = 4096;
    private int fps = 30;
    /**
     * Base of the connect URL. A value other than this default must have a host that passes the
     * domain or IP check, and it is registered with SSRFCheckUtil.
     */
    private String openApiHost = "https://platform.cloudplay.example";
    /**
     * Path appended to openApiHost. requestConnect swaps the default path for the cloud phone
     * path, and the swapped value stays in the field.
     */
    private String connectUrl = "/sdk/instance/connect";
    /**
     * The -1 defaults for forceEncodeType, h265StreamMode and protocolMode are passed to the
     * manager unchanged unless the map supplies an integer.
     */
    private int forceEncodeType = -1;
    private int h265StreamMode = -1;
    private int protocolMode = -1;
    private boolean checkYuvCut = true;
    /**
     * Set just before play() is called. stopAndReset uses it to decide whether to upload
     * end-of-play statistics, and then clears it.
     */
    private boolean playStarted = false;
    public static String sDebugConnectDeviceUrl;
    public static long sDebugConnectDeviceSleepTime = -1;
    private boolean audioPlayEnabled = true;
    private boolean sdkHandleNotSupportVideo = true;

    /**
     * Written from the listener callback and read in stopAndReset. It picks END_PLAY statistics
     * over the 10012 error upload.
     */
    private volatile boolean firstFrameRendered = false;
    private boolean autoTcp = true;

    //评测性能
    private boolean evaData = false;
    private boolean evaDataInstant = false;

    //start参数
    private String serverToken;
    /**
     * Connect attempts in the current start. startSession resets it to 0, and requestConnect
     * increments it before each request. A negative response or a JSON failure retries while it is
     * 1 or 2, which gives three attempts in all.
     */
    private int connectDeviceNum = 0;
    /**
     * Start time of the latest connect attempt. retryConnect uses it to keep attempts at least
     * 2000 ms apart.
     */
    private long lastConnectTime = 0;

    /**
     * Sent only in the cloud game payload. It is reset on each init and kept only if
     * BgsUtils.isValidIp accepts it.
     */
    private String clientIp;
    /**
     * Updated only by the listener's onRemoteKeyboardActive. setRemoteKeyboardActive forwards to
     * the manager without touching this field.
     */
    private boolean remoteKeyboardActive = true;
    private String packageName;

    /**
     * Turns off the default video levels through CommonUtils before the manager exists, so only
     * levels supplied by autoControlQuality apply.
     */
    public BgsSdk(Activity activity) {
        this.activity = activity;
        CommonUtils.setAllowDefaultVideoLevels(false);
        synchronized (lock) {
            playManager = new PlayMCISdkManagerV2(activity);
        }
    }

    /**
     * Static setup that can run before any instance exists. It points statistics uploads at the
     * stat URL and clears the scene type. When the caller's map lacks "isReport", it adds
     * isReport=true to that same map before passing it on. A null map is passed through untouched.
     */
    public static void preLoad(Application application, HashMap map) {
        StatisticsHelper.setBgsUploadUrl(getStatUrl());
        if (map != null && !map.containsKey("isReport")) {
            //是否上错误和统计包
            map.put("isReport", true);
        }
        StatisticsHelper.setSceneType(null);
        PlayMCISdkManagerV2.preLoad(application, map);
        SWLog.infoDefaultTag("BgsSdk version:2.33.0");
    }

    /**
     * Marks the statistics scene as CLOUD_APP before validating, so errors raised during init are
     * tagged with it.
     */
    public void initGame(HashMap<String, Object> params) {
        StatisticsHelper.setSceneType("CLOUD_APP");
        initWithParams(CALL_TYPE_CLOUD_GAME, params);
    }

    /**
     * Marks the statistics scene as CLOUD_PHONE; onlineTime and appId are not checked on this
     * path.
     */
    public void initPhone(HashMap params) {
        StatisticsHelper.setSceneType("CLOUD_PHONE");
        initWithParams(CALL_TYPE_CLOUD_PHONE, params);
    }

    /**
     * init方法，初始化参数
     *
     * @param map 参数列表
     */
    public void initWithParams(String callType, HashMap map) {
        // Validation runs in a fixed order: the callback first so that later failures can be
        // reported, then the required fields (uuid, game-only onlineTime and appId, width, height,
        // bitrate, fps, sdkView), each of which can abort init. Errors in optional fields are only
        // recorded and do not stop init, except an openApiHost whose host is not a valid domain
        // or IP.
        initError = null;
        Log.d(TAG, "----------- init, params start ------------");
        // Every entry is logged at debug level, including the callback and view objects, before
        // any validation runs.
        if (map != null) {  // 参数的输出
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                BLog.debug(TAG, entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        Log.d(TAG, "----------- init, params end ------------");
        // If the value is not a BgsSdkCallback, callback keeps whatever an earlier init set, and
        // it is still used for the failure reports below.
        if (map != null && map.containsKey("sdkCallback")) {
            if (map.get("sdkCallback") instanceof BgsSdkCallback) {
                callback = (BgsSdkCallback) map.get("sdkCallback");
            } else {
                recordInitError("sdkCallback param type is not BgsSdkCallback.");
            }
        }

        // Clearing uuid first makes a missing key fall into the empty check below, which reports
        // 330102.
        uuid = null;
        if (map != null && map.containsKey("uuid")) {
            if (map.get("uuid") instanceof String) {
                uuid = (String) map.get("uuid");
            } else {
                recordInitError("uuid param type is not String.");
                if (callback != null) {
                    callback.onInitFail(330102, "uuid param type is not String.");
                }
                return;
            }
        }
        // TextUtils.isEmpty covers null. For example, a 65-character uuid fails here, while a
        // 64-character one passes.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            recordInitError("uuid param value is empty or length greater than 64.");
            if (callback != null) {
                callback.onInitFail(330102, "uuid param value is empty or length greater than 64.");
            }
            return;
        }
        // Stores the uuid through CommonUtils after it has passed validation; the connect payload
        // later reads it from the field.
        CommonUtils.setUUID(uuid, true);

        // For cloud game, a missing onlineTime or appId key keeps the field's earlier value. On a
        // fresh instance that value is 0, which fails the checks below with 330104 or 330105.
        if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
            if (map != null && map.containsKey("onlineTime")) {
                if (map.get("onlineTime") instanceof Integer) {
                    onlineTime = (Integer) map.get("onlineTime");
                } else {
                    recordInitError("onlineTime param type is not int.");
                    if (callback != null) {
                        callback.onInitFail(330104, "onlineTime param type is not int.");
                    }
                    return;
                }
            }
            // For example, onlineTime 0 reports 330104 and aborts init; onlineTime 1 passes.
            if (onlineTime < 1) {
                recordInitError("onlineTime param value is not greater than 0.");
                if (callback != null) {
                    callback.onInitFail(330104, "onlineTime param value is not greater than 0.");
                }
                return;
            }

            if (map != null && map.containsKey("appId")) {
                if (map.get("appId") instanceof Integer) {
                    appId = (Integer) map.get("appId");
                } else {
                    recordInitError("appId param type is not int.");
                    if (callback != null) {
                        callback.onInitFail(330105, "appId param type is not int.");
                    }
                    return;
                }
            }
            if (appId <= 0) {
                recordInitError("appId param value is not greater than 0.");
                if (callback != null) {
                    callback.onInitFail(330105, "appId param value is not greater than 0.");
                }
                return;
            }
        }

        String errorMsg;
        // Every branch assigns errorMsg, so a missing key, a non-Integer value or a negative value
        // aborts with 330106. A negative width is replaced by 720 before the abort, and zero is
        // accepted.
        if (map != null && map.containsKey("width")) {
            if (map.get("width") instanceof Integer) {
                width = (Integer) map.get("width");
                if (width < 0) {
                    errorMsg = "width param value " + width + " is less than 0.";
                    width = 720;
                } else {
                    errorMsg = null;
                }
            } else {
                errorMsg = "width param type is not int.";
            }
        } else {
            errorMsg = "width param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            if (callback != null) {
                callback.onInitFail(330106, errorMsg);
            }
            return;
        }
        // This block assigns errorMsg only on failure. Its success path relies on errorMsg still
        // being null after the width check passed.
        if (map != null && map.containsKey("height")) {
            if (map.get("height") instanceof Integer) {
                height = (Integer) map.get("height");
                if (height < 0) {
                    errorMsg = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                errorMsg = "height param type is not int.";
            }
        } else {
            errorMsg = "height param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            if (callback != null) {
                callback.onInitFail(330107, errorMsg);
            }
            return;
        }
        // A negative bitrate is reported with 330108 after the field has been put back to 4096.
        if (map != null && map.containsKey("bitrate")) {
            if (map.get("bitrate") instanceof Integer) {
                bitrate = (Integer) map.get("bitrate");
                if (bitrate < 0) {
                    errorMsg = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4096;
                }
            } else {
                errorMsg = "bitrate param type is not int.";
            }
        } else {
            errorMsg = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            recordInitError(errorMsg);
            if (callback != null) {
                callback.onInitFail(330108, errorMsg);
            }
            return;
        }
        if (map != null && map.containsKey("fps")) {
            if (map.get("fps") instanceof Integer) {
                fps = (Integer) map.get("fps");
                // The accepted range is 0 to 120 inclusive. For example, 121 produces the error
                // message and restores fps to 30.
                if (fps < 0 || fps > 120) {
                    errorMsg = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                errorMsg = "fps param type is not int.";
            }
        } else {
            errorMsg = "fps param is null.";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            if (callback != null) {
                callback.onInitFail(330109, errorMsg);
                return;
            }
        }
        // Cleared before reading, so every init must supply its own SdkView. A missing key reports
        // 330103 through the null check below.
        sdkView = null;
        if (map != null && map.containsKey("sdkView")) {
            if (map.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) map.get("sdkView");
            } else {
                recordInitError("sdkView param type is not SdkView.");
                if (callback != null) {
                    callback.onInitFail(330103, "sdkView param type is not SdkView.");
                }
                return;
            }
        }
        if (sdkView == null) {
            recordInitError("sdkView param value is null.");
            if (callback != null) {
                callback.onInitFail(330103, "sdkView param value is null.");
            }
            return;
        }

        // Optional. An empty string is recorded as an error but still stored, and requestConnect
        // leaves an empty instanceCode out of the payload.
        if (map != null && map.containsKey("instanceCode")) {
            if (map.get("instanceCode") instanceof String) {
                instanceCode = (String) map.get("instanceCode");
                if (TextUtils.isEmpty(instanceCode)) {
                    recordInitError("instanceCode param type is null.");
                }
            } else {
                recordInitError("instanceCode param type is not String.");
            }
        }

        //默认为2
        if (map != null && map.containsKey("apiLevel")) {
            if (map.get("apiLevel") instanceof Integer) {
                apiLevel = (Integer) map.get("apiLevel");
                if (apiLevel <= 0) {
                    recordInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                recordInitError("apiLevel param type is not int.");
            }
        }

        // A negative businessType is recorded and replaced by 0. The value is applied with
        // setBusinessType only after setParams succeeds.
        if (map != null && map.containsKey("businessType")) {
            if (map.get("businessType") instanceof Integer) {
                businessType = (Integer) map.get("businessType");
                if (businessType < 0) {
                    recordInitError("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                recordInitError("businessType param type is not int.");
            }
        }

        if (map != null && map.containsKey("useSSL")) {
            if (map.get("useSSL") instanceof Boolean) {
                useSsl = (Boolean) map.get("useSSL");
            } else {
                recordInitError("useSSL param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("useSWDecode")) {
            if (map.get("useSWDecode") instanceof Boolean) {
                useSwDecode = (Boolean) map.get("useSWDecode");
            } else {
                recordInitError("useSWDecode param type is not Boolean.");
            }
        }

        // The map value is checked before assignment, so a negative timeout leaves the field
        // unchanged rather than resetting it to a default.
        if (map != null && map.containsKey("noVideoDataTimeout")) {
            if (map.get("noVideoDataTimeout") instanceof Integer) {
                if (((Integer) (map.get("noVideoDataTimeout"))).intValue() < 0) {
                    recordInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    noVideoDataTimeout = ((Integer) (map.get("noVideoDataTimeout"))).intValue();
                }
            } else {
                recordInitError("noVideoDataTimeout param type is not int.");
            }
        }

        if (map != null && map.containsKey("gameScreenRotate")) {
            if (map.get("gameScreenRotate") instanceof Boolean) {
                gameScreenRotate = (Boolean) map.get("gameScreenRotate");
            } else {
                recordInitError("gameScreenRotate param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("autoSwitchDecodeMode")) {
            if (map.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode = (Boolean) map.get("autoSwitchDecodeMode");
            } else {
                recordInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("forcePortrait")) {
            if (map.get("forcePortrait") instanceof Boolean) {
                forcePortrait = (Boolean) map.get("forcePortrait");
            } else {
                recordInitError("forcePortrait param type is not Boolean.");
            }
        }

        // The parameter is a Boolean even though the field is an int: true maps to 1 and false to
        // 0.
        if (map != null && map.containsKey("defaultRotation")) {
            if (map.get("defaultRotation") instanceof Boolean) {
                defaultRotation = ((Boolean) map.get("defaultRotation")).booleanValue() ? 1 : 0;
            } else {
                recordInitError("defaultRotation param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("useSdkCollectVideo")) {
            if (map.get("useSdkCollectVideo") instanceof Boolean) {
                useSdkCollectVideo = (Boolean) map.get("useSdkCollectVideo");
            } else {
                recordInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("useSdkCollectAudio")) {
            if (map.get("useSdkCollectAudio") instanceof Boolean) {
                useSdkCollectAudio = (Boolean) map.get("useSdkCollectAudio");
            } else {
                recordInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("autoControlQuality")) {
            if (map.get("autoControlQuality") instanceof Boolean) {
                autoControlQuality = (Boolean) map.get("autoControlQuality");
                // VideoLevelParser.toVideoLevels returns either an error String or a VideoLevel
                // array; any other result gets a generic message. On a parse error,
                // autoControlQuality stays true and videoLevels keeps its previous value, and init
                // continues.
                if (autoControlQuality) {
                    Object result = VideoLevelParser.toVideoLevels(map);
                    if (result instanceof String) {
                        errorMsg = (String) result;
                    } else if (result instanceof SWPlayInfo.VideoLevel[]) {
                        errorMsg = null;
                        videoLevels = (SWPlayInfo.VideoLevel[]) result;
                    } else {
                        errorMsg = "parse videoLevels failed!";
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        recordInitError(errorMsg);
                    }
                }
            } else {
                recordInitError("autoControlQuality param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("foregroundTimeOut")) {
            if (map.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (Integer) map.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    recordInitError("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                recordInitError("foregroundTimeOut param type is not int.");
            }
        }

        if (map != null && map.containsKey("backgroundTimeOut")) {
            if (map.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (Integer) map.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    recordInitError("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                recordInitError("backgroundTimeOut param type is not int.");
            }
        }

        // These integer options are stored without range checks and handed to the manager as
        // given.
        if (map != null && map.containsKey("forceEncodeType")) {
            if (map.get("forceEncodeType") instanceof Integer) {
                forceEncodeType = (Integer) map.get("forceEncodeType");
            } else {
                recordInitError("forceEncodeType param type is not int.");
            }
        }

        if (map != null && map.containsKey("h265StreamMode")) {
            if (map.get("h265StreamMode") instanceof Integer) {
                h265StreamMode = (Integer) map.get("h265StreamMode");
            } else {
                recordInitError("h265StreamMode param type is not int.");
            }
        }

        if (map != null && map.containsKey("protocolMode")) {
            if (map.get("protocolMode") instanceof Integer) {
                protocolMode = (Integer) map.get("protocolMode");
            } else {
                recordInitError("protocolMode param type is not int.");
            }
        }

        if (map != null && map.containsKey("openApiHost")) {
            if (map.get("openApiHost") instanceof String) {
                openApiHost = (String) map.get("openApiHost");
                // An empty host is recorded and replaced by the default, which then skips the
                // custom-host check below.
                if (TextUtils.isEmpty(openApiHost)) {
                    recordInitError("openApiHost param value is empty.");
                    openApiHost = "https://platform.cloudplay.example";
                }
                if (!TextUtils.equals("https://platform.cloudplay.example", openApiHost)) {
                    try {
                        String host = (new URL(openApiHost)).getHost();
                        if (BgsUtils.isValidDomain(host) || BgsUtils.isValidIp(host)) {
                            SSRFCheckUtil.addCustomHost(host);
                            int port = (new URL(openApiHost)).getPort();
                            if (port != -1) {
                                SSRFCheckUtil.addCustomPort(port);
                            }
                        } else {
                            recordInitError("openApiHost param value " + openApiHost + " is invalid.");
                            if (callback != null) {
                                callback.onInitFail(330111, "openApiHost param value " + openApiHost + " is invalid.");
                            }
                            openApiHost = "https://platform.cloudplay.example";
                            return;
                        }
                    } catch (MalformedURLException e) {
                        SWLog.logException("SSRFCheckUtil.addCustomHost", e);
                        recordInitError("openApiHost param value error: " + e.getMessage());
                    }
                }
            } else {
                recordInitError("openApiHost param type is not String.");
            }
        }

        if (map != null && map.containsKey("connectUrl")) {
            if (map.get("connectUrl") instanceof String) {
                connectUrl = (String) map.get("connectUrl");
                // An empty path is recorded and replaced by the default connect path.
                if (TextUtils.isEmpty(connectUrl)) {
                    recordInitError("connectUrl param value is empty.");
                    connectUrl = "/sdk/instance/connect";
                }
            } else {
                recordInitError("connectUrl param type is not String.");
            }
        }

        if (map != null && map.containsKey("checkYuvCut")) {
            if (map.get("checkYuvCut") instanceof Boolean) {
                checkYuvCut = (Boolean) map.get("checkYuvCut");
            } else {
                recordInitError("checkYuvCut param type is not Boolean.");
            }
        }

        // Reset on each init so that an omitted packageName becomes null. It is passed to
        // setParams as given.
        packageName = null;
        if (map != null && map.containsKey("packageName")) {
            if (map.get("packageName") instanceof String) {
                packageName = (String) map.get("packageName");
                if (TextUtils.isEmpty(packageName)) {
                    recordInitError("packageName param value is empty.");
                }
            } else {
                recordInitError("packageName param type is not String.");
            }
        }
        if (map != null && map.containsKey("sdkHandleNotSupportVideo")) {
            if (map.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupportVideo = (Boolean) map.get("sdkHandleNotSupportVideo");
            } else {
                recordInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }

        clientIp = null;
        if (map != null && map.containsKey("clientIP")) {
            if (map.get("clientIP") instanceof String) {
                clientIp = (String) map.get("clientIP");
                // An address that BgsUtils.isValidIp rejects is dropped back to null, so it never
                // reaches the connect payload.
                if (!BgsUtils.isValidIp(clientIp)) {
                    recordInitError("clientIP param value " + clientIp + " is invalid.");
                    clientIp = null;
                }
            } else {
                recordInitError("clientIP param type is not String.");
            }
        }
        // The map key is "isAudioPlay". The value is applied through audioPauseOrResume only after
        // setParams succeeds.
        if (map != null && map.containsKey("isAudioPlay")) {
            if (map.get("isAudioPlay") instanceof Boolean) {
                audioPlayEnabled = (Boolean) map.get("isAudioPlay");
            } else {
                recordInitError("isAudioPlay param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("autoTcp")) {
            if (map.get("autoTcp") instanceof Boolean) {
                autoTcp = (Boolean) map.get("autoTcp");
            } else {
                recordInitError("autoTcp param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("evaData")) {
            if (map.get("evaData") instanceof Boolean) {
                evaData = (Boolean) map.get("evaData");
            } else {
                recordInitError("evaData param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("evaDataInstant")) {
            if (map.get("evaDataInstant") instanceof Boolean) {
                evaDataInstant = (Boolean) map.get("evaDataInstant");
            } else {
                recordInitError("evaDataInstant param type is not Boolean.");
            }
        }


        // Unlike the other options, keyBoardSwitch, notScreenRotation and backupServer are pushed
        // to the manager immediately under lock instead of being stored for
        // dispatchConnectResponse.
        if (map != null && map.containsKey("keyBoardSwitch")) {
            if (map.get("keyBoardSwitch") instanceof Boolean) {
                synchronized (lock) {
                    playManager.enableKeyBoardSwitch((Boolean) map.get("keyBoardSwitch"));
                }
            } else {
                recordInitError("keyBoardSwitch param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("notScreenRotation")) {
            if (map.get("notScreenRotation") instanceof Boolean) {
                synchronized (lock) {
                    playManager.setNotScreenRotation((Boolean) map.get("notScreenRotation"));
                }
            } else {
                recordInitError("notScreenRotation param type is not Boolean.");
            }
        }

        if (map != null && map.containsKey("backupServer")) {
            if (map.get("backupServer") instanceof String) {
                synchronized (lock) {
                    playManager.setSelectLine((String) map.get("backupServer"));
                }
            } else {
                recordInitError("backupServer param type is not String.");
            }
        }

        // Reaching this line means every required check passed. Errors recorded for optional
        // fields do not prevent onInitSuccess.
        Log.w(TAG, "init success.");
        initialized = true;
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    /**
     * Keeps only the first message of an init in initError but logs every message.
     */
    private void recordInitError(String msg) {
        if (TextUtils.isEmpty(initError)) {
            initError = msg;
        }
        Log.w(TAG, "init " + msg);
    }

    /**
     * 获取统计平台地址
     */
    private static String getStatUrl() {
        return "https://stat.cloudplay.example/stat/info/collection";
    }

    /**
     * Always builds the token with the cloud game call type, so appId is kept rather than replaced
     * by -1.
     */
    public String getClientToken() {
        return buildClientToken(CALL_TYPE_CLOUD_GAME);
    }

    /**
     * 生成clientToken
     *
     * @param callType
     * @return
     */
    public String buildClientToken(String callType) {
        if (!initialized) {
            Log.e(TAG, "please call init before getClientToken.");
            if (callback != null) {
                callback.onConnectFail(330202, "please call init before getClientToken.");
            }
            StatisticsHelper.upErrLog(330202, "please call init before getClientToken.");
            return null;
        }
        if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
            appId = -1;
        }
        final String token = BgsUtils.createClientToken(appId);
        LogBean.setClientToken(token);
        LogBean.setAppId(appId);
        return token;
    }

    public void startGame(String serverToken) {
        startSession(CALL_TYPE_CLOUD_GAME, serverToken);
    }

    public void startPhone(String serverToken) {
        startSession(CALL_TYPE_CLOUD_PHONE, serverToken);
    }

    /**
     * 开始play
     *
     * @param callType
     * @param serverToken
     */
    public void startSession(String callType, String serverToken) {
        // An empty token is rejected before anything is stored. It reports 330101 both to the
        // callback and to statistics.
        if (TextUtils.isEmpty(serverToken)) {
            Log.e(TAG, "serverToken param value is empty.");
            if (callback != null) {
                callback.onConnectFail(330101, "serverToken param value is empty.");
            }
            StatisticsHelper.upErrLog(330101, "serverToken param value is empty.");
            return;
        }
        // The token is stored and logged even when init has not succeeded; the init check comes
        // afterwards.
        this.serverToken = serverToken;
        LogBean.setServerToken(serverToken);
        // The merchant id is taken as everything after the first 32 characters of the server
        // token, so a token of 32 characters or fewer yields an empty merchant id; a
        // 40-character token yields an 8-character merchant id.
        LogBean.setMerchantId(serverToken.length() > 32 ? serverToken.substring(32) : "");
        if (initialized) {
            // Resetting the counter gives each start its own three-attempt budget.
            connectDeviceNum = 0;
            requestConnect(callType);
        } else {
            Log.e(TAG, "please call init before start.");
            if (callback != null) {
                callback.onConnectFail(330202, "please call init before start.");
            }
            StatisticsHelper.upErrLog(330202, "please call init before start.");
        }
    }

    public void stopGame() {
        stopAndReset();
    }

    public void stopPhone() {
        stopAndReset();
    }

    /**
     * 停止play
     */
    public void stopAndReset() {
        // The manager is stopped, its protocol mode is set to 0, and it is dropped. Because only
        // the constructor creates a manager, later forwarding calls and any in-flight connect
        // response find null and do nothing.
        synchronized (lock) {
            if (playManager != null) {
                playManager.stop();
                playManager.setProtocolMode(0);
                playManager = null;
            }
        }
        // onStopped fires before callback is cleared. After this point, listener events that
        // arrive late find no callback and are dropped.
        if (callback != null) {
            callback.onStopped();
        }
        videoLevels = null;
        callback = null;
        activity = null;
        // End-of-play statistics are sent only if play() was reached. With a rendered first frame,
        // END_PLAY is uploaded. Otherwise error 10012 is uploaded, but only when no error code was
        // already recorded, with 1 for WebRTC and 2 otherwise.
        if (playStarted) {
            LogBean.setEndPlayTime(System.currentTimeMillis());
            if (firstFrameRendered) {
                StatisticsHelper.upStatInfo("END_PLAY");
            } else if (LogBean.getErrCode() <= 0) {
                synchronized (lock) {
                    StatisticsHelper.upErrLog(10012, PlaySdkManager.isUseWebRtc() ? 1 : 2);
                }
            }
            playStarted = false;
        }
        firstFrameRendered = false;
    }

    /**
     * 跟后台建立连接
     *
     * @param callType
     */
    private void requestConnect(final String callType) {
        // Builds a JSON payload whose fields depend on the call type. For game it holds uuid,
        // onlineTime, appId and, when present, instanceCode and clientIP. For phone it holds uuid,
        // a fresh client token and a one-element serverTokens array. It encrypts the payload with
        // the server token as the first argument and posts it as {"p": ...}.
        try {
            final JSONObject p = new JSONObject();
            final JSONObject content = new JSONObject();
            p.put("uuid", uuid);
            if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
                p.put("onlineTime", onlineTime);
                p.put("appId", appId);
                if (!TextUtils.isEmpty(instanceCode)) {
                    p.put("instanceCode", instanceCode);
                }
                if (!TextUtils.isEmpty(clientIp)) {
                    p.put("clientIP", clientIp);
                }
            } else {
                final String clientToken = buildClientToken(callType);
                p.put("clientToken", clientToken);
                JSONArray tokens = new JSONArray();
                tokens.put(this.serverToken);
                p.put("serverTokens", tokens);
            }
            final String encodeStr = AesUtils.encodeParamInfo(this.serverToken, p.toString());
            // An empty encryption result fails at once with 330110 and is not retried.
            if (TextUtils.isEmpty(encodeStr)) {
                if (callback != null) {
                    callback.onConnectFail(330110, "connectEncodeFail");
                }
                StatisticsHelper.upErrLog(330110, "connectEncodeFail");
                return;
            }
            content.put("p", encodeStr);
            StringBuilder urlSb = new StringBuilder(openApiHost);
            // The default path is switched to the cloud phone path only for phone calls. The new
            // value is written into connectUrl, so later connects on this instance use it too.
            if (CALL_TYPE_CLOUD_PHONE.equals(callType) &&
                    "/sdk/instance/connect".equals(connectUrl)) {
                connectUrl = "/sdk/instance/cloud-phone-connect";
            }
            // The full URL is host + path + ?serverToken=<token>&auth_ver=3&nonce=<current
            // millis>, so each attempt carries a different nonce.
            urlSb.append(connectUrl).append("?serverToken="
                            + this.serverToken)
                    .append("&auth_ver=3")
                    .append("&nonce=" + System.currentTimeMillis());
            // Counted before the request is sent, so the response handler sees 1 on the first
            // attempt.
            connectDeviceNum++;
            lastConnectTime = System.currentTimeMillis();

            SWLog.info(TAG,"bindGameCloudPhone connectDeviceNum: " + connectDeviceNum);

            // The response handler runs whatever the outcome. A negative code is retried, 0 passes
            // errorMsg on as the response body, and a positive code fails with 330204.
            SWHttp.saasConnectRequest(urlSb.toString(), content.toString(), 15000, new SWHttp.OnResponseListener() {
                @Override
                public void onResponse(int code, String errorMsg) {
                    // On a retry (attempt 2 or later) that gets code 0 or a code above 100, the
                    // attempt count and the time are uploaded as a reconnect success.
                    if(connectDeviceNum > 1 && (code == 0 || code > 100)) {
                        LogBean.setaPaasBindDevicesReconnectNum(connectDeviceNum);
                        LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                        StatisticsHelper.upStatInfo("aPaasBindDevicesReconnectSuccess");
                    }
                    if (code < 0) {
                        // Trace for repeated negative codes: attempt 1 retries, attempt 2 retries,
                        // and attempt 3 reports 330201 with the server's message.
                        if (connectDeviceNum > 2) {
                            if (callback != null) {
                                callback.onConnectFail(330201, errorMsg);
                            }
                            StatisticsHelper.upErrLog(330201, errorMsg);
                            return;
                        } else {
                            retryConnect(callType);
                            return;
                        }
                    } else if (code == 0) {
                        // A zero code means the request itself succeeded; the business-level code
                        // inside the body is checked by dispatchConnectResponse.
                        dispatchConnectResponse(errorMsg);
                    } else {
                        SWLog.info(TAG, "saasConnectRequest failed: " + errorMsg);
                        if (callback != null) {
                            callback.onConnectFail(330204, errorMsg);
                        }
                        // Statistics get "code:message", while the callback gets only the message.
                        StatisticsHelper.upErrLog(330204, code + ":" + errorMsg);
                        return;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure uses the same attempt budget as a negative response code.
            if (connectDeviceNum > 2) {
                if (callback != null) {
                    callback.onConnectFail(330201, "connectFail");
                }
                SWLog.info(TAG, "bindCloudPhone Exception:" + e.getMessage());
                StatisticsHelper.upErrLog(330201, "exception: " + e.getMessage());
            } else {
                retryConnect(callType);
            }
        }
    }

    private void retryConnect(String callType) {
        // Spaces attempts at least 2000 ms from the previous start. For example, if the last
        // attempt began 500 ms ago, this sleeps 1500 ms on the calling thread. An interrupt is
        // only logged, and the retry goes ahead.
        final long delayTime = 2000L - (System.currentTimeMillis() - lastConnectTime);
        if (delayTime > 0) {
            try {
                Thread.sleep(delayTime);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // Records the reconnect start time for statistics before the next attempt increments
        // connectDeviceNum.
        LogBean.setReconnectStartTime(System.currentTimeMillis());
        requestConnect(callType);
    }

    // 最后dispatch所有的情况
    private void dispatchConnectResponse(final String resultStr) {
        // An empty body fails with 330205 before any JSON parsing.
        if (TextUtils.isEmpty(resultStr)) {
            if (callback != null) {
                callback.onConnectFail(330205, "connect response is empty");
            }
            StatisticsHelper.upErrLog(330205, "connect response is empty");
            return;
        }

        try {
            final JSONObject resultJson = new JSONObject(resultStr);
            String errorMsg = null;
            // The body must contain "code" equal to 0. Otherwise the message joins the code and
            // msg. For example, code 5 with msg "busy" gives "5busy" to the callback, while
            // statistics receive the raw body.
            if (!resultJson.has("code")) {
                errorMsg = "connectFail";
            } else if (resultJson.getInt("code") != 0) {
                if (resultJson.has("msg")) {
                    errorMsg = resultJson.getInt("code") + resultJson.getString("msg");
                } else {
                    errorMsg = resultJson.getString("code");
                }
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                if (callback != null) {
                    callback.onConnectFail(330205, errorMsg);
                }
                StatisticsHelper.upErrLog(330205, resultStr);
                return;
            }
            // A missing data entry, a JSON null or an empty object fails with 330206. A data value
            // that is not an object makes getJSONObject throw and lands in the 330205 catch below.
            if (!resultJson.has("data")
                    || resultJson.get("data") == JSONObject.NULL
                    || resultJson.getJSONObject("data").length() == 0) {
                if (callback != null) {
                    callback.onConnectFail(330206, "apaas connect data is empty");
                }
                StatisticsHelper.upErrLog(330206, "apaas connect data is empty");
                return;
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onConnectFail(330205, "connectFail");
            }
            StatisticsHelper.upErrLog(330205, resultStr);
            e.printStackTrace();
            return;
        }


        // All stored init options are applied in this order before setParams. If stopAndReset ran
        // while the request was in flight, playManager is null and nothing starts.
        synchronized (lock) {
            if (playManager != null) {
                playManager.setNoVideoDataTimeout(noVideoDataTimeout);
                playManager.setGameScreenRotate(gameScreenRotate);
                playManager.autoSwitchDecodeMode(autoSwitchDecodeMode);
                playManager.setForcePortrait(forcePortrait);
                playManager.setDefaultRotation(defaultRotation);
                playManager.setUseSdkCollectAudio(useSdkCollectAudio);
                playManager.setUseSdkCollectVideo(useSdkCollectVideo);
                playManager.setSWDataSourceListener(dataSourceListener);
                playManager.setStreamConfig(width, height, bitrate, fps);
                playManager.setForceUseEncodeType(forceEncodeType);
                playManager.setH265StreamMode(h265StreamMode);
                playManager.setProtocolMode(protocolMode);
                playManager.setEvaData(evaData);
                playManager.setEvaDataInstant(evaDataInstant);

                // The raw response body, the decode and SSL flags (SSL as 1 or 0) and the view go
                // to setParams. A zero return means play can start.
                int ret = playManager.setParams(resultStr, useSwDecode, packageName, apiLevel, useSsl ? 1 : 0, sdkView, dataSourceListener);
                if (ret != 0) {
                    // 正数返回值直接作为错误码上报
                    int errCode = 330205;
                    // A positive return is used directly as the error code, and anything else
                    // becomes 330205. For example, -1 gives 330205, while 20003 gives 20003.
                    if (ret > 0) {
                        errCode = ret;
                    }
                    Log.e(TAG, ret + " : connectFail.");
                    if (callback != null) {
                        callback.onConnectFail(errCode, "connectFail.");
                    }
                    final String errorMsg = "playCloudPhone error:" + ret + ", content:" + resultStr;
                    SWLog.error(TAG, errorMsg);
                    StatisticsHelper.upErrLog(errCode, errorMsg);
                    // The failure also goes through the listener with usedProtocolFlag false,
                    // which forwards onDisconnected to the callback only when WebRTC is not in
                    // use.
                    if (dataSourceListener != null) {
                        dataSourceListener.onDisconnected(false, errCode);
                    }
                    return;
                } else {
                    // These settings are applied only after setParams accepts the response. Then
                    // the start time is recorded, playStarted is set, the START_PLAY and H265
                    // statistics are uploaded, and play() runs last.
                    playManager.setBusinessType(businessType);
                    playManager.setAutoControlVideoQuality(autoControlQuality);
                    playManager.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
                    playManager.setVideoLevels(videoLevels);
                    playManager.setCheckYuvCut(checkYuvCut);
                    playManager.audioPauseOrResume(audioPlayEnabled);
                    playManager.setAutoTcp(autoTcp);
                    LogBean.setStartPlayTime(System.currentTimeMillis());
                    playStarted = true;
                    StatisticsHelper.upStatInfo("START_PLAY");
                    StatisticsHelper.upLogH265Info();
                    PlaySdkManager.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
                    playManager.play();
                }
            }
        }
    }

    public void pause() {
        // Ignored before a successful init and, because of the null check, after stopAndReset.
        if (!initialized) {
            return;
        }
        synchronized (lock) {
            if (playManager != null) {
                playManager.pause();
            }
        }
    }

    public void resume() {
        if (!initialized) {
            return;
        }
        synchronized (lock) {
            if (playManager != null) {
                playManager.resume();
            }
        }
    }

    /**
     * 发送key event事件
     *
     * @param key
     * @param action
     */
    public void sendKeyEvent(int key, int action) {
        // Like most forwarding methods here, it does nothing when no manager exists.
        synchronized (lock) {
            if (playManager != null) {
                playManager.sendKeyEvent(key, action);
            }
        }
    }

    /**
     * 发送数据给云端
     *
     * @param data
     */
    public void copyToRemote(byte[] data) {
        // Defaults byPasteCmd to true.
        copyToRemote(data, true);
    }

    /**
     * 发送数据给云端
     *
     * @param data
     */
    public void copyToRemote(byte[] data, boolean byPasteCmd) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.copyToRemote(data, byPasteCmd);
            }
        }
    }

    /**
     * 发送键盘输入数据
     *
     * @param inputString
     */
    public void sendInputString(byte[] inputString) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.sendInputString(inputString);
            }
        }
    }

    /**
     * 切换视频清晰度
     */
    public void setVideoLevel(int level) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setVideoLevel(level);
            }
        }
    }

    /**
     * 获取当前清晰度
     */
    public int getVideoLevel() {
        // Returns -1 once the manager has been released.
        synchronized (lock) {
            if (playManager != null) {
                return playManager.getVideoLevel();
            }
            return -1;
        }
    }

    /**
     * 打开麦克风
     */
    public void openMic() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.openMic();
            }
        }
    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.openCamera();
            }
        }
    }

    /**
     * 位置传感器
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float speed, float bearing,
                                float vertical_accuracy, float horizontal_accuracy, float speed_accuracy, String provider) {
        // The int-returning forwarders return -1 when no manager exists; otherwise they pass on
        // the manager's own result.
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendLocationData(longitude, latitude, altitude, speed, bearing, vertical_accuracy, horizontal_accuracy, speed_accuracy, provider);
        }
    }

    /**
     * 控制传感器
     */
    public int acquireSensorControl(int type) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.acquireSensorControl(type);
        }
    }

    public int sendSensorData(int type, float value) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendSensorData(type, value);
        }
    }

    public int sendSensorData(int type, float[] value) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendSensorData(type, value);
        }
    }

    public int sendJoystickInput(int button, int direct, int analog, int AnalogDirect, int FunctionKey, int SystemKey, int type) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendJoystickInput(button, direct, analog, AnalogDirect, FunctionKey, SystemKey, type);
        }
    }

    /**
     * 触发重连
     */
    public void reConnect() {
        // Asks the manager to reconnect its current stream. It does not repeat the HTTP connect or
        // reset connectDeviceNum.
        synchronized (lock) {
            if (playManager != null) {
                playManager.reConnect();
            }
        }
    }

    /**
     * Returns -1 without a manager. length and data are passed through as given.
     */
    public int sendAVData(int avCmdId, int length, byte[] data) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendAVData(avCmdId, length, data);
        }
    }

    /**
     * 是否开启自动控制视频质量
     *
     * @param status
     */
    public void setAutoControlVideoQuality(boolean status) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setAutoControlVideoQuality(status);
            }
        }
    }

    public void setAVEncodeParams(AVEncodeParamsBean params) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setAVEncodeParams(params);
            }
        }
    }

    public void audioPauseOrResume(boolean isPlay) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.audioPauseOrResume(isPlay);
            }
        }
    }

    public void setExtraData(int type, String data) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setExtraData(type, data);
            }
        }
    }

    /**
     * 切换软解码
     */
    public void switchToSoftDecode() {
        synchronized (lock) {
            if (playManager != null) {
                playManager.switchToSoftDecode();
            }
        }
    }

    /**
     * 切换到线路
     */
    public boolean switchBackupServer(String lineInfo) {
        // Returns false when no manager exists.
        synchronized (lock) {
            if (playManager == null) {
                return false;
            }
            return playManager.switchBackupServer(lineInfo);
        }
    }

    /**
     * The String getters return null once the manager has been released.
     */
    public String getPadCode() {
        synchronized (lock) {
            if (playManager == null) {
                return null;
            }
            return playManager.getPadCode();
        }
    }

    public String getVersion() {
        synchronized (lock) {
            if (playManager == null) {
                return null;
            }
            return playManager.getVersion();
        }
    }

    /**
     * Reports true when no manager exists; otherwise the manager's audio state is returned.
     */
    public boolean isAudioResume() {
        synchronized (lock) {
            if (playManager == null) {
                return true;
            }
            return playManager.isAudioResume();
        }
    }

    public String getProtocolType() {
        synchronized (lock) {
            if (playManager == null) {
                return null;
            }
            return playManager.getProtocolType();
        }
    }

    public void setNavBarVisible(boolean visible) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setNavBarVisible(visible);
            }
        }
    }

    /**
     * 当前导航栏是否显示
     */
    public int getNavBarState() {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.getNavBarState();
        }
    }

    public int sendTransparentMsgReq(int channel, String data, String sessionId) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendTransparentMsgReq(channel, data, sessionId);
        }
    }

    /**
     * 透传的接口
     */
    public int sendTransparentMsgReq(int channel, String data, String sessionId, int flag) {
        synchronized (lock) {
            if (playManager == null) {
                return -1;
            }
            return playManager.sendTransparentMsgReq(channel, data, sessionId, flag);
        }
    }

    /**
     * Forwards only to the manager. The local remoteKeyboardActive field changes only when the
     * listener reports a new state.
     */
    public void setRemoteKeyboardActive(boolean active) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setRemoteKeyboardActive(active);
            }
        }
    }

    /**
     * Starts true and is not reset by stopAndReset, so it reflects the last state the listener
     * reported.
     */
    public boolean isRemoteKeyboardActive() {
        return remoteKeyboardActive;
    }

    /**
     * Changes only the live manager. The width, height, bitrate and fps fields set by init are not
     * updated.
     */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setStreamConfig(width, height, bitrate, fps);
            }
        }
    }

    public void setUseSdkCollectVideo(boolean status) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setUseSdkCollectVideo(status);
            }
        }
    }

    public void setUseSdkCollectAudio(boolean status) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.setUseSdkCollectAudio(status);
            }
        }
    }

    public void sendKeyboardType(int type) {
        synchronized (lock) {
            if (playManager != null) {
                playManager.sendKeyboardType(type);
            }
        }
    }


    /**
     * Handed to the manager in dispatchConnectResponse. It forwards playback events to the current
     * callback and drops them when the callback is null. Several handlers also stop the manager's
     * network test under lock.
     */
    private SWDataSourceListener dataSourceListener = new SWDataSourceListener() {

        @Override
        public void onRenderedFirstFrame(SWPlayer play, int decodeType, int videoCodecType) {
            // Written before the callback fires, so that stopAndReset chooses END_PLAY statistics
            // for this session.
            firstFrameRendered = true;
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                callback.onRenderedFirstFrame(decodeType, videoCodecType);
            }
        }

        @Override
        public void onVideoSizeChanged(SWPlayer play, int width, int height) {
            if (callback != null) {
                callback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (callback != null) {
                callback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            if (callback != null) {
                callback.onRequestPermission(permission);
            }
        }

        @Override
        public void onDisconnected(int errCode) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                // Error 20003 is routed to onConnectFail with a fixed message instead of
                // onDisconnected.
                if (errCode == 20003) {
                    callback.onConnectFail(errCode, "device info parse fail");
                } else {
                    callback.onDisconnected(errCode);
                }
            }
        }

        // This overload ignores both the protocol flag and the message and forwards only the code.
        @Override
        public void onDisconnected(boolean usedProtocolFlag, int errCode, String errMsg) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                callback.onDisconnected(errCode);
            }
        }

        @Override
        public void onDisconnected(boolean usedProtocolFlag, int errCode) {
            synchronized (lock) {
                if (playManager != null) {
                    playManager.removeNetTest();
                }
            }
            if (callback != null) {
                boolean protocolFlag = PlaySdkManager.isUseWebRtc();
                // Forwards only when usedProtocolFlag matches the current WebRTC state. For
                // example, with WebRTC on, a disconnect flagged false is dropped.
                if ((protocolFlag && usedProtocolFlag)
                        || (!protocolFlag && !usedProtocolFlag)) {
                    callback.onDisconnected(errCode);
                }
            }
        }

        @Override
        public void onTelphoneCall(String phoneNUmber) {
            if (callback != null) {
                callback.onTelphoneCall(phoneNUmber);
            }
        }

        // Remote clipboard text is delivered through onOutputClipper.
        @Override
        public void onCopyFromRemote(String data) {
            if (callback != null) {
                callback.onOutputClipper(data);
            }
        }

        @Override
        public void onOutputBright(float bright) {
            if (callback != null) {
                callback.onOutputBright(bright);
            }
        }

        @Override
        public void onKeyboardType(int keyboardType) {
            if (callback != null) {
                callback.onKeyboardType(keyboardType);
            }
        }

        @Override
        public void onDecodeVideoType(int decodeType) {
            if (callback != null) {
                callback.onDecodeVideoType(decodeType);
            }
        }

        @Override
        public void onCloudAppEvent(int appEventType, int control) {
            if (callback != null) {
                callback.onCloudAppEvent(appEventType, control);
            }
        }

        @Override
        public void onControlVideo(int control, int type) {
            if (callback != null) {
                callback.onControlVideo(control, type);
            }
        }

        @Override
        public void onTimeOut(int type, long whenTime) {
            if (callback != null) {
                // Type 1 is reported as disconnect code 20005, and any other type as 20004.
                // whenTime is not used.
                int errCode = (type == 1) ? 20005 : 20004;
                callback.onDisconnected(errCode);
            }
        }

        @Override
        public void onTransparentMsg(int channel, String data, String sessionId) {
            if (callback != null) {
                callback.onTransparentMsg(channel, data, sessionId);
            }
        }

        @Override
        public void onTransparentMsgFail(int channel, String data, String sessionId) {
            if (callback != null) {
                callback.onTransparentMsgFail(channel, data, sessionId);
            }
        }

        @Override
        public void onCloudNotify(int notifytype, String json) {
            if (callback != null) {
                callback.onCloudNotify(notifytype, json);
            }
        }

        @Override
        public void onStreamingProtocol(int streamingProtocol) {
            if (callback != null) {
                callback.onStreamingProtocol(streamingProtocol);
            }
        }

        @Override
        public void onScreenRotation(SWPlayer play, int Orientation) {
            if (callback != null) {
                callback.onScreenRotation(Orientation);
            }
        }

        @Override
        public void onScreenRotation(int Orientation) {
            if (callback != null) {
                callback.onScreenRotation(Orientation);
            }
        }

        @Override
        public void onReconnecting(int time) {
            if (callback != null) {
                callback.onReconnecting(time);
            }
        }

        @Override
        public void onConnected() {
            if (callback != null) {
                callback.onConnectSuccess();
                // Reads playManager without taking lock. The supported line info is sent only
                // while a manager exists.
                if (playManager != null) {
                    callback.onBackupServer(playManager.getSupportLineInfo());
                }
            }
        }

        @Override
        public void onPlayError(SWPlayer play, int errCode, String errMsg) {
            // Reuses the single-code onDisconnected, so 20003 becomes onConnectFail there and
            // errMsg is dropped.
            onDisconnected(errCode);
        }

        @Override
        public void onCameraOpen(boolean open) {
            // Exceptions thrown by the app's callback are logged here instead of propagating back
            // into the player; only some handlers have this wrapper.
            try {
                if (callback != null) {
                    callback.onCameraOpen(open);
                }
            } catch (Exception e) {
                SWLog.logException("CoreSdk", e);
            }
        }

        @Override
        public void onSensorControlResult(int resultType, int ret) {
            try {
                if (callback != null) {
                    callback.onSensorControlResult(resultType, ret);
                }
            } catch (Exception e) {
                SWLog.logException("CoreSdk", e);
            }
        }

        @Override
        public void onSensorInput(int cmd, int type, String action) {
            if (callback != null) {
                callback.onSensorInput(cmd, type, action);
            }
        }

        @Override
        public void onGameScreenshots(String timeStr, byte[] bytes){
            if(callback != null){
                callback.onGameScreenshots(timeStr, bytes);
            }
        }

        @Override
        public void onPlayInfo(String playInfo) {
            if (callback != null) {
                callback.onPlayInfo(playInfo);
            }
        }

        @Override
        public void onSensorControlPermissionChanged(int type, boolean status) {
            try {
                if (callback != null) {
                    callback.onSensorControlPermissionChanged(type, status);
                }
            } catch (Exception e) {
                SWLog.logException("CoreSdk", e);
            }
        }

        @Override
        public void onNavBarState(int state) {
            if (callback != null) {
                callback.onNavBarState(state);
            }
        }

        @Override
        public void onRemoteKeyboardActive(int active) {
            BLog.debug("local_keyboard", "onRemoteKeyboardActive active:" + active);
            // Only 0 and 1 change the state. Any other value keeps the previous state, but the
            // callback still fires with it.
            if (active == 0) {
                remoteKeyboardActive = false;
            } else if (active == 1) {
                remoteKeyboardActive = true;
            }
            try {
                if (callback != null) {
                    callback.onRemoteKeyboardActive(remoteKeyboardActive);
                }
            } catch (Exception e) {
                SWLog.logException(TAG, e);
            }
        }

        @Override
        public void onRemoteEditModeActive(int active) {
            BLog.debug("local_keyboard", "onRemoteEditModeActive state:" + active);
            // The local keyboard is shown only when the remote keyboard is inactive and active
            // equals exactly 32767; every other combination hides it.
            showLocalKeyboard(!remoteKeyboardActive && active == 32767);
        }

        @Override
        public void onGameVideo(String success, String time, int state) { //视频回调
            if (callback != null) {
                callback.onGameVideo(success, time, state);
            }
        }

        @Override
        public void onSupportMsgEncryptTypes (List types) {
            try {
                if (callback != null) {
                    callback.onSupportMsgEncryptTypes(types);
                }
            } catch (Exception e) {
                SWLog.logException(TAG, e);
            }
        }
    };

    /**
     * 操作软键盘
     */
    private void showLocalKeyboard(boolean isShow) {
        // Posting with a 0 ms delay runs setLocalInputActive on the view's message queue. The
        // inner null check covers a later init clearing sdkView before the runnable runs.
        try {
            if (sdkView != null) {
                sdkView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (sdkView != null) {
                                sdkView.setLocalInputActive(isShow);
                            }
                        } catch (Exception e) {
                            SWLog.logException("showLocalKeyboard inner", e);
                        }

                    }
                }, 0);
            }
        } catch (Exception e) {
            SWLog.logException("showLocalKeyboard", e);
        }
    }
}
