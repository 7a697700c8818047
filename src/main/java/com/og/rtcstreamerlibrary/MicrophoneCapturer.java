/*
 * Records mono 16-bit PCM at 44.1 kHz from the microphone on a background thread and pushes each
 * chunk it reads to RtcStreamer.pushAudioData. startRecord checks the recorder and the buffer
 * size, stops any earlier thread and starts a new one running run(). stopRecord clears isRecording
 * so the read loop ends, then stops and releases the AudioRecord. The isRecording flag, shared by
 * the caller and the recording thread, is what ends the loop.
 */
package com.og.rtcstreamerlibrary;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.nio.ByteBuffer;

public class MicrophoneCapturer implements Runnable{
    private final static int mSampleRateInHz = 44100;
    private final static int mChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private final static int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private final static int mAudioSource = MediaRecorder.AudioSource.MIC;
    /**
     * Smallest buffer the platform accepts for this format; it also sizes mBuffer and each read.
     */
    private int mBufferSizeInBytes = 0;
    private boolean isRecording = false;
    private AudioRecord mAudioRecord = null;
    private Thread mThread;
    private ByteBuffer mBuffer;
    RtcStreamer rtcStreamer;

    private void destroyThread() {
        try {
            isRecording = false;
            // Only a thread in RUNNABLE state is given 500 ms to see the cleared flag and is then
            // interrupted. mThread is set to null in every case, so startRecord creates a fresh
            // thread.
            if (null != mThread && Thread.State.RUNNABLE == mThread.getState()) {
                try {
                    // wait for thread stop，it must call thread stop
                    Thread.sleep(500);
                    mThread.interrupt();
                } catch (Exception e) {
                    mThread = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mThread = null;
        }
    }

    public MicrophoneCapturer(RtcStreamer rtcStreamer) {
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat);
        Log.i("AudioCapturer","mBufferSizeInBytes: " + mBufferSizeInBytes);
        mBuffer = ByteBuffer.allocateDirect(mBufferSizeInBytes);
        mAudioRecord = new AudioRecord(mAudioSource,mSampleRateInHz,mChannelConfig,mAudioFormat, mBufferSizeInBytes);
        this.rtcStreamer = rtcStreamer;
    }


    @Override
    public void run() {
        isRecording = true;
        try {
            Log.i("AudioCapturer","startRecording");
            mAudioRecord.startRecording();
            while (isRecording && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                // ret is the count returned by read and is passed on unchanged as the length, with
                // a channel count of 1 to match the mono configuration.
                int ret = mAudioRecord.read(mBuffer.array(),0,mBufferSizeInBytes);
                rtcStreamer.pushAudioData(mBuffer, mSampleRateInHz, 1, ret);
            }
        } catch (Throwable throwable) {
            Log.e("lu", "Recording Failed");
            stopRecord();
        }
    }

    public boolean startRecord() {
        if (AudioRecord.STATE_UNINITIALIZED == mAudioRecord.getState()) {
            return false;
        }
        // getMinBufferSize reports failure as ERROR_BAD_VALUE or ERROR, which would leave no
        // usable buffer size.
        if (AudioRecord.ERROR_BAD_VALUE == mBufferSizeInBytes || AudioRecord.ERROR == mBufferSizeInBytes) {
            return false;
        }

        destroyThread();

        isRecording = true;
        if (null == mThread) {
            mThread = new Thread(this);
            mThread.start();
        }

        return true;
    }


    public void stopRecord() {
        isRecording = false;
        destroyThread();
        if (null != mAudioRecord) {
            if (AudioRecord.STATE_INITIALIZED == mAudioRecord.getState()) {
                mAudioRecord.stop();
            }
            if (null != mAudioRecord) {
                mAudioRecord.release();
            }
        }
    }
}
