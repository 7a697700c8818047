package com.baidu.armvm.videorender;

import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

/**
 * Base of the TCP stream's GL renderers: the video and view sizes, the display orientation, and
 * the quad drawing shared by the hardware (external texture) and software (bitmap) renderers.
 * <p>
 * Orientation 0 shows the picture as it comes; 1 means the view is landscape while the stream is
 * portrait, and the picture is drawn turned by 90 degrees to fill it.
 */
public abstract class ARender implements GLSurfaceView.Renderer {

    protected final GLSurfaceView glSurfaceView;
    protected final GlQuad quad = new GlQuad();
    protected final float[] mvpMatrix = new float[16];
    /**
     * Written from the caller's thread or the GL thread and read on the GL thread, hence volatile.
     */
    protected volatile int videoWidth;
    protected volatile int videoHeight;
    protected volatile int viewWidth;
    protected volatile int viewHeight;
    protected volatile int orientation = 0;
    /**
     * Only touched on the GL thread through renderInfo; 0 means no frame has been drawn yet.
     */
    protected long lastDrawTime = 0;

    protected ARender(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Under RENDERMODE_WHEN_DIRTY nothing is redrawn by itself, so a change only shows after a
        // render request.
        glSurfaceView.requestRender();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        glSurfaceView.requestRender();
    }

    /**
     * True while the picture is shown upright (touches map straight); false when it is drawn
     * turned.
     */
    public boolean isPortrait() {
        // Odd values (1, 3, also -1) count as turned; 0 and 2 are upright.
        return orientation % 2 == 0;
    }

    /**
     * The decoder's output format changed (size, crop). Renderers that draw decoder output adjust
     * their texture area; the default does nothing.
     */
    public void onFormatChanged(MediaFormat format, String mimeType) {
    }

    public void release() {
    }

    /**
     * Render timing of the last frame, for the quality collector: the time, the gap since the
     * previous frame and the video size drawn.
     */
    protected String renderInfo() {
        long now = System.currentTimeMillis();
        // The first frame reports a gap of 0; draws at 1000 and 1033 ms give a gap of 33.
        long gap = lastDrawTime > 0 ? now - lastDrawTime : 0;
        lastDrawTime = now;
        return "{video_render_times:" + now + ",video_render_gap:" + gap + ",video_render_size:\"" + videoWidth
                + "x" + videoHeight + "\"}";
    }

    protected void onViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Runs from onSurfaceChanged on the GL thread, where glViewport has to be called.
        GLES20.glViewport(0, 0, width, height);
    }

    protected void prepareMvp() {
        // Rebuilt on every draw, so an orientation change shows on the next frame with no further
        // state.
        Matrix.setIdentityM(mvpMatrix, 0);
        if (!isPortrait()) {
            // Turns the -1..1 quad a quarter turn clockwise about the view centre; being square in
            // clip space, it still fills the view.
            Matrix.rotateM(mvpMatrix, 0, -90f, 0f, 0f, 1f);
        }
    }

    /**
     * Draws the textured quad with the bound texture, program and texture matrix.
     */
    protected void drawQuad(int program, float[] texMatrix) {
        quad.draw(program, mvpMatrix, texMatrix);
    }
}
