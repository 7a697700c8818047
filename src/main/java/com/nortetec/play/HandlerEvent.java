/*
 * Turns Android touch, hover and mouse MotionEvents into remote input. Pointer positions are
 * scaled from the GL view into the current video resolution. They are then either sent straight to
 * the data source as game-controller codes or passed under a shared lock to a key-event handler.
 * handlerTouchEvent and handleMouse both fill the shared mX, mY and mForce arrays through
 * handlerMotionEvent before sending, and both use adjustMouseCursor to push an absolute cursor
 * position only after movement or a timeout. Last action, last button state and the left-button
 * flag carry across calls, so events must arrive in their real order.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;

public class HandlerEvent {
    /**
     * Caps how many pointers are mapped per event; pointers beyond the eighth are ignored.
     */
    private static final int MAX_TOUCH_POINT = 8;
    // elapsed time after which the cursor may be adjusted even without movement
    private static final long ADJUST_MOUSE_TIME = 15000L + 7500L;
    /**
     * Pause between repeated scroll messages, so a large wheel step is delivered as spaced-out
     * steps; it blocks the calling thread.
     */
    private static final long SCROLL_SLEEP_TIME = 50L;
    /**
     * Video-space coordinates and pressure per pointer index, overwritten on each event by
     * handlerMotionEvent and read right after by the senders.
     */
    private final int[] mX = new int[MAX_TOUCH_POINT];
    private final int[] mY = new int[MAX_TOUCH_POINT];
    private final float[] mForce = new float[MAX_TOUCH_POINT];
    private boolean mIsMouseFirstMove = true;
    /**
     * Set while a press from the touch path is held; adjustMouseCursor sends no cursor sync while
     * it is true, so a drag does not reposition the cursor.
     */
    private volatile boolean mIsMouseLeftDown = false;
    /**
     * -9999 (MIN_LOCATION) marks that no hover position has been seen yet; the first hover move
     * only records its position here.
     */
    private int mLastCoordinateX = -9999, mLastCoordinateY = -9999;
    /**
     * Start of the current cursor-sync window; 0 makes the first gap large enough to pass the 22.5
     * s test.
     */
    private long mMouseHandlerTime = 0L;
    private int mLastAdjustX = -9999;
    private int mLastAdjustY = -9999;
    /**
     * Button state of the previous mouse event, used to tell which button a later no-button event
     * releases.
     */
    private int mLastMouseAction = -1;
    /**
     * Last press or release action sent, so repeated press events while a button is held are not
     * resent.
     */
    private int mLastAction = -1;
    private static final int MIN_LOCATION = -9999;
    private static final float FLOAT_MODULE = 1.0f;

    private static final float MIN_VSCROLL_VALUE = 0f;
    private static final float MID_VSCROLL_VALUE = 2.0f;
    private int eventAction;

    public HandlerEvent(SWDataSource swDataSource, byte[] lock, SWKeyEvent keyEvent, GLSurfaceView glSurfaceView) {
        this.swDataSource = swDataSource;
        this.lock = lock;
        this.keyEvent = keyEvent;
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * Sends an absolute cursor position (code 24 with mX[0], mY[0]) once per window and returns
     * true when it did. Example: after a sync at (100,200), a move to (101,201) is under the
     * 3-unit threshold and returns false unless 22.5 s passed. A move to (104,200) passes, but it
     * sends only if the window was re-armed because the gap exceeded
     * Util.getAdjustMouseCursorTime().
     */
    private boolean adjustMouseCursor(int buttons, int[] mX, int[] mY) {

        long gap = System.currentTimeMillis() - mMouseHandlerTime;
        int gapX = Math.abs(mX[0] - mLastAdjustX);
        int gapY = Math.abs(mY[0] - mLastAdjustY);

        SWLog.debugType(16, "adjustMouseCursor gap: " + gap + ", mIsMouseFirstMove: " + mIsMouseFirstMove + ", buttons: " + buttons
                + ", gapX: " + gapX + ", gapY: " + gapY + ", time1: 3, time2: " + Util.getAdjustMouseCursorTime() + ", mMouseHandlerTime: " + mMouseHandlerTime
                + ", mIsMouseLeftDown: " + mIsMouseLeftDown);
        if (!mIsMouseLeftDown && (gapX >= 3 || gapY >= 3 || gap >= ADJUST_MOUSE_TIME)) {
            if (gap > Util.getAdjustMouseCursorTime()) {
                // Re-arms and restarts the window; without this, no sync would follow the first
                // one.
                mIsMouseFirstMove = true;
                mMouseHandlerTime = System.currentTimeMillis();
            }

            if (mIsMouseFirstMove) {
                mLastAdjustX = mX[0];
                mLastAdjustY = mY[0];

                SWLog.debugType(16, "adjustMouseCursor send adjust x: " + mX[0] + ", y: " + mY[0]);
                swDataSource.sendInputGameController(0, 0, 24, 0, 0, mX[0],
                        mY[0], 0, 0);
                mIsMouseFirstMove = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each pointer from view pixels to video pixels by its fractional position. Example with
     * a 1080x1920 view and 720x1280 video: a touch at (270,480) is (0.25,0.25). In portrait it
     * becomes (180,320); otherwise the axes are swapped and x is mirrored, giving (540,320).
     */
    private void handlerMotionEvent(MotionEvent event, Point videoSize, boolean isPortrait) {
        final int viewWidth = glSurfaceView.getWidth();
        final int viewHeight = glSurfaceView.getHeight();
        int videoWidth = videoSize.x;
        int videoHeight = videoSize.y;
        // treat the video as portrait when the touch resolution is ignored
        if (Util.isIgnoreTouchResolution() && videoWidth > videoHeight) {
            videoWidth = videoSize.y;
            videoHeight = videoSize.x;
        }
        // Both bounds keep i inside the eight-slot arrays; slots past the pointer count keep
        // values from earlier events.
        for (int i = 0, len = Math.min(event.getPointerCount(), MAX_TOUCH_POINT); i < len && i < MAX_TOUCH_POINT; ++i) {
            final float movingX = event.getX(i);
            final float movingY = event.getY(i);

            SWLog.debugType(16, "onTouchEvent, currentX:" + movingX + ", currentY:" + movingY);

            final float mX_ =  movingX / (viewWidth * FLOAT_MODULE);
            final float mY_ = movingY / (viewHeight * FLOAT_MODULE);
            // Landscape video uses the view fractions directly, whatever isPortrait says.
            if (videoWidth > videoHeight) {
                mX[i] = (int) (videoWidth * mX_);
                mY[i] = (int) (videoHeight * mY_);
            } else {
                if (isPortrait) {
                    mX[i] = (int) (videoWidth * mX_);
                    mY[i] = (int) (videoHeight * mY_);
                } else {
                    mX[i] = (int) (videoWidth * (FLOAT_MODULE - mY_));
                    mY[i] = (int) (videoHeight * mX_);
                }
            }
            // A touch above the view gives a negative y; only y is clamped to 0, and x is left as
            // computed.
            if (mY[i] < 0) {
                mY[i] = 0;
            }
            SWLog.debugType(17, "onTouchEvent, mX:" + mX[i] + ", mY:" + mY[i]);
            mForce[i] = event.getPressure(i);
        }
    }


    /**
     * Secondary or back maps to code 20, tertiary to 23 and scroll to 21. Action 1 means a press
     * or a negative scroll, and 2 a release or a non-negative scroll. Returns false for plain
     * primary presses and unrecognised states.
     */
    public boolean handleMouse(MotionEvent event, Point videoSize, boolean isPortrait) {

        int action = -1;
        int buttons = -1;
        boolean isValidEvent = true;
        int buttonState = event.getButtonState();
        switch (buttonState) {
            case MotionEvent.BUTTON_PRIMARY:
                SWLog.debugType(16, "left mouse button down");
                // A primary button held during a wheel scroll is handled as a scroll; any other
                // primary event returns false without touching the saved state.
                if(event.getAction() == MotionEvent.ACTION_SCROLL){
                    SWLog.debugType(16, "middle mouse move");
                    isValidEvent = true;
                    buttons = 21;
                    if(event.getAxisValue(MotionEvent.AXIS_VSCROLL) < MIN_VSCROLL_VALUE){
                        action = 1;
                    }else{
                        action = 2;
                    }
                    isValidEvent = true;
                }else{
                    return false;
                }
                break;
            case MotionEvent.BUTTON_SECONDARY:
            case MotionEvent.BUTTON_BACK:
                SWLog.debugType(16, "right mouse button down");
                buttons = 20;
                action = 1;
                isValidEvent = true;
                break;
            case MotionEvent.BUTTON_TERTIARY:
                SWLog.debugType(16, "middle mouse button down");
                buttons = 23;
                action = 1;
                isValidEvent = true;
                break;
            default:
                isValidEvent = false;
                break;

        }

        if (!isValidEvent) {
            // No button is down, so the event is either a wheel scroll or the release of whatever
            // button the previous event held.
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                SWLog.debugType(16, "middle mouse move");
                isValidEvent = true;
                buttons = 21;
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < MIN_VSCROLL_VALUE) {
                    action = 1;
                } else {
                    action = 2;
                }
                // Large steps get extra messages. A value of 3.0 truncates to 3, exceeds 2, and
                // sends getAdjustMouseHover() - 1 repeats 50 ms apart before the normal send
                // below; 1.0 or 2.0 sends only the normal one.
                int vscrollValue = (int) Math.abs(event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                if (Math.abs(vscrollValue) > MID_VSCROLL_VALUE) {
                    for(int i=1;i<Util.getAdjustMouseHover();i++){
                        SWLog.debugType(16, "handleMouse send1 action："+action+", buttons: "+21+", vscroll: "+Util.getAdjustMouseHover());
                        swDataSource.sendInputGameController(0, action, 21, 0, 0, 0, 0, 0, 0);
                        Util.sleep(SCROLL_SLEEP_TIME);
                    }

                }

                isValidEvent = true;

            } else {
                // Derives the release from the previous button state; for example,
                // BUTTON_SECONDARY followed by state 0 gives code 20 with action 2.
                switch (mLastMouseAction) {
                    case MotionEvent.BUTTON_PRIMARY:
                        SWLog.debugType(16, "left mouse button up");
                        return false;
                    case MotionEvent.BUTTON_SECONDARY:
                    case MotionEvent.BUTTON_BACK:
                        SWLog.debugType(16, "right mouse button up");
                        buttons = 20;
                        action = 2;
                        isValidEvent = true;
                        break;
                    case MotionEvent.BUTTON_TERTIARY:
                        SWLog.debugType(16, "middle mouse button up");
                        buttons = 23;
                        action = 2;
                        isValidEvent = true;
                        break;
                    default:
                        isValidEvent = false;
                        action = -1;
                        break;
                }
            }
        }

        if (isValidEvent && swDataSource != null && action >= 0 && buttons > 0) {
            handlerMotionEvent(event, videoSize, isPortrait);

            adjustMouseCursor(buttons, mX, mY);
            if (buttons == 19) {
                if (action == 2) {
                    mIsMouseLeftDown = false;
                } else {
                    mIsMouseLeftDown = true;
                }
            }
            // A scroll is always sent, but a button only when its action changed, so a held right
            // button sends one press and one release.
            if ((buttons == 21 || mLastAction != action) && buttons != 19) {
                SWLog.debugType(16, "handle aMouse sendction："+action+", buttons: "+buttons);
                swDataSource.sendInputGameController(0, action, buttons, 0, 0, 0, 0, 0, 0);
            }
            // Recording 2 after a scroll makes the next press (action 1) count as a change, so it
            // is sent.
            if(buttons == 21){
                mLastAction = 2;
            }else {
                mLastAction = action;
            }
        }
        // Saved for release detection on the next call; the early returns of false above leave it
        // unchanged.
        mLastMouseAction = event.getButtonState();
        return isValidEvent;
    }

    /**
     * Always returns true. In mouse mode, a down or up from a mouse or finger becomes a cursor
     * sync plus a press or release of code 19 and is not forwarded. Moves become hover moves that
     * sync the cursor, record the first position, or fall through. All other events go to keyEvent
     * with the masked action.
     */
    public boolean handlerTouchEvent(MotionEvent event, Point videoSize, boolean isPortrait) {

        SWLog.debugType(16, "event.getToolType(0) " + event.getToolType(0) + "event.getAction()："+event.getAction()+", event: "+event.toString());
        // Masking strips the pointer-index bits so the action can be compared with ACTION_MOVE and
        // ACTION_HOVER_MOVE and forwarded.
        eventAction =  event.getAction() & MotionEvent.ACTION_MASK;
        final int count = Math.min(event.getPointerCount(), MAX_TOUCH_POINT);
        handlerMotionEvent(event, videoSize, isPortrait);
        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) && (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER)
                && Util.isUseMouse()) {
                int action = 2;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mIsMouseLeftDown = true;
                    // The position is sent before the press so the remote press lands where the
                    // finger went down.
                    swDataSource.sendInputGameController(0, 0, 24, 0, 0, mX[0],
                            mY[0], 0, 0);
                    action  = 1;
                } else {
                    mIsMouseLeftDown = false;
                }
                SWLog.debugType(16, "HandlerTouchEvent send action: "+action+"buttons: "+19+", x: "+mX[0]+", y: "+mY[0]);

                swDataSource.sendInputGameController(0, action, 19, 0, 0, 0, 0, 0, 0);
                return true;
        } else if ((eventAction == MotionEvent.ACTION_HOVER_MOVE || (eventAction == MotionEvent.ACTION_MOVE && (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER)))
                && Util.isUseMouse()) {
            // Moves that reach keyEvent are reported as hover moves, even for finger drags.
            eventAction = MotionEvent.ACTION_HOVER_MOVE;
            SWLog.debugType(16, "mouse move1 x: " + mX[0] + ", y: " + mY[0] + ", mLastCoordinateX: " + mLastCoordinateX
                    + ", mLastCoordinateY: " + mLastCoordinateY);
            if (adjustMouseCursor(22, mX, mY)) {
                mLastCoordinateX = mX[0];
                mLastCoordinateY = mY[0];
                return true;
            } else if (mLastCoordinateX == MIN_LOCATION){
                mLastCoordinateX = mX[0];
                mLastCoordinateY = mY[0];
                return true;
            }
        }
        // The lock is the one HardDisplay passes in, so forwarding is serialized with its attach,
        // detach and handler changes.
        synchronized (lock) {
            if (keyEvent != null) {
                keyEvent.onTouchEvent(eventAction, count, mX, mY, mForce, event);
            }
        }
        return true;
    }

    /**
     * Drops all references; HardDisplay clears its own reference right after, and a touch routed
     * here later would find them null.
     */
    public void release() {
        swDataSource = null;
        glSurfaceView = null;
        lock = null;
        keyEvent = null;
    }

    /**
     * Set by the constructor and cleared by release; the lock array serves only as a monitor.
     */
    private SWDataSource swDataSource;
    private GLSurfaceView glSurfaceView;
    private byte[] lock;
    private SWKeyEvent keyEvent;

}
