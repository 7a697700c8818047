package com.baidu.armvm.videorender;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view of the TCP stream. It renders with a HardRender (hardware decoding into its Surface)
 * or a SoftRender (software decoding into bitmaps); the view keeps one GL renderer that passes
 * each GL call to the chosen one, since a GLSurfaceView takes its renderer only once. Touches go
 * to the chosen renderer's callback.
 */
public class TcpVideoRender extends GLSurfaceView implements GLSurfaceView.Renderer {

    private static final String TAG = "TcpVideoRender";

    private HardRender hardRender;
    private SoftRender softRender;
    /**
     * Switched on the caller's thread and read on the GL and UI threads, hence volatile.
     */
    private volatile ARender renderer;
    private HardRender.Callback hardCallback;
    private SoftRender.Callback softCallback;
    /**
     * Kept so a renderer chosen later starts with the current orientation.
     */
    private int orientation = 0;
    /**
     * Set on the GL thread; tells useRenderer whether GL state can be built now or must wait for
     * onSurfaceCreated.
     */
    private boolean glCreated = false;
    private int glWidth, glHeight;

    public TcpVideoRender(Context context) {
        this(context, null);
    }

    public TcpVideoRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A GLES 2.0 context, as GlQuad's shaders need; this has to come before setRenderer.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Draws only on requestRender; the renderers request one per frame or change.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public ARender getRenderer() {
        return renderer;
    }

    /**
     * The decoder's output Surface while hardware rendering is chosen; null otherwise.
     */
    public Surface getSurface() {
        ARender current = renderer;
        if (current instanceof HardRender) {
            return ((HardRender) current).getSurface();
        }
        return null;
    }

    /**
     * Chooses software (bitmap) or hardware (decoder Surface) rendering for the next stream.
     */
    public void setSoftRender(boolean soft) {
        if (soft) {
            if (softRender == null) {
                softRender = new SoftRender(this);
                softRender.setCallback(softCallback);
            }
            useRenderer(softRender);
        } else {
            // The player id is only used in the log message.
            setHardRender(0);
        }
    }

    /**
     * Chooses hardware rendering for the given player; a released hardware renderer is replaced
     * by a new one with a new decoder Surface.
     */
    public void setHardRender(int playerId) {
        // A released HardRender has a null Surface and is replaced, so the decoder always gets a
        // live one.
        if (hardRender == null || hardRender.getSurface() == null) {
            hardRender = new HardRender(this);
            hardRender.setCallback(hardCallback);
        }
        SWLog.debug(TAG, "hard render for player " + playerId);
        useRenderer(hardRender);
    }

    private void useRenderer(final ARender next) {
        // Applied even when next is already current, so a repeated call still carries the
        // orientation over.
        next.setOrientation(orientation);
        if (renderer == next) {
            return;
        }
        renderer = next;
        if (glCreated) {
            // The GL state of the new renderer is built on the GL thread before it draws.
            queueEvent(() -> {
                next.onSurfaceCreated(null, null);
                // Uses the last size seen, so the viewport is right without waiting for a surface
                // change.
                next.onSurfaceChanged(null, glWidth, glHeight);
            });
        }
        requestRender();
    }

    public void setCallback(HardRender.Callback callback) {
        hardCallback = callback;
        if (hardRender != null) {
            hardRender.setCallback(callback);
        }
    }

    public void setCallback(SoftRender.Callback callback) {
        softCallback = callback;
        if (softRender != null) {
            softRender.setCallback(callback);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        ARender current = renderer;
        if (current != null) {
            current.setOrientation(orientation);
        }
    }

    public Bitmap prepareBitmap(int width, int height) {
        // The first bitmap request switches the view to software rendering.
        if (softRender == null) {
            setSoftRender(true);
        }
        return softRender.prepareBitmap(width, height);
    }

    public void releaseBitmap(Bitmap bitmap) {
        if (softRender != null) {
            softRender.releaseBitmap(bitmap);
        }
    }

    /**
     * Frees the software renderer's bitmaps.
     */
    public void release() {
        // Only the software renderer; the hardware Surface stays until destroy().
        if (softRender != null) {
            softRender.release();
        }
    }

    /**
     * Frees the hardware renderer's Surface; the next setHardRender makes a new one.
     */
    public void destroy() {
        if (hardRender != null) {
            hardRender.release();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ARender current = renderer;
        // Without a renderer, touches count as upright.
        boolean portrait = current == null || current.isPortrait();
        if (current instanceof HardRender && hardCallback != null) {
            return hardCallback.onTouchEvent(event, portrait);
        }
        if (current instanceof SoftRender && softCallback != null) {
            return softCallback.onTouchEvent(event, portrait);
        }
        // With no matching callback, the default view handling applies.
        return super.onTouchEvent(event);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Also called when the context is recreated; renderers chosen from now on are set up at
        // once by useRenderer.
        glCreated = true;
        ARender current = renderer;
        // Only the current renderer is set up here; one chosen later is set up by useRenderer.
        if (current != null) {
            current.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        glWidth = width;
        glHeight = height;
        ARender current = renderer;
        if (current != null) {
            current.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        ARender current = renderer;
        if (current != null) {
            current.onDrawFrame(gl);
        }
    }
}
