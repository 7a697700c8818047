package com.quasalor.ugphone.ui.widget.navigator;

/**
 * Per-title callbacks for selection, deselection and enter or leave progress, each given the
 * title's index and the total count.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
