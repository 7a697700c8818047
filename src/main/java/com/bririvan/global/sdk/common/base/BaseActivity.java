/*
 * Base activity that removes the title bar and makes the window fullscreen before the platform
 * onCreate runs. It then stores itself and the application context for subclasses and passes the
 * window to ScreenUtils. Clicks on views given customClick are forwarded to onClick, so subclasses
 * override onClick instead of writing their own listeners. The window is handed to ScreenUtils
 * again once it is attached, and finishing reports the activity to ActivityChecker after the
 * platform finish has run.
 */
package com.bririvan.global.sdk.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bririvan.global.sdk.n.ActivityChecker;
import com.bririvan.global.sdk.n.ResourceUtils;
import com.bririvan.global.sdk.n.ScreenUtils;
import com.bririvan.global.sdk.n.SimpleClickListener;

/**
 * 封装 Activity，使用自定义样式
 */
public class BaseActivity extends Activity {

    public Activity mActivity;
    public Context mContext;
    public SimpleClickListener customClick = new SimpleClickListener() {
        @Override
        public void onViewClick(View v) {
            BaseActivity.this.onClick(v);
        }
    };

    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only works before any content view is set, which is why it runs
        // first, ahead of super.onCreate and any subclass setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = getApplicationContext();
        ResourceUtils.init(this);
        ScreenUtils.setupWindow(getWindow());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScreenUtils.refreshWindow(getWindow());
    }

    @Override
    public void finish() {
        super.finish();
        ActivityChecker.onActivityFinish(this);
    }
}
