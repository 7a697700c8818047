/*
 * Waits for the buy button's next layout, removes itself, and asks the fragment for guide step 2.
 * The highlight is the button's size plus 16dp each way, centred on it with a 10dp shift right,
 * and kept 8dp inside the screen edges.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.view.ViewTreeObserver;

import com.quasalor.ugphone.utils.DensityUtil;

public class GuideLayoutRemoveListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GuideClickListener clickListener;

    public GuideLayoutRemoveListener(GuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGlobalLayout() {
        // 移除监听，避免重复触发
        clickListener.listener.fragment.binding.btnBay.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 获取 btnBay 的实际位置（屏幕绝对位置）
        int[] pos = new int[2];  // 存放镂空区域的坐标
        int[] btnPos = new int[2];  // 存放 Button 的绝对坐标
        clickListener.listener.fragment.binding.btnBay.getLocationOnScreen(btnPos);

        // 获取 btnBay 的宽高，并转换为像素
        int width = clickListener.listener.fragment.binding.btnBay.getWidth();
        int height = clickListener.listener.fragment.binding.btnBay.getHeight();

        // 转换为镂空区域尺寸（设置为按钮大小）
        int finalWidth = width + DensityUtil.dp2px(16);  // 转换为像素并加上额外的边距
        int finalHeight = height + DensityUtil.dp2px(16);  // 转换为像素并加上额外的边距

        // 获取屏幕的宽度和高度
        int screenWidth = clickListener.listener.fragment.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = clickListener.listener.fragment.getResources().getDisplayMetrics().heightPixels;

        // Example at density 3 on a 1080px-wide screen: a button at x 700, 300 wide, gives
        // finalWidth 348 and finalLeft 700 + 150 - 174 + 30 = 706, inside the limit 1080 - 348 -
        // 24 = 708.
        int finalLeft = btnPos[0] + width / 2 - finalWidth / 2 + DensityUtil.dp2px(10); // 让镂空区域居中 btnBay
        int finalTop = btnPos[1];

        // 限制镂空区域在屏幕边界内
        finalLeft = Math.max(DensityUtil.dp2px(8), Math.min(finalLeft, screenWidth - finalWidth - DensityUtil.dp2px(8)));
        finalTop = Math.max(DensityUtil.dp2px(8), Math.min(finalTop, screenHeight - finalHeight - DensityUtil.dp2px(8)));

        pos[0] = finalLeft;
        pos[1] = finalTop;

        clickListener.listener.fragment.setGuideStep2View(finalWidth, finalHeight, pos, this.clickListener.noticeText, clickListener.listener.fragment.noticeView);
    }
}
