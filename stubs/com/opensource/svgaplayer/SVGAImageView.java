// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): plays an SVGAVideoEntity frame by frame.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Draws the current frame of its video item, scaled to fit the view. startAnimation plays all
 * frames at the item's frame rate, {@link #getLoops()} times (0: without end), telling the
 * callback of each step, each repeat and the end.
 */
public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private int loops;
    private SVGACallback callback;
    private ValueAnimator animator;
    private int currentFrame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        // XML attributes reach only ImageView here; SVGAPlayer's view also reads its own ones from
        // them, such as loopCount and autoPlay.
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        stopAnimation();
        this.videoItem = videoItem;
        this.currentFrame = 0;
        invalidate();
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays from the first frame. */
    public void startAnimation() {
        play(0);
    }

    private void play(int fromFrame) {
        if (videoItem == null) {
            return;
        }
        stopAnimation();
        final int frames = videoItem.frames;
        ValueAnimator a = ValueAnimator.ofInt(fromFrame, frames - 1);
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(Math.max(1, (long) ((frames - fromFrame) * 1000L / videoItem.fps)));
        a.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        a.addUpdateListener(animation -> {
            currentFrame = (int) animation.getAnimatedValue();
            invalidate();
            if (callback != null) {
                callback.onStep(currentFrame, (currentFrame + 1) / (double) frames);
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callback != null) callback.onFinished();
            }
        });
        animator = a;
        a.start();
    }

    /** Stops where it is; the current frame stays shown. */
    public void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            boolean running = a.isRunning();
            a.cancel();
            if (running && callback != null) {
                callback.onPause();
            }
        }
    }

    /** Stops and shows nothing until a new item is set. */
    public void clear() {
        stopAnimation();
        videoItem = null;
        invalidate();
    }

    /** Shows this frame, and plays on from it when andPlay. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        int f = Math.max(0, Math.min(frame, videoItem.frames - 1));
        if (andPlay) {
            play(f);
        } else {
            stopAnimation();
            currentFrame = f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SVGAVideoEntity item = videoItem;
        if (item == null || item.width <= 0 || item.height <= 0) {
            return;
        }
        // The movie is always fitted and centred, whatever the view's scaleType, unlike
        // SVGAPlayer, whose drawing follows the ImageView's scaleType.
        float scale = Math.min(getWidth() / item.width, getHeight() / item.height);
        float dx = (getWidth() - item.width * scale) / 2f;
        float dy = (getHeight() - item.height * scale) / 2f;
        for (SVGAVideoEntity.Sprite sprite : item.sprites) {
            if (currentFrame >= sprite.frames.size()) continue;
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            Bitmap bitmap = sprite.imageKey == null ? null : item.images.get(sprite.imageKey);
            if (bitmap == null || frame.alpha <= 0 || frame.layout.isEmpty()) continue;
            matrix.reset();
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame.layout, Matrix.ScaleToFit.FILL);
            matrix.postConcat(frame.transform);
            matrix.postScale(scale, scale);
            matrix.postTranslate(dx, dy);
            paint.setAlpha((int) (frame.alpha * 255));
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
