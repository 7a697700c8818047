/*
 * Pairs a touch point with the screen size it was measured against, so that ControlTouchEvent can
 * write both the coordinates and the bounds; MotionEventHelper builds one Position for each
 * pointer.
 */
package com.og.nativelib.event;

public class Position {

    private final Point point;
    private final Dimension screenSize;

    public Position(Point point, Dimension screenSize) {
        this.point = point;
        this.screenSize = screenSize;
    }

    public String ToString() {
        return "Position{" +
                "point(" + point.x + "," + point.y + ")" +
                " screenSize(" + screenSize.width + "," + screenSize.height + ")" +
                "}";
    }

    public Point getPoint() {
        return point;
    }

    public Dimension getScreenSize() {
        return screenSize;
    }
}
