/*
 * Binds BayPackageRes.BayPackageItemClass entries into item_service rows that show a network name
 * and a ping label. Selection works by row position: the row at selectId gets a stroke and colors
 * picked by vipLevel, and the rest get a flat grey shape. The ping label shows either a number
 * formatted through R.string.ms or the item's ping_str text. Assigning selectId redraws every row,
 * while setVipLevel takes effect only on the next bind.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.BayPackageRes
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.DensityUtil
import java.util.Random

class BayDialogServiceAdapter : BaseQuickAdapter<BayPackageRes.BayPackageItemClass, BaseViewHolder>(R.layout.item_service) {

    /**
     * Shared by all binds; each bind of a row with a usable ping range draws a new value, so the
     * shown ping can change whenever rows are rebound.
     */
    private val random = Random()

    /**
     * A row position starting at 0, so the first row is drawn selected until a caller assigns
     * another value.
     */
    var selectId = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var vipLevel:Int = 0

    fun setVipLevel(vipLevel:Int){
        this.vipLevel = vipLevel
    }

    override fun convert(helper: BaseViewHolder, item: BayPackageRes.BayPackageItemClass?) {
        val nameView = helper.getView<ShapeTextView>(R.id.tv_service_name)
        val pingTextView = helper.getView<ShapeTextView>(R.id.tv_service_ping)
        // Set visible on every bind because this adapter always fills the ping label. The name
        // view's width is then forced to WRAP_CONTENT, overriding whatever width the layout gives
        // it.
        pingTextView.visibility = View.VISIBLE
        val layoutParams = nameView.layoutParams
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        nameView.setLayoutParams(layoutParams);
        helper.addOnClickListener(R.id.tv_service_name)
        nameView.isSelected = helper.layoutPosition == selectId
        val str: String = item?.network_name ?: ""
        nameView.text = str
        if (selectId == helper.layoutPosition) {//选中时
            // Levels 1 to 4 have their own colors; any other value, including the default 0, uses
            // the last branch.
            if(vipLevel==1) {
                nameView.shape()
                    .setCornerRadius(DensityUtil.dp2px(12))//圆角
                    .setStrokeWidth(DensityUtil.dp2px(1))//描边
                    .setStrokeColor(Color.parseColor("#E3A154"))//描边色
                    .setBackgroundNormal(Color.parseColor("#1AE3A154")).build()//背景色
                nameView.setTextColor(Color.parseColor("#E3A154"))//字体色
            }else if( vipLevel==2) {
                nameView.shape()
                    .setCornerRadius(DensityUtil.dp2px(12))//圆角
                    .setStrokeWidth(DensityUtil.dp2px(1))//描边
                    .setStrokeColor(Color.parseColor("#F94647"))//描边色
                    .setBackgroundNormal(Color.parseColor("#1AF94647")).build()//背景色
                nameView.setTextColor(Color.parseColor("#F94647"))//字体色
            }else if (vipLevel==3){
                nameView.shape()
                    .setCornerRadius(DensityUtil.dp2px(12))//圆角
                    .setStrokeWidth(DensityUtil.dp2px(1))//描边
                    .setStrokeColor(Color.parseColor("#707EFF"))//描边色
                    .setBackgroundNormal(Color.parseColor("#66D1D9FB")).build()//背景色
                nameView.setTextColor(Color.parseColor("#707EFF"))//字体色
            }else if (vipLevel==4){
                nameView.shape()
                    .setCornerRadius(DensityUtil.dp2px(12))//圆角
                    .setStrokeWidth(DensityUtil.dp2px(1))//描边
                    .setStrokeColor(Color.parseColor("#89AACC"))//描边色
                    .setBackgroundNormal(Color.parseColor("#1A89AACC")).build()//背景色
                nameView.setTextColor(Color.parseColor("#89AACC"))//字体色
            }else{
                nameView.shape()
                    .setCornerRadius(DensityUtil.dp2px(12))//圆角
                    .setStrokeWidth(DensityUtil.dp2px(1))//描边
                    .setStrokeColor(Color.parseColor("#DE8F67"))//描边色
                    .setBackgroundNormal(Color.parseColor("#1ADE8F67")).build()//背景色
                nameView.setTextColor(Color.parseColor("#DE8F67"))//字体色
            }

        } else {//未选中时
            //#F0F1F2
            nameView.shape()
                .setCornerRadius(DensityUtil.dp2px(12))//圆角
                .setBackgroundNormal(Color.parseColor("#F0F1F2")).build()//背景色
            nameView.setTextColor(Color.parseColor("#ABAEB6"))//字体色
        }

        val itemPing = item?.ping
        // A null, zero or negative ping falls back to ping_str, or to an empty label when ping_str
        // is also null.
        if (itemPing != null && itemPing > 0) {
            val pingRange = item?.ping_range
            // The itemPing > pingRange check keeps minNum at 1 or more. Example: ping 50 and range
            // 10 give maxNum 60 and minNum 40; nextInt(21) yields 0 to 20, so the label shows 40
            // to 60 inclusive.
            if (pingRange != null && pingRange > 0 && itemPing > pingRange) {
                // 在 ping ± ping_range 范围内随机显示
                val maxNum = itemPing + pingRange
                val minNum = itemPing - pingRange
                val ping : Int = random.nextInt(maxNum - minNum + 1) + minNum
                pingTextView.text = String.format(pingTextView.context.getString(R.string.ms), ping.toString())
            } else {
                // Without a positive range, or when the range is not smaller than the ping, the
                // exact ping is shown.
                pingTextView.text = String.format(pingTextView.context.getString(R.string.ms), itemPing.toString())
            }
        } else {
            pingTextView.text = item?.ping_str ?: ""
        }
    }
}
