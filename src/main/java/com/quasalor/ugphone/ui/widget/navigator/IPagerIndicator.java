/*
 * Declares an indicator that follows pager scroll offset, page selection and scroll-state changes.
 * It is also handed a non-null list of PositionData entries.
 */
package com.quasalor.ugphone.ui.widget.navigator;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The list cannot be null, but the contract does not forbid it being empty.
     */
    void setPositionData(@NotNull List<PositionData> positionDataList);
}
