/*
 * Converts between sp, dp and pixels using the context's DisplayMetrics, reads the screen size,
 * and scales integers by a ratio. It is reached through the single INSTANCE. Each method reading
 * the context falls back when it is null. Most return -1, while spToPx returns its input
 * unchanged.
 */
package com.quasalor.ugphone.ui.widget.navigator;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DensityUtil {
    /**
     * Only instance, because the constructor is private.
     */
    @NotNull
    public static final DensityUtil INSTANCE = new DensityUtil();

    private DensityUtil() {
    }

    public final float spToPx(@Nullable Context context, float spValue) {
        // No context means no scaling, so the sp value is returned as is, not -1.
        if (context == null) {
            return spValue;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public final float dpToPx(@Nullable Context context, float dpValue) {
        if (context == null) {
            return -1;
        }
        // Worked example: density 2.0 turns 16 dp into 32.0 px.
        return dpValue * (context.getResources().getDisplayMetrics().density);
    }

    public final int dpToPxInt(@Nullable Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest whole pixel. With
        // a null context, dpToPx gives -1, and -1 + 0.5 = -0.5 truncates to 0, not -1.
        return (int) (dpToPx(context, dpValue) + 0.5f);
    }

    public final float pxToDp(@Nullable Context context, float pxValue) {
        if (context == null) {
            return -1;
        }
        // Worked example: density 3.0 turns 90 px into 30.0 dp.
        return pxValue / (context.getResources().getDisplayMetrics().density);
    }

    public final int pxToDpInt(@Nullable Context context, float pxValue) {
        // Uses the same rounding as dpToPxInt, so a null context also yields 0 here.
        return (int) (pxToDp(context, pxValue) + 0.5f);
    }

    /**
     * Returns pixels as a float, or -1 when the context or its resources or metrics are null.
     */
    public final float getScreenWidth(@Nullable Context context) {
        DisplayMetrics displayMetrics = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                displayMetrics = resources.getDisplayMetrics();
            }
            if (displayMetrics != null) {
                return displayMetrics.widthPixels;
            }
        }
        return -1;
    }

    /**
     * Uses the same null checks as getScreenWidth, but reads heightPixels.
     */
    public final float getScreenHeight(@Nullable Context context) {
        DisplayMetrics displayMetrics = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                displayMetrics = resources.getDisplayMetrics();
            }
            if (displayMetrics != null) {
                return displayMetrics.heightPixels;
            }
        }
        return -1;
    }

    /**
     * 通过 part 在 raw 中的比例, 计算出 part 在 another 中的比例. 然后按此比例用 another 计算出 mutable
     *
     * @param part    其占整个raw的一部分
     * @param raw     相关整体
     * @param another 用于计算出等同的比例
     * @return mutable
     */
    public final int scaleByRatio(int part, int raw, int another) {
        // The two 0.1 factors cancel. They make the division happen in double, so integer division
        // cannot drop the fraction. Worked example: part 30, raw 120 gives 0.25. If raw is 0, the
        // double result is infinite or NaN.
        final double partRatio = part * 0.1d / ((raw * 0.1d));
        // The cast truncates toward zero. Example: 200 * 0.25 = 50.
        return (int) (another * partRatio);
    }

    /**
     * scaleByRatio 的反函数, 用于通过 mutable 在 another 中的比例计算出等比例的 part
     *
     * @param part    scaleByRatio 的结果 mutable
     * @param raw     scaleByRatio 中的 raw
     * @param another scaleByRatio 中的 another
     * @return scaleByRatio 中的 part
     */
    public final int inverseScaleByRatio(int part, int raw, int another) {
        // Divides by another instead of raw. Example: 50 in 200 gives 0.25, and 120 * 0.25 = 30.
        // Truncation in either direction can make a round trip come back one lower.
        final double partRatio = part * 0.1d / ((another * 0.1d));
        return (int) (raw * partRatio);
    }


}
