/*
 * Tracks the app's open activities in one static stack and finishes them in several ways: the top
 * one, a given one, every instance of a class, every activity, or all except one class. Each
 * finish also removes the activity from the stack, except finishAllActivities, which clears the
 * stack after finishing everything. The stack stays null until addActivity runs for the first
 * time. Every finish method except finishCurrentActivity reads the stack without checking it, so
 * addActivity must come first. The single instance is created on the first getInstance call.
 */
package com.quasalor.ugphone.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

public class AppManager {
    public static Stack<Activity> activityStack;
    public static AppManager         instance;

    private AppManager() {
    }

    public String            tag      = getClass().getSimpleName();

    public static AppManager getInstance() {
        if (instance == null)
            instance = new AppManager();
        return instance;
    }

    /**
     * Finishes every activity, asks the system to kill this package's background processes, and
     * then ends the process with status 0. Any exception is printed and then ignored.
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);

    }

    /**
     * Returns the activity added most recently. Stack.lastElement throws when the stack is empty.
     */
    public AppCompatActivity currentActivity() {
        return (AppCompatActivity)activityStack.lastElement();
    }

    public void finishCurrentActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            AppCompatActivity activity = (AppCompatActivity) activityStack.lastElement();
            LogUtil.debug(tag, "直接关闭了");
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            LogUtil.debug(tag, "关闭指定页面"+activity);
            activityStack.remove(activity);
            activity.finish();
        }

    }

    /**
     * The i-- keeps the index on the element that slides into the removed slot. For example, with
     * [A, S, S, B] and cls = S, S is removed at i = 1, the second S moves to index 1, and i steps
     * back to 0 and then forward to 1, so that S is checked too.
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        for (int i = 0; i < activityStack.size(); i++) {
            AppCompatActivity activity = (AppCompatActivity) activityStack.get(i);
            if (cls.equals(activity.getClass())) {
                activityStack.remove(activity);
                activity.finish();
                i--;
            }
        }
    }

    public void finishAllActivities() {
        LogUtil.debug(tag, "结束进程页面");
        // The size is read once. This is safe because nothing is removed inside the loop, and the
        // stack is cleared only after the loop ends.
        int size = activityStack.size();
        for (int i = 0; i < size; ++i) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Uses the same i-- step as finishActivitiesOfClass, but removes every activity whose class
     * differs from cls.
     */
    public void finishOtherActivities(Class<?> cls) {
        for (int i = 0; i < activityStack.size(); i++) {
            AppCompatActivity activity = (AppCompatActivity) activityStack.get(i);
            if (!cls.equals(activity.getClass())) {
                activityStack.remove(activity);
                activity.finish();
                i--;
            }
        }
    }
}
