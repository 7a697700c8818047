// Stand-in for ViewfinderView (com.king.view.viewfinderview.ViewfinderView): the scan frame drawn over a camera preview.
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside a centred square frame, marks the frame's corners and moves a laser
 * line down through the frame while the view is shown.
 */
public class ViewfinderView extends View {

    private static final long FRAME_DELAY_MS = 20;

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int laserY = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to View: unlike the library's ViewfinderView, no viewfinder
     * attributes are read from it, so the mask, corner and laser colours set below are fixed.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(0xFF1FB3E2);
        laserPaint.setColor(0xFF1FB3E2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        frame.set(left, top, left + size, top + size);
        laserY = top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (frame.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        float d = getResources().getDisplayMetrics().density;
        int len = (int) (16 * d);
        int thick = (int) (4 * d);
        drawCorner(canvas, frame.left, frame.top, len, thick, 1, 1);
        drawCorner(canvas, frame.right, frame.top, len, thick, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, len, thick, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, len, thick, -1, -1);
        canvas.drawRect(frame.left + len, laserY, frame.right - len, laserY + Math.max(1, thick / 2), laserPaint);
        laserY += (int) Math.max(1, 3 * d);
        if (laserY >= frame.bottom) {
            laserY = frame.top;
        }
        postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }

    private void drawCorner(Canvas canvas, int x, int y, int len, int thick, int dx, int dy) {
        canvas.drawRect(Math.min(x, x + dx * len), Math.min(y, y + dy * thick), Math.max(x, x + dx * len), Math.max(y, y + dy * thick), cornerPaint);
        canvas.drawRect(Math.min(x, x + dx * thick), Math.min(y, y + dy * len), Math.max(x, x + dx * thick), Math.max(y, y + dy * len), cornerPaint);
    }
}
