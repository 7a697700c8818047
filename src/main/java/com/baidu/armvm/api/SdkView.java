/*
 * Hosts two video render views, one for a TCP stream and one for WebRTC, along with a 1x1 preview
 * TextureView and an off-screen input EditText that relays local keyboard text and keys to a
 * callback. initView builds all of these children, hides both renderers and posts a task that
 * records a renderer's measured size as the screen size. setUsingSoftDecode posts the chosen mode
 * to a main-looper handler, which shows one renderer and hides the other. Video size, video
 * orientation and screen size all feed updateVideoLayout, which resizes the visible renderer only
 * when force-portrait is on and every value is known. Detaching removes the children and drops
 * both renderer references.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.armvm.log.BLog;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.localinput.DeviceInputEditText;
import com.nortetec.play.localinput.LocalKeyboardHelper;

/**
 * Render the arm android ui , and dispatch local view event.
 */
public class SdkView extends FrameLayout {
    public static final String TAG = SdkView.class.getSimpleName();

    public static final int SHOW_TCP = 1;
    public static final int SHOW_WEBRTC = 2;

    /**
     * getSwDisplay treats every value other than SHOW_WEBRTC, including the initial -1, as the TCP
     * renderer.
     */
    public int softDecodeMode = -1; //-1:未初始化 1:tcp模式 2:browser模式

    /**
     * onTextChanged receives committed text with a NUL character appended; onKeyDown receives
     * codes translated from only the enter and delete keys.
     */
    public interface SdkViewCallback {
        void onTextChanged(String text);
        void onKeyDown(int keyCode);    // 特殊字符键
    }

    /**
     * Stays -1 until setVideoSize is called; updateVideoLayout does nothing while either dimension
     * is not positive.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;

    /**
     * -1 means unknown and blocks layout updates; 0 and 1 pick different sizing branches in
     * updateVideoLayout.
     */
    public int videoOrientation = -1;

    public SdkViewCallback mCallback;
    public LocalKeyboardHelper keyboardHelper;
    public WebRtcViewRender webRtcRender;
    public TcpVideoRender tcpRender;

    public DeviceInputEditText inputEditText; // 使用EditText获取设备输入

    /**
     * Filled by measureTask from a renderer's measured size, not from the display itself.
     */
    public int screenWidth = -1, screenHeight = -1;
    /**
     * Last touch point in this view's coordinates, used to place the input EditText when local
     * input is turned on.
     */
    public int touchX = 0, touchY = 0;
    public TextureView previewTexture;

