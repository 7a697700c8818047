package com.og.rtcstreamerlibrary.decoder;

import org.webrtc.EglBase;
import org.webrtc.HardwareVideoDecoderFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;

/**
 * Video decoder factory the streamer asks for its decoders: hardware (MediaCodec) decoders that
 * render into the renderer's EGL context. The context arrives later than the factory, through
 * UpdateContext, and each created decoder is reported to the listener.
 */
public class CustomDecoderFactory implements VideoDecoderFactory {

    private EglBase.Context eglContext;
    private VideoDecoderFactory delegate;
    /**
     * Volatile because it may be replaced from any thread while createDecoder reads it without the
     * lock.
     */
    private volatile OnCodecCreateListener listener;

    public CustomDecoderFactory(EglBase.Context eglContext, OnCodecCreateListener listener) {
        this.eglContext = eglContext;
        this.listener = listener;
    }

    /**
     * Decoders made after this render into the new context.
     */
    public synchronized void UpdateContext(EglBase.Context eglContext) {
        // The same context keeps the built delegate. A new one drops it, so the next delegate()
        // builds with the new context.
        if (this.eglContext != eglContext) {
            this.eglContext = eglContext;
            delegate = null;
        }
    }

    public void setOnCodecCreateListener(OnCodecCreateListener listener) {
        this.listener = listener;
    }

    /**
     * Built lazily and under the same lock as UpdateContext, so it never sees a half-updated
     * context.
     */
    private synchronized VideoDecoderFactory delegate() {
        if (delegate == null) {
            delegate = new HardwareVideoDecoderFactory(eglContext);
        }
        return delegate;
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        VideoDecoder decoder = delegate().createDecoder(info);
        OnCodecCreateListener l = listener;
        if (l != null) {
            String name = info != null ? info.name : null;
            // Case is ignored, and both "H265" and "HEVC" count as H.265. A null info or name
            // reports false.
            l.OnDecoderCreated("H265".equalsIgnoreCase(name) || "HEVC".equalsIgnoreCase(name));
        }
        return decoder;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return delegate().getSupportedCodecs();
    }
}
