/*
 * Inflates the shared bubble layout, enlarges its image and turns any tap on the frame into one
 * callback, unless paused.
 */
package com.quasalor.ugphone.ui.widget.windon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quasalor.ugphone.databinding.RoundViewBinding;

/** The opened floating window: the bubble's image at twice its size; a tap reaches the callback. */
public class RoundWindowBigView extends FrameLayout {

    public interface ClickCallBack {
        void onClick();
    }

    private final RoundViewBinding binding;
    private ClickCallBack callBack;
    /**
     * Only read by the click listener; it does not change what is shown.
     */
    private boolean paused;

    public RoundWindowBigView(Context context) {
        super(context);
        binding = RoundViewBinding.inflate(LayoutInflater.from(context), this, true);
        ViewGroup.LayoutParams lp = binding.ivContent.getLayoutParams();
        // The image's width and height from the layout are doubled before the view is first laid
        // out.
        lp.width *= 2;
        lp.height *= 2;
        binding.ivContent.setLayoutParams(lp);
        setOnClickListener(v -> {
            // Taps arriving with no callback set or while paused are dropped, not queued.
            if (callBack != null && !paused) {
                callBack.onClick();
            }
        });
    }

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    /** While paused, taps are ignored. */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setVisibilityState(int visibility) {
        setVisibility(visibility);
    }
}
