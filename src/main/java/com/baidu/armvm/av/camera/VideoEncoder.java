/*
 * Encodes NV21 camera frames to H.264 with MediaCodec and hands each encoded frame to an
 * AVCallback with type 1. prepareFormat allocates the conversion buffer, picks the encoder and its
 * color format, and starts the codec, which also marks the VideoRecorder as recording and wakes
 * it. encodeFrame converts each frame, queues it and drains ready output, stopping when the
 * recorder stops recording. When rotation swaps the frame's dimensions, resizeIfChanged tears the
 * codec down and rebuilds it at the new size, keeping the callback. encodeFrame and stopMediaCodec
 * are synchronized, so a teardown cannot run during an encode.
 */
package com.baidu.armvm.av.camera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVUtils;

import java.nio.ByteBuffer;

public class VideoEncoder {
    public VideoRecorder recorder;
    public AVCallback callback;
    /**
     * Holds the converted frame, width*height*3/2 bytes, or the caller's own array when no
     * conversion applies.
     */
    public byte[] yuvBuffer;
    public MediaFormat format;
    public MediaCodecInfo codecInfo;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;

    /**
     * True only while encodeFrame is running; resizeIfChanged polls it.
     */
    public boolean encoding = false;
    /**
     * Set by stopMediaCodec and cleared when a codec starts; encodeFrame drops frames while it is
     * true.
     */
    public volatile boolean stopped;
    /**
     * width and height follow the encoded, possibly rotated size; rotation is in degrees.
     */
    public int width, height, bitrate, rotation, colorFormat;
    /** Size of the camera frames, which a rotation does not change. */
    public final int frameWidth, frameHeight;

    /**
     * The bitrate argument is a multiplier: width*height*24*bitrate/512, so 1280x720 with 1 gives
     * 43200 and with 20 gives 864000. The product is int, so at 1280x720 a multiplier above 97
     * overflows. It is computed once here and kept when the codec is rebuilt.
     */
    public VideoEncoder(VideoRecorder recorder, int width, int height, int bitrate) {
        this.recorder = recorder;
        this.rotation = 0;
        this.width = width;
        this.height = height;
        this.frameWidth = width;
        this.frameHeight = height;
        this.bitrate = this.width * this.height * 24 * bitrate / VideoConfig.BITRATE_SCALE;
    }

    /**
     * Drops the frame when stopped. Conversion uses the current width and height, so data must
     * already have that size, such as the output of rotateInto.
     */
    public synchronized void encodeFrame(byte[] data) {
        if (stopped) {
            AVUtils.log("mIsStopped:" + stopped);
            return;
        }
        encoding = true;
        try {

        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                EncodeUtil.nv21ToNv12(data, yuvBuffer, width, height);
                break;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                EncodeUtil.nv21ToI420(data, yuvBuffer, width, height);
                break;
            default:
                // Other color formats get the NV21 bytes unchanged, replacing the allocated
                // buffer.
                yuvBuffer = data;
                break;
        }
        if (codec == null) {
            return;
        }
        // Reading the arrays per call keeps them tied to the current codec, which resizeIfChanged
        // can replace.
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        if (codec == null) {
            return;
        }
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        if (codec == null) {
            return;
        }
        // Waits up to 10 ms for an input buffer; if none frees up, the frame is dropped but
        // pending output is still drained.
        int inputIndex = codec.dequeueInputBuffer(VideoConfig.TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputIndex];
            inputBuffer.clear();
            inputBuffer.put(yuvBuffer);

            if (codec == null) {
                return;
            }
            // The timestamp is the monotonic clock in microseconds at queue time.
            codec.queueInputBuffer(inputIndex, 0, yuvBuffer.length, System.nanoTime() / 1000, 0);
        }

        if (codec == null) {
            return;
        }

