/*
 * Shows an editable list of ID strings in a RecyclerView, where each row's EditText writes what
 * the user types back into the shared list at that row's position. The caller supplies the list
 * through reFresh, which swaps in the reference and redraws every row. Rows past the end of the
 * list are drawn as hidden slots. Tapping a row's close button removes that entry from the same
 * list and redraws. getData hands back a de-duplicated copy of the entries for the caller to read.
 */
package com.quasalor.ugphone.activity.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout
import com.quasalor.ugphone.utils.DensityUtil

class ShareIdAdapter : RecyclerView.Adapter<ShareIdAdapter.Holder>() {

    var list: MutableList<String>? = null

    /**
     * Returns a new list with duplicates dropped in first-seen order, for example ["a","b","a"]
     * becomes ["a","b"], or null when no list was set; changing the result does not touch the
     * adapter's list.
     */
    fun getData(): MutableList<String>? {
        return list?.distinct()?.toMutableList()
    }

    override fun getItemCount(): Int {
        // With no entries there is still one row, and it is drawn hidden. Below 20 entries one
        // extra hidden row is added, so 3 entries give 4 rows. At 20 or more the count equals the
        // size.
        if (list == null || list!!.isEmpty()) return 1
        return if (list!!.size < 20) {
            list!!.size + 1
        } else {
            list!!.size
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reFresh(list: MutableList<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, @SuppressLint("RecyclerView") position: Int) {
        // Keeps RecyclerView from putting this holder in its reuse pool, so a holder is not handed
        // to another position.
        holder.setIsRecyclable(false)
        if(list.isNullOrEmpty().not()){
            if (position < list!!.size) {
                holder.et.visibility = View.VISIBLE
                holder.bg.visibility = View.VISIBLE
                // 置状态
                if (position >= 1) {
                    // Row 0 never shows a close button, so the first entry cannot be removed from
                    // the UI.
                    holder.btnClose.visibility = View.VISIBLE
                } else {
                    holder.btnClose.visibility = View.GONE
                }
                // The listener keeps the position from bind time; the bounds check stops an
                // out-of-range removal, and notifyDataSetChanged rebinds every row so each one
                // picks up its shifted position.
                holder.btnClose.setOnClickListener {
                    if (position < list!!.size) {
                        list?.removeAt(position)
                        notifyDataSetChanged()
                    }
                }
                // 内容为空时请求焦点
                if (position < list!!.size) {
                    // An empty entry takes focus so the user can type straight into it; filled
                    // entries drop focus.
                    if (TextUtils.isEmpty(list?.get(position))) {
                        holder.et.requestFocus()
                    } else {
                        holder.et.clearFocus()
                    }
                    holder.et.setText(list?.get(position))
                }
                holder.et.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Text is copied back only while the field has focus, so setText during
                        // binding on an unfocused row does not write into the list.
                        if (holder.et.hasFocus()) {
                            val text = editable.toString()
                            if (position < list!!.size) {
                                // The bounds check avoids an IndexOutOfBoundsException if the list
                                // shrank after this row was bound.
                                list?.set(position, text)
                            }
                        }
                    }
                })
            }else{
                // This is the extra slot at position == size, kept invisible.
                holder.et.visibility = View.GONE
                holder.btnClose.visibility = View.GONE
                holder.bg.visibility = View.GONE
            }
        }else{
            holder.et.visibility = View.GONE
            holder.btnClose.visibility = View.GONE
            holder.bg.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_id, parent, false)
        //动态设置宽度
        val width = DensityUtil.getScreenWidth(parent.context)
        val widthDp: Int = DensityUtil.dp2px(60)
        // Row width is the screen width minus 60dp; on a 1080px screen at density 3, 60dp is
        // 180px, giving 900px.
        val i = width - widthDp
        val layoutParams: ViewGroup.LayoutParams = viewItem.layoutParams
        layoutParams.width = i
        viewItem.layoutParams = layoutParams
        return Holder(viewItem)
    }

    class Holder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        /**
         * The !! makes creation throw at once if the item layout lacks any of these ids.
         */
        val et = itemView.findViewById<EditText>(R.id.tv)!!
        val btnClose = itemView.findViewById<ImageView>(R.id.btn_close)!!
        val bg = itemView.findViewById<ShapeLinearLayout>(R.id.sll_backgroud)!!
    }


}
