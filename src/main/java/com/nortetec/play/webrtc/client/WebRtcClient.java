/*
 * Wraps a receive-side WebRTC peer connection that answers a remote offer, renders the incoming
 * video track and plays the incoming audio track. onCreate builds an EGL context, a factory and
 * the connection. createAnswer then runs an asynchronous SDP chain and hands the local answer and
 * ICE candidates to the static IWebRtc listener. Every callback rechecks the shared isStopOrError
 * flag, which stop() and the first reported error both set, so late native callbacks after a stop
 * or failure do nothing. Pause flags and the render surface are stored so that tracks arriving
 * later pick them up.
 */
package com.nortetec.play.webrtc.client;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AudioTrack;
import com.baidu.armvm.mciwebrtc.BuiltinAudioDecoderFactoryFactory;
import com.baidu.armvm.mciwebrtc.BuiltinAudioEncoderFactoryFactory;
import com.baidu.armvm.mciwebrtc.Camera1Enumerator;
import com.baidu.armvm.mciwebrtc.Camera2Enumerator;
import com.baidu.armvm.mciwebrtc.CameraEnumerator;
import com.baidu.armvm.mciwebrtc.CameraVideoCapturer;
import com.baidu.armvm.mciwebrtc.DataChannel;
import com.baidu.armvm.mciwebrtc.DefaultVideoDecoderFactory;
import com.baidu.armvm.mciwebrtc.DefaultVideoEncoderFactory;
import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.MciHandlerException;
import com.baidu.armvm.mciwebrtc.MediaConstraints;
import com.baidu.armvm.mciwebrtc.MediaStream;
import com.baidu.armvm.mciwebrtc.PeerConnection;
import com.baidu.armvm.mciwebrtc.PeerConnectionFactory;
import com.baidu.armvm.mciwebrtc.RTCStats;
import com.baidu.armvm.mciwebrtc.RTCStatsCollectorCallback;
import com.baidu.armvm.mciwebrtc.RTCStatsReport;
import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.mciwebrtc.RtpReceiver;
import com.baidu.armvm.mciwebrtc.SdpObserver;
import com.baidu.armvm.mciwebrtc.SessionDescription;
import com.baidu.armvm.mciwebrtc.VideoCapturer;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.mciwebrtc.VideoTrack;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.baidu.armvm.videorender.webrtc.drawer.WebRtcGlRectDrawer;

import java.util.ArrayList;
import java.util.Map;

public class WebRtcClient {

    public static int sTestErrorCode = -1;
    PeerConnectionFactory peerConnectionFactory;
    PeerConnection peerConnection;
    EglBase.Context eglBaseContext;
    private static final String TAG = "WebRtcClient";
    /**
     * Latch that blocks further work: onCreate clears it, and stop() or the first reportError sets
     * it. Nearly every public method and callback returns early while it is true.
     */
    private boolean isStopOrError;
    private SurfaceViewRenderer surfaceViewRendererRemote;
    private EglBase eglBase;
    private Context context;
    private AudioTrack mAudioTrack;
    private VideoTrack mVideoTrack;
    /**
     * Passed directly to setEnabled, so true means the track plays. Both start as true, so tracks
     * are enabled on arrival unless a setter runs first.
     */
    private boolean mPauseAudio = true, mPauseVideo = true;

    /**
     * Static, so it is shared by every instance: each constructor replaces it, and onDestroy on
     * any instance nulls it for all of them. Callbacks null-check it for that reason.
     */
    private static IWebRtc iWebRtc;

    public WebRtcClient(IWebRtc iWebRtc) {
        WebRtcClient.iWebRtc = iWebRtc;
    }

    /**
     * Must follow the static init() and precede createAnswer. The EGL context is created first
     * because both the factory's codecs and setSurface read eglBaseContext. A failure while
     * creating the connection is routed through reportError, which leaves the client marked
     * stopped.
     */
    public void onCreate(Context context, VideoDecoder.ClientCallback videorender) {
        isStopOrError = false;
        this.context = context;
        eglBase = EglBase.create();
        eglBaseContext = eglBase.getEglBaseContext();
        peerConnectionFactory = createPeerConnectionFactory(videorender);
        try {
            createPeerConnection();
        } catch (Exception e) {
            reportError(e, "Failed to create peer connection");
        }
    }

