package com.baidu.armvm.videorender;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of hardware decoding. The decoder renders into a Surface over a SurfaceTexture that is
 * made at once, detached from GL, so decoding can start before the view's GL surface exists; the
 * texture is attached to the GL context when that is created. The output crop the decoder reports
 * is cut off when the picture is drawn.
 */
public class HardRender extends ARender implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * What the renderer asks of the player: the stream size, whether it changed, where touches go
     * (with whether the picture is shown upright) and where render timing goes.
     */
    public interface Callback {
        void collectVideoRenderer(String info);

        int getVideoHeight();

        int getVideoWidth();

        boolean isVideoChanged();

        boolean onTouchEvent(MotionEvent event, boolean isPortrait);
    }

    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private Callback callback;
    private final float[] texMatrix = new float[16];
    private final float[] cropMatrix = new float[16];
    private final float[] drawMatrix = new float[16];
    private int program;
    private int textureId;
    private boolean frameAvailable;

    public HardRender(GLSurfaceView glSurfaceView) {
        super(glSurfaceView);
        Matrix.setIdentityM(cropMatrix, 0);
        surfaceTexture = new SurfaceTexture(false);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * Keeps the decoded area inside the crop rectangle: the MediaFormat's crop-left/right/top/
     * bottom against its width and height. Without crop keys the whole texture is shown.
     */
    @Override
    public void onFormatChanged(MediaFormat format, String mimeType) {
        Matrix.setIdentityM(cropMatrix, 0);
        if (format == null || !format.containsKey("crop-right") || !format.containsKey("crop-bottom")
                || !format.containsKey(MediaFormat.KEY_WIDTH) || !format.containsKey(MediaFormat.KEY_HEIGHT)) {
            return;
        }
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        int left = format.containsKey("crop-left") ? format.getInteger("crop-left") : 0;
        int top = format.containsKey("crop-top") ? format.getInteger("crop-top") : 0;
        int right = format.getInteger("crop-right");
        int bottom = format.getInteger("crop-bottom");
        if (width <= 0 || height <= 0) {
            return;
        }
        float scaleX = (right - left + 1) / (float) width;
        float scaleY = (bottom - top + 1) / (float) height;
        Matrix.translateM(cropMatrix, 0, left / (float) width, (height - bottom - 1) / (float) height, 0f);
        Matrix.scaleM(cropMatrix, 0, scaleX, scaleY, 1f);
        glSurfaceView.requestRender();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (this) {
            frameAvailable = true;
        }
        glSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new GL context (the view was re-created) takes the texture over.
        textureId = GlQuad.attachExternalTexture(surfaceTexture);
        program = GlQuad.createProgram(GlQuad.VERTEX_SHADER, GlQuad.EXTERNAL_FRAGMENT_SHADER);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        onViewSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        SurfaceTexture texture = surfaceTexture;
        if (texture == null) {
            return;
        }
        boolean newFrame;
        synchronized (this) {
            newFrame = frameAvailable;
            frameAvailable = false;
        }
        if (newFrame) {
            texture.updateTexImage();
            Callback cb = callback;
            if (cb != null && cb.isVideoChanged()) {
                videoWidth = cb.getVideoWidth();
                videoHeight = cb.getVideoHeight();
            }
        }
        texture.getTransformMatrix(texMatrix);
        Matrix.multiplyMM(drawMatrix, 0, texMatrix, 0, cropMatrix, 0);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        prepareMvp();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        drawQuad(program, drawMatrix);
        if (newFrame && callback != null) {
            callback.collectVideoRenderer(renderInfo());
        }
    }

    /**
     * The decoder surface is gone after this; a new HardRender is needed for the next stream.
     */
    @Override
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
