package com.baidu.armvm.videorender;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of software decoding. The engine asks for a bitmap of the frame size, writes the
 * decoded picture into it while holding the renderer lock, hands it back and asks for a render;
 * the GL thread uploads the latest bitmap, under the same lock, and draws it.
 */
public class SoftRender extends ARender {

    /**
     * What the renderer asks of the player: the engine's renderer lock (0 when it was taken),
     * where touches go (with whether the picture is shown upright) and where render timing goes.
     */
    public interface Callback {
        int lockRenderer();

        void unlockRenderer();

        boolean onTouchEvent(MotionEvent event, boolean isPortrait);

        void collectVideoRenderer(String info);
    }

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    /**
     * Guards bitmap and readyBitmap between the engine's thread and the GL thread.
     */
    private final Object bitmapLock = new Object();
    private final float[] texMatrix = new float[16];
    private Callback callback;
    private Bitmap bitmap;
    private Bitmap readyBitmap;
    private int program;
    private int textureId;

    public SoftRender(GLSurfaceView glSurfaceView) {
        super(glSurfaceView);
        // Bitmaps are stored top row first, GL textures bottom row first.
        Matrix.setIdentityM(texMatrix, 0);
        // Translate then scale gives t' = 1 - t on y, so row 0 of the bitmap lands at the top.
        Matrix.translateM(texMatrix, 0, 0f, 1f, 0f);
        Matrix.scaleM(texMatrix, 0, 1f, -1f, 1f);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * A bitmap of the frame size for the engine to fill; the same one is reused while the size
     * stays.
     */
    public Bitmap prepareBitmap(int width, int height) {
        synchronized (bitmapLock) {
            // Zero or negative sizes give null, and no bitmap is made.
            if (width <= 0 || height <= 0) {
                return null;
            }
            // A new bitmap is made only on a size change, e.g. 1280x720 to 720x1280; the old one
            // is not recycled here.
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Runs under bitmapLock and asks the view to render.
                setVideoSize(width, height);
            }
            return bitmap;
        }
    }

    /**
     * The engine finished writing the bitmap; it is drawn on the next render.
     */
    public void releaseBitmap(Bitmap filled) {
        synchronized (bitmapLock) {
            // Only the last handed-back bitmap is kept; a second call before the draw replaces the
            // first.
            readyBitmap = filled;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        textureId = GlQuad.createTexture(GLES20.GL_TEXTURE_2D);
        program = GlQuad.createProgram(GlQuad.VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        onViewSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        Bitmap frame;
        synchronized (bitmapLock) {
            frame = readyBitmap;
            // Cleared so a redraw without a new bitmap keeps the texture's last upload.
            readyBitmap = null;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        if (frame != null && !frame.isRecycled()) {
            Callback cb = callback;
            // Without a callback the upload goes ahead unlocked; with one, only when lockRenderer
            // returns 0, and only then is unlockRenderer called.
            boolean locked = cb == null || cb.lockRenderer() == 0;
            try {
                if (locked) {
                    // texImage2D sizes the texture to the bitmap, so a size change needs no other
                    // step.
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, frame, 0);
                }
            } finally {
                if (cb != null && locked) {
                    cb.unlockRenderer();
                }
            }
            if (cb != null) {
                // Reported whenever a bitmap was taken, whether or not it was uploaded.
                cb.collectVideoRenderer(renderInfo());
            }
        }
        prepareMvp();
        // Drawn every time; with no new bitmap the texture's previous content is shown again.
        drawQuad(program, texMatrix);
    }

    @Override
    public void release() {
        synchronized (bitmapLock) {
            readyBitmap = null;
            if (bitmap != null) {
                // Recycled under the lock, so prepareBitmap cannot hand the same bitmap to the
                // engine at that moment.
                bitmap.recycle();
                bitmap = null;
            }
        }
    }
}
