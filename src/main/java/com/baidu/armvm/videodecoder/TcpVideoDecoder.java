package com.baidu.armvm.videodecoder;

import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Hardware decoder of the TCP stream's video. It is built with the stream format the engine
 * announced (type, size, parameter sets) and starts when it gets its Surface.
 */
public class TcpVideoDecoder extends AVideoDecoder {

    private final VideoFormat format;

    public TcpVideoDecoder(VideoFormat format, IVideoDecoderCallBack callback) {
        // A null format gives the base class a null MIME type, and setSurface then starts nothing.
        super(null, format != null ? format.mimeType : null, sDefaultValue, callback);
        this.format = format;
    }

    /**
     * Stream description: MIME type ("video/avc" or "video/hevc"), coded size, rotation and the
     * parameter sets (H.264: SPS then PPS; H.265: VPS then SPS, with the PPS in the stream).
     */
    public static class VideoFormat {
        public final String mimeType;
        public final int width;
        public final int height;
        public final int rotation;
        public final List<byte[]> initializationData;

        private VideoFormat(String mimeType, int width, int height, int rotation, List<byte[]> initializationData) {
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.initializationData = initializationData;
        }

        public static VideoFormat createVideoFormat(String mimeType, int width, int height, int rotation,
                                                    List<byte[]> initializationData) {
            return new VideoFormat(mimeType, width, height, rotation, initializationData);
        }
    }

    @Override
    public MediaFormat createMediaFormat(String mimeType, int width, int height) {
        MediaFormat mediaFormat = super.createMediaFormat(mimeType, width, height);
        if (format == null) {
            return mediaFormat;
        }
        // Rotation 0 leaves KEY_ROTATION unset.
        if (format.rotation != 0) {
            mediaFormat.setInteger(MediaFormat.KEY_ROTATION, format.rotation);
        }
        List<byte[]> csd = format.initializationData;
        if (csd != null && !csd.isEmpty()) {
            // For example, a 24-byte VPS and a 40-byte SPS become one 64-byte csd-0; null parts
            // count as 0 and are skipped.
            if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimeType)) {
                // HEVC decoders take all parameter sets in csd-0.
                int size = 0;
                for (byte[] part : csd) {
                    size += part != null ? part.length : 0;
                }
                ByteBuffer all = ByteBuffer.allocate(size);
                for (byte[] part : csd) {
                    if (part != null) {
                        all.put(part);
                    }
                }
                // Position 0 and limit at the end, so the codec reads the whole config.
                all.flip();
                mediaFormat.setByteBuffer("csd-0", all);
            } else {
                // The csd index is the list position (H.264: csd-0 SPS, csd-1 PPS), so a null
                // entry leaves a gap.
                for (int i = 0; i < csd.size(); i++) {
                    if (csd.get(i) != null) {
                        // wrap does not copy, so later changes to the array show in the format.
                        mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(csd.get(i)));
                    }
                }
            }
        }
        return mediaFormat;
    }

    /**
     * Starts decoding into the surface at the stream size; a failure goes to the callback as
     * ERROR_CODE_INIT.
     */
    @Override
    public void setSurface(Surface surface) {
        // Without a format nothing starts and no error reaches the callback.
        if (format == null) {
            Log.e(TAG, "setSurface without a stream format");
            return;
        }
        try {
            // Sized from the stream format, not from the surface.
            initDecode(surface, format.width, format.height);
        } catch (Exception e) {
            Log.e(TAG, "initDecode failed", e);
            running = false;
            if (callback != null) {
                callback.onError(ERROR_CODE_INIT, e);
            }
        }
    }
}
