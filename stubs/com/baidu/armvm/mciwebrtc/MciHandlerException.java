// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), its hook for exceptions in callbacks.
package com.baidu.armvm.mciwebrtc;

/**
 * Where exceptions thrown inside WebRTC callbacks are reported; set by the play manager.
 */
public class MciHandlerException {

    public interface WebrtcException {
        void jniCallJavaException(Exception e, String where);
    }

    public static volatile WebrtcException sWebrtcException;
}
