package com.baidu.armvm.av;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import com.baidu.armvm.av.audio.AudioEncodeThread;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera.EncodeUtil;
import com.baidu.armvm.av.camera2.Camera2Handler;
import com.baidu.armvm.av.camera2.Camera2ParamsBean;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Front of the SDK-side capture: one camera (Camera2 + H.264) and one microphone (AAC) at a time,
 * their encoded frames turned into the stream's AV packets, and error recovery for the camera.
 * <p>
 * Packet types: 212 (back camera) or 199 (front camera) for video, 211 for audio. Video subtypes
 * are 0 SPS, 1 PPS, 2 key frame, 3 other frame; audio subtypes 0 for the AudioSpecificConfig, 1 for
 * a frame.
 */
public class AVUtils {

    private static final String TAG = "AVUtils";
    public static final int TYPE_FRONT_VIDEO = 199;
    public static final int TYPE_BACK_VIDEO = 212;
    public static final int TYPE_AUDIO = 211;
    /**
     * A camera that fails is opened again at most this many times before the error is reported.
     */
    public static final int MAX_RESTART_COUNT = 3;

    private static final Object sLock = new Object();
    private static Camera2Handler sCameraHandler;
    private static Camera2ParamsBean sCameraParams;
    private static TextureView sPreview;
    private static Context sCameraContext;
    private static IAVcallback sCameraCallback;
    private static AudioEncodeThread sAudioThread;
    private static IAVcallback sAudioCallback;
    /**
     * Reset on every audio start, so each session's first encoder output is tagged as the
     * AudioSpecificConfig.
     */
    private static boolean sFirstAudioFrame = true;
    /**
     * Raised by handleError and cleared only by setRestartCount, release and resetState. A
     * successful restart does not clear it, so the limit counts across restarts.
     */
    private static int sRestartCount = 0;
    private static Handler sMainHandler;

