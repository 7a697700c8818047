// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a media track.
package com.baidu.armvm.mciwebrtc;

public class MediaStreamTrack {
    private final String id;
    private volatile boolean enabled = true;

    protected MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
