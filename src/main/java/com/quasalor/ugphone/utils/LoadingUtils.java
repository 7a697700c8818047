/*
 * Keeps at most one loading dialog through a singleton. showWithMessage takes App.currentActivity,
 * holds it weakly and builds the dialog on that activity's UI thread only if none exists.
 * dismissDialog and onActivityDismiss close it and then clear the activity, reference and dialog
 * fields, so the next show builds a new dialog.
 */
package com.quasalor.ugphone.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.quasalor.ugphone.App;
import com.quasalor.ugphone.ui.widget.dialog.CommLoadingDialog;

import java.lang.ref.WeakReference;

public class LoadingUtils {

    public String tag = getClass().getSimpleName();
    /**
     * Written inside a UI-thread Runnable and cleared by the dismiss methods, so volatile makes
     * those writes visible to other threads.
     */
    public volatile CommLoadingDialog dialog;
    // 持有Activity实例的弱引用
    public WeakReference<Context> contextRef;

    public Activity activity;

    /**
     * Built by the no-argument constructor during class initialization, so it binds to the Looper
     * of the thread that first loads this class.
     */
    public static Handler mainHandler = new Handler();

    // 定义一个Runnable对象，用于关闭dialog
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // 关闭dialog
            try {
                Context readyContext = contextRef.get();
                // 检查Activity是否已经被回收
                if (readyContext != null && readyContext.getClass().getName().contains("Activity")) {
                    if (!AppUtil.isActivityDead(((Activity) readyContext))) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            } catch (Exception e) {
                // 处理错误
            } finally {
                // 释放dialog的引用
                dialog = null;
            }
        }
    };

    /**
     * 单例
     */
    public static LoadingUtils getInstance() {
        return LoadingUtils.InstanceHolder.getInstance();
    }


    public static class InstanceHolder {
        public static final LoadingUtils instance = new LoadingUtils();

        public static LoadingUtils getInstance() {
            return instance;
        }
    }


    /**
     * 防止Activity回收后不能关闭弹窗
     */
    public void onActivityDismiss() {
        try {
            // Dismisses only while the activity is finishing, the opposite of dismissDialog's
            // check. The fields are cleared either way.
            if (activity != null && activity.isFinishing() && dialog != null && dialog.isShowing()) {
                LogUtil.debug(tag, "activityDismiss关闭弹框" + dialog);
                dialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            activity = null;
            contextRef = null;
            dialog = null;
            LogUtil.debug(tag, "activityDismissFinally了" + dialog);
        }
    }

    /**
     * 关闭弹窗
     */
    public final synchronized void dismissDialog() {
        try {
            // A finishing activity is skipped here, leaving that case to onActivityDismiss.
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                LogUtil.debug(tag, "关闭弹框" + dialog);
                dialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            activity = null;
            contextRef = null;
            dialog = null;
            LogUtil.debug(tag, "finally了" + dialog);
        }
    }


    public void dismiss2() {
        dismissDialog();
    }

    public void show() {
        showWithMessage("");
    }

    public synchronized void showWithMessage(final String message) {
        // 当前页面
        activity = App.currentActivity;
        // 持有Activity实例的弱引用
        contextRef = new WeakReference<Context>(activity);
        Context readyContext = contextRef.get();
        // 检查Activity是否已经被回收
        if (readyContext instanceof Activity && !AppUtil.isActivityDead(((Activity) readyContext))) {
            ((Activity) readyContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Repeated shows reuse the existing dialog, so a later message is not
                    // displayed until a dismiss clears the field.
                    if (dialog == null) {
                        dialog = new CommLoadingDialog.Builder(readyContext)
                                .setContentText(message) // 设置提示语
                                .create();
                        LogUtil.debug(tag, "显示了" + dialog);
                        dialog.showDialog();
                    } else {
                        LogUtil.debug(tag, "已经有对象了" + dialog);
                    }
                }
            });
        } else {
            // 页面已关闭，关闭dialog
            LogUtil.debug(tag, "页面关闭了" + dialog);
            // A null or dead activity leads to a dismiss, which clears all fields. With a null
            // activity no dismiss call is made on the dialog.
            dismiss2();
        }
    }
}
