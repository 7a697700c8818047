/*
 * Shows cloud devices as a grid of cards, plus an extra add tile at the end when isAllDevice is
 * true, and keeps each card's countdown text live. onCreateViewHolder sizes every card to a third
 * of the screen width and loads the translation bundle into allInfoRes; onBindViewHolder resets
 * each card and sets its static look from the device state, then ViewHolder.bind attaches one
 * observeForever observer to the CountdownViewModel LiveData for that device. Each holder keeps
 * exactly one observer and the key it was registered under. That observer is removed on rebind or
 * detach and added again on attach, so ticks never reach a recycled card. reFresh replaces the
 * list wholesale.
 */
package com.quasalor.ugphone.ui.device.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.param.AllInfoRes
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.ui.device.CountdownViewModel
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView
import com.quasalor.ugphone.utils.AllInfoTextUtil
import com.quasalor.ugphone.utils.DateUtil
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils
import java.util.concurrent.atomic.AtomicBoolean

class DeviceGroupModelAdapter(
    var activity: FragmentActivity, var countdownViewModel: CountdownViewModel
) :
    RecyclerView.Adapter<DeviceGroupModelAdapter.ViewHolder>() {
    private var listener: DeviceGroupModelListener? = null
    /**
     * Loaded in onCreateViewHolder; until then the translated labels read from it come out null.
     */
    private var allInfoRes: AllInfoRes? = null
    private var itemWidth = 0
    private var itemHeight = 0
    private var list: List<DeviceItem>? = null
    /**
     * Decides whether getItemCount reserves a trailing add tile.
     */
    private val isAllDevice = AtomicBoolean(true)

    /**
     * Pads to at least two digits: "5" gives "05", "123" stays "123", and null or empty gives
     * "00".
     */
    private fun formatMaintenanceTime(value: String?): String {
        val text = value.orEmpty()
        return if (text.isEmpty()) "00" else text.padStart(2, '0')
    }

    /**
     * Maintenance countdowns use their own LiveData key, so they don't share ticks with the plain
     * service_id countdown of the same device.
     */
    private fun getMaintenanceTimerId(item: DeviceItem): String {
        return "maintenance_${item.service_id}"
    }

    /**
     * Splits the remaining time into h:m:s after clamping negatives to zero. For example 3,725,000
     * ms is 3725 s, which is 1 h, 2 min and 5 s, giving "01:02:05" after the recovery label. Hours
     * are not wrapped, so 100 hours prints "100".
     */
    private fun getSpecialTimeText(holder: TextView, millis: Long): String {
        val seconds = (millis / 1000).coerceAtLeast(0L)
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return "${allInfoRes?.device_module_trans?.expected_to_recover}  ${formatMaintenanceTime(hours.toString())}:${
            formatMaintenanceTime(
                minutes.toString()
            )
        }:${formatMaintenanceTime(secs.toString())}"
    }

    fun setListener(listener: DeviceGroupModelListener) {
        this.listener = listener
    }

    interface DeviceGroupModelListener {
        fun onAddClick()
        fun onItemClick(position: Int, item: DeviceItem)
        fun onMoreClick(item: DeviceItem, position: Int)
        fun onDeleteClick(item: DeviceItem)

    }

    /**
     * With three devices and isAllDevice true the count is 4, and position 3 becomes the add tile
     * in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        val resultList: List<DeviceItem>? = list
        return if (isAllDevice.get()) {
            (resultList?.size ?: 0) + 1
        } else {
            resultList?.size ?: 0
        }
    }

    fun reFresh(list: List<DeviceItem>?) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * This does not notify the RecyclerView; the new count only shows once the adapter is next
     * refreshed, for example through reFresh.
     */
    fun setIsAllDevice(isAllDevice: Boolean) {
        this.isAllDevice.set(isAllDevice)
    }

    /**
     * Mutates the shown item in place, so get throws if position is outside the list. The
     * "alias_update" payload still leads to a full rebind, because only the two-argument
     * onBindViewHolder is overridden.
     */
    fun updateAliasAt(position: Int, alias: String?) {
        LogUtil.info("==================1111111111", "position=$position,alias=$alias")
        list?.get(position)?.alias_name = alias.orEmpty()
        LogUtil.info("==================1111111111", "list=${list?.get(position)?.alias_name}")
        notifyItemChanged(position, "alias_update")
    }

    /**
     * Binding has two phases: this method sets the static state from the item fields, and
     * holder.bind wires the live countdown that keeps changing some of the same views.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any position at or past the end of the list, including when the list is null, is drawn
        // as the add tile in the else branch.
        if (list != null && list!!.size > position) {
            // Replaces the field with the activity-scoped instance before bind uses it for removal
            // and registration.
            countdownViewModel =
                ViewModelProvider(activity).get<CountdownViewModel>(CountdownViewModel::class.java)
            val deviceItem = list!![position] ?: return
            holder.bind(deviceItem)
            // The tag holds the snapshot URL this recycled image last showed. When it differs, the
            // placeholder is set first so the previous device's picture isn't visible while the
            // new one loads.
            val currentTag = holder.img.tag as String?
            if (!TextUtils.isEmpty(currentTag) && !TextUtils.equals(deviceItem.snapshot, currentTag)) {
                holder.img.setImageResource(R.drawable.ic_cloud_1)
                GlideImageLoaderUtils.loadPlain(deviceItem.snapshot.orEmpty(), holder.img)
            } else {
                GlideImageLoaderUtils.loadPlain(deviceItem.snapshot.orEmpty(), holder.img)

            }
            // Every field below is reset first, because recycled holders keep whatever the
            // previous item left visible.
            holder.img.tag = deviceItem.snapshot
            holder.btnDeviceGridBay.visibility = View.GONE
            holder.ivLogo.visibility = View.VISIBLE
            holder.flDeviceGroupMore.visibility = View.VISIBLE
            holder.flDeviceGroupMore.alpha = 1f
            holder.flDeviceGroupMore.isEnabled = true
            holder.flDelete.visibility = View.GONE
            holder.tvName.visibility = View.VISIBLE
            holder.tvLayout.visibility = View.VISIBLE
            holder.tvName.text = deviceItem.alias_name.orEmpty()
            holder.llDeviceExpire.visibility = View.GONE
            holder.llDeviceMaintenance.visibility = View.GONE
            holder.clExpiried.visibility = View.GONE
            holder.tvMaintenanceTimeGrid.visibility = View.GONE
            holder.tvMaintenanceTimeGrid.text = ""
            // The branches run in priority order: maintenance, then special invalid, then status
            // 2, then the normal running state.
            if (deviceItem.isMaintenance) {
                holder.llDeviceMaintenance.visibility = View.VISIBLE
                holder.llDeviceExpire.visibility = View.GONE
                holder.tvMaintenanceTitle.text =
                    allInfoRes?.device_module_trans?.maintenance_shutdown
                // 24*60*60*1000 is 86,400,000 ms, one day. A ttl that is positive and under a day
                // shows the expiring countdown instead of the recovery timer.
                if (deviceItem.ttl < 24 * 60 * 60 * 1000 && deviceItem.ttl > 0) {
                    holder.tvMaintenanceTimeGrid.visibility = View.GONE
                    holder.clExpiried.visibility = View.VISIBLE
                    holder.tvTtl.text = DateUtil.formatCountdown(deviceItem.ttl)
                    holder.clExpiried.bringToFront()
                } else {
                    holder.tvMaintenanceTimeGrid.visibility = View.VISIBLE
                    holder.tvMaintenanceTimeGrid.text = getSpecialTimeText(
                        holder.tvMaintenanceTimeGrid,
                        deviceItem.getSpecialLabelCountDownMillis()
                    )
                    holder.clExpiried.visibility = View.GONE
                }
                holder.btnGoRecharge.visibility = View.GONE
                holder.flGray.visibility = View.GONE
                holder.flDelete.visibility = View.GONE
                holder.tvResume.visibility = View.GONE
                holder.flDeviceGroupMore.visibility = View.VISIBLE
                // The more button stays visible but is dimmed and disabled during maintenance; its
                // click handler below also ignores maintenance items.
                holder.flDeviceGroupMore.alpha = 0.45f
                holder.flDeviceGroupMore.isEnabled = false
                holder.flDeviceGroupMore.bringToFront()
            } else if (deviceItem.isSpecialInvalid) {
                holder.llDeviceExpire.visibility = View.VISIBLE
                holder.llDeviceMaintenance.visibility = View.GONE
                holder.tvExpire.text = allInfoRes?.device_module_trans?.device_invaild
                // Devices with share_status 2 never show the expiring countdown here, and bind
                // registers no observer for them either.
                if (deviceItem.ttl < 24 * 60 * 60 * 1000 && deviceItem.ttl > 0 && deviceItem.share_status != 2) {
                    holder.clExpiried.visibility = View.VISIBLE
                    holder.tvTtl.text = DateUtil.formatCountdown(deviceItem.ttl)
                    holder.clExpiried.bringToFront()
                } else {
                    holder.clExpiried.visibility = View.GONE
                }
                holder.flDeviceGroupMore.visibility = View.VISIBLE
                holder.flDeviceGroupMore.alpha = 1f
                holder.flDeviceGroupMore.isEnabled = true
                holder.flDeviceGroupMore.bringToFront()
                holder.btnGoRecharge.visibility = View.GONE
                holder.flGray.visibility = View.GONE
                holder.flDelete.visibility = View.GONE
                holder.tvResume.visibility = View.GONE
            } else if (deviceItem.status == 2) {
                // For a status 2 device, share_status 2 keeps the more button and hides the
                // recharge prompt and gray overlay. Other devices get the overlay and recharge
                // prompt, plus a delete button unless subscriptionType is 1 or 2.
                holder.btnGoRecharge.visibility =
                    if (deviceItem.share_status == 2) View.GONE else View.VISIBLE
                holder.flGray.visibility =
                    if (deviceItem.share_status == 2) View.GONE else View.VISIBLE
                holder.tvResume.visibility = View.GONE
                holder.flDeviceGroupMore.visibility =
                    if (deviceItem.share_status == 2) View.VISIBLE else View.GONE
                holder.flDelete.visibility =
                    if (deviceItem.share_status == 2 || deviceItem.subscriptionType == 1 || deviceItem.subscriptionType == 2) View.GONE else View.VISIBLE
            } else {
                holder.btnGoRecharge.visibility = View.GONE
                holder.flGray.visibility = View.GONE
                // The device_status text set here is overwritten by the share_status chain below.
                // For example share_status 1 with "rebooting" ends up showing the device sharing
                // text.
                if (TextUtils.equals(deviceItem.device_status, "rebooting")) {
                    holder.tvResume.text =
                        holder.tvResume.context.getString(R.string.resume_please_wait)
                    holder.tvResume.visibility = View.VISIBLE
                } else if (TextUtils.equals(deviceItem.device_status, "init")) {
                    holder.tvResume.text = holder.tvResume.context.getString(R.string.init)
                    holder.tvResume.visibility = View.VISIBLE
                } else {
                    holder.tvResume.visibility = View.GONE
                }
                if ((deviceItem.share_status == 1 || deviceItem.share_status == 2) && TextUtils.equals(
                        deviceItem.device_status,
                        "flowing"
                    )
                ) {
                    holder.tvResume.text = holder.tvResume.context.getString(R.string.under_control)
                    holder.tvResume.visibility = View.VISIBLE
                } else if (deviceItem.share_status == 1) {
                    holder.tvResume.text = holder.tvResume.context.getString(R.string.device_sharing)
                    holder.tvResume.visibility = View.VISIBLE
                } else if (deviceItem.share_status == 2) {
                    holder.tvResume.text = holder.tvResume.context.getString(R.string.friend_sharing)
                    holder.tvResume.visibility = View.VISIBLE
                } else {
                    holder.tvResume.visibility = View.GONE
                }
            }
            GlideImageLoaderUtils.loadRounded(deviceItem.icon, holder.ivLogo, DensityUtil.dp2px(2))
            // The click lambdas capture position and deviceItem as of this bind; they are replaced
            // on the next bind.
            holder.img.setOnClickListener { listener?.onItemClick(position, deviceItem) }
            holder.flDeviceGroupMore.setOnClickListener {
                if (deviceItem.isMaintenance) {
                    return@setOnClickListener
                }
                listener?.onMoreClick(deviceItem, position)
            }
            holder.flDelete.setOnClickListener { listener?.onDeleteClick(deviceItem) }
        } else {
            // The add tile has no countdown, so any observer left from a device this holder showed
            // before is dropped.
            holder.unbind()
            holder.flDeviceGroupMore.visibility = View.GONE
            holder.clExpiried.visibility = View.GONE
            holder.tvName.visibility = View.GONE
            holder.tvLayout.visibility = View.GONE
            holder.btnDeviceGridBay.visibility = View.VISIBLE
            holder.flDelete.visibility = View.GONE
            holder.ivLogo.visibility = View.GONE
            holder.img.setImageResource(R.drawable.ic_cloud_1)
            holder.btnGoRecharge.visibility = View.GONE
            holder.flGray.visibility = View.GONE
            holder.tvResume.visibility = View.GONE
            holder.llDeviceExpire.visibility = View.GONE
            holder.llDeviceMaintenance.visibility = View.GONE
            holder.clExpiried.visibility = View.GONE
            // Turns off clicks on the image, which may still carry the onItemClick listener from
            // an earlier device bind.
            holder.img.isClickable = false
            holder.btnDeviceGridBay.setOnClickListener { listener?.onAddClick() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Three columns with 60dp of total spacing. For example, on a 1080 px screen where
        // dp2px(60) is 180, each card is (1080 - 180) / 3 = 300 px wide, and the height is fixed
        // at 175dp.
        itemWidth = (DensityUtil.getScreenWidth(parent.context) - DensityUtil.dp2px(60)) / 3
        itemHeight = DensityUtil.dp2px(175)
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_device_grid, parent, false)
        val layoutParams = itemView.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        itemView.layoutParams = layoutParams
        allInfoRes = AllInfoTextUtil.getAllInfo()

        return ViewHolder(itemView)
    }

    /**
     * Detaching removed the observer, so a reattached holder that was not rebound has to register
     * it again here. The add tile position is skipped by the size check.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (list.isNullOrEmpty()) {
            return
        }
        if (holder.adapterPosition < (list?.size ?: 0)) {
            val position = holder.position
            val deviceItem: DeviceItem? = list!![position]
            if (null != deviceItem) {
                holder.bind(deviceItem)
            }
        }

    }

    /**
     * Removing here stops observeForever observers from updating off-screen views and keeping
     * holders reachable.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.unbind()
        super.onViewDetachedFromWindow(holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses !!, so a layout missing any of these ids fails when the holder is
         * created.
         */
        val tvLayout: ConstraintLayout = itemView.findViewById(R.id.cl_device_name)!!
        val tvName: TextView = itemView.findViewById(R.id.tv_device_group_name)!!
        val img: ShapeableImageView = itemView.findViewById(R.id.img_device_group)!!
        var flDeviceGroupMore: FrameLayout = itemView.findViewById(R.id.fl_device_group_more)!!
        var flDelete: ShapeFrameLayout = itemView.findViewById(R.id.fl_delete)!!
        var flGray: ShapeFrameLayout = itemView.findViewById(R.id.sfl_gray)!!
        val btnDeviceGridBay: LinearLayout = itemView.findViewById(R.id.btn_device_grid_bay)!!
        val ivLogo: ImageView = itemView.findViewById(R.id.iv_vip_logo)!!
        val btnGoRecharge: ShapeTextView = itemView.findViewById(R.id.btn_go_recharge)!!
        val tvResume: TextView = itemView.findViewById(R.id.tv_resume)!!
        val clExpiried: ConstraintLayout = itemView.findViewById(R.id.cl_expiring_text)!!
        val tvTtl: TextView = itemView.findViewById(R.id.stv_expired_time)!!
        val llDeviceExpire: LinearLayout = itemView.findViewById(R.id.ll_device_expire)!!
        val llDeviceMaintenance: LinearLayout = itemView.findViewById(R.id.ll_device_maintenance)!!
        val tvMaintenanceTitle: TextView = itemView.findViewById(R.id.tv_maintenance_title)!!
        val tvMaintenanceTimeGrid: TextView = itemView.findViewById(R.id.tv_maintenance_time_grid)!!
        val tvExpire: TextView = itemView.findViewById(R.id.tv_expire)!!
        /**
         * The single observer this holder has registered, paired with currentServiceId as the
         * LiveData key it was registered under; both must be kept together so removeObserver
         * targets the right LiveData.
         */
        private var observer: Observer<Long>? = null
        var currentServiceId: String? = null

        /**
         * Drops the previous observer using the previous key before computing the new one.
         * Otherwise a rebound holder would receive ticks for two devices.
         */
        fun bind(item: DeviceItem) {
            currentServiceId?.let { serviceId ->
                observer?.let {
                    countdownViewModel.getLiveData(serviceId).removeObserver(it)
                }
            }
            // The key must match the one used in observeForever below: "<service_id>_ttl" for
            // maintenance under one day, the maintenance id for other maintenance, and the plain
            // service_id for all other devices.
            currentServiceId = if (item.isMaintenance) {
                if (item.ttl < 24 * 60 * 60 * 1000 && item.ttl > 0) "${item.service_id}_ttl" else getMaintenanceTimerId(
                    item
                )
            } else {
                item.service_id
            }
            observer = null
            if (item.isMaintenance) {
                val timerId =
                    if (item.ttl < 24 * 60 * 60 * 1000 && item.ttl > 0) "${item.service_id}_ttl" else item.service_id
                // While ttl is under a day, the observer only toggles the expiring badge. Once
                // ticks leave the (0, one day) range, the badge hides.
                if (item.ttl < 24 * 60 * 60 * 1000 && item.ttl > 0) {
                    tvMaintenanceTimeGrid.visibility = View.GONE
                    clExpiried.visibility = View.VISIBLE
                    tvTtl.text = DateUtil.formatCountdown(item.ttl)
                    observer = Observer { millis ->
                        if (millis < 24 * 60 * 60 * 1000 && millis > 0) {
                            clExpiried.visibility = View.VISIBLE
                            tvTtl.text = DateUtil.formatCountdown(millis)
                        } else {
                            clExpiried.visibility = View.GONE
                        }
                    }
                    countdownViewModel.getLiveData(timerId).observeForever(observer!!)
                } else {
                    clExpiried.visibility = View.GONE
                    tvMaintenanceTimeGrid.text = getSpecialTimeText(
                        tvMaintenanceTimeGrid,
                        item.getSpecialLabelCountDownMillis()
                    )
                    observer = Observer { millis ->
                        tvMaintenanceTimeGrid.text = getSpecialTimeText(tvMaintenanceTimeGrid, millis)
                        // When the maintenance countdown reaches zero or below, a device-list reload
                        // event is posted with false. This fires on every tick at or below zero.
                        if (millis <= 0L) {
                            LiveEvent.deviceListReloadEvent.postValue(false)
                        }
                    }
                    countdownViewModel.getLiveData(getMaintenanceTimerId(item))
                        .observeForever(observer!!)
                }
            } else if (item.isSpecialInvalid) {
                clExpiried.visibility = View.GONE
                if (item.share_status != 2) {
                    observer = Observer { millis ->
                        if (millis < 24 * 60 * 60 * 1000 && millis > 0) {
                            clExpiried.visibility = View.VISIBLE
                            tvTtl.text = DateUtil.formatCountdown(millis)
                        } else {
                            clExpiried.visibility = View.GONE
                        }
                    }
                    countdownViewModel.getLiveData(item.service_id)
                        .observeForever(observer!!)
                }
            } else {
                // share_status 2 returns without an observer, but currentServiceId is already set;
                // unbind then finds observer null and removes nothing.
                if (item.share_status == 2) {
                    clExpiried.visibility = View.GONE
                    return
                }
                // Reaching zero switches the card to the same expired look onBindViewHolder gives
                // status 2 devices, without waiting for a list reload. Delete stays hidden for
                // subscriptionType 1 or 2. A value of a day or more restores the normal card.
                observer = Observer { millis ->
                    if (millis < 24 * 60 * 60 * 1000 && millis > 0) {
                        clExpiried.visibility = View.VISIBLE
                        tvTtl.text = DateUtil.formatCountdown(millis)
                    } else if (millis <= 0) {
                        clExpiried.visibility = View.GONE
                        flDelete.visibility =
                            if (item.subscriptionType == 1 || item.subscriptionType == 2) View.GONE else View.VISIBLE
                        flDeviceGroupMore.visibility = View.GONE
                        flGray.visibility = View.VISIBLE
                        btnGoRecharge.visibility = View.VISIBLE
                    } else {
                        clExpiried.visibility = View.GONE
                        flDelete.visibility = View.GONE
                        flDeviceGroupMore.visibility = View.VISIBLE
                        flGray.visibility = View.GONE
                        btnGoRecharge.visibility = View.GONE
                    }
                }
                countdownViewModel.getLiveData(item.service_id)
                    .observeForever(observer!!)
            }
        }

        /**
         * Clears the pairing after removal, so a later bind or unbind does not try to remove the
         * observer again.
         */
        fun unbind() {
            currentServiceId?.let { serviceId ->
                observer?.let { countdownViewModel.getLiveData(serviceId).removeObserver(it) }
            }
            currentServiceId = null
            observer = null
        }
    }
}
