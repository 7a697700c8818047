/*
 * Shows resolution choices as radio buttons and remembers the chosen width and height per
 * serviceId in LocalDataSource. A stored choice decides which button is checked; without one, the
 * item's is_select flag does.
 */
package com.quasalor.ugphone.activity.adapter

import android.text.TextUtils
import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.ResolutionItem
import com.quasalor.ugphone.ui.bean.SelectResolutionBean
import com.quasalor.ugphone.utils.LocalDataSource

class SelectResolutionAdapter : BaseQuickAdapter<ResolutionItem, BaseViewHolder>(R.layout.item_resolution) {

    private var bean: SelectResolutionBean? = null
    private var serviceId: String? = null

    /**
     * Returns the latest chosen or stored resolution, or a 0 by 0 bean when there is none.
     */
    fun getSelectName(): SelectResolutionBean? {
        return bean ?: SelectResolutionBean(0,0)
    }

    fun setServiceId(serviceId: String?) {
        this.serviceId = serviceId
    }

    override fun convert(helper: BaseViewHolder, item: ResolutionItem?) {
        val rbResolution = helper.getView<RadioButton>(R.id.rb_item_resolution)
        rbResolution.setOnCheckedChangeListener(null)
        rbResolution.text = (item?.name ?: "") + "（${item?.desc}）"
        // When a serviceId is set, the stored choice is reread on every bind.
        if (!TextUtils.isEmpty(serviceId)) {
            bean = LocalDataSource.getInstance().getSelectResolution(serviceId)
        }
        if (bean != null) {
            rbResolution.isChecked = (bean?.width == item?.width && bean?.height == item?.height)
        } else {
            rbResolution.isChecked = item?.is_select == 1
        }
        rbResolution.setOnCheckedChangeListener { _,isChecked->
            if (isChecked) {
                bean = SelectResolutionBean(item?.width?:0,item?.height?:0)
                if (!TextUtils.isEmpty(serviceId)) {
                    LocalDataSource.getInstance().setSelectResolution(serviceId, bean)
                }
                // The buttons are not in a group, so this full refresh is what unchecks the
                // previously chosen row.
                notifyDataSetChanged()
            }
        }
    }
}
