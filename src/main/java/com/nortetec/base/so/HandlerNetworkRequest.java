/*
 * Fetches, checks and loads one or two native libraries before playback can start, and reports the
 * outcome to a PlayInitListener. The public checkLib works out which library (type 1 or type 2)
 * still needs loading, builds a signed query with an encrypted body, and posts it to a background
 * HandlerThread. On that thread the server's reply gives an MD5 to compare with the one saved in
 * SharedPreferences; on a match the existing .so is loaded, otherwise the zip is downloaded, its
 * MD5 verified, the .so extracted and then loaded. Static load flags are shared by all instances,
 * so a library loaded once is never fetched again. For the combined protocol type, loading the
 * first library chains into a second check for the other one. Success is reported as code 0, every
 * failure as 10005 with an "errCode" text.
 */
package com.nortetec.base.so;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.HandlerUtils;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.http.SSRFCheckUtil;
import com.nortetec.base.util.EncryDES;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields carry the state of one load request from step to step, and they stay in use
 * across the retry and chained checks that startInit starts.
 */
public class HandlerNetworkRequest {
    /**
     * These are the only protocolType values the public checkLib accepts; any other value makes it
     * return without calling the listener.
     */
    public static final int PROTOCOL_TYPE_ONLY_TCP = 1;
    public static final int PROTOCOL_TYPE_ONLY_WEBRTC = 2;
    public static final int PROTOCOL_TYPE_TCP_WEBRTC = 3;
    private static final String TAG = "HandlerNetworkRequest";

    /**
     * Holds, per library, the MD5 of the zip last installed; startInit overwrites it with "error
     * md5" after a failed load so the next server MD5 cannot match and a fresh download is forced.
     */
    private static final String RED_FINGER_SP_NAME = "com.nortetec.base.so.HandlerNetworkRequest.params";
    private static final String RED_FINGER_SP_LIB_MCI_MD5 = "libMD5";
    private static final String RED_FINGER_SP_LIB_WEBRTC_MD5 = "libWebrtcMD5";
    private static final String RED_FINGER_LIB_PATH = "mciSdk";

    private static final String MCI_LIB_ZIP = "libmci.zip";
    private static final String MCI_LIB_SO = "libmci.so";

    /**
     * The originType codes are chosen in checkLib(boolean, boolean) from the library type, the HD
     * flag and the bitness, and sent inside the encrypted body.
     */
    private static final String ORIGIN_TYPE64 = "164";
    private static final String ORIGIN_TYPE32 = "132";

    public static final String ORIGIN_WEBRTC_TYPE32 = "332";
    public static final String ORIGIN_WEBRTC_TYPE64 = "364";
    private static final String ORIGIN_HD_TYPE64 = "264";
    private static final String ORIGIN_HD_TYPE32 = "232";

    /**
     * Put into the sorted parameter map that becomes the POST form body of the check request.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String NONCE = "123";
    private static final String AUTH_VER = "2";
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    private static final String CHECK_LIB_URL_PATH = "/command/control/checkControlSo.html";

    private static final int HANDLER_CHECK_LIB = 1;
    private static final int HANDLER_DOWNLOAD_LIB = 2;

    /**
     * Applies only to the check request; a download is attempted once.
     */
    private static final int RETRY_COUNT = 3;
    private static final int BUFFER_SIZE = 1024 * 20;
    private static final int TIME_OUT = 20000;
    /**
     * Pause in milliseconds before startInit retries with the 32-bit library after a 64-bit load
     * fails.
     */
    private static final long LOAD_SO_SLEEP_TIME = 200;

    private static final int CODE_DOWNLOAD_ERROR = 0;
    /**
     * Set only by startInit after System.load succeeds and never cleared here; being static, they
     * let any later checkLib call on any instance skip work that is already done.
     */
    private static boolean isMciLoadSoSuccesses = false;
    private static boolean isWebrtcLoadSoSuccesses = false;
    private Context mContext;
    /**
     * Starts as the caller's choice and is switched to false at most once, by startInit, when a
     * 64-bit load fails.
     */
    private Boolean mUsing64BitLib;
    private PlayInitListener mListener;
    private File mLibMciSoFile;
    private File mLibMCIZipFile;

