package com.baidu.armvm.state;

/**
 * Stream and decoder figures, all volatile so a reader thread sees single-field writes. There is
 * no atomicity across fields.
 */
public class PlayState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public volatile boolean decoding;
    public volatile int videoWidth = 0;
    public volatile int videoHeight = 0;
    public volatile int streamType = 0;
    public volatile int bitRate = 0;
    public volatile int decodeType = 0;
    public volatile int frameRate = 0;
    public volatile int latency = 0;
    /**
     * -1 is the "no error" value, restored by reset().
     */
    public volatile int errorType = -1;

    public PlayState() {
    }

    /**
     * Restores the defaults for everything except decoding and bitRate, which keep their last
     * values across a reset.
     */
    public void reset() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.streamType = 0;
        this.decodeType = 0;
        this.frameRate = 0;
        this.latency = 0;
        this.errorType = -1;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public int getDecodeType() {
        return this.decodeType;
    }

    public int getBitRate() {
        return this.bitRate;
    }

    public int getLatency() {
        return this.latency;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public boolean isDecoding() {
        return this.decoding;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public void setDecoding(boolean decoding) {
        this.decoding = decoding;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
