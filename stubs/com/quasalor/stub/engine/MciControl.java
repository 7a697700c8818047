// Stand-in for the cloud phone's side of the streaming engine (libmci, stubs/native/mci.c): what the remote phone's apps ask of the client, raised when a test asks.
package com.quasalor.stub.engine;

/**
 * The cloud phone's app opens or closes its camera or microphone; the engine stand-in passes the
 * request to every running stream (SWDataSource events 245 and 246), as the real engine does when
 * the remote side asks for the client's camera or mic. The library is the one the SDK loaded.
 */
public final class MciControl {
    public static final int FRONT_CAMERA = 199;
    public static final int BACK_CAMERA = 212;
    public static final int MICROPHONE = 211;

    private MciControl() {
    }

    /** The remote app opens a camera and wants pictures of this size; returns the streams that took it. */
    public static int openCamera(int type, int width, int height) {
        return nativeRequestCapture(type, true, width, height, 0);
    }

    /** The remote app opens the microphone at this sample rate; returns the streams that took it. */
    public static int openMic(int sampleRate) {
        return nativeRequestCapture(MICROPHONE, true, 0, 0, sampleRate);
    }

    /** The remote app closes the camera or microphone of this type. */
    public static int close(int type) {
        return nativeRequestCapture(type, false, 0, 0, 0);
    }

    private static native int nativeRequestCapture(int type, boolean open, int width, int height, int samples);
}
