/*
 * Turns the preview frame's mode and refresh button events into actions on the owning
 * DeviceFragment. Each mode switch sets the group refresh button's visibility, swaps the mode
 * icon, and then initializes and fills the matching layout. Refresh reloads devices through the
 * presenter, limited to the selected device group if one exists, and then redraws the group list's
 * bitmaps.
 */
package com.quasalor.ugphone.ui.device.fragment

import android.view.View
import com.quasalor.ugphone.R
import com.quasalor.ugphone.ui.device.view.DevicePreviewFrameLayout

/**
 * 预览界面的按钮事件
 */
class DeviceFragmentPreviewClickListener(
    private val fragment: DeviceFragment
) : DevicePreviewFrameLayout.onReFreshClickListener {
    override fun onPreviewModeSelected() {
        fragment.binding?.btnGroupRefresh?.visibility =
            View.INVISIBLE
        fragment.binding?.btnPreviewMode?.setImageResource(R.drawable.ic_select_mode)
        fragment.initPreviewModelUI()
        // Passes a copy of the device list, or null when the fragment holds none.
        fragment.setPreviewModelUI(
            fragment.list?.toList(),
            fragment.deviceItemFragmentList
        )
    }

    override fun onGroupModeSelected() {
        fragment.binding?.btnGroupRefresh?.visibility =
            View.VISIBLE
        fragment.binding?.btnPreviewMode?.setImageResource(R.drawable.ic_grid_model)
        fragment.initGroupModelUi()
        fragment.setGroupModelUI()
    }

    override fun onRefresh() {
        val devicePresenter = fragment.mPresenter

        if (devicePresenter != null) {
            val groupBottomItem = fragment.binding?.btnDeviceGroup?.getSelectedDeviceGroupItem()
            if (groupBottomItem != null) {
                devicePresenter.refreshAllDevices(
                    groupBottomItem.param.group_id,
                    groupBottomItem.param.share
                )
            } else {
                devicePresenter.refreshAllDevices(null, null)
            }
        }
        // This runs even when the presenter is null.
        fragment.binding?.rvGroup?.let { fragment.scrollRefreshGroupOneDeviceBitmap(it, true) }
    }
}
