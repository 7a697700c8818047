// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSize): scales each Activity's density so the design width in dp fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Reads the design width (meta-data {@code design_width_in_dp} of the application) and, for every
 * Activity created after, sets the density so that this many dp span the screen width. Activities
 * that implement {@link CancelAdapt} keep the system density. Without the meta-data nothing is
 * adapted.
 */
public final class AutoSize {

    public static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static volatile boolean initialized;

    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        int designWidthDp = 0;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                designWidthDp = info.metaData.getInt(KEY_DESIGN_WIDTH_IN_DP, 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            designWidthDp = 0;
        }
        // Without design_width_in_dp this stub quietly adapts nothing, whereas AndroidAutoSize
        // fails its argument check when it initialises.
        if (designWidthDp <= 0) {
            return;
        }
        final int width = designWidthDp;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (!(activity instanceof CancelAdapt)) {
                    adapt(activity, width);
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (!(activity instanceof CancelAdapt)) {
                    adapt(activity, width);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private static void adapt(Activity activity, int designWidthDp) {
        // Only the Activity's own metrics change here, whereas AndroidAutoSize also sets the
        // Application's display metrics.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = (float) metrics.widthPixels / designWidthDp;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
