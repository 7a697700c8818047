package com.quasalor.ugphone.utils

import android.widget.ImageView
import com.quasalor.ugphone.R

/** The two steps of the first-use guide over the cloud-phone screen. */
object VideoPlayGuideUtils {

    /** Shows the first step's picture, or the second's when first is false. */
    fun setGuideImage(imageView: ImageView?, first: Boolean) {
        // A null view does nothing. Any other call shows exactly one of the two drawables.
        imageView?.setImageResource(if (first) R.drawable.ic_video_guide_first else R.drawable.ic_video_guide_second)
    }
}
