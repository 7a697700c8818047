// Stand-in for the SDK's repackaged WebRTC (com.baidu.armvm.mciwebrtc), the renderer helpers.
package com.baidu.armvm.mciwebrtc;

/**
 * Scaling types, renderer events and the drawer contract of a video renderer.
 */
public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /**
     * Draws a YUV picture held in three luminance textures (Y, U, V) into the viewport.
     */
    public interface GlDrawer {
        void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight, int viewportX,
                     int viewportY, int viewportWidth, int viewportHeight);

        void release();
    }
}
