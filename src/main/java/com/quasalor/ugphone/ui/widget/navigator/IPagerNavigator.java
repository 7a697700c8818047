/*
 * Declares a navigator that gets the same three pager callbacks, plus a data-change notice and
 * attach and detach hooks.
 */
package com.quasalor.ugphone.ui.widget.navigator;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();

    void onAttach();

    void onDetach();
}
