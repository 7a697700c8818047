/*
 * Shows I420 WebRTC frames in a SurfaceView by uploading the Y, U and V planes to three GL
 * luminance textures and drawing them with a GlDrawer. init starts a HandlerThread that owns the
 * EGL context, and every GL call runs on it. onFrame may be called from any thread: it stores the
 * newest frame under frameLock and posts renderPending to that thread. The SurfaceHolder callbacks
 * create and drop the EGL window surface on the render thread and record the view size used for
 * the viewport. release posts the freeing of drawer, textures and EGL to the thread and then quits
 * it.
 */
package com.baidu.armvm.videorender.webrtc.drawer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.mciwebrtc.VideoFrame;
import com.baidu.armvm.mciwebrtc.VideoSink;

import java.nio.ByteBuffer;

/**
 * SurfaceView that draws received WebRTC frames with a GlDrawer on its own render thread and EGL
 * context (sharing the given one). Frames arriving before the window surface exists are dropped;
 * only the newest waiting frame is drawn. Subclasses hear of size changes, the first drawn frame
 * and every drawn frame through the on* hooks.
 */
public class SurfaceViewRenderer extends SurfaceView implements SurfaceHolder.Callback, VideoSink {

    private static final String TAG = "SurfaceViewRenderer";

    /**
     * Guards pendingFrame and the last frame size and rotation, which the frame producer and the
     * render thread share.
     */
    private final Object frameLock = new Object();
    private HandlerThread renderThread;
    private Handler renderHandler;
    private EglBase eglBase;
    private RendererCommon.GlDrawer drawer;
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    /**
     * Holds only the newest frame: a later onFrame replaces it before it is drawn, so at most one
     * frame waits however many renders are posted.
     */
    private VideoFrame pendingFrame;
    /**
     * Created on the render thread at the first draw, reused for every frame, and deleted in
     * release.
     */
    private int[] yuvTextures;
    private final float[] texMatrix = new float[16];
    private int frameWidth = 0;
    private int frameHeight = 0;
    private int frameRotation = 0;
    private boolean firstFrameDrawn = false;
    /**
     * Written by surfaceChanged on the UI thread and read by viewport on the render thread, hence
     * volatile.
     */
    private volatile int surfaceWidth = 0;
    private volatile int surfaceHeight = 0;

