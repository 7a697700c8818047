/*
 * Shows the current device group as a clickable header and, when asked, a full-screen popup
 * listing the groups, so the user can switch the device list between all devices and a single
 * group. The host calls showGroupList with the group options: the last two options label the
 * manage and add buttons, and the rest fill the adapter. Picking an option updates selectedItem,
 * showAllDevice and the header text, then tells the DeviceFragment which group type and device
 * list to load. The expanded flag tracks whether the list is meant to be open and picks the arrow
 * icon; dissmissPup clears it and closes the popup.
 */
package com.quasalor.ugphone.ui.device.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.group.GroupManagerActivity
import com.quasalor.ugphone.activity.selectdevice.SelectDeviceActivity
import com.quasalor.ugphone.api.response.DeviceGroupItem
import com.quasalor.ugphone.ui.device.fragment.DeviceFragment
import com.quasalor.ugphone.ui.widget.dialog.adapter.DeviceGroupNewAdapter
import com.quasalor.ugphone.ui.widget.dialog.pupwindom.CommPopupWindow
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.LogUtil

import java.util.concurrent.atomic.AtomicBoolean

class DeviceGroupFrameLayout : FrameLayout {

    private var rootView: View? = null
    private var groupNameView: TextView? = null
    private var groupIconView: ImageView? = null
    /**
     * True while the group list counts as open. Header clicks flip it, showGroupList sets it,
     * dissmissPup clears it, and updateIcon reads it to choose the icon.
     */
    private var expanded: AtomicBoolean = AtomicBoolean(false)
    private var popupWindow: CommPopupWindow? = null
    private var groupAdapter: DeviceGroupNewAdapter? = null
    private var groupButton: LinearLayout? = null
    private var deviceGroupClickListener: OnClickListener? = null
    /**
     * Option applied last. A rename (state 1) looks it up again by option_label, and a pending
     * shareSelectId can replace it with the adapter item at that position.
     */
    private var selectedItem: DeviceGroupItem? = null//当前分组
    private var closeView: ImageView? = null
    private var managerButton: ShapeTextView? = null
    private var addButton: ShapeTextView? = null
    /**
     * Adapter position to reselect. Any item click clears it, and showGroupList applies it only
     * after the adapter data has been set.
     */
    private var shareSelectId: Int? = null

    /**
     * Starts true, so until an option is chosen the view reports that all devices are shown.
     */
    private val showAllDevice = AtomicBoolean(true)

    fun getIsShowAllDevice(): Boolean {
        return showAllDevice.get()
    }

    fun getSelectedDeviceGroupItem(): DeviceGroupItem? {
        return selectedItem
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun dissmissPup() {
        expanded.set(false)
        popupWindow?.dismiss()
    }


    private fun initView() {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.device_group_view, this, false)
        groupNameView = rootView?.findViewById<TextView>(R.id.tv_device_group)
        groupIconView = rootView?.findViewById(R.id.img_device_group)
        groupButton = rootView?.findViewById(R.id.btn_device_group)
        addView(rootView)

        // A header click only toggles the flag and the icon. Opening the popup is left to the
        // registered listener, which receives groupButton rather than the clicked root view.
        rootView?.setOnClickListener {
            if (expanded.get()) {
                expanded.set(false)
            } else {
                expanded.set(true)
            }
            groupIconView?.let { it1 -> updateIcon(it1, expanded.get()) }
            deviceGroupClickListener?.onClick(groupButton)
        }
    }

    private fun updateIcon(imageView: ImageView, isExpanded: Boolean) {
        if (isExpanded) {
            imageView.setImageResource(R.drawable.ic_device_close)
        } else {
            imageView.setImageResource(R.drawable.ic_device_down)
        }
    }


