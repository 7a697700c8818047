package com.baidu.armvm.videorender;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL pieces the stream renderers share: a full-view quad with its texture coordinates, the
 * vertex shader that turns it (uMvp) and maps its texture (uTex), the fragment shader of a
 * decoder's external texture, program and texture creation, and the quad drawing.
 */
public final class GlQuad {

    public static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n" +
            "uniform mat4 uTex;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMvp * aPosition;\n" +
            "  vTexCoord = (uTex * aTexCoord).xy;\n" +
            "}\n";
    public static final String EXTERNAL_FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    /**
     * Two-component positions in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right), covering all of clip space.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Paired with QUAD vertex by vertex; uTex maps them further.
     */
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer quadBuffer = floatBuffer(QUAD);
    private final FloatBuffer texBuffer = floatBuffer(TEX);

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct and in native order, as glVertexAttribPointer reads native memory; 4 bytes per
        // float, so 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewound so drawing reads from the first vertex.
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Draws the quad with the bound textures and the given program, turned by mvpMatrix and with
     * texMatrix applied to the texture coordinates.
     */
    public void draw(int program, float[] mvpMatrix, float[] texMatrix) {
        GLES20.glUseProgram(program);
        // Locations are looked up on every draw, so any program using these names can be drawn.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quadBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        // Four vertices as a strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so later calls with other programs do not pick up these arrays.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /**
     * A new texture of the target (GL_TEXTURE_2D or the external texture of a decoder), linear and
     * clamped, left bound.
     */
    public static int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // Bound first so the parameters below apply to this texture; it is left bound for the
        // caller.
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    /** A new external texture that the decoder's SurfaceTexture is attached to (taken over from an older GL context). */
    public static int attachExternalTexture(SurfaceTexture texture) {
        int textureId = createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        if (texture != null) {
            try {
                // A SurfaceTexture is tied to one context, so it is detached from the old one
                // before the new context takes it. It throws when not attached, as on the first
                // call after being made detached.
                texture.detachFromGLContext();
            } catch (RuntimeException ignore) {
                // not attached
            }
            // Needs a current context on this thread; textureId becomes the texture that
            // updateTexImage fills.
            texture.attachToGLContext(textureId);
        }
        // With a null texture the new external texture is returned unattached.
        return textureId;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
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
