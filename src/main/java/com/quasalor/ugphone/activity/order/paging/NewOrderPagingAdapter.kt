/*
 * Binds paged order rows, each showing a title, a status and two nested lists of label/value rows:
 * a "show" list that is always visible and a "hide" list the user can expand. Labels and lookup
 * maps come from the OrderTextRes passed to setOrderTextRes, and the tab string from setTab. On
 * each bind, onBindViewHolder creates two fresh OrderInfoDescAdapter instances and stores them in
 * fields. It then calls setRvContent, which picks a builder by order_title and pushes the
 * resulting [show, hide] pair into those fields. selectPosition tracks the one expanded row across
 * binds, and tapping a row opens PayResultActivity.
 */
package com.quasalor.ugphone.activity.order.paging

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quasalor.ugphone.App
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.PayResultActivity
import com.quasalor.ugphone.activity.adapter.OrderInfoDescAdapter
import com.quasalor.ugphone.api.response.OrderItem
import com.quasalor.ugphone.api.response.OrderTextRes
import com.quasalor.ugphone.ext.isVisible
import com.quasalor.ugphone.ext.singleClick
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.PriceTextUtil

/**
 * Row identity and content both come from the equality-based COMPARATOR, so PagingData diffs treat
 * an order with any changed field as a removed item plus a new one.
 */
class NewOrderPagingAdapter : PagingDataAdapter<OrderItem, NewOrderPagingAdapter.ViewHolder>(COMPARATOR) {
    /**
     * Source of every label and code-to-text map; while null, each builder returns two empty lists
     * and the title is left as it was.
     */
    private var orderTextRes: OrderTextRes? = null
    /**
     * Matched with contains(Constant.TAB_HIDE_EXTRA_INFO) by the cloud phone and wallet recharge
     * builders, which dereference it with !!. It must be set before those rows bind while
     * orderTextRes is non-null.
     */
    private var tab: String? = null
    /**
     * Adapter position of the single expanded row, or null when every row is collapsed.
     */
    private var selectPosition: Int? = null
    /**
     * Replaced on every bind. setRvContent writes into whichever adapter was created most
     * recently, so it must run after the assignments in onBindViewHolder.
     */
    private var orderShowDescAdapter: OrderInfoDescAdapter? = null
    private var orderHideDescAdapter: OrderInfoDescAdapter? = null

    fun setOrderTextRes(orderTextRes: OrderTextRes) {
        this.orderTextRes = orderTextRes
    }
    fun setTab(tab: String) {
        this.tab = tab
    }

