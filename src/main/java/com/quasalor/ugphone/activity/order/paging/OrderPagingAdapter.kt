/*
 * Binds paged order records into expandable cards inside a RecyclerView. Paging feeds OrderItem
 * pages through a DiffUtil comparator, and each holder inflates item_order_2 and caches its views
 * once. onBindViewHolder fills the status, times, amounts and payment fields, taking each title
 * from the item's translate labels when they are present and from formatted string resources
 * otherwise. One shared selectPosition field records the single expanded row, so expanding a card
 * forces a full rebind that collapses the others. Tapping a card opens PayResultActivity with the
 * order id, product id and a service type derived from order_type.
 */
package com.quasalor.ugphone.activity.order.paging

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.PayResultActivity
import com.quasalor.ugphone.api.response.OrderItem
import com.quasalor.ugphone.api.response.OrderTextRes
import com.quasalor.ugphone.ext.isVisible
import com.quasalor.ugphone.ext.setThrottleClickListener
import com.quasalor.ugphone.utils.LogUtil

/**
 * Generic over OrderItem, so getItem returns nullable rows that onBindViewHolder must check before
 * reading fields.
 */
class OrderPagingAdapter : PagingDataAdapter<OrderItem, OrderPagingAdapter.ViewHolder>(
    COMPARATOR
) {
    private var orderTextRes: OrderTextRes? = null

    fun setOrderTextRes(orderTextRes: OrderTextRes) {
        this.orderTextRes = orderTextRes
    }

    /**
     * Every field is looked up once when the holder is built, so binding never repeats
     * findViewById; each id must exist in item_order_2, since a missing view assigned to these
     * non-null properties throws at construction.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val orderState: TextView = itemView.findViewById(R.id.tv_order_state)
        val createTime: TextView = itemView.findViewById(R.id.tv_create_time)
        val payTime: TextView = itemView.findViewById(R.id.tv_pay_time)
        val serviceCode: TextView = itemView.findViewById(R.id.tv_service_code)
        val orderAmount: TextView = itemView.findViewById(R.id.tv_order_amount)
        val realAmount: TextView = itemView.findViewById(R.id.tv_real_amount)
        val payType: TextView = itemView.findViewById(R.id.tv_pay_type)
        val orderType: TextView = itemView.findViewById(R.id.tv_order_type)
        val tvDiamondBalance: TextView = itemView.findViewById(R.id.tv_diamond_balance)
        val tvDeviceDistribution: TextView = itemView.findViewById(R.id.tv_device_distribution)
        val llHideText: ConstraintLayout = itemView.findViewById(R.id.ll_hide_text)
        val llLookMore: LinearLayout = itemView.findViewById(R.id.ll_look_more)
        val tvLookDesc: TextView = itemView.findViewById(R.id.tv_look_desc)
        val ivDescBtn: ImageView = itemView.findViewById(R.id.iv_desc_down)

        /**
         * Title labels beside each value; binding sets them from translate labels or from string
         * resources, depending on whether translate is present.
         */
        val tvOrderTitle: TextView = itemView.findViewById(R.id.tv_service_code_title)
        val tvCreateTimeTitle:  TextView = itemView.findViewById(R.id.tv_create_time_title)
        val tvOrderAmountTitle: TextView = itemView.findViewById(R.id.tv_order_amount_title)
        val tvRealAmountTitle: TextView = itemView.findViewById(R.id.tv_real_amount_title)
        val tvPayTimeTitle:  TextView = itemView.findViewById(R.id.tv_pay_time_title)
        val tvDiamondBalanceTitle:  TextView = itemView.findViewById(R.id.tv_diamond_balance_title)
        val tvPayTypeTitle:  TextView = itemView.findViewById(R.id.tv_pay_type_title)
        val tvOrderTypeTitle: TextView = itemView.findViewById(R.id.tv_order_type_title)
        val tvDistributionTitle: TextView = itemView.findViewById(R.id.tv_device_distribution_title)
    }

    companion object {
        /**
         * Both callbacks use OrderItem equality, so any changed field makes DiffUtil treat the row
         * as a different item, removed and re-added rather than updated in place.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<OrderItem>() {
            // Suppresses the lint check that flags == comparisons inside DiffUtil callbacks.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params resolve.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_2, parent, false)
        return ViewHolder(view)
    }

    /**
     * Adapter position of the one expanded card, or null when every card is collapsed; one value
     * shared by all holders, so at most one card shows details at a time.
     */
    private var selectPosition: Int? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        // A null item skips all field binding, and only the expand toggle below is attached.
        if (data != null) {
            LogUtil.debug("OrderPagingAdapter", "列表：" + data)
            // TextUtils.isEmpty treats null and "" alike, so a missing title shows as blank text.
            holder.name.text = if (TextUtils.isEmpty(data.order_title)) "" else data.order_title
            // Red is reapplied on every bind because holders are recycled; only the pending state
            // below swaps it for blue.
            holder.orderState.setTextColor(Color.parseColor("#FF3D39"))
            // With selectPosition = 3, row 3 binds with details visible and the close label, and
            // every other row binds collapsed with the look-more label and down arrow.
            if (selectPosition == null || position != selectPosition) {
                holder.llHideText.visibility = View.GONE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.look_more)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_down)
            } else {
                holder.llHideText.visibility = View.VISIBLE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.close_desc)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_up)
            }
            // 订单状态， 0：待付款， 1：已付款， 2：已停用  3: 已付款异常
            when (data.order_status) {
                // A pending order has no paid amount yet, so the real-amount value is hidden.
                0 -> {
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.order_processing)
                    holder.orderState.setTextColor(
                        holder.itemView.context.resources.getColor(
                            R.color.c_2094FF
                        )
                    )
                    holder.realAmount.visibility = View.GONE
                }

                // Paid orders show the real amount again, because a recycled holder may have
                // hidden it for a pending row.
                1 -> {
                    holder.realAmount.visibility = View.VISIBLE
                    holder.orderState.text = holder.itemView.context.getString(R.string.paid)
                }
                // Disabled orders hide the real amount, as pending ones do.
                2 -> {
                    holder.realAmount.visibility = View.GONE
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.off_pay)
                }
                // Paid-with-error orders still show the real amount.
                3 -> {
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.paid_error)
                    holder.realAmount.visibility = View.VISIBLE
                }
            }

            val stringBuffer = StringBuffer()
            for (i in 0 until data.service_ids.size) {
                stringBuffer.append(data.service_ids[i])
                stringBuffer.append("\n")
            }

            // When translate is present, its non-empty order_status_str replaces the status text
            // chosen above, and each title takes the server label when non-empty; otherwise the
            // title comes from a string resource with its format argument filled by an empty
            // string.
            data.translate?.let {
                if (!TextUtils.isEmpty(it.order_status_str)){
                    holder.orderState.text = it.order_status_str
                }

                if (!TextUtils.isEmpty(it.order_id)) {
                    holder.tvOrderTitle.text = it.order_id
                } else {
                    holder.tvOrderTitle.text = String.format(holder.itemView.context.getString(R.string.device_code), "")
                }
                // The value text always comes from data; only the titles come from translate.
                holder.serviceCode.text = data.order_id

                if (!TextUtils.isEmpty(it.create_time)) {
                    holder.tvCreateTimeTitle.text = it.create_time
                } else {
                    holder.tvCreateTimeTitle.text = String.format(holder.itemView.context.getString(R.string.create_time), "")
                }
                holder.createTime.text = if (TextUtils.isEmpty(data.create_time)) "" else data.create_time

                if (!TextUtils.isEmpty(it.pay_time)) {
                    holder.tvPayTimeTitle.text = it.pay_time
                } else {
                    holder.tvPayTimeTitle.text = String.format(holder.itemView.context.getString(R.string.pay_time), "")
                }
                holder.payTime.text = if (TextUtils.isEmpty(data.pay_time)) "" else data.pay_time

                // ori_order_amount is the title for the original amount, and order_amount is the
                // title for the real amount shown below it.
                if (!TextUtils.isEmpty(it.ori_order_amount)) {
                    holder.tvOrderAmountTitle.text = it.ori_order_amount
                } else {
                    holder.tvOrderAmountTitle.text = String.format(holder.itemView.context.getString(R.string.order_amount), "")
                }
                holder.orderAmount.text = "${data.ori_order_amount}"

                if (!TextUtils.isEmpty(it.order_amount)) {
                    holder.tvRealAmountTitle.text = it.order_amount
                } else {
                    holder.tvRealAmountTitle.text = String.format(holder.itemView.context.getString(R.string.real_amount), "")
                }
                holder.realAmount.text = "${data.order_amount}"

                if (!TextUtils.isEmpty(it.pay_channel)) {
                    holder.tvPayTypeTitle.text = it.pay_channel
                } else {
                    holder.tvPayTypeTitle.text = String.format(holder.itemView.context.getString(R.string.pay_way), "")
                }
                // Shows the translated channel name when given, otherwise the raw pay_channel
                // value from the order.
                holder.payType.text = if(TextUtils.isEmpty(it.pay_channel_str)) data.pay_channel else it.pay_channel_str

                if (!TextUtils.isEmpty(it.order_type)) {
                    holder.tvOrderTypeTitle.text = it.order_type
                } else {
                    holder.tvOrderTypeTitle.text = String.format(holder.itemView.context.getString(R.string.order_type), "")
                }
                // Same fallback as the pay type: translated order_type_str first, then the raw
                // order_type.
                holder.orderType.text = if(TextUtils.isEmpty(it.order_type_str)) data.order_type else it.order_type_str

                if (!TextUtils.isEmpty(it.coupon_amount)) {
                    holder.tvDiamondBalanceTitle.text = it.coupon_amount
                } else {
                    holder.tvDiamondBalanceTitle.text = String.format(holder.itemView.context.getString(R.string.diamond_balance_), "")
                }
                holder.tvDiamondBalance.text = if (TextUtils.isEmpty(data.coupon_amount_str)) "" else data.coupon_amount_str

                // The distribution row is filled only when a label is supplied; otherwise both
                // title and value are blanked so a recycled holder shows no leftover text.
                if (!TextUtils.isEmpty(it.device_allocate_status)) {
                    holder.tvDistributionTitle.text = it.device_allocate_status
                    holder.tvDeviceDistribution.text = it.device_allocate_status_str
                } else {
                    holder.tvDistributionTitle.text = ""
                    holder.tvDeviceDistribution.text = ""
                }
            } ?: run {
                holder.serviceCode.text = data.order_id
                holder.createTime.text = if (TextUtils.isEmpty(data.create_time)) "" else data.create_time
                holder.payTime.text = if (TextUtils.isEmpty(data.pay_time)) "" else data.pay_time
                holder.orderAmount.text = "${data.ori_order_amount}"
                holder.realAmount.text = "${data.order_amount}"
                holder.payType.text = data.pay_channel
                holder.orderType.text = data.order_type
                holder.tvDiamondBalance.text = if (TextUtils.isEmpty(data.coupon_amount_str)) "" else data.coupon_amount_str
            }
            // Reassigned on every bind so the click captures this row's data rather than the data
            // of a row the holder showed earlier.
            holder.itemView.setThrottleClickListener {
                // An order_type of "renew" maps to service type 2, and any other value, including
                // null, maps to 1.
                val serviceType = if (data.order_type == "renew") 2 else 1
                PayResultActivity.launch(holder.itemView.context, data.order_id, data.payment_info.product_id, serviceType, PayResultActivity.FROM_ORDER_LIST)
            }
        }

        // Attached even for null items; position is the index captured at bind time and is the
        // value stored into selectPosition when the card expands.
        holder.llLookMore.setOnClickListener {
            if (!holder.llHideText.isVisible()) {
                holder.llHideText.visibility = View.VISIBLE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.close_desc)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_up)
                // Recording the index and rebinding everything makes the previously expanded row
                // rebind collapsed, because its position no longer matches selectPosition.
                selectPosition = position
                notifyDataSetChanged()
            } else {
                holder.llHideText.visibility = View.GONE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.look_more)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_down)
                // Collapsing changes only this card, which is already updated by hand above, so
                // clearing the field needs no rebind.
                selectPosition = null
            }
        }
    }




}
