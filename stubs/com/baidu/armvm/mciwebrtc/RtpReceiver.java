// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), an RTP receiver.
package com.baidu.armvm.mciwebrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }
}