    /**
     * @param deviceFragment
     * @param renameOrDeleteOrAllState 当1时，仅仅需要处理分组重命名，当2时，仅仅需要处理分组删除操作
     */
    fun showGroupList(
        groupItemList: MutableList<DeviceGroupItem>,
        deviceFragment: DeviceFragment?,
        is_show_default: Boolean,
        renameOrDeleteOrAllState: Int
    ) {
        LogUtil.debug("test", "defaultShowAll===$is_show_default   renameOrDeleteOrAllState===${renameOrDeleteOrAllState}")
        // With is_show_default set, only state 0 does anything: it selects the option labelled all
        // without telling the fragment. Every state then returns before the popup is built or
        // shown.
        if (is_show_default) {
            when (renameOrDeleteOrAllState) {
                //全部设备
                0 -> {
                    for (item in groupItemList) {
                        if (TextUtils.equals(item.option_label, "all")) {
                            showAllDevice.set(true)
                            setDeviceGroupName(item.option_name)
                            selectedItem = item
                            groupAdapter?.setSelectOptionName(item.option_name)
                            break
                        }
                    }
                }
            }
            return
        }
        when (renameOrDeleteOrAllState) {
            //重命名
            1 -> {
                // return@forEachIndexed ends only the current lambda call, so the scan covers the
                // whole list and the last option with a matching label is kept. If nothing
                // matches, selectedItem and the header stay unchanged.
                groupItemList.forEachIndexed { _, it ->
                    if (TextUtils.equals(it.option_label, selectedItem?.option_label)) {
                        showAllDevice.set(TextUtils.equals(it.option_label, "all"))
                        selectedItem = it
                        setDeviceGroupName(it.option_name)
                        return@forEachIndexed
                    }
                }
            }

            //删除
            2, 0 -> {
                // Every option labelled all sets the fragment to group type 0 and reloads the full
                // device list. Any other state value, such as 3, skips the selection and goes
                // straight to showing the popup.
                groupItemList.forEachIndexed { _, it ->
                    if (TextUtils.equals(it.option_label, "all")) {
                        deviceFragment?.isShareGoLookState?.set(false)
                        showAllDevice.set(true)
                        selectedItem = it
                        setDeviceGroupName(it.option_name)
                        deviceFragment?.setGroupType(0)
                        deviceFragment?.getDeviceList(true)
                        return@forEachIndexed
                    }
                }

            }
        }
        // From here on the popup is opened or refreshed, so the icon switches to the close image.
        expanded.set(true)
        groupIconView?.let { updateIcon(it, expanded.get()) }
        // The popup and its buttons are built only on the first call and then kept. Later calls
        // reshow the popup or replace its data.
        if (popupWindow == null) {
            val inflater = LayoutInflater.from(context)
            val popupView = inflater.inflate(R.layout.layout_device_group, null, false)

            val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_device_group)!!
            val clickView = popupView.findViewById<TextView>(R.id.tv_click)!!
            clickView.setOnClickListener {
                //dismiss
                dissmissPup()
            }
            closeView = popupView.findViewById<ImageView>(R.id.iv_close)
            closeView?.setOnClickListener {
                dissmissPup()
            }
            managerButton = popupView.findViewById<ShapeTextView>(R.id.btn_manager)
            managerButton?.setOnClickListener {
                GroupManagerActivity.start(context)
                dissmissPup()
            }
            addButton = popupView.findViewById<ShapeTextView>(R.id.btn_add)
            addButton?.setOnClickListener {
                SelectDeviceActivity.start(context, Constant.SELECT_DEVICE_ADD_GROUP)
                dissmissPup()
            }
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = linearLayoutManager

            groupAdapter = DeviceGroupNewAdapter()
            // A pick records the option, marks it selected in the adapter and asks the fragment
            // for devices. For all, that is group type 0 with a full reload; for any other option
            // it is group type 1 with that option's group_id and share. The popup closes after
            // every pick.
            groupAdapter?.setOnItemChildClickListener { adapter, _, position ->
                shareSelectId = null
                val list = adapter.data as List<DeviceGroupItem>
                val item = list[position]
                groupAdapter?.setSelectOptionName(item.option_name)
                when {
                    TextUtils.equals(item.option_label, "all") -> {
                        showAllDevice.set(true)
                        selectedItem = item
                        setDeviceGroupName(item.option_name)
                        deviceFragment?.setGroupType(0)
                        deviceFragment?.getDeviceList(true)

                    }
                    TextUtils.equals(item.option_label, "group_null") -> {
                        showAllDevice.set(false)
                        selectedItem = item
                        setDeviceGroupName(item.option_name)
                        deviceFragment?.setGroupType(1)
                        deviceFragment?.getDeviceList(item.param.group_id, item.param.share)
                    }
                    else -> {
                        showAllDevice.set(false)
                        selectedItem = item
                        setDeviceGroupName(item.option_name)
                        deviceFragment?.setGroupType(1)
                        deviceFragment?.getDeviceList(item.param.group_id, item.param.share)
                    }
                }

                dissmissPup()
            }
            recyclerView.adapter = groupAdapter
            val newList = mutableListOf<DeviceGroupItem>()
            // The list must hold at least two options. For five options, indices 0 to 2 go to the
            // adapter, index 3 labels the add button and index 4 the manager button. With fewer
            // than two, the index lookups below throw.
            for (i in 0 until groupItemList.size - 2) {
                newList.add(groupItemList[i])
            }
            groupAdapter?.setNewData(newList)
            managerButton?.text = groupItemList[groupItemList.size-1].option_name
            addButton?.text = groupItemList[groupItemList.size-2].option_name
            // A full-screen popup whose touch listener returns false, so that listener consumes no
            // touch events.
            popupWindow = CommPopupWindow.Builder()
                .withWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .withHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .withContentView(popupView)
                .withDismissListener {
                    // Whenever the popup reports a dismissal, dissmissPup clears expanded first,
                    // so the icon is then refreshed to the down arrow.
                    dissmissPup()
                    groupIconView?.let { it1 -> updateIcon(it1, expanded.get()) }
                }
                .withTouchListener { _, _ ->
                    return@withTouchListener false
                }
                .build()
            popupWindow?.showAtLocation(Gravity.BOTTOM, 0, 0)
        } else {
            // If the popup is already on screen, only its contents are replaced; otherwise it is
            // shown first and then refilled.
            if (popupWindow?.isShowing() == true) {
                val newList = mutableListOf<DeviceGroupItem>()
                for (i in 0 until groupItemList.size - 2) {
                    newList.add(groupItemList[i])
                }
                groupAdapter?.setNewData(newList)
                managerButton?.text = groupItemList[groupItemList.size-1].option_name
                addButton?.text = groupItemList[groupItemList.size-2].option_name
            } else {
                popupWindow?.showAtLocation(Gravity.BOTTOM, 0, 0)
                val newList = mutableListOf<DeviceGroupItem>()
                for (i in 0 until groupItemList.size - 2) {
                    newList.add(groupItemList[i])
                }
                groupAdapter?.setNewData(newList)
                managerButton?.text = groupItemList[groupItemList.size-1].option_name
                addButton?.text = groupItemList[groupItemList.size-2].option_name
            }
        }
        // This runs after the adapter has data, so the position indexes the freshly set list. The
        // selected option needs a non-null option_name, or the !! throws.
        if (shareSelectId != null) {
            selectedItem = groupAdapter?.getItem(shareSelectId!!)
            groupAdapter?.setSelectOptionName(selectedItem?.option_name!!)
        }

    }

    fun setDeviceGroupClickListener(listener: OnClickListener) {
        deviceGroupClickListener = listener
    }

    /**
     * Null becomes an empty string, which clears the header text.
     */
    fun setDeviceGroupName(name: String?) {
        groupNameView?.text = name ?: ""
    }

    /**
     * Before the popup has been built, groupAdapter is null and selectedItem becomes null, as the
     * group left is no longer current. The stored id is applied at the end of showGroupList.
     */
    fun setShareSelectId(shareSelectId: Int?) {
        this.shareSelectId = shareSelectId

        if (shareSelectId != null) {
            selectedItem = groupAdapter?.getItem(shareSelectId!!)
        }

    }

}
