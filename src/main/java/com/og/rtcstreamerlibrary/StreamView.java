/*
 * Hosts a WebRTC video renderer inside a FrameLayout and drives one remote streaming session
 * through it. Init must run first: it builds the renderer and EGL context, takes the streamer from
 * the given RtcBase, and installs the layout, key and touch listeners. prepareToStart then starts
 * the peer connection, and setAnswerAndStart applies the remote answer. ICE candidates travel over
 * HTTP. Local ones are posted to /room/o2a. Once the answer is set, four threads each make one
 * blocking request to /room/o_recv for a remote candidate. The volatile state field gates the
 * control, capture and button methods, and untilClose resets it and tears the session down.
 */
package com.og.rtcstreamerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.og.rtcstreamerlibrary.decoder.OnCodecCreateListener;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.j;

public class StreamView extends FrameLayout {
    private final static String TAG = "StreamView";
    /**
     * Number of threads startRecvCandidate starts. Each thread makes a single /room/o_recv
     * request, so at most this many remote candidates arrive per answer.
     */
    private static final int THREAD_COUNT = 4;

    private IStreamEventListener streamEventListener;
    private StretchedRenderer surfaceRenderer;
    private CameraCapturer cameraCapturer;
    private MicrophoneCapturer micCapturer;
    private EventHandler eventHandler;
    /**
     * Decides how touches are mapped. STRETCH sends only the viewport size, while
     * FIXED_ASPECT_RATIO also sends the letterbox offsets.
     */
    private RenderMode currentRenderMode = RenderMode.STRETCH;
    private EglBase eglBase;
    private RtcStreamer rtcStreamer;

    /**
     * Volatile because it is written by untilClose and prepareToStart and read by listeners and
     * callbacks that may run on other threads.
     */
    private volatile int state = STATE_STOP;
    protected final static int STATE_STOP = 1;
    protected final static int STATE_START = 2;

    /**
     * Static, so it is shared by every StreamView. It is set when the answer is applied and
     * cleared when the connection is established or the view closes.
     */
    private static volatile boolean candidate_gathering;
    // name of the nominated candidate pair
    private volatile String nominatedCandidatePair;

    /**
     * After a rotation event this is 0 for remote rotations 0 and 180 and for 90, and 180 for 270.
     * A nonzero value makes setRenderFixedRatio use the inverted frame aspect ratio.
     */
    private int rotation = 0;
    /**
     * Filled by the renderer's resolution callback and zero until the first frame size is
     * reported.
     */
    private int recvFrameWidth = 0;
    private int recvFrameHeight = 0;
    /**
     * Size of this view as last seen by the global layout listener.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    /**
     * Rectangle the renderer occupies inside this view, set by the two render-mode methods and
     * passed with each touch so coordinates can be mapped.
     */
    private int viewportWidth = 0;
    private int viewportHeight = 0;
    private int xOffset = 0;
    private int yOffset = 0;
    private long roomId = 0;
    private HttpHandler httpHandler;
    private boolean channelConnected = false;
    private boolean useH265 = false;

    public enum RenderMode {
        FIXED_ASPECT_RATIO,
        STRETCH,
    }

    public StreamView(Context context) {
        super(context);
    }

    public StreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A non-negative int below the enum size is used as an index shifted by one, so 0 selects the
     * second constant. Negative or larger values give PeerConnectionStateUnknown.
     */
    private IStreamEventListener.PeerConnectionState PeerConnectionStateFromInt(int state) {
        return state >= 0 && state < IStreamEventListener.PeerConnectionState.values().length ?
                IStreamEventListener.PeerConnectionState.values()[state + 1] :
                IStreamEventListener.PeerConnectionState.PeerConnectionStateUnknown;
    }

