package com.og.rtcstreamerlibrary;

/**
 * Control requests sent as {"type": value, ...} over the streamer's text channel.
 */
public enum ControlType {
    ENABLE_VIDEO(1),
    DISABLE_VIDEO(2),
    ENABLE_AUDIO(3),
    DISABLE_AUDIO(4),
    RESET_VIDEO(5);

    /**
     * The wire value, not ordinal(), so reordering the constants leaves the messages unchanged.
     */
    private final int value;

    ControlType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
