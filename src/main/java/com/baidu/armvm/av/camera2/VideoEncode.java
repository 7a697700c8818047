/*
 * Encodes camera frames to H.264 with MediaCodec and streams the output to a callback.
 * configureEncoder must run first: it builds the codec and its input Surface, and may open a raw
 * .h264 dump file. start3 then starts the codec and a drain thread that polls output buffers,
 * writes each one to the dump and passes it to the callback as track 1. flush and resume set a
 * paused flag that the drain loop reads, and both ask for a key frame. release stops the thread,
 * frees the codec, the surface and the file, and clears the callback.
 */
package com.baidu.armvm.av.camera2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.AVUtils;
import com.nortetec.base.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder fed by the camera through an input Surface. A drain thread hands each encoded
 * buffer (codec config first, then frames) to the AVCallback as track 1.
 */
public class VideoEncode {

    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Poll wait in microseconds (10 ms) for dequeueOutputBuffer, so the drain loop rechecks
     * draining at least this often when no output arrives.
     */
    private static final long DRAIN_TIMEOUT_US = 10000;

    private final Camera2ParamsBean params;
    private MediaCodec codec;
    private Surface inputSurface;
    private volatile AVCallback callback;
    /**
     * Written by start3 and release on the caller's thread and read by the drain loop, hence
     * volatile; clearing it ends the loop within about one poll timeout.
     */
    private volatile boolean draining = false;
    private volatile boolean paused = false;
    private Thread drainThread;
    private FileOutputStream saveStream;

    public VideoEncode(Camera2ParamsBean params) {
        // A null params falls back to a default Camera2ParamsBean, so later reads of width,
        // bitrate and the rest never meet a null bean.
        this.params = params != null ? params : new Camera2ParamsBean();
    }