    private void startRecvCandidate() {
        for (int i = 0; i < THREAD_COUNT; ++i) {
            // Each thread makes one blocking request, parses one candidate and then ends. There is
            // no retry or loop.
            Thread t = new Thread(() -> {
                try {
                    JSONObject param = new JSONObject();
                    param.put("room_id", roomId);
                    try {
                        String resp = httpHandler.postBlocking("/room/o_recv", param.toString());
                        Log.i(TAG, "[Thread-" + Thread.currentThread().getId() + "] /room/o_recv: " + resp);
                        // "{"data:"{...}"}"
                        JSONObject respData = new JSONObject(resp);
                        // The reply nests JSON inside strings. The "data" string holds an object
                        // whose "candidate" entry is parsed again to reach candidate, sdpMid and
                        // sdpMLineIndex.
                        String data = respData.getString("data");
                        JSONObject candidateData = new JSONObject(data);
                        String candidate = candidateData.getString("candidate");
                        JSONObject c = new JSONObject(candidate);
                        String candidateStr = c.getString("candidate");
                        String mid = c.getString("sdpMid");
                        int line = c.getInt("sdpMLineIndex");
                        rtcStreamer.addIceCandidate(candidateStr, mid, line);
                    } catch (Exception e) {
                        Log.e(TAG, "[Thread-" + Thread.currentThread().getId() + "] Error: " + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "[Thread-" + Thread.currentThread().getId() + "] Init error: " + e.getMessage());
                    e.printStackTrace();
                }
                Log.i(TAG, "[Thread-" + Thread.currentThread().getId() + "] o_recv request done");
            });
            t.start();
        }
    }

    /**
     * Builds {"candidate": {candidate, sdpMid, sdpMLineIndex}} and posts it together with the room
     * id, without blocking the caller.
     */
    private void SendCandidate(String candidate, String mid, int line) {
        try {
            JSONObject data = new JSONObject();
            data.put("candidate", candidate);
            data.put("sdpMid", mid);
            data.put("sdpMLineIndex", line);

            JSONObject candidateData = new JSONObject();
            candidateData.put("candidate", data);

            JSONObject param = new JSONObject();
            param.put("room_id", roomId);
            // The inner object is sent as a serialized string under "data", which is the same
            // double encoding startRecvCandidate unpacks on the receive side.
            String jsonParam = candidateData.toString();
            param.put("data", jsonParam);
            // The response is only logged, so a failed post is not retried and is not reported to
            // the listener.
            httpHandler.post("/room/o2a", param.toString(), new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    Log.i(TAG, "/room/o2a: " + result);
                    // TODO: handle successful response
                }

                @Override
                public void onFailure(Exception error) {
                    Log.e(TAG, "/room/o2a failed: " + error.getMessage());
                    // TODO: handle error
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Init(Context context, IStreamEventListener streamEventListener, RtcBase rtcBase) {
        // A renderer or EGL base from an earlier call is released before a new one is created. The
        // new renderer is added as a child that fills this view.
        if (surfaceRenderer != null) {
            surfaceRenderer.release();
            surfaceRenderer = null;
        }
        surfaceRenderer = new StretchedRenderer(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(surfaceRenderer, layoutParams);
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        eglBase = j.b();
        surfaceRenderer.init(eglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                // These sizes feed setRenderFixedRatio. Until this fires, that method returns
                // without changing the layout.
                recvFrameHeight = videoHeight;
                recvFrameWidth = videoWidth;
                Log.d("stream_pull_debug", "recvframewidth: " + recvFrameWidth + " recvframeheight: " + recvFrameHeight);
            }
        });
        surfaceRenderer.setEnableHardwareScaler(false);
        this.streamEventListener = streamEventListener;
        this.rtcStreamer = rtcBase.rtcStreamer;
        // When a new decoder is created, the codec flag is recorded and the last stream config is
        // resent, so the H.265 bitrate scale matches the active decoder.
        this.rtcStreamer.customDecoderFactory.setOnCodecCreateListener(new OnCodecCreateListener() {
            @Override
            public void OnDecoderCreated(boolean isH265Now) {
                // When a decoder is created, reset stream config
                useH265 = isH265Now;
                // cur_bitrate stays 0 until setStreamConfig has run while active. The stored
                // bitrate is unscaled, so resending applies the scale once rather than compounding
                // it.
                if (cur_bitrate > 0) {
                    setStreamConfig(StreamView.this.cur_max_size, StreamView.this.cur_bitrate, StreamView.this.cur_framerate, StreamView.this.cur_i_frame_interval, StreamView.this.cur_bitrate_scale);
                }
            }
        });
        eventHandler = new EventHandler(rtcStreamer);

        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Recomputes the layout only when the size actually changed. A resize
                        // switches the view back to stretch mode, even if fixed ratio was chosen.
                        if (surfaceWidth != getWidth() || surfaceHeight != getHeight()) {
                            surfaceWidth = getWidth();
                            surfaceHeight = getHeight();
                            setRenderStretch();
                        }
                        Log.i("stream_pull_debug", "surface Width: " + surfaceWidth + ", surface Height: " + surfaceHeight);
                    }
                });

        // Every key event is forwarded and consumed without checking notActive, unlike the touch
        // listener and the press methods.
        setOnKeyListener((v, keyCode, event) -> {
            eventHandler.sendKeyEvent(event);
            return true;
        });
        setOnTouchListener((v, event) -> {
            if (eventHandler != null && !notActive()) {
                if (currentRenderMode == RenderMode.STRETCH) {
                    eventHandler.sendMotionEvent(event, viewportWidth, viewportHeight, rotation);
                } else {
                    eventHandler.sendMotionEvent(event, xOffset, yOffset, viewportWidth,
                            viewportHeight, rotation);
                }
            }
            // Touches are consumed even when inactive, so they never reach views behind this one.
            return true;
        });
    }

