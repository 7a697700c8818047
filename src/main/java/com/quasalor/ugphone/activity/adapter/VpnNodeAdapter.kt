/*
 * Lists VPN nodes, each with a name and a read-only checkbox that is ticked when is_select is 1. A
 * color value of 0 grays out the name. Row taps on fl_item_vpn_node go to the base adapter's
 * child-click listener. The cbClick callback runs only from a checkbox change made while the box
 * is pressed.
 */
package com.quasalor.ugphone.activity.adapter

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.IpNodeListItem

class VpnNodeAdapter(val cbClick: ((item: IpNodeListItem) -> Unit)) : BaseQuickAdapter<IpNodeListItem, BaseViewHolder>(R.layout.item_vpn_node) {
    private var link_status: Int = 0

    fun setLinkState(link_status: Int) {
        this.link_status = link_status
    }

    override fun convert(helper: BaseViewHolder, item: IpNodeListItem?) {
        val tvVpnName: TextView = helper.getView(R.id.tv_vpn_name)
        val cbVpn: CheckBox = helper.getView(R.id.cb_vpn)
        val flItemVpnNode: FrameLayout = helper.getView(R.id.fl_item_vpn_node)

        // For a null item nothing is set, and only the row click is registered.
        if (item != null) {
            tvVpnName.text = item.node_name ?: ""
            cbVpn.isChecked = item.is_select == 1
            // The checkbox is disabled and not clickable (layout), so taps go to the row click on fl_item_vpn_node.
            cbVpn.isEnabled = false
            // The default color is applied first on every bind, so a reused row does not keep the
            // gray from a node whose color is 0.
            tvVpnName.setTextColor(helper.itemView.context.resources.getColor(R.color.c_262222))
            flItemVpnNode.isEnabled = true
            if (item.color == 0) {
                tvVpnName.setTextColor(helper.itemView.context.resources.getColor(R.color.c_ABABAB))
            }
            // The isPressed test ignores changes made in code, such as the isChecked assignment
            // above.
            cbVpn.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    cbClick.invoke(item)
                }
            }
        }
        helper.addOnClickListener(R.id.fl_item_vpn_node)
    }
}
