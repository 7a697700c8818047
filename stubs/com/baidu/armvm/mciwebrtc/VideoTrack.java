// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a video track.
package com.baidu.armvm.mciwebrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A received video track: frames are handed to every sink while the track is enabled.
 */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /**
     * Delivers a frame to the sinks; returns false when the track is disabled or has none.
     */
    public boolean deliver(VideoFrame frame) {
        if (!enabled() || sinks.isEmpty()) {
            return false;
        }
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
        return true;
    }
}