    public SurfaceViewRenderer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Starts the render thread. Throws IllegalStateException when already initialised.
     */
    public void init(final EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     final int[] configAttributes, RendererCommon.GlDrawer drawer) {
        // renderThread doubles as the initialised flag, and release sets it back to null.
        if (renderThread != null) {
            throw new IllegalStateException(TAG + " is already initialized");
        }
        this.rendererEvents = rendererEvents;
        this.drawer = drawer;
        firstFrameDrawn = false;
        renderThread = new HandlerThread(TAG + "RenderThread");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        // EGL is created on the render thread, where createEglSurface makes it current and where
        // all later GL calls run.
        renderHandler.post(() -> {
            try {
                eglBase = EglBase.create(sharedContext, configAttributes);
            } catch (RuntimeException e) {
                Log.e(TAG, "EGL context creation failed", e);
                // With eglBase null, renderPending drops every frame until the renderer is
                // released and initialised again.
                eglBase = null;
            }
            // If the window already exists, surfaceCreated ran before init while renderHandler was
            // still null and posted nothing, so the EGL surface is made here.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                createEglSurface();
            }
        });
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (frame == null) {
            return;
        }
        int width = frame.getRotatedWidth();
        int height = frame.getRotatedHeight();
        boolean changed;
        synchronized (frameLock) {
            // Rotated size and rotation are compared with the last frame: a 640x480 buffer at
            // rotation 90 has rotated size 480x640, so turning from rotation 0 fires the hooks
            // even though the buffer size is the same.
            changed = width != frameWidth || height != frameHeight || frame.getRotation() != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = frame.getRotation();
            pendingFrame = frame;
        }
        if (changed) {
            // The hooks get the buffer's unrotated size plus the rotation, and they run on the
            // caller's thread outside the lock.
            onFrameSizeChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
            if (rendererEvents != null) {
                rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        frame.getRotation());
            }
        }
        Handler handler = renderHandler;
        if (handler != null) {
            // One post per frame; a post that finds pendingFrame already taken returns at once.
            handler.post(this::renderPending);
        }
    }

    private void createEglSurface() {
        // Skipped when a surface already exists, so both init and surfaceCreated can call it.
        if (eglBase != null && !eglBase.hasSurface()) {
            try {
                eglBase.createSurface(getHolder().getSurface());
                eglBase.makeCurrent();
            } catch (RuntimeException e) {
                Log.e(TAG, "EGL surface creation failed", e);
            }
        }
    }

    private void renderPending() {
        VideoFrame frame;
        // Taking and clearing the frame under the lock means each frame is drawn at most once.
        synchronized (frameLock) {
            frame = pendingFrame;
            pendingFrame = null;
        }
        final EglBase egl = eglBase;
        // Frames are dropped while there is no EGL surface, for example between surfaceDestroyed
        // and the next surfaceCreated.
        if (frame == null || egl == null || !egl.hasSurface() || drawer == null) {
            return;
        }
        VideoFrame.I420Buffer buffer = frame.getBuffer();
        if (yuvTextures == null) {
            yuvTextures = new int[3];
            GLES20.glGenTextures(3, yuvTextures, 0);
        }
        // Chroma planes are half size rounded up: a 641x361 frame has 321x181 U and V planes.
        int[] widths = {buffer.getWidth(), (buffer.getWidth() + 1) / 2, (buffer.getWidth() + 1) / 2};
        int[] heights = {buffer.getHeight(), (buffer.getHeight() + 1) / 2, (buffer.getHeight() + 1) / 2};
        ByteBuffer[] planes = {buffer.getDataY(), buffer.getDataU(), buffer.getDataV()};
        int[] strides = {buffer.getStrideY(), buffer.getStrideU(), buffer.getStrideV()};
        // Row alignment is 1 because plane widths can be odd, such as 321 bytes, which the default
        // alignment of 4 would misread.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[i]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Plane i goes to texture unit i as a one-channel texture, and the textures array is
            // handed to drawYuv in Y, U, V order.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, widths[i], heights[i], 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                    packPlane(planes[i], strides[i], widths[i], heights[i]));
        }
        // Texture rows run bottom-up in GL, and the frame's rotation turns the picture.
        Matrix.setIdentityM(texMatrix, 0);
        Matrix.translateM(texMatrix, 0, 0.5f, 0.5f, 0f);
        // The steps act about the texture's centre: move to 0.5, 0.5, rotate by the frame's
        // degrees about z, flip y and move back, so the picture turns and flips about its middle
        // and not about a corner.
        Matrix.rotateM(texMatrix, 0, frame.getRotation(), 0f, 0f, 1f);
        Matrix.scaleM(texMatrix, 0, 1f, -1f, 1f);
        Matrix.translateM(texMatrix, 0, -0.5f, -0.5f, 0f);
        // The viewport is fitted to the rotated size, since that is the picture's shape on screen.
        int[] viewport = viewport(frame.getRotatedWidth(), frame.getRotatedHeight());
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawer.drawYuv(yuvTextures, texMatrix, frame.getRotatedWidth(), frame.getRotatedHeight(), viewport[0],
                viewport[1], viewport[2], viewport[3]);
        // Hooks and the first-frame event fire after the swap, on the render thread.
        egl.swapBuffers();
        if (!firstFrameDrawn) {
            firstFrameDrawn = true;
            onFirstFrameDrawn();
            if (rendererEvents != null) {
                rendererEvents.onFirstFrameRendered();
            }
        }
        onFrameDrawn();
    }

    /**
     * Returns the plane with rows packed tightly to the given width.
     */
    private static ByteBuffer packPlane(ByteBuffer src, int stride, int width, int height) {
        // Rows that are already tight are passed on as they are, without a copy.
        if (stride == width) {
            return src;
        }
        // Example: width 321, stride 384 and height 181 copy 321 bytes from base + row * 384 for
        // each of 181 rows, 58101 bytes in all.
        ByteBuffer dst = ByteBuffer.allocateDirect(width * height);
        ByteBuffer s = src.duplicate();
        int base = src.position();
        for (int row = 0; row < height; row++) {
            // The limit moves first; it never falls below the current position, which is the
            // previous row's end, so the position set next is never clamped.
            s.limit(base + row * stride + width);
            s.position(base + row * stride);
            dst.put(s);
        }
        // flip makes the packed bytes readable from 0 to width * height.
        dst.flip();
        return dst;
    }

    /**
     * Viewport {x, y, width, height} for the scaling type: FIT keeps the whole picture, FILL covers
     * the view (the picture may be cut), BALANCED fills unless that would cut more than a third.
     */
    private int[] viewport(int width, int height) {
        int viewWidth = surfaceWidth;
        int viewHeight = surfaceHeight;
        // Until both sizes are known, the whole view is used, which is 0x0 before surfaceChanged.
        if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return new int[]{0, 0, viewWidth, viewHeight};
        }
        float scaleFit = Math.min(viewWidth / (float) width, viewHeight / (float) height);
        float scaleFill = Math.max(viewWidth / (float) width, viewHeight / (float) height);
        float scale;
        switch (scalingType) {
            case SCALE_ASPECT_FIT:
                scale = scaleFit;
                break;
            case SCALE_ASPECT_FILL:
                scale = scaleFill;
                break;
            default:
                // Balanced example: a 1280x720 picture in a 1080x1920 view gives fit 0.84375 and
                // fill 2.667, a ratio of 0.32 < 2/3, so fit is used; a 1080x1920 picture in a
                // 1080x2340 view gives 1 and 1.219, a ratio of 0.82, so fill is used.
                scale = scaleFit / scaleFill >= 2f / 3f ? scaleFill : scaleFit;
                break;
        }
        int w = Math.round(width * scale);
        int h = Math.round(height * scale);
        // Centred: in the second example w is 1316, so x is -118 and the overflow is cut equally
        // from both sides.
        return new int[]{(viewWidth - w) / 2, (viewHeight - h) / 2, w, h};
    }

    /**
     * The frame's coded size or rotation changed.
     */
    protected void onFrameSizeChanged(int frameWidth, int frameHeight, int rotation) {
    }

    /**
     * Runs on the render thread after the first swap following each init.
     */
    protected void onFirstFrameDrawn() {
    }

    /**
     * Runs on the render thread after every swap.
     */
    protected void onFrameDrawn() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Before init the handler is null, and init then makes the surface itself if the window is
        // valid.
        Handler handler = renderHandler;
        if (handler != null) {
            handler.post(this::createEglSurface);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the size is stored; the next renderPending uses it for the viewport, and nothing is
        // redrawn here.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Handler handler = renderHandler;
        if (handler != null) {
            // The window goes away when this returns, so the EGL surface is released first.
            final Object done = new Object();
            // A one-element array, so the posted lambda can set the flag that this thread reads.
            final boolean[] released = {false};
            handler.post(() -> {
                if (eglBase != null) {
                    eglBase.releaseSurface();
                }
                synchronized (done) {
                    released[0] = true;
                    done.notifyAll();
                }
            });
            synchronized (done) {
                long end = System.currentTimeMillis() + 1000;
                // Waits at most about 1000 ms, in steps of 50 ms; if the render thread is busy
                // longer, the method returns anyway.
                while (!released[0] && System.currentTimeMillis() < end) {
                    try {
                        done.wait(50);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stops the render thread and frees the EGL context and the drawer; init may be called again.
     */
    public void release() {
        Handler handler = renderHandler;
        HandlerThread thread = renderThread;
        // The fields are cleared first, so onFrame and surfaceCreated stop posting new work.
        renderHandler = null;
        renderThread = null;
        if (handler != null) {
            final RendererCommon.GlDrawer oldDrawer = drawer;
            final EglBase oldEgl = eglBase;
            // Drawer, textures and EGL are freed on the render thread, where the context is
            // current, with EGL freed last.
            handler.post(() -> {
                if (oldDrawer != null) {
                    oldDrawer.release();
                }
                if (yuvTextures != null) {
                    GLES20.glDeleteTextures(3, yuvTextures, 0);
                    yuvTextures = null;
                }
                if (oldEgl != null) {
                    oldEgl.release();
                }
            });
        }
        if (thread != null) {
            // quitSafely lets the release task already posted run before the looper stops.
            thread.quitSafely();
        }
        eglBase = null;
        synchronized (frameLock) {
            // Sizes are reset, so the first frame after a new init fires the size-change hooks
            // again.
            pendingFrame = null;
            frameWidth = 0;
            frameHeight = 0;
        }
    }
}
