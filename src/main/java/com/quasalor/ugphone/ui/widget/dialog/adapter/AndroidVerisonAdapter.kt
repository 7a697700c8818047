/*
 * Binds AndroidVersion entries into item_service rows, each a rounded ShapeTextView showing the
 * entry name. The row whose layout position equals selectId gets a stroked, tinted shape and a
 * matching text color chosen by vipLevel. Every other row gets a flat grey shape. Set vipLevel
 * before selecting, because only setSelectId triggers a redraw.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.AndroidVersion
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.DensityUtil

class AndroidVerisonAdapter : BaseQuickAdapter<AndroidVersion, BaseViewHolder>(R.layout.item_service) {

    /**
     * Holds a row position, not an item id. It starts at 0, so the first row is drawn selected
     * until setSelectId is called.
     */
    private var selectId: Int = 0
    private var vipLevel:Int = 0

    /**
     * Redraws every row, so the old and the new selected rows both restyle in one pass.
     */
    fun setSelectId(selectId: Int) {
        this.selectId = selectId
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so a new level shows only when rows are next bound, for
     * example after setSelectId.
     */
    fun setVipLevel(vipLevel:Int){
        this.vipLevel = vipLevel
    }

    override fun convert(helper: BaseViewHolder, item: AndroidVersion?) {
        val nameView = helper.getView<ShapeTextView>(R.id.tv_service_name)
        // Registers the name view for the adapter's child-click callback, where a caller can read
        // the clicked position and pass it back through setSelectId.
        helper.addOnClickListener(R.id.tv_service_name)
        nameView.isSelected = helper.layoutPosition == selectId
        val str: String = item?.name ?: ""
        nameView.text = str
        if (selectId == helper.layoutPosition) {//选中时
            // Levels 1 to 4 each get their own stroke, fill and text colors; any other value,
            // including the default 0, falls to the last branch.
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
            // An unselected row whose item has a non-null support_app gets the lighter grey text;
            // a null item or a null support_app gets the dark text.
            nameView.setTextColor(
                if (item?.support_app != null)
                    Color.parseColor("#ABAEB6") else
                    Color.parseColor("#262222")
            )
        }
    }
}
