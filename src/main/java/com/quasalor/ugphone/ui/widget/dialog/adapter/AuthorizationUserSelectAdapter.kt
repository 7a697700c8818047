/*
 * Binds AdUser entries into item_area_spinner rows, each a single TextView showing the user_id
 * after a fixed prefix, and registers that TextView for the adapter's child-click callback so a
 * caller can react to the chosen user.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.AdUser

/**
 * 被授权用户选择列表
 */
class  AuthorizationUserSelectAdapter :
    BaseQuickAdapter<AdUser, BaseViewHolder>(R.layout.item_area_spinner) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, adUser: AdUser?) {
        val textView = helper.getView<TextView>(R.id.tv_item_spinner)
        textView.text =   "UgPhone ID："+ adUser?.user_id
        helper.addOnClickListener(R.id.tv_item_spinner)

    }
}
