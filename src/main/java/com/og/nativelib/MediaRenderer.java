package com.og.nativelib;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.baidu.armvm.videorender.DecoderTexture;
import com.baidu.armvm.videorender.GlQuad;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the decoded stream of the v2 streamer. The decoder writes into a SurfaceTexture that
 * exists from construction on (detached, so the decoder can start before the GL surface); it is
 * attached to an external texture once the GL context is there, and each new frame is drawn into
 * the viewport, turned by the rotation.
 */
public class MediaRenderer implements GLSurfaceView.Renderer {

    public interface SurfaceSizeListener {
        void onSurfaceSizeChanged(int width, int height);
    }

    private final GLSurfaceView view;
    private final DecoderTexture decoderTexture;
    private final float[] mvpMatrix = new float[16];
    private final GlQuad quad = new GlQuad();
    private SurfaceSizeListener surfaceSizeListener;
    private int program;
    /**
     * Volatile because setRotate runs on the caller's thread while onDrawFrame reads the field on
     * the GL thread.
     */
    private volatile int rotate = 0;
    private int viewportX, viewportY, viewportWidth, viewportHeight;

    public MediaRenderer(GLSurfaceView view) {
        this.view = view;
        // Created before setRenderer, so getSurfaceTexture works before any GL surface exists.
        decoderTexture = new DecoderTexture(view);
        // GLSurfaceView requires the client version before setRenderer, and setRenderMode after
        // it. Changing the order throws.
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        // Frames are drawn only after requestRender, never on a timer.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public SurfaceTexture getSurfaceTexture() {
        return decoderTexture.getSurfaceTexture();
    }

    public void setSurfaceSizeListener(SurfaceSizeListener listener) {
        this.surfaceSizeListener = listener;
    }

    /**
     * Degrees the picture is turned when drawn (0 or 90).
     */
    public void setRotate(int degrees) {
        this.rotate = degrees;
        view.requestRender();
    }

    /**
     * Runs on the GL thread (queueEvent).
     */
    public void setViewPort(int x, int y, int width, int height) {
        // Plain fields: written on the GL thread, the same thread that reads them in onDrawFrame.
        viewportX = x;
        viewportY = y;
        viewportWidth = width;
        viewportHeight = height;
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GL context exists only from here, so the texture can be attached no earlier.
        decoderTexture.attach();
        program = GlQuad.createProgram(GlQuad.VERTEX_SHADER, GlQuad.EXTERNAL_FRAGMENT_SHADER);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A surface change resets the viewport to the full surface, dropping an earlier
        // setViewPort.
        viewportX = 0;
        viewportY = 0;
        viewportWidth = width;
        viewportHeight = height;
        if (surfaceSizeListener != null) {
            surfaceSizeListener.onSurfaceSizeChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Latch the newest frame before reading its transform, so the matrix belongs to the frame
        // drawn.
        decoderTexture.latchFrame();
        float[] texMatrix = decoderTexture.transform();
        // glClear ignores the viewport, so the whole surface, bars included, becomes black.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        Matrix.setIdentityM(mvpMatrix, 0);
        // rotateM turns counter-clockwise for positive angles, so negating makes 90 turn the
        // picture a quarter clockwise.
        Matrix.rotateM(mvpMatrix, 0, -rotate, 0f, 0f, 1f);
        decoderTexture.bind();
        quad.draw(program, mvpMatrix, texMatrix);
    }
}
