package com.og.rtcstreamerlibrary.decoder;

/**
 * Told when the streamer creates a video decoder, and whether it decodes H.265.
 */
public interface OnCodecCreateListener {
    /**
     * Called once for each decoder, after it is made. False means any codec but H.265.
     */
    void OnDecoderCreated(boolean isH265Now);
}
