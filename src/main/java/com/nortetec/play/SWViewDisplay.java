/*
 * Drives a native video display that draws through a TcpVideoRender and runs a no-video watchdog.
 * The constructor starts a dedicated handler thread and native setup, and setSurfaceView installs
 * a callback that forwards renderer lock/unlock to native code and touch events to HandlerEvent.
 * Events from native code arrive through postEventFromNative and are handled on that thread by
 * EventHandler, which passes on rotation, appends quality data and re-arms the watchdog until it
 * reports error 10006. The byte-array lock guards the renderer, bitmap, player binding and
 * release, and setKeyEventHandler with an SWDataSource must be called to create HandlerEvent and
 * start the watchdog window.
 */
package com.nortetec.play;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videorender.SoftRender;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.ScreenHelper;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;

/**
 * 解码SWDisplay
 *
 */
public class SWViewDisplay implements BaseDisPlay {
    private static final String TAG = "SWViewDisplay";
    // 软解渲染类
    private TcpVideoRender tcpVideoRender = null;
    // 本地渲染类指针
    private long mNativeContext = 0;
    /**
     * Zero-length array used only as a monitor; the same object is handed to HandlerEvent, so both
     * sides synchronize on it.
     */
    private byte[] lock = new byte[0];
    /**
     * Starts at 720x1280 and is updated by isVideoSizeChanged and resetVideoSize; touch handling
     * receives this object to map events against the current video size.
     */
    private final Point videoSize = new Point(720, 1280);
    // 显示ID
    private int mId = 0;
    /**
     * 0 means no player is bound; attach binds only from 0 and detach unbinds only for the same
     * id.
     */
    private int mPlayerID = 0;
    // 事件处理Handler
    private EventHandler mEventHandler = null;

    // 屏幕旋转更改监听器
    private OnScreenRotationChangedListener mOnScreenRotationChangedListener = null;

    // 是否处于渲染状态
    protected boolean rendering = true;
    // 临时Bitmap
    private Bitmap tempBitmap;

    /**
     * Not synchronized; it only makes sure the first render request is logged once.
     */
    private boolean isFirstRender = false;

    private SWDataSource swDataSource;
    /**
     * Static, so it is shared by every instance; releasing any instance clears it for all of them.
     */
    private static SWDataSourceListener mSwDataSourceListener;
    private static final int SWDISPLAY_ON_SCREENROTATION = 200;
    private static final int SWDISPLAY_CHECK_NO_VIDEO = 201;
    private static final int SWDISPLAY_ON_COLLECT_DECODE_TIME = 202;
    private static final int SWDISPLAY_ON_COLLECT_CAP_TIME = 203;
    /**
     * Static start time of the watchdog window, reset in setKeyEventHandler; the watchdog measures
     * elapsed time from it.
     */
    private static long mLastDecodeVideoTime = 0;
    private HandlerEvent mHandlerEvent;
    private HandlerThread mHandlerThread;

    public interface OnScreenRotationChangedListener {
        void onScreenRotation(int orientation);

        void onNoVideoTimeout(int errCode);
    }

