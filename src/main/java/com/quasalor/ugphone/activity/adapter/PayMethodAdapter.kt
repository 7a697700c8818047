/*
 * Shows one row per payment method, with its icon, name, optional corner label and a nested
 * three-column grid of price tiers. Only the row chosen through setSelectId shows its tier grid
 * and a filled check icon. When setPrice has given a custom price, binding that row picks the
 * first tier whose price reaches it and posts the tier to LiveEvent.priceEvent. Tapping a tier
 * posts it the same way, so observers of that event always see the current tier.
 */
package com.quasalor.ugphone.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.App
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.PaymentMethodItem
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class PayMethodAdapter : BaseQuickAdapter<PaymentMethodItem, BaseViewHolder>(R.layout.item_payment_method) {

    //自订价格
    private var price:Double? = null

    /**
     * Adapter position of the selected payment method, compared with helper.adapterPosition on
     * every bind.
     */
    private var position: Int = 0

    fun setPrice(price: String) {
        this.price = price.toDoubleOrNull()
    }

    fun setSelectId(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PaymentMethodItem?) {
        val payTypeIcon = helper.getView<ImageView>(R.id.iv_pay_type_icon)
        val payType = helper.getView<TextView>(R.id.tv_pay_type)
        val levelRv = helper.getView<RecyclerView>(R.id.rv_recharge_level)
        val checkBox = helper.getView<ImageView>(R.id.img_check)
        val stvCorner = helper.getView<ShapeTextView>(R.id.stv_corner)

        helper.addOnClickListener(R.id.img_check)

        payType.text = item?.method
        GlideImageLoaderUtils.loadImage(item?.support?.firstOrNull()?.logo, payTypeIcon)

        if (item?.corner_text != null && (item.corner_text?.length ?: 0) > 0) {
            stvCorner.visibility = View.VISIBLE
            stvCorner.text = item.corner_text
        } else {
            stvCorner.visibility = View.GONE
        }

        // A new inner adapter is built on each bind, so its tier selection starts at 0 unless the
        // custom price step below moves it.
        levelRv.layoutManager = GridLayoutManager(App.currentActivity, 3)
        val rechargeAdapter = RechargeAdapter()
        levelRv.adapter = rechargeAdapter
        rechargeAdapter.setNewData(item?.price_list)

        val priceList = item?.price_list
        if (price != null && priceList != null && priceList?.size ?: 0 > 0) {
            //如果自定义价格了
            if (helper.adapterPosition == position) {
                //如果选中了自定义价格标签
                for (i in priceList.indices) {
                    if (priceList[i].price != null && priceList[i].price!! >= price!!) {
                        rechargeAdapter.setSelectId(i)
                        LogUtil.debug(
                            "test",
                            "pay_channel=" + item?.pay_channel + "被选中"
                        )
                        //发送默认选中的项
                        LiveEvent.priceEvent.postValue(priceList[i])
                        break
                    } else {
                        rechargeAdapter.setSelectId(0)
                    }
                }
            } else {
                LogUtil.debug(
                    "test", "pay_channel=" + item?.pay_channel + "未选中"
                )
            }

        }

        // Here position is the tapped tier's index, shadowing the field; the clicks come from the
        // child view that RechargeAdapter registers.
        rechargeAdapter.setOnItemChildClickListener { _, _, position ->
            rechargeAdapter.setSelectId(position)
            LiveEvent.priceEvent.postValue(rechargeAdapter.getItem(position))
        }
        if (helper.adapterPosition == position) {
            checkBox.setImageResource(R.drawable.ic_selected)
            levelRv.visibility = View.VISIBLE
        } else {
            checkBox.setImageResource(R.drawable.ic_select_save_pass_un)
            levelRv.visibility = View.GONE
        }

    }
}
