/*
 * Shows up to five shared-ID history chips followed by one "..." chip. reFresh swaps in the list
 * and rebinds every row. The row count comes from getItemCount, and each chip's click goes to the
 * optional listener: onItemClick for an ID chip, onMoreClick for the trailing chip.
 */
package com.quasalor.ugphone.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ShareHistoryItem
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView

/**
 * 分享ID历史的适配器
 */
class HistoryShareIdAdapter : RecyclerView.Adapter<HistoryShareIdAdapter.Holder>() {
    private var list: List<ShareHistoryItem>? = null
    private var listener: HistoryShareIdListener? = null
    override fun getItemCount(): Int {
        // An empty or null list gives 0 rows. With 1 to 5 items there is one extra row for "...",
        // so 3 items give 4 rows. More than 5 items are capped at 6 rows.
        return if (list == null || list!!.isEmpty()) 0 else if (list!!.size <= 5) list!!.size + 1 else 6
    }

    fun reFresh(list: List<ShareHistoryItem>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setListener(listener: HistoryShareIdListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: Holder, i: Int) {
        // With 5 or fewer items, the extra last position falls past the list end and becomes the
        // "..." chip.
        if (i >= list!!.size) {
            holder.tvId.text = "..."
            holder.tvId.setOnClickListener {
                    listener?.onMoreClick()
            }
        } else {
            // With more than 5 items, positions 0 to 4 show IDs. Position 5 is the "..." chip,
            // because getItemCount never goes past 6.
            if (i < 5) {
                holder.tvId.text = list!![i]?.share_client_id.toString()
                // The click lambda uses the position from bind time. A click with no listener set
                // does nothing.
                holder.tvId.setOnClickListener {
                    if (listener != null) {
                        listener!!.onItemClick(list!![i])
                    }
                }
            } else {
                holder.tvId.text = "..."
                holder.tvId.setOnClickListener {
                        listener?.onMoreClick()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Holder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_id, parent, false)
        return Holder(view)
    }

    class Holder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        val tvId: ShapeTextView = viewItem.findViewById(R.id.tv_history_share_id)!!
    }

    interface HistoryShareIdListener {
        fun onItemClick(item: ShareHistoryItem)

        fun onMoreClick()
    }
}
