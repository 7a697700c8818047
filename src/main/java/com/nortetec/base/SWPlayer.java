package com.nortetec.base;

/**
 * Type of the SDK's players (SWPlayerImpl and its soft and hard decoding subclasses) and the
 * listener contracts a player reports through.
 */
public abstract class SWPlayer {

    /**
     * Picture events of a player. The first frame and size changes carry the video size; the
     * rotation is 0 for portrait and 1 for landscape.
     */
    public interface OnVideoSizeChangedListener {
        void onRenderedFirstFrame(SWPlayer player, int width, int height);

        void onVideoSizeChanged(SWPlayer player, int width, int height);

        /**
         * rotation is 0 for portrait and 1 for landscape.
         */
        void onScreenRotation(SWPlayer player, int rotation);
    }

    /**
     * A decode failure the player could not recover from.
     */
    public interface OnPlayerErrorListener {
        void onPlayError(SWPlayer player, int errorCode, String errorMsg);
    }

    /**
     * A MediaCodec failure of the hardware player; the manager may answer it by switching codec or
     * decode mode.
     */
    public interface OnHardDecodeErrorListener {
        /**
         * Unlike the other listeners, this one carries no player argument.
         */
        void onHardDecodeError(int errorCode, String errorMsg);
    }
}
