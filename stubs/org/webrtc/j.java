// Stand-in for org.webrtc.j, the minified EGL factory of the streamer's own WebRTC build.
package org.webrtc;

public class j {
    /**
     * A new EglBase with the plain configuration.
     */
    public static EglBase b() {
        return EglBase.create();
    }
}
