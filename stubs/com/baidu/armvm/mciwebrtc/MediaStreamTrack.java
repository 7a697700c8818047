// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a media track.
package com.baidu.armvm.mciwebrtc;

public class MediaStreamTrack {
    private volatile boolean enabled = true;

    private final String id;

    protected MediaStreamTrack(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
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
