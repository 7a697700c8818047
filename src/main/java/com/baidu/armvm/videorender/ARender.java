package com.baidu.armvm.videorender;

import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base of the TCP stream's GL renderers: the video and view sizes, the display orientation, and
 * the quad drawing shared by the hardware (external texture) and software (bitmap) renderers.
 * <p>
 * Orientation 0 shows the picture as it comes; 1 means the view is landscape while the stream is
 * portrait, and the picture is drawn turned by 90 degrees to fill it.
 */
public abstract class ARender implements GLSurfaceView.Renderer {

    protected static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n" +
            "uniform mat4 uTex;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMvp * aPosition;\n" +
            "  vTexCoord = (uTex * aTexCoord).xy;\n" +
            "}\n";

    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected final GLSurfaceView glSurfaceView;
    protected final FloatBuffer quadBuffer = floatBuffer(QUAD);
    protected final FloatBuffer texBuffer = floatBuffer(TEX);
    protected final float[] mvpMatrix = new float[16];
    protected volatile int videoWidth;
    protected volatile int videoHeight;
    protected volatile int viewWidth;
    protected volatile int viewHeight;
    protected volatile int orientation = 0;
    protected long lastDrawTime = 0;

    protected ARender(GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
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
        long gap = lastDrawTime > 0 ? now - lastDrawTime : 0;
        lastDrawTime = now;
        return "{video_render_times:" + now + ",video_render_gap:" + gap + ",video_render_size:\"" + videoWidth
                + "x" + videoHeight + "\"}";
    }

    protected void onViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    protected void prepareMvp() {
        Matrix.setIdentityM(mvpMatrix, 0);
        if (!isPortrait()) {
            Matrix.rotateM(mvpMatrix, 0, -90f, 0f, 0f, 1f);
        }
    }

    /**
     * Draws the textured quad with the bound texture, program and texture matrix.
     */
    protected void drawQuad(int program, float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quadBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    protected static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
