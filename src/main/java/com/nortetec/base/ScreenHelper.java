package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.util.CommonUtils;

/**
 * Turns the host Activity to follow the remote screen. Rotation 0 is portrait, 1 (or
 * Surface.ROTATION_90) landscape, 3 (Surface.ROTATION_270) landscape the other way round.
 */
public class ScreenHelper {

    private static final String TAG = "ScreenHelper";

    /**
     * Set once a landscape frame reached the soft renderer; a later portrait rotation is then not
     * applied until a new manager clears it.
     */
    private static volatile boolean sForceLandScape = false;
    /**
     * When set, landscape follows the device sensor (either landscape side) instead of one fixed
     * side.
     */
    private static volatile boolean sGameRotate = false;

    public static void setForceLandScape(boolean forceLandScape) {
        sForceLandScape = forceLandScape;
    }

    public static void setGameRotate(boolean gameRotate) {
        sGameRotate = gameRotate;
    }

    /**
     * Returns the ActivityInfo orientation for a remote rotation, with the forced portrait and
     * landscape settings applied.
     */
    private static int toRequestedOrientation(int rotation) {
        // Forced portrait wins over both the rotation and sForceLandScape.
        if (CommonUtils.getForcePortrait()) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // An odd rotation (1 or 3) means landscape. With sForceLandScape set, 0 and 2 become
        // landscape too.
        boolean landscape = (rotation % 2) == 1 || sForceLandScape;
        if (!landscape) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (sGameRotate) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        // Only rotation 3 gives reverse landscape. Rotation 1, or a forced landscape at 0 or 2,
        // uses the normal side.
        return rotation == 3 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public static void setScreenOrientation(Context context, int rotation) {
        // Only an Activity can be turned; any other context is ignored without a message.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        // The orientation is computed on the calling thread, so the flags are read at call time,
        // not when the UI thread runs.
        final int requested = toRequestedOrientation(rotation);
        SWLog.debugType(20, "setScreenOrientation rotation: " + rotation + ", requested: " + requested);
        activity.runOnUiThread(() -> {
            // A finishing Activity is left alone, and an unchanged request is not repeated.
            if (!activity.isFinishing() && activity.getRequestedOrientation() != requested) {
                activity.setRequestedOrientation(requested);
            }
        });
    }
}
