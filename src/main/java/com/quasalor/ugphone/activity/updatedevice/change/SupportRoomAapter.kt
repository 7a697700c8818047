/*
 * Shows network rooms three to a row. Each name view is a third of the screen width less 92dp.
 * Rooms with isSelect equal to 1 get the selectable background, red text at selectId, grey text
 * elsewhere and a visible ping label. Other rooms get the unselectable background, light text and
 * a hidden ping. The ping label shows pingTime, randomly shifted within floatingRange.
 */
package com.quasalor.ugphone.activity.updatedevice.change

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.SupportRoomRes
import com.quasalor.ugphone.utils.DensityUtil
import java.util.Random

class SupportRoomAapter : BaseQuickAdapter<SupportRoomRes, BaseViewHolder>(R.layout.item_support_device) {

    private var selectId = 0
    private val random = Random()

    fun setSelectId(selectId: Int) {
        this.selectId = selectId
        notifyDataSetChanged()
    }


    override fun convert(helper: BaseViewHolder, item: SupportRoomRes?) {
        // For example, a 1080px screen at 3x density gives (1080 - 168 - 108) / 3 = 268px.
        val itemWidth = (DensityUtil.getScreenWidth(helper.itemView.context) - DensityUtil.dpToPxInt(56) - DensityUtil.dpToPxInt(36)) / 3
        val name = helper.getView<TextView>(R.id.tv_service_name)
        val ping = helper.getView<TextView>(R.id.tv_service_ping)
        val layoutParams = name.layoutParams
        layoutParams.width = itemWidth
        name.layoutParams = layoutParams
        helper.addOnClickListener(R.id.tv_service_name)
        if (item != null && item.isSelect == 1) {

            // Only selectable rooms compare their layout position with selectId.
            name.isSelected = helper.layoutPosition == selectId
            if (name.isSelected) {
                name.setTextColor(Color.parseColor("#F84A49"))
            } else {
                name.setTextColor(Color.parseColor("#333333"))
            }
            name.setBackgroundResource(R.drawable.selector_bay_item_bg)
            ping.visibility = View.VISIBLE
        } else {
            name.setBackgroundResource(R.drawable.selector_bay_item_bg_un)
            name.setTextColor(Color.parseColor("#ABAEB6"))
            ping.visibility = View.GONE
        }
        name.text = item?.networkName?:""
        // No ping, a null pingTime or a pingTime of zero or less leaves the label empty.
        if (item?.ping==null|| item.ping?.pingTime == null|| item.ping?.pingTime!!<=0){
            ping.text = ""
        }else{
            val max = item.ping!!.pingTime
            if (item.ping!!.floatingRange!=null&& item.ping!!.floatingRange!!>0){
                // Shifts the value only when floatingRange is above zero and pingTime exceeds it,
                // so the lowest possible value is at least 1.
                if (max!!.toInt() > item.ping!!.floatingRange!!.toInt()){
                    val maxRandom =  max + item.ping!!.floatingRange!!.toInt()
                    val minRandom = (max - item.ping!!.floatingRange!!)
                    // For example, pingTime 40 and range 10 give nextInt(21) + 30, a value from 30
                    // to 50; it is drawn again on every bind, so it changes on each refresh or
                    // scroll.
                    val floatingInt = random.nextInt(maxRandom - minRandom + 1) + minRandom
                    ping.text = String.format(ping.context.getString(R.string.ms),floatingInt.toString())
                }else{
                    ping.text = String.format(ping.context.getString(R.string.ms),max.toString())
                }
            }else{
                ping.text = String.format(ping.context.getString(R.string.ms),max.toString())
            }
        }
    }
}