    /**
     * The thread must be started before its looper is taken for the handler; native setup comes
     * last.
     */
    public SWViewDisplay() {
        mHandlerThread = new HandlerThread("SWViewDisplay_Thread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        nativeSetup();
    }

    /**
     * 准备用于绘制的位图，宽大于高时切换为横屏
     *
     * @return 位图
     */
    private Bitmap nativePrepareBitmap(int width, int height) {
        // A frame such as 1280x720 (wider than tall) reports ROTATION_90 and forces landscape, but
        // only while a listener is set; square or portrait frames change nothing. With no renderer
        // the previous tempBitmap, possibly null, is returned.
        synchronized (lock) {
            if (width > height) {
                if (mOnScreenRotationChangedListener != null) {
                    mOnScreenRotationChangedListener.onScreenRotation(Surface.ROTATION_90);
                    ScreenHelper.setForceLandScape(true);
                }
            }
            if (tcpVideoRender != null) {
                tempBitmap = tcpVideoRender.prepareBitmap(width, height);
            }
            return tempBitmap;
        }
    }

    /**
     * 提交位图
     *
     * @param bitmap 位图数据
     */
    private void nativeReleaseBitmap(Bitmap bitmap) {
        synchronized (lock) {
            if (tcpVideoRender != null) {
                tcpVideoRender.releaseBitmap(bitmap);
            }
        }
    }

    /**
     * 请求渲染
     */
    private void nativePostRender() {
        if (!isFirstRender) {
            SWLog.info(TAG, "id:" + mId + " first nativePostRender");
            isFirstRender = true;
        }
        // Without a renderer the request is dropped silently.
        if (tcpVideoRender != null) {
            tcpVideoRender.requestRender();
        }
    }

    // 由native层调用，将事件转发到事件处理Handler
    private static void postEventFromNative(Object SWDisplay_ref, int what, int arg1, int arg2, Object obj) {
        // After release sets mEventHandler to null, events from native code are discarded.
        SWViewDisplay d = (SWViewDisplay) SWDisplay_ref;
        if (d == null) {
            return;
        }
        if (d.mEventHandler == null) {
            return;
        }
        Message m = d.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        d.mEventHandler.sendMessage(m);
    }

    @Override
    public boolean attach(int decodeType, int playerId) {
        // Only decode type 1 is accepted; any other type is logged and refused.
        if (decodeType != 1) {
            SWLog.errorType(21, "id:" + playerId + ", attach, not support this decode type:" + decodeType);
            return false;
        }

        synchronized (lock) {
            // Example: attach(1, 5) on an unbound display returns true; a later attach(1, 7)
            // returns false until detach(5) runs.
            if (mPlayerID != 0) {
                return false;
            }
            mPlayerID = playerId;
            return true;
        }
    }

    @Override
    public boolean detach(int playerId) {
        synchronized (lock) {
            if (mPlayerID != playerId) {
                return false;
            }
            mPlayerID = 0;
            return true;
        }
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public void init(int decodeType, int playerId) {
        mId = playerId;
    }

    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // Example: with the initial 720x1280, isVideoSizeChanged(720, 1280) returns false with no
        // callback, while (1280, 720) stores the size, records the resolution, notifies the
        // listener and returns true.
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            LogBean.setResponseResolution(width + " x " + height); //视频宽和高
            if (mSwDataSourceListener != null) {
                mSwDataSourceListener.onVideoSizeChanged(width, height);
            }
            return true;
        }
        return false;
    }

    // 本地锁定渲染器
    public int lockRenderer() {
        // Must be paired with unlockRenderer; both go straight to native code and are reached
        // through the renderer callback.
        return nativeLockRenderer();
    }

    // 本地解锁定渲染器
    public void unlockRenderer() {
        nativeUnlockRenderer();
    }

    // 本地锁定渲染器
    private native int nativeLockRenderer();

    // 本地解锁定渲染器
    private native void nativeUnlockRenderer();

    @Override
    public void pauseOrResume(boolean resume) {
        // The flag always changes, but the watchdog is touched only before the first video
        // arrives: any pending check is cancelled, and only a resume posts a fresh one after the
        // full timeout.
        rendering = resume;
        if (!Util.isFirstVideoReceive()) {
            SWLog.infoDefaultTag("id:" + mId + " pauseOrResume isResume " + resume);
            HandlerUtils.removeMessages(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO);
            if (resume) {
                HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
            }
        }
    }

