/*
 * Java face of a native streaming instance addressed by nativePtr. Public methods forward to JNI
 * calls that pass that pointer, and private callback methods forward events to the
 * RTCEventListener given to start. The constructor creates and initializes the native instance
 * with the Android context and a CustomDecoderFactory, then caches whether trickle is on. start
 * builds the JSON peer configuration and starts the native side. release frees the instance and
 * zeroes nativePtr, after which every forwarding method returns without doing anything.
 */
package com.og.rtcstreamerlibrary;

import android.content.Context;

import com.og.rtcstreamerlibrary.decoder.CustomDecoderFactory;

import java.nio.ByteBuffer;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.VideoSink;

public class RtcStreamer {
    /**
     * Zero means there is no native instance; checkNativePtr tests this before each native call.
     */
    private long nativePtr = 0;
    private RTCEventListener rtcEventListener = null;
    public boolean isTrickle = true;
    public final CustomDecoderFactory customDecoderFactory;

    public Context context;

    static {
        // Loads librtcstreamer when the class is first initialized, before any native method can
        // be called.
        System.loadLibrary("rtcstreamer");
    }

    public RtcStreamer(Context context) {
        nativePtr = nativeCreateInstance();
        this.context = context;
        // The factory starts with null arguments; start later passes it the EGL context through
        // UpdateContext.
        customDecoderFactory = new CustomDecoderFactory(null, null);
        nativeInitialize(context, customDecoderFactory, nativePtr);
        // isTrickle is read once here and not refreshed later.
        isTrickle = nativeIsTrickle(nativePtr);
    }
    private boolean checkNativePtr() {
        if (nativePtr == 0) {
            return false;
        }
        return true;
    }

    public void addIceCandidate(String sdp, String sdpMid, int sdpMLineIndex) {
        if (!checkNativePtr()) {
            return;
        }
        nativeAddIceCandidate(sdp, sdpMid, sdpMLineIndex, nativePtr);
    }
    public void release() {
        if (!checkNativePtr()) {
            return;
        }
        // Zeroing the pointer makes a second release, and any later call, return at once instead
        // of reaching the freed native instance.
        nativeReleaseInstance(nativePtr);
        nativePtr = 0;
    }

