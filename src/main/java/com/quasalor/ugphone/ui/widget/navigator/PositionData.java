package com.quasalor.ugphone.ui.widget.navigator;

/**
 * Where one pager title sits: its bounds and the bounds of its content (see
 * {@link IMeasurablePagerTitleView}), for an indicator to draw under it.
 */
public class PositionData {
    /**
     * Public fields, written and read directly. A new instance has all eight at 0.
     */
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

}
