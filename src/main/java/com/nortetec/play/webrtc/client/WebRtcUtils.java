package com.nortetec.play.webrtc.client;

import com.baidu.armvm.mciwebrtc.IceCandidate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signalling text of WebRTC objects.
 */
public class WebRtcUtils {

    /**
     * A candidate as the JSON the signalling side reads: {"sdpMid", "sdpMLineIndex",
     * "candidate"}; null when it cannot be written.
     */
    public static String getCandidate(IceCandidate candidate) {
        // A null candidate gives null, the same as a write failure, so callers check a single
        // case.
        if (candidate == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("sdpMid", candidate.sdpMid);
            object.put("sdpMLineIndex", candidate.sdpMLineIndex);
            // The SDP line goes under the key "candidate", the name the signalling side reads.
            object.put("candidate", candidate.sdp);
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
