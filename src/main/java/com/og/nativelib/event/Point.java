package com.og.nativelib.event;

/**
 * A touch point in stream pixels.
 */
public class Point {
    public final int x;
    public final int y;

    /**
     * Coordinates are kept as given. Nothing here clamps them to the stream size.
     */
    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
