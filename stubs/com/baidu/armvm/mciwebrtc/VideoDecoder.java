// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the video decoder contract.
package com.baidu.armvm.mciwebrtc;

public interface VideoDecoder {

    /**
     * Told about each decoded frame, and once which decoder runs (isSupportOmx 0: a hardware
     * decoder of that name).
     */
    interface ClientCallback {
        void onDecodedFrame();

        void onDecodedNotify(int isSupportOmx, String decoderName);
    }

    /**
     * Decodes one received frame into a picture of the given coded size.
     */
    VideoFrame decode(byte[] encoded, int width, int height, int rotation, long timestampNs);

    String getImplementationName();
}
