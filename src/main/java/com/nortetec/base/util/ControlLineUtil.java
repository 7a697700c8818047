/*
 * Chooses the address, port and mode that a play session connects to, from the session's mode
 * string and its selected carrier line. checkThreeLineInfo adds to playInfo.supportLines each line
 * whose needed addresses are present for the mode. getLineType returns a requested line only if
 * that set holds it, and otherwise LINE_DEFAULT. getCurrentLineControlInfo and
 * getCurrentLineUdpInfo read playInfo.currentLine to pick the matching carrier field, from the
 * session's own line fields for plain TCP or from the remote list for the other modes. Only
 * element [0] of the remote list is read.
 */
package com.nortetec.base.util;

import static com.nortetec.base.util.BaseConstants.*;

import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.SelectPlayInfo;

public class ControlLineUtil {

    /**
     * Returns null for a null session or an empty mode. Otherwise it starts from the session's
     * control IP and port with mode "tcp" and replaces them per mode; modes such as "gw" or
     * "none", and the remote-list modes when that list is null or empty, keep this fallback.
     */
    public static SelectPlayInfo getCurrentLineControlInfo(SWPlayInfo playInfo) {
        if (playInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(playInfo.getWebrtcMode())) {
            return null;
        } else {
            String ip = playInfo.getControlIp();
            int port = playInfo.getControlPort();
            String mode = TCP_NORMAL_MODE;
            // Example: mode "p2p" with currentLine "cuLine" gives remoteWsCuLine, remoteWsPort and
            // mode "p2p".
            if (WEBRTC_P2P_MODE.equals(playInfo.getWebrtcMode()) && playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
                // currentLine must not be null, since a switch on a null String throws
                // NullPointerException; any value other than the three carrier lines, "default"
                // included, takes the default branch.
                switch (playInfo.currentLine) {
                    case LINE_CMCC:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteWsCmccLine;
                        break;
                    case LINE_CU:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteWsCuLine;
                        break;
                    case LINE_CT:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteWsCtLine;
                        break;
                    default:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteWsIp;
                        break;
                }
                mode = WEBRTC_P2P_MODE;
                port = playInfo.getWebrtcRemoteLists()[0].remoteWsPort;
            } else if (TCP_P2P_MODE.equals(playInfo.getWebrtcMode()) && playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
                switch (playInfo.currentLine) {
                    case LINE_CMCC:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteTcpCmccLine;
                        break;
                    case LINE_CU:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteTcpCuLine;
                        break;
                    case LINE_CT:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteTcpCtLine;
                        break;
                    default:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteTcpIp;
                        break;
                }
                mode = TCP_P2P_MODE;
                port = playInfo.getWebrtcRemoteLists()[0].remoteTcpPort;
            } else if (TACTICS_TCP.equals(playInfo.getWebrtcMode())) {
                switch (playInfo.currentLine) {
                    case LINE_CMCC:
                        ip = playInfo.getCmccLine();
                        break;
                    case LINE_CU:
                        ip = playInfo.getCuLine();
                        break;
                    case LINE_CT:
                        ip = playInfo.getCtLine();
                        break;
                    default:
                        ip = playInfo.getControlIp();
                        break;
                }
                mode = TCP_NORMAL_MODE;
            } else if ((QUIC_P2P_MODE.equals(playInfo.getWebrtcMode()) || WEBRTC_QUIC_MODE.equals(playInfo.getWebrtcMode())) && playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
                switch (playInfo.currentLine) {
                    case LINE_CMCC:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteQuicCmccLine;
                        break;
                    case LINE_CU:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteQuicCuLine;
                        break;
                    case LINE_CT:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteQuicCtLine;
                        break;
                    default:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteQuicIp;
                        break;
                }
                mode = playInfo.getWebrtcMode();
                port = playInfo.getWebrtcRemoteLists()[0].remoteQuicPort;
            }
            return new SelectPlayInfo(ip, port, mode);
        }
    }

    /**
     * UDP media address, filled only in WEBRTC_P2P_MODE and WEBRTC_QUIC_MODE. Other modes return a
     * null ip and port 0 with the mode string.
     */
    public static SelectPlayInfo getCurrentLineUdpInfo(SWPlayInfo playInfo) {
        // The carrier choice works as in getCurrentLineControlInfo, e.g. "webrtc-quic" with
        // "ctLine" gives remoteUdpCtLine and remoteUdpPort. A matching mode with a null or empty
        // remote list also gives a null ip and port 0, and the returned mode is always the
        // session's own mode string.
        if (playInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(playInfo.getWebrtcMode())) {
            return null;
        } else {
            String ip = null;
            int port = 0;
            if ((WEBRTC_P2P_MODE.equals(playInfo.getWebrtcMode()) || WEBRTC_QUIC_MODE.equals(playInfo.getWebrtcMode())) && playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
                switch (playInfo.currentLine) {
                    case LINE_CMCC:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteUdpCmccLine;
                        break;
                    case LINE_CU:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteUdpCuLine;
                        break;
                    case LINE_CT:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteUdpCtLine;
                        break;
                    default:
                        ip = playInfo.getWebrtcRemoteLists()[0].remoteUdpIp;
                        break;
                }
                port = playInfo.getWebrtcRemoteLists()[0].remoteUdpPort;
            }
            return new SelectPlayInfo(ip, port, playInfo.getWebrtcMode());
        }
    }

