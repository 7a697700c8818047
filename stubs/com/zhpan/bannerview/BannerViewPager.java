// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview.BannerViewPager): a looping page carousel with a slider indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages from a {@link BaseBannerAdapter} in a ViewPager2, moved on to the next page every interval
 * while looping (after the last page comes the first), with an indicator of the current page
 * along the bottom. Settings take effect in {@link #create()}.
 */
public class BannerViewPager<T> extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** Indicator style whose sliders are circles; other styles draw rounded bars. */
    public static final int INDICATOR_STYLE_CIRCLE = 0;

    private final ViewPager2 viewPager;
    private final Indicator indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private int interval = 3000;
    private boolean looping;
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // Wraps by plain modulo, so from the last page this scrolls back across every page
                // to the first, and a swipe stops at either end, unlike the library, whose default
                // looping pages on circularly.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A page the user is dragging is not moved on under the finger.
                if (looping) {
                    removeCallbacks(loopTask);
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        postDelayed(loopTask, interval);
                    }
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Milliseconds between two pages while looping. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicator.style = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.gap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicator.sliderHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        indicator.sliderWidth = width;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /** Puts the adapter on the pager; call after the settings and before refreshData. */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        indicator.requestLayout();
    }

    /** The pages' items (empty before refreshData). */
    public List<T> getData() {
        return adapter == null ? new java.util.ArrayList<T>() : adapter.data;
    }

    /** Shows these items from the first page on. */
    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
        viewPager.setCurrentItem(0, false);
        indicator.setCount(adapter.getItemCount());
        indicator.setCurrent(0);
        if (looping) {
            startLoop();
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        looping = true;
        removeCallbacks(loopTask);
        postDelayed(loopTask, interval);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            startLoop();
        }
    }

    /** One slider a page; the current page's slider has the checked colour. */
    private static final class Indicator extends View {
        int style = 4;
        int gap;
        int sliderWidth;
        int sliderHeight;
        int normalColor = 0x88FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        private int count;
        private int current;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        Indicator(Context context) {
            super(context);
            float d = context.getResources().getDisplayMetrics().density;
            gap = (int) (4 * d);
            sliderWidth = (int) (8 * d);
            sliderHeight = (int) (8 * d);
        }

        void setCount(int count) {
            this.count = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count <= 0 ? 0 : count * sliderWidth + (count - 1) * gap;
            setMeasuredDimension(width, sliderHeight);
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            float radius = sliderHeight / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? checkedColor : normalColor);
                float left = i * (sliderWidth + gap);
                if (style == INDICATOR_STYLE_CIRCLE) {
                    canvas.drawCircle(left + sliderWidth / 2f, radius, Math.min(sliderWidth, sliderHeight) / 2f, paint);
                } else {
                    rect.set(left, 0, left + sliderWidth, sliderHeight);
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
            }
        }
    }
}
