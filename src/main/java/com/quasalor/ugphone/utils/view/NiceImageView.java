/*
 * Clips the image to a rounded or circular outline, then strokes up to two borders around it. The
 * constructor reads every attribute once into final fields. Each onDraw rebuilds the shared path
 * and rect through shape() three times: once to clip the image and mask, once for the inner border
 * and once for the outer border. Each shape() call overwrites the outline that the previous call
 * built, so shape() must run right before the path is used.
 */
package com.quasalor.ugphone.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quasalor.ugphone.R;

/**
 * An image view clipped to a circle (is_circle) or to a rectangle with rounded corners
 * (corner_radius, or one radius per corner), with an optional outer border, inner border and
 * colour mask over the image. Unless is_cover_src, the image is drawn inside the borders instead
 * of under them.
 */
public class NiceImageView extends AppCompatImageView {

    private final boolean isCircle;
    private final boolean isCoverSrc;
    private final int borderWidth;
    private final int borderColor;
    private final int innerBorderWidth;
    private final int innerBorderColor;
    /**
     * Corner radii as x,y pairs in Path order: top-left, top-right, bottom-right, bottom-left.
     * Both values of a pair are equal, so every corner is a quarter circle.
     */
    private final float[] radii = new float[8];
    private final int maskColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw to avoid allocation; shape() overwrites both on each call.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
        isCircle = a.getBoolean(R.styleable.NiceImageView_is_circle, false);
        isCoverSrc = a.getBoolean(R.styleable.NiceImageView_is_cover_src, false);
        borderWidth = a.getDimensionPixelSize(R.styleable.NiceImageView_border_width, 0);
        borderColor = a.getColor(R.styleable.NiceImageView_border_color, Color.WHITE);
        innerBorderWidth = a.getDimensionPixelSize(R.styleable.NiceImageView_inner_border_width, 0);
        innerBorderColor = a.getColor(R.styleable.NiceImageView_inner_border_color, Color.WHITE);
        int radius = a.getDimensionPixelSize(R.styleable.NiceImageView_corner_radius, 0);
        // A corner with no radius of its own takes corner_radius, so corner_radius 12 with
        // corner_top_left_radius 0 rounds every corner except the top-left one.
        float topLeft = a.getDimensionPixelSize(R.styleable.NiceImageView_corner_top_left_radius, radius);
        float topRight = a.getDimensionPixelSize(R.styleable.NiceImageView_corner_top_right_radius, radius);
        float bottomRight = a.getDimensionPixelSize(R.styleable.NiceImageView_corner_bottom_right_radius, radius);
        float bottomLeft = a.getDimensionPixelSize(R.styleable.NiceImageView_corner_bottom_left_radius, radius);
        maskColor = a.getColor(R.styleable.NiceImageView_mask_color, Color.TRANSPARENT);
        a.recycle();
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setColor(maskColor);
    }

    /** The shape inset by inset pixels on every side. */
    private void shape(float inset) {
        path.reset();
        // For example, a 100x60 view with inset 4 gives the rect 4,4,96,56.
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (isCircle) {
            // The circle stays centred on the view, with a radius of half the shorter side of the
            // inset rect: 92x52 gives 26.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        } else {
            float[] r = new float[8];
            for (int i = 0; i < 8; i++) {
                // Shrinking each radius by the inset keeps the inner curve in line with the outer
                // one; radius 10 with inset 4 gives 6, and insets past the radius clamp to 0.
                r[i] = Math.max(0, radii[i] - inset);
            }
            path.addRoundRect(rect, r, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image sits inside both borders unless it covers them; border 4 plus inner border 2
        // insets it by 6.
        float imageInset = isCoverSrc ? 0 : borderWidth + innerBorderWidth;
        shape(imageInset);
        // The clip lasts only until restore, so it limits the image and mask but not the borders.
        // A clipped stroke would lose its outer half.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (maskColor != Color.TRANSPARENT) {
            canvas.drawPath(path, maskPaint);
        }
        canvas.restore();
        if (innerBorderWidth > 0) {
            borderPaint.setStrokeWidth(innerBorderWidth);
            borderPaint.setColor(innerBorderColor);
            // A stroke is centred on its path, so the inner border's path sits mid-band. With
            // border 4 and inner border 2, the path is at 5 and the stroke covers 4 to 6.
            shape(borderWidth + innerBorderWidth / 2f);
            canvas.drawPath(path, borderPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // Drawn last, covering 0 to borderWidth from the edge; with border 4 the path is at 2.
            shape(borderWidth / 2f);
            canvas.drawPath(path, borderPaint);
        }
    }
}
