/*
 * Draws an I420 frame, held as three single-channel textures, as one RGB quad for the WebRTC
 * renderer. The shader program is built on the first drawYuv call, which needs a current GL
 * context, and is kept until release deletes it.
 */
package com.baidu.armvm.videorender.webrtc.drawer;

import android.opengl.GLES20;

import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.videorender.GlQuad;

/**
 * Draws an I420 picture (three luminance textures) as a full rectangle, converting to RGB with
 * the BT.601 limited-range matrix in the fragment shader.
 */
public class WebRtcGlRectDrawer implements RendererCommon.GlDrawer {

    /**
     * The sampler names here must match the samplers array in drawYuv, or a plane's uniform is not
     * found and that plane is not bound to its unit.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D yTex;\n" +
            "uniform sampler2D uTex2;\n" +
            "uniform sampler2D vTex;\n" +
            "void main() {\n" +
            "  float y = (texture2D(yTex, vTexCoord).r - 0.0625) * 1.164;\n" +
            "  float u = texture2D(uTex2, vTexCoord).r - 0.5;\n" +
            "  float v = texture2D(vTex, vTexCoord).r - 0.5;\n" +
            "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n" +
            "}\n";
    /** The rectangle is drawn as it is, not turned. */
    private static final float[] IDENTITY = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};

    private final GlQuad quad = new GlQuad();
    private int program = 0;

    @Override
    public void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                        int viewportY, int viewportWidth, int viewportHeight) {
        // Zero marks no program, so a draw after release builds it again.
        if (program == 0) {
            program = GlQuad.createProgram(GlQuad.VERTEX_SHADER, FRAGMENT_SHADER);
        }
        GLES20.glUseProgram(program);
        String[] samplers = {"yTex", "uTex2", "vTex"};
        for (int i = 0; i < 3; i++) {
            // Texture unit i carries plane i, so yuvTextures must hold at least three ids in Y, U,
            // V order.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        // IDENTITY leaves the vertices as they are; only texMatrix moves the sampling.
        quad.draw(program, IDENTITY, texMatrix);
    }

    @Override
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
