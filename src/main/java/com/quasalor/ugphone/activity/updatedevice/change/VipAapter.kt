/*
 * Shows config options in a three-column grid. Each name view is a third of the screen width less
 * 92dp. Each row shows config_name and loads the icon with rounded corners through
 * GlideImageLoaderUtils. The container is marked selected when its layout position equals
 * selectId, and clicks on it are forwarded as child clicks.
 */
package com.quasalor.ugphone.activity.updatedevice.change

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.UpdateSupportConfigItem
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class VipAapter : BaseQuickAdapter<UpdateSupportConfigItem, BaseViewHolder>(R.layout.item_update_vip) {

  /**
   * Starts at 0, so the first row shows as selected before any choice; every assignment rebinds
   * all rows through notifyDataSetChanged.
   */
  var selectId = 0
  set(value) {
    field = value
    notifyDataSetChanged()
  }

    override fun convert(helper: BaseViewHolder, item: UpdateSupportConfigItem?) {
        val itemWidth = (DensityUtil.getScreenWidth(helper.itemView.context) - DensityUtil.dpToPxInt(56) - DensityUtil.dpToPxInt(36)) / 3
        val llContainer = helper.getView<LinearLayout>(R.id.ll_backgroud)
        val imageView = helper.getView<ImageView>(R.id.iv_vip_icon)
        val textName = helper.getView<TextView>(R.id.tv_vip_name)
        val layoutParamsText = textName.layoutParams
        layoutParamsText.width = itemWidth
        textName.layoutParams = layoutParamsText
        helper.addOnClickListener(R.id.ll_backgroud)

        // Selection is shown on the container, not the text, so the row background reflects the
        // choice.
        llContainer.isSelected = helper.layoutPosition == selectId
        textName.text = item?.config_name?:""
        GlideImageLoaderUtils.loadRoundCorners(item?.icon, imageView,2)
    }
}
