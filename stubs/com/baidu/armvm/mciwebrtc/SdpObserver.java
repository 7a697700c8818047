// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the SDP result observer.
package com.baidu.armvm.mciwebrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
