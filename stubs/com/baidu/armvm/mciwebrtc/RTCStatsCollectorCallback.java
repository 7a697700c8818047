// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the statistics callback.
package com.baidu.armvm.mciwebrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
