/*
 * Builds guide step 1 once the spec list has been laid out. It measures the first spec item, adds
 * a full-screen cutout overlay with a highlight over that item to the activity content, and places
 * a localized notice above it. The overlay and notice go into the fragment's fields, noticeStatus
 * becomes 1, and a GuideClickListener on the overlay drives the later steps. A guide-dismiss event
 * removes both views and records the guide as seen.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.guidance.CutoutView;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LocalUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.TextSpanUtils;

public class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BayMealFragment fragment;

    public GuideLayoutListener(BayMealFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Records the guide as seen in every case; the views are removed only when both the overlay
     * and the notice exist.
     */
    private void onGuideDismissed(FrameLayout contentLayout,Boolean flag){
        UserManager.getInstance().updateNewUserFlag(false);
        UserManager.getInstance().setGuideViewShow(true);
        if (fragment.cutoutView != null && fragment.noticeView != null) {
            contentLayout.removeView(fragment.noticeView);
            contentLayout.removeView(fragment.cutoutView);
            fragment.cutoutView = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        // An off-page instance removes the listener without showing a guide;
        // Constant.isBayGuideShown stays set, so no other page starts one in this process.
        if (!fragment.isCurrentBayFragment()) {
            // 不是当前 fragment，不添加新手指引
            fragment.binding.rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }

        fragment.cutoutView = null;
        // Removed before measuring, so it runs once even when it returns early below.
        fragment.binding.rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 获取第一个 item 的 View
        View targetView = fragment.binding.rv.getLayoutManager().findViewByPosition(0);
        if (targetView == null) {
            return;  // 如果没有找到目标 View，不添加引导
        }
        if (fragment.currentBayPackageItem.getBuy_time().size() == 0) {
            return;
        }
        // Example at density 3: a first item at screen (30, 800), 900 wide and 150 high, gives
        // guideViewHeight 198, a 948 × 174 highlight, and cutoutTop 800 + 198 - 48 = 950.
        int guideViewHeight = targetView.getHeight() + DensityUtil.dp2px(16);

        // 获取目标 View 在屏幕中的绝对坐标
        int[] pos = new int[2];  // 用于存放屏幕坐标
        targetView.getLocationOnScreen(pos);

        // 获取屏幕宽度
        int screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
        int guideViewWidth = targetView.getWidth();  // 获取 targetView 的宽度
        int guideViewHeight1 = targetView.getHeight();  // 获取 targetView 的高度

        // 计算镂空区域的宽度和高度（镂空区域比 targetView 稍大一些）
        int cutoutWidth = guideViewWidth + DensityUtil.dp2px(16);  // 镂空区域宽度
        int cutoutHeight = guideViewHeight1 + DensityUtil.dp2px(8);  // 镂空区域高度

// 计算镂空区域的左上角坐标，确保镂空区域水平居中对准 targetView
        int cutoutLeft = pos[0] + guideViewWidth / 2 - cutoutWidth / 2;  // 镂空区域的左位置
        int cutoutTop = pos[1] + guideViewHeight - DensityUtil.dp2px(16);  // 镂空区域的顶部位置

        // With the version row hidden, the text top is lifted by that row's height.
        if (fragment.res.getAndroid_version().size() < 2) {
            cutoutTop = pos[1] + guideViewHeight - DensityUtil.dp2px(16) - fragment.binding.llSelectVersion.getHeight();
            LogUtil.error(fragment.TAG, "androidversion gone!!!!!!top=" + cutoutTop);
        } else {
            LogUtil.error(fragment.TAG, "androidversion visible!!top=" + cutoutTop);
        }

        // 限制镂空区域在屏幕边界内
        cutoutLeft = Math.max(DensityUtil.dp2px(8), Math.min(cutoutLeft, screenWidth - cutoutWidth - DensityUtil.dp2px(8)));
        fragment.cutoutView = new CutoutView(fragment.getActivity());
        fragment.cutoutView.clearCutouts();
        FrameLayout contentLayout = fragment.getActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentLayout.addView(fragment.cutoutView, rootParams);  // 直接添加到根布局

// 确保镂空区域覆盖 targetView
        pos[1] += cutoutHeight;  // 确保镂空区域覆盖 targetView
        // With the example above, these two shifts make the highlight anchor (6, 974).
        pos[0] = pos[0] - DensityUtil.dp2px(8);
// 显示镂空区域
        fragment.cutoutView.showHighlight(pos, cutoutWidth, cutoutHeight);

        fragment.getActivity().getWindowManager().getDefaultDisplay();

        // 设置引导文字布局参数（居中显示）
        FrameLayout.LayoutParams guideViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        guideViewParams.leftMargin = DensityUtil.dp2px(20);
        guideViewParams.rightMargin = DensityUtil.dp2px(20);
        guideViewParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;  // 让引导文字水平居中显示

        // Text top margin in the example: 950 - 174 - 300 = 476px.
        guideViewParams.topMargin = cutoutTop - cutoutHeight - DensityUtil.dp2px(100);  // 增加额外的间距，避免文字与镂空区域重叠

// 添加引导文字
        fragment.noticeView = View.inflate(fragment.getContext(), R.layout.layout_notice_text, null);
        TextView noticeStartTv = fragment.noticeView.findViewById(R.id.tv_notice_text_1);
// 获取当前语言的相关字符串
        LocalUtils localUtils = LocalUtils.INSTANCE;

        String fullText = localUtils.getStringForCurrentLanguage(R.string.bay_notice);  // 获取当前语言的 `bay_notice`
        String highlightText = localUtils.getStringForCurrentLanguage(R.string.free_device);  // 获取当前语言的 `free_device`
        int startIndex = fullText.indexOf(highlightText);

// 检查是否包含高亮文本
        if (startIndex == -1) {
            // 如果高亮文本不存在，直接显示原始文本
            noticeStartTv.setText(fullText);
        } else {
            // 设置高亮文本
            TextSpanUtils.setColorSizeText(
                    noticeStartTv,
                    fullText,
                    startIndex,
                    startIndex + highlightText.length(),
                    "#FFF94647",
                    14
            );
        }

        // 移除引导视图，防止重复添加
        if (fragment.noticeView.getParent() != null) {
            ((ViewGroup) fragment.noticeView.getParent()).removeView(fragment.noticeView);
        }
        contentLayout.addView(fragment.noticeView, guideViewParams);
        // GuideClickListener handles the next overlay tap as step 1.
        fragment.noticeStatus = 1;

// 收到事件时移除引导
        LiveEvent.INSTANCE.getGuideDismissEvent().observe(fragment.getViewLifecycleOwner(), (flag)->{
            onGuideDismissed(contentLayout,flag);
        });

// 点击遮罩层时切换引导步骤
        if (fragment.cutoutView != null) {
            fragment.cutoutView.setOnClickListener(new GuideClickListener(this, contentLayout, noticeStartTv));
        }


    }
}