    private String mHostUrl;
    private HandlerThread mHanlerThrad;
    private Handler mHandlerDownload;
    /**
     * mArgs, mDlUrl and mExpectedMd5 pass data between handler steps: mArgs is set before
     * HANDLER_CHECK_LIB is posted, the other two by handlerCheckLibResult before
     * HANDLER_DOWNLOAD_LIB.
     */
    private String mArgs;
    private String mDlUrl;
    private String mExpectedMd5;
    private boolean mOnlySupportHD;
    private int mProtocolType;

    // 1 mci sdk  2 webrtc sdk
    private int mCurrentType;

    private static final String WEBRTC_LIB_ZIP = "libwebrtc.zip";
    private static final String WEBRTC_LIB_SO = "libjingle_peerconnection_mci_so.so";
    private File mLibWebrtcZipFile;
    private File mLibWebrtcSoFile;

    /**
     * Runs on the handler thread and POSTs the prepared args to the check URL up to RETRY_COUNT
     * times. A 200 reply goes to handlerCheckLibResult and ends the method. Any other result
     * overwrites errMsg, so after the last attempt only the final failure is reported, once. A URL
     * rejected by SSRFCheckUtil is never requested.
     */
    private void checkLib(String hostUrl, String args) {
        String errMsg = null;
        if (SSRFCheckUtil.checkValidUrl(hostUrl)) {
            int retryCount = RETRY_COUNT;
            while (retryCount > 0) {
                retryCount--;
                SWLog.debugType(15, "httpRequest hostUrl: " + hostUrl);
                try {
                    URL url = new URL(hostUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Redirects are not followed, so a 3xx reply counts as a failed attempt
                    // instead of reaching a host the SSRF check never saw.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIME_OUT);
                    connection.setReadTimeout(TIME_OUT);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    OutputStream outputStream = connection.getOutputStream();
                    outputStream.write(args.getBytes("UTF-8"));
                    outputStream.flush();
                    outputStream.close();

                    int responseCode = connection.getResponseCode();
                    InputStream inputStream = connection.getInputStream();
                    String contents = stream2String(inputStream);
                    if (responseCode == 200) {
                        handlerCheckLibResult(contents);
                        return;
                    } else {
                        errMsg = "errCode：" + responseCode + ", info: "
                                + contents;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = "errCode：-4, type: " + mCurrentType + ", info: " + e.getMessage();
                }
            }
        } else {
            errMsg = "check so lib hostUrl：" + hostUrl + " is not allowed by SSRF.";
        }

        // Reached only after every attempt failed or the URL was rejected.
        if (mListener != null) {
            mListener.initCallBack(10005, errMsg);
        }
    }

    /**
     * Returns null when "zipAddress" is missing or cannot be read as a string; the download step
     * then reports errCode -10.
     */
    private String getZipUrl(JSONObject obj) {
        String url = null;
        if (obj.has("zipAddress")) {
            try {
                url = obj.getString("zipAddress");
            } catch (JSONException e) {
                e.printStackTrace();
                SWLog.debugType(15, "getZipUrl parse url failed!");
            }
        }
        return url;
    }

    /**
     * Expects JSON with resultCode 0 and the current zip's MD5 in resultInfo. If that MD5 equals
     * the one saved for the current type and the .so file is present, the library is loaded at
     * once. Otherwise the zip URL and expected MD5 are stored and a download message is posted. A
     * missing resultCode, a non-zero code or unparsable JSON is reported as 10005.
     */
    private void handlerCheckLibResult(String contents) {
        String errMsg;
        SWLog.debugType(15, "handercheckLibResult contents: " + contents);
        try {
            JSONObject obj = new JSONObject(contents);
            if (obj.has("resultCode") && obj.getInt("resultCode") == 0) {
                // get parmas from response
                String md5 = obj.getString("resultInfo");
                SharedPreferences sharedPreferences = mContext.getSharedPreferences(RED_FINGER_SP_NAME,
                        Context.MODE_PRIVATE);
                String libMd5 = "";
                boolean isMCILibExist = false;
                // For a type other than 1 or 2 the existence flag stays false, so the download
                // path is always taken.
                if (mCurrentType == 1) {
                    libMd5 = sharedPreferences.getString(RED_FINGER_SP_LIB_MCI_MD5, "");
                    isMCILibExist = mLibMciSoFile.exists() && mLibMciSoFile.isFile();
                } else if (mCurrentType == 2) {
                    libMd5 = sharedPreferences.getString(RED_FINGER_SP_LIB_WEBRTC_MD5, "");
                    isMCILibExist = mLibWebrtcSoFile.exists() && mLibWebrtcSoFile.isFile();
                }
                SWLog.debugType(15,
                        "handlerCheckLibResult md5:" + md5 + ", libMd5: " + libMd5);
                if (libMd5.equals(md5) && isMCILibExist) {
                    startInit();
                } else {
                    mDlUrl = getZipUrl(obj);
                    mExpectedMd5 = md5;
                    // The download runs as a separate message on the same thread, so it starts
                    // only after this method returns.
                    HandlerUtils.sendEmptyMessage(mHandlerDownload, HANDLER_DOWNLOAD_LIB);
                }
            } else {
                errMsg = "errCode：-12, type: " + mCurrentType + ", info: " + contents;
                if (mListener != null) {
                    mListener.initCallBack(10005, errMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = "errCode：" + "-5" + ", type: " + mCurrentType + ", info: " + e.getMessage();
            if (mListener != null) {
                mListener.initCallBack(10005, errMsg);
            }
        }

    }

    /**
     * Called after startDownLoad has written the zip. The file's MD5 is compared with the server's
     * value ignoring case, and a mismatch deletes the zip and reports -9. On a match the MD5 is
     * saved, then the .so is extracted into the directory that holds the .so file, and the library
     * is loaded.
     */
    private void handlerDownload() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(RED_FINGER_SP_NAME,
                Context.MODE_PRIVATE);
        File downloadedZip = mCurrentType == 1 ? mLibMCIZipFile : mLibWebrtcZipFile;
        String zipMd5 = EncryDES.getMd5(downloadedZip, "MD5");
        if (zipMd5 == null || !zipMd5.equalsIgnoreCase(mExpectedMd5)) {
            // Deleting the bad zip means a corrupt download is never extracted or reused.
            downloadedZip.delete();
            if (mListener != null) {
                mListener.initCallBack(10005, "errCode：-9" + ", type: " + mCurrentType + ", info: zip md5 mismatch");
            }
            return;
        }
        if (mCurrentType == 1) {
            // The MD5 is saved before extraction, but handlerCheckLibResult also requires the .so
            // to exist, so a failed extraction that leaves no .so still forces a new download next
            // time.
            sharedPreferences.edit().putString(RED_FINGER_SP_LIB_MCI_MD5, EncryDES.getMd5(mLibMCIZipFile, "MD5"))
                    .apply();
            if (upZipFile(mLibMCIZipFile, mLibMciSoFile.getParent())) {
                startInit();
                return;
            }
        } else {
            sharedPreferences.edit()
                    .putString(RED_FINGER_SP_LIB_WEBRTC_MD5, EncryDES.getMd5(mLibWebrtcZipFile, "MD5")).apply();
            if (upZipFile(mLibWebrtcZipFile, mLibWebrtcSoFile.getParent())) {
                startInit();
                return;
            }
        }
        // Reached only when upZipFile returns false.
        String errMsg = "errCode：-9" + ", type: " + mCurrentType + ", info: 解压更新包失败!";
        if (mListener != null) {
            mListener.initCallBack(10005, errMsg);
        }
    }

    /**
     * 将map中的参数转换成字符串
     */
    private String map2String(TreeMap<String, String> treeMap) {
        if (treeMap == null) {
            return null;
        }
        // A TreeMap iterates keys in sorted order, so the output is deterministic: {nonce=123,
        // appkey=k} becomes "appkey=k&nonce=123", with no trailing "&".
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = treeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();
            sb.append(item.getKey()).append("=").append(item.getValue());
            if (iterator.hasNext()) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * A positive value replaces the computed originType in every later request from any instance,
     * for both library types; it is put into the body as a number, not a string.
     */
    private static int sOriginType = -1;

    public static void setOriginType(int originType) {
        sOriginType = originType;
    }

    /**
     * Builds the check request for mCurrentType. For example type 1 with HD and 64-bit sends
     * ORIGIN_HD_TYPE64, type 1 without HD on 32-bit sends ORIGIN_TYPE32, and type 2 ignores the HD
     * flag. The JSON is encrypted with EncryDES into bodyParams, the map is turned into mArgs, and
     * the check message is posted. It is called on the caller's thread at entry and on the handler
     * thread by startInit for retries and chaining.
     */
    private void checkLib(boolean using64BitLib, boolean onlySupportHD) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("appkey", APP_KEY);
        treeMap.put("nonce", NONCE);
        treeMap.put("auth_ver", AUTH_VER);
        treeMap.put("s", SIGN_SECRET);

        JSONObject object = new JSONObject();
        try {
            if (mCurrentType == 1) {
                if (onlySupportHD) {
                    if (using64BitLib) {
                        object.put("originType", ORIGIN_HD_TYPE64);
                    } else {
                        object.put("originType", ORIGIN_HD_TYPE32);
                    }
                } else {
                    if (using64BitLib) {
                        object.put("originType", ORIGIN_TYPE64);
                    } else {
                        object.put("originType", ORIGIN_TYPE32);
                    }
                }
                object.put("sdkVersion", "3.0.19");
            } else if (mCurrentType == 2) {
                if (using64BitLib) {
                    object.put("originType", ORIGIN_WEBRTC_TYPE64);
                } else {
                    object.put("originType", ORIGIN_WEBRTC_TYPE32);
                }
                object.put("sdkVersion", "3.0.12");
            } else {
                // An unknown type returns here without telling the listener.
                return;
            }
            // an explicitly set origin type overrides the computed one
            if (sOriginType > 0) {
                object.put("originType", sOriginType);
                SWLog.info(TAG, "checkLib sOriginType: " + sOriginType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String errMsg = "errCode：" + "-1" + ", type: " + mCurrentType + ", info: " + e.getMessage();
            if (mListener != null) {
                mListener.initCallBack(10005, errMsg);
            }
            return;
        }

        try {
            EncryDES encryDES = new EncryDES();
            String contents = encryDES.encrypt(object.toString());
            treeMap.put("bodyParams", contents);
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = "errCode：" + "-2" + ", type: " + mCurrentType + ", info: " + e.getMessage();
            if (mListener != null) {
                mListener.initCallBack(10005, errMsg);
            }
            return;
        }
        mArgs = map2String(treeMap);
        // mArgs is fully set before the post, and the message queue hands it to the handler
        // thread.
        HandlerUtils.sendEmptyMessage(mHandlerDownload, HANDLER_CHECK_LIB);
    }

    /**
     * Runs on the handler thread and issues a plain GET for the zip. On 200 it replaces any old
     * zip of the current type, creates its directory if needed, streams the body in BUFFER_SIZE
     * chunks and calls handlerDownload. A non-200 code gives -6, a bad URL -7, and an I/O error
     * -8, each reported once at the end.
     */
    private void startDownLoad(String dlUrl) {
        String errMsg = null;
        if (SSRFCheckUtil.checkValidUrl(dlUrl)) {
            URL url;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            try {
                url = new URL(dlUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(TIME_OUT);
                connection.setReadTimeout(TIME_OUT);
                int responseCode = connection.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    if (mCurrentType == 1) {
                        if (mLibMCIZipFile.exists()) {
                            mLibMCIZipFile.delete();
                        }
                        File parentFile = mLibMCIZipFile.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        fileOutputStream = new FileOutputStream(mLibMCIZipFile);
                    } else {
                        if (mLibWebrtcZipFile.exists()) {
                            mLibWebrtcZipFile.delete();
                        }
                        File parentFile = mLibWebrtcZipFile.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        fileOutputStream = new FileOutputStream(mLibWebrtcZipFile);
                    }
                    inputStream = connection.getInputStream();
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int readCount = 0;
                    while ((readCount = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        fileOutputStream.write(buffer, 0, readCount);
                    }

                    // The return skips the failure callback below. The finally block still closes
                    // both streams, after handlerDownload and any loading it started have
                    // finished.
                    handlerDownload();
                    return;
                } else {
                    errMsg = "errCode：" + "-6" + ", type: " + mCurrentType + ", info: " + "download error, responseCode: "
                            + responseCode;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                errMsg = "errCode：" + "-7" + ", type: " + mCurrentType + ", info: " + e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                errMsg = "errCode：" + "-8" + ", type: " + mCurrentType + ", info: " + e.getMessage();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            errMsg = "Download so hostUrl：" + dlUrl + " is not allowed by SSRF.";
        }

        if (mListener != null) {
            mListener.initCallBack(10005, errMsg);
        }
    }

    /**
     * Joins the lines without line breaks, which leaves JSON content intact. The platform default
     * charset is used. After an IOException it returns whatever was read so far, and a null stream
     * gives null.
     */
    private static String stream2String(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String temp;
        try {
            while ((temp = bufferedReader.readLine()) != null) {
                sb.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Extracts the first entry whose name contains the current library's base name and ends in
     * ".so". It is written as folderPath/<base>.so whatever its path inside the zip, so
     * "arm64/libmci.so" becomes folderPath/libmci.so. It returns true right after that one entry,
     * and false if nothing matched or any step failed.
     */
    private Boolean upZipFile(File zipFile, String folderPath) {
        SWLog.debugType(15, "zip文件目录:" + zipFile.getAbsolutePath());
        SWLog.debugType(15, "解压目录:" + folderPath);

        ZipFile zf;
        try {
            zf = new ZipFile(zipFile);
        } catch (IOException e1) {
            e1.printStackTrace();
            SWLog.debugType(15, "upZipFile.ZipFile:" + e1.getMessage());
            return false;
        }
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                continue;
            }
            InputStream in;
            OutputStream out;
            byte buffer[] = new byte[1024];
            int count;
            // Any type other than 2 is treated as the mci library. Both names match MCI_LIB_SO and
            // WEBRTC_LIB_SO, so the extracted file is the one startInit loads.
            String libName = mCurrentType == 2 ? "libjingle_peerconnection_mci_so" : "libmci";
            if (entry.getName().contains(libName)) {
                File file = new File(folderPath, libName + ".so");
                if (file.exists() && !file.delete()) {
                    SWLog.debugType(15, "delete file fail:" + file.getAbsolutePath());
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    String entryName = entry.getName();
                    if (entryName == null || !entryName.endsWith(".so")) {
                        continue;
                    }
                    in = new BufferedInputStream(zf.getInputStream(entry));
                } catch (IOException e) {
                    SWLog.debugType(15, "upZipFile.BufferedInputStream:" + e.getMessage());
                    return false;
                }
                try {
                    out = new BufferedOutputStream(new FileOutputStream(file));
                } catch (FileNotFoundException e) {
                    SWLog.debugType(15, "upZipFile.BufferedOutputStream:" + e.getMessage());
                    return false;
                }
                try {
                    while ((count = in.read(buffer, 0, 1024)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    SWLog.debugType(15, "upZipFile.write:" + e.getMessage());
                    return false;
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                SWLog.debugType(15, "zip2:" + file.exists() + "   fff:" + file.isFile() + "~~~" + file.getAbsolutePath());
                try {
                    // The zip is closed here because this early return skips the close at the end.
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        // Reached only when no entry matched.
        try {
            zf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Drops queued messages, stops the looper and clears the listener, so callbacks from any step
     * still running are skipped by their null checks. The static load flags are kept, so later
     * calls still skip loaded libraries.
     */
    public void release() {
        if (mHandlerDownload != null) {
            mHandlerDownload.removeCallbacksAndMessages(null);
            mHandlerDownload = null;
        }
        if (mHanlerThrad != null) {
            mHanlerThrad.quit();
            mHanlerThrad = null;
        }
        mListener = null;
    }

    public void checkLib(String appServer, String deviceCode, String serverCode, boolean using64BitLib,
            boolean onlySupportHD, int protocolType,
            Context context, PlayInitListener listener) {
        boolean isAlreadyLoaded;
        switch (protocolType) {
            case PROTOCOL_TYPE_ONLY_TCP:
                isAlreadyLoaded = isMciLoadSoSuccesses;
                if (!isAlreadyLoaded) {
                    mCurrentType = 1;
                }
                break;
            case PROTOCOL_TYPE_ONLY_WEBRTC:
                isAlreadyLoaded = isWebrtcLoadSoSuccesses;
                if (!isAlreadyLoaded) {
                    mCurrentType = 2;
                }
                break;
            case PROTOCOL_TYPE_TCP_WEBRTC:
                boolean isMciAlreadyLoaded = isMciLoadSoSuccesses;
                if (!isMciAlreadyLoaded) {
                    mCurrentType = 1;
                } else if (!isWebrtcLoadSoSuccesses) {
                    mCurrentType = 2;
                }
                isAlreadyLoaded = isMciLoadSoSuccesses && isWebrtcLoadSoSuccesses;
                break;
            default:
                return;
        }

        if (isAlreadyLoaded) {
            SWLog.debugType(15, "checkLib so is loaded");
            if (listener != null) {
                listener.initCallBack(0,
                        "Already initialized!");
            }
            return;
        }

        if (TextUtils.isEmpty(appServer)) {
            String errMsg = "errCode：-3" + ", info: hostUrl is null";
            if (listener != null) {
                listener.initCallBack(10005, errMsg);
            }
            return;
        }

        this.mContext = context;
        this.mUsing64BitLib = using64BitLib;
        this.mOnlySupportHD = onlySupportHD;
        this.mProtocolType = protocolType;
        this.mHostUrl = appServer + CHECK_LIB_URL_PATH + "?dc=" + deviceCode + "&sc=" + serverCode;
        this.mListener = listener;

        // File fields are set only for libraries still needed; later steps read the pair that
        // matches mCurrentType.
        if ((mProtocolType == PROTOCOL_TYPE_ONLY_TCP || mProtocolType == PROTOCOL_TYPE_TCP_WEBRTC)
                && !isMciLoadSoSuccesses) {
            // Context.getDir returns the app-private directory, creating it if needed. Zip and .so
            // share it, so extraction into the .so file's parent lands here.
            mLibMCIZipFile = new File(this.mContext.getDir(RED_FINGER_LIB_PATH, Context.MODE_PRIVATE)
                    .getAbsoluteFile(), MCI_LIB_ZIP);
            mLibMciSoFile = new File(this.mContext.getDir(RED_FINGER_LIB_PATH, Context.MODE_PRIVATE)
                    .getAbsoluteFile(), MCI_LIB_SO);
        }
        if ((mProtocolType == PROTOCOL_TYPE_ONLY_WEBRTC || mProtocolType == PROTOCOL_TYPE_TCP_WEBRTC)
                && !isWebrtcLoadSoSuccesses) {
            mLibWebrtcZipFile = new File(this.mContext.getDir(RED_FINGER_LIB_PATH, Context.MODE_PRIVATE)
                    .getAbsoluteFile(), WEBRTC_LIB_ZIP);
            mLibWebrtcSoFile = new File(this.mContext.getDir(RED_FINGER_LIB_PATH, Context.MODE_PRIVATE)
                    .getAbsoluteFile(), WEBRTC_LIB_SO);
        }

        // All network, file and load steps run on this one thread, one message at a time, so they
        // never overlap.
        mHanlerThrad = new HandlerThread("load so thread");
        mHanlerThrad.start();
        mHandlerDownload = new Handler(mHanlerThrad.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_CHECK_LIB:
                        checkLib(mHostUrl, mArgs);
                        break;
                    case HANDLER_DOWNLOAD_LIB:
                        // A null or empty URL from getZipUrl ends the request with -10.
                        if (!TextUtils.isEmpty(mDlUrl)) {
                            startDownLoad(mDlUrl);
                        } else {
                            String errMsg = "errCode：-10" + ", type: " + mCurrentType + ", info: mDlUrl is null";
                            if (mListener != null) {
                                mListener.initCallBack(10005, errMsg);
                            }
                        }
                        break;
                }
            }

        };
        // Only the request building runs on the caller's thread; everything after it runs on the
        // handler thread.
        checkLib(mUsing64BitLib, mOnlySupportHD);
    }

    /**
     * Loads the .so for mCurrentType, defaulting to the type-2 pair and switching for type 1. On
     * failure both files are deleted. If the library was still 64-bit, the method waits
     * LOAD_SO_SLEEP_TIME, switches to 32-bit and reruns the check for the same type, which can
     * happen only once. Otherwise it saves "error md5" and reports -11. On success it sets the
     * static flag; for the combined type, type 1 chains into a type-2 check, and the listener
     * hears success only after that second load.
     */
    private void startInit() {
        SWLog.debugType(15, "加载so");
        File soFile = mLibWebrtcSoFile;
        File zipFile = mLibWebrtcZipFile;
        if (mCurrentType == 1) {
            soFile = mLibMciSoFile;
            zipFile = mLibMCIZipFile;
        }
        try {
            // Throwable is caught because a load failure such as UnsatisfiedLinkError is an Error,
            // not an Exception.
            System.load(soFile.getAbsolutePath());
        }catch (Throwable throwable){
            throwable.printStackTrace();
            // With the .so gone, the next check's existence test fails and forces a new download.
            soFile.delete();
            zipFile.delete();
            SWLog.debugType(15, "mUsing64BitLib :" + mUsing64BitLib);
            if (mUsing64BitLib) {
                try {
                    Thread.sleep(LOAD_SO_SLEEP_TIME);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                mUsing64BitLib = false;
                SWLog.debugType(15, "reload 32bit so");
                checkLib(mUsing64BitLib, mOnlySupportHD);
            } else {
                String errMsg = "errCode：-11" + ", type: " + mCurrentType + ", info: " + throwable.getMessage();
                SharedPreferences sharedPreferences = mContext.getSharedPreferences(RED_FINGER_SP_NAME,
                        Context.MODE_PRIVATE);
                if (mCurrentType == 1) {
                    sharedPreferences.edit().putString(RED_FINGER_SP_LIB_MCI_MD5, "error md5").apply();
                } else {
                    sharedPreferences.edit().putString(RED_FINGER_SP_LIB_WEBRTC_MD5, "error md5").apply();
                }
                if (mListener != null) {
                    mListener.initCallBack(10005, errMsg);
                }
            }
            return;
        }

        SWLog.debugType(15, "init play start");

        if (mCurrentType == 1) {
            isMciLoadSoSuccesses = true;
            // The chained type-2 check keeps the current bitness, so a 32-bit fallback made for
            // type 1 also applies to type 2.
            if (mProtocolType == PROTOCOL_TYPE_TCP_WEBRTC) {
                mCurrentType = 2;
                checkLib(mUsing64BitLib, mOnlySupportHD);
                return;
            }
        } else {
            isWebrtcLoadSoSuccesses = true;
        }

        if (mListener != null) {
            mListener.initCallBack(0, "加载so动态库成功！");
        }
    }
}
