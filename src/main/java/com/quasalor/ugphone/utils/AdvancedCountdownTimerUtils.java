package com.quasalor.ugphone.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused: {@link #start()} ticks at once and then every
 * interval with the time left and the percent of the time gone, and calls {@link #onFinish()} at
 * the end. {@link #pause()} keeps the time left; the next start goes on from there.
 * {@link #cancel()} drops it, so the next start begins again with the whole time.
 */
public abstract class AdvancedCountdownTimerUtils {

    private final long millisInFuture;
    private final long countdownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Time left when paused or not started; while running, the end is at stopTimeInFuture. */
    private long millisLeft;
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Measured on the elapsed-realtime clock, so changes to the wall clock do not move the
            // end, and time asleep still counts.
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                // The time is reset before onFinish, so a start called from onFinish begins with
                // the whole time.
                millisLeft = millisInFuture;
                onFinish();
                return;
            }
            onTick(left, percentGone(left));
            // The last wait is cut to the time left: with 400ms left and a 1000ms interval, the
            // next run comes in 400ms and finishes.
            long delay = Math.min(left, countdownInterval);
            handler.postDelayed(this, delay);
        }
    };

    public AdvancedCountdownTimerUtils(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
        this.millisLeft = millisInFuture;
    }

    /** Percent of the whole time already gone, 0 to 100. */
    private int percentGone(long left) {
        if (millisInFuture <= 0) {
            return 100;
        }
        // With 60000ms in all and 45000ms left, 25 percent is gone.
        return (int) ((millisInFuture - left) * 100 / millisInFuture);
    }

    /** Starts, or goes on after a pause; does nothing while running. */
    public final synchronized void start() {
        if (running) {
            return;
        }
        // A pause right at the end leaves 0, so start begins again with the whole time.
        if (millisLeft <= 0) {
            millisLeft = millisInFuture;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        // Posted rather than run directly, so the first tick always runs on the main looper.
        handler.post(tick);
    }

    /** Stops and keeps the time left. */
    public final synchronized void pause() {
        if (!running) {
            return;
        }
        running = false;
        // Removing the pending tick stops a paused timer from ticking; the running check covers a
        // tick that was already taken off the queue.
        handler.removeCallbacks(tick);
        millisLeft = Math.max(0, stopTimeInFuture - SystemClock.elapsedRealtime());
    }

    /** Stops; the next start begins with the whole time. */
    public final synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
        millisLeft = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}
