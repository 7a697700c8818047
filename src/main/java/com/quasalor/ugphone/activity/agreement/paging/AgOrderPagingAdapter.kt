/*
 * Shows agreement orders from a PagingData stream as rows of title, number and status, and opens
 * the order detail screen when a row is tapped. PagingDataAdapter supplies items lazily through
 * getItem, and the comparator decides how a new page list is diffed against the old one.
 */
package com.quasalor.ugphone.activity.agreement.paging

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.agreement.AgOrderDescActivity
import com.quasalor.ugphone.api.response.AgOrderRes.AgOrderItem
import com.quasalor.ugphone.ext.onSingleClick

/**
 * 协议订单分页适配器
 */
class AgOrderPagingAdapter : PagingDataAdapter<AgOrderItem, AgOrderPagingAdapter.ViewHolder>(COMPARATOR) {

    private var selectId = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a position not yet loaded; binding is then skipped and the row
        // keeps whatever a recycled holder showed.
        val data = getItem(position) ?: return
        holder.apply {
            orderTitle.setText(data.orderName)
            orderNumber.setText(data.orderNum)
            orderStatus.setText(data.orderStatusStr)
            itemView.apply {
                onSingleClick {
                    selectId = position
                    // The detail screen receives orderNum, orderStatus and payUrl in this Bundle;
                    // orderStatus must be non-null at tap time or the !! throws.
                    val bundle = Bundle()
                    bundle.putString("orderNum", data.orderNum)
                    bundle.putInt("orderStatus",data.orderStatus!!)
                    // A null or empty h5_pay_url is sent as an empty string, so payUrl is always
                    // present in the Bundle.
                    if (data.h5_pay_url.isNullOrEmpty())
                        bundle.putString("payUrl", "")
                    else
                        bundle.putString("payUrl", data.h5_pay_url)
                    AgOrderDescActivity.start(holder.itemView.context, bundle)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agreement_order_info, parent, false)
        return ViewHolder(view)
    }

    /**
     * 订单信息 holder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderTitle: TextView
        val orderNumber: TextView
        val orderStatus: TextView

        /**
         * Resolves the three views once per holder, so binding does no view lookups.
         */
        init {
            orderTitle = itemView.findViewById(R.id.tv_order_title)
            orderNumber = itemView.findViewById(R.id.tv_order_num)
            orderStatus = itemView.findViewById(R.id.tv_pay_status)
        }
    }

    companion object {
        /**
         * Both checks use equals, so an order whose fields change is treated as a removed row plus
         * an inserted row rather than an updated one.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<AgOrderItem>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: AgOrderItem, newItem: AgOrderItem): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: AgOrderItem, newItem: AgOrderItem): Boolean =
                oldItem == newItem
        }
    }
}
