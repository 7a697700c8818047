package com.quasalor.ugphone.ui.widget.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBinding
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract

/**
 * A bottom sheet of the cashier that lists the items it was opened with (the pay countries, the
 * payment methods); binding holds its views while they stand.
 */
abstract class PaySheet<T : Parcelable, B : ViewBinding>(
    private val itemClass: Class<T>,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {

    companion object {
        private const val KEY_LIST = "list"

        /** The sheet, to be opened with these items. */
        fun <S : PaySheet<T, *>, T : Parcelable> withItems(sheet: S, list: ArrayList<T>): S =
            sheet.withArguments { putParcelableArrayList(KEY_LIST, list) }
    }

    protected var binding: B? = null

    /** The items the sheet was opened with. */
    protected fun items(): ArrayList<T>? =
        arguments?.let { BundleCompat.getParcelableArrayList(it, KEY_LIST, itemClass) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Before inflating, since the title feature must be set before content exists.
        prepareDialogWindow()
        val b = inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onStart() {
        super.onStart()
        // In onStart the dialog's window exists, so full width and bottom gravity apply.
        placeDialogWindow(Gravity.BOTTOM)
    }

    override fun showMsg(msg: String?) {
    }

    override fun onDestroyView() {
        // Cleared so the sheet holds no views after they are destroyed. Subclasses must
        // null-check.
        binding = null
        super.onDestroyView()
    }
}
