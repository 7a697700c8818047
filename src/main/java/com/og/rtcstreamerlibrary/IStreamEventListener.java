/*
 * Callback contract for a stream's events: an SDP offer with its trickle flag, peer connection
 * state changes with a code, a quality value and a rotation value.
 */
package com.og.rtcstreamerlibrary;

public interface IStreamEventListener {
    enum PeerConnectionState {
        PeerConnectionStateUnknown,
        PeerConnectionStateNew,
        PeerConnectionStateConnecting,
        PeerConnectionStateConnected,
        PeerConnectionStateDisconnected,
        PeerConnectionStateFailed,
        PeerConnectionStateClosed,
    };
    public void onOffer(String sdp, boolean trickle);
    public void onConnectionEvent(PeerConnectionState state, int code);
    public void onStreamQualityEvent(double quality);
    public void onRotation(int i);
}
