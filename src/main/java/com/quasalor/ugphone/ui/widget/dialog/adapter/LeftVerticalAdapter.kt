/*
 * Binds each LeftListBean into an item_left_vertical row that shows its drawable, name and value.
 * fl_item_vertical is registered as the child-click target, so taps reach the host's
 * item-child-click listener.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.LeftListBean

//左边竖向
class LeftVerticalAdapter : BaseQuickAdapter<LeftListBean, BaseViewHolder>(R.layout.item_left_vertical) {

    override fun convert(helper: BaseViewHolder, item: LeftListBean?) {
        var img = helper.getView<ImageView>(R.id.img)
        var tvName = helper.getView<TextView>(R.id.tv_name)
        var tvValue = helper.getView<TextView>(R.id.tv_value)
        // A null entry in the data throws a NullPointerException at item!!.
        img.setImageResource(item!!.drawableId)
        tvName.text = item.name
        tvValue.text = item.value

        helper.addOnClickListener(R.id.fl_item_vertical)
    }

}
