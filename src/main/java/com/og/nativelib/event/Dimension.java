package com.og.nativelib.event;

/**
 * Size of the screen a touch point is measured against.
 */
public class Dimension {
    public final int width;
    public final int height;

    /**
     * No check is made: zero or negative sizes are kept as given.
     */
    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
