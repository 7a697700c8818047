package com.og.nativelib;

/**
 * Callbacks of the v2 stream view: connection state with a code (200 connected, 500 failed),
 * text the remote side put out (its clipboard), the rotation (1 portrait content shown turned, 0
 * otherwise) and the measured delay in milliseconds.
 */
public interface IStreamEventListener {
    enum ConnectionState {
        ConnectionStateUnknown,
        ConnectionStateNew,
        ConnectionStateConnecting,
        ConnectionStateConnected,
        ConnectionStateDisconnected,
        ConnectionStateFailed,
        ConnectionStateClosed,
    }

    /**
     * code goes with state. Values other than the two named in the class comment should be
     * tolerated.
     */
    void onConnectionEvent(ConnectionState state, int code);

    void onOutputString(String string);

    void onRotation(int rotation);

    /**
     * A double here, while NativeLib reports the delay as a long.
     */
    void onStreamQualityEvent(double delay);
}
