/*
 * Describes the live video stream of one session (size, stream and decode type, bit and frame
 * rate, latency and error type), together with the link state and the progress of pause, resume,
 * stop and release steps. Every field is volatile, so single reads and writes are visible across
 * threads. A sequence of writes, such as setting the width and then the height, is not atomic, so
 * a reader can see a mix of old and new values. reset clears only the stream description.
 */
package com.baidu.armvm.state;

public class PlayState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    /**
     * Defaults to false and is not touched by reset.
     */
    public volatile boolean decoding;
    /**
     * A width and height of 0 mean no size has been reported yet; reset restores 0.
     */
    public volatile int videoWidth = 0;
    public volatile int videoHeight = 0;
    public volatile int streamType = 0;
    public volatile int bitRate = 0;
    public volatile int decodeType = 0;
    public volatile int frameRate = 0;
    public volatile int latency = 0;
    /**
     * -1 means no error type; reset restores it.
     */
    public volatile int errorType = -1;
    /**
     * Link state: 0 before the first connect, 1 while the engine reconnects, 2 once connected.
     */
    public volatile int state = 0;
    /**
     * Progress of the manager's pause, resume, stop and release steps: 0 not asked, 1 asked or
     * running, 2 done.
     */
    public volatile int pauseState = 0;
    /**
     * resumeState, stopState and releaseState use the same 0/1/2 scheme as pauseState, but here
     * they can only be set or read as fields.
     */
    public volatile int resumeState = 0;
    public volatile int stopState = 0;
    public volatile int releaseState = 0;

    public PlayState() {
    }

    /**
     * Restores size, stream type, decode type, frame rate, latency and error type to their
     * defaults. bitRate, decoding, state and the four step states keep their values, so a reset
     * between streams leaves link and step progress unchanged.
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

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPauseState() {
        return this.pauseState;
    }

    public void setPauseState(int pauseState) {
        this.pauseState = pauseState;
    }

    public void setResumeState(int resumeState) {
        this.resumeState = resumeState;
    }

    public void setStopState(int stopState) {
        this.stopState = stopState;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }
}
