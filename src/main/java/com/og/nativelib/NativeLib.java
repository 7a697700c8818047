package com.og.nativelib;

import android.view.Surface;

/**
 * JNI front of the v2 streamer library ("nativelib"): it connects to the sender, decodes into the
 * given Surface, plays the sound and takes control messages. Events come back through the
 * EventListener on the library's own thread.
 */
public class NativeLib {

    static {
        // Runs on the first use of the class. A missing library throws UnsatisfiedLinkError there.
        System.loadLibrary("nativelib");
    }

    /**
     * Handle of the native session; 0 when none is running.
     */
    private long nativeHandle = 0;

    /**
     * Callbacks arrive on the library's thread, so any view work must be posted to the main
     * thread.
     */
    public interface EventListener {
        void onResolutionEvent(int width, int height);

        void onOutputStringEvent(String string);

        void onDelayEvent(long milliseconds);

        void onRotationEvent(int rotation);

        void onConnectReady();

        void onDisconnect();
    }

    /**
     * config is the sender address ("host:port"), password the session key in hex.
     */
    public native void Start(EventListener listener, Surface surface, String config, String password,
                             boolean screenAudioEnabled, boolean controlEnabled);

    /**
     * Ends the session started by Start.
     */
    public native void Close();

    public native void PauseStream();

    public native void ResumeStream();

    /**
     * Picture size the sender should use, and how it adapts: scroll sensitivity, the number of
     * stable samples before a change, and the relative change that counts.
     */
    public native void setStreamConfig(int width, int height, int scrollSensitivity, int stableThreshold,
                                       float changeThreshold);

    /**
     * One serialised control message (event.ControlEvent.toBuffer()).
     */
    public native void SendControlMessage(byte[] message);
}
