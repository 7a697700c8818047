package com.quasalor.ugphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Size conversions and full-screen switches. Conversions use the display metrics given to
 * {@link #init(Context)}, or the system's until then; results are rounded to whole pixels.
 */
public final class DensityUtil {

    /** Width in dp that layouts are designed for; {@link #setDensity} fits it to the screen's short side. */
    private static final int DESIGN_WIDTH_DP = 360;
    /** Screen of the cloud phone that the phone frames show (width : height). */
    private static final int PHONE_RATIO_W = 9;
    private static final int PHONE_RATIO_H = 16;

    private static DisplayMetrics metrics;

    private DensityUtil() {
    }

    /** Uses this context's display metrics for the conversions that take no context. */
    public static void init(Context context) {
        if (context != null) {
            metrics = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Conversions run before init, or after init with null, use the system's metrics.
     */
    private static DisplayMetrics metrics() {
        return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
    }

    /** dp to pixels, rounded: 10 dp at density 2.75 gives 28 px. */
    public static int dp2px(int dp) {
        // 0.5 rounds up: 1 dp at density 1.5 gives 2 px.
        return Math.round(dp * metrics().density);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int dpToPxInt(int dp) {
        return dp2px(dp);
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dp2pxInt(int dp) {
        return dp2px(dp);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }

    /** Pixels to dp, rounded. */
    public static int px2dp(int px) {
        // 28 px at density 2.75 is 10.18, which gives 10 dp.
        return Math.round(px / metrics().density);
    }

    /** sp to pixels, rounded (follows the user's font scale). */
    public static int sp2px(int sp) {
        // scaledDensity includes the user's font scale, so the same sp can give more pixels than
        // the same dp.
        return Math.round(sp * metrics().scaledDensity);
    }

    /** A text size given in dp, scaled by the screen density, for setTextSize. */
    public static float scaledTextSize(int size) {
        // Not rounded, so fractional sizes are kept.
        return size * metrics().density;
    }

    /** The height that keeps the ratio ratioWidth : ratioHeight at this width: 219 wide, 219 : 179 gives 179. */
    public static int scaleHeight(int width, int ratioWidth, int ratioHeight) {
        // A zero ratio width returns 0 instead of dividing by zero. 300 wide at 16 : 9 gives
        // 168.75, rounded to 169.
        return ratioWidth == 0 ? 0 : Math.round(width * (float) ratioHeight / ratioWidth);
    }

    public static int getScreenWidth(Context context) {
        // The cast drops any fraction of the size.
        return (int) com.quasalor.ugphone.ui.widget.navigator.DensityUtil.INSTANCE.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return (int) com.quasalor.ugphone.ui.widget.navigator.DensityUtil.INSTANCE.getScreenHeight(context);
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when there is no such resource, and the size is then 0 px.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /** The largest 9:16 frame that fits in width x height. */
    private static int[] fitPhone(int width, int height) {
        // A negative size is clamped, so it gives {0, 0}.
        int w = Math.max(0, width);
        int h = Math.max(0, height);
        // Compares the sides cross-multiplied to stay in integers. For 1080 x 1800, 17280 > 16200,
        // so the area is too tall-wide and the width is cut to 1800 * 9 / 16 = 1012, with the half
        // pixel dropped.
        if (w * PHONE_RATIO_H > h * PHONE_RATIO_W) {
            w = h * PHONE_RATIO_W / PHONE_RATIO_H;
        } else {
            h = w * PHONE_RATIO_H / PHONE_RATIO_W;
        }
        return new int[]{w, h};
    }

    /** Size {width, height} of the cloud phone's screen shown on the whole screen below the status bar. */
    public static int[] getPhoneSize(Activity activity) {
        return fitPhone(getScreenWidth(activity), getScreenHeight(activity) - getStatusBarHeight(activity));
    }

    /**
     * Size {width, height} of the cloud phone's screen in professional mode, which leaves a 56 dp
     * tool bar at the side and 64 dp and 56 dp bars at the top and bottom.
     */
    public static int[] getProfessionalSize(Activity activity) {
        // The side bar is taken from the width once; both bars are taken from the height.
        return fitPhone(getScreenWidth(activity) - dp2px(56), getScreenHeight(activity) - dp2px(64) - dp2px(56));
    }

    /** Sets the activity's density so that the design width spans the screen's short side. */
    public static void setDensity(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        // The short side is used, so the density is the same in both orientations. 1080 px gives
        // 3.0.
        float density = Math.min(dm.widthPixels, dm.heightPixels) / (float) DESIGN_WIDTH_DP;
        // Changes the activity's metrics object in place. Only sizes resolved through it
        // afterwards see the new density.
        dm.density = density;
        // Keeps the user's font scale, the ratio of the system's scaledDensity to density.
        dm.scaledDensity = density * (system.scaledDensity / system.density);
        // 3.0 times 160 gives 480; the cast drops any fraction.
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /** Hides the status bar of the activity's window. */
    public static void setActivityFullScreen(Activity activity) {
        if (activity != null) {
            setWindowFullScreen(activity.getWindow());
        }
    }

    /** Hides the status bar of this window. */
    public static void setWindowFullScreen(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Full screen that also draws under a display cutout and hides the navigation bar until swiped. */
    public static void setImmersive(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Lets the window draw into a cutout on the short edges of the screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        setFullScreen(window);
    }

    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /** Hides the status and navigation bars (they come back for a while on a swipe). */
    @SuppressWarnings("deprecation")
    public static void setFullScreen(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        // These flags are added to the ones already set, so other system UI flags stay.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | FULL_SCREEN_FLAGS);
    }

    /** Shows the status and navigation bars again. */
    @SuppressWarnings("deprecation")
    public static void exitFullScreen(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        // Clears only the flags that setFullScreen adds.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~FULL_SCREEN_FLAGS);
    }
}
