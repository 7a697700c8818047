package com.baidu.armvm.videorender;

import android.media.MediaFormat;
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
public class HardRender extends ARender {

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

    /**
     * Null after release(); onSurfaceCreated and onDrawFrame then skip their work.
     */
    private DecoderTexture decoderTexture;
    private Surface surface;
    private Callback callback;
    /**
     * Identity until a format with crop keys arrives; written by onFormatChanged, read on the GL
     * thread.
     */
    private final float[] cropMatrix = new float[16];
    private final float[] drawMatrix = new float[16];
    private int program;

    public HardRender(GLSurfaceView glSurfaceView) {
        super(glSurfaceView);
        Matrix.setIdentityM(cropMatrix, 0);
        decoderTexture = new DecoderTexture(glSurfaceView);
        surface = new Surface(decoderTexture.getSurfaceTexture());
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
        // Reset first so a format without crop keys shows the whole texture again.
        Matrix.setIdentityM(cropMatrix, 0);
        if (format == null || !format.containsKey("crop-right") || !format.containsKey("crop-bottom")
                || !format.containsKey(MediaFormat.KEY_WIDTH) || !format.containsKey(MediaFormat.KEY_HEIGHT)) {
            return;
        }
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        // crop-left and crop-top default to 0; crop-right and crop-bottom are inclusive pixel
        // positions.
        int left = format.containsKey("crop-left") ? format.getInteger("crop-left") : 0;
        int top = format.containsKey("crop-top") ? format.getInteger("crop-top") : 0;
        int right = format.getInteger("crop-right");
        int bottom = format.getInteger("crop-bottom");
        if (width <= 0 || height <= 0) {
            return;
        }
        // With width 1920, height 1088 and crop 0..1919 by 0..1079: scaleX 1, scaleY 1080/1088 ≈
        // 0.993, y offset 8/1088 ≈ 0.0074.
        float scaleX = (right - left + 1) / (float) width;
        float scaleY = (bottom - top + 1) / (float) height;
        // Translate before scale maps t to offset + t * scale, so 0..1 covers just the crop area.
        // The y offset counts from the bottom, as texture rows run bottom-up.
        Matrix.translateM(cropMatrix, 0, left / (float) width, (height - bottom - 1) / (float) height, 0f);
        Matrix.scaleM(cropMatrix, 0, scaleX, scaleY, 1f);
        glSurfaceView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        DecoderTexture texture = decoderTexture;
        if (texture != null) {
            // A new context needs the SurfaceTexture attached to a fresh external texture before
            // updateTexImage can be used.
            texture.attach();
        }
        program = GlQuad.createProgram(GlQuad.VERTEX_SHADER, GlQuad.EXTERNAL_FRAGMENT_SHADER);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        onViewSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        DecoderTexture texture = decoderTexture;
        if (texture == null) {
            return;
        }
        // False when no frame arrived, e.g. a redraw for an orientation change; the last frame is
        // drawn again.
        boolean newFrame = texture.latchFrame();
        if (newFrame) {
            Callback cb = callback;
            if (cb != null && cb.isVideoChanged()) {
                // The size is taken from the player only on a new frame, keeping it in step with
                // the picture drawn.
                videoWidth = cb.getVideoWidth();
                videoHeight = cb.getVideoHeight();
            }
        }
        // The product is transform × crop, so the crop picks the area first and the SurfaceTexture
        // transform then maps it into the buffer.
        Matrix.multiplyMM(drawMatrix, 0, texture.transform(), 0, cropMatrix, 0);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        prepareMvp();
        texture.bind();
        drawQuad(program, drawMatrix);
        // Timing is reported only for newly latched frames, not for redraws.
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
            // A null Surface is what TcpVideoRender.setHardRender checks to make a new HardRender.
            surface = null;
        }
        if (decoderTexture != null) {
            decoderTexture.release();
            decoderTexture = null;
        }
    }
}
