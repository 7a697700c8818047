package com.quasalor.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Slider captcha: a picture with a gap at a random place and a piece that follows the slider. The
 * user drags the slider until the piece fills the gap; letting go checks the position. A miss moves
 * the gap and counts a failure; after the allowed number of failures the slider is locked. Each
 * outcome asks the listener for the text to show under the picture.
 */
public class Captcha extends LinearLayout {

    /** Reports the outcome of each attempt; each method returns the text to show. */
    public interface CaptchaListener {
        /** A miss; failCount is the number of misses so far. */
        String onFailed(int failCount);

        /** The last allowed miss; the slider is locked from now on. */
        String onMaxFailed();

        /** A hit; time is how long the drag took, in milliseconds. */
        String onSuccess(long time);
    }

    /**
     * Slider range 0 to 100. The gap position and the progress share this scale.
     */
    private static final int MAX = 100;
    /** How far (in slider steps) the piece may be from the gap and still count as a hit. */
    private static final int TOLERANCE = 3;

    private final PuzzleView puzzleView;
    private final SeekBar seekBar;
    private final TextView statusView;
    private final Random random = new Random();
    private CaptchaListener captchaListener;
    /**
     * By default, three misses lock the slider.
     */
    private int maxFailedCount = 3;
    private int failCount;
    private int gapPosition;
    private long dragStart;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Redraws the piece on every move, including the reset to 0 in newGap.
                puzzleView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Timing starts at touch. uptimeMillis does not jump when the wall clock is
                // changed.
                dragStart = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The position is judged only on release, not while dragging.
                check(bar.getProgress());
            }
        });
        // Gives a gap before the first draw.
        reset();
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    public void setMaxFailedCount(int maxFailedCount) {
        this.maxFailedCount = maxFailedCount;
    }

    /** Unlocks the slider, clears the failures and moves the gap. */
    public void reset() {
        failCount = 0;
        seekBar.setEnabled(true);
        statusView.setText("");
        newGap();
    }

    /**
     * nextInt(70) gives 0 to 69, so the gap lies at 25 to 94.
     */
    private void newGap() {
        // The gap stays clear of the start so that an untouched slider never counts as a hit.
        gapPosition = 25 + random.nextInt(MAX - 30);
        // Each attempt starts from the left end.
        seekBar.setProgress(0);
        puzzleView.invalidate();
    }

    private void check(int progress) {
        String text;
        // With TOLERANCE 3 and the gap at 40, any release from 37 to 43 is a hit.
        if (Math.abs(progress - gapPosition) <= TOLERANCE) {
            // After a hit the slider stays locked until reset.
            seekBar.setEnabled(false);
            long time = SystemClock.uptimeMillis() - dragStart;
            text = captchaListener == null ? null : captchaListener.onSuccess(time);
        } else {
            failCount++;
            // With the default of 3, the third miss locks. A limit of 0 or below locks on the
            // first miss.
            if (failCount >= maxFailedCount) {
                seekBar.setEnabled(false);
                text = captchaListener == null ? null : captchaListener.onMaxFailed();
            } else {
                text = captchaListener == null ? null : captchaListener.onFailed(failCount);
                // Only a miss that is not final moves the gap. After the last miss the gap stays
                // where it was.
                newGap();
            }
        }
        // A null from the listener, or no listener, shows empty text.
        statusView.setText(text == null ? "" : text);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Draws the picture: a plain background, the gap, and the piece at the slider's place. */
    private class PuzzleView extends View {
        private final Paint backgroundPaint = new Paint();
        private final Paint gapPaint = new Paint();
        private final Paint piecePaint = new Paint();

        PuzzleView(Context context) {
            super(context);
            backgroundPaint.setColor(Color.rgb(0x8a, 0xa8, 0xc8));
            gapPaint.setColor(Color.argb(0xa0, 0, 0, 0));
            piecePaint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // The piece is square, at most a third of the height and a sixth of the width. A 600
            // by 450 view gives min(150, 100) = 100.
            int size = Math.min(height / 3, width / 6);
            int top = (height - size) / 2;
            canvas.drawRect(0, 0, width, height, backgroundPaint);
            // Subtracting the size keeps the piece inside at progress 100. Width 600 and size 100
            // give travel 500, so a gap at 40 starts at x 200.
            int travel = width - size;
            // Multiply before dividing, so integer division does not round small positions down to
            // 0.
            int gapLeft = travel * gapPosition / MAX;
            canvas.drawRect(gapLeft, top, gapLeft + size, top + size, gapPaint);
            // The same formula as the gap, so equal progress and gap overlap exactly.
            int pieceLeft = travel * seekBar.getProgress() / MAX;
            canvas.drawRect(pieceLeft, top, pieceLeft + size, top + size, piecePaint);
        }
    }
}
