package com.quasalor.ugphone.ui.widget.windon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quasalor.ugphone.databinding.LayoutHideFloatRightBinding;

/** The floating window tucked into the right screen edge: only a half bubble shows. */
public class RoundWindowHideView extends FrameLayout {

    private boolean paused;

    public RoundWindowHideView(Context context) {
        super(context);
        LayoutHideFloatRightBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** While paused the tucked bubble is dimmed. */
    public void pause() {
        paused = true;
        // Half opacity shows the paused state; resume sets it back to full.
        setAlpha(0.5f);
    }

    public void resume() {
        paused = false;
        setAlpha(1f);
    }

    public void setVisibilityState(int visibility) {
        setVisibility(visibility);
    }
}
