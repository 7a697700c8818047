// Stand-in for BlurView 3.x (eightbitlab.com.blurview.BlurView): shows the part of a BlurTarget behind it, blurred, under its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Each draw copies the target's content under this view into a bitmap scaled down by
 * {@link #SCALE}, box-blurs it and draws it stretched back, then draws the children. It redraws
 * when the target's layout changes or it scrolls.
 */
public class BlurView extends FrameLayout {

    private static final int SCALE = 4;

    private BlurTarget target;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private boolean capturing;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] ownLocation = new int[2];
    private final int[] targetLocation = new int[2];
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::invalidate;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::invalidate;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        detachTarget();
        this.target = target;
        if (isAttachedToWindow()) {
            attachTarget();
        }
        invalidate();
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
                frameClearDrawable = drawable;
                invalidate();
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float radius) {
                blurRadius = radius;
                invalidate();
                return this;
            }
        };
    }

    private void attachTarget() {
        if (target != null) {
            target.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            target.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    private void detachTarget() {
        if (target != null) {
            target.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            target.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachTarget();
    }

    @Override
    protected void onDetachedFromWindow() {
        detachTarget();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // The target may hold this view: while it is being copied, this view draws nothing.
        if (capturing) {
            return;
        }
        if (target != null && getWidth() > 0 && getHeight() > 0) {
            drawBlurred(canvas);
        }
        super.draw(canvas);
    }

    private void drawBlurred(Canvas canvas) {
        int w = Math.max(1, getWidth() / SCALE);
        int h = Math.max(1, getHeight() / SCALE);
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas internal = new Canvas(bitmap);
        internal.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        getLocationInWindow(ownLocation);
        target.getLocationInWindow(targetLocation);
        internal.save();
        internal.scale(1f / SCALE, 1f / SCALE);
        internal.translate(targetLocation[0] - ownLocation[0], targetLocation[1] - ownLocation[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            frameClearDrawable.draw(internal);
        }
        capturing = true;
        try {
            target.draw(internal);
        } finally {
            capturing = false;
        }
        internal.restore();
        // The blur is done on the CPU as a box blur of the downscaled bitmap, with the radius
        // divided by SCALE (16 gives round(16 / 4) = 4 pixels), while BlurView blurs with the
        // platform's Gaussian blur, so the strength and edges look different.
        boxBlur(bitmap, Math.max(1, Math.round(blurRadius / SCALE)));
        canvas.save();
        canvas.scale(SCALE, SCALE);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /** Two passes (rows, then columns) of a box blur of the given radius. */
    static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, tmp, w, h, radius, 1, w);
        pass(tmp, src, h, w, radius, w, 1);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    /** Blurs `lines` lines of `len` pixels; step moves along a line, stride from line to line. */
    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
