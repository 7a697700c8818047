/*
 * Software-decoding player that drives a native engine through JNI and turns native callbacks into
 * listener calls on a looper thread. The constructor creates the native context and id,
 * setDataSource and setDisplay pass native references to it, and start, stop and release bracket
 * playback under the shared lock. Native code reports events through postEventFromNative, which
 * queues them on EventHandler. The data source reports an audio stream change through
 * OnAVStreamChangedListener, and the handler then creates an AudioHandler. A source and a display
 * must both be set before start, because both setters are ignored once started and start returns
 * -5 without them.
 */
package com.nortetec.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.state.CommonStates;
import com.baidu.armvm.util.HandlerUtils;
import com.nortetec.base.InternalListener;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

public class SWPlayerSoftImpl extends SWPlayerImpl implements SWViewDisplay.OnScreenRotationChangedListener {
    private static final String TAG = "SWPlayerSoftImpl-j";
    /**
     * Message code posted by OnAVStreamChangedListener with a 5 ms delay, handled in EventHandler
     * rather than coming from native code.
     */
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    @SuppressWarnings("unused")
    private long mNativeContext = 0;
    private EventHandler mEventHandler = null;
    private AudioHandler audioHandler = null;

    /**
     * Message codes delivered by native code through postEventFromNative and dispatched in
     * EventHandler.handleMessage.
     */
    private static final int SWPLAYER_ON_FIRSTFRAME = 200;
    private static final int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;
    private static final int SWPLAYER_ON_DECODER_FAILED = 300;
    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();
    /**
     * Called from native code with the player as weak_thiz. The event is dropped when the player
     * or its handler is null, which is the case after release clears mEventHandler. Otherwise
     * what, arg1, arg2 and obj go into a Message, so listener work runs on the handler's looper
     * and not on the calling native thread.
     */
    private static void postEventFromNative(Object weak_thiz, int what, int arg1, int arg2, Object obj) {
        SWPlayerSoftImpl player = (SWPlayerSoftImpl) weak_thiz;
        if (player != null) {
            Handler handler = player.mEventHandler;
            if (handler != null) {
                Message m = handler.obtainMessage(what, arg1, arg2, obj);
                handler.sendMessage(m);
            }
        }
    }

