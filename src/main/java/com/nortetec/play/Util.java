/*
 * Static helpers and process-wide settings for the playback code: H.264 start-code handling,
 * message encoding and decoding by scheme code, network error classification, log file pruning and
 * hardware decoder detection. Most of the class is mutable static state (mouse roller and cursor
 * timings, pause timings, video size and rotation) that other code reads through getters and
 * writes through setters, with no synchronization here. Setting a different video width or height
 * raises videoChanged, and it stays raised until a caller clears it with setVideoChanged(false).
 */
package com.nortetec.play;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public final class Util extends CommonUtils {
    private static final String TAG = Util.class.getSimpleName();
    public static final int MSG_ENCODE_NON = 0x0000;
    public static final int MSG_ENCODE_BASE64 = 0x0001;

    /**
     * Every scheme code that decodeMsg and encodeMsg handle; any other code makes both return
     * null.
     */
    public static final Integer[] MSG_ENCODE_ARRAY = new Integer[]{MSG_ENCODE_NON, MSG_ENCODE_BASE64};

    /**
     * The 4-byte Annex B start code that hasH264Heads checks for and addH264Heads prepends.
     */
    public static final byte[] H264_HEADS = new byte[]{0, 0, 0, 1};
    public static final int ADJUST_MOUSE_MIN = 3;
    public static final String REQUEST_H264 = "requestH264";

    private static int rollerStep = 50;
    private static int rollerNum = 3;
    private static int rollerSleepTime = 25;
    /**
     * Held in milliseconds; setAdjustMouseCursorTime takes seconds and converts.
     */
    private static int adjustMouseCursorTime = 15 * 1000;

    private static int videoWidth = 0;
    private static int videoHeight = 0;
    private static volatile boolean videoChanged = false;
    private static int videoScreenRotation = 0;
    private static int adjustMouseHover = 0;
    private static volatile boolean isFirstVideoReceive = false;
    /**
     * Milliseconds; setNoVideoDataTimeout takes seconds, but direct writes to this public field
     * skip that conversion.
     */
    public static long noVideoDataTimeout = 30 * 1000;
    public static boolean ignoreTouchResolution = false;
    public static volatile int sTestHard2Test = -1;

    private static long pauseTimeout = 50000;
    /**
     * Stays -1 until setPauseTime stores a value.
     */
    private static long pauseTime = -1;
    private static long pauseErrGap = 4000;
    private static boolean sSdkHandleNotSupportVideo = true;
    private static boolean useMouse = false;

    /**
     * A null or empty array, or one that already starts with the start code, is returned as the
     * same instance; otherwise a new array four bytes longer is built. For example, {0x67, 0x42}
     * becomes {0, 0, 0, 1, 0x67, 0x42}.
     */
    public static byte[] addH264Heads(byte[] heads) {
        if (heads != null && heads.length > 0) {
            if (!hasH264Heads(heads)) {
                SWLog.warn("mci", "h264 data has't heads!");
                byte[] newHeads = new byte[4 + heads.length];
                System.arraycopy(H264_HEADS, 0, newHeads, 0, H264_HEADS.length);
                System.arraycopy(heads, 0, newHeads, H264_HEADS.length, heads.length);
                return newHeads;
            }
        }
        return heads;
    }

    /**
     * Integer division rounded up for non-negative a and positive b: a=7, b=3 gives (7+3-1)/3 = 3.
     * A b of 0 throws ArithmeticException.
     */
    public static int ceilDivide(int a, int b) {
        return (a + b - 1) / b;
    }

    public static boolean checkIsNetworkError(int errCode) {
        return checkIsNetworkError(String.valueOf(errCode));
    }

    public static boolean checkIsNetworkError(String err) {
        // The match is on the decimal text: any code whose digits begin with "26" counts, plus
        // three exact codes.
        return err.startsWith("26") || err.equals("196628") || err.equals("65539") || err.equals("65522");
    }

    /**
     * Returns true only when info is non-null, has no androidRuleBean, the code is a network error
     * or 10014, and the first WebRTC remote entry has a non-empty TCP IP and a positive TCP port.
     * Every false result is logged together with info.
     */
    public static boolean checkSupportP2P2TcpP2P(int errCode, SWPlayInfo info) {
        String err = String.valueOf(errCode);
        boolean ret = false;
        if (info != null && info.androidRuleBean==null && !TextUtils.isEmpty(err)) {
            if (Util.checkIsNetworkError(errCode) || errCode == 10014) {
                try {
                    // Any exception while reading the remote list is logged and leaves the result
                    // false.
                    SWPlayInfo.WebrtcRemoteList[] webrtcRemoteLists = info.getWebrtcRemoteLists();
                    if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
                        if (webrtcRemoteLists[0] != null && !TextUtils.isEmpty(webrtcRemoteLists[0].remoteTcpIp) && webrtcRemoteLists[0].remoteTcpPort > 0) {
                            ret = true;
                        }
                    }
                } catch (Exception e) {
                    SWLog.logException("checkSupportP2P2TcpP2P", e);
                }
            }
        }
        if (!ret) {
            if (info != null) {
                SWLog.errorDefaultTag("checkSupportP2P2TcpP2P: err=" + err + "info=" + info.toString());
            } else {
                SWLog.errorDefaultTag("checkSupportP2P2TcpP2P: err=" + err + "info=" + "null");
            }
        }
        return ret;
    }

    /**
     * Returns null for a non-String or empty msg, for an unknown scheme (logged), and for input
     * that fails to decode, such as malformed Base64 (logged).
     */
    public static String decodeMsg(Object msg, int encodeScene) {
        if (msg != null && msg instanceof String) {
            String value = (String) msg;
            if (!TextUtils.isEmpty(value)) {
                if (encodeScene == MSG_ENCODE_NON) {
                    return value;
                } else {
                    try {
                        if (encodeScene == MSG_ENCODE_BASE64) {
                            // The decoded bytes become a String in the platform default charset,
                            // whereas encodeMsg encodes with UTF-8.
                            return new String(Base64.decode(value, Base64.DEFAULT));
                        } else {
                            SWLog.errorDefaultTag("decodeMsg encryptType: " + encodeScene + " is not support");
                        }
                    } catch (Exception e) {
                        SWLog.logException("decodeMsg", e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null for empty input and, without logging, for an unknown scheme.
     */
    public static String encodeMsg(String msg, int encodeScene) {
        if (!TextUtils.isEmpty(msg)) {
            if (encodeScene == MSG_ENCODE_NON) {
                return msg;
            } else if (encodeScene == MSG_ENCODE_BASE64) {
                try {
                    // Base64.DEFAULT wraps output lines and ends with a newline, so the result can
                    // contain line breaks.
                    return Base64.encodeToString(msg.getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    SWLog.logException("encodeMsg", e);
                }
            }
        }
        return null;
    }

    public static int getAdjustMouseCursorTime() {
        return adjustMouseCursorTime;
    }

    public static int getAdjustMouseHover() {
        return adjustMouseHover;
    }

    public static long getNoVideoDataTimeout() {
        return noVideoDataTimeout;
    }

    public static long getPauseErrGap() {
        return pauseErrGap;
    }

    public static long getPauseTime() {
        return pauseTime;
    }

    public static long getPauseTimeout() {
        return pauseTimeout;
    }

    public static int getRollerNum() {
        return rollerNum;
    }

    public static int getRollerSleepTime() {
        return rollerSleepTime;
    }

    public static int getRollerStep() {
        return rollerStep;
    }

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static int getVideoScreenRotation() {
        return videoScreenRotation;
    }

    public static int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Deletes .log files in dir whose name date is more than outDateDays days old; subfolders and
     * other files are left alone. A null dir, a non-directory or a days value of zero or less does
     * nothing.
     */
    public static void handlerFileOutOfDate(File dir, int outDateDays) throws Exception {
        if (dir != null && dir.isDirectory() && outDateDays > 0) {

            File[] files = dir.listFiles();

            if (files != null && files.length > 0) {
                long currentTime = System.currentTimeMillis();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        String fileName = files[i].getName();
                        if (fileName != null && fileName.endsWith(".log")) {
                            // file names carry the date as "yyyy-M-d" after a three-character prefix
                            String[] arr = fileName.substring(3).split("-");

                            if (arr != null && arr.length == 3) {
                                // A non-numeric year, month or day throws NumberFormatException
                                // out of the method and stops the scan at that file.
                                int fileYear = Integer.valueOf(arr[0]);
                                // Calendar months start at 0, so the month from the name is
                                // shifted down by one.
                                int fileMonth = Integer.valueOf(arr[1]) - 1;
                                String fileDateStr = arr[2];
                                // Dropping the last four characters strips ".log" from the day
                                // part.
                                int fileDate = Integer.valueOf(fileDateStr.substring(0, fileDateStr.length() - 4));
                                Calendar endDate = Calendar.getInstance();
                                endDate.set(fileYear, fileMonth, fileDate, 0, 0, 0);
                                long fileTimestamp = endDate.getTimeInMillis();
                                // With outDateDays=7 the limit is 604,800,000 ms after midnight of
                                // the file's date. The result of delete is not checked.
                                if (currentTime - fileTimestamp > 24L * 60 * 60 * 1000 * outDateDays) {
                                    files[i].delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static boolean hasH264Heads(byte[] heads) {
        // Only the 4-byte start code 00 00 00 01 is recognized; data starting with the 3-byte code
        // 00 00 01 reports false.
        return heads != null && heads.length > 3 && heads[0] == 0 && heads[1] == 0 && heads[2] == 0 && heads[3] == 1;
    }

    /**
     * Joins values with commas and no spaces: [1, 2, 3] gives "1,2,3", and an empty list gives "".
     * A null element is written as "null".
     */
    public static String intList2String(List<Integer> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(list.get(i));
        }
        return stringBuilder.toString();
    }

    public static boolean isDoubleOrFloat(String str) {
        // The pattern allows an optional sign followed by any mix of digits and dots, so it also
        // matches an empty string or a lone "+".
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    public static boolean isFirstVideoReceive() {
        return isFirstVideoReceive;
    }

    public static boolean isIgnoreTouchResolution() {
        return ignoreTouchResolution;
    }

    /**
     * Checks whether a non-Google (hardware) decoder supports the given MIME type.
     */
    private static boolean isSupportMediaCodecHardDecoder(String codecName) {
        try {
            int mediaCodecCount = MediaCodecList.getCodecCount();
            // Encoders are skipped, as are decoders whose name contains "google" (case-sensitive);
            // a remaining decoder matches only when one of its MIME types equals codecName
            // exactly.
            for (int i = 0; i < mediaCodecCount; i++) {
                MediaCodecInfo mediaCodeCinfo = MediaCodecList.getCodecInfoAt(i);
                if (mediaCodeCinfo.isEncoder()) {
                    continue;
                }
                if (!mediaCodeCinfo.getName().contains("google")) {
                    String types[] = mediaCodeCinfo.getSupportedTypes();
                    for (String type : types) {
                        if (type.equals(codecName)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            Log.d("checkomx", "isSupportMediaCodecHardDecoder error");
            return false;
        }
    }

    public static boolean isSdkHandleNotSupportVideo() {
        return sSdkHandleNotSupportVideo;
    }

    public static boolean isUseHard() {
        // "video/avc" is the H.264 MIME type, so this is true only when a non-"google" H.264
        // decoder exists.
        if (!isSupportMediaCodecHardDecoder("video/avc")) {
            return false;
        }
        return true;
    }

    public static boolean isUseMouse() {
        return useMouse;
    }

    public static boolean isVideoChanged() {
        return videoChanged;
    }

    public static void setAdjustMouseCursorTime(int adjustMouseAppearTime) {
        // Takes seconds: passing 15 stores 15000.
        Util.adjustMouseCursorTime = adjustMouseAppearTime * 1000;
    }

    public static void setAdjustMouseHover(int adjustMouseHover) {
        Util.adjustMouseHover = adjustMouseHover;
    }

    public static void setIgnoreTouchResolution(boolean ignoreTouchResolution) {
        Util.ignoreTouchResolution = ignoreTouchResolution;
    }

    public static void setIsFirstVideoReceive(boolean isFirstVideoReceive) {
        Util.isFirstVideoReceive = isFirstVideoReceive;
    }

    public static void setNoVideoDataTimeout(long noVideoDataTimeout) {
        // Takes seconds: passing 30 stores 30000.
        Util.noVideoDataTimeout = noVideoDataTimeout * 1000;
    }

    public static void setPauseErrGap(long pauseErrGap) {
        Util.pauseErrGap = pauseErrGap;
    }

    public static void setPauseTime(long pauseTime) {
        Util.pauseTime = pauseTime;
    }

    public static void setPauseTimeout(long pauseTimeout) {
        Util.pauseTimeout = pauseTimeout;
    }

    public static void setRollerNum(int rollerNum) {
        Util.rollerNum = rollerNum;
    }

    public static void setRollerSleepTime(int rollerSleepTime) {
        Util.rollerSleepTime = rollerSleepTime;
    }

    public static void setRollerStep(int rollerStep) {
        Util.rollerStep = rollerStep;
    }

    public static void setSdkHandleNotSupportVideo(boolean sdkHandleNotSupportVideo) {
        sSdkHandleNotSupportVideo = sdkHandleNotSupportVideo;
    }

    public static void setUseMouse(boolean useMouse) {
        Util.useMouse = useMouse;
        Log.d(TAG, "setUseMouse useMouse = " + useMouse);
    }

    public static void setVideoChanged(boolean videoChanged) {
        Util.videoChanged = videoChanged;
    }

    public static void setVideoHeight(int videoHeight) {
        // Raises videoChanged only when the height actually differs; setting the same value leaves
        // the flag as it was.
        if (Util.videoHeight != videoHeight) {
            setVideoChanged(true);
        }
        Util.videoHeight = videoHeight;
    }

    public static void setVideoScreenRotation(int videoScreenRotation) {
        Util.videoScreenRotation = videoScreenRotation;
    }

    public static void setVideoWidth(int videoWidth) {
        // Raises videoChanged only when the width actually differs; setting the same value leaves
        // the flag as it was.
        if (Util.videoWidth != videoWidth) {
            setVideoChanged(true);
        }
        Util.videoWidth = videoWidth;
    }

    /**
     * An interrupt ends the sleep early and is only printed; the thread's interrupt flag stays
     * cleared, so callers cannot see it.
     */
    public static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
