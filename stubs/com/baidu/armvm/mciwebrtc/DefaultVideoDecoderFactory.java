// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the video decoder factory.
package com.baidu.armvm.mciwebrtc;

/**
 * Makes the decoder of a received video codec. Its decoders report each frame and, once, their
 * name to the client callback, and add their decode time to VideoDecoderWrapper's counters.
 */
public class DefaultVideoDecoderFactory {
    private final EglBase.Context eglContext;
    private final VideoDecoder.ClientCallback clientCallback;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext, VideoDecoder.ClientCallback clientCallback) {
        this.eglContext = eglContext;
        this.clientCallback = clientCallback;
    }

    /**
     * codecName as in the SDP ("H264", "H265", "VP8"); null for a codec without a decoder.
     */
    public VideoDecoder createDecoder(String codecName) {
        if (codecName == null) {
            return null;
        }
        final String implementation;
        switch (codecName.toUpperCase()) {
            case "H264":
                implementation = "MediaCodec:c2.android.avc.decoder";
                break;
            case "H265":
            case "HEVC":
                implementation = "MediaCodec:c2.android.hevc.decoder";
                break;
            case "VP8":
                implementation = "libvpx";
                break;
            default:
                return null;
        }
        if (clientCallback != null) {
            clientCallback.onDecodedNotify(implementation.startsWith("MediaCodec") ? 0 : 1, implementation);
        }
        return new VideoDecoder() {
            @Override
            public VideoFrame decode(byte[] encoded, int width, int height, int rotation, long timestampNs) {
                long start = System.nanoTime();
                // The stand-in peer sends raw I420 pictures: Y plane, then U, then V.
                int chromaSize = ((width + 1) / 2) * ((height + 1) / 2);
                int ySize = width * height;
                if (encoded == null || encoded.length < ySize + 2 * chromaSize) {
                    return null;
                }
                java.nio.ByteBuffer y = java.nio.ByteBuffer.allocateDirect(ySize);
                java.nio.ByteBuffer u = java.nio.ByteBuffer.allocateDirect(chromaSize);
                java.nio.ByteBuffer v = java.nio.ByteBuffer.allocateDirect(chromaSize);
                y.put(encoded, 0, ySize).flip();
                u.put(encoded, ySize, chromaSize).flip();
                v.put(encoded, ySize + chromaSize, chromaSize).flip();
                VideoFrame frame = new VideoFrame(new VideoFrame.I420Buffer(width, height, y, u, v), rotation, timestampNs);
                VideoDecoderWrapper.record((int) ((System.nanoTime() - start) / 1000000L));
                if (clientCallback != null) {
                    clientCallback.onDecodedFrame();
                }
                return frame;
            }

            @Override
            public String getImplementationName() {
                return implementation;
            }
        };
    }
}
