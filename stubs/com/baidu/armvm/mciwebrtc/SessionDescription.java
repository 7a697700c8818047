// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), a session description.
package com.baidu.armvm.mciwebrtc;

public class SessionDescription {
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
