package com.quasalor.ugphone.ui.widget.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an {@link IPagerNavigator} view (the titles and indicator of a pager) and passes the
 * pager's scroll events on to it.
 */
public class MagicIndicator extends FrameLayout {

    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events are dropped while no navigator is set.
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /** Puts the navigator in place of the old one; a navigator must be a View. */
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, with no detach and attach.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            // The old navigator hears onDetach before its view is removed.
            mNavigator.onDetach();
        }
        mNavigator = navigator;
        // Views are removed even when the new navigator is null or not a View; then nothing is
        // shown and onAttach is not called.
        removeAllViews();
        if (mNavigator instanceof View) {
            addView((View) mNavigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // onAttach comes after addView, so the navigator is already in the hierarchy.
            mNavigator.onAttach();
        }
    }
}