    public void pauseAudio() {
        if (!checkNativePtr()) {
            return;
        }
        nativePauseAudio(nativePtr);
    }
    /**
     * samplesLength is passed through as given; MicrophoneCapturer supplies the byte count
     * returned by AudioRecord.read.
     */
    public void pushAudioData(ByteBuffer data, int sampleRate, int channels, int samplesLength) {
        if (!checkNativePtr()) {
            return;
        }
        nativePushAudioData(data, sampleRate, channels, samplesLength, nativePtr);
    }
    public void resumeAudio() {
        if (!checkNativePtr()) {
            return;
        }
        nativeResumeAudio(nativePtr);
    }
    public void sendByteData(byte[] data) {
        if (!checkNativePtr()) {
            return;
        }
        nativeChannelSendByteData(data, nativePtr);
    }
    public void sendString(String data) {
        if (!checkNativePtr()) {
            return;
        }
        nativeChannelSendString(data, nativePtr);
    }
    public void setAnswer(String sdp) {
        if (!checkNativePtr()) {
            return;
        }
        nativeSetAnswer(sdp, nativePtr);
    }
    /**
     * The listener is stored and the decoder context updated even when the native instance has
     * been released. A null listener throws before anything changes.
     */
    public void start(RTCEventListener rotationEventListener, EglBase.Context eglContext, VideoSink videoSink, boolean playAudio, String peerConfig, String httpUrl) {
        if (rotationEventListener == null) {
            throw new IllegalArgumentException("RotationEventListener cannot be null");
        }
        rtcEventListener = rotationEventListener;
        customDecoderFactory.UpdateContext(eglContext);
        if (!checkNativePtr()) {
            return;
        }
        try {
            JSONObject peerConfigBuilder = new JSONObject();
            // peerConfig goes in as a JSON string value, not a nested object. For example,
            // ice_servers [...], http_url u and play_audio true give
            // {"ice_servers":"[...]","http_url":"u","play_audio":true}. A JSON error is printed,
            // and the native start is skipped.
            peerConfigBuilder.put("ice_servers", peerConfig);
            peerConfigBuilder.put("http_url", httpUrl);
            peerConfigBuilder.put("play_audio", playAudio);
            nativeStart(videoSink, peerConfigBuilder.toString(), nativePtr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void startUpdateFrame() {
        if (!checkNativePtr()) {
            return;
        }
        nativeStartUpdateFrame(nativePtr);
    }
    public void stopUpdateFrame() {
        if (!checkNativePtr()) {
            return;
        }
        nativeStopUpdateFrame(nativePtr);
    }

    public void untilClose() {
        if (!checkNativePtr()) {
            return;
        }
        nativeUntilClose(nativePtr);
    }

    /**
     * CameraCapturer passes the timestamp in microseconds (getTimestampNs() / 1000).
     */
    public void updateFrame(ByteBuffer dataY, ByteBuffer dataU, ByteBuffer dataV, int videoWidth, int videoHeight, long usPresentationTimestamp) {
        if (!checkNativePtr()) {
            return;
        }
        nativeUpdateFrame(dataY, dataU, dataV, videoWidth, videoHeight, usPresentationTimestamp, nativePtr);
    }

    /*native interface*/
    private native void nativeAddIceCandidate(String candidate, String sdpMid, int sdpMLineIndex,long nativePtr);
    private native void nativeChannelSendByteData(byte[] data, long nativePtr);
    private native void nativeChannelSendString(String data, long nativePtr);
    private native long nativeCreateInstance();
    private native void nativeInitialize(Context context, CustomDecoderFactory customDecoderFactory, long nativePtr);
    private native boolean nativeIsTrickle(long nativePtr);
    private native void nativePauseAudio(long nativePtr);
    private native void nativePushAudioData(ByteBuffer data, int sampleRate, int channels, int samplesLength, long nativePtr);
    private native void nativeReleaseInstance(long nativePtr);
    private native void nativeResumeAudio(long nativePtr);
    private native void nativeSetAnswer(String sdp, long nativePtr);
    private native void nativeStart(VideoSink videoSink, String peerConfig, long nativePtr);
    private native void nativeStartUpdateFrame(long nativePtr);
    private native void nativeStopUpdateFrame(long nativePtr);
    private native void nativeUntilClose(long nativePtr);
    private native void nativeUpdateFrame(ByteBuffer dataY, ByteBuffer dataU, ByteBuffer dataV, int videoWidth, int videoHeight, long nsPresentationTimestamp, long nativePtr);

    /*callback*/
    private void onAnswerSet() {
        // These private callbacks are not called from Java in this class. Each one forwards to
        // rtcEventListener only after start has set it; otherwise the event is dropped.
        if (null != rtcEventListener) {
            rtcEventListener.onAnswerSet();
        }
    }
    private void onCandidate(String sdp, String sdpMid, int sdpMLineIndex) {
        if (null != rtcEventListener) {
            rtcEventListener.onCandidate(sdp, sdpMid, sdpMLineIndex);
        }
    }
    /**
     * The connection state arrives as a raw int and is passed on unchanged; it is not mapped to
     * IStreamEventListener.PeerConnectionState here.
     */
    private void onConnectionEvent(int connectionState) {
        if (null != rtcEventListener) {
            rtcEventListener.onConnectionEvent(connectionState);
        }
    }
    /**
     * The raw SDP is wrapped before it reaches the listener, so sdp v=0... becomes
     * {"sdp":"v=0...","type":"offer"}. A JSON error is printed, and the offer is not delivered.
     */
    private void onOffer(String sdp, boolean trickle) {
        if (null != rtcEventListener) {
            try {
                JSONObject message = new JSONObject();
                message.put("sdp", sdp);
                message.put("type", "offer");
                rtcEventListener.onOffer(message.toString(), trickle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void onRTCStat(String rtcStat) {
        if (null != rtcEventListener) {
            rtcEventListener.onRTCStat(rtcStat);
        }
    }
    private void onResolutionEvent(int width, int height) {
        if (null != rtcEventListener) {
            rtcEventListener.onResolutionEvent(width, height);
        }
    }
    private void onRotationEvent(int rotation) {
        if (null != rtcEventListener) {
            rtcEventListener.onRotationEvent(rotation);
        }
    }
    /**
     * Receives the events RtcStreamer forwards; it must be passed to start, which rejects null.
     */
    public interface RTCEventListener {
        public void onAnswerSet();
        public void onCandidate(String sdp, String sdpMid, int sdpMLineIndex);
        public void onConnectionEvent(int connectionState);
        public void onOffer(String sdp, boolean trickle);
        public void onRTCStat(String StatsInfo);
        public void onResolutionEvent(int width, int height);
        public void onRotationEvent(int rotation);
    }
}
