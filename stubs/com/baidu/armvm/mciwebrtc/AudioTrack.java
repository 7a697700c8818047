// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), an audio track.
package com.baidu.armvm.mciwebrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id);
    }
}
