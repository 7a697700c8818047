/*
 * Plays a remote stream through a hardware video decoder, with a DataSource supplying frames and
 * stream-change notices. One HandlerThread runs decoder setup, the self-rescheduling decode loop,
 * lazy audio start and a no-video watchdog, and the source's listener feeds it by posting
 * messages. setDisplay and setDataSource take effect only before start, which creates the thread,
 * starts the source and arms the watchdog. stop halts the source and audio, then posts PLAYER_STOP
 * and waits for the handler to clear started before it frees the decoder. release then drops the
 * source, the display and the thread.
 */
package com.nortetec.play;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videodecoder.IVideoDecoderCallBack;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.baidu.armvm.videodecoder.VideoDecodeStatus;
import com.baidu.armvm.videorender.ARender;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.StatisticsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hardware-decode variant of SWPlayerImpl; the inherited mActivity, mSurfaceView, mDataSource,
 * started, lock and audioIsResume are shared between the public calls and the handler thread.
 */
public class SWPlayerHardImpl extends SWPlayerImpl {
    private static final String TAG = "SWPlayerHardImpl-j";
    /**
     * Created by the first audio-stream notice on the handler thread and released in stop, so
     * later notices while it exists are ignored.
     */
    private AudioHandler audioHandler = null;
    /**
     * Built by PLAYER_VIDOESTREAM_START once a surface exists; released on a reconnect, on
     * PLAYER_VIDOESTREAM_STOP and in stop, leaving it null between streams.
     */
    private TcpVideoDecoder tcpVideoDecoder = null;
    /**
     * Holds a frame the decoder did not accept, so the next decode pass feeds it again before
     * popping a new frame from the source.
     */
    private DecoderInputBuffer mUnDecodeBuffer = new DecoderInputBuffer(null);
    /**
     * Reused for every frame popped from the source; its data is replaced with the header-prefixed
     * copy before queueing.
     */
    private DecoderInputBuffer mInputBuffer = new DecoderInputBuffer(null);

    public SWPlayerHardImpl(Context context) {
        mActivity = context;
        // mId tags the logs and the thread name, and is handed to the display and the data source.
        mId = SWRuntime.getInstance().genId();
        SWLog.i(TAG, "id:"+mId+", new SWPlayerHardImpl");
    }

    /**
     * Longest pacing sleep in ms; a computed wait at or above this is skipped rather than slept.
     */
    private static final int DECODE_MAX_GAP = 200;
    private static final int PLAYER_CHECK_NO_VIDEO = 40;
    /**
     * Message codes for the handler; PLAYER_STOP clears started on the handler thread, which is
     * what stop() polls for.
     */
    private static final int PLAYER_STOP = 1;
    private static final int PLAYER_DECODING = 20;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    private static final int PLAYER_VIDOESTREAM_START = 11;
    private static final int PLAYER_VIDOESTREAM_STOP = 12;

    private HandlerThread mThread = null;
    private Handler mHandler = null;
    /**
     * Starts true and is cleared by the first onFirstFrame; nothing here sets it back, so the
     * first-frame callbacks run once per player and size changes are reported only after it is
     * cleared.
     */
    private boolean mRenderedFirstFrame = true;
    /**
     * Wall-clock time of the last frame handed to the decoder; start sets it, and the watchdog
     * measures silence from it.
     */
    private long mLastDecodeVideoTime = 0;
    /**
     * mLastPts and mLastProcessOutputTime describe the previous queued frame; while either is not
     * positive, the first frame is queued without any pacing sleep.
     */
    private long mLastPts = -1;
    private long mLastProcessOutputTime = -1;
    public static final int WAIT_OUTPUT_BUFFER = 10000;
    /**
     * Wall time of the last frame the decoder accepted; start and resume set it to -1 so the first
     * frame after them records no delay sample spanning the gap.
     */
    private long lastReceiveFrameTime = 0;
    /**
     * Written by the stream listener and read and cleared on the handler thread, hence atomic;
     * while true the decode loop stops rescheduling and frames are kept for the next decoder.
     */
    private final AtomicBoolean decodeTypeChange = new AtomicBoolean(false);