    /**
     * Pauses local audio, then sends two {"type": value} control messages through the streamer:
     * disable video, then disable audio.
     */
    public void PauseStream() {
        Log.i(TAG, "PauseStream");
        if (notActive()) return;
        try {
            rtcStreamer.pauseAudio();

            JSONObject video_data = new JSONObject();
            video_data.put("type", ControlType.DISABLE_VIDEO.getValue());
            String video_value = video_data.toString();
            rtcStreamer.sendString(video_value);

            JSONObject audio_data = new JSONObject();
            audio_data.put("type", ControlType.DISABLE_AUDIO.getValue());
            String audio_value = audio_data.toString();
            rtcStreamer.sendString(audio_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors PauseStream: resumes local audio, then requests that video and then audio be
     * enabled.
     */
    public void ResumeStream() {
        Log.i(TAG, "ResumeStream");
        if (notActive()) return;
        try {
            rtcStreamer.resumeAudio();

            JSONObject video_data = new JSONObject();
            video_data.put("type", ControlType.ENABLE_VIDEO.getValue());
            String video_value = video_data.toString();
            rtcStreamer.sendString(video_value);

            JSONObject audio_data = new JSONObject();
            audio_data.put("type", ControlType.ENABLE_AUDIO.getValue());
            String audio_value = audio_data.toString();
            rtcStreamer.sendString(audio_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getNominatedCandidatePair() {
        return nominatedCandidatePair;
    }

    public boolean notActive() {
        return state != STATE_START;
    }

    /**
     * Runs only from STATE_STOP. The state changes before anything else, so a second call while
     * started is ignored.
     */
    public void prepareToStart(boolean enableOpus, String url, long roomId, String pool) {
        if (state == STATE_STOP) {
            state = STATE_START;
            httpHandler = new HttpHandler(pool);
            RtcStreamer.RTCEventListener rtcEventListener = new RtcStreamer.RTCEventListener() {
                @Override
                public void onOffer(String offer, boolean enableOpus) {
                    streamEventListener.onOffer(offer, enableOpus);
                }

                @Override
                public void onCandidate(String candidate, String mid, int line) {
                    SendCandidate(candidate, mid, line);
                }

                // Remote candidates are requested only after the answer is applied, so that
                // addIceCandidate has a remote description to attach them to.
                @Override
                public void onAnswerSet() {
                    candidate_gathering = true;
                    startRecvCandidate();
                }

                @Override
                public void onConnectionEvent(int state) {
                    IStreamEventListener.PeerConnectionState peerConnectionState = PeerConnectionStateFromInt(state);
                    // 505 stays as the code for PeerConnectionStateUnknown and for any state
                    // without a case below.
                    int code = 505;
                    switch (peerConnectionState) {
                        case PeerConnectionStateNew:
                            code = 100;
                            break;
                        case PeerConnectionStateClosed:
                            code = 101;
                            break;
                        case PeerConnectionStateConnecting:
                            code = 201;
                            break;
                        case PeerConnectionStateConnected:
                            candidate_gathering = false;
                            // Once connected, the outstanding /room/o_recv requests are cancelled,
                            // because no more candidates are needed.
                            httpHandler.cancelAllRequests();
                            code = 200;
                            break;
                        case PeerConnectionStateDisconnected:
                            code = 408;
                            break;
                        case PeerConnectionStateFailed:
                            code = 500;
                            break;
                        case PeerConnectionStateUnknown:
                        default:
                            break;
                    }
                    streamEventListener.onConnectionEvent(peerConnectionState, code);
                }

                @Override
                public void onRTCStat(String json) {
                    try {
                        JSONObject stat = new JSONObject(json);
                        // The stats JSON must contain both keys. If either is missing, the
                        // exception is caught and no quality event is sent for that report.
                        nominatedCandidatePair = stat.getString("nominated_candidate_pair");
                        double currentRoundTripTime = stat.getDouble("currentRoundTripTime");
                        // The value is multiplied by 1000 but capped: 0.045 reports 45.0, and
                        // anything at or above 1000 reports 1e6, which is exactly 1000 × 1000.
                        if (currentRoundTripTime < 1000) {
                            streamEventListener.onStreamQualityEvent(currentRoundTripTime * 1000.);
                        } else {
                            streamEventListener.onStreamQualityEvent(1e6);
                        }
                        Log.i(TAG, "NominatedCandidatePair: " + getNominatedCandidatePair());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResolutionEvent(int width, int height) {
                }

                @Override
                public void onRotationEvent(int rotation) {
                    StreamView.this.rotation = rotation;
                    // A sideways stream tells the listener 1 and has the renderer take 90 off each
                    // frame's rotation. For example, 270 leaves rotation at 180 and 90 leaves it
                    // at 0.
                    if (rotation == 90 || rotation == 270) {
                        streamEventListener.onRotation(1);
                        surfaceRenderer.setRotationDiff(90);
                        StreamView.this.rotation -= 90;
                        if (StreamView.this.rotation < 0) {
                            StreamView.this.rotation = 270;
                        }
                    } else {
                        streamEventListener.onRotation(0);
                        surfaceRenderer.setRotationDiff(0);
                        StreamView.this.rotation = 0;
                    }
                }
            };
            // Needs Init to have run, since it uses eglBase, surfaceRenderer and rtcStreamer.
            rtcStreamer.start(rtcEventListener, eglBase.getEglBaseContext(), surfaceRenderer, enableOpus, url, pool);
            // The room id is sent with every candidate, receive and close request.
            this.roomId = roomId;
        }
    }

    /**
     * Sends a down event followed by an up event so the remote side sees a full press. The other
     * press methods follow the same pattern.
     */
    public void pressAppSwitch() {
        if (eventHandler != null && !notActive()) {
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH));
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_APP_SWITCH));
        }
    }

    public void pressBack() {
        if (eventHandler != null && !notActive()) {
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    public void pressHome() {
        if (eventHandler != null && !notActive()) {
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME));
        }
    }

    public void pressMenu() {
        if (eventHandler != null && !notActive()) {
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        }
    }

    public void pressVolumeDown() {
        if (eventHandler != null && !notActive()) {
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        }
    }

    public void pressVolumeUp() {
        if (eventHandler != null && !notActive()) {
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        }
    }

    /**
     * Expects JSON with an "sdp" field and does nothing unless started. A parse failure is only
     * printed, and the connection then never proceeds.
     */
    public void setAnswerAndStart(String answer) {
        if (state == STATE_START) {
            try {
                JSONObject answerObj = new JSONObject(answer);
                String sdp = answerObj.getString("sdp");
                rtcStreamer.setAnswer(sdp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRenderFixedRatio() {
        // Skips when any of the four sizes is zero, since the division below would yield
        // Infinity or NaN.
        if (recvFrameWidth == 0 || recvFrameHeight == 0 || surfaceHeight == 0 || surfaceWidth == 0)
            return;
        currentRenderMode = RenderMode.FIXED_ASPECT_RATIO;
        float videoAspectRatio = ((float) recvFrameWidth) / recvFrameHeight;
        // A nonzero rotation means the frame is shown sideways, so the ratio is inverted.
        if (rotation != 0) {
            videoAspectRatio = ((float) recvFrameHeight) / recvFrameWidth;
        }
        FrameLayout.LayoutParams layoutParams;
        float aspectRatio = ((float) surfaceWidth) / surfaceHeight;
        // Example: a 1280x720 frame (ratio about 1.78) in a 1080x1920 view (0.5625) is wider. That
        // gives a viewport of 1080x607 with yOffset (1920-607)/2 = 656.
        if (videoAspectRatio > aspectRatio) {
            viewportWidth = surfaceWidth;
            viewportHeight = (int) (surfaceWidth / videoAspectRatio);
            xOffset = 0;
            yOffset = (surfaceHeight - viewportHeight) / 2;
        } else {
            viewportWidth = (int) (surfaceHeight * videoAspectRatio);
            viewportHeight = surfaceHeight;
            xOffset = (surfaceWidth - viewportWidth) / 2;
            yOffset = 0;
        }
        layoutParams = new FrameLayout.LayoutParams(viewportWidth, viewportHeight);
        layoutParams.leftMargin = xOffset;
        layoutParams.topMargin = yOffset;
        surfaceRenderer.setLayoutParams(layoutParams);
    }

    public void setRenderMode(RenderMode mode) {
        if (mode == RenderMode.FIXED_ASPECT_RATIO) {
            setRenderFixedRatio();
        } else {
            setRenderStretch();
        }
    }

    public void setRenderStretch() {
        if (recvFrameWidth == 0 && recvFrameHeight == 0 && surfaceHeight == 0 && surfaceWidth == 0)
            return;
        currentRenderMode = RenderMode.STRETCH;
        FrameLayout.LayoutParams layoutParams;
        viewportWidth = surfaceWidth;
        viewportHeight = surfaceHeight;
        xOffset = 0;
        yOffset = 0;
        layoutParams = new FrameLayout.LayoutParams(viewportWidth, viewportHeight);
        layoutParams.leftMargin = xOffset;
        layoutParams.topMargin = yOffset;
        surfaceRenderer.setLayoutParams(layoutParams);
    }

    /**
     * The last config sent while active. It is kept so OnDecoderCreated can resend it, and
     * closeOthers resets it to these defaults.
     */
    int cur_max_size = 0;
    int cur_bitrate = 0;
    int cur_framerate = 0;
    int cur_i_frame_interval = 3;
    float cur_bitrate_scale = 0.6f;

    /**
     * Uses a bitrate scale of 0.6 for H.265.
     */
    public void setStreamConfig(int max_size, int bitrate, int framerate, int i_frame_interval) {
        setStreamConfig(max_size, bitrate, framerate, i_frame_interval, 0.6f);
    }

    public void setStreamConfig(int max_size, int bitrate, int framerate, int i_frame_interval, float bitrate_scale) {
        // Skipped while inactive, so nothing is stored either. A config given before
        // prepareToStart is lost.
        if (notActive()) return;
        cur_max_size = max_size;
        cur_bitrate = bitrate;
        cur_framerate = framerate;
        cur_i_frame_interval = i_frame_interval;
        cur_bitrate_scale = bitrate_scale;
        try {
            JSONObject video_data = new JSONObject();
            video_data.put("type", ControlType.RESET_VIDEO.getValue());
            video_data.put("max_size", max_size);
            // Only the value that is sent is scaled. For example, 4000000 becomes 2400000 under
            // H.265, while cur_bitrate keeps 4000000.
            if (useH265) {
                bitrate = (int) (bitrate * bitrate_scale);
            }
            video_data.put("bitrate", bitrate);
            video_data.put("framerate", framerate);
            video_data.put("i_frame_interval", i_frame_interval);
            Log.i("stream_pull_debug", "setStreamConfig: bitrate=" + bitrate);
            String video_value = video_data.toString();
            rtcStreamer.sendString(video_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when inactive or when a capturer already exists. Frame updates are started
     * before the capturer is built.
     */
    public boolean startCamera() {
        if (notActive() || cameraCapturer != null) return false;
        this.rtcStreamer.startUpdateFrame();
        cameraCapturer = new CameraCapturer(rtcStreamer);
        if (cameraCapturer.videoCapturer == null) {
            return false;
        }
        Log.i("stream_pull_debug", "Camera start");
        return true;
    }

    /**
     * Returns false when inactive, when already recording, or when recording fails to start.
     */
    public boolean startMicrophone() {
        if (notActive() || micCapturer != null) return false;
        micCapturer = new MicrophoneCapturer(rtcStreamer);
        if (!micCapturer.startRecord()) {
            return false;
        }
        Log.i("stream_pull_debug", "Microphone start");
        return true;
    }

    /**
     * The streamer's frame updates stop only when a capturer existed, which pairs them with
     * startCamera.
     */
    public void stopCamera() {
        if (notActive()) return;
        if (cameraCapturer != null) {
            cameraCapturer.stopCapture();
            cameraCapturer = null;
            this.rtcStreamer.stopUpdateFrame();
            Log.i("stream_pull_debug", "Camera stop");
        }
    }

    public void stopMicrophone() {
        if (notActive()) return;
        if (micCapturer != null) {
            micCapturer.stopRecord();
            micCapturer = null;
            Log.i("stream_pull_debug", "Microphone stop");
        }
    }

    /**
     * Clears the image, resets the rotation, stream config and codec flags, and cancels pending
     * HTTP requests, so the next prepareToStart begins from the defaults.
     */
    private void closeOthers() {
        surfaceRenderer.clearImage();
        rotation = 0;
        cur_max_size = 0;
        cur_bitrate = 0;
        cur_framerate = 0;
        cur_i_frame_interval = 3;
        cur_bitrate_scale = 0.6f;
        candidate_gathering = false;

        channelConnected = false;
        useH265 = false;

        if (httpHandler != null) {
            httpHandler.cancelAllRequests();
        }
        // Runs after untilClose has already set STATE_STOP, so notActive() makes this return early;
        // untilClose stops the camera before that.
        stopCamera();
    }

    /**
     * Sends the room id to /room/close and waits for the reply. Any failure is printed and
     * swallowed.
     */
    private void closeRoom() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("room_id", roomId);
            String resp = httpHandler.postBlocking("/room/close", jsonObject.toString());
            Log.i(TAG, "respond /room/close: " + resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void untilClose() {
        // Camera and microphone are stopped while the state is still START, because both stop
        // methods return early once the view is inactive.
        stopCamera();
        stopMicrophone();
        // Stopped before closing the streamer so the input and control entry points reject calls
        // during teardown.
        state = STATE_STOP;
        if (rtcStreamer != null) {
            rtcStreamer.untilClose();
            closeOthers();
        }
    }
}
