/*
 * Binds SelectDeviceItem rows into grid cells of the item_select_device layout for
 * BaseQuickAdapter. Each cell is one third of the screen width minus 60dp, and its frame and check
 * icon show the item's is_select flag. Tapping a cell flips is_select on the item itself and
 * rebinds that row, so selection lives in the data list, not in the views.
 */
package com.quasalor.ugphone.activity.selectdevice.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.SelectDeviceItem
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class SelectDeviceAdapter :
    BaseQuickAdapter<SelectDeviceItem, BaseViewHolder>(R.layout.item_select_device) {
    public override fun convert(helper: BaseViewHolder, item: SelectDeviceItem?) {
        val flItemDevice: FrameLayout = helper.getView(R.id.fl_item_device)
        val tvSelectDeviceName: TextView = helper.getView(R.id.tv_select_device_name)
        val imgSelectDevice: ImageView = helper.getView(R.id.img_select_device)
        val flItemSelectDevice: ShapeFrameLayout = helper.getView(R.id.fl_item_select_device)
        val imgItemSelectDeviceSure: ImageView = helper.getView(R.id.img_item_select_device_sure)

        // For example, on a 1080 px screen where dp2px(60) returns 180, padding is 900 and
        // itemWidth is 300.
        val padding = DensityUtil.getScreenWidth(flItemDevice.context) - DensityUtil.dp2px(60)
        val itemWidth = padding / 3
        val lps: ViewGroup.LayoutParams = flItemDevice.layoutParams
        lps.width = itemWidth
        flItemDevice.layoutParams = lps
        // When item is null, only the width is applied, so a recycled view keeps what it showed
        // before.
        item?.let {
            tvSelectDeviceName.text =  if (TextUtils.isEmpty(it.alias_name)) {
                ""
            } else {
                it.alias_name
            }
            GlideImageLoaderUtils.loadRounded(it.snapshot ?: "", imgSelectDevice, 9)
            // is_select equal to 1 means selected; any other value is shown as unselected.
            flItemSelectDevice.isSelected = it.is_select == 1
            if (it.is_select == 1) {
                imgItemSelectDeviceSure.setImageResource(R.drawable.ic_select_device_sure)
                // The shape is rebuilt on every bind because recycled views may still carry the
                // other state's stroke. The selected background uses the stroke's color with alpha
                // 0x33.
                flItemSelectDevice.shape()
                    .setStrokeWidth(DensityUtil.dp2px(2))
                    .setStrokeColor(Color.parseColor("#FFF94647"))
                    .setBackgroundNormal(Color.parseColor("#33F94647"))
                    .setCornerRadius(DensityUtil.dp2px(9))
                    .build()
            } else {
                imgItemSelectDeviceSure.setImageResource(R.drawable.ic_un_select_device)
                flItemSelectDevice.shape()
                    .setStrokeWidth(DensityUtil.dp2px(2))
                    .setStrokeColor(Color.TRANSPARENT)
                    .setCornerRadius(DensityUtil.dp2px(9))
                    .build()

            }
            // The listener is replaced on every bind. notifyItemChanged makes convert run again,
            // which redraws the icon and stroke from the new flag.
            flItemSelectDevice.setOnClickListener { _ ->
                it.is_select = if (it.is_select == 1){
                    0
                }else{
                    1
                }
                // The layout position is read when the click happens, not when the row was bound.
                notifyItemChanged(helper.getLayoutPosition())
            }
        }
    }
}
