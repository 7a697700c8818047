/*
 * Base dialog that opens without a title, fullscreen, and cannot be dismissed by the back key or
 * by outside taps, with a window animation looked up by resource name. The one-argument
 * constructor finds its theme by name through ResourceUtils, while the other two constructors pass
 * straight through to Dialog. Subclasses override onClick and attach customClick to their views so
 * those clicks land there.
 */
package com.bririvan.global.sdk.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bririvan.global.sdk.n.ResourceUtils;
import com.bririvan.global.sdk.n.ScreenUtils;
import com.bririvan.global.sdk.n.SimpleClickListener;

/**
 * 封装 Dialog，使用自定义样式
 */
public class BaseDialog extends Dialog {

    public Context mContext;
    public SimpleClickListener customClick = new SimpleClickListener() {
        @Override
        public void onViewClick(View v) {
            BaseDialog.this.onClick(v);
        }
    };

    public BaseDialog(Context context) {
        // The theme id is resolved by name at runtime, so a style with exactly this name must
        // exist in the app's resources.
        super(context, ResourceUtils.getResourceId(context, "dm_ads_dialog_style"));
        mContext = context.getApplicationContext();
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context.getApplicationContext();
    }

    public BaseDialog(Context context, boolean cancelable,
                      DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context.getApplicationContext();
    }

    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        ScreenUtils.setupWindow(getWindow());
        // Initialized with the application context kept in mContext, while BaseActivity passes the
        // activity itself.
        ResourceUtils.init(mContext);
        // Both calls are needed: setCanceledOnTouchOutside(false) stops taps outside the dialog,
        // and setCancelable(false) also stops the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (getContext() != null) {
            if (getWindow() != null) {
                getWindow().setWindowAnimations(ResourceUtils.getResourceId(getContext(), "dm_ads_dialog_alpha_anim"));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScreenUtils.refreshWindow(getWindow());
    }

    public String getTitle() {
        return "";
    }

}
