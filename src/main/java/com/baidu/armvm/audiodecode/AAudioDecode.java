/*
 * Wraps an Android MediaCodec audio decoder. configure turns an AudioFormat into a MediaFormat,
 * then creates and configures the codec. start2 starts the codec and launches a DecodeThread that
 * keeps pulling decoded output and passing it to the callback, while queueInputData feeds
 * compressed frames from the caller's thread. Both threads share the codec and callback fields.
 * The expected order is configure, setCallBack, start2, then queueInputData; release stops the
 * thread before it stops and frees the codec.
 */
package com.baidu.armvm.audiodecode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class AAudioDecode {
    public static final String TAG = "AAudioDecode";

    // 超时时间常量（单位：微秒）
    public static final int DEQUEUE_INPUT_TIMEOUT_US = 500000; // 输入队列获取超时：500毫秒
    /**
     * Each decode-thread pass blocks at most this long, so a stop request is noticed within about
     * 100 ms when no output arrives.
     */
    public static final int DEQUEUE_OUTPUT_TIMEOUT_US = 100000; // 输出队列获取超时：100毫秒
    /**
     * release waits at most this long for the decode thread, then goes on even if the thread is
     * still running.
     */
    public static final int THREAD_JOIN_TIMEOUT_MS = 2000;  // 线程停止等待超时

    public IAudioDecodeCallBack callback;
    /**
     * Null until createDecoder succeeds and null again after release; queueInputData needs it
     * non-null.
     */
    public MediaCodec codec;
    // 线程控制
    public DecodeThread decodeThread;


    /**
     * If codec.start throws, the error is only logged and the decode thread is still launched.
     */
    public void start2() {
        // codec为空时不启动解码线程
        if (codec != null) {
            try {
                codec.start();
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec start failed", e);
            }

            decodeThread = new DecodeThread("audioPlayThread");
            decodeThread.start();
        }
    }


    /**
     * 配置解码器
     * @param format 音频格式配置
     */
    public void configure(AudioFormat format) {
        if (format != null) {
            // If the MIME type is empty or creation throws, codec keeps its previous value, which
            // may be null; the check below then skips configure.
            createDecoder(format.getMimeType());
            try {
                MediaFormat mediaFormat = createMediaFormat(format);
                // 添加配置前最终校验，避免空指针
                if (codec != null && mediaFormat != null) {
                    // No surface and no crypto, and flags 0 configure the codec as a decoder
                    // rather than an encoder.
                    codec.configure(mediaFormat, null, null, 0);
                }
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec configure failed", e);
            }
        }
    }

    public class DecodeThread extends Thread {
        /**
         * Volatile so that the false written by stopThread on another thread is seen by the loop
         * in run.
         */
        public volatile boolean m_bRun = true;

        public DecodeThread(String name) {
            super(name);
        }

        public void stopThread() {
            m_bRun = false;

            // 等待线程结束（带超时）
            try {
                this.join(THREAD_JOIN_TIMEOUT_MS);
            } catch (InterruptedException e) {
                // 忽略中断
            }
        }

        @Override
        public void run() {
            // Each pass makes one dequeue attempt, so the loop polls at the output timeout's pace
            // until m_bRun is cleared.
            while (m_bRun) {
                deliverDecodedFrame();
            }
        }
    }


    /**
     * Handles at most one output buffer per call; any exception, including one from a null codec,
     * is logged and swallowed so the thread loop keeps going.
     */
    public void deliverDecodedFrame() {
        try {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_OUTPUT_TIMEOUT_US);

            // Format changes and other negative codes such as try-again-later only end this pass;
            // the next loop pass retries.
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // 格式变化，直接返回
                return;
            } else if (outputIndex < 0) {
                Log.v(TAG, "dequeueOutputBuffer returned " + outputIndex);
                return;
            }

            // With no callback the buffer is still released below, so that decoded data is
            // dropped.
            if (callback != null) {
                ByteBuffer buffer = codec.getOutputBuffer(outputIndex);
                // 位置偏移处理
                buffer.position(bufferInfo.offset);
                buffer.limit(bufferInfo.offset + bufferInfo.size);
                // 回调解码后数据
                callback.onOutBuffer(buffer);
            }

            // 释放输出缓冲区
            codec.releaseOutputBuffer(outputIndex, true);

        } catch (Exception e) {
            Log.e(TAG, "deliverDecodedFrame failed", e);
        }
    }

    /**
     * Returns true only when the whole frame was queued. It waits up to 500 ms for a free input
     * buffer and returns false on timeout, on IllegalStateException or when the frame does not
     * fit. Frames are never split.
     */
    public boolean queueInputData(byte[] data, long presentationTimeUs) {
        int inputIndex;
        try {
            inputIndex = codec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);
        } catch (IllegalStateException e) {
            Log.e(TAG, "dequeueInputBuffer failed", e);
            return false;
        }

        // 先校验inputIndex是否有效
        if (inputIndex < 0) {
            Log.e(TAG, "decode() - no HW buffers available; decoder falling behind");
            return false;
        }

        ByteBuffer buffer;
        try {
            buffer = codec.getInputBuffer(inputIndex);
        } catch (IllegalStateException e) {
            Log.e(TAG, "getInputBuffers failed", e);
            return false;
        }

        // 校验缓冲区大小是否足够
        if (buffer.capacity() < data.length) {
            // E.g. an 8192-byte buffer and a 10000-byte frame: the frame is dropped.
            Log.e(TAG, "decode() - HW buffer too small");
            return false;
        }

        // The codec reads by the offset and size given to queueInputBuffer, here 0 and
        // data.length.
        buffer.clear();
        buffer.put(data);
        buffer.flip();

        // 进队处理
        try {
            // Flags 0 mark an ordinary frame, not end of stream or config data, so codec-specific
            // data must come in through the format.
            codec.queueInputBuffer(
                    inputIndex,
                    0,
                    data.length,
                    presentationTimeUs,
                    0
            );
            return true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "queueInputBuffer failed", e);
        }

        return false;
    }

    /**
     * 设置 CSD 参数
     */
    public static void setCodecSpecificData(
            MediaFormat format,
            List<byte[]> csdBuffers) {
        // Keys follow the list index, and null entries are skipped without closing the gap: [a,
        // null, c] sets csd-0 and csd-2.
        for (int i = 0; i < csdBuffers.size(); ++i) {
            byte[] csdData = csdBuffers.get(i);
            if (csdData != null) {
                // 动态构建 Key，支持 0~N 个 CSD
                format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdData));
            }
        }
    }

    // 创建MediaFormat（封装不同格式的参数）
    public MediaFormat createMediaFormat(AudioFormat format) {
        // Null only if format is null or createAudioFormat throws. If a later step throws, the
        // partly filled format is still returned; a null csd list, for example, leaves out the csd
        // keys and configure still goes ahead.
        MediaFormat mediaFormat = null;
        if (format != null) {
            try {
                mediaFormat = MediaFormat.createAudioFormat(format.getMimeType(), format.getSampleRate(), format.getChannelCount());
                mediaFormat.setInteger("is-adts", format.getAdts());
                mediaFormat.setInteger("aac-profile", format.getAacProfile());
                setCodecSpecificData(mediaFormat, format.getCsdBuffers());
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec createMediaFormat failed", e);
            }
        }
        return mediaFormat;
    }

    // 创建解码器
    public void createDecoder(String mimeType) {
        if (!TextUtils.isEmpty(mimeType)) {
            try {
                codec = MediaCodec.createDecoderByType(mimeType);
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec createDecode failed", e);
            }
        }
    }

    public void setCallBack(IAudioDecodeCallBack callback) {
        this.callback = callback;
    }

    /**
     * The thread is stopped first so the loop no longer uses the codec while it is stopped and
     * released.
     */
    public void release() {
        // 停止解码线程
        if (decodeThread != null) {
            decodeThread.stopThread();
            decodeThread = null;
        }

        // 释放编解码器
        if (codec != null) {
            try{
                // stop and release are in separate try blocks so that a failing stop still lets
                // release run.
                codec.stop();
            } catch (Exception e) {
                Log.e(TAG, "Media decoder stop failed", e);
            }
            try {
                codec.release();
            } catch (Exception e) {
                Log.e(TAG, "Media decoder release failed", e);
            }
            codec = null;
        }

        // 清除回调
        callback = null;
    }
}
