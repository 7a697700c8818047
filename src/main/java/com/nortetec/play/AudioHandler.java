/*
 * Decodes and plays audio frames pulled from a DataSource. start configures a TcpAudioDecode and a
 * TcpAudioPlay from the source's audio format, then spawns a worker thread that pops frames and
 * queues them into the decoder, whose output callback writes PCM to the player. The rendering flag
 * is set by start and resume and cleared by pause and release, and it gates both queueing and
 * writing, so frames popped while paused are dropped. release stops the thread before freeing the
 * player and decoder, because the thread and the callback read those fields.
 */
package com.nortetec.play;

import android.media.AudioTrack;

import com.baidu.armvm.audiodecode.AudioFormat;
import com.baidu.armvm.audiodecode.IAudioDecodeCallBack;
import com.baidu.armvm.audiodecode.TcpAudioDecode;
import com.baidu.armvm.audioplay.TcpAudioPlay;
import com.baidu.armvm.log.SWLog;

import java.nio.ByteBuffer;

public class AudioHandler {

    private static final long SLEEP_TIME = 30;
    protected DataSource dataSource;
    private TcpAudioDecode audioDecode;
    private TcpAudioPlay audioPlay;
    private int id;
    /**
     * Volatile because the worker thread and the decoder callback read it while other threads
     * toggle it.
     */
    public volatile boolean rendering = false;
    private AudioDecodeDataThread audioDecodeDataThread;

    public void pause() {

        rendering = false;
    }

    /**
     * Joins the worker first, which also releases the decoder, so no frame is queued into a freed
     * decoder; only then is the player released.
     */
    public void release() {
        if (audioDecodeDataThread != null) {
            audioDecodeDataThread.joinThread();
            audioDecodeDataThread = null;
        }
        if (audioPlay != null) {
            audioPlay.release();
            audioPlay = null;
        }
        rendering = false;
        dataSource = null;
    }


    public void resume() {
        rendering = true;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int start(DataSource dataSource) {
        if (dataSource == null) {
            return -1;
        }

        this.dataSource = dataSource;

        audioDecode = new TcpAudioDecode();
        audioPlay = new TcpAudioPlay();

        // Stops before configuring or starting anything when the source has no audio format or its
        // shared state reports closed.
        Format audioFormat = dataSource.getAudioFormat();
        if (audioFormat == null) {
            return -1;
        }
        if (dataSource.commonStates != null) {
            if (dataSource.commonStates.isClosed()) {
                return -1;
            }
        }
        AudioFormat audioFormat2 = new AudioFormat(audioFormat.sampleMimeType, audioFormat.channelCount, audioFormat.sampleRate, audioFormat.initializationData);
        if (audioDecode != null) {
            audioDecode.configure(audioFormat2);
        }
        if (audioPlay != null) {
            audioPlay.configure(audioFormat.sampleRate, audioFormat.channelCount);
        }
        //设置回调
        if (audioDecode != null) {
            audioDecode.setCallBack(new IAudioDecodeCallBack() {
                @Override
                public void onOutBuffer(ByteBuffer byteBuffer) {
                    if (audioPlay != null && byteBuffer != null && rendering) {
                        try {
                            audioPlay.write(byteBuffer);
                        } catch (Exception e) {
                            SWLog.logException("audioPlay.writePcmData", e);
                        }
                    }
                }
            });
            // Rendering is switched on before the decoder starts, so the first decoded buffers are
            // not discarded by the callback's rendering check.
            rendering = true;
        }

        if (audioDecode != null) {
            audioDecode.start2();
            audioDecodeDataThread = new AudioDecodeDataThread("tcpAudioDecode");
            audioDecodeDataThread.start();
        }
        return -1;
    }

    public class AudioDecodeDataThread extends Thread {
        private volatile boolean keepAlive = true;

        public AudioDecodeDataThread(String threadName) {
            super(threadName);
        }

        /**
         * Signals the loop to end and waits up to two seconds; the decoder is released even if the
         * thread is still running after that wait.
         */
        public void joinThread() {
            keepAlive = false;
            try {
                join(2 * 1000);
            } catch (InterruptedException e) {

            }
            if (audioDecode != null) {
                try {
                    audioDecode.release();
                    audioDecode = null;
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void run() {
            if (audioDecode == null || audioPlay == null) {
                return;
            }
            if (audioPlay != null) {
                // Exits without decoding if the player's AudioTrack is not initialized, since
                // AudioTrack.play() requires an initialized track.
                if (AudioTrack.STATE_INITIALIZED != audioPlay.getState()) {
                    return;
                }
                try {
                    audioPlay.play();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // bufferTemp holds a frame the decoder refused, so the next iteration retries it
            // before popping a new one, and frames keep their order.
            DecoderInputBuffer bufferTemp = new DecoderInputBuffer(null);
            DecoderInputBuffer buffer = new DecoderInputBuffer(null);
            while (keepAlive) {
                boolean needSleep = false;
                boolean hasBuffer = false;
                if (bufferTemp.haveData()) {
                    buffer.copyFrom(bufferTemp);
                    bufferTemp.reset();
                    hasBuffer = true;
                } else {
                    if (dataSource != null) {
                        // The second argument 0 is passed straight to popAudioFrame; only a
                        // positive return counts as a frame in buffer.
                        hasBuffer = dataSource.popAudioFrame(buffer, 0) > 0 ? true : false;
                    }
                }
                boolean queueSuccess = true;
                if (audioDecode == null) {
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (hasBuffer && dataSource != null && dataSource.commonStates != null
                        && !dataSource.commonStates.isClosed()) {
                    byte[] data = buffer.data;
                    // Frames of one byte or less, and every frame while paused, are skipped;
                    // queueSuccess stays true, so they are not retried.
                    if (data != null && data.length > 1 && rendering) {
                        try {
                            // A false return keeps the frame in bufferTemp for another try after a
                            // 5 ms sleep. An exception instead counts as success, so that frame is
                            // dropped rather than retried forever.
                            queueSuccess = audioDecode.queueInputData(data, System.currentTimeMillis());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            queueSuccess = true;
                        }
                    }
                    if (queueSuccess == false) {
                        bufferTemp.copyFrom(buffer);
                        needSleep = true;
                    }
                } else {
                    needSleep = true;
                }
                if (needSleep) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
