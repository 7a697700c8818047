/*
 * Renders subscription rows for GoogleOrWalletTab items, each with an icon loaded through the
 * Glide helper, the network name, the alias, a line joining config and device ID, and the expiry
 * time. The commit button always shows the cancelStr passed to the constructor. Its taps are
 * registered with the base adapter, so the host handles them through its child-click listener. Any
 * missing field falls back to an empty string.
 */
package com.quasalor.ugphone.activity.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.bean.GoogleOrWalletTab
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils

class SubscribeListAdapter(val cancelStr: String) :  BaseQuickAdapter<GoogleOrWalletTab, BaseViewHolder>(R.layout.item_subscribe) {


    override fun convert(helper: BaseViewHolder, t: GoogleOrWalletTab?) {
        // Keeps this holder out of the reuse pool, so each row's views are not reused by another
        // position.
        helper.setIsRecyclable(false)
        val ivDeviceType:AppCompatImageView = helper.getView(R.id.ic_device_type)
        val tvDeviceArea:AppCompatTextView = helper.getView(R.id.tv_device_area)
        val tvDeviceName:AppCompatTextView = helper.getView(R.id.tv_device_name)
        val tvDeviceDesc:AppCompatTextView = helper.getView(R.id.tv_device_desc)
        val tvDeviceTime:AppCompatTextView = helper.getView(R.id.tv_device_time)
        val tvCommit:AppCompatTextView = helper.getView(R.id.tv_commit)
        // Taps on tv_commit go to the adapter's OnItemChildClickListener rather than being handled
        // here.
        helper.addOnClickListener(R.id.tv_commit)

        val deviceIcon  = t?.icon ?: ""
        GlideImageLoaderUtils.loadImage(deviceIcon,ivDeviceType)


        val deviceArea = t?.network_name ?: ""
        tvDeviceArea.text= deviceArea

        val deviceName = t?.alias_name ?: ""
        tvDeviceName.text= deviceName
        //几核,内存,存储空间 |ID:xxx

        val deviceDesc = t?.config_name ?: ""
        val deviceId = t?.device_id ?: ""
        // For example, config_name "8C16G" with device_id "42" shows "8C16G｜ID:42"; when both are
        // missing it shows "｜ID:".
        tvDeviceDesc.text= "${deviceDesc}｜ID:${deviceId}"
        //失效时间
        val deviceTime = t?.expire_time ?: ""
        tvDeviceTime.text= deviceTime

        tvCommit.text = cancelStr
    }
}