    public SdkView(Context context) {
        super(context);

        initView(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    /**
     * With a null context this logs and returns, leaving every child view and uiHandler null.
     */
    public final void initView(Context context) {
        if (context == null) {
            SWLog.errorDefaultTag("SdkView initView context is null");
            return;
        }

        webRtcRender = new WebRtcViewRender(context.getApplicationContext());
        tcpRender = new TcpVideoRender(context.getApplicationContext());

        // Both renderers share this one LayoutParams instance, centered and filling the parent.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        webRtcRender.setLayoutParams(param);
        tcpRender.setLayoutParams(param);

        // The TCP renderer is added first, so the WebRTC renderer sits above it in z-order.
        addView(tcpRender);
        addView(webRtcRender);

        // A 1x1 texture is handed to HandlerAV as the preview target; the size keeps it
        // practically invisible.
        FrameLayout.LayoutParams textureParam = new FrameLayout.LayoutParams(1, 1);
        previewTexture = new TextureView(context);
        previewTexture.setLayoutParams(textureParam);
        addView(previewTexture);

        HandlerAV.setPreviewTextureView(previewTexture);

        inputEditText = new DeviceInputEditText(context);
        // 初始化输入相关
        keyboardHelper = new LocalKeyboardHelper(inputEditText, new LocalKeyboardHelper.KeyboardInputCallback() {
            @Override
            public void commitText(String text) {
                if (mCallback != null) {
                    // A NUL character is appended to the committed text before it is passed to the
                    // callback.
                    mCallback.onTextChanged(text + "\0");
                }
            }

            @Override
            public void sendKeyEvent(int keyCode) {
                BLog.debug("local_keyboard", String.valueOf(keyCode));
                switch (keyCode) {
                    // Enter is forwarded as 0x1C and delete as 0x0E; every other key code is only
                    // logged.
                    case KeyEvent.KEYCODE_ENTER: // 回车键
                        if (mCallback != null) {
                            mCallback.onKeyDown(0x1C);
                        }
                        break;
                    case KeyEvent.KEYCODE_DEL: // 退格键
                        if (mCallback != null) {
                            mCallback.onKeyDown(0x0E);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Both renderers stay hidden until a mode message reaches uiHandler.
        tcpRender.setVisibility(GONE);
        webRtcRender.setVisibility(GONE);

        // Posting defers the measurement until after layout; measured sizes read before then are
        // zero.
        tcpRender.post(measureTask);
        webRtcRender.post(measureTask);

        uiHandler = new UiHandler(Looper.getMainLooper());
    }

    /**
     * Prefers the TCP renderer's size and falls back to the WebRTC renderer's size when either
     * dimension is below 1, then tries to apply the layout.
     */
    public Runnable measureTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (tcpRender != null) {
                    screenWidth = tcpRender.getMeasuredWidth();
                    screenHeight = tcpRender.getMeasuredHeight();
                }

                if (screenWidth < 1 || screenHeight < 1) {
                    if (webRtcRender != null) {
                        screenWidth = webRtcRender.getMeasuredWidth();
                        screenHeight = webRtcRender.getMeasuredHeight();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateVideoLayout();
        }
    };

    /**
     * Chosen by the mode value, not by visibility; after detach, both references are null, so this
     * returns null.
     */
    public View getSwDisplay() {
        View view = webRtcRender;
        if (softDecodeMode != SHOW_WEBRTC) {
            view = tcpRender;
        }

        return view;
    }

    public View getTcpView() {
        return tcpRender;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;

        updateVideoLayout();
    }

    /**
     * Portrait screen 1080x1920 with a 1280x720 video: at orientation 0, ar is about 1.778, so the
     * height is 1080 and the width is (int)(1080*1.778) = 1920; at orientation 1, the screen
     * dimensions are swapped to give 1920x1080; otherwise the size is 1080x1920. On a landscape
     * screen, only orientation 0 scales by aspect ratio.
     */
    public final void updateVideoLayout() {
        if (!CommonUtils.getForcePortrait() || videoWidth <= 0 || videoHeight <= 0 || videoOrientation <= -1 || screenWidth <= 0 || screenHeight <= 0) {
            return;
        }

        SWLog.debugType(10, "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight +
                ", videoOrientation = " + videoOrientation + ", mScreenWidth = " + screenWidth +
                ", mScreenHeight = " + screenHeight);

        if (tcpRender == null || webRtcRender == null) {
            return;
        }
        // Picks the WebRTC renderer only when TCP is hidden and WebRTC is visible; in every other
        // case the TCP renderer is resized.
        View swDisplay = tcpRender;
        if (swDisplay.getVisibility() != VISIBLE && webRtcRender.getVisibility() == VISIBLE) {
            swDisplay = webRtcRender;
        }

        int dstWidth;
        int dstHeight;
        // Multiplying by 1.f makes this a float division, so the fraction is not lost to integer
        // division.
        float ar = videoWidth / (videoHeight * 1.f);

        if (screenWidth < screenHeight) {
            if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                dstHeight = screenWidth;
                dstWidth = (int) (dstHeight * ar);
            } else if (videoOrientation == 1) {
                dstWidth = screenHeight;
                dstHeight = screenWidth;
            } else {
                dstWidth = screenWidth;
                dstHeight = screenHeight;
            }
        } else {
            if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                dstHeight = screenHeight;
                dstWidth = (int) (dstHeight * ar);
            } else {
                dstWidth = screenWidth;
                dstHeight = screenHeight;
            }
        }

        SWLog.debugType(10, "dstWidth = " + dstWidth + "; dstHeight = " + dstHeight);

        ViewGroup.LayoutParams params = swDisplay.getLayoutParams();
        params.width = dstWidth;
        params.height = dstHeight;
        swDisplay.setLayoutParams(params);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            SWLog.warn(TAG, "SdkView ID: " + System.identityHashCode(this) + " onAttachedToWindow");
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    /**
     * Child removal and the release steps run after the superclass call. The finally block clears
     * both renderer references and releases HandlerAV even if removal throws, and later layout
     * updates then return early.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            SWLog.warn(TAG, "SdkView ID: " + System.identityHashCode(this) + " onDetachedFromWindow");
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }

        super.onDetachedFromWindow();

        try {
            if (getChildCount() > 0) {
                removeAllViews();
            }
        } catch (Exception e) {
            SWLog.logException("SdkView", e);
        } finally {
            tcpRender = null;
            webRtcRender = null;
            HandlerAV.releaseView();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only records the coordinates; the event is still handled by FrameLayout as usual.
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        try {
            SWLog.warn(TAG, "SdkView ID: " + System.identityHashCode(this) + " onVisibilityChanged:" + visibility);
        } catch (Exception e) {
            SWLog.logException(TAG, e);
        }
    }

    /**
     * Activating adds the EditText only once, places it as a 1x1 view at the last touch point, and
     * shows the keyboard 100 ms later. Deactivating hides the soft input and removes the EditText
     * if it is attached.
     */
    public void setLocalInputActive(boolean active) {
        if (inputEditText != null) {
            if (active) {
                if (inputEditText.getParent() == null) {
                    addView(inputEditText);
                }

                LayoutParams lp = new LayoutParams(1, 1);
                lp.leftMargin = touchX;
                lp.topMargin = touchY;
                inputEditText.setLayoutParams(lp);
                inputEditText.setEnabled(true);
                inputEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyboardHelper.showLocalKeyboard();
                    }
                }, 100);
            } else {
                keyboardHelper.hideSoftInput(this);
                if (inputEditText.getParent() != null) {
                    removeView(inputEditText);
                }
            }
        }
    }

    /**
     * Forwards the orientation to the renderer chosen by mode; when that renderer is null, neither
     * instanceof check matches and nothing happens.
     */
    public void setOrientation(int val) {
        if (getSwDisplay() instanceof TcpVideoRender) {
            ((TcpVideoRender) getSwDisplay()).setOrientation(val);
        } else if (getSwDisplay() instanceof WebRtcViewRender) {
            ((WebRtcViewRender) getSwDisplay()).setOrientation(val);
        }
    }

    public void setSdkViewCallback(SdkViewCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The mode is stored at once, but visibility changes later on the main looper; values other
     * than SHOW_TCP and SHOW_WEBRTC are stored, and uiHandler ignores them.
     */
    public void setUsingSoftDecode(int val) {
        this.softDecodeMode = val;
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(val);
        }
    }

    public UiHandler uiHandler;

    public void setVideoOrientation(int val) {
        videoOrientation = val;
        updateVideoLayout();
    }

    /**
     * Mirrors the visibility onto the renderer chosen by mode, leaving the other renderer as it
     * is.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (getSwDisplay() != null) {
            getSwDisplay().setVisibility(visibility);
        }
    }

    /**
     * Bound to the main looper in initView, so renderer visibility always changes on the UI thread
     * whichever thread sets the mode.
     */
    public class UiHandler extends Handler {
        public UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each case checks for null so that a message arriving after detach does nothing; the
            // renderer being shown is made visible before the other one is hidden.
            switch (msg.what) {
                case SHOW_TCP:
                    if (tcpRender != null) {
                        tcpRender.setVisibility(VISIBLE);
                        if (webRtcRender != null) {
                            webRtcRender.setVisibility(GONE);
                        }
                    }
                    break;
                case SHOW_WEBRTC:
                    if (webRtcRender != null) {
                        webRtcRender.setVisibility(VISIBLE);
                        if (tcpRender != null) {
                            tcpRender.setVisibility(GONE);
                        }
                    }
                    break;
            }
        }
    }
}
