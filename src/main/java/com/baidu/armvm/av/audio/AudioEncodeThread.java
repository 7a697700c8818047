/*
 * Captures PCM audio from the configured AudioRecord source and encodes it to AAC with MediaCodec
 * on its own thread, handing each encoded frame to an AVCallback with type 2. Once the thread
 * starts, run() waits on lock until startEncoding configures the encoder and starts the recorder.
 * It then reads 4096-byte chunks and passes them to encodeBuffer, which feeds the codec and drains
 * whatever output is ready. paused makes the loop poll instead of read, requestStop ends the loop,
 * and release frees the recorder and codec. The AudioRecord, the channel mask and the echo
 * canceler are static, so every instance shares them.
 */
package com.baidu.armvm.av.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.audiofx.AcousticEchoCanceler;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVUtils;

import java.nio.ByteBuffer;

public class AudioEncodeThread extends Thread {
    public static final String TAG = "AudioEncodeThread";
    public AVCallback callback;
    public AudioParamsBean paramsBean;
    /**
     * Static, so a later startAudioRecord overwrites the recorder another instance made, and any
     * instance's release stops and clears it.
     */
    public static AudioRecord audioRecord;
    public MediaCodec mediaCodec;


    // Audio
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static final int pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Both the size of each PCM read in run() and the codec's KEY_MAX_INPUT_SIZE; at 16-bit stereo
     * it holds 1024 sample frames.
     */
    public static final int maxInputSize = 4096;
    public MediaCodec.BufferInfo bufferInfo;
    public String mimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    /**
     * Set only by startEncoding once both the codec and the recorder exist; run() waits on lock
     * while it is false, and release clears it again.
     */
    public volatile boolean encoding = false;
    /**
     * Once set, run() leaves its loop at the next check and the thread ends.
     */
    public volatile boolean stopRequested = false;
    /**
     * Monitor that run() waits on and that startEncoding and requestStop notify.
     */
    public final Object lock = new Object();
    public static final int pausePollMillis = 300;
    public boolean paused;
    /**
     * One canceler per process; enableEchoCanceler refuses to create another while this is set.
     */
    public static AcousticEchoCanceler echoCanceler;

    /**
     * Picks the mono input mask only for a channel count of 1; any other count, such as 2 or 6,
     * selects stereo. channelConfig is static, so this also changes the mask for every other
     * instance. A null bean leaves the mask as it was.
     */
    public AudioEncodeThread(AudioParamsBean paramsBean) {
        this.paramsBean = paramsBean;
        this.encoding = false;
        this.stopRequested = false;
        this.paused = false;
        if (paramsBean != null) {
            if (paramsBean.channelCount == 1) {
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
            } else {
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            }
        }
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Returns false without creating anything if a canceler already exists, and also when create
     * returns null for this session; otherwise it enables the new one and reports whether the
     * enable took effect.
     */
    public static boolean enableEchoCanceler(int audioSession) {
        if (echoCanceler != null) {
            return false;
        }
        echoCanceler = AcousticEchoCanceler.create(audioSession);
        if (echoCanceler != null) {
            echoCanceler.setEnabled(true);
            return echoCanceler.getEnabled();
        }
        return false;
    }

    public static boolean isEchoCancelerAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }

    /**
     * Acts only on an existing canceler; with none created it returns false.
     */
    public static boolean setEchoCancelerEnabled(boolean enabled) {
        if (echoCanceler == null) {
            return false;
        }
        echoCanceler.setEnabled(enabled);
        return echoCanceler.getEnabled();
    }

