package com.baidu.armvm.videorender;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

/**
 * The SurfaceTexture a decoder renders into, for the renderer of a GLSurfaceView (HardRender, the
 * og MediaRenderer). It is made at once, detached from GL, so decoding can start before the view's
 * GL surface exists, and is attached to an external texture when a GL context is created. Each
 * frame that arrives asks the view to render.
 */
public final class DecoderTexture implements SurfaceTexture.OnFrameAvailableListener {

    private final GLSurfaceView view;
    /**
     * The false argument makes it in detached mode, with no GL texture, so it can be built off the
     * GL thread.
     */
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(false);
    private final float[] texMatrix = new float[16];
    private int textureId;
    private boolean frameAvailable;

    public DecoderTexture(GLSurfaceView view) {
        this.view = view;
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // onFrameAvailable may come on any thread; the flag is shared with latchFrame on the GL
        // thread.
        synchronized (this) {
            frameAvailable = true;
        }
        // Called outside the lock so latchFrame on the GL thread is not held up.
        view.requestRender();
    }

    /** On the GL thread, when a GL context is created: a new context takes the texture over. */
    public void attach() {
        textureId = GlQuad.attachExternalTexture(surfaceTexture);
    }

    /** On the GL thread: takes in the frame that arrived since the last call; false when none did. */
    public boolean latchFrame() {
        boolean newFrame;
        synchronized (this) {
            newFrame = frameAvailable;
            // Several frames arriving between draws collapse into one latch; updateTexImage takes
            // the newest image.
            frameAvailable = false;
        }
        if (newFrame) {
            // Needs the GL thread, with the context the texture is attached to made current.
            surfaceTexture.updateTexImage();
        }
        return newFrame;
    }

    /** The texture-coordinate transform of the frame taken in last. */
    public float[] transform() {
        surfaceTexture.getTransformMatrix(texMatrix);
        return texMatrix;
    }

    /** Binds the external texture to texture unit 0 for drawing. */
    public void bind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    }

    public void release() {
        // The listener is removed first so no render request follows the release.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
    }
}
