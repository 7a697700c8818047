/*
 * Advances the new-user guide on each tap of the cutout overlay, based on the fragment's
 * noticeStatus. Step 1 leads to the diamond-tips step 3, or for visitor logins waits for a
 * position event and then shows step 2. Step 3 waits for the buy button's next layout and hands
 * off to GuideLayoutRemoveListener for step 2. Step 2 removes everything and records the guide as
 * seen.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.utils.LiveEvent;

public class GuideClickListener implements View.OnClickListener {
    final GuideLayoutListener listener;
    private final FrameLayout contentLayout;
    final TextView noticeText;

    public GuideClickListener(GuideLayoutListener listener, FrameLayout contentLayout, TextView noticeText) {
        this.listener = listener;
        this.contentLayout = contentLayout;
        this.noticeText = noticeText;
    }

    /**
     * pos must hold x, y, width and height; only new users get it.
     */
    private void showGuideAt(TextView noticeStartTv, int[] pos) {
        if (!UserManager.getInstance().isNewUser()) {
            return;
        }
        int guideViewWidth = pos[2];
        int guideViewHeight = pos[3];
        int newPos0 = pos[0];
        int newPos1 = pos[1];
        // A fresh two-element array, because setGuideStep2View shifts it in place.
        int[] newPos = {newPos0, newPos1};

        listener.fragment.setGuideStep2View(guideViewWidth, guideViewHeight, newPos, noticeStartTv, listener.fragment.noticeView);
    }

    @Override
    public void onClick(View v) {
        if (listener.fragment.noticeStatus == 1) {
            listener.fragment.cutoutView.clearCutouts();
            contentLayout.removeView(listener.fragment.noticeView);
            if (UserManager.getInstance().getLoginId().contains("visitor")) {
                // Each event on this observer shows step 2 again at the received x, y, width and
                // height.
                LiveEvent.INSTANCE.getIntArrayEvent().observe(listener.fragment.getViewLifecycleOwner(), pos -> {
                    showGuideAt(noticeText, pos);
                });
            } else {
                listener.fragment.setGuideStep3View(noticeText, listener.fragment.noticeView);
            }
        } else if (listener.fragment.noticeStatus == 2) {
            listener.fragment.cutoutView.clearCutouts();
            contentLayout.removeView(listener.fragment.cutoutView);
            contentLayout.removeView(listener.fragment.noticeView);
            // 移除引导视图
            listener.fragment.noticeStatus = 0;
            // The stored flags stop addNewGuideView from starting the guide again.
            UserManager.getInstance().updateNewUserFlag(false);
            UserManager.getInstance().setGuideViewShow(true);


        } else if (listener.fragment.noticeStatus == 3) {
            listener.fragment.cutoutView.clearCutouts();
            contentLayout.removeView(listener.fragment.noticeView);
            if (listener.fragment.diamondTipsView != null && listener.fragment.diamondTipsView.getParent() != null) {
                ((ViewGroup) listener.fragment.diamondTipsView.getParent()).removeView(listener.fragment.diamondTipsView);
            }
            listener.fragment.binding.btnBay.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutRemoveListener(this));
        }
    }
}
