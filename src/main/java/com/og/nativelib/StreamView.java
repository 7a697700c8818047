/*
 * Displays a remote stream in an OpenGL view and sends local input back to it. init wires a
 * MediaRenderer, a NativeLib and an EventHandler together, and start hands the renderer's
 * SurfaceTexture to NativeLib as a Surface. start also registers callbacks that record stream
 * resolution and rotation and pass connection, delay and text events to the caller's listener. The
 * renderer reports surface size changes, which reset the viewport to stretch; setRenderFixedRatio
 * uses the stored stream and surface sizes to letterbox. onTouchEvent passes the same viewport
 * offsets and size to EventHandler with each touch.
 */
package com.og.nativelib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

public class StreamView extends GLSurfaceView {
    private static final String TAG = "StreamView";

    private NativeLib nativeLib;
    MediaRenderer mRenderer;
    private IStreamEventListener streamEventListener;

    private EventHandler eventHandler;

    /**
     * Starts as STRETCH and decides which EventHandler call onTouchEvent makes; it is set only by
     * the two setRender methods and is reset to STRETCH on each surface size change.
     */
    private RenderMode currentRenderMode = RenderMode.STRETCH;
    /**
     * Surface size in pixels from the renderer's size callback; volatile so that writes from
     * another thread are seen by the viewport methods. It is zero until the first callback, and
     * while it is zero both setRender methods return early.
     */
    private volatile int surfaceWidth = 0;
    private volatile int surfaceHeight = 0;

    /**
     * Stream resolution from onResolutionEvent; setRenderFixedRatio does nothing while either
     * value is zero.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Viewport placed on the surface by the last setRender call; onTouchEvent also sends it with
     * each touch, so input matches what is drawn.
     */
    private int xOffset = 0;
    private int yOffset = 0;
    private int viewportWidth = 0;
    private int viewportHeight = 0;
    /**
     * Holds 90 or 270 as received, or 0 for any other angle; it is only compared against 0.
     */
    private int mRotation = 0;
    public enum RenderMode {
        FIXED_ASPECT_RATIO,
        STRETCH
    }
    public StreamView(Context context) {
        this(context, null);
    }

    public StreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private IStreamEventListener.ConnectionState ConnectionStateFromInt(int i) {
        if (i >= 0 && i < IStreamEventListener.ConnectionState.values().length) {
            return IStreamEventListener.ConnectionState.values()[i + 1];
        }
        return IStreamEventListener.ConnectionState.ConnectionStateUnknown;
    }

    private SurfaceTexture getSurfaceTexture() {
        return mRenderer.getSurfaceTexture();
    }

    private void init() {
        mRenderer = new MediaRenderer(this);
        nativeLib = new NativeLib();
        eventHandler = new EventHandler(nativeLib);

        // Each resize returns to stretch mode, so a fixed-ratio layout must be applied again after
        // the surface changes.
        mRenderer.setSurfaceSizeListener((w, h) -> {
            Log.i(TAG, "on surface size change: " + w + "x" + h);
            surfaceWidth = w;
            surfaceHeight = h;
            setRenderStretch();
        });
    }

    private void updateResolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    private void updateRotation(int rotation) {
        Log.i(TAG, "rotation: " + rotation);
        // Both quarter turns give the renderer the same 90-degree rotation; the exact angle stays
        // in mRotation.
        if (rotation == 90 || rotation == 270)
        {
            mRotation = rotation;
            mRenderer.setRotate(90);
        }
        else
        {
            mRotation = 0;
            mRenderer.setRotate(0);
        }
    }

    public void PauseStream() {
        nativeLib.PauseStream();
    }
    public void ResumeStream() {
        nativeLib.ResumeStream();
    }
    public void close() {
        nativeLib.Close();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true in every case claims the whole gesture, so the view keeps receiving the
        // following move and up events.
        if (eventHandler == null) {
            return true;
        }
        
        if (currentRenderMode == RenderMode.STRETCH) {
            // The rotation argument is always 0 here. Stretch mode passes only the viewport size
            // because it covers the surface from its origin, while fixed ratio also passes the bar
            // offsets.
            eventHandler.sendMotionEvent(event, viewportWidth,viewportHeight,0);
        } else {
            eventHandler.sendMotionEvent(event, xOffset, yOffset, viewportWidth, viewportHeight,0);
        }
        return true;
    }

