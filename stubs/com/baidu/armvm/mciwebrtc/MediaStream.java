// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a media stream.
package com.baidu.armvm.mciwebrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    private final String id;

    public MediaStream(String id) {
        this.id = id;
    }
}
