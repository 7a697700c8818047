/*
 * Reads operator rules from the play info's rule map to choose connection modes, encoder codecs,
 * version blocking and evaluation-data reporting. parseControlModeRule turns the
 * "android_connection_mode" list into numeric ids stored on the info, and getNextControlMode later
 * walks that stored list to find the mode after the current one. Every method catches exceptions,
 * logs them and falls back to a fixed default, so a malformed or missing rule never throws to the
 * caller.
 */
package com.nortetec.play;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;

import java.util.ArrayList;
import java.util.List;

public class ControlRuleUtil {

    private static final String TAG = "ControlRuleUtil";

    /**
     * Returns the control mode to fall back to after the current stream mode. It returns -1 when
     * the rule is absent, fewer than two modes are listed, the current mode is unknown or last, or
     * the next mode's control info is invalid. The numbering differs: list ids 1, 2, 4, 5 and 6
     * map to return values 3, 4, 1, 5 and 6. Example: list {"4","1"} with webrtcMode "tcp" gives
     * curMode "4" at index 0 and next id "1", and returns 3 if the "p2p" info is valid.
     */
    public static int getNextControlMode(SWPlayInfo info) {
        if (info != null) {
            int nextMode = -1;
            try {
                if (info.androidRuleBean != null
                        && info.androidRuleBean.getRuleMap().containsKey("android_connection_mode")
                        && info.getStreamModeList().length > 1) {
                    //如果没有设置流优先级或只有一个流的优先级，则不进行运营规则优先级解析
                    String curMode = "";
                    // Translates the current webrtc mode name into the id scheme of the stored
                    // list. An unlisted name leaves curMode empty, which matches no id that
                    // parseControlModeRule produces.
                    switch (info.getWebrtcMode()) {
                        case "p2p":
                            curMode = "1";
                            break;
                        case "tcpP2P":
                            curMode = "2";
                            break;
                        case "tcp":
                            curMode = "4";
                            break;
                        case "quic-p2p":
                            curMode = "5";
                            break;
                        case "webrtc-quic":
                            curMode = "6";
                            break;
                    }
                    // The loop does not stop at a match. If the current id appears twice, a later
                    // match may overwrite nextMode, or return it early on reaching the last index.
                    for (int i = 0; i < info.getStreamModeList().length; i++) {
                        if (TextUtils.equals(info.getStreamModeList()[i], curMode)) {
                            if (i == info.getStreamModeList().length - 1) {
                                return nextMode;
                            }
                            String nextId = info.getStreamModeList()[i + 1];
                            if (!TextUtils.isEmpty(nextId)) {
                                switch (nextId) {
                                    case "1":
                                        if (info.checkControlInfoIsValid("p2p")) {
                                            nextMode = 3;
                                        }
                                        break;
                                    case "2":
                                        if (info.checkControlInfoIsValid("tcpP2P")) {
                                            nextMode = 4;
                                        }
                                        break;
                                    case "4":
                                        if (info.checkControlInfoIsValid("tcp")) {
                                            nextMode = 1;
                                        }
                                        break;
                                    case "5":
                                        if (info.checkControlInfoIsValid("quic-p2p")) {
                                            nextMode = 5;
                                        }
                                        break;
                                    case "6":
                                        if (info.checkControlInfoIsValid("webrtc-quic")) {
                                            nextMode = 6;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    return nextMode;
                }
            } catch (Exception e) {
                SWLog.logException(TAG,e);
                return nextMode;
            }
        }
        return -1;
    }

    /**
     * Returns false only when the "android_encode_mode" rule is present and non-empty but does not
     * list "h265" together with "hw264" or "x264". A missing rule, an empty value or an exception
     * yields true. Matching is by substring. Example: "h265,x264" gives true, and "hw264,x264"
     * gives false.
     */
    public static boolean isSupportSwitchEncodeMode(SWPlayInfo info) {
        if (info != null) {
            try {
                if (info.androidRuleBean != null
                        && info.androidRuleBean.getRuleMap().containsKey("android_encode_mode")) {
                    String encodeModeList = info.androidRuleBean.getRuleMap().get("android_encode_mode");
                    if (encodeModeList != null && !TextUtils.isEmpty(encodeModeList)) {
                        if (encodeModeList.contains("h265")) {
                            if (encodeModeList.contains("hw264"))
                                return true;
                            if (encodeModeList.contains("x264"))
                                return true;
                        }

                        return false;
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG,e);
            }
        }
        return true;
    }

    /**
     * Splits the connection mode rule on commas and maps each known name to its id, keeping rule
     * order; unknown names are dropped silently. Matching is exact, so "control, tcp-p2p" keeps
     * only "4", because " tcp-p2p" has a leading space. Returns 1 after storing a non-empty list
     * on info; otherwise it returns -1 and leaves the stored list untouched.
     */
    public static int parseControlModeRule(SWPlayInfo info) {
        if (info != null) {
            try {
                if (info.androidRuleBean != null
                        && info.androidRuleBean.getRuleMap().containsKey("android_connection_mode")) {
                    String modeList = info.androidRuleBean.getRuleMap().get("android_connection_mode");
                    if (!TextUtils.isEmpty(modeList)) {
                        String[] modeArr = modeList.split(",");

                        List<String> modeResultList = new ArrayList<>();
                        //webrtc-p2p 1
                        //tcp-p2p 2
                        //control 4
                        //quic-p2p 5
                        //webrtc-quic 6
                        for (String userSettingMode : modeArr) {
                            if (TextUtils.equals(userSettingMode, "webrtc-p2p")) {
                                modeResultList.add("1");
                            } else if (TextUtils.equals(userSettingMode, "tcp-p2p")) {
                                modeResultList.add("2");
                            } else if (TextUtils.equals(userSettingMode, "control")) {
                                modeResultList.add("4");
                            } else if (TextUtils.equals(userSettingMode, "quic-p2p")) {
                                modeResultList.add("5");
                            } else if (TextUtils.equals(userSettingMode, "webrtc-quic")) {
                                modeResultList.add("6");
                            }
                        }
                        if (!modeResultList.isEmpty()) {
                            info.setStreamModeList(modeResultList.toArray(new String[0]));
                            return 1;
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG,e);
            }
        }
        return -1;
    }

    /**
     * Returns 20108 when this SDK's version name occurs anywhere in the "android_sdkversion_limit"
     * value, else 0. The test is a substring search, so an exact entry in a comma list matches,
     * and so does any longer version name that contains it.
     */
    public static int parseControlVersionRule(SWPlayInfo info) {
        if (info != null) {
            try {
                if (info.androidRuleBean != null
                        && info.androidRuleBean.getRuleMap().containsKey("android_sdkversion_limit")) {
                    String limitVerList = info.androidRuleBean.getRuleMap().get("android_sdkversion_limit");
                    boolean contains = limitVerList != null && limitVerList.contains(BuildConfig.VERSION_NAME);
                    if (contains) {
                        return 20108;
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG,e);
            }
        }
        return 0;
    }

    /**
     * Picks an encoder for the requested codec (1, 2 or 10) from "android_encode_mode": the
     * requested one wins if listed, otherwise the others are tried in a fixed fallback order.
     * Codes follow the rule names: x264 is 1, hw264 is 2 and h265 is 10. Example: a request for 10
     * with rule "x264,hw264" skips h265, finds hw264 and returns 2. Returns -1 for an empty rule,
     * an unknown requested codec, or a rule naming none of the three.
     */
    public static int parseEncodeModeRule(SWPlayInfo info, int userSettingCodec) {
        if (info != null) {
            try {
                if (info.androidRuleBean != null
                        && info.androidRuleBean.getRuleMap().containsKey("android_encode_mode")) {
                    final String encodeModeRuleList = info.androidRuleBean.getRuleMap().get("android_encode_mode");
                    if (TextUtils.isEmpty(encodeModeRuleList))
                        return -1;

                    switch (userSettingCodec) {
                        case 1:
                            if (encodeModeRuleList.contains("x264"))
                                return 1;
                            else if (encodeModeRuleList.contains("hw264"))
                                return 2;
                            else if (encodeModeRuleList.contains("h265"))
                                return 10;
                            break;
                        case 2:
                            if (encodeModeRuleList.contains("hw264"))
                                return 2;
                            else if (encodeModeRuleList.contains("x264"))
                                return 1;
                            else if (encodeModeRuleList.contains("h265"))
                                return 10;
                            break;
                        case 10:
                            if (encodeModeRuleList.contains("h265"))
                                return 10;
                            else if (encodeModeRuleList.contains("hw264"))
                                return 2;
                            else if (encodeModeRuleList.contains("x264"))
                                return 1;

                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG,e);
            }
        }
        return -1;
    }

    /**
     * Maps the "android_enable_evadata" rule to 1 for "1" and 0 for "0". Any other value, a
     * missing rule or an exception gives -1, so callers can tell "not set" apart from "off".
     */
    public static int parseEvaDataRule(SWPlayInfo info) {
        if (info != null) {
            try {
                if (info.androidRuleBean != null
                        && info.androidRuleBean.getRuleMap().containsKey("android_enable_evadata")) {
                    String status = info.androidRuleBean.getRuleMap().get("android_enable_evadata");
                    if (TextUtils.equals(status, "1")) {
                        return 1;
                    } else if (TextUtils.equals(status, "0")) {
                        return 0;
                    }
                }
            } catch (Exception e) {
                SWLog.logException(TAG,e);
            }
        }
        return -1;
    }
}
