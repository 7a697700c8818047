/*
 * Adds and removes three floating windows (small, big and hide views) through the WindowManager
 * and records which one is current in currentState. Most state is static and shared, including one
 * WindowManager.LayoutParams used by every window, so position changes carry over between them.
 * showViews must run first: it fetches the WindowManager and, from the idle state, posts a delayed
 * showSmallView, which is where the layout params are first created. showViews and hideViews
 * toggle the visibility of the current view, pause and resume forward to it, and reset removes all
 * three and drops the WindowManager.
 */
package com.quasalor.ugphone.ui.widget.windon.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 管理悬浮窗的小视图、大视图与隐藏视图的单例。
 */
public class RoundView {

    /**
     * Values of currentState; each switch in pause, resume, showViews and hideViews acts only on
     * the view belonging to the current state.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SMALL = 1;
    public static final int STATE_BIG = 2;
    public static final int STATE_HIDE = 3;


    /**
     * Refreshed by updateScreenSize; once the window manager is set, the width is replaced by the
     * display's real width.
     */
    public int screenWidth = 0;//屏幕宽
    public int screenHeight = 0;//屏幕的高

    /**
     * 窗口管理器对象
     */
    public static WindowManager windowManager;

    // 小图标
    public static RoundWindowSmallView smallView;
    public static RoundWindowHideView hideView;
    public static RoundWindowBigView bigView;

    public static RoundView instance;

    /**
     * Shared by all three windows and created only inside showSmallView, so showBigView and
     * showHideView need the small view shown first.
     */
    public static WindowManager.LayoutParams layoutParams;

    /**
     * When false, the small window is placed at x = screenWidth minus its width, and a newly
     * created hide view is shifted by half the small width.
     */
    public static boolean alignRight = true;
    /**
     * True once showViews has run without a matching hideViews; it makes both calls act only on a
     * change and lets the delayed first show be skipped.
     */
    public static boolean visibilityPending = false;
    public static int currentState = STATE_IDLE;
    /**
     * Makes pause and resume act only on a change.
     */
    public static boolean paused = false;