    /**
     * Feeds one PCM chunk to the codec and forwards every output frame already available. The
     * chunk is dropped if no input buffer frees up within 200 microseconds. Input is queued with
     * presentation time 0 and output is drained with a zero timeout, so the encoded data for this
     * chunk may only come out in a later call.
     */
    public final void encodeBuffer(byte[] buffer) {
        // Buffer arrays and BufferInfo are fetched anew on every call rather than reused from
        // configureEncoder.
        inputBuffers = mediaCodec.getInputBuffers();
        outputBuffers = mediaCodec.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();

        int inputBufferIndex = mediaCodec.dequeueInputBuffer(200);
        if (inputBufferIndex < 0 || inputBufferIndex >= inputBuffers.length) {
            return;
        }
        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
        inputBuffer.clear();
        // Limiting to the chunk length makes put copy exactly the chunk.
        inputBuffer.limit(buffer.length);
        inputBuffer.put(buffer);
        mediaCodec.queueInputBuffer(inputBufferIndex, 0, buffer.length, 0, 0);

        int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        while (outputBufferIndex >= 0) {
            int outBitsize = bufferInfo.size;
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            // Position and limit frame the bytes the codec reported; offset 0 and size 200, for
            // example, expose bytes 0 to 199.
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + outBitsize);

            // Type 2 marks audio; the video encoder uses 1. The timestamp goes from microseconds
            // to milliseconds, truncated to int.
            callback.onFrame(2, outputBuffer, outBitsize,
                    (int) (bufferInfo.presentationTimeUs / 1000));
            // Restores the position the callback may have advanced before the buffer goes back to
            // the codec.
            outputBuffer.position(bufferInfo.offset);

            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    /**
     * Sets the flag under lock and wakes run(), so a thread still waiting for startEncoding also
     * exits.
     */
    public void requestStop() {
        synchronized (lock) {
            stopRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * Frees native resources in order: canceler disabled, recorder listener cleared, recording
     * stopped and released, then codec. It does not end the thread; requestStop does that.
     * Clearing encoding sends a running loop back to waiting. With paramsBean now null, a later
     * startEncoding fails inside its try and leaves encoding false.
     */
    public void release() {
        setEchoCancelerEnabled(false);
        if (audioRecord != null) {
            audioRecord.setRecordPositionUpdateListener(null);
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
        paramsBean = null;
        callback = null;

        encoding = false;
        inputBuffers = null;
        outputBuffers = null;
    }

    public void setCallback(AVCallback callback) {
        this.callback = callback;
    }

    /**
     * run() checks this once per pass and, while it is set, sleeps 300 ms between checks.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Sizes the recorder's buffer at four times the platform minimum for the rate, mask and 16-bit
     * PCM, and starts recording at once.
     */
    public final void startAudioRecord() {
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(paramsBean.sampleRate, channelConfig,
                pcmEncoding);
        AVUtils.log("AudioEncodeThread:audioSource=" + paramsBean.audioSource + ", " +
                "sampleRate: " + paramsBean.sampleRate + ", channelConfig: " + channelConfig +
                ", bufferSizeInBytes: "
                + bufferSizeInBytes);
        audioRecord = new AudioRecord(paramsBean.audioSource, paramsBean.sampleRate, channelConfig,
                pcmEncoding, bufferSizeInBytes * 4);
        audioRecord.startRecording();
    }

    /**
     * Does nothing if already encoding. The codec is configured before the recorder starts, and an
     * exception from either aborts with encoding still false, so run() keeps waiting. The flag is
     * set and run() woken only when both objects exist.
     */
    public void startEncoding() {
        if (encoding) {
            return;
        }
        try {
            configureEncoder();
            startAudioRecord();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (mediaCodec != null && audioRecord != null) {
            encoding = true;
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * Builds an AAC-LC format from the bean's rate, channel count and bitrate, with the static
     * channel mask and a 4096-byte input limit, then creates, configures and starts the encoder.
     * With a null bean it returns without a codec, so startEncoding never sets encoding.
     */
    public final void configureEncoder() throws Exception {
        if (paramsBean == null) {
            return;
        }
        AVUtils.log("AudioEncodeThread startMediaEncode bitrate: " + paramsBean.bitRate + "," +
                " channelCount: " + paramsBean.channelCount + " , sampleRate : " + paramsBean
                .sampleRate);
        MediaFormat audioFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                paramsBean.sampleRate, paramsBean.channelCount);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, paramsBean.bitRate);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, paramsBean.channelCount);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, channelConfig);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel
                .AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);

        // The codec is chosen by mimeType, while the format above names AAC directly; both are AAC
        // unless mimeType is changed.
        mediaCodec = MediaCodec.createEncoderByType(mimeType);
        mediaCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        inputBuffers = mediaCodec.getInputBuffers();
        outputBuffers = mediaCodec.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();
    }

    @Override
    public void run() {
        super.run();
        AVUtils.log("AudioEncodeThread AudioEncodeThread start encode");
        // Each pass waits for encoding, sleeps while paused, or reads and encodes one chunk;
        // stopRequested is checked at the top of every pass.
        while (!stopRequested) {
            if (!encoding) {
                synchronized (lock) {
                    try {
                        // Woken by startEncoding's or requestStop's notifyAll. An interrupt just
                        // re-checks the flags.
                        if (!stopRequested && !encoding) {
                            lock.wait();
                        }
                    } catch (InterruptedException ignore) {
                    }
                }
                continue;
            }
            if (paused) {
                try {
                    // setPaused does not notify, so the loop polls and notices a resume within 300
                    // ms.
                    Thread.sleep(pausePollMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            byte[] buffer = new byte[maxInputSize];
            try {
                // Blocking read of up to 4096 bytes, returning a byte count or a negative error
                // code.
                int result = audioRecord.read(buffer, 0, maxInputSize);
                // Read errors are only logged; the result check below then skips this chunk.
                if (result == AudioRecord.ERROR_INVALID_OPERATION || result == AudioRecord
                        .ERROR_BAD_VALUE) {
                    AVUtils.log("AudioEncodeThread Read error");
                }
                // Encodes only when bytes arrived and release has not cleared the static recorder.
                if (audioRecord != null && result > 0) {
                    encodeBuffer(buffer);
                }
            } catch (Exception e) {
                // Any failure, including one from encodeBuffer, is printed and the loop carries
                // on.
                e.printStackTrace();
            }
        }
        AVUtils.log("AudioEncodeThread AudioEncodeThread end encode");
    }
}
