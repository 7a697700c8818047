/*
 * Tracks the floating window's views through activity lifecycle callbacks. init must be called
 * once with the Application before any tracking happens. RoundView's static smallView, bigView and
 * hideView fields are the shared state that each check reads. When an activity that shows one of
 * these views resumes or pauses, RoundView resumes or pauses. When an activity with one of them
 * attached is destroyed, RoundView is reset for that activity.
 */
package com.quasalor.ugphone.utils.window;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasalor.ugphone.ui.widget.windon.ui.RoundView;

/** The app's floating window: the bubble of {@link RoundView} shown over an activity. */
public final class FloatingWindow {

    private FloatingWindow() {
    }

    /**
     * Knows whether the floating window is up, and keeps it in step with the activities: it pauses
     * with the app and goes away with the activity it floats over.
     */
    public static final class FloatingWindowManager {

        public static final FloatingWindowManager INSTANCE = new FloatingWindowManager();
        /**
         * Guards against registering the callbacks twice. A second registration would make each
         * resume, pause and reset run twice.
         */
        private boolean initialized;

        private FloatingWindowManager() {
        }

        public static FloatingWindowManager getInstance() {
            return INSTANCE;
        }

        public void init(Application application) {
            if (initialized) {
                return;
            }
            initialized = true;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Only the activity that the window is visible over drives resume and pause;
                    // other activities in the app leave it alone.
                    if (isFloatingWindowActive(activity)) {
                        RoundView.getInstance().resume();
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    if (isFloatingWindowActive(activity)) {
                        RoundView.getInstance().pause();
                    }
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    // Visibility does not matter here, so a window that is attached but hidden is
                    // still reset when its activity goes away.
                    if (floatsOver(activity)) {
                        RoundView.getInstance().reset(activity);
                    }
                }
            });
        }

        private static boolean floatsOver(Activity activity) {
            return isOn(RoundView.smallView, activity) || isOn(RoundView.bigView, activity) || isOn(RoundView.hideView, activity);
        }

        private static boolean isOn(View view, Activity activity) {
            // The view counts as over the activity only when it was built with that exact activity
            // as its context. A view built with the application context never matches.
            return view != null && view.getContext() == activity && view.isAttachedToWindow();
        }

        /** True while a floating window is shown (attached and visible) over this activity. */
        public boolean isFloatingWindowActive(Activity activity) {
            // A null activity never has a window over it.
            if (activity == null) {
                return false;
            }
            View[] views = {RoundView.smallView, RoundView.bigView, RoundView.hideView};
            for (View view : views) {
                // Must be attached and VISIBLE; INVISIBLE or GONE counts as not active.
                if (isOn(view, activity) && view.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        }
    }
}
