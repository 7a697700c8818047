package com.quasalor.ugphone.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

/**
 * The window of the play screen's sidebar dialogs: no title, a transparent background, the full
 * width and its content's height, centred. Called from onCreateView, before the content is set.
 */
fun DialogFragment.useCenteredWindow() {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.let { window ->
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}
