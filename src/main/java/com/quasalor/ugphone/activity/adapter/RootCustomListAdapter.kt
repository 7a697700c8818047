/*
 * Lists apps with a rounded icon and a label; the label is the app name, falling back to the
 * package name and then to an empty string.
 */
package com.quasalor.ugphone.activity.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class RootCustomListAdapter : BaseQuickAdapter<RootAppListItem, BaseViewHolder>(R.layout.item_root_custom_app) {
    override fun convert(helper: BaseViewHolder, item: RootAppListItem?) {
        val ivLogo = helper.getView<ImageView>(R.id.iv_logo)
        val tvPackageName = helper.getView<TextView>(R.id.tv_packageName)

        // INVISIBLE rather than GONE keeps the icon's space in the row when an app has no icon.
        if (TextUtils.isEmpty(item?.icon)) {
            ivLogo.visibility = View.INVISIBLE
        } else {
            ivLogo.visibility = View.VISIBLE
            GlideImageLoaderUtils.loadRounded(item?.icon,ivLogo,10)
        }
        tvPackageName.text = if (TextUtils.isEmpty(item?.appName)) item?.packageName ?: "" else item?.appName ?: ""
    }

}
