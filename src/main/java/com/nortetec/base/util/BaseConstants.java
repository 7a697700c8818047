/*
 * Holds string constants used as keys: transport mode names compared with a session's mode string,
 * and carrier line names compared with its selected line. TACTICS_TCP and TCP_NORMAL_MODE share
 * the value "tcp".
 */
package com.nortetec.base.util;

public interface BaseConstants {

    String TACTICS_TCP = "tcp";
    String TACTICS_WEBRTC = "webrtc";
    String QUIC_P2P_MODE = "quic-p2p";
    String WEBRTC_QUIC_MODE = "webrtc-quic";
    String WEBRTC_P2P_MODE = "p2p";
    String WEBRTC_GATE_WAY_MODE = "gw";
    String TCP_NORMAL_MODE = "tcp";
    String NONE_MODE = "none";
    String TCP_P2P_MODE = "tcpP2P";

    String LINE_CMCC = "cmccLine";
    String LINE_CU = "cuLine";
    String LINE_CT = "ctLine";
    String LINE_DEFAULT = "default";
}
