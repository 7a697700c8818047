/*
 * Plays 16-bit PCM through an AudioTrack in streaming mode. configure replaces any existing track
 * with one sized to the platform's minimum buffer for the given rate and channel layout, play
 * starts it, write pushes a ByteBuffer with a blocking write, and release stops and frees it. play
 * and write do nothing while audioTrack is null.
 */
package com.baidu.armvm.audioplay;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.ByteBuffer;

public class AAudioPlay {
    public static final String TAG = "AAudioPlay";

    public IAudioPlayCallBack callback;
    public AudioTrack audioTrack;
    public byte[] pcmBuffer = new byte[8192];

    public void configure(int sampleRateInHz, int channelCount) {
        try {
            // The old track is stopped and released first, so calling configure again with a new
            // rate leaves only one track.
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }

            // Any count other than 2 is treated as mono, e.g. 6 gives CHANNEL_OUT_MONO.
            int channelConfig = (channelCount == 2) ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            // For unsupported parameters this returns a negative error code; building the track
            // with it then throws, the empty catch swallows the exception, and audioTrack stays
            // null.
            int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

            // 兼容不同Android版本的AudioTrack创建
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA) // 媒体播放用途
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 音乐内容类型
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(audioFormat)
                                .setSampleRate(sampleRateInHz)
                                .setChannelMask(channelConfig)
                                .build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(bufferSize)
                        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                        .build();
            } else {
                audioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        sampleRateInHz,
                        channelConfig,
                        audioFormat,
                        bufferSize,
                        AudioTrack.MODE_STREAM
                );
            }
        } catch (Exception e) {}
    }

    public int getState() {
        return audioTrack != null ? audioTrack.getState() : AudioTrack.STATE_INITIALIZED;
    }

    public void release() {
        if (audioTrack != null) {
            // A track that failed to initialise is only dropped, because stop throws
            // IllegalStateException on an uninitialised AudioTrack.
            if (getState() != AudioTrack.STATE_UNINITIALIZED) {
                audioTrack.stop();
                audioTrack.release();
            }
            audioTrack = null;
        }
    }

    public void setCallBack(IAudioPlayCallBack callback) {
        this.callback = callback;
    }

    /**
     * 开始播放
     */
    public void play() {
        if (audioTrack == null) {
            return;
        }
        audioTrack.play();
    }

    /**
     * The ByteBuffer write with a write mode needs API 21. WRITE_BLOCKING waits until all size
     * bytes are queued or an error occurs, and the call returns the bytes written or a negative
     * error code.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final int writeBuffer(AudioTrack audioTrack, ByteBuffer buffer, int size) {
        return audioTrack.write(buffer, size, AudioTrack.WRITE_BLOCKING);
    }

    public void write(ByteBuffer buffer) {
        if (audioTrack == null || buffer == null) {
            return;
        }

        // Writes everything from position to limit, which is the window AAudioDecode sets before
        // its callback; the result is not checked.
        writeBuffer(audioTrack, buffer, buffer.remaining());
    }

    public final int writeBytes(AudioTrack audioTrack, byte[] buffer, int size) {
        return audioTrack.write(buffer, 0, size);
    }
}
