/*
 * Process-wide static store of playback state codes: video, audio, output video and output audio,
 * each drawn from the STATE_ constants 1 to 5, plus a running flag. Any thread may read or set
 * them; only the video getter and setter are synchronized, and only running is volatile.
 */
package com.baidu.armvm.av;

public class AVState {

    // 播放器状态常量
    public static final int STATE_IDLE = 1;
    public static final int STATE_STARTING = 2;
    public static final int STATE_RUNNING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    /**
     * Volatile so that a change made on one thread is seen by readers on others.
     */
    public static volatile boolean running = false;

    /**
     * These fields start at 0, which matches no STATE_ constant, until resetStates or a setter
     * runs.
     */
    public static int videoState;
    public static int audioState;

    public static int outVideoState;
    public static int outAudioState;

    /**
     * Sets videoState, audioState and outVideoState to STATE_IDLE (1); outAudioState keeps its
     * value.
     */
    public static void resetStates() {
        videoState = STATE_IDLE;
        audioState = STATE_IDLE;
        outVideoState = STATE_IDLE;
    }

    public static int getOutVideoState() {
        return outVideoState;
    }

    public static int getAudioState() {
        return audioState;
    }

    public static int getOutAudioState() {
        return outAudioState;
    }

    public static synchronized int getVideoState() {
        return videoState;
    }

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean running) {
        AVState.running = running;
    }

    /**
     * The video setters also log the new value; the audio setters only store it.
     */
    public static void setOutVideoState(int outVideoState) {
        AVState.outVideoState = outVideoState;
        AVUtils.log("setOutVideoState state: " + AVState.outVideoState);
    }

    public static void setAudioState(int audioState) {
        AVState.audioState = audioState;
    }

    public static void setOutAudioState(int outAudioState) {
        AVState.outAudioState = outAudioState;
    }

    public static synchronized void setVideoState(int videoState) {
        AVState.videoState = videoState;
        AVUtils.log("setsVideoState state: " + AVState.videoState);
    }
}
