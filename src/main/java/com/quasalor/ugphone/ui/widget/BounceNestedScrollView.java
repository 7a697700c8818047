/*
 * Adds a pull-down bounce to a NestedScrollView. When the content is already at the top, a
 * downward drag moves the first child down by half the finger distance, capped at 600 px, and on
 * release the child animates back to zero. Touch handling depends on contentView being captured in
 * onFinishInflate; without a child the view behaves like a plain NestedScrollView.
 */
package com.quasalor.ugphone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 下拉回弹 NestedScrollView
 */
public class BounceNestedScrollView extends NestedScrollView {

    // 最大下拉距离
    private static final int MAX_PULL_DISTANCE = 600;

    // 回弹动画时长
    private static final int ANIM_TIME = 300;

    // 滑动阻力因子
    private static final float MOVE_FACTOR = 0.5f;

    private View contentView;

    // 触摸起始 Y
    private float startY;

    private boolean isMoved = false;

    public BounceNestedScrollView(Context context) {
        super(context);
    }

    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startY is recorded on ACTION_DOWN and moved along while the content is not at
                // the top, so a drag that starts mid-list measures dy from where the top edge was
                // reached.
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isAtTop()) {
                    startY = ev.getY();
                }
                // Example: a finger 400 px below startY gives dy = 400 and translateY = 200, while
                // dy = 1500 gives 750, which is clamped to 600.
                float dy = ev.getY() - startY;

                // 只有滚到顶部才允许回弹
                if (isAtTop() && dy > 0) {
                    int translateY = (int) (dy * MOVE_FACTOR);

                    // 限制最大下拉距离
                    if (translateY > MAX_PULL_DISTANCE) {
                        translateY = MAX_PULL_DISTANCE;
                    }

                    contentView.setTranslationY(translateY);

                    isMoved = true;
                    // Returning here skips super.onTouchEvent, so the scroll view itself does not
                    // process the drag while the content is pulled.
                    return true; // 拦截事件
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // isMoved limits the rebound to gestures that actually pulled the content, and the
                // up or cancel event still reaches super below.
                if (isMoved) {
                    contentView.animate()
                            .translationY(0)
                            .setDuration(ANIM_TIME)
                            .start();
                    isMoved = false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
    // 判断是否在顶部
    private boolean isAtTop() {
        return !canScrollVertically(-1);
    }
}
