/*
 * Runs a step-by-step guidance overlay through one shared instance. init must run first: it stores
 * the activity and overlay root, finds the child views, makes the root swallow all touches, and
 * hides both guidance layouts. updateForPage then shows a layout variant for a named page, and
 * showCutout or showCutouts put a fresh CutoutView into the second layout to highlight screen
 * areas. removeRootView detaches the overlay from its parent but keeps the reference.
 */
package com.quasalor.ugphone.activity.guidance;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.utils.LogUtil;

import java.util.List;

public class GuidanceUtil {
    /**
     * Created lazily by getInstance, so the activity, root view and child views held here are
     * shared by every caller until init replaces them.
     */
    public static GuidanceUtil instance;
    public CutoutView cutoutView;
    public int step = 1;
    public Activity activity;
    public View rootView;

    public RelativeLayout layout1;
    public Button closeButton;
    public RelativeLayout finishLayout;
    public RelativeLayout layout2;
    public Button closeButton2;
    public View grayView;
    public Button payRightButton;
    public Button payCenterButton;
    public Button refreshButton;

    public static GuidanceUtil getInstance() {
        if (null == instance) {
            instance = new GuidanceUtil();
        }
        return instance;
    }

    public View getRootView() {
        if (rootView != null) {
            return rootView;
        }
        return null;
    }

    /**
     * updateForPage, showCutout and showCutouts dereference the views found here, so calling them
     * before init throws a NullPointerException.
     */
    public void init(Activity activity, View view) {
        this.activity = activity;
        rootView = view;
        step = 1;
        LogUtil.debug("GuidenceUtil", "view init now");
        // Returning true consumes every touch that reaches the root view.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // 返回 true 表示拦截触摸事件
            }
        });
        layout1 = rootView.findViewById(R.id.rl_guidance_layout1);
        closeButton = rootView.findViewById(R.id.btn_guide_right_close);
        // Resets the close button and finish panel each time, so a reused instance starts without
        // the finish state.
        closeButton.setVisibility(View.VISIBLE);
        finishLayout = rootView.findViewById(R.id.rl_guide_finsh);
        finishLayout.setVisibility(View.GONE);

        // view is the same object as rootView at this point, so these lookups search the same
        // hierarchy.
        layout2 = view.findViewById(R.id.rl_guidance_layout2);
        closeButton2 = view.findViewById(R.id.btn_right2_close);
        grayView = view.findViewById(R.id.view_bay_gray);
        payRightButton = view.findViewById(R.id.btn_right_pay);
        payCenterButton = view.findViewById(R.id.btn_center_pay);
        refreshButton = view.findViewById(R.id.btn_refresh_order);

        // Both layouts start hidden with a transparent root; nothing shows until updateForPage
        // picks a variant.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        rootView.setBackgroundColor(0x00000000);
    }

    public boolean isRootViewNull() {
        return rootView == null;
    }

    /**
     * rootView keeps its reference afterwards, so isRootViewNull still returns false after
     * removal.
     */
    public void removeRootView() {
        if (rootView == null) {
            return;
        }
        try {
            // A parent that is not a ViewGroup makes this cast throw, which the catch below logs
            // instead of crashing.
            ViewGroup lastParent = (ViewGroup) rootView.getParent();
            if (lastParent != null) {
                lastParent.removeView(rootView);
            }
        } catch (Exception e) {
            LogUtil.debug("GuideView", "lastParent not a viewgroup");
        }
    }

    /**
     * An unknown page name matches no case and changes nothing; a null name throws, since switch
     * on a String dereferences it.
     */
    public void updateForPage(String pageName) {
        switch (pageName) {
            case "BayNewFragment":
                layout2.setVisibility(View.VISIBLE);
                layout2.setBackgroundColor(0x00000000);
                grayView.setVisibility(View.VISIBLE);
                closeButton2.setVisibility(View.VISIBLE);
                payRightButton.setVisibility(View.VISIBLE);
                payCenterButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                break;
            case "PayResultActivity":
                layout2.setVisibility(View.VISIBLE);
                layout2.setBackgroundColor(0x00000000);
                grayView.setVisibility(View.GONE);
                closeButton2.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                payRightButton.setVisibility(View.GONE);
                payCenterButton.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                break;
            // Unlike the other cases, this shows the first layout over a grey background and hides
            // the second, whose cutouts go out of view with it.
            case "PayResultActivity.finish":
                rootView.setBackgroundColor(Color.argb(169, 73, 73, 73));
                layout1.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                finishLayout.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                break;
            case "CashierActivity":
                layout2.setVisibility(View.VISIBLE);
                layout2.setBackgroundColor(0x00000000);
                grayView.setVisibility(View.GONE);
                closeButton2.setVisibility(View.VISIBLE);
                payCenterButton.setVisibility(View.VISIBLE);
                payRightButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                break;
        }
    }

    //屏幕透视镂空
    public void showCutout(int width, int height, int[] xy) {
        // Removing the old overlay first keeps at most one CutoutView in layout2 at a time.
        if (cutoutView != null)
            layout2.removeView(cutoutView);
        cutoutView = new CutoutView(activity);
        cutoutView.clearCutouts();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout2.addView(cutoutView, params);
        cutoutView.showHighlight(xy, width, height);
    }

    /**
     * Each item becomes a cutout, but only the last gets the red outline; an empty list leaves
     * highlightRect null, so the new overlay draws nothing.
     */
    public void showCutouts(List<CutoutList> cutoutViewList) {
        if (cutoutView != null)
            layout2.removeView(cutoutView);

        cutoutView = new CutoutView(activity);
        cutoutView.clearCutouts();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout2.addView(cutoutView, params);
        for (CutoutList item : cutoutViewList) {
            cutoutView.showHighlight(item.getLocationOnScreen(), item.getWidth(), item.getHeight());
        }
    }
}