    @Override
    public void release(boolean force) {
        // Order: HandlerEvent is released first, native state and the renderer only when force is
        // true, then all queued messages are dropped and the thread quits, so no watchdog check
        // runs after this.
        synchronized (lock) {
            if (mHandlerEvent != null) {
                mHandlerEvent.release();
                mHandlerEvent = null;
            }

            Log.d(TAG, "release 1" + " releaseAll: " + force);
            if (force) {
                nativeRelease();
                if (tcpVideoRender != null) {
                    tcpVideoRender.release();
                }
            }
            Log.d(TAG, "release 1");
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
            swDataSource = null;
            // Clearing the static listener also affects any other live instance.
            mSwDataSourceListener = null;
            mOnScreenRotationChangedListener = null;
            tempBitmap = null;
            tcpVideoRender = null;

            SWLog.info(TAG, "id:" + mId + ", release");
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
        HandlerUtils.removeMessages(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO);
        SWLog.info(TAG, "id:" + mId + ", removeFirstFrameTimeout");
    }

    @Override
    public void resetVideoSize(int width, int height) {
        // Unlike isVideoSizeChanged, this always overwrites the size and pushes it to native code
        // without notifying the listener.
        synchronized (lock) {
            SWLog.infoType(21, "resetVideoSize width: " + width + ", height: " + height);
            videoSize.set(width, height);
            nativeResetVideoSize(width, height);
        }
    }

    @Override
    public Surface getSurface() {
        // This display has no Surface of its own; frames go through TcpVideoRender.
        return null;
    }

    @Override
    public void setKeyEventHandler(SWKeyEvent swDataSource) {
        synchronized (lock) {
            // Arguments that are not an SWDataSource are ignored. HandlerEvent captures the
            // renderer held at this moment, so it sees null if setSurfaceView has not run yet.
            if (swDataSource instanceof SWDataSource) {
                SWViewDisplay.this.swDataSource = (SWDataSource) swDataSource;
                SWViewDisplay.mSwDataSourceListener = SWViewDisplay.this.swDataSource.mListener;
                mHandlerEvent = new HandlerEvent(SWViewDisplay.this.swDataSource, lock, swDataSource, tcpVideoRender);
                // Resetting the timestamp starts a new no-video window, and the pending check is
                // replaced by one after the full timeout.
                mLastDecodeVideoTime = System.currentTimeMillis();
                if (mEventHandler != null) {
                    HandlerUtils.removeMessages(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO);
                    HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
                }
            }
        }
    }

    @Override
    public void setOrientation(int newOrientation) {
    }

    @Override
    public void setOnScreenRotationChangedListener(OnScreenRotationChangedListener listener) {
        mOnScreenRotationChangedListener = listener;
    }

    @Override
    public void setSurfaceView(final TcpVideoRender surfaceView) {
        // The callback is installed only on a non-null renderer, but null is still stored, which
        // clears the current one.
        if (surfaceView != null) {
            surfaceView.setCallback(new SoftRender.Callback() {
                @Override
                public int lockRenderer() {
                    return SWViewDisplay.this.lockRenderer();
                }

                @Override
                public void unlockRenderer() {
                    SWViewDisplay.this.unlockRenderer();
                }

                @Override
                public boolean onTouchEvent(MotionEvent event, boolean rotate) {
                    // Touches are forwarded only once the data source states are initialized and
                    // HandlerEvent exists; otherwise false reports the event as not consumed.
                    if (SWViewDisplay.this.swDataSource != null && SWViewDisplay.this.swDataSource.commonStates != null && SWViewDisplay.this.swDataSource.commonStates.isInitialized() && mHandlerEvent != null) {
                        return mHandlerEvent.handlerTouchEvent(event, videoSize, rotate);
                    }
                    return false;
                }

                @Override
                public void collectVideoRenderer(String videoRenderer) {
                    FullLinkVideoQualityUtil.appendData(videoRenderer);
                    try {
                        // Any exception from the data source is logged and not passed back to the
                        // renderer.
                        if (swDataSource != null) {
                            swDataSource.collectVideoRenderer();
                        }
                    } catch (Exception e) {
                        SWLog.logException(TAG, e);
                    }
                }

            });
        }
        this.tcpVideoRender = surfaceView;
    }

    /**
     * 本地初始化显示类
     */
    private native void nativeSetup();

    /**
     * 本地释放显示类资源
     */
    private native void nativeRelease();

    /**
     * 本地重设视频尺寸
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    private native void nativeResetVideoSize(int width, int height);

    /**
     * Runs on SWViewDisplay_Thread; as an inner class it reads the outer fields directly, and
     * through swDisplay for the rotation listener.
     */
    public class EventHandler extends Handler {

        private SWViewDisplay swDisplay;

        public EventHandler(SWViewDisplay SWDisplay, Looper l) {
            super(l);
            swDisplay = SWDisplay;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SWDISPLAY_ON_COLLECT_DECODE_TIME:
                    // Example: arg1 of 12 is appended as {video_dec_times:12}, only while
                    // collection is allowed.
                    if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
                        FullLinkVideoQualityUtil.appendData("{video_dec_times:" + msg.arg1 + "}");
                    }
                    break;
                case SWDISPLAY_ON_COLLECT_CAP_TIME:
                    if (FullLinkVideoQualityUtil.sAllowCollectEvaData) {
                        FullLinkVideoQualityUtil.appendData((String) msg.obj);
                    }
                    break;
                case SWDISPLAY_ON_SCREENROTATION:
                    if (swDisplay.mOnScreenRotationChangedListener != null) {
                        swDisplay.mOnScreenRotationChangedListener.onScreenRotation(msg.arg1);
                    }
                    break;
                case SWDISPLAY_CHECK_NO_VIDEO:
                    boolean isDisConnected = false;
                    // Both values are in milliseconds. Example: with a 10000 ms timeout and the
                    // window started 4000 ms ago, nothing is reported and the check is posted
                    // again after 6000 ms.
                    long elapsedTime = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long noVideoTimeout = Util.getNoVideoDataTimeout();
                    if (elapsedTime >= noVideoTimeout) {
                        try {
                            // A timeout counts as a disconnect only while the listener and session
                            // state exist, the session has not ended and no first video has
                            // arrived; if any of these fails, the check is not posted again.
                            if (mSwDataSourceListener != null && swDataSource != null
                                    && swDataSource.commonStates != null && !swDataSource.commonStates.isEnded()
                                    && !Util.isFirstVideoReceive()) {
                                isDisConnected = true;
                            }
                        } catch (Exception e) {
                            SWLog.logException(TAG, e);
                        }
                    }
                    if (isDisConnected) {
                        SWLog.info(TAG, "id:" + mId + " no video data timeout: " + noVideoTimeout);
                        //请求没有码流，采集信息
                        int noDataValue = 0;
                        // A release mode equal to 1 suppresses the error upload and the disconnect
                        // callbacks; the default 0 means they are sent. onNoVideoTimeout is called
                        // in either case.
                        int callbackAfterDestroy = 1;
                        int noDataErrorInfo = 10006;
                        try {
                            if (swDataSource != null && swDataSource.commonStates != null) {
                                swDataSource.commonStates.setErrorCode(noDataErrorInfo);
                                if (swDataSource.commonStates.getSessionInfo() != null) {
                                    noDataValue = swDataSource.commonStates.getSessionInfo().getReleaseMode();
                                }
                            }
                        } catch (Exception e) {
                            SWLog.logException(TAG, e);
                        }
                        if (noDataValue != callbackAfterDestroy) {
                            StatisticsHelper.upErrLog(noDataErrorInfo);
                            try { // 出现错误，通过onDisconnected回调
                                if (swDataSource != null && swDataSource.internalListener != null) {
                                    swDataSource.internalListener.errCodeNotify(noDataErrorInfo);
                                }
                                if (mSwDataSourceListener != null) {
                                    mSwDataSourceListener.onDisconnected(false, noDataErrorInfo);
                                }
                            } catch (Exception e) {
                                SWLog.logException(TAG, e);
                            }
                        }
                        try{
                            if (swDisplay != null && swDisplay.mOnScreenRotationChangedListener != null) {
                                swDisplay.mOnScreenRotationChangedListener.onNoVideoTimeout(10006);
                            }
                        }catch (Exception e){
                            SWLog.logException(TAG, e);
                        }
                        // After a reported timeout the watchdog is not re-armed.
                        break;
                    }
                    // Only the remaining part of the window is waited for, and only while the
                    // handler exists and no first video has arrived.
                    if (mEventHandler != null && !Util.isFirstVideoReceive()) {
                        if (noVideoTimeout > elapsedTime) {
                            HandlerUtils.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, noVideoTimeout - elapsedTime);
                        }
                    }
                    break;
                default:
            }
        }
    }

}
