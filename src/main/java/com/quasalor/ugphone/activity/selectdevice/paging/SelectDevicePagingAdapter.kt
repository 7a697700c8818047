/*
 * Shows paged SelectDeviceItem data from Paging 3 in item_select_device cells. A tap flips
 * is_select on the bound item, can also write the new value into an outside list at the same
 * index, and then rebinds the row. The selected state appears only through the frame's isSelected.
 */
package com.quasalor.ugphone.activity.selectdevice.paging

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class SelectDevicePagingAdapter : PagingDataAdapter<SelectDeviceItem, SelectDevicePagingAdapter.ViewHolder>(COMPARATOR) {

    /**
     * Optional. When it is set, its indexes must match adapter positions, because a click writes
     * to list[position].
     */
    var list: MutableList<SelectDeviceItem>? = null

    companion object {
        /**
         * Both callbacks use ==, so whether two items are the same and whether their contents
         * match come from the same equality check.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<SelectDeviceItem>() {
            override fun areItemsTheSame(oldItem: SelectDeviceItem, newItem: SelectDeviceItem): Boolean {
                return oldItem == newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: SelectDeviceItem, newItem: SelectDeviceItem): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * getItem returns null for placeholders, and those rows are left unbound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: SelectDeviceItem? = getItem(position)
        if (item != null) {
            holder.tvName.text = if (TextUtils.isEmpty(item.alias_name)) {
                ""
            } else {
                item.alias_name
            }
            GlideImageLoaderUtils.loadPlain(item.snapshot, holder.img)
            holder.flDevice.isSelected = item.is_select == 1
            // position is captured at bind time and used for both the list write and
            // notifyItemChanged.
            holder.flDevice.setOnClickListener {
                list?.let {
                    // This reads item.is_select before the item flips it. For example, a flag of 0
                    // writes 1 here, and then the item also becomes 1.
                    list!![position].is_select = if (item.is_select == 1){
                        0
                    }else{
                        1
                    }
                }
                item.is_select = if (item.is_select == 1){
                    0
                }else{
                    1
                }

                // The rebind sets isSelected again from the toggled flag.
                notifyItemChanged(position)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_device, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tv_select_device_name)!!
        val img = itemView.findViewById<ImageView>(R.id.img_select_device)!!
        /**
         * The !! makes inflation fail at once if the layout lacks any of these ids.
         */
        val flDevice = itemView.findViewById<FrameLayout>(R.id.fl_item_select_device)!!

    }
}
