package com.quasalor.ugphone.ui.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** No title and a transparent frame: called from onCreateView, before the content is made. */
fun DialogFragment.prepareDialogWindow() {
    // The title feature must be requested before content is added, which is why this runs from
    // onCreateView.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Lets the layout's own background and corners show instead of the default dialog frame.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

/** The full width and the content's height, at this gravity (bottom sheets, centred dialogs). */
fun DialogFragment.placeDialogWindow(gravity: Int) {
    // Does nothing while the dialog has no window yet.
    dialog?.window?.run {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(gravity)
    }
}

/**
 * The window of the play screen's sidebar dialogs: no title, a transparent background, the full
 * width and its content's height, centred. Called from onCreateView, before the content is set.
 */
fun DialogFragment.useCenteredWindow() {
    prepareDialogWindow()
    placeDialogWindow(Gravity.CENTER)
}

/** What a sidebar dialog's onCreateView returns: its binding's root, in a centred window. */
fun DialogFragment.centeredContent(binding: ViewBinding): View {
    useCenteredWindow()
    return binding.root
}

/** The dialog, with the arguments that fill puts in. */
fun <D : DialogFragment> D.withArguments(fill: Bundle.() -> Unit): D {
    val bundle = Bundle()
    bundle.fill()
    // Replaces any arguments already set. Nothing is merged.
    arguments = bundle
    return this
}