     /**
      * Caches the views of item_order_new once per inflated row, so binding does no repeated
      * findViewById lookups.
      */
     class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val orderState: TextView = itemView.findViewById(R.id.tv_order_state)
        val rvShow: RecyclerView = itemView.findViewById(R.id.rv_show)
        val rvHide: RecyclerView = itemView.findViewById(R.id.rv_hide)
        val llLookMore: LinearLayout = itemView.findViewById(R.id.ll_look_more)
        val tvLookDesc: TextView = itemView.findViewById(R.id.tv_look_desc)
        val ivDescBtn: ImageView = itemView.findViewById(R.id.iv_desc_down)
    }

    /**
     * 云手机
     */
    private fun setCloudPhoneDesc(
        tab: String?,
        item: OrderItem
    ): ArrayList<List<MutableMap.MutableEntry<String, String>>> {
        // Result shape shared by all builders: index 0 holds the visible entries and index 1 the
        // collapsible ones. setRvContent relies on exactly two elements.
        val arrayList: ArrayList<List<MutableMap.MutableEntry<String, String>>> = ArrayList()
        val showMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        // LinkedHashMap keeps rows in insertion order and keys by label text. If two labels had
        // identical text, the later value would replace the earlier one but keep the first one's
        // position.
        val showMap: MutableMap<String, String> = LinkedHashMap()
        val hideMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val hideMap: MutableMap<String, String> = LinkedHashMap()
        var textString = ""
        // Each row is added only when its label text is non-empty, so a server that omits a label
        // hides that row entirely.
        orderTextRes?.let { orderTextRes ->
            if (!TextUtils.isEmpty(item.product_name) && !TextUtils.isEmpty(
                    orderTextRes.product_name
                )
            ) {
                textString = orderTextRes.product_name as String
                showMap[textString] = item.product_name
            }
            if (!TextUtils.isEmpty(orderTextRes.gift_day)) {
                textString = orderTextRes.gift_day as String
                // Day count followed by the unit from unit_str["day"]; for example, gift_day 7 and
                // a unit of " days" gives "7 days".
                showMap[textString] = item.gift_day.toString() + orderTextRes.unit_str?.get("day")
            }
            if (!TextUtils.isEmpty(orderTextRes.order_id)) {
                textString = orderTextRes.order_id as String
                showMap[textString] = item.order_id
            }
            if (!TextUtils.isEmpty(orderTextRes.create_time)) {
                textString = orderTextRes.create_time as String
                showMap[textString] = item.create_time
            }
            if (!TextUtils.isEmpty(orderTextRes.ori_order_amount)) {
                textString = orderTextRes.ori_order_amount as String
                // Amounts are formatted with the order's own currency through PriceTextUtil.
                hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.ori_order_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.order_amount)) {
                textString = orderTextRes.order_amount as String
                hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.order_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.coupon_amount)) {
                textString = orderTextRes.coupon_amount as String
                hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.coupon_diff_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.pay_time)) {
                textString = orderTextRes.pay_time as String
                hideMap[textString] = item.pay_time
            }
            if (!TextUtils.isEmpty(orderTextRes.pay_channel)) {
                textString = orderTextRes.pay_channel as String
                // Raw channel code is translated through pay_channel_str, and an unknown code or a
                // missing map shows an empty value.
                hideMap[textString] = orderTextRes.pay_channel_str?.get(item.pay_channel)
                    ?: ""
            }
            if (!TextUtils.isEmpty(orderTextRes.order_type)) {
                textString = orderTextRes.order_type as String
                hideMap[textString] = orderTextRes.order_type_str?.get(item.order_type)
                    ?: ""
            }
            // Device allocation status is listed only on tabs whose name does not contain
            // TAB_HIDE_EXTRA_INFO. The numeric status is stringified for lookup, so 1 is looked up
            // as "1".
            if (!tab!!.contains(Constant.TAB_HIDE_EXTRA_INFO)) {
                if (!TextUtils.isEmpty(orderTextRes.device_allocate_status)) {
                    textString = orderTextRes.device_allocate_status as String
                    hideMap[textString] = orderTextRes.device_allocate_status_str?.get("${item.device_allocate_status}")
                        ?: ""
                }
            }
        }


        // The map entries are copied into plain lists in insertion order, which is the form the
        // description adapters take.
        showMapList.addAll(showMap.entries)
        hideMapList.addAll(hideMap.entries)
        arrayList.add(showMapList)
        arrayList.add(hideMapList)
        return arrayList
    }

    /**
     * 游戏支付
     */
    private fun setGamePaymentDesc(item: OrderItem): ArrayList<List<MutableMap.MutableEntry<String, String>>>  {
        // Also used for channel expense orders; unlike the cloud phone builder it ignores the tab.
        val arrayList: ArrayList<List<MutableMap.MutableEntry<String, String>>> = ArrayList()
        val showMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val showMap: MutableMap<String, String> = LinkedHashMap()
        val hideMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val hideMap: MutableMap<String, String> = LinkedHashMap()
        var textString = ""
        orderTextRes?.let { orderTextRes ->
            if (!TextUtils.isEmpty(orderTextRes.order_id)) {
                textString = orderTextRes.order_id as String
                showMap[textString] = item.order_id
            }
            if (!TextUtils.isEmpty(orderTextRes.create_time)) {
                textString = orderTextRes.create_time as String
                showMap[textString] = item.create_time
            }
            if (!TextUtils.isEmpty(orderTextRes.order_amount)) {
                textString = orderTextRes.order_amount as String
                hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.order_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.pay_time)) {
                textString = orderTextRes.pay_time as String
                hideMap[textString] = item.pay_time
            }
            if (!TextUtils.isEmpty(orderTextRes.pay_channel)) {
                textString = orderTextRes.pay_channel as String
                hideMap[textString] = orderTextRes.pay_channel_str?.get(item.pay_channel) ?: ""
            }
            if (!TextUtils.isEmpty(orderTextRes.order_type)) {
                textString = orderTextRes.order_type as String
                hideMap[textString] = orderTextRes.order_type_str?.get(item.order_type) ?: ""
            }
        }


        showMapList.addAll(showMap.entries)
        hideMapList.addAll(hideMap.entries)
        arrayList.add(showMapList)
        arrayList.add(hideMapList)
        return arrayList
    }

    /**
     * 还款
     */
    private fun setRepaymentDesc(item: OrderItem): ArrayList<List<MutableMap.MutableEntry<String, String>>> {
        val arrayList: ArrayList<List<MutableMap.MutableEntry<String, String>>> = ArrayList()
        val showMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val showMap: MutableMap<String, String> = LinkedHashMap()
        val hideMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val hideMap: MutableMap<String, String> = LinkedHashMap()
        var textString = ""
        orderTextRes?.let { orderTextRes ->
            if (!TextUtils.isEmpty(orderTextRes.repayment_amount)) {
                textString = orderTextRes.repayment_amount
                    ?: ""
                // Repayment amount leads the visible list, ahead of the order id.
                showMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.repayment_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.order_id)) {
                textString = orderTextRes.order_id as String
                showMap[textString] = item.order_id
            }
            if (!TextUtils.isEmpty(orderTextRes.repayment_time)) {
                textString = orderTextRes.repayment_time as String
                // repayment_time may be null and then shows as an empty value.
                showMap[textString] = item.repayment_time ?: ""
            }
            if (!TextUtils.isEmpty(orderTextRes.order_amount)) {
                textString = orderTextRes.order_amount as String
                hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.order_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.pay_time)) {
                textString = orderTextRes.pay_time as String
                hideMap[textString] = item.pay_time
            }
            if (!TextUtils.isEmpty(orderTextRes.pay_channel)) {
                textString = orderTextRes.pay_channel as String
                hideMap[textString] = orderTextRes.pay_channel_str?.get(item.pay_channel) ?: ""
            }
            if (!TextUtils.isEmpty(orderTextRes.order_status)) {
                textString = orderTextRes.order_status as String
                // Status code is stringified before lookup, so order_status 2 reads
                // order_status_str["2"].
                hideMap[textString] = orderTextRes.order_status_str?.get("${item.order_status}")
                    ?: ""
            }

            if (!TextUtils.isEmpty(orderTextRes.order_type)) {
                textString = orderTextRes.order_type as String
                hideMap[textString] = orderTextRes.order_type_str?.get(item.order_type) ?: ""
            }
        }





        showMapList.addAll(showMap.entries)
        hideMapList.addAll(hideMap.entries)
        arrayList.add(showMapList)
        arrayList.add(hideMapList)
        return arrayList
    }



    /**
     * Chooses a description builder by order_title and loads its two lists into the current
     * show/hide adapters.
     */
    private fun setRvContent(tab: String?, item: OrderItem) {

        var list = ArrayList<List<MutableMap.MutableEntry<String, String>>>()
        // Titles are compared exactly; an empty or unrecognised title falls through to the cloud
        // phone layout in the final branch.
        if (!TextUtils.isEmpty(item.order_title) && item.order_title.equals(Constant.ORDER_TITLE_WALLET_RECHARGE)) {
            //用户充值
            list = setWalletRechargeDesc(tab,item)
        } else if (!TextUtils.isEmpty(item.order_title) && item.order_title.equals(Constant.ORDER_TITLE_CLOUD_PHONE)) {
            //购买云手机
            list = setCloudPhoneDesc(tab,item)
        } else if (!TextUtils.isEmpty(item.order_title) && item.order_title.equals(Constant.ORDER_TITLE_GAME)) {
            //购买游戏
            list = setGamePaymentDesc(item)
        } else if (!TextUtils.isEmpty(item.order_title) && item.order_title.equals(Constant.ORDER_TITLE_CHANNEL_EXPENSE)) {
            //渠道支出
            list = setGamePaymentDesc(item)
        } else if (!TextUtils.isEmpty(item.order_title) && item.order_title.equals(Constant.ORDER_TITLE_REPAYMENT)) {
            //还款
            list = setRepaymentDesc(item)
        }else{
            //默认按云手机处理
            list = setCloudPhoneDesc(tab,item)
        }

        // Skips the update unless the builder returned the expected show/hide pair, so list[0] and
        // list[1] are never read out of range.
        if (list.isEmpty() || list.size != 2) {
            return
        }
        // These adapters are the ones just created in onBindViewHolder for the row being bound.
        orderShowDescAdapter?.setNewData(list[0])
        orderHideDescAdapter?.setNewData(list[1])
    }

    /**
     *设置钱包充值
     */
    private fun setWalletRechargeDesc(tab: String?,item: OrderItem): ArrayList<List<MutableMap.MutableEntry<String, String>>> {
        // Builds wallet recharge rows, leading with the recharge amount in the visible list.
        val arrayList: ArrayList<List<MutableMap.MutableEntry<String, String>>> = ArrayList()
        val showMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val showMap: MutableMap<String, String> = LinkedHashMap()
        val hideMapList: MutableList<MutableMap.MutableEntry<String, String>> = ArrayList()
        val hideMap: MutableMap<String, String> = LinkedHashMap()
        var textString = ""

        orderTextRes?.let { orderTextRes ->
            if (!TextUtils.isEmpty(orderTextRes.recharge_amount)) {
                textString = orderTextRes.recharge_amount
                    ?: ""
                showMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.recharge_amount, item.currency).toString()
            }
            if (!TextUtils.isEmpty(orderTextRes.order_id)) {
                textString = orderTextRes.order_id as String
                showMap[textString] = item.order_id
            }
            if (!TextUtils.isEmpty(orderTextRes.create_time)) {
                textString = orderTextRes.create_time as String
                showMap[textString] = item.create_time
            }
            // Order amount is omitted on tabs containing TAB_HIDE_EXTRA_INFO.
            if (!tab!!.contains(Constant.TAB_HIDE_EXTRA_INFO)) {
                if (!TextUtils.isEmpty(orderTextRes.order_amount)) {
                    textString = orderTextRes.order_amount as String
                    hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.order_amount, item.currency).toString()
                }
            }

            if (!TextUtils.isEmpty(orderTextRes.pay_channel)) {
                textString = orderTextRes.pay_channel as String
                hideMap[textString] = orderTextRes.pay_channel_str?.get(item.pay_channel) ?: ""
            }

            if (!TextUtils.isEmpty(orderTextRes.order_status)) {
                textString = orderTextRes.order_status as String
                hideMap[textString] = orderTextRes.order_status_str?.get("${item.order_status}")
                    ?: ""
            }

            if (!TextUtils.isEmpty(orderTextRes.order_type)) {
                textString = orderTextRes.order_type as String
                hideMap[textString] = orderTextRes.order_type_str?.get(item.order_type) ?: ""
            }

            // Points take priority over rebate, so at most one of them is shown. For example,
            // point_amount 50 with rebate_amount 2.5 lists only "50", while point_amount 0 with
            // rebate 2.5 lists the formatted rebate.
            if (item.point_amount != 0) {
                if (!TextUtils.isEmpty(orderTextRes.point_amount)) {
                    textString = orderTextRes.point_amount as String
                    hideMap[textString] = item.point_amount.toString()
                }
            } else if (item.rebate_amount != 0f) {
                if (!TextUtils.isEmpty(orderTextRes.rebate_amount)) {
                    textString = orderTextRes.rebate_amount as String
                    hideMap[textString] = PriceTextUtil.formatPriceWithCurrency(item.rebate_amount, item.currency).toString()
                }
            }
        }




        showMapList.addAll(showMap.entries)
        hideMapList.addAll(hideMap.entries)
        arrayList.add(showMapList)
        arrayList.add(hideMapList)
        return  arrayList
    }
    companion object {
        /**
         * Uses data-class-style equality for both checks, so identity is the whole object rather
         * than the order id.
         */
        private val COMPARATOR = object : DiffUtil.ItemCallback<OrderItem>() {
            override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean {
                return oldItem == newItem
            }

            // Suppresses the lint check on using equals inside areContentsTheSame.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: OrderItem,
                newItem: OrderItem,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Placeholder items (null while paging loads) skip all content binding, but the expand toggle
     * below is still attached.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            // Logs the whole item on every bind.
            LogUtil.debug("OrderPagingAdapter", "列表：" + it)

            //标题
            if (!TextUtils.isEmpty(item.order_title)) {
                // order_title maps the raw title key to display text, and a missing key gives an
                // empty name. When orderTextRes is null, a recycled holder keeps its previous
                // name.
                orderTextRes?.order_title?.let {
                    holder.name.text = it[item.order_title] ?: ""
                }
            }
            //状态
            holder.orderState.setTextColor(Color.parseColor("#FF3D39"))
            //设置默认
            orderShowDescAdapter = OrderInfoDescAdapter()
            // Nested list uses App.currentActivity as its context instead of the row's own
            // context.
            holder.rvShow.layoutManager =
                LinearLayoutManager(App.currentActivity, LinearLayoutManager.VERTICAL, false)
            holder.rvShow.setAdapter(orderShowDescAdapter)
            // A tap released on the nested list is forwarded to the row's click so it opens the
            // order. Returning false leaves the nested RecyclerView's own touch handling intact.
            holder.rvShow.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // 转交给 itemView 的点击事件
                    holder.itemView.performClick()
                }
                false
            }

            //设置隐藏
            orderHideDescAdapter = OrderInfoDescAdapter()
            // Hidden list gets the same setup and the same tap forwarding as the visible list.
            holder.rvHide.layoutManager =
                LinearLayoutManager(App.currentActivity, LinearLayoutManager.VERTICAL, false)
            holder.rvHide.setAdapter(orderHideDescAdapter)
            holder.rvHide.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // 转交给 itemView 的点击事件
                    holder.itemView.performClick()
                }
                false
            }

            //内容
            setRvContent(tab, it)

            // 更新 View 状态
            if (selectPosition == null || position != selectPosition) {
                // Visibility is reset on every bind because holders are recycled, so a row is
                // expanded only when its position equals selectPosition.
                holder.rvHide.visibility = View.GONE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.look_more)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_down)
            } else {
                holder.rvHide.visibility = View.VISIBLE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.close_desc)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_up)
            }

            //订单状态
            if (orderTextRes?.order_status_str != null) {
                // Server-provided status text wins. Otherwise codes 0 to 3 map to local strings,
                // and any other code leaves the previous text on a recycled holder.
                holder.orderState.setText(
                    orderTextRes?.order_status_str?.get("${item.order_status}")
                        ?: ""
                )
            } else {
                if (item.order_status == 0) {
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.order_processing)
                } else if (item.order_status == 1) {
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.paid)
                } else if (item.order_status == 2) {
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.off_pay)
                } else if (item.order_status == 3) {
                    holder.orderState.text =
                        holder.itemView.context.getString(R.string.paid_error)
                }
            }

            // Opens the order's pay result screen, passing type 2 for renewals and 1 for
            // everything else, with FROM_ORDER_LIST as the source.
            holder.itemView.singleClick {
                val type =
                    if (item.order_type == "renew") 2 else 1
                PayResultActivity.launch(
                    holder.itemView.context,
                    item.order_id,
                    item.payment_info.product_id,
                    type,
                    PayResultActivity.FROM_ORDER_LIST
                )
            }
        }

        // 设置点击事件
        holder.llLookMore.setOnClickListener {
            // Toggles this row's hidden list based on its current visibility.
            if (!holder.rvHide.isVisible()) {
                // 展开
                holder.rvHide.visibility = View.VISIBLE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.close_desc)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_up)
                // Stores the position captured when this row was bound. notifyDataSetChanged then
                // rebinds every row, so a previously expanded row no longer matches selectPosition
                // and collapses.
                selectPosition = position
                notifyDataSetChanged()
            } else {
                // 收起
                holder.rvHide.visibility = View.GONE
                holder.tvLookDesc.text = holder.itemView.context.getString(R.string.look_more)
                holder.ivDescBtn.setImageResource(R.drawable.ic_gray_down)
                // Collapsing needs no full refresh because only this row was expanded.
                selectPosition = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_new, parent, false)
        return ViewHolder(itemView!!)
    }
}