    /**
     * The handler binds to the calling thread's looper if it has one, else to the main looper, and
     * events are delivered on that thread. nativeSetup runs before nativeGetId because the id is
     * read from the native context it creates.
     */
    public SWPlayerSoftImpl(Context context) {
        synchronized (lock) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                looper = Looper.getMainLooper();
                if (looper != null) {
                    mEventHandler = new EventHandler(this, looper);
                } else {
                    mEventHandler = null;
                }
            }
            mActivity = context;
            nativeSetup();
            mId = nativeGetId();
            SWLog.i(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
        }
    }

    @Override
    public void audioPauseResume(boolean isResume) {
        // Until the first audio stream change, audioHandler is null and only the super call takes
        // effect. EventHandler checks audioIsResume when it later creates the handler.
        super.audioPauseResume(isResume);
        if (audioHandler!=null){
            if (isResume){
                audioHandler.resume();
            }else {
                audioHandler.pause();
            }
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        // The field is not cleared. The display is reset to a 0x0 size, detached by this player's
        // id and handed back to the caller.
        BaseDisPlay baseDisPlay = mSurfaceView;
        if (baseDisPlay != null) {
            baseDisPlay.resetVideoSize(0, 0);
            baseDisPlay.detach(mId);
        }
        SWLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return baseDisPlay;
    }

    @Override
    public void onNoVideoTimeout(int result) {
        stop();
    }

    @Override
    public void onScreenRotation(int rotation) {
        if (mActivity != null) {
            // 缓冲时禁止旋转
            if (mDataSource != null && mDataSource.commonStates != null && mDataSource.commonStates.isBuffering()) {

                return;
            }
            // With a context, the rotation is applied to the screen directly. After release has
            // nulled mActivity, it is forwarded to the size listener instead.
            ScreenHelper.setScreenOrientation(mActivity, rotation);
        } else {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onScreenRotation(this, rotation);
            }
        }
    }

    @Override
    public void pause() {
        // Only audio output and display rendering are paused; no native call is made.
        if (audioHandler != null) {
            audioHandler.pause();
        }
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public void release() {
        // Same as release(true), so the display is released and the field cleared.
        release(true);
    }

    @Override
    public void removeFirstFrameTimeout() {
        if (mSurfaceView != null) {
            mSurfaceView.removeFirstFrameTimeout();
        }
    }

    @Override
    public void resume() {
        if (audioHandler != null) {
            audioHandler.resume();
        }
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    @Override
    public void setDataSource(DataSource datasource) {
        synchronized (lock) {
            // Ignored once started or when given null. The source gets this player's id and the
            // audio-change listener before its native reference is passed down.
            if (started || datasource == null) {
                return;
            }
            mDataSource = datasource;
            mDataSource.setId(mId);
            mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
            nativeSetDatasource(mDataSource.getRef());
        }
    }

    @Override
    public void setDisplay(final BaseDisPlay baseDisPlay) {
        synchronized (lock) {
            if (!started) {
                // The display is stored only when attach succeeds. A failed attach leaves any
                // earlier mSurfaceView in place.
                if (baseDisPlay != null && baseDisPlay.attach(1, mId)) {
                    mSurfaceView = baseDisPlay;
                    nativeSetDisplay(mSurfaceView.getRef());
                    mSurfaceView.init(1, mId);
                } else {
                    SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
                }
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            // A repeat start returns 0 without restarting, and -5 means the source or the display
            // is missing.
            if (started) {
                return 0;
            }
            if (mDataSource == null || mSurfaceView == null) {
                return -5;
            }
            SWLog.i(TAG, "id:" + mId + ", start");
            if (mDataSource!=null && mDataSource.internalListener!=null){
                // Reports video/avc (H.264) as the decode type to the internal listener.
                mDataSource.internalListener.videoDecodeTypeNotify(MediaFormat.MIMETYPE_VIDEO_AVC);
            }
            // The native result is returned unchanged, but started becomes true whatever that
            // result is.
            int result = nativeStart(FullLinkVideoQualityUtil.sAllowCollectEvaData);
            if (mDataSource instanceof SWDataSource) {
                ((SWDataSource) mDataSource).resetTime(true);
            }
            if (mSurfaceView != null){
                // Key events and rotation callbacks are wired only after the native start.
                mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
                mSurfaceView.setOnScreenRotationChangedListener(this);
            }
            started = true;
            return result;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            // The order is: stop the source, cancel the first-frame timeout, stop native decoding,
            // then free audio. Queued events are cleared last, so none from this session are
            // handled after stop. A later audio change creates a fresh AudioHandler.
            if (!started) {
                return;
            }
            if (mDataSource != null) {
                mDataSource.stop();
            }
            if (mSurfaceView != null) {
                mSurfaceView.removeFirstFrameTimeout();
            }
            // Logs the caller's stack so the origin of each stop call can be traced.
            SWLog.i("soft decode stop stack: ",new Exception("stop track"));
            nativeStop();
            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }
            HandlerUtils.removeCallbacksAndMessages(mEventHandler,null);
            started = false;
        }
        SWLog.i(TAG, "id:" + mId + ", stop.");
    }

    @Override
    public void release(boolean keep) {
        synchronized (lock) {
            // The handler is nulled before nativeRelease, so postEventFromNative drops any event
            // that native code sends during or after release. release does not call stop first.
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            nativeRelease();
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(keep);
                if (keep) {
                    mSurfaceView = null;
                }
            }
            mActivity = null;
            mOnAVStreamChangedListener = null;
            SWLog.i(TAG, "id:" + mId + ", release.");
        }
    }
    //-----------------------------------------native method--------------------------------------------

    private native void nativeSetup();
    private native void nativeSetDatasource(long nativeRef);
    private native void nativeSetDisplay(long nativeRef);
    private native int nativeStart(boolean allowCollectEvaData);
    private native int nativeGetId();
    private native void nativeStop();
    private native void nativeRelease();

    /**
     * Static, holding the player through an explicit field instead of an implicit outer reference.
     */
    public static class EventHandler extends Handler {
        private SWPlayerSoftImpl player;

        public EventHandler(SWPlayerSoftImpl player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops every message when not started, including ones queued before a stop.
            if (player == null || !player.started) {
                return;
            }
            switch (msg.what) {
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG,"id:"+player.mId+", PLAYER_AUDIOSTREAM_CHANGED");
                    try {
                        if (player != null) {
                            // At most one AudioHandler exists per start, so repeated stream
                            // changes are ignored. If audio was paused beforehand, the new handler
                            // is paused at once.
                            if (player.audioHandler == null){
                                player.audioHandler = new AudioHandler();
                                player.audioHandler.setId(player.mId);
                                player.audioHandler.start(player.mDataSource);
                                SWLog.i(TAG,"audioIsResume:"+player.audioIsResume);
                                if (!player.audioIsResume.get()){
                                    player.audioHandler.pause();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Audio setup failures are logged and not passed on.
                        SWLog.i(TAG, e);
                    }
                    break;
                case SWPLAYER_ON_FIRSTFRAME:
                    if (player != null && player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    // The flag in Util is shared. onRenderedFirstFrame fires only while it is
                    // unset, then sets it. internalListener gets every first-frame event along
                    // with the earlier flag value, but only when a size listener is present.
                    boolean isFirstVideoReceive = Util.isFirstVideoReceive();
                    if (player != null && player.mOnVideoSizeChangedListener != null) {
                        if (!isFirstVideoReceive) {
                            Util.setIsFirstVideoReceive(true);
                            player.mOnVideoSizeChangedListener.onRenderedFirstFrame(player, msg.arg1, msg.arg2);
                        }
                        if (player != null && player.mDataSource != null && player.mDataSource.internalListener != null){
                            player.mDataSource.internalListener.onFirstFrameRendered("firstVideoStream", "first frame", isFirstVideoReceive);
                        }
                    }
                    break;
                case SWPLAYER_ON_VIDEOSIZE_CHANGED:
                    if (player != null && player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (player != null && player.mOnVideoSizeChangedListener != null) {
                        player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    }
                    break;
                case SWPLAYER_ON_DECODER_FAILED:
                    // An error is uploaded and reported only when an error listener is set.
                    // msg.obj becomes the message only if it is a String, otherwise null.
                    if (player != null && player.mOnPlayerErrorListener != null) {
                        String errorMsg = null;
                        if (msg.obj instanceof String) {
                            errorMsg = (String) msg.obj;
                        }
                        StatisticsHelper.upErrLog(msg.arg1, errorMsg);
                        player.mOnPlayerErrorListener.onPlayError(player, msg.arg1, errorMsg);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    public class OnAVStreamChangedListener implements DataSource.OnAudioStreamChangedListener{

        @Override
        public void onAudioStreamChanged(DataSource dataSource) {
            // Reads mEventHandler at send time, so the handler used is whichever one the player
            // holds when the stream changes.
            HandlerUtils.sendEmptyMessageDelayed(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5L);
        }
    }

}