    /**
     * stop() runs first so the connection and factory are disposed before the renderer they feed
     * is released. The static listener is also cleared here.
     */
    public void onDestroy() {
        stop();
        if (surfaceViewRendererRemote != null) {
            surfaceViewRendererRemote.release();
            surfaceViewRendererRemote = null;
        }
        mAudioTrack = null;
        mVideoTrack = null;
        eglBaseContext = null;
        context = null;
        iWebRtc = null;
        SWLog.i(TAG, "onDestroy");
    }

    /**
     * Whether the client has been stopped or has failed
     */
    public boolean isStopOrError() {
        return isStopOrError;
    }

    /**
     * Returns the first device with the requested facing whose capturer is non-null, in enumerator
     * order. It returns null when no device matches, including when the device list is empty.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator, boolean isFront) {
        final String[] deviceNames = enumerator.getDeviceNames();
        if (isFront) {
            // Try to find a front facing camera
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        } else {
            // Try to find a back facing camera
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing if the factory is missing or the client is already stopped, so peerConnection
     * stays null and later calls return early.
     */
    private void createPeerConnection() {
        if (peerConnectionFactory == null || isStopOrError) {
            SWLog.e(TAG, "PeerConnection factory is not created");
            return;
        }
        // The list is left empty, so no STUN or TURN servers are configured.
        ArrayList<PeerConnection.IceServer> list = new ArrayList<>();

        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(list);
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.enableCpuOveruseDetection = true;
        configuration.suspendBelowMinBitrate = true;
        configuration.audioJitterBufferFastAccelerate = true;
        configuration.audioJitterBufferMaxPackets = 20;
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;


        // Every callback runs on the WebRTC library's threads. Exceptions there are caught and
        // forwarded to MciHandlerException rather than thrown into native code.
        peerConnection = peerConnectionFactory.createPeerConnection(configuration, new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                SWLog.i(TAG, "onSignalingChange " + signalingState);
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                try {
                    SWLog.i(TAG, "onIceConnectionChange " + iceConnectionState + ", isStoped: " + isStopOrError);
                    if (!isStopOrError) {
                        String event = null;
                        // CLOSED is treated like FAILED. stop() sets isStopOrError before
                        // dispose(), so a CLOSED state that follows our own stop is filtered by
                        // the check above. The event is still sent after reportError, because the
                        // flag was read before the call.
                        if (PeerConnection.IceConnectionState.FAILED == iceConnectionState || PeerConnection.IceConnectionState.CLOSED == iceConnectionState) {
                            reportError(null, "ICE connection failed.");
                            event = "iceConnectFailed";
                        } else if (PeerConnection.IceConnectionState.CONNECTED == iceConnectionState) {
                            event = "iceConnectConnected";
                        }
                        if (!TextUtils.isEmpty(event) && null != iWebRtc) {
                            iWebRtc.onWebRtcCallBack("iceConnectState", event);
                        }
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onIceConnectionChange");
                    }
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                SWLog.i(TAG, "onIceConnectionReceivingChange " + b);
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
                SWLog.i(TAG, "onIceGatheringChange " + iceGatheringState);
            }

            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                try {
                    SWLog.i(TAG, "onIceCandidate");
                    // Each local candidate goes to the listener twice: once as a converted value
                    // under "answerCandidate" and once as the raw IceCandidate.
                    if (iWebRtc != null && iceCandidate != null) {
                        iWebRtc.onWebRtcCallBack("answerCandidate", WebRtcUtils.getCandidate(iceCandidate));
                        iWebRtc.onIceCandidate(iceCandidate);
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onIceCandidate");
                    }
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                try {
                    SWLog.i(TAG, "onIceCandidatesRemoved");
                    // Uses the field, so the removal is forwarded to the current connection
                    // instance.
                    peerConnection.removeIceCandidates(iceCandidates);
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onIceCandidatesRemoved");
                    }
                }
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                try {
                    SWLog.i(TAG, "onAddStream");
                    // Detaches the previous track from the renderer before replacing it, so a new
                    // stream does not leave two tracks drawing to one surface.
                    if (mVideoTrack != null) {
                        mVideoTrack.removeSink(surfaceViewRendererRemote);
                    }

                    if (mediaStream.videoTracks.size() > 0) {
                        SWLog.i(TAG, "videoTracks.size=" + mediaStream.videoTracks.size());
                        mVideoTrack = mediaStream.videoTracks.get(0);
                        mVideoTrack.addSink(surfaceViewRendererRemote);
                        // Applies the video flag stored by setPauseAv, so a setting made before
                        // the stream arrived still takes effect. The sink added above is whatever
                        // setSurface stored at that moment.
                        mVideoTrack.setEnabled(mPauseVideo);
                    }

                    if (mediaStream.audioTracks.size() > 0) {
                        SWLog.i(TAG, "audioTracks.size=" + mediaStream.audioTracks.size());
                        mAudioTrack = mediaStream.audioTracks.get(0);
                        mAudioTrack.setEnabled(mPauseAudio);
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onAddStream");
                    }
                }
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                try {
                    SWLog.i(TAG, "onRemoveStream");
                    // Assumes the removed stream has at least one video track. Otherwise get(0)
                    // throws and the exception is forwarded by the catch.
                    mediaStream.videoTracks.get(0).removeSink(surfaceViewRendererRemote);
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.createPeerConnection.onRemoveStream");
                    }
                }
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {

            }

            @Override
            public void onRenegotiationNeeded() {
                SWLog.i(TAG, "onRenegotiationNeeded");
            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                SWLog.i(TAG, "onAddTrack ");
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                // Only FAILED is acted on. Other connection states are ignored here, and ICE-level
                // state is handled in onIceConnectionChange.
                if (newState == PeerConnection.PeerConnectionState.FAILED) {
                    reportError(null, "DTLS connection failed.");
                }
            }
        });
    }

    /**
     * Candidates from the remote side are dropped silently before the connection exists or after a
     * stop or error.
     */
    public void addIceCandidate(IceCandidate iceCandidate) {
        if (peerConnection == null || iceCandidate == null || isStopOrError) {
            return;
        }
        SWLog.i(TAG, "addIceCandidate");
        peerConnection.addIceCandidate(iceCandidate);
    }

    /**
     * Both codec factories share the EGL context from onCreate. The decoder factory also receives
     * the caller's decode callback, so decoded frames can reach it.
     */
    private PeerConnectionFactory createPeerConnectionFactory(VideoDecoder.ClientCallback videorender) {
        DefaultVideoEncoderFactory videoEncoderFactory =
                new DefaultVideoEncoderFactory(eglBaseContext, true, true);
        DefaultVideoDecoderFactory videoDecoderFactory = new DefaultVideoDecoderFactory(eglBaseContext, videorender);


        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableEncryption = true;
        options.disableNetworkMonitor = true;
        options.networkIgnoreMask = 1;
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(videoEncoderFactory)
                .setOptions(options)
                .setAudioEncoderFactoryFactory(new BuiltinAudioEncoderFactoryFactory())
                .setAudioDecoderFactoryFactory(new BuiltinAudioDecoderFactoryFactory())
                .setVideoDecoderFactory(videoDecoderFactory);
        builder.setOptions(null);
        return builder.createPeerConnectionFactory();
    }

    /**
     * Process-wide library setup. It needs an application Context and must run before any instance
     * builds its factory in onCreate.
     */
    public static void init(Context applicationContext) {

        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(applicationContext)
                .createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);

    }

    /**
     * Only the first error is forwarded. Setting the flag first makes later errors, and any call
     * after stop(), silently return. The exception may be null when the failure comes from a state
     * change.
     */
    private void reportError(Exception e, String errorMessage) {
        if (!isStopOrError) {
            isStopOrError = true;
            if (MciHandlerException.sWebrtcException != null) {
                MciHandlerException.sWebrtcException.jniCallJavaException(e, errorMessage);
            }
        }
    }

    /**
     * Treats remoteSDP as an OFFER. The steps run in a fixed asynchronous order: set remote,
     * create answer, rewrite the SDP, set local, and finally publish "answerSdp". Each later step
     * starts only inside the previous step's onSetSuccess or onCreateSuccess.
     */
    public void createAnswer(String remoteSDP) {
        if (peerConnection == null || isStopOrError) {
            SWLog.e(TAG, "peerConnection is null or isStopOrError:" + isStopOrError);
            return;
        }
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                SWLog.i(TAG, "createAnswer setRemoteDescription onCreateSuccess");
            }

            @Override
            public void onSetSuccess() {
                try {
                    // Rechecked because stop() may run between the call and this asynchronous
                    // callback.
                    if (peerConnection == null || isStopOrError) {
                        SWLog.e(TAG, "peerConnection is null or isStopOrError:" + isStopOrError);
                        return;
                    }
                    SWLog.i(TAG, "createAnswer setRemoteDescription onSetSuccess");
                    // Both receive flags are requested so the answer accepts audio and video even
                    // though no local tracks are added.
                    MediaConstraints constraints = new MediaConstraints();
                    constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                    constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                    peerConnection.createAnswer(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(final SessionDescription sessionDescription) {
                            try {
                                // String.replace rewrites every matching rtpmap line. Each line
                                // ending in "H264/90000\r\n" gets two attribute lines appended
                                // after it, with payload 100 written into the text; for H265 the
                                // payload written is 96. The inserted numbers are fixed and not
                                // read from the matched line.
                                final String sdpDescription = sessionDescription.description.replace("H264/90000\r\n", "H264/90000\r\na=rtcp-fb:100 rrtr\r\n" +
                                        "a=video-content-type:0X01\r\n").replace("H265/90000\r\n", "H265/90000\r\na=rtcp-fb:96 rrtr\r\n" +
                                        "a=video-content-type:0X01\r\n");
                                final SessionDescription description = new SessionDescription(
                                        sessionDescription.type, sdpDescription);

                                peerConnection.setLocalDescription(new SdpObserver() {
                                    @Override
                                    public void onCreateSuccess(SessionDescription sessionDescription) {
                                        SWLog.i(TAG, "createAnswer setLocalDescription onCreateSuccess");
                                    }

                                    @Override
                                    public void onSetSuccess() {
                                        try {
                                            // The munged description, not the original, is what
                                            // gets published, so the listener sees the same SDP
                                            // that was applied locally.
                                            if (peerConnection == null || isStopOrError) {
                                                SWLog.e(TAG, "peerConnection is null or isStopOrError:" + isStopOrError);
                                                return;
                                            }
                                            SWLog.i(TAG, "createAnswer setLocalDescription onSetSuccess");
                                            if (null != iWebRtc) {
                                                iWebRtc.onWebRtcCallBack("answerSdp", description.description);
                                            }

                                        } catch (Exception e) {
                                            if (MciHandlerException.sWebrtcException != null) {
                                                MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.peerConnection.setLocalDescription.onSetSuccess");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCreateFailure(String s) {
                                        SWLog.i(TAG, "createAnswer setLocalDescription onCreateFailure " + s);
                                    }

                                    @Override
                                    public void onSetFailure(String s) {
                                        SWLog.i(TAG, "createAnswer onSetFailure setLocalDescription onSetFailure " + s);
                                    }
                                }, description);

                            } catch (Exception e) {
                                if (MciHandlerException.sWebrtcException != null) {
                                    MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.peerConnection.createAnswer.onCreateSuccess");
                                }
                            }
                        }

                        @Override
                        public void onSetSuccess() {
                            SWLog.i(TAG, "createAnswer onSetSuccess");
                        }

                        @Override
                        public void onCreateFailure(String s) {
                            SWLog.i(TAG, "createAnswer onCreateFailure " + s);
                            // Failures while creating or applying the answer stop the client.
                            // Failures in the remote or local set steps are only logged.
                            reportError(null, "createSDP error: " + s);
                        }

                        @Override
                        public void onSetFailure(String s) {
                            SWLog.i(TAG, "createAnswer onSetFailure " + s);
                            reportError(null, "setSDP error: " + s);
                        }
                    }, constraints);

                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.peerConnection.setRemoteDescription.onSetSuccess");
                    }
                }
            }

            @Override
            public void onCreateFailure(String s) {
                SWLog.i(TAG, "createAnswer setRemoteDescription onCreateFailure error: " + s);
            }

            @Override
            public void onSetFailure(String s) {
                SWLog.i(TAG, "createAnswer setRemoteDescription onSetFailure error: " + s);
            }
        }, new SessionDescription(SessionDescription.Type.OFFER, remoteSDP));
    }

    /**
     * Prefers the Camera2 API when the device supports it, otherwise falls back to Camera1. It
     * returns null when createCameraCapturer finds no matching camera.
     */
    private VideoCapturer createVideoCapturer(boolean isFront) {
        VideoCapturer videoCapturer;
        if (Camera2Enumerator.isSupported(context)) {
            videoCapturer = createCameraCapturer(new Camera2Enumerator(context), isFront);
        } else {
            videoCapturer = createCameraCapturer(new Camera1Enumerator(true), isFront);
        }
        return videoCapturer;
    }

    /**
     * The flag is stored even when no track exists yet, so onAddStream can apply it later. true
     * enables the audio track and false mutes it.
     */
    public void setPauseAudio(boolean pauseAudio) {
        this.mPauseAudio = pauseAudio;
        if (mAudioTrack != null && !isStopOrError) {
            try {
                mAudioTrack.setEnabled(pauseAudio);
            } catch (Exception e) {
                SWLog.i("setPauseAudio: ", e);
            }
        }
    }

    /**
     * The first argument controls audio through setPauseAudio and the second controls video, each
     * used as the track's enabled state. The video value is also stored for tracks that arrive
     * later.
     */
    public void setPauseAv(boolean isVisibel, boolean isOpenGLInited) {
        setPauseAudio(isVisibel);
        this.mPauseVideo = isOpenGLInited;
        if (mVideoTrack != null && !isStopOrError) {
            try {
                mVideoTrack.setEnabled(isOpenGLInited);
            } catch (Exception e) {
                SWLog.i("setPauseVideo: ", e);
            }
        }
    }

    /**
     * Must run after onCreate, since it uses eglBaseContext, and before a stream arrives so
     * onAddStream has a sink. An IllegalStateException from init is printed, and the renderer is
     * still configured and stored.
     */
    public void setSurface(SurfaceViewRenderer surfaceViewRendererRemote) {
        try {
            surfaceViewRendererRemote.init(eglBaseContext, null, EglBase.CONFIG_PLAIN, new WebRtcGlRectDrawer());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        surfaceViewRendererRemote.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        surfaceViewRendererRemote.setKeepScreenOn(true);
        this.surfaceViewRendererRemote = surfaceViewRendererRemote;
    }

    /**
     * Sets the flag before disposing so callbacks raised during disposal are ignored. The
     * connection is released before its factory, and the EGL context last. Fields are nulled so a
     * repeated stop is a no-op.
     */
    public void stop() {
        isStopOrError = true;
        if (null != peerConnection) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (null != peerConnectionFactory) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (null != eglBase) {
            eglBase.release();
            eglBase = null;
        }
        SWLog.i(TAG, "stop");
    }

    /**
     * Asynchronous: the result goes to the listener under "RTCStats" rather than being returned.
     */
    public void getStates() {
        if (null == peerConnection || isStopOrError) {
            SWLog.d(TAG, "call getStates() peerConnection is null");
            return;
        }
        peerConnection.getStats(new RTCStatsCollectorCallback() {
            @Override
            public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                try {
                    // Report only the first inbound video stats entry
                    for (RTCStats rtcStats : rtcStatsReport.getStatsMap().values()) {
                        Map<String, Object> members = rtcStats.getMembers();
                        // An entry is chosen only if it has an ssrc, received-packet count, codec
                        // id and the string kind "video". The loop stops at the first such entry
                        // in the map's iteration order.
                        if (members.containsKey("ssrc") && members.containsKey("packetsReceived")
                                && members.containsKey("codecId") && members.containsKey("kind")
                                && members.get("kind") instanceof String && "video".equals(members.get("kind"))) {
                            if (null != iWebRtc)
                                iWebRtc.onWebRtcCallBack("RTCStats", rtcStats.toJSONObject());
                            break;
                        }
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e, "WebRtcClient.getStates.onStatsDelivered");
                    }
                }
            }
        });
    }
}