    /**
     * Creates the instance on first call; the check is repeated inside the lock so concurrent
     * first calls build a single object.
     */
    public static RoundView getInstance() {
        if (instance == null) {
            synchronized (RoundView.class) {
                if (instance == null) {
                    instance = new RoundView();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing visibilityPending and setting IDLE first makes a pending delayed show return
     * without acting. The window manager is cleared only after the three removals, which need it
     * to detach the windows; the next showViews fetches it again.
     */
    public void reset(Context context) {
        visibilityPending = false;
        paused = false;
        currentState = STATE_IDLE;

        removeSmallView(context);
        removeBigView(context);
        removeHideView(context);
        windowManager = null;
    }

    public void showBigView(Context context) {
        // 手机屏幕尺寸
        updateScreenSize(context);

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The big view is built once and kept until removeBigView; its clicks go to onBigClick.
        if (null == bigView) {
            //测量view
            if (null != smallView) {
                smallView.measure(width, height);
            } else if (null != hideView) {
                hideView.measure(width, height);
            }

            bigView = new RoundWindowBigView(context);
            bigView.setCallBack(new RoundWindowBigView.ClickCallBack() {
                @Override
                public void onClick() {
                    onBigClick();
                }
            });
        }

        // Measured with UNSPECIFIED specs to get its natural size for the clamp below.
        bigView.measure(width, height);

        // Keeps the big window inside the screen: with screenWidth 1080 and a 600px measured
        // width, an x of 700 becomes 480.
        if (layoutParams.x > screenWidth - bigView.getMeasuredWidth()) {
            layoutParams.x = screenWidth - bigView.getMeasuredWidth();
        }
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        // Uses the shared params and windowManager, so both must already be set by showViews and
        // showSmallView.
        windowManager.addView(bigView, layoutParams);

        currentState = STATE_BIG;
    }

    /**
     * 展示隐藏视图 - 隐藏到侧边
     */
    public void showHideView(Context context) {
        updateScreenSize(context);

        // The shift applies only when the hide view is first created, and smallView must exist
        // then to be measured; a 120px wide small view moves x by 60.
        if (null == hideView) {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            smallView.measure(width, height);
            final int smallViewWidth = smallView.getMeasuredWidth();

            if (alignRight) {
                hideView = new RoundWindowHideView(context);
            } else {
                hideView = new RoundWindowHideView(context);
                layoutParams.x += smallViewWidth / 2;
            }
        }

        windowManager.addView(hideView, layoutParams);

        currentState = STATE_HIDE;
    }

    public void showSmallView(Context context) {
        updateScreenSize(context);

        if (null == smallView) {
            smallView = new RoundWindowSmallView(context);
            smallView.setCallBack(new RoundWindowSmallView.ClickCallBack() {
                @Override
                public void onClick() {
                    onSmallClick();
                }
            });


            //如果为null,需要初始化
            if (layoutParams == null) {
                // Top-left gravity makes x and y plain offsets from the screen's top-left corner.
                // Integer division runs first, so a 2340px high screen gives y = 780 * 2 = 1560.
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.format = PixelFormat.RGBA_8888;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

                // The window takes no key focus, and touches outside it go to the windows behind.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // 设置悬浮窗口位置与长宽数据
                layoutParams.x = 0;
                layoutParams.y = context.getResources().getDisplayMetrics().heightPixels / 3 * 2;

                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }


        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

        // With screenWidth 1080 and a 120px wide small view, x becomes 960.
        if (!alignRight) {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            smallView.measure(width, height);
            if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
                layoutParams.x = screenWidth - smallView.getMeasuredWidth();
            } else {
                layoutParams.x = screenWidth - smallView.getMeasuredWidth();
            }
        }
        // The small view gets the shared params, and the parent check stops a second addView when
        // it is already attached.
        smallView.setParams(layoutParams);
        if (smallView.getParent() == null) {
            windowManager.addView(smallView, layoutParams);
        }
        currentState = STATE_SMALL;
        smallView.start();
    }

    /**
     * The width falls back to display metrics when no window manager is set; the height always
     * comes from display metrics.
     */
    public void updateScreenSize(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        final Point point = new Point();
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
        }
    }

    /**
     * Forwards only to the view for the current state, and only when pause set paused earlier.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;

        switch (currentState) {
            case STATE_IDLE:
                break;

            case STATE_SMALL:
                if (null != smallView) {
                    smallView.resume();
                }
                break;

            case STATE_BIG:
                if (null != bigView) {
                    bigView.resume();
                }
                break;

            case STATE_HIDE:
                if (null != hideView) {
                    hideView.resume();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing unless a show is pending; otherwise it hides only the view for the current
     * state.
     */
    public void hideViews(Context context) {
        if (!visibilityPending) {
            return;
        }
        visibilityPending = false;
        switch (currentState) {
            case STATE_IDLE:
                break;

            case STATE_SMALL:
                if (null != smallView) {
                    smallView.setVisibilityState(View.GONE);
                }
                break;

            case STATE_BIG:
                if (null != bigView) {
                    bigView.setVisibilityState(View.GONE);
                }
                break;

            case STATE_HIDE:
                if (null != hideView) {
                    hideView.setVisibilityState(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Clicks from both views end in the same callback; with none set, they are ignored.
     */
    public final void onBigClick() {
        if (this.clickCallback != null) {
            clickCallback.onClick();
        }
    }


    public final void onSmallClick() {
        if (this.clickCallback != null) {
            clickCallback.onClick();
        }

    }

    /**
     * With no context or window manager, the reference is dropped without detaching the window.
     */
    public void removeBigView(Context context) {
        if (null != bigView) {
            if (null != context && null != windowManager) {
                windowManager.removeView(bigView);
            }

            bigView = null;
        }
    }

    public void removeHideView(Context context) {
        if (null != hideView) {
            if (null != context && null != windowManager) {
                windowManager.removeView(hideView);
            }

            hideView = null;
        }
    }

    /**
     * release runs before the window is detached; a failing removeView is ignored, and the
     * reference is cleared in every branch.
     */
    public void removeSmallView(Context context) {
        if (smallView != null) {
            smallView.release();
            if (null != context && null != windowManager) {
                try {
                    windowManager.removeView(smallView);
                } catch (Exception ignored) {

                }
                smallView = null;
            } else {
                smallView = null;
            }
        }
    }


    /**
     * 显示窗口
     */
    public void showViews(Context context) {
        // The window manager is fetched on the first show after a reset, and the show and remove
        // helpers need it to be set.
        if (null == windowManager) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        updateScreenSize(context);

        // A second call with no hideViews in between stops here, after the screen size is
        // refreshed.
        if (visibilityPending) {
            return;
        }
        visibilityPending = true;
        switch (currentState) {
            // From idle nothing is on screen yet, so the small window is created after the delay
            // instead of toggling visibility.
            case STATE_IDLE: {
                //显示小气泡
                showDelayed(context);
            }
            break;

            case STATE_SMALL:
                if (null != smallView) {
                    smallView.setVisibilityState(View.VISIBLE);
                }
                break;

            case STATE_BIG:
                if (null != bigView) {
                    bigView.setVisibilityState(View.VISIBLE);
                }
                break;

            case STATE_HIDE:
                if (null != hideView) {
                    hideView.setVisibilityState(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    public void showDelayed(final Context context) {
        // The Handler is bound to the calling thread's looper, so this must be called from a
        // looper thread. If reset or hideViews runs in the 500ms gap, the delayed show is skipped.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!visibilityPending || currentState != STATE_IDLE) {
                    return;
                }
                //显示小气泡
                showSmallView(context);
                // Only the small window remains after the first show.
                removeBigView(context);
                removeHideView(context);
            }
        }, 500);
    }


    /**
     * Single receiver for clicks from both the small and big views, set through setCallBack2.
     */
    public RoundWindowBigView.ClickCallBack clickCallback;

    public void setCallBack2(RoundWindowBigView.ClickCallBack callBack) {
        this.clickCallback = callBack;
    }
    /**
     * Sets paused only on a change and forwards to the view for the current state; resume undoes
     * it.
     */
    public void pause() {
        if (paused) {
            return;
        }
        paused = true;

        switch (currentState) {
            case STATE_IDLE:
                break;

            case STATE_SMALL:
                if (null != smallView) {
                    smallView.pause();
                }
                break;

            case STATE_BIG:
                if (null != bigView) {
                    bigView.pause();
                }
                break;

            case STATE_HIDE:
                if (null != hideView) {
                    hideView.pause();
                }
                break;

            default:
                break;
        }

    }
}
