/*
 * Carries one touch event as an action code, a pointer count and per-pointer arrays of x, y and
 * force. The constructor and the setters store the array references as given, without copying or
 * length checks. As a result, pointerCount and the array lengths can disagree, and later writes to
 * a caller's array show through the getters.
 */
package com.nortetec.base.bean;

/**
 * 封装触控事件
 */
public class TouchBean {


    private int eventAction;
    private int pointerCount;
    private int[] x;
    private int[] y;
    private float[] force;

    public TouchBean(int eventAction, int pointerCount, int[] x, int[] y, float[] force) {
        this.eventAction = eventAction;
        this.pointerCount = pointerCount;
        this.x = x;
        this.y = y;
        this.force = force;
    }

    public int getEventAction() {
        return eventAction;
    }

    public float[] getForce() {
        return force;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }

    public void setEventAction(int eventAction) {
        this.eventAction = eventAction;
    }

    public void setForce(float[] force) {
        this.force = force;
    }

    public void setPointerCount(int pointerCount) {
        this.pointerCount = pointerCount;
    }

    public void setX(int[] x) {
        this.x = x;
    }

    public void setY(int[] y) {
        this.y = y;
    }
}