        int errorCount = 0;
        int outputIndex = codec.dequeueOutputBuffer(bufferInfo, VideoConfig.TIMEOUT_US);
        do {
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The array is fetched again after the codec replaces its output buffers, before
                // the next index is used.
                if (codec != null) {
                    outputBuffers = codec.getOutputBuffers();
                }
            } else if (outputIndex >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputIndex];
                if (outputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + outputIndex + " was null");
                }

                // Output with no bytes is released without being forwarded.
                if (bufferInfo.size != 0) {
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    if (callback != null && !stopped) {
                        // Type 1 marks video; the presentation time goes out in milliseconds
                        // truncated to int.
                        callback.onFrame(1, outputBuffer, bufferInfo.size,
                                (int) (bufferInfo.presentationTimeUs / 1000));
                    }
                }
                if (codec != null) {
                    codec.releaseOutputBuffer(outputIndex, false);
                }
            }

            if (codec != null) {
                outputIndex = codec.dequeueOutputBuffer(bufferInfo, VideoConfig.TIMEOUT_US);
            }
            // The loop repeats only while the latest dequeue returned a buffer index and the
            // recorder still records, so any negative code after a drained frame ends the call.
            // Each dequeue may block up to 10 ms.
            errorCount++;
        } while ((outputIndex >= 0 || errorCount < 3) && outputIndex >= 0 &&
                recorder.isRecording());
        } finally {
            // Cleared even when a conversion or codec call throws, so resizeIfChanged's wait still
            // ends.
            encoding = false;
        }
    }

    /**
     * Rebuilds only with a live codec and a different size, returning true then and false
     * otherwise. It waits in 30 ms steps until no frame is being encoded, swaps in the new size
     * and restarts through prepareFormat. The callback is saved and restored because
     * stopMediaCodec clears it. The restart works because stopMediaCodec has just marked the
     * recorder as not recording.
     */
    public final boolean resizeIfChanged(int width, int height) {
        if (codec != null && (this.width != width || this.height != height)) {
            while (encoding) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    AVUtils.handleError(e, "VideoEncoder encodeReset " + "exception");
                }
            }
            this.width = width;
            this.height = height;
            AVCallback callback = this.callback;
            stopMediaCodec();
            prepareFormat();
            setCallback(callback);
            return true;
        }
        return false;
    }

    public void prepareFormat() {
        // YUV 4:2:0 takes three bytes per two pixels, so 1280x720 gives 1382400.
        yuvBuffer = new byte[(width * height * 3 / 2)];
        bufferInfo = new MediaCodec.BufferInfo();

        codecInfo = EncodeUtil.findEncoderByType(VideoConfig.MIME_TYPE);
        // With no AVC encoder it returns before building a format, leaving codec null, so
        // encodeFrame converts and then returns.
        if (codecInfo == null) {
            return;
        }
        MediaCodecInfo.CodecCapabilities capabilities =
                codecInfo.getCapabilitiesForType(VideoConfig.MIME_TYPE);
        if (capabilities != null && capabilities.colorFormats != null) {
            // Semi-planar is the default and wins whenever it is listed, since the scan stops
            // there; planar is chosen only when it appears and semi-planar does not.
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities
                        .COLOR_FormatYUV420SemiPlanar) {
                    colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                    break;
                }
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities
                        .COLOR_FormatYUV420Planar) {
                    colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                }
            }
        } else {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }

        // Uses the current, possibly rotated size.
        format = MediaFormat.createVideoFormat(VideoConfig.MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, VideoConfig.FRAME_RATE);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, VideoConfig.I_FRAME_INTERVAL);

        startMediaCodec();
    }

    public void setCallback(AVCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when there is no recorder or it already records, so the recording flag guards
     * against starting a second codec. It needs codecInfo and format from prepareFormat. On any
     * failure the partly built codec is released and the recorder marked not recording.
     */
    public final void startMediaCodec() {
        if (recorder == null || recorder.isRecording()) {
            return;
        }
        try {
            stopped = false;
            codec = MediaCodec.createByCodecName(codecInfo.getName());
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            recorder.setRecording(true);
            recorder.wakeUp();
        } catch (Exception e) {
            if (codec != null) {
                codec.release();
                codec = null;
            }
            recorder.setRecording(false);
            AVUtils.handleError(e, "VideoEncoder startMediaCodec " + "exception");
        }
    }

    public synchronized void stopMediaCodec() {
        // Set first so encodeFrame returns early. callback is cleared too; resizeIfChanged sets it
        // again.
        stopped = true;
        // The recorder stops and drops its queued frames before the codec is stopped.
        if (recorder != null) {
            recorder.setRecording(false);
            recorder.clearFrames();
        }
        if (codec != null) {
            codec.stop();
            codec.release();
        }

        // Every codec field is reset, so only prepareFormat can make the encoder usable again.
        yuvBuffer = null;
        codecInfo = null;
        codec = null;
        bufferInfo = null;
        format = null;
        colorFormat = 0;
        callback = null;
    }

    /**
     * Adds to the current rotation, kept modulo 360.
     */
    public void addRotation(int deltaRotation) {
        // Java's % keeps the sign: 270 + 180 gives 90, while 0 - 90 gives -90, which rotateFrame
        // handles as its own case.
        rotation = (rotation + deltaRotation) % 360;
    }

    /**
     * Rotates the input frame into output; returns false when nothing was done or the size changed.
     */
    public boolean rotateInto(byte[] input, byte[] output) {
        if (recorder == null || input == null || input.length == 0 || output == null) {
            return false;
        }

        // The frame keeps the camera's size. A 90 or 270 rotation swaps width and height, which
        // rebuilds the codec once, so that call returns false.
        int[] newSize = EncodeUtil.rotateFrame(frameWidth, frameHeight, rotation, input, output);
        // With 1280x720 frames at rotation 90, later calls find 720x1280 already in place and
        // return true. output needs at least as many bytes as input.
        return !resizeIfChanged(newSize[0], newSize[1]);
    }
}
