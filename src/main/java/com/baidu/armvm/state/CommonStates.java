/*
 * Holds the mutable flags of one stream session, along with error bookkeeping, a retry count and a
 * PlayState, all read and written through plain getters and setters. Only ended and connecting are
 * volatile, so they are the only flags whose writes are guaranteed visible to other threads
 * without further locking; the rest rely on whatever synchronization callers use. setErrorCode is
 * the one setter with side effects: a real code also stamps errorTime and sets ended. SessionInfo
 * and Config are optional nested settings that stay null until assigned, so readers must check
 * them before use.
 */
package com.baidu.armvm.state;

import android.util.Log;

public class CommonStates {
    public static final String TAG = "CommonStates";
    /**
     * -1 marks that no action time has been recorded yet.
     */
    public long lastActionTime = -1;
    /**
     * Starts true, as do visible and initialized, so a fresh instance already reads as visible,
     * initialized and streaming.
     */
    public boolean streaming = true;
    /**
     * Volatile so a write from one thread is seen by others calling isEnded; it is also set as a
     * side effect of setErrorCode.
     */
    public volatile boolean ended = false;
    /**
     * -1 means no error is recorded; any other value passed to setErrorCode also ends the session.
     */
    public int errorCode = -1;
    /**
     * Wall-clock milliseconds of the last error code other than -1; stays -1 until such a code
     * arrives.
     */
    public long errorTime = -1;
    public boolean visible = true;
    public boolean initialized = true;
    public boolean muted = false;
    public boolean paused = false;
    public boolean closed = false;
    public boolean started = false;
    /**
     * Volatile like ended, so connection progress written on one thread is visible to readers on
     * another.
     */
    public volatile boolean connecting = false;
    public boolean buffering = false;
    /**
     * Starts at 0; setRetryCount stores any value with no bounds check.
     */
    public int retryCount = 0;
    /**
     * Created once per instance, and getPlayState hands out this same object, so callers change
     * shared state rather than a copy.
     */
    public PlayState playState = new PlayState();
    /** Rotation events of the remote screen are dropped, not applied. */
    public boolean screenRotationDisabled = false;
    /** The renderer is told of each new decoder output format. */
    public boolean renderFormatEnabled = true;
    /** A no-video error was already reported for this session. */
    public boolean errorReported = false;
    /** Received video frames are dropped without decoding. */
    public boolean videoDecodeDisabled = false;
    /**
     * Session settings that change how a no-video timeout is reported; null uses the defaults.
     */
    public SessionInfo sessionInfo;
    /**
     * Client run settings; null uses the defaults.
     */
    public Config config;

    /**
     * releaseMode 1 means the session is torn down by the caller, so a no-video timeout is only
     * recorded, not reported.
     */
    public static class SessionInfo {
        public int releaseMode = 0;

        public int getReleaseMode() {
            return releaseMode;
        }
    }

    /**
     * useTestLive 1 marks a test stream, whose missing video is not reported as an error.
     */
    public static class Config {
        public int useTestLive = 0;

        public int getUseTestLive() {
            return useTestLive;
        }
    }

    /**
     * Returns null until sessionInfo is assigned, since no default instance is created here.
     */
    public SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    /**
     * Returns null until config is assigned, as with getSessionInfo.
     */
    public Config getConfig() {
        return this.config;
    }

    public void setLastActionTime(long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public long getErrorTime() {
        return this.errorTime;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public PlayState getPlayState() {
        return this.playState;
    }

    public long getLastActionTime() {
        return this.lastActionTime;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public boolean isClosed() {
        return this.closed;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isConnecting() {
        return this.connecting;
    }

    public boolean isBuffering() {
        return this.buffering;
    }

    public boolean isStreaming() {
        return this.streaming;
    }

    public boolean isEnded() {
        return this.ended;
    }

    public boolean isScreenRotationDisabled() {
        return this.screenRotationDisabled;
    }

    public boolean isRenderFormatEnabled() {
        return this.renderFormatEnabled;
    }

    public boolean isErrorReported() {
        return this.errorReported;
    }

    public boolean isVideoDecodeDisabled() {
        return this.videoDecodeDisabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * For any code other than -1, logs it, stamps errorTime with System.currentTimeMillis() and
     * marks the session ended. Example: setErrorCode(5) leaves errorCode 5, errorTime set to now
     * and ended true.
     */
    public void setErrorCode(int errorCode) {
        if (errorCode != -1) {
            Log.d("CommonStates", "setErrCode errCode：" + errorCode);
            this.errorCode = errorCode;
            this.setErrorTime(System.currentTimeMillis());
            this.setEnded(true);
        }

        // Runs for every input, so a later -1 clears the code while errorTime and ended keep the
        // values left by the last real error.
        this.errorCode = errorCode;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
