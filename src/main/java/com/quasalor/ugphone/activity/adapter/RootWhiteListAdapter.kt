/*
 * Lists apps with a checkbox whose state is stored in each item's select field as 1 or 0. Toggling
 * a box writes that field on its item and redraws the whole list.
 */
package com.quasalor.ugphone.activity.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class RootWhiteListAdapter : BaseQuickAdapter<RootAppListItem,BaseViewHolder>(R.layout.item_root_app) {

    private fun setItemView(item:RootAppListItem?,isChecked: Boolean){
        item?.select = if (isChecked) 1 else 0
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: RootAppListItem?) {
        val tvPackageName = helper.getView<TextView>(R.id.tv_packageName)
        val checkBox = helper.getView<CheckBox>(R.id.checkbox)
        val ivLogo = helper.getView<ImageView>(R.id.iv_logo)

        // A recycled holder still carries the listener from its previous item; clearing it first
        // stops the isChecked assignment below from writing into that old item.
        checkBox.setOnCheckedChangeListener(null)

        if (TextUtils.isEmpty(item?.appName)) {
            tvPackageName.text = item?.packageName ?: ""
        } else {
            tvPackageName.text = item?.appName
        }
        checkBox.isChecked = item?.select == 1
        checkBox.setOnCheckedChangeListener { _,isChecked ->
            // 布局计算中不能刷新列表，延后执行
            val recyclerView = helper.itemView.parent as? RecyclerView
            // RecyclerView throws if notifyDataSetChanged runs while it is computing layout, so in
            // that case the update is posted to run after the current pass.
            if (recyclerView != null && recyclerView.isComputingLayout) {
                recyclerView.post { setItemView(item,isChecked) }
            } else {
                setItemView(item,isChecked)
            }
        }

        if (TextUtils.isEmpty(item?.icon)) {
            ivLogo.visibility = View.INVISIBLE
        } else {
            ivLogo.visibility = View.VISIBLE
            GlideImageLoaderUtils.loadRounded(item?.icon,ivLogo,10)
        }
    }
}
