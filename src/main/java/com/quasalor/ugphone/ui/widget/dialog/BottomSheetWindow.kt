package com.quasalor.ugphone.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * The window of the pay sheets (countries, methods): no title and a transparent frame before the
 * content is made, then full width at the bottom of the screen once it is shown.
 */
internal fun DialogFragment.prepareBottomSheetWindow() {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

internal fun DialogFragment.placeBottomSheetWindow() {
    dialog?.window?.run {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
    }
}
