/*
 * Base class for a player. The static create factory picks the soft or hard subclass from the
 * decode type. The lifecycle methods here do nothing, so subclasses supply the behaviour, and
 * start returns -1 unless overridden. The protected fields hold state shared with those
 * subclasses, such as the data source, display, id and listeners.
 */
package com.nortetec.play;

import android.content.Context;

import com.nortetec.base.SWPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SWPlayerImpl extends SWPlayer {

    private static final String TAG = "SWPlayer-j";
    public static final int DECODE_TYPE_SOFT = 1;
    public static final int DECODE_TYPE_HARD = 2;

    protected Context mActivity = null;
    protected DataSource mDataSource = null;
    protected BaseDisPlay mSurfaceView = null;

    /**
     * Empty array used only as a monitor by subclasses.
     */
    protected byte[] lock = new byte[0];

    protected volatile boolean started = false;

    protected int mId = 0;
    /**
     * Atomic so a value set from one thread is seen by readers on another.
     */
    protected AtomicBoolean audioIsResume = new AtomicBoolean(false);

    protected OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    protected OnPlayerErrorListener mOnPlayerErrorListener = null;
    protected OnHardDecodeErrorListener mOnHardDecodeErrorListener = null;

    /**
     * Returns null for any decode type other than DECODE_TYPE_SOFT or DECODE_TYPE_HARD.
     */
    public static SWPlayerImpl create(Context context, int decodeType) {
        if (decodeType == SWPlayerImpl.DECODE_TYPE_SOFT) {
            return new SWPlayerSoftImpl(context);
        }
        if (decodeType == SWPlayerImpl.DECODE_TYPE_HARD) {
            return new SWPlayerHardImpl(context);
        }

        return null;
    }

    public void stop() {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void audioPauseResume(boolean isResume) {
        audioIsResume.set(isResume);
    }

    public void release() {

    }

    public void setDisplay(BaseDisPlay surfaceView) {

    }

    public BaseDisPlay detachDisplay() {
        return null;
    }

    public void setDataSource(DataSource dataSource) {
    }


    public DataSource getDataSource() {
        return mDataSource;
    }


    public BaseDisPlay getSurfaceView() {
        return mSurfaceView;
    }

    public void setOnPlayerErrorListener(OnPlayerErrorListener listener) {

        mOnPlayerErrorListener = listener;
    }

    public void setOnHardDecodeErrorListener(OnHardDecodeErrorListener listener) {

        mOnHardDecodeErrorListener = listener;
    }

    public void release(boolean cleanup) {

    }

    public void removeFirstFrameTimeout() {

    }

    public int getId() {
        return mId;
    }

    /**
     * -1 is the result whenever a subclass does not override start.
     */
    public int start() {
        return -1;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.mOnVideoSizeChangedListener = onVideoSizeChangedListener;
    }
}
