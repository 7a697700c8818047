package com.nortetec.play.webrtc.client;

import com.baidu.armvm.mciwebrtc.IceCandidate;

/**
 * Events of a WebRtcClient: a local ICE candidate to signal, and named events ("answerSdp",
 * "answerCandidate", "iceConnectState", "RTCStats", ...) with their payload.
 */
public interface IWebRtc {
    void onIceCandidate(IceCandidate candidate);

    /**
     * The class of object depends on type, and the receiver casts to match.
     */
    void onWebRtcCallBack(String type, Object object);
}