    public void pressAppSwitch() {
        if (eventHandler == null) {
            return;
        }
        // Each press sends a down event and then an up event for the same key code, which forms
        // one tap.
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH));
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_APP_SWITCH));
    }

    public void pressBack() {
        if (eventHandler == null) {
            return;
        }
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public void pressHome() {
        if (eventHandler == null) {
            return;
        }
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME));
    }

    public void pressVolumeDown() {
        if (eventHandler == null) {
            return;
        }
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    public void pressVolumeUp() {
        if (eventHandler == null) {
            return;
        }
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        eventHandler.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
    }

    public void sendInputString(String input, boolean forceSendScancode) {
        if (eventHandler == null) {
            return;
        }
        eventHandler.sendInputString(input, forceSendScancode);
    }

    public void setRenderFixedRatio() {
        // Needs both a known stream size and a known surface size; otherwise the mode and viewport
        // are left unchanged.
        if (mWidth == 0 || mHeight == 0 || surfaceHeight == 0 || surfaceWidth == 0) {
            return;
        }
        currentRenderMode = RenderMode.FIXED_ASPECT_RATIO;

        int width = mWidth;
        int height = mHeight;
        float streamRatio = (float) width / height;
        // A rotated stream is shown sideways, so its width-to-height ratio is inverted.
        if (mRotation != 0) {
            streamRatio = (float)height / width;
        }

        float glSurfaceViewRatio = (float) surfaceWidth / surfaceHeight;
        // Example: a 1080x1920 stream (ratio 0.5625) on a 1920x1080 surface (1.78) takes the else
        // branch, giving width (int)(1080*0.5625)=607, height 1080 and xOffset (1920-607)/2=656,
        // which leaves side bars. A wider stream instead fills the width and gets top and bottom
        // bars.
        if (streamRatio > glSurfaceViewRatio) {
            viewportHeight = (int) (surfaceWidth / streamRatio);
            viewportWidth = surfaceWidth;
            xOffset = 0;
            yOffset = (surfaceHeight - viewportHeight) / 2;
        } else {
            viewportWidth = (int) (surfaceHeight * streamRatio);
            viewportHeight = surfaceHeight;
            xOffset = (surfaceWidth - viewportWidth) / 2;
            yOffset = 0;
        }
        // The lambda runs on the GL thread and reads the fields when it runs, not when it is
        // queued, so a later setRender call made before then wins.
        queueEvent( () -> mRenderer.setViewPort(xOffset, yOffset, viewportWidth, viewportHeight));
        Log.i(TAG, "setViewPort: " + xOffset + ", " + yOffset + ", " + viewportWidth + ", " + viewportHeight);
    }

    public void setRenderStretch() {
        // Fills the whole surface with no offsets; a no-op until the surface size is known.
        if (surfaceHeight == 0 || surfaceWidth == 0) {
            return;
        }
        currentRenderMode = RenderMode.STRETCH;
        viewportWidth = surfaceWidth;
        viewportHeight = surfaceHeight;
        xOffset = 0;
        yOffset = 0;
        queueEvent( () -> mRenderer.setViewPort(xOffset, yOffset, viewportWidth, viewportHeight));
        Log.i(TAG, "setViewPort: " + xOffset + ", " + yOffset + ", " + viewportWidth + ", " + viewportHeight);
    }

    public void setStreamConfig(int width, int height, int scrollSensitivity, int stableThreshold, float changeThreshold) {
        nativeLib.setStreamConfig(width, height, scrollSensitivity, stableThreshold, changeThreshold);
    }

    /**
     * streamEventListener must be non-null, since every callback except the resolution one calls
     * it directly. The native side reports its events through the listener built here.
     */
    public void start(IStreamEventListener streamEventListener, String config, String password, boolean screenAudioEnabled, boolean controlEnabled) {
        this.streamEventListener = streamEventListener;
        NativeLib.EventListener nativeEventListener = new NativeLib.EventListener() {
            @Override
            public void onResolutionEvent(int width, int height) {
                // Only stores the size; the letterbox is recomputed on the next
                // setRenderFixedRatio call.
                updateResolution(width, height);
            }

            @Override
            public void onOutputStringEvent(String string) {
                StreamView.this.streamEventListener.onOutputString(string);
            }

            @Override
            public void onDelayEvent(long milliseconds) {
                StreamView.this.streamEventListener.onStreamQualityEvent(milliseconds);
            }

            @Override
            public void onRotationEvent(int rotation) {
                // The listener gets 1 for a quarter turn and 0 otherwise, and this happens before
                // the renderer rotation changes.
                if (rotation == 90 || rotation == 270) {
                    StreamView.this.streamEventListener.onRotation(1);
                }
                else
                {
                    StreamView.this.streamEventListener.onRotation(0);
                }
                updateRotation(rotation);

            }

            @Override
            public void onConnectReady() {
                // A ready connection is reported as Connected with code 200, and a disconnect as
                // Failed with code 500.
                StreamView.this.streamEventListener.onConnectionEvent(IStreamEventListener.ConnectionState.ConnectionStateConnected, 200);
            }

            @Override
            public void onDisconnect() {
                StreamView.this.streamEventListener.onConnectionEvent(IStreamEventListener.ConnectionState.ConnectionStateFailed, 500);
            }
        };
        // The Surface wraps the renderer's SurfaceTexture for NativeLib.Start and is released once
        // Start returns.
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        Surface surface = new Surface(surfaceTexture);
        nativeLib.Start(nativeEventListener,surface, config, password, screenAudioEnabled, controlEnabled);
        surface.release();
    }
}
