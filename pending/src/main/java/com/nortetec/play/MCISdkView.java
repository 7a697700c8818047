/*
 * Hosts two video displays, a GL SWDisplay and a view-based SWViewDisplay, stacked fill-parent and
 * centered, with at most one shown. setUsingSoftDecode stores the choice and sends a message to a
 * main-looper handler that swaps their visibility, and getSwDisplay returns the matching child. A
 * runnable posted to both children reads their measured size and calls updateLayout, which also
 * runs when the orientation is set. Detaching removes both children and clears the references,
 * which the handler checks before each change.
 */
package com.nortetec.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.log.MCILog;

public class MCISdkView extends FrameLayout {

    private int videoWidth = -1;
    private int videoHeight = -1;

    private SWDisplay glDisplay;
    private SWViewDisplay viewDisplay;

    private int videoOrientation = -1;
    private int screenWidth = -1;
    private int screenHeight = -1;

    /**
     * If the GL display reports a width or height under 1, for example because it was hidden and
     * never measured, the view display's size is used. Exceptions while reading sizes are printed
     * and skipped, so updateLayout still runs.
     */
    private Runnable sizeUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                screenWidth = glDisplay.getMeasuredWidth();
                screenHeight = glDisplay.getMeasuredHeight();
                if (screenWidth < 1 || screenHeight < 1) {
                    screenWidth = viewDisplay.getMeasuredWidth();
                    screenHeight = viewDisplay.getMeasuredHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateLayout();
        }
    };

    private boolean usingSoftDecode;

    public MCISdkView(Context context) {
        super(context);
        initViews(context);
    }

    public MCISdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MCISdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public View getSwDisplay() {
        return usingSoftDecode ? viewDisplay : glDisplay;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAllViews();
        glDisplay = null;
        viewDisplay = null;
    }

    private VisibilityHandler handler;
    /**
     * Only stores the flag and queues a message; the swap happens later on the main thread.
     * Message 1 shows the view display and 0 shows the GL display.
     */
    public void setUsingSoftDecode(boolean usingSoftDecode) {
        this.usingSoftDecode = usingSoftDecode;
        if (handler != null) {
            handler.sendEmptyMessage(usingSoftDecode ? 1 : 0);
        }
    }

    public void setVideoOrientation(int orientation) {
        this.videoOrientation = orientation;
        updateLayout();
    }

    /**
     * Does nothing unless forced-portrait mode is on and the video size, orientation and screen
     * size are all set. With a 1080x1920 screen and a 2000x1000 video (wh = 2.0), orientation 0
     * gives 2160x1080, orientation 1 swaps the screen sides to 1920x1080, and any other value
     * keeps 1080x1920.
     */
    private void updateLayout() {
        if (CommonUtils.getForcePortrait() && videoWidth > 0 && videoHeight > 0 && videoOrientation > -1
                && screenWidth > 0 && screenHeight > 0) {
            MCILog.d(10, "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight
                    + ", videoOrientation = " + videoOrientation + ", mScreenWidth = " + screenWidth + ", mScreenHeight = "
                    + screenHeight);

            View sw = glDisplay;
            if (viewDisplay.getVisibility() == VISIBLE) {
                sw = viewDisplay;
            }

            int dstWidth, dstHeight;
            // The 1.0f factor avoids integer division, so a 1280x720 video gives about 1.78
            // instead of 1.
            float wh = videoWidth / (videoHeight * 1.0f);
            if (screenWidth < screenHeight) {
                if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                    dstHeight = screenWidth;
                    dstWidth = (int) (dstHeight * wh);
                } else if (videoOrientation == 1) {
                    dstWidth = screenHeight;
                    dstHeight = screenWidth;
                } else {
                    dstWidth = screenWidth;
                    dstHeight = screenHeight;
                }
            } else {
                // On a 1920x1080 screen the same video with orientation 0 gives 2160x1080;
                // orientation 1 has no branch here and fills the screen.
                if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                    dstHeight = screenHeight;
                    dstWidth = (int) (dstHeight * wh);
                } else {
                    dstWidth = screenWidth;
                    dstHeight = screenHeight;
                }
            }

            MCILog.d(10, "dstWidth = " + dstWidth + "; dstHeight = " + dstHeight);
            // Both children share the single LayoutParams instance from initViews, so this size
            // also applies to the other child.
            ViewGroup.LayoutParams params = sw.getLayoutParams();
            params.width = dstWidth;
            params.height = dstHeight;
            sw.setLayoutParams(params);
        }
    }

    private void initViews(Context context) {
        Context appContext = context.getApplicationContext();
        glDisplay = new SWDisplay(appContext);
        viewDisplay = new SWViewDisplay(appContext);
        final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        glDisplay.setLayoutParams(lp);
        viewDisplay.setLayoutParams(lp);

        addView(glDisplay);
        addView(viewDisplay);
        viewDisplay.setVisibility(GONE);
        glDisplay.setVisibility(GONE);

        // Posting defers sizeUpdater to the main thread's queue until the children are attached;
        // it runs once per child.
        viewDisplay.post(sizeUpdater);
        glDisplay.post(sizeUpdater);

        handler = new VisibilityHandler(Looper.getMainLooper());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getSwDisplay() != null) {
            getSwDisplay().setVisibility(visibility);
        }
    }

    public class VisibilityHandler extends Handler {
        public VisibilityHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each step checks for null because onDetachedFromWindow may have cleared the
            // references before the message arrives.
            switch (msg.what) {
                case 0:
                    if (viewDisplay == null) {
                        return;
                    }
                    viewDisplay.setVisibility(GONE);
                    if (glDisplay == null) {
                        return;
                    }
                    glDisplay.setVisibility(VISIBLE);
                    break;

                case 1:
                    if (glDisplay == null) {
                        return;
                    }
                    glDisplay.setVisibility(GONE);
                    if (viewDisplay == null) {
                        return;
                    }
                    viewDisplay.setVisibility(VISIBLE);
                    break;
            }
        }
    }

}
