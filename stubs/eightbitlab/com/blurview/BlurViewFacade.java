// Stand-in for BlurView 3.x (eightbitlab.com.blurview.BlurViewFacade): settings of a BlurView after setupWith.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    /** Drawn under the target's content before blurring, so transparent parts do not smear. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
