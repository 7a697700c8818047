/*
 * Builds a plain dialog that shows a list of strings and passes the tapped string to a callback.
 * The Builder collects the items, the decoration, the callback and the outside-touch behaviour.
 * build hands these to the private constructor, which inflates the layout and wires up the list.
 * The content view is attached only in showCentered, so the dialog is meant to be shown through
 * that method, which also sets its size, animation and position.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.widget.dialog.adapter.ListDialogItemStrAdapter
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.DensityUtil

class CommListDialog : Dialog {

    /**
     * Each with-method returns the same Builder, so settings chain; unset fields keep their
     * defaults, and outside touches cancel by default.
     */
    class Builder(private val context: Context) {
        var items: List<String>? = null
        var callback: ((String) -> Unit)? = null
        var canceledOnTouchOutside: Boolean = true
        var itemDecoration: MyItemDecoration? = null

        fun withItems(list: List<String>?) = apply { items = list }

        fun withItemDecoration(decoration: MyItemDecoration?) = apply { itemDecoration = decoration }

        fun withCallback(call: (String) -> Unit) = apply { callback = call }

        fun withCanceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

        fun build(): CommListDialog = CommListDialog(context, this)
    }

    var recyclerView: RecyclerView? = null
    var contentView: ViewGroup? = null
    private constructor(context: Context) : super(context)

    private constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelable, cancelListener)


    /**
     * Expects the builder to carry a non-null itemDecoration, because it is passed to the list
     * with no fallback.
     */
    private constructor(context: Context, builder: Builder) : super(context, R.style.MyDialogStyle) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_comm_list, null) as ViewGroup
        contentView = view
        recyclerView = view.findViewById<RecyclerView>(R.id.rv)
        this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        val adapter = ListDialogItemStrAdapter()

        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recyclerView?.addItemDecoration(builder.itemDecoration!!)

        // A null entry reaches the callback as an empty string. The dialog stays open, so the
        // callback must close it with dismissDialog if needed.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val str = adapter.data[i] as String?
            builder.callback?.invoke(str ?: "")
        }
        recyclerView?.adapter = adapter
        // Items are handed to the adapter once, here at construction, after the adapter is
        // attached to the list.
        adapter.setNewData(builder.items)
    }

    fun dismissDialog() {
        this.dismiss()
    }

    fun showCentered() {
        val window = this.window
        window?.let {
            // Because the content is set here rather than in the constructor, each call
            // re-attaches contentView before the window is sized.
            it.setContentView(contentView)
            this.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val params = it.getAttributes()
            params.windowAnimations = R.style.animation_fade
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges
            // instead of being inset by the theme's window padding.
            it.decorView.setPadding(0, 0, 0, 0)
            // With centered gravity, y shifts the window 30dp from the vertical center rather than
            // from the top edge.
            params.y = DensityUtil.dp2px(30)
            it.attributes = params
            it.setGravity(Gravity.CENTER)
            this.show()
        }
    }
}
