/*
 * Binds paged notices into rows of item_notice_list, each showing the notice's HTML text, its
 * creation time and an unread dot; incoming pages are diffed with COMPARATOR before the rows are
 * bound.
 */
package com.quasalor.ugphone.activity.notice.paging

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.NoticeItem
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView

class NoticePagingAdapter :
    PagingDataAdapter<NoticeItem, NoticePagingAdapter.ViewHolder>(COMPARATOR) {

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<NoticeItem>() {
            // Both checks use ==, so an item is the same only when it is equal, and an edited
            // notice is handled as a removal plus an insertion rather than an in-place change.
            override fun areItemsTheSame(oldItem: NoticeItem, newItem: NoticeItem): Boolean =
                oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: NoticeItem, newItem: NoticeItem): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notice_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // notice_str is parsed as legacy-mode HTML, a null text or time shows as empty, and the
        // dot is visible for any is_read() value other than 1.
        getItem(position)?.let { noticeItem ->
            holder.tvDiamondStr.text = HtmlCompat.fromHtml(noticeItem.notice_str ?: "",HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.tvDiamondTime.text = noticeItem.create_time ?: ""
            holder.tvRedDot.visibility = View.GONE
            if (noticeItem.is_read() == 1) {
                holder.tvRedDot.visibility = View.GONE
            } else {
                holder.tvRedDot.visibility = View.VISIBLE
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a missing id in the item layout fail right away, when the holder is
         * created.
         */
        val tvDiamondStr: TextView = itemView.findViewById(R.id.tv_diamond_str)!!
        val tvDiamondTime: TextView = itemView.findViewById(R.id.tv_diamond_time)!!
        val tvRedDot: ShapeTextView = itemView.findViewById(R.id.tv_red_dot)!!
    }
}
