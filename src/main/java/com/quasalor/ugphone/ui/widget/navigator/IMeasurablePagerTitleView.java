package com.quasalor.ugphone.ui.widget.navigator;

/**
 * Adds to IPagerTitleView four int getters for the left, top, right and bottom edges of the
 * title's content.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    /**
     * 内容的左边界
     */
    int getContentLeft();

    /**
     * 内容的上边界
     */
    int getContentTop();

    /**
     * 内容的右边界
     */
    int getContentRight();

    /**
     * 内容的下边界
     */
    int getContentBottom();
}
