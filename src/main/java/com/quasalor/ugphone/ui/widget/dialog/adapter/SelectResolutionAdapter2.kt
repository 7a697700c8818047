/*
 * Lays out ResolutionItem rows with a name and a description, and highlights the row that matches
 * the current selection. When serviceId is set, the selection is read from LocalDataSource;
 * otherwise each item's is_select flag decides. Rows match by both width and height. The selected
 * row gets a c_66434343 background with 12dp corners, and every other row gets a transparent one.
 * setServiceId should be called before the rows are bound or notified, and getSelectName returns
 * whatever the most recent bind looked up.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.ResolutionItem
import com.quasalor.ugphone.ui.bean.SelectResolutionBean
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.LocalDataSource

/**
 *  选择分辨率adapter
 */
class SelectResolutionAdapter2 :
    BaseQuickAdapter<ResolutionItem, BaseViewHolder>(R.layout.item_resolution_2) {

    /**
     * This is the key for the stored-resolution lookup. When it is null or empty, convert skips
     * the lookup.
     */
    private var serviceId: String? = null

    /**
     * Written only during convert and never cleared. If serviceId later becomes empty, the last
     * looked-up value keeps driving the highlight.
     */
    private var bean: SelectResolutionBean? = null//选中的分辨率

    /**
     * Never returns null. If no lookup has stored a value yet, it returns a new
     * SelectResolutionBean(0, 0) instead.
     */
    fun getSelectName(): SelectResolutionBean? {
        return bean ?: SelectResolutionBean(0, 0)
    }

    fun setServiceId(serviceId: String?) {
        this.serviceId = serviceId
    }

    override fun convert(helper: BaseViewHolder, item: ResolutionItem?) {
        var tvName = helper.getView<TextView>(R.id.tv_name)
        var tvDesc = helper.getView<TextView>(R.id.tv_desc)
        var llItem = helper.getView<ShapeLinearLayout>(R.id.ll_item)
        tvName.text = item?.name ?: ""
        tvDesc.text = item?.desc ?: ""

        //当前可用的分辨率
        if (!TextUtils.isEmpty(serviceId)) {
            // The stored selection is read again for every bound row, so a change in storage shows
            // after a notify. A null result sends this row to the is_select branch.
            bean = LocalDataSource.getInstance().getSelectResolution(serviceId)
        }

        if (bean != null) {
            //选中的
            if (bean?.width == item?.width && bean?.height == item?.height) {
                llItem.shape().setBackgroundNormal(helper.itemView.context.resources.getColor(R.color.c_66434343))
                    .setCornerRadius(
                        DensityUtil.dp(
                            12
                        )
                    ).build()
            } else {
                //未选中的
                llItem.shape().setBackgroundNormal(helper.itemView.context.resources.getColor(R.color.transparent))
                    .setCornerRadius(
                        DensityUtil.dp(
                            12
                        )
                    ).build()
            }
        } else {

            // This fallback applies only when there is no stored selection: an item with is_select
            // equal to 1 is drawn as the chosen one.
            if (item?.is_select == 1) {
                //选中的
                llItem.shape().setBackgroundNormal(helper.itemView.context.resources.getColor(R.color.c_66434343))
                    .setCornerRadius(
                        DensityUtil.dp(
                            12
                        )
                    ).build()
            } else {
                //未选中的
                llItem.shape().setBackgroundNormal(helper.itemView.context.resources.getColor(R.color.transparent))
                    .setCornerRadius(
                        DensityUtil.dp(
                            12
                        )
                    ).build()
            }
        }
    }
}
