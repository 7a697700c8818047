/*
 * Handles every touch itself: the down records where finger and window were, moves beyond the
 * touch slop drag the window by the finger's travel, and an up that never passed the slop counts
 * as a tap. The pulse is one animator built lazily in start, paused and resumed in place, and
 * dropped by release.
 */
package com.quasalor.ugphone.ui.widget.windon.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quasalor.ugphone.databinding.RoundViewBinding;

/**
 * The floating bubble: a tap reaches the callback, a drag moves the floating window (through
 * the window params given by {@link #setParams}), and while started the bubble's image pulses.
 */
public class RoundWindowSmallView extends FrameLayout {

    public interface ClickCallBack {
        void onClick();
    }

    private final RoundViewBinding binding;
    /**
     * Smallest travel in pixels that turns a touch into a drag.
     */
    private final int touchSlop;
    private ClickCallBack callBack;
    private WindowManager.LayoutParams params;
    private ObjectAnimator pulse;
    /**
     * Finger position on screen and window position at the last down; every move is measured
     * against these.
     */
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean moved;

    public RoundWindowSmallView(Context context) {
        super(context);
        binding = RoundViewBinding.inflate(LayoutInflater.from(context), this, true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /** Starts the pulse of the bubble's image. */
    public void start() {
        if (pulse == null) {
            // Alpha runs from 1 to 0.6 in one second, then back, without end.
            pulse = ObjectAnimator.ofFloat(binding.ivContent, "alpha", 1f, 0.6f);
            pulse.setDuration(1000);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
        }
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    public void pause() {
        if (pulse != null) {
            pulse.pause();
        }
    }

    public void resume() {
        if (pulse != null) {
            pulse.resume();
        }
    }

    /** Stops the pulse for good. */
    public void release() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // Cancelling leaves the image at whatever alpha it had, so it is set back to full.
        binding.ivContent.setAlpha(1f);
    }

    public void setVisibilityState(int visibility) {
        setVisibility(visibility);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves with its window;
                // coordinates relative to the view would shift under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params == null ? 0 : params.x;
                downY = params == null ? 0 : params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop the gesture stays a drag until the next down, even if the
                // finger comes back.
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                }
                // The window is only moved while params are set and the view is attached.
                if (moved && params != null && getParent() != null) {
                    // Starting from params.x 100, a finger 30 px to the right puts the window at
                    // 130.
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && callBack != null) {
                    callBack.onClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
