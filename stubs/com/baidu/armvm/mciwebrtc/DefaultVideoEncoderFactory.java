// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the video encoder factory.
package com.baidu.armvm.mciwebrtc;

/**
 * Encoders for sent video; the receive-only client does not send video, so it only keeps its
 * settings.
 */
public class DefaultVideoEncoderFactory {
    private final EglBase.Context eglContext;
    private final boolean enableIntelVp8Encoder;
    private final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
        this.eglContext = eglContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }
}
