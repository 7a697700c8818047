/*
 * A custom View that paints a card shape: a flat-filled outline with rounded top corners and a
 * shallow notch dipping into the middle of the top edge, traced by a faint stroke and drawn over a
 * gradient rectangle. The outline Path is cached and rebuilt by buildCardPath, either from
 * onSizeChanged or lazily in onDraw when the size differs from the last build. Both constructors
 * call initPaints first, because onDraw uses the paints and path it creates.
 */
package com.quasalor.ugphone.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LogUtil;

public class MeCardView extends View {

    public Paint fillPaint, shadowPaint, strokePaint;
    public Path cardPath;
    public int cornerRadius = 50;
    public int notchWidth = DensityUtil.dp2px(35);
    public int notchDepth = DensityUtil.dp2px(7);
    public int notchRadius = 20;
    /**
     * Together with lastWidth, records the size the cached path was built for, so onDraw can tell
     * when it is stale.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;


    public MeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#F0F1F2"));

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.parseColor("#07000000"));

        cardPath = new Path();

        post(this::resetLayerType);

    }

    public final void resetLayerType() {
        setLayerType(LAYER_TYPE_NONE, null);
    }

    // Builds the card outline: rounded top corners with a notch dipping down in the middle of the top edge
    public final void buildCardPath(int w, int h) {
        lastWidth = w;
        lastHeight = h;

        // The gradient runs from half height (half-transparent) up to the top edge (opaque white);
        // CLAMP repeats the end colors outside that span.
        LinearGradient linear = new LinearGradient(
                getWidth() / 2, getHeight() / 2,
                getWidth() / 2, 0,
                new int[]{0x80F0F1F2, 0xFFFFFFFF},
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP
        );

        shadowPaint.setShader(linear);
        cardPath.reset();
        cardPath.moveTo(0, cornerRadius);
        cardPath.quadTo(0, 0, cornerRadius, 0);
        // Left edge of a horizontally centred notch, e.g. w=400 and notchWidth=105 give
        // (400-105)/2 = 147.5.
        float notchStart = (w - notchWidth) / 2f;
        cardPath.lineTo(notchStart - notchRadius, 0);
        RectF leftArc = new RectF(notchStart - notchRadius, -notchDepth, notchStart + notchRadius, notchRadius);
        // Starts at the oval's top point and sweeps a quarter turn clockwise down the notch's left
        // shoulder.
        cardPath.arcTo(leftArc, 270, 90);
        // Bottom centre of the notch, notchDepth below the top edge.
        cardPath.lineTo(notchStart + notchWidth / 2f, notchDepth);

        RectF rightArc = new RectF(notchStart + notchWidth - notchRadius, -notchDepth, notchStart + notchWidth + notchRadius, notchRadius);
        // Starts at the oval's leftmost point and sweeps back up to its top, forming the notch's
        // right shoulder.
        cardPath.arcTo(rightArc, 180, 90);
        cardPath.lineTo(w - cornerRadius, 0);
        cardPath.quadTo(w, 0, w, cornerRadius);
        cardPath.lineTo(w, h);
        cardPath.lineTo(0, h);
        cardPath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        LogUtil.debug("CustomCardView", "bgColor=" + fillPaint.getColor());
        setLayerType(LAYER_TYPE_NONE, null);
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // A zero dimension means nothing to draw, so no path is built.
        if (w == 0 || h == 0) return;

        if (cardPath.isEmpty() || w != lastWidth || h != lastHeight) {
            buildCardPath(w, h);
        }
        // Drawn before the card so the fill and stroke paint over it.
        canvas.drawRect(0, h * 0.5f, w, h, shadowPaint);

        canvas.drawPath(cardPath, fillPaint);
        // 添加描边
        canvas.drawPath(cardPath, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            buildCardPath(w, h);
            invalidate();
        }
    }

    public MeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

}
