/*
 * Draws a dimming overlay with rounded holes cut out and a red rounded outline around the latest
 * highlight. GuidanceUtil creates it full size inside its guidance layout and calls showHighlight
 * once per cutout; each call adds a rectangle and triggers a redraw. In onDraw the outline is
 * drawn first, then each cutout is clipped away and the rest of the view is filled with
 * translucent black.
 */
package com.quasalor.ugphone.activity.guidance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.quasalor.ugphone.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CutoutView extends View {
    /**
     * Every rectangle here is clipped out of the dimming fill, not just the current highlight.
     */
    public List<RectF> cutoutRects = new ArrayList<>();
    /**
     * Corner radius in pixels for the clipped holes; the red outline uses a fixed 35 instead.
     */
    public float cornerRadius = 40f;
    /**
     * Replaced on each showHighlight call, so only the most recent highlight gets the red outline.
     */
    public RectF highlightRect;

    public CutoutView(Context context) {
        super(context);
    }

    public CutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCutout(RectF rect) {
        cutoutRects.add(rect);
        invalidate(); // 触发重绘
    }

    public void clearCutouts() {
        cutoutRects.clear();
        invalidate();
    }

    /**
     * Subtracts this view's window position from xy to get local coordinates, and treats xy[1] as
     * the bottom edge. For example, xy (300, 900) with the view at (0, 100), width 200 and height
     * 80 gives x 300, y 800 and the rectangle 300, 720 to 500, 800.
     */
    public void showHighlight(int[] xy, int width, int height) {
        int[] posRoot = new int[2];
        this.getLocationInWindow(posRoot);
        int x = xy[0] - posRoot[0];
        int y = xy[1] - posRoot[1];
        highlightRect = new RectF(x, y - height, x + width, y);
        addCutout(highlightRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rectangles added only through addCutout draw nothing until showHighlight has set
        // highlightRect.
        if (highlightRect == null)
            return;

        //绘制高亮包围线
        Paint paintRed = new Paint();
        paintRed.setAntiAlias(true); // 抗锯齿，让边缘更平滑
        paintRed.setStyle(Paint.Style.STROKE); // 描边样式
        paintRed.setColor(Color.parseColor("#F94647")); // 设置线条颜色
        paintRed.setStrokeWidth(DensityUtil.dp2px(2)); // 设置线条宽度（单位：像素）
        Path path = new Path();
        // The stroke is 2dp and centred on the path, so insetting by 1dp keeps the whole line
        // inside highlightRect.
        RectF areaRect = new RectF(highlightRect.left + DensityUtil.dp2px(1), highlightRect.top + DensityUtil.dp2px(1),
                highlightRect.right - DensityUtil.dp2px(1), highlightRect.bottom - DensityUtil.dp2px(1));
        path.addRoundRect(areaRect, 35, 35, Path.Direction.CW);
        // The outline is drawn before any clipping, so the later clip does not cut it away.
        canvas.drawPath(path, paintRed);


        //绘制半透镂空区域
        for (RectF cutout : cutoutRects) {
            Path roundedRectPath = new Path();
            roundedRectPath.addRoundRect(cutout, cornerRadius, cornerRadius, Path.Direction.CW);
            // DIFFERENCE removes each rounded rectangle from the drawable area, so the fill below
            // leaves every cutout clear.
            canvas.clipPath(roundedRectPath, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(Color.argb(153, 0, 0, 0));

        canvas.drawColor(Color.parseColor("#99000000"));
    }
}
