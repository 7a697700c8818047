/*
 * Displays decoded video in a GLSurfaceView that is its own renderer. init builds the frame
 * renderer once: a DirectRenderer for decode type 1, otherwise a SurfaceTextureRenderer whose
 * texture requests a render on each new frame and whose Surface is returned by getSurface.
 * GL-thread callbacks record the surface size, set the viewport and, on each frame, draw through
 * the renderer and then call the data source. attach and detach keep a single owner id under a
 * shared lock. Touch and generic motion events go to a MouseEventHandler that exists once a
 * SWDataSource is set as key handler.
 */
package com.nortetec.play;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SWDisplay extends GLSurfaceView
        implements GLSurfaceView.Renderer, SWVideoDisplay {

    /**
     * A zero-length array used only as a monitor; it is also handed to MouseEventHandler so both
     * lock on the same object.
     */
    private byte[] lock = new byte[0];

    private SWDataSource dataSource;

    private Surface surface;
    private MouseEventHandler mouseHandler;
    private FrameRenderer renderer;

    private final Point videoSize = new Point(720, 1280);
    private int orientation = 0;

    private int surfaceWidth = 0, surfaceHeight = 0;
    private int decodeType = 0;
    private int id = 0;
    private int attachedId = 0;

    public SWDisplay(Context context) {
        this(context, null);
    }

    public SWDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setKeepScreenOn(true);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Frames are drawn only on requestRender, which the frame listener in init calls.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public boolean isVideoSizeChanged(final int newWidth, final int newHeight) {
        if (!videoSize.equals(newWidth, newHeight)) {
            videoSize.set(newWidth, newHeight);
            return true;
        }
        return false;
    }

    @Override
    public long getRef() {
        return 0;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public boolean detach(int id) {
        synchronized (lock) {
            if (attachedId == id) {
                attachedId = 0;
                return true;
            }
        }

        return false;
    }

    @Override
    public void resetVideoSize(int w, int h) {
        videoSize.set(w, h);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Unhandled events fall through to onTouchEvent, which uses the same mouse handler.
        if (Util.isUseMouse() && mouseHandler != null) {
            if (mouseHandler.handleGenericMotionEvent(event, videoSize, isPortrait())) {
                return true;
            }
        }
        return onTouchEvent(event);
    }

    @Override
    public void setKeyEventHandler(KeyEventHandler handler) {
        synchronized (lock) {
            // Handlers that are not a SWDataSource are ignored, keeping the previous data source
            // and mouse handler.
            if (handler instanceof SWDataSource) {
                dataSource = (SWDataSource) handler;
                mouseHandler = new MouseEventHandler(dataSource, lock, handler, this);
            }
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationChangedListener l) {
    }

    public FrameRenderer getRenderer() {
        return renderer;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isPortrait() {
        // Orientation 0 follows the surface shape, so 1080x1920 is portrait and the 0x0 size
        // before onSurfaceChanged is not; otherwise only 1 counts as portrait.
        return orientation == 0 ? (surfaceWidth < surfaceHeight) : (orientation == 1);
    }

    public int getDisplayWidth() {
        return surfaceWidth;
    }

    public int getDisplayHeight() {
        return surfaceHeight;
    }

    @Override
    public boolean attach(int type, int id) {
        if (type != 2) {
            SWLog.error("SWGLDisplay-j", "id:" + id + ", attach, not support this decode type:" + type);
            return false;
        }

        // Accepts an id only while attachedId is 0, so a second id fails until the first detaches;
        // an id of 0 leaves the slot still free.
        synchronized (lock) {
            if (attachedId == 0) {
                attachedId = id;
                return true;
            }
        }
        return false;
    }

    @Override
    public void pauseOrResume(boolean isPause) {
    }

    @Override
    public void init(int decodeType, int id) {
        this.decodeType = decodeType;
        this.id = id;
        // Later calls update decodeType and id but keep the renderer; release clears it so a new
        // one can be built.
        if (renderer == null) {
        	if (decodeType == 1) {
                renderer = new DirectRenderer(this, id);
            } else {
                SurfaceTextureRenderer r = new SurfaceTextureRenderer(this, id);
                renderer = r;
                SurfaceTexture texture = r.getSurfaceTexture();
                // 有图像新数据时请求渲染
                texture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        requestRender();
                    }
                });
                surface = new Surface(texture);
            }
            // If onSurfaceChanged already ran, the renderer missed that viewport, so it is passed
            // on the GL thread through queueEvent.
            if (surfaceWidth != 0 && surfaceHeight != 0) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        renderer.setViewportSize(surfaceWidth, surfaceHeight);
                    }
                });
            }
            SWLog.info("SWGLDisplay-j", "id:" + this.id + ", init, vw:" + surfaceWidth + ", vh:" + surfaceHeight);
        }
    }

    @Override
    public void release() {
        if (mouseHandler != null) {
            mouseHandler.release();
            mouseHandler = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }

        SWLog.info("SWGLDisplay-j", "id:" + id + ", release");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the field once so the check and the call use the same handler even if release
        // clears it in between.
        MouseEventHandler handler = mouseHandler;
        if (handler != null) {
            return handler.handleTouchEvent(event, videoSize, isPortrait());
        }
        return false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SWLog.info("SWGLDisplay-j", "id:" + id + ", onSurfaceCreated");
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        SWLog.info("SWGLDisplay-j", "id:" + id + ", onSurfaceChanged, width:" + width + ", height:" + height);
        // Kept for isPortrait, the size getters and a renderer that init creates later.
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
        if (renderer != null) {
            renderer.setViewportSize(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (renderer != null) {
            renderer.drawFrame();
        }
        // Runs after every frame, even when no renderer exists.
        if (dataSource != null) {
            dataSource.collectVideoRenderer();
        }
    }

}
