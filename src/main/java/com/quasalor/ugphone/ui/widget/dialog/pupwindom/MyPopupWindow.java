/*
 * Popup window whose drop-down height is set, on each show, to the space from the anchor's visible
 * bottom down to the screen bottom plus the navigation bar height.
 */
package com.quasalor.ugphone.ui.widget.dialog.pupwindom;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.quasalor.ugphone.utils.DensityUtil;

import org.jetbrains.annotations.Nullable;

public final class MyPopupWindow extends PopupWindow {

    /**
     * Example: screen height 2000 px, anchor visible bottom 500 px, navigation bar 100 px gives
     * 2000 - 500 + 100 = 1600 px; below API 24 or with a null anchor the height is left unchanged.
     */
    public final void setHeightToVisibleArea(View anchor) {
        if (anchor == null) return;

        // 高度设为锚点下方到屏幕底部的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect r = new Rect();
            anchor.getGlobalVisibleRect(r);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int bottomInset = screenHeight - r.bottom + DensityUtil.getNavigationBarHeight(anchor.getContext());
            setHeight(bottomInset);
        }
    }

    /**
     * Each overload resizes before delegating, so the height follows the anchor's position at
     * every show.
     */
    @Override
    public void showAsDropDown(@Nullable View anchor) {
        setHeightToVisibleArea(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(@Nullable View anchor, int xoff, int yoff) {
        setHeightToVisibleArea(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(@Nullable View anchor, int xoff, int yoff, int gravity) {
        setHeightToVisibleArea(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