    public static void log(String msg) {
        // Camera callback first, so while both run the log lines go to the camera's listener.
        IAVcallback callback = sCameraCallback != null ? sCameraCallback : sAudioCallback;
        if (callback != null) {
            callback.log(msg);
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * A capture error. While the camera runs and has restarts left it is opened again (on the main
     * thread, since the error may come from the camera's own thread); otherwise the error goes to
     * the callback.
     */
    public static void handleError(Exception e, String where) {
        // For example "open: java.io.IOException: busy"; with no exception it is just the
        // location.
        String msg = where + (e != null ? ": " + e : "");
        IAVcallback callback;
        boolean restart = false;
        // The decision is made under the lock, but the callbacks run outside it, so a listener can
        // call back into AVUtils without blocking on sLock.
        synchronized (sLock) {
            callback = sCameraCallback != null ? sCameraCallback : sAudioCallback;
            if (sCameraHandler != null && sRestartCount < MAX_RESTART_COUNT) {
                sRestartCount++;
                restart = true;
            }
        }
        if (callback != null) {
            callback.log(e, msg);
        } else {
            Log.e(TAG, msg, e);
        }
        if (restart) {
            // A restart replaces onErr. With MAX_RESTART_COUNT 3, only the fourth error in a row
            // reaches the callback.
            mainHandler().post(AVUtils::restartCamera);
        } else if (callback != null) {
            callback.onErr(msg);
        }
    }

    private static Handler mainHandler() {
        synchronized (sLock) {
            // Created lazily under the lock, so concurrent errors share one Handler.
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            return sMainHandler;
        }
    }

    private static void restartCamera() {
        Context context;
        Camera2ParamsBean params;
        TextureView preview;
        IAVcallback callback;
        synchronized (sLock) {
            // The camera was stopped between the error and this post, so there is nothing to
            // restart.
            if (sCameraHandler == null) {
                return;
            }
            context = sCameraContext;
            params = sCameraParams;
            preview = sPreview;
            callback = sCameraCallback;
        }
        log("restart camera, count: " + sRestartCount);
        // stopCamera clears sCameraHandler and sets the state STOPPED, which is what lets the
        // following startCameraIfIdle pass its idle check.
        stopCamera();
        startCameraIfIdle(context, params, preview, callback);
    }

    public static void setRestartCount(int count) {
        synchronized (sLock) {
            sRestartCount = count;
        }
    }

    /**
     * Opens the camera unless one is already open or starting. Frames go to the callback as
     * packets of type 199 or 212.
     */
    public static void startCameraIfIdle(Context context, Camera2ParamsBean params, TextureView preview,
                                         IAVcallback callback) {
        // A null context or params is ignored without any callback.
        if (context == null || params == null) {
            return;
        }
        synchronized (sLock) {
            int state = AVState.getVideoState();
            // Only a missing handler or a STOPPED or IDLE state lets a new camera start; STARTING,
            // RUNNING and PAUSED return here.
            if (sCameraHandler != null && state != AVState.STATE_STOPPED && state != AVState.STATE_IDLE) {
                return;
            }
            sCameraContext = context;
            sCameraParams = params;
            sPreview = preview;
            sCameraCallback = callback;
            // isFacingFront true opens a back camera (see Camera2ParamsBean), so it maps to 212,
            // the back-camera type.
            final int type = params.isFacingFront ? TYPE_BACK_VIDEO : TYPE_FRONT_VIDEO;
            Camera2Handler handler = new Camera2Handler(true, preview);
            handler.setCallback(new AVCallback() {
                @Override
                public void onFrame(int trackType, ByteBuffer buffer, int bufferSize, int ptsUs) {
                    sendVideo(type, buffer);
                }

                @Override
                public void onState(int state) {
                    log("camera state: " + state);
                }
            });
            sCameraHandler = handler;
            // STARTING until VideoEncode.start3 sets RUNNING, so a second start in between returns
            // early.
            AVState.setVideoState(AVState.STATE_STARTING);
            handler.setupCamera((CameraManager) context.getSystemService(Context.CAMERA_SERVICE), params);
            handler.openCamera();
        }
    }

    private static void sendVideo(int type, ByteBuffer buffer) {
        IAVcallback callback = sCameraCallback;
        if (callback == null || buffer == null) {
            return;
        }
        // A copy, because the codec buffer goes back to the codec once onFrame returns.
        byte[] data = bytesOf(buffer);
        int nalType = nalType(data, 0);
        // H.264 NAL types: 7 SPS, 8 PPS, 5 IDR slice.
        if (nalType == 7) {
            // Codec config: SPS and PPS come together and are sent as two packets.
            // findPpsOffset gives the index just before the PPS start code.
            int ppsStart = EncodeUtil.findPpsOffset(data) + 1;
            // When findPpsOffset returns 0 or less there is no split, and the whole config goes
            // out as subtype 0.
            if (ppsStart > 1) {
                callback.sendAVData(type, 0, Arrays.copyOfRange(data, 0, ppsStart));
                callback.sendAVData(type, 1, Arrays.copyOfRange(data, ppsStart, data.length));
            } else {
                callback.sendAVData(type, 0, data);
            }
        } else if (nalType == 8) {
            callback.sendAVData(type, 1, data);
        } else if (nalType == 5) {
            callback.sendAVData(type, 2, data);
        } else {
            // Everything else, including data without a start code (nalType -1), goes out as
            // subtype 3.
            callback.sendAVData(type, 3, data);
        }
    }

    /** The remaining bytes of an encoder output buffer, which keeps its position. */
    private static byte[] bytesOf(ByteBuffer buffer) {
        byte[] data = new byte[buffer.remaining()];
        // Reading through a duplicate leaves the codec buffer's position and limit untouched.
        buffer.duplicate().get(data);
        return data;
    }

    /**
     * Type of the first NAL unit after an Annex-B start code (00 00 01 or 00 00 00 01); -1 if the
     * data does not start with one.
     */
    static int nalType(byte[] data, int offset) {
        // Needs more than offset + 4 bytes even for a 3-byte start code, so data[offset + 4] is
        // always readable.
        if (data.length > offset + 4 && data[offset] == 0 && data[offset + 1] == 0) {
            if (data[offset + 2] == 1) {
                // The low five bits of the NAL header are the type, e.g. 00 00 00 01 67 gives 0x67
                // & 0x1F = 7 (SPS).
                return data[offset + 3] & 0x1F;
            }
            if (data[offset + 2] == 0 && data[offset + 3] == 1) {
                return data[offset + 4] & 0x1F;
            }
        }
        return -1;
    }

    public static void stopCamera() {
        Camera2Handler handler;
        synchronized (sLock) {
            handler = sCameraHandler;
            // Cleared under the lock so a pending restart or start sees no camera; the handler
            // itself is stopped outside the lock.
            sCameraHandler = null;
        }
        if (handler != null) {
            handler.stopCamera();
        }
        // Set even when no camera was open.
        AVState.setVideoState(AVState.STATE_STOPPED);
    }

    /**
     * Starts the microphone encoder unless it already runs. Frames go to the callback as type 211.
     */
    public static void startAudioEncode(Context context, AudioParamsBean params, IAVcallback callback) {
        if (params == null) {
            return;
        }
        synchronized (sLock) {
            // Only one encoder at a time. A start whose encoding failed still leaves sAudioThread
            // set until stopAudioEncode.
            if (sAudioThread != null) {
                return;
            }
            sAudioCallback = callback;
            sFirstAudioFrame = true;
            AudioEncodeThread thread = new AudioEncodeThread(params);
            thread.setCallback(new AVCallback() {
                @Override
                public void onFrame(int trackType, ByteBuffer buffer, int bufferSize, int ptsUs) {
                    IAVcallback cb = sAudioCallback;
                    if (cb == null || buffer == null) {
                        return;
                    }
                    byte[] data = bytesOf(buffer);
                    // The encoder's first output is its AudioSpecificConfig.
                    int subType = sFirstAudioFrame ? 0 : 1;
                    sFirstAudioFrame = false;
                    cb.sendAVData(TYPE_AUDIO, subType, data);
                }

                @Override
                public void onState(int state) {
                    log("audio state: " + state);
                }
            });
            sAudioThread = thread;
            thread.start();
            thread.startEncoding();
            // The state follows whether startEncoding actually began encoding.
            AVState.setAudioState(thread.encoding ? AVState.STATE_RUNNING : AVState.STATE_STOPPED);
        }
    }

    public static void stopAudioEncode() {
        AudioEncodeThread thread;
        synchronized (sLock) {
            thread = sAudioThread;
            sAudioThread = null;
            // Clearing the callback first makes frames still coming from the thread return early
            // in onFrame instead of being sent.
            sAudioCallback = null;
        }
        if (thread != null) {
            thread.requestStop();
            // Wakes the encoder thread if it is waiting on its lock, so it sees the stop request.
            synchronized (thread.lock) {
                thread.lock.notifyAll();
            }
            try {
                // Waits at most 1 s; release runs even if the thread has not ended by then.
                thread.join(1000);
            } catch (InterruptedException ignore) {
            }
            try {
                thread.release();
            } catch (Exception e) {
                Log.e(TAG, "stopAudioEncode", e);
            }
        }
        AVState.setAudioState(AVState.STATE_STOPPED);
    }

    public static void pause() {
        setPaused(true);
    }

    public static void resume() {
        setPaused(false);
    }

    /** Pauses or resumes the running camera and audio encoder, and records their new state. */
    private static void setPaused(boolean paused) {
        Camera2Handler camera;
        AudioEncodeThread audio;
        synchronized (sLock) {
            camera = sCameraHandler;
            audio = sAudioThread;
        }
        // Only a component that exists gets its state changed.
        int state = paused ? AVState.STATE_PAUSED : AVState.STATE_RUNNING;
        if (camera != null) {
            if (paused) {
                camera.pause();
            } else {
                camera.resume();
            }
            AVState.setVideoState(state);
        }
        if (audio != null) {
            audio.setPaused(paused);
            AVState.setAudioState(state);
        }
    }

    /**
     * Stops both, then forgets the camera settings and restart count, so a later restart has
     * nothing to reopen.
     */
    public static void release() {
        stopCamera();
        stopAudioEncode();
        synchronized (sLock) {
            sCameraCallback = null;
            sCameraParams = null;
            sCameraContext = null;
            sPreview = null;
            sRestartCount = 0;
        }
    }

    public static void resetState() {
        // Also clears the restart count, giving the camera its full MAX_RESTART_COUNT restarts
        // again.
        AVState.resetStates();
        setRestartCount(0);
    }
}
