/*
 * Shows a bottom-aligned list of reward items passed in as a Parcelable list and reports the one
 * the user taps. newInstance packs the list into the arguments. onViewCreated sets up the
 * RecyclerView and adapter, and onActivityCreated, which runs after it, fills the adapter from the
 * arguments. A tap on a row's child view posts that ListItem on LiveEvent.instance.listItemEvent
 * and closes the dialog.
 */
package com.quasalor.ugphone.ui.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.api.response.ListItem
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.DialogAreaBinding
import com.quasalor.ugphone.ui.widget.dialog.adapter.RewardSelectAdapter
import com.quasalor.ugphone.utils.LiveEvent

class RewardSelectDialog : BaseDialog<EmptyContract.Presenter>(), EmptyContract.View {

    companion object {
        fun newInstance(list: ArrayList<ListItem>?): RewardSelectDialog {
            val dialog = RewardSelectDialog()
            val b = Bundle()
            b.putParcelableArrayList("list", list)
            dialog.arguments = b
            return dialog
        }
    }

    /**
     * Messages sent to this view are ignored.
     */
    override fun showMsg(msg: String) {
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val argument: Bundle? = this.arguments
        // Without arguments there is no list to show, so the dialog closes.
        if (argument == null) {
            dismissAllowingStateLoss()
            return
        }
        val list: ArrayList<ListItem>? = argument.getParcelableArrayList("list")
        // An empty list closes the dialog, but a null list is not caught here and is passed to the
        // adapter as it is.
        if (list != null && list.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        adapter?.setNewData(list)
    }

    /**
     * Nullable so the view-dependent calls below are skipped instead of failing when the binding
     * has not been inflated.
     */
    private var binding: DialogAreaBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogAreaBinding.inflate(inflater, container, false)
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Anchored to the bottom of the screen at full width, with height wrapped to the list.
            window.setGravity(Gravity.BOTTOM)
        }
        return binding?.root
    }

    /**
     * Created in onViewCreated so that onActivityCreated, which runs afterwards, can fill it with
     * the argument list.
     */
    private var adapter: RewardSelectAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RewardSelectAdapter()
        binding?.rv?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.rv?.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        binding?.rv?.adapter = adapter

        // Only clicks on a row's child views reach this listener. The position indexes the
        // adapter's current data, and that entry is cast back to ListItem before it is posted.
        adapter?.setOnItemChildClickListener { quickAdapter, _, position ->
            val listItemEvent = LiveEvent.instance.listItemEvent
            listItemEvent.postValue(quickAdapter.data[position] as ListItem)
            dismissAllowingStateLoss()
        }
    }
}
