/*
 * Debounces clicks by comparing the current time with one shared static timestamp. Both checks
 * read and update that timestamp, so a call to either one restarts the window for the other.
 */
package com.quasalor.ugphone.utils;

import androidx.annotation.NonNull;

public class FastClickUtil {

    /**
     * 防止快速点击(间隔1秒)
     */
    public static final int clickInterval = 1000;

    public static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime <= clickInterval;
        lastClickTime = time;
        return flag;
    }

    public static final int sameTagInterval = 800;

    public static String lastClickTag;

    /**
     * 防止同一标识快速点击(间隔800毫秒)
     *
     * @param activitySimpleName 页面标识
     */
    public static boolean isFastClickFor(@NonNull String activitySimpleName) {
        long time = System.currentTimeMillis();
        // A repeat within 800 ms counts only when the tag equals the previous tag. For example, a
        // click 500 ms later returns true on the same tag and false on a new tag, and the new tag
        // is stored.
        boolean flag = (time - lastClickTime) <= sameTagInterval;
        lastClickTime = time;

        if (!activitySimpleName.equals(lastClickTag)) {
            flag = false;
            lastClickTag = activitySimpleName;
        }

        return flag;
    }

}
