/*
 * Holds process-wide static settings plus small stateless helpers. Protocol mode, H.265 stream
 * mode, log path, UUID, orientation lock and the video-level flag are plain static fields: setters
 * write them, getters read them, the last write wins and nothing is persisted. Encode types are
 * kept per IP address in a concurrent map. The helpers pack 4-byte integers in both byte orders,
 * pull fields out of JSON text, delete old files, request the camera permission, build random
 * strings and read or set screen brightness. getExternalStorageFilePath returns null until
 * sApplication has been assigned.
 */
package com.nortetec.base.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.nortetec.base.SWDataSourceListener;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    private static String sLogPath = null;
    /**
     * Must be set before getExternalStorageFilePath is called, which returns null while this is
     * null.
     */
    public static Application sApplication = null;
    private static String sUuid;
    public static final String SHARED_SDK_PARAMS = "com.nortetec.play.SharedSdkParams";
    public static final String KEY_ENCODE_TYPE = "keyEncodeType";
    public static final String KEY_AUTO_ENCODE_TYPE = "autoEncodeType";
    public static final String KEY_REQUEST_ENCODE_TYPE_TIME = "keyRequestEncodeTypeTime";
    public static final int VIDEO_DECODE_TYPE_X264 = 1;
    public static final int VIDEO_DECODE_TYPE_H264 = 2;
    public static final int VIDEO_DECODE_TYPE_H265 = 10;
    /**
     * Maps an IP string to an encode type, written by saveEncodeType and read by getEncodeType; it
     * is a ConcurrentHashMap, so those calls may come from different threads.
     */
    private static ConcurrentHashMap<String, Integer> encodeMap = new ConcurrentHashMap<>();
    private static int sProtocolMode = 0;   // 协议模式，默认0
    private static int h265StreamMode = 1;  // h265 流模式，默认为1
    public static int h264MaxWidth = 0;  // h264 的最大解码宽度
    public static int h264MaxHeight = 0; // h264 的最大解码高度
    public static int h265MaxWidth = 0; // h265 的最大解码宽度
    public static int h265MaxHeight = 0; // h265 的最大解码高度
    /**
     * 24*60*60*1000 = 86,400,000 ms, computed in int (well within range) and then widened to long.
     */
    public static final long LOG_TIME_OUT = 24 * 60 * 60 * 1000; // 清理24小时前的日志

    private static boolean sForcePortrait = false; // 锁定方向用的

    private static boolean sAllowDefaultVideoLevels = true; // VideoLevels 是否允许单独设置

    public static int sTestSkipStreamMode = 0;
    public static boolean enableKeyBoardSwitch = true;  // 虚拟键盘开关


    /**
     * Reads the first four bytes as a big-endian int and ignores any further bytes, e.g.
     * {0x01,0x02,0x03,0x04} gives 0x01020304. Arrays shorter than four give -1, which four 0xFF
     * bytes also give, so -1 alone does not prove the input was short. A null array throws.
     */
    public static int bytes2IntBE(byte[] data) {
        if (data.length < 4) {
            return -1;
        }
        // Masking with 0xFF stops sign extension, so a byte of 0x80 adds 128 rather than -128.
        int r0 = data[0] & 0xFF;
        int r1 = data[1] & 0xFF;
        int r2 = data[2] & 0xFF;
        int r3 = data[3] & 0xFF;
        return (r0 << 24) | (r1 << 16) | (r2 << 8) | r3;
    }

    /**
     * Big-endian packing: j runs from 4 down to 1, so the lowest byte (offset 0) lands in
     * targets[3] and the highest (offset 24) in targets[0]; 0x01020304 gives
     * {0x01,0x02,0x03,0x04}, the inverse of bytes2IntBE.
     */
    public static byte[] int2BytesA(int i) {
        byte[] targets = new byte[4];
        for (int j = 4; j > 0; j--) {
            int offset = (4 - j) * 8;
            targets[j - 1] = (byte) ((i >> offset) & 0xFF);
        }
        return targets;
    }

    /**
     * Little-endian packing with the lowest byte first: 0x01020304 gives {0x04,0x03,0x02,0x01},
     * the inverse of bytes2IntLE.
     */
    public static byte[] int2BytesB(int i) {
        byte[] targets = new byte[4];
        for (int j = 0; j < 4; j++) {
            targets[j] = (byte) (i >> (j * 8) & 0xFF);
        }
        return targets;
    }

    /**
     * Little-endian read, so {0x01,0x02,0x03,0x04} gives 0x04030201; short arrays return -1, as in
     * bytes2IntBE.
     */
    public static int bytes2IntLE(byte[] data) {
        if (data.length < 4) {
            return -1;
        }
        int r0 = data[0] & 0xFF;
        int r1 = data[1] & 0xFF;
        int r2 = data[2] & 0xFF;
        int r3 = data[3] & 0xFF;
        return r0 | (r1 << 8) | (r2 << 16) | (r3 << 24);
    }

    /**
     * 设置协议
     */
    public static void setProtocolMode(int protocolMode) {
        sProtocolMode = protocolMode;
    }

    /**
     * 获取协议mode
     */
    public static int getProtocolMode() {
        return sProtocolMode;
    }

    /**
     * 设置 h265 流模式
     */
    public static void setH265StreamMode(int streamMode) {
        h265StreamMode = streamMode;
    }

    public static int getH265StreamMode() {
        return h265StreamMode;
    }

    /**
     * 获取日志路径
     */
    public static String getLogPath() {
        return sLogPath;
    }

    /**
     * 设置日志路径
     */
    public static void setLogPath(String logPath) {
        sLogPath = logPath;
    }

    /**
     * 保存UUID，isUuid 为 false 时从 JSON 中解析 uuid 字段
     */
    public static void setUUID(String uuid, boolean isUuid) {
        // With isUuid true the argument is stored as given, even null or empty; otherwise it is
        // parsed as JSON, so {"uuid":"abc"} stores "abc".
        if (isUuid) {
            sUuid = uuid;
            return;
        }
        // Empty input, a missing uuid key or malformed JSON leave the earlier stored value
        // unchanged.
        if (!TextUtils.isEmpty(uuid)) {
            try {
                JSONObject jsonObject = new JSONObject(uuid);
                if (jsonObject.has("uuid")) {
                    sUuid = jsonObject.getString("uuid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取UUID
     */
    public static String getUUID() {
        return sUuid;
    }

    /**
     * 保存编码对应状态
     */
    public static void saveEncodeType(String ip, int type) {
        // Null or empty IPs are dropped; saving the same IP again overwrites its earlier type.
        if (!TextUtils.isEmpty(ip)) {
            encodeMap.put(ip, type);
        }
    }

    /**
     * 获取编码对应状态
     */
    public static int getEncodeType(String ip) {
        // -1 means no type is known for this IP, and null or empty input also gives -1.
        if (!TextUtils.isEmpty(ip) && encodeMap.containsKey(ip)) {
            return encodeMap.get(ip);
        }
        return -1;
    }

    /**
     * 获取会话中的剪切板内容
     */
    public static String parseClipper(String opData) {
        // Returns the content field, e.g. {"content":"hi"} gives "hi"; empty input, a missing key
        // or malformed JSON give null.
        String clipper = null;
        if (!TextUtils.isEmpty(opData)) {
            try {
                JSONObject object = new JSONObject(opData);
                if (object.has("content")) {
                    clipper = object.getString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return clipper;
    }

    /**
     * 获取外接存储目录
     */
    public static String getExternalStorageFilePath() {
        String path = null;
        if (sApplication != null) {
            try {
                // getExternalFilesDir can return null when storage is unavailable; the exception
                // that follows is swallowed, path stays null, and the fixed path below is used
                // instead.
                path = sApplication.getExternalFilesDir(null).getPath();
            } catch (Exception e) {
                // ignor
            }
            if (path == null && sApplication != null) {
                path = "/sdcard/Android/data/" + sApplication.getPackageName() + "/files/";
            }
            // Ensures a trailing slash so callers can append a file name directly, e.g.
            // ".../files" becomes ".../files/".
            if (path != null && !path.endsWith("/")) {
                path += "/";
            }
        }
        return path;
    }

    /**
     * 清理老的log
     */
    public static void removeTimeoutFile(String logPath, long timeOutMs) {
        // An empty path or a non-positive timeout returns at once, so a zero timeout can never
        // delete every file.
        if (TextUtils.isEmpty(logPath) || timeOutMs <= 0) {
            return;
        }
        try {
            File parentFile = new File(logPath);
            // Only direct children are checked, and a subdirectory is not removed while it still
            // holds files.
            if (parentFile.isDirectory()) {
                File[] files = parentFile.listFiles();
                long currTime = System.currentTimeMillis();
                for (int i = 0; i < files.length; ++i) {
                    File file = files[i];
                    if (file.exists()) {
                        // Age is measured from last modification: with LOG_TIME_OUT, a file
                        // written 25 hours ago (90,000,000 ms) is deleted and one written 23 hours
                        // ago is kept.
                        if (currTime - file.lastModified() >= timeOutMs) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignor
        }
    }

    /**
     * remove 文件
     */
    public static void removeFile(String filePath) {
        // A best-effort delete: empty paths, missing files and failures are all ignored, and the
        // result of delete is not reported.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            // ignor
        }
    }

    /**
     * requestPermission 内部使用
     */
    public static void requestPermission(Activity activity, final int requestCode) {
        // Asks only while the camera permission is not granted; the user's answer arrives in the
        // activity's onRequestPermissionsResult with the same requestCode.
        if (activity != null && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "申请权限", Toast.LENGTH_SHORT).show();
            // 敏感权限的申请方式
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }

    /**
     * 随机生成指定长度的字符串
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // A new Random is made on each call; a length of zero or less gives an empty string.
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(61);  // 范围0-60
            char c = str.charAt(number);
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 获取屏幕当前亮度
     */
    public static float getScreenBrightness(Context context) {
        if (context != null) {
            // Reads the system-wide setting, which runs from 0 to 255 on stock Android, not a
            // per-window value set by setAppScreenBrightness; 125 is returned when the setting is
            // absent.
            return Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
        }
        return -1f;
    }

    /**
     * 解析云手机事件，来电时回调电话号码
     */
    public static void handleCloudPhoneEvent(final SWDataSourceListener mDataSourceListener, String userSession) {
        // Accepts the event either wrapped under opData or as the object itself, e.g.
        // {"opData":{"evType":"phoneCall","phoneNumber":"123"}} calls onTelphoneCall("123").
        if (mDataSourceListener != null && !TextUtils.isEmpty(userSession)) {
            try {
                JSONObject jsonObject = new JSONObject(userSession);
                if (jsonObject.has("opData")){
                    jsonObject = jsonObject.getJSONObject("opData");
                }
                if(jsonObject!=null) {
                    if (jsonObject.has("evType")) {
                        String evType = jsonObject.getString("evType");
                        // Only phoneCall with a non-empty number reaches the listener; other event
                        // types are ignored.
                        switch (evType) {
                            case "phoneCall":
                                if (jsonObject.has("phoneNumber")) {
                                    String phoneNumber = jsonObject.getString("phoneNumber");
                                    if (!TextUtils.isEmpty(phoneNumber)) {
                                        mDataSourceListener.onTelphoneCall(phoneNumber);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or an opData value that is not an object, ends handling here
                // with no callback.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置屏幕亮度，仅针对当前app生效
     * window 对象
     * brightness 亮度值
     */
    public static void setAppScreenBrightness(Window window, float brightness) {
        // Affects only this window: screenBrightness runs from 0 to 1, and a negative value makes
        // the window follow the system brightness.
        if (window != null) {
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = brightness;
                // The edited attributes have to be set back on the window before the change takes
                // effect.
                window.setAttributes(attributes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置屏幕亮度
     * context 对象 ;
     * brightness 亮度值
     */
    public static void setAppScreenBrightness(Context context, final float brightness) {
        // Contexts that are not an Activity are ignored, since only an Activity gives access to a
        // window here.
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Posted to the UI thread because window attributes may only be changed
                        // there, so this overload can be called from any thread.
                        setAppScreenBrightness(((Activity) context).getWindow(), brightness);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 设置锁定竖屏
     */
    public static void setForcePortrait(boolean forcePortrait) {
        sForcePortrait = forcePortrait;
    }


    /**
     * 获取锁定竖屏
     */
    public static boolean getForcePortrait() {
        return sForcePortrait;
    }

    /**
     * 获取videoLevels 是否允许 单独设置
     */
    public static boolean isAllowDefaultVideoLevels() {
        return sAllowDefaultVideoLevels;
    }

    /**
     * 设置videoLevels 是否允许 单独设置
     */
    public static void setAllowDefaultVideoLevels(boolean isAllow) {
        sAllowDefaultVideoLevels = isAllow;
    }

}