    /**
     * Creates and configures the encoder at the chosen camera size (the requested size when none
     * was chosen) and returns the Surface the camera draws into. useHardwareEncoder picks the
     * platform's default encoder; otherwise the first software H.264 encoder is taken when there is
     * one.
     */
    public Surface configureEncoder(Size videoSize, boolean useHardwareEncoder) throws IOException {
        // Example: with videoSize null and params of 1280 and 720, the encoder is configured at
        // 1280x720.
        int width = videoSize != null ? videoSize.getWidth() : params.width;
        int height = videoSize != null ? videoSize.getHeight() : params.height;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        // Surface color format, because input comes from createInputSurface and not from queued
        // byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, params.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, params.fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, params.iFrameInterval);
        // The key takes microseconds and the value is scaled from milliseconds: 100 becomes 100000
        // us, so the encoder repeats the last frame when the camera sends nothing for that long.
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, params.repeatPreviousFrameAfter * 1000L);
        MediaCodecInfo software = useHardwareEncoder ? null : findSoftwareEncoder();
        // When no software encoder is found, the platform's default H.264 encoder is created
        // instead.
        codec = software != null ? MediaCodec.createByCodecName(software.getName())
                : MediaCodec.createEncoderByType(MIME_TYPE);
        // configure has to come before createInputSurface, which the codec allows only between
        // configure and start.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = codec.createInputSurface();
        AVUtils.log("VideoEncode configure " + width + "x" + height + ", bitrate: " + params.bitrate
                + ", fps: " + params.fps + ", codec: " + codec.getName());
        if (params.isSaveVideoData) {
            openSaveFile();
        }
        return inputSurface;
    }

    private static MediaCodecInfo findSoftwareEncoder() {
        // The encoder that EncodeUtil reports is kept only when it is software-only; otherwise all
        // regular codecs are scanned for a software-only encoder of this type.
        MediaCodecInfo info = com.baidu.armvm.av.camera.EncodeUtil.findEncoderByType(MIME_TYPE);
        if (info != null && info.isSoftwareOnly()) {
            return info;
        }
        for (MediaCodecInfo candidate : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!candidate.isEncoder() || !candidate.isSoftwareOnly()) {
                continue;
            }
            for (String type : candidate.getSupportedTypes()) {
                // Type names are compared without regard to case.
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private void openSaveFile() {
        String dir = CommonUtils.getExternalStorageFilePath();
        // With no storage directory the dump is skipped, saveStream stays null and save then does
        // nothing.
        if (dir == null) {
            return;
        }
        try {
            // The name carries the current milliseconds, so each configure writes a new file.
            saveStream = new FileOutputStream(new File(dir, "camera_" + System.currentTimeMillis() + ".h264"));
        } catch (IOException e) {
            AVUtils.log("VideoEncode save file: " + e.getMessage());
        }
    }

    public void setCallback(AVCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the encoder and its drain thread; the state becomes running.
     */
    public void start3() {
        codec.start();
        draining = true;
        paused = false;
        // The thread starts only after codec.start, since dequeueOutputBuffer throws
        // IllegalStateException before start and the loop treats that as its exit.
        drainThread = new Thread(this::drain, "VideoEncodeDrain");
        drainThread.start();
        AVState.setVideoState(AVState.STATE_RUNNING);
        AVCallback cb = callback;
        if (cb != null) {
            cb.onState(AVCallback.STATE_STARTED);
        }
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (draining) {
            // The codec is read afresh on each pass: release sets it to null, which ends the loop,
            // and a codec stopped mid-call throws IllegalStateException, which ends it too.
            MediaCodec current = codec;
            if (current == null) {
                break;
            }
            int index;
            try {
                index = current.dequeueOutputBuffer(info, DRAIN_TIMEOUT_US);
            } catch (IllegalStateException e) {
                break;
            }
            // A negative index covers a timeout and format or buffer changes; all of them are
            // skipped and the loop polls again.
            if (index < 0) {
                continue;
            }
            ByteBuffer buffer = current.getOutputBuffer(index);
            // Empty buffers and buffers that arrive while paused are still released below, but
            // they are neither saved nor sent.
            if (buffer != null && info.size > 0 && !paused) {
                // Position and limit frame the valid region, so save and the callback see exactly
                // info.size bytes.
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                save(buffer);
                AVCallback cb = callback;
                if (cb != null) {
                    // The timestamp goes from microseconds to milliseconds and is cut to int:
                    // 33366 us becomes 33 ms.
                    cb.onFrame(1, buffer, info.size, (int) (info.presentationTimeUs / 1000));
                }
            }
            // Every dequeued index is released, also when nothing was sent; otherwise the codec
            // would run out of output buffers.
            current.releaseOutputBuffer(index, false);
        }
    }

    private void save(ByteBuffer buffer) {
        if (saveStream == null) {
            return;
        }
        byte[] bytes = new byte[buffer.remaining()];
        // Reading through a duplicate leaves the buffer's position at the offset for the callback
        // that runs next.
        buffer.duplicate().get(bytes);
        try {
            saveStream.write(bytes);
        } catch (IOException e) {
            // After one write failure no further frames are saved, while encoding and the callback
            // go on.
            saveStream = null;
        }
    }

    /**
     * Called when the camera session closes for a pause: frames that are still coming out are
     * dropped, and the next frame is asked to be a key frame so the remote side can start again
     * cleanly on resume.
     */
    public void flush() {
        paused = true;
        requestKeyFrame();
    }

    public void resume() {
        paused = false;
        requestKeyFrame();
        AVState.setVideoState(AVState.STATE_RUNNING);
    }

    private void requestKeyFrame() {
        MediaCodec current = codec;
        if (current == null) {
            return;
        }
        // Errors, such as those from a released codec, are logged and not thrown, so flush and
        // resume never fail here.
        try {
            Bundle bundle = new Bundle();
            bundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            current.setParameters(bundle);
        } catch (Exception e) {
            AVUtils.log("VideoEncode requestKeyFrame: " + e.getMessage());
        }
    }

    public void release() {
        // Order matters: the loop is stopped and given up to 500 ms to end before the codec is
        // stopped and released under it.
        draining = false;
        if (drainThread != null) {
            try {
                drainThread.join(500);
            } catch (InterruptedException ignore) {
            }
            drainThread = null;
        }
        if (codec != null) {
            try {
                // stop can throw, for example when the codec never started; release still runs
                // afterwards.
                codec.stop();
            } catch (Exception ignore) {
            }
            codec.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (saveStream != null) {
            try {
                saveStream.close();
            } catch (IOException ignore) {
            }
            saveStream = null;
        }
        AVState.setVideoState(AVState.STATE_STOPPED);
        AVCallback cb = callback;
        // The callback is cleared before STATE_STOPPED is sent, so a drain pass still running
        // afterwards finds it null and sends no frame.
        callback = null;
        if (cb != null) {
            cb.onState(AVCallback.STATE_STOPPED);
        }
    }
}