    /**
     * 检测三线信息是否完整
     */
    public static void checkThreeLineInfo(SWPlayInfo playInfo) {
        // Appends to playInfo.supportLines without clearing it first, so entries from earlier
        // calls remain. Lines are checked in the order default, cmccLine, cuLine, ctLine. A null
        // session, an empty mode or any other mode adds nothing.
        if (playInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(playInfo.getWebrtcMode())) {
            return;
        }
        if (WEBRTC_P2P_MODE.equals(playInfo.getWebrtcMode()) && playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
            //必须确认控制流与传输流都存在才有效
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteWsIp) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpIp)) {
                playInfo.supportLines.add(LINE_DEFAULT);
            }
            // Example: remoteWsCmccLine set but remoteUdpCmccLine empty leaves cmccLine out.
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteWsCmccLine) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpCmccLine)) {
                playInfo.supportLines.add(LINE_CMCC);
            }
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteWsCuLine) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpCuLine)) {
                playInfo.supportLines.add(LINE_CU);
            }
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteWsCtLine) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpCtLine)) {
                playInfo.supportLines.add(LINE_CT);
            }
        } else if (TCP_P2P_MODE.equals(playInfo.getWebrtcMode()) && playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteTcpIp)) {
                playInfo.supportLines.add(LINE_DEFAULT);
            }
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteTcpCmccLine)) {
                playInfo.supportLines.add(LINE_CMCC);
            }
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteTcpCuLine)) {
                playInfo.supportLines.add(LINE_CU);
            }
            if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteTcpCtLine)) {
                playInfo.supportLines.add(LINE_CT);
            }
        } else if (TACTICS_TCP.equals(playInfo.getWebrtcMode())) {
            //TCP 只需要控制流
            if (!TextUtils.isEmpty(playInfo.getControlIp())) {
                // Checks the session's own fields rather than the remote list, so this mode can
                // add lines with no remote entries at all.
                playInfo.supportLines.add(LINE_DEFAULT);
            }
            if (!TextUtils.isEmpty(playInfo.getCmccLine())) {
                playInfo.supportLines.add(LINE_CMCC);
            }
            if (!TextUtils.isEmpty(playInfo.getCuLine())) {
                playInfo.supportLines.add(LINE_CU);
            }
            if (!TextUtils.isEmpty(playInfo.getCtLine())) {
                playInfo.supportLines.add(LINE_CT);
            }
        } else if (QUIC_P2P_MODE.equals(playInfo.getWebrtcMode())) {
            if (playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
                //QUIC P2P
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicIp)) {
                    playInfo.supportLines.add(LINE_DEFAULT);
                }
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicCmccLine)) {
                    playInfo.supportLines.add(LINE_CMCC);
                }
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicCuLine)) {
                    playInfo.supportLines.add(LINE_CU);
                }
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicCtLine)) {
                    playInfo.supportLines.add(LINE_CT);
                }
            }
        } else if (WEBRTC_QUIC_MODE.equals(playInfo.getWebrtcMode())) {
            if (playInfo.getWebrtcRemoteLists() != null && playInfo.getWebrtcRemoteLists().length > 0) {
                // webrtc-quic needs both a QUIC control address and a UDP media address on the
                // same line, so remoteQuicCuLine set with remoteUdpCuLine empty leaves cuLine out.
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicIp) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpIp)) {
                    playInfo.supportLines.add(LINE_DEFAULT);
                }
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicCmccLine) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpCmccLine)) {
                    playInfo.supportLines.add(LINE_CMCC);
                }
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicCuLine) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpCuLine)) {
                    playInfo.supportLines.add(LINE_CU);
                }
                if (!TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteQuicCtLine) && !TextUtils.isEmpty(playInfo.getWebrtcRemoteLists()[0].remoteUdpCtLine)) {
                    playInfo.supportLines.add(LINE_CT);
                }
            }
        }


    }


    /**
     * Returns the line unchanged when supportLines holds it, and otherwise LINE_DEFAULT even if
     * default itself was never added; e.g. with supportLines {default, cmccLine}, "ctLine" gives
     * "default". A null session gives null.
     */
    public static String getLineType(String line, SWPlayInfo mPlayInfo) {
        if (mPlayInfo == null) {
            return null;
        } else {
            //判断它是否在存在列表中
            if (mPlayInfo.supportLines.contains(line)) {
                return line;
            } else {
                return LINE_DEFAULT;
            }
        }
    }
}