    /**
     * Turns DataSource callbacks into handler messages, or applies renderer size and screen
     * rotation directly on the caller's thread.
     */
    public class OnAVStreamChangedListener
            implements DataSource.OnVideoStreamChangedListener, DataSource.OnAudioStreamChangedListener {
        @Override
        public void onAudioStreamChanged(DataSource dataSource) {
            // The 5 ms delay only queues the work; the handler creates audio once, so repeated
            // notices cost nothing.
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }
        @Override
        public void onVideoStreamChanged(DataSource dataSource, int width, int height, boolean isReConnected) {
            // The renderer learns the new size at once, before the handler rebuilds or reuses the
            // decoder.
            if (mSurfaceView != null && mSurfaceView instanceof HardDisplay) {
                ARender render = ((HardDisplay) mSurfaceView).getRenderer();
                if (render != null) {
                    render.setVideoSize(width, height);
                }
            }
            if (mHandler != null) {
                // arg1 and arg2 carry width and height; obj carries the reconnect flag that tells
                // the handler to replace the decoder.
                Message message = HandlerUtils.obtainMessage(mHandler, PLAYER_VIDOESTREAM_START, width, height);
                message.obj = isReConnected;
                // Set before posting so that any frame decoded meanwhile goes to mUnDecodeBuffer
                // and the loop stops; the rebuilt decoder then replays that frame first.
                if (isReConnected) {
                    decodeTypeChange.set(true);
                }
                SWLog.i(TAG, "onVideoStreamChanged " + decodeTypeChange.get());
                HandlerUtils.sendMessageDelayed(mHandler, message, 0);
            }
        }

        @Override
        public void onScreenRotation(DataSource dataSource, int rotation) {
            // With a context the orientation is applied here unless the source disables rotation;
            // without one the size listener is left to handle it.
            if (mActivity != null) {
                if (mDataSource != null && mDataSource.commonStates != null
                        && mDataSource.commonStates.isScreenRotationDisabled()) {
                    return;
                }
                ScreenHelper.setScreenOrientation(mActivity, rotation);
            } else if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onScreenRotation(SWPlayerHardImpl.this, rotation);
            }
        }
    }

    private OnAVStreamChangedListener mOnAVStreamChangedListener = new OnAVStreamChangedListener();

    /**
     * Runs on mThread; once started is false every message is dropped, so work still queued after
     * stop, or after the timeout in stop, does nothing.
     */
    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!started) {
                return;
            }
            switch (msg.what) {
                case PLAYER_STOP:
                    started = false;
                    break;
                case PLAYER_DECODING:
                    onDecode();
                    break;
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG, "id:"+mId+", PLAYER_AUDIOSTREAM_CHANGED");
                    try {
                        // Only the first notice builds audio; if audio was paused through
                        // audioPauseResume beforehand, the new handler is paused at once so it
                        // does not play.
                        if (audioHandler == null) {
                            audioHandler = new AudioHandler();
                            audioHandler.setId(mId);
                            audioHandler.start(mDataSource);
                            SWLog.i(TAG, "audioIsResume:"+audioIsResume);
                            if (!audioIsResume.get()) {
                                audioHandler.pause();
                            }
                        }
                    } catch (Exception e) {
                        SWLog.i(TAG, e);
                    }
                    break;
                case PLAYER_VIDOESTREAM_START:
                    SWLog.i(TAG, "id:"+mId+", PLAYER_VIDOESTREAM_START");
                    // Needs a live surface; otherwise the else branch retries this same message
                    // later.
                    if (mSurfaceView != null && mSurfaceView.getSurface() != null) {
                        final String firstVideoStream = "firstVideoStream";
                        final String firstFrame = "first frame";
                        // A reconnect releases the old decoder and clears the flag so a fresh
                        // decoder is built below and the loop resumes.
                        if (msg.obj != null && msg.obj instanceof Boolean && (Boolean) msg.obj) {
                            if (tcpVideoDecoder != null) {
                                tcpVideoDecoder.release();
                                tcpVideoDecoder = null;
                            }
                            decodeTypeChange.set(false);
                        }
                        // A non-reconnect start with a decoder already present keeps it and posts
                        // no extra PLAYER_DECODING, so only one decode loop ever runs.
                        if (mSurfaceView != null && tcpVideoDecoder == null) {
                            tcpVideoDecoder = new TcpVideoDecoder(mDataSource.getTcpVideoFormat(),
                                    new IVideoDecoderCallBack() {
                                        @Override
                                        public void onFirstFrame(int width, int height) {
                                            // Fires only for the first rendered frame of this
                                            // player, whichever decoder produced it.
                                            if (mRenderedFirstFrame) {
                                                mRenderedFirstFrame = false;
                                                // Util's flag is false until any video has been
                                                // received; in that case it is set, and the listener
                                                // gets the source's stated size when a source
                                                // exists, otherwise the decoder's.
                                                boolean isReConnected = Util.isFirstVideoReceive();
                                                if (!isReConnected) {
                                                    Util.setIsFirstVideoReceive(true);
                                                    if (mOnVideoSizeChangedListener != null) {
                                                        int videoWidth = width;
                                                        int videoHeight = height;
                                                        if (mDataSource != null) {
                                                            videoWidth = mDataSource.videoWidth;
                                                            videoHeight = mDataSource.videoHeight;
                                                        }
                                                        mOnVideoSizeChangedListener.onRenderedFirstFrame(SWPlayerHardImpl.this,
                                                                videoWidth, videoHeight);
                                                    }
                                                }
                                                // The internal listener is told on every first
                                                // frame, with the flag saying whether video had been
                                                // received before.
                                                if (mDataSource != null && mDataSource.internalListener != null) {
                                                    mDataSource.internalListener.onFirstFrameRendered(firstVideoStream,
                                                            firstFrame, isReConnected);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onVideoCaptureInfo(String stats) {
                                            FullLinkVideoQualityUtil.appendData(stats);
                                        }

                                        @Override
                                        public void onDecodeName(String decodeName) {
                                            if (mDataSource != null && mDataSource.baseInfo != null
                                                    && mDataSource.baseInfo.getClientOsInfo() != null) {
                                                mDataSource.baseInfo.getClientOsInfo().setDecodeName(decodeName);
                                            }
                                        }

                                        @Override
                                        public void collectDecodeTime(int vidoeDecodeTime) {
                                            if (mDataSource != null) {
                                                mDataSource.collectDecodeTime(vidoeDecodeTime);
                                            }
                                            // Per-frame decode times go to the quality log only
                                            // while collection is allowed; the source always gets
                                            // them.
                                            if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
                                                FullLinkVideoQualityUtil.appendData("{video_dec_times:" + vidoeDecodeTime + "}");
                                            }
                                        }


                                        @Override
                                        public void onError(final int errorCode, final Exception e) {
                                            // Every decoder error is logged; error code 100044 is
                                            // the one kept from the hard-decode listener.
                                            SWLog.i("hardDecode error: ", e);
                                            if (mOnHardDecodeErrorListener != null &&
                                                    errorCode != 100044) {
                                                mOnHardDecodeErrorListener.onHardDecodeError(errorCode, e.getMessage());
                                            }


                                        }

                                        @Override
                                        public void onFrameChanged(MediaFormat newFormat) {
                                            if (mDataSource == null) {
                                                return;
                                            }
                                            // The decoder's output format is recorded as text
                                            // before it is optionally forwarded to the renderer.
                                            if (mDataSource.baseInfo != null && newFormat != null) {
                                                mDataSource.baseInfo.setOutputFormat(newFormat.toString());
                                            }
                                            // Format changes reach the renderer only when the
                                            // source's state enables render formats and the
                                            // display is a HardDisplay.
                                            if (mDataSource.commonStates != null
                                                    && mDataSource.commonStates.isRenderFormatEnabled()) {
                                                if (mSurfaceView != null && mSurfaceView instanceof HardDisplay) {
                                                    ARender render = ((HardDisplay) mSurfaceView).getRenderer();
                                                    if (render != null) {
                                                        render.onFormatChanged(newFormat, SWDataSource.sDecodeMimeType);
                                                    }
                                                }
                                            }
                                        }
                                    });
                            // The surface must be attached before the first PLAYER_DECODING pass
                            // queues a frame.
                            tcpVideoDecoder.setSurface(mSurfaceView.getSurface());
                            HandlerUtils.sendEmptyMessage(mHandler, PLAYER_DECODING);
                        }
                    } else {
                        // With no surface yet, the start is retried every 10 ms with the same
                        // size. msg.obj is copied, so a retried reconnect stays a reconnect.
                        Message message = HandlerUtils.obtainMessage(mHandler, PLAYER_VIDOESTREAM_START,
                                msg.arg1, msg.arg2);
                        message.obj = msg.obj;
                        HandlerUtils.sendMessageDelayed(mHandler, message, 10);
                        break;
                    }

                    // Size changes are reported only once a frame has been rendered; before that
                    // onRenderedFirstFrame carries the size instead.
                    if (mSurfaceView != null) {
                        boolean videoSizeChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                        if (!mRenderedFirstFrame) {
                            if (videoSizeChanged && mOnVideoSizeChangedListener != null) {
                                mOnVideoSizeChangedListener.onVideoSizeChanged(SWPlayerHardImpl.this,
                                        msg.arg1, msg.arg2);
                            }
                        }
                    }
                    break;
                case PLAYER_VIDOESTREAM_STOP:
                    SWLog.i(TAG, "id:"+mId+", PLAYER_VIDOESTREAM_STOP");
                    if (tcpVideoDecoder != null) {
                        HandlerUtils.removeMessages(mHandler, PLAYER_DECODING);
                        tcpVideoDecoder.release();
                        tcpVideoDecoder = null;
                        decodeTypeChange.set(false);
                    }
                    HandlerUtils.removeMessages(mHandler, PLAYER_DECODING);
                    break;
                case PLAYER_CHECK_NO_VIDEO:
                    // Watchdog: compares the time since the last queued frame with the configured
                    // timeout.
                    long noVideoDataDuration = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long timeout = Util.getNoVideoDataTimeout();
                    if (noVideoDataDuration >= timeout) {
                        if (mOnVideoSizeChangedListener != null
                                && mOnVideoSizeChangedListener instanceof SWDataSourceListener) {
                            SWDataSourceListener listener = (SWDataSourceListener) mOnVideoSizeChangedListener;
                            SWLog.i(TAG, "id:"+mId+" no video data timeout: " + timeout);
                            // Fires only if no video has ever arrived and no error has been
                            // reported yet; it records error 10006, notifies and disconnects
                            // unless getUseTestLive is 1, and calls stop either way.
                            if (!Util.isFirstVideoReceive() && listener != null) {
                                if (mDataSource != null && mDataSource.commonStates != null
                                        && !mDataSource.commonStates.isErrorReported()) {
                                    int newStatusCode = 10006;
                                    mDataSource.commonStates.setErrorCode(newStatusCode);
                                    int useTestLive = mDataSource.commonStates.getConfig() != null
                                            ? mDataSource.commonStates.getConfig().getUseTestLive() : 0;
                                    if (useTestLive != 1) {
                                        StatisticsHelper.upErrLog(newStatusCode);
                                        if (mDataSource != null && mDataSource.internalListener != null) {
                                            mDataSource.internalListener.errCodeNotify(newStatusCode);
                                        }
                                        listener.onDisconnected(false, newStatusCode);
                                    }
                                    stop();
                                }
                            }
                            // Returning here ends the watchdog; it is not rescheduled after a
                            // timeout is handled.
                            return;
                        }
                    }
                    // Otherwise the check is re-posted for the remaining time; for example, with a
                    // 10000 ms timeout and 4000 ms of silence it runs again in 6000 ms. It stops
                    // once any video has been received.
                    timeout = timeout - noVideoDataDuration;
                    if (timeout > 0 && !Util.isFirstVideoReceive()) {
                        HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO, timeout);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * One decode pass. It takes the held-back frame or pops one from the source, queues it with
     * pacing, and reschedules itself after 1, 10, 20 or 200 ms depending on the outcome.
     */
    private void onDecode() {
        int haveData = 0;
        int needDelayed = 1;
        if (started) {
            // A frame the decoder refused earlier goes first, so frame order is kept across a
            // reconnect or a busy decoder.
            if (mUnDecodeBuffer.haveData()) {
                mInputBuffer.copyFrom(mUnDecodeBuffer);
                mUnDecodeBuffer.reset();
                SWLog.i(TAG, "mUnDecodeBuffer read");
                haveData = 1;
            } else {
                try {
                    if (mDataSource == null) {
                        return;
                    }
                    // A pop that yields no frame returns 0, and the pass ends with the normal 1 ms
                    // reschedule.
                    haveData = mDataSource.popVideoFrame(mInputBuffer, 10);
                } catch (Exception e) {
                    SWLog.i("onDecode", e);
                }
                // A negative result ends the loop with no reschedule; only a new PLAYER_DECODING,
                // from a decoder rebuild, starts it again.
                if (haveData < 0) return;
            }
            if (haveData > 0) {
                try {
                    // frames are dropped without decoding while the state says so
                    if (mDataSource == null || mDataSource.commonStates == null ||
                            !mDataSource.commonStates.isVideoDecodeDisabled()) {
                        // The frame is consumed here even when decoding is disabled, so disabled
                        // video is dropped while the loop keeps running.
                        if (mInputBuffer != null) {
                            // Util.addH264Heads returns the data the decoder is fed; the buffered
                            // copy then also holds this version.
                            mInputBuffer.data = Util.addH264Heads(mInputBuffer.data);
                            int gap = DECODE_MAX_GAP;
                            // Pacing keeps frames spaced by their pts. With a previous pts of 1000
                            // queued 20 ms ago and a current pts of 1040, tmp = 40 - 20 - 4 = 16,
                            // so the pass sleeps 16 ms. Values of 0 or less, or 200 or more, mean
                            // no sleep.
                            if (mLastPts > 0 && mLastProcessOutputTime > 0) {
                                // A larger discardPts moves the baseline forward, so skipped
                                // frames do not add to the wait.
                                if (mInputBuffer.discardPts > mLastPts) {
                                    mLastPts = mInputBuffer.discardPts;
                                }
                                long tmp = (mInputBuffer.pts - mLastPts) -
                                        (System.currentTimeMillis() - mLastProcessOutputTime) - 4;
                                if (tmp > 0 && tmp < gap) {
                                    try {
                                        // The sleep runs on the handler thread and delays every
                                        // other queued message by up to 199 ms.
                                        Thread.sleep(tmp);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            mLastPts = mInputBuffer.pts;
                            mLastProcessOutputTime = System.currentTimeMillis();

                            // Any frame reaching the decoder counts as video for the watchdog,
                            // whatever status the decoder returns.
                            mLastDecodeVideoTime = System.currentTimeMillis();
                            final long now = SystemClock.elapsedRealtime();
                            VideoDecodeStatus re = tcpVideoDecoder.queueInputFrame(mInputBuffer.data, now);
                            // Only frames accepted while no reconnect is pending feed the
                            // receive-delay statistic, measured between accepted frames.
                            if (re == VideoDecodeStatus.OK && !decodeTypeChange.get()) {
                                if (mDataSource != null) {
                                    final long ts = System.currentTimeMillis() ;
                                    if (lastReceiveFrameTime > 0) {
                                        int delta = (int) (ts - lastReceiveFrameTime);
                                        TrackingUtils.recordReceiveFrameDelay(mDataSource.sdkTrackingData, delta);
                                    }
                                    lastReceiveFrameTime = ts;
                                }
                            } else if (re == VideoDecodeStatus.PAUSE) {
                                needDelayed = 200;
                            } else {
                                // Any other status, or an accepted frame while a reconnect is
                                // pending, is kept for replay and retried after 10 ms.
                                needDelayed = 10;
                                mUnDecodeBuffer.copyFrom(mInputBuffer);
                                SWLog.i(TAG, "mUnDecodeBuffer copyFrom "+re+":"+decodeTypeChange.get());
                            }
                        }
                    }
                } catch (Exception e) {
                    SWLog.e(TAG, "id:"+mId+", onDeocde, Exception:"+e.toString());
                    // On an exception any held frame is discarded so a bad frame is not replayed
                    // forever.
                    mUnDecodeBuffer.reset();
                    needDelayed = 20;
                }
            }
            // While a reconnect is pending the loop pauses; PLAYER_VIDOESTREAM_START restarts it
            // with the new decoder.
            if (!decodeTypeChange.get()) {
                HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_DECODING,
                        needDelayed);
            }
        }
    }

    @Override
    public void setDisplay(final BaseDisPlay display) {
        // Ignored while playing; the display can change only when stopped.
        synchronized (lock) {
            if (started) {
                return;
            }
            if (display != null) {
                mSurfaceView = display;
                mSurfaceView.init(2, mId);
            } else {
                SWLog.e(TAG, "id:"+mId+", Display is null, attach fail");
            }
        }
    }

    @Override
    public BaseDisPlay detachDisplay() {
        // The display's size is reset to 0x0 before detaching; the field keeps the display, which
        // is also returned, possibly null.
        if (mSurfaceView != null) {
            mSurfaceView.resetVideoSize(0, 0);
            mSurfaceView.detach(mId);
        }
        SWLog.i(TAG, "id:"+mId+", detachDisplay.");
        return mSurfaceView;
    }

    @Override
    public void setDataSource(DataSource data) {
        synchronized (lock) {
            if (started) {
                return;
            }
            if (data != null) {
                mDataSource = data;
                // One listener object receives both audio and video notices; release nulls it.
                mDataSource.setOnAudioStreamChangedListener(mOnAVStreamChangedListener);
                mDataSource.setOnVideoStreamChangedListener(mOnAVStreamChangedListener);
                mDataSource.setId(mId);
            }
        }
    }

    /**
     * Returns -4 when the source or display is missing, 0 if already running, otherwise the data
     * source's start result.
     */
    @Override
    public int start() {
        synchronized (lock) {
            if (started == false) {
                if (mDataSource == null || mSurfaceView == null) {
                    return -4;
                }
            } else {
                return 0;
            }

            SWLog.i(TAG, "id:"+mId+", start");
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyEventHandler());
            mThread = new HandlerThread("SWPlayerHardImpl_" + mId);
            mThread.start();
            // The handler is bound to this player's own thread, so decode work never runs on the
            // caller's thread.
            mHandler = new PlayerHandler(mThread.getLooper());
            started = true;
            // The data source starts once the handler runs, so a stream it announces at once is not lost.
            int result = mDataSource.start();
            // Starting the watchdog baseline here gives the full timeout from start until the
            // first frame.
            mLastDecodeVideoTime = System.currentTimeMillis();
            lastReceiveFrameTime = -1;
            {
                // Any previous watchdog is cleared first so only one check is pending.
                HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
                HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO,
                        Util.getNoVideoDataTimeout());
            }
            return result;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }
            // Stopping the source first halts new frames and notices before audio and the loop are
            // torn down.
            if (mDataSource != null) {
                mDataSource.stop();
            }
            try {
                // Short pause before releasing audio.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (audioHandler != null) {
                audioHandler.release();
                audioHandler = null;
            }

            // PLAYER_STOP is queued behind pending messages, so a running decode pass finishes
            // before started is cleared.
            HandlerUtils.sendEmptyMessage(mHandler, PLAYER_STOP);
            if (mHandler != null) {
                long startTime = System.currentTimeMillis();
                while (started) {
                    try {
                        // wait releases lock while polling, so the handler and other callers can
                        // proceed; after 3000 ms started is forced false.
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (startTime + 3000 < System.currentTimeMillis()) {
                        started = false;
                    }
                }
            }
            // The decoder is released only after the loop has stopped, unless the 3000 ms limit
            // forced started false first.
            if (tcpVideoDecoder != null) {
                tcpVideoDecoder.release();
                tcpVideoDecoder = null;
            }
        }
        SWLog.i(TAG, "id:"+mId+", stop.");
    }

    @Override
    public void release(boolean clearSurface) {
        // Tears down without calling stop; pending messages are removed and the thread is quit
        // after its queue drains.
        synchronized (lock) {
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource.setOnAudioStreamChangedListener(null);
                mDataSource.setOnVideoStreamChangedListener(null);
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(clearSurface);
                // With clearSurface false the released display object is kept, so the player still
                // holds it.
                if (clearSurface) {
                    mSurfaceView = null;
                }
            }

            if (mHandler != null) {
                HandlerUtils.removeCallbacksAndMessages(mHandler, null);
                mHandler = null;
            }
            if (mThread != null) {
                mThread.quitSafely();
                mThread = null;
            }

            mActivity = null;
            // The stream listener is nulled, so a later setDataSource would register null
            // listeners.
            mOnAVStreamChangedListener = null;
        }
        SWLog.i(TAG, "id:"+mId+", release.");
    }

    @Override
    public void resume() {
        // Resumes audio and decoding, resets delay sampling, and rearms the full watchdog while no
        // video has been received.
        if (audioHandler != null) {
            audioHandler.resume();
        }
        if (tcpVideoDecoder != null) {
            tcpVideoDecoder.resume();
        }
        lastReceiveFrameTime = -1;
        if (!Util.isFirstVideoReceive()) {
            SWLog.e("resume PLAYER_CHECK_NO_VIDEO");
            HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
            HandlerUtils.sendEmptyMessageDelayed(mHandler, PLAYER_CHECK_NO_VIDEO,
                    Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public void audioPauseResume(boolean audioIsResume) {
        // super also gets the flag; an audio handler created later reads audioIsResume to decide
        // whether to start paused.
        super.audioPauseResume(audioIsResume);
        if (audioHandler != null) {
            if (audioIsResume) {
                audioHandler.resume();
            } else {
                audioHandler.pause();
            }
        }
    }

    @Override
    public void pause() {
        if (audioHandler != null) {
            audioHandler.pause();
        }
        if (tcpVideoDecoder != null) {
            tcpVideoDecoder.pause();
        }
        if (!Util.isFirstVideoReceive()) {
            SWLog.e("pause PLAYER_CHECK_NO_VIDEO");
            HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
        // Cancels any pending watchdog, so a missing first frame no longer causes a disconnect.
        HandlerUtils.removeMessages(mHandler, PLAYER_CHECK_NO_VIDEO);
    }


    @Override
    public void release() {
        release(true);
    }
}
