/*
 * Binds a paged list of DeviceItem to grid cells, each showing the item's alias name and a
 * snapshot image loaded through GlideImageLoaderUtils. PagingDataAdapter compares incoming pages
 * with the comparator below and calls onBindViewHolder for each position it shows. When getItem
 * returns a null placeholder, nothing is bound.
 */
package com.quasalor.ugphone.ui.device.paging

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class DeviceGridPagingAdapter :
    PagingDataAdapter<DeviceItem, DeviceGridPagingAdapter.ViewHolder>(DEVICE_GRID_COMPARATOR) {


    companion object {
        //DiffUtil的ItemCallBack对象，用于比较数据item和更新数据
        private val DEVICE_GRID_COMPARATOR = object : DiffUtil.ItemCallback<DeviceItem>() {

            override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean =
                oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem): Boolean =
                oldItem == newItem
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_device_group,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        //绑定数据
        if (item != null) {
            holder.tvDeviceGroupName.text = item.alias_name
            // TextUtils.isEmpty is true for both null and zero length, so a missing snapshot
            // reaches loadPlain as an empty string rather than null.
            val url = if (TextUtils.isEmpty(item.snapshot)) {
                ""
            } else {
                item.snapshot
            }
            GlideImageLoaderUtils.loadPlain(url, holder.imgDeviceGroup)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, not on every bind; the !! throws while the
         * holder is being created if the item_device_group layout lacks either id.
         */
        val tvDeviceGroupName: TextView = itemView.findViewById(R.id.tv_device_group_name)!!
        val imgDeviceGroup: ImageView = itemView.findViewById(R.id.img_device_group)!!
    }
}
