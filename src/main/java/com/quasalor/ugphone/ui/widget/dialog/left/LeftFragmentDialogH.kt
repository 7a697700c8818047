/*
 * Shows a full-screen, top-anchored sidebar over VideoPlayActivity with controls for the streamed
 * remote device: back, home and menu keys, exit, renewal, a fixed-latency toggle, bit-rate choices
 * and a paged grid of actions. onViewCreated takes the DeviceItem from the arguments, builds the
 * grid list and the bit-rate adapter, and gives the ViewModel to the presenter. The presenter
 * answers through the Contract.View callbacks, such as showViewBitRateList, showUpdateHangUpTime
 * and showRefreshGoVideo. Grid actions that open a child dialog hide this one and show it again
 * when the child is dismissed. On dismissal, onDismiss restores the activity's attached views and
 * its delay-loss readout.
 */
package com.quasalor.ugphone.ui.widget.dialog.left

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quasalor.ugphone.App
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.phone.VideoPlayActivity
import com.quasalor.ugphone.activity.renewal.RenewalActivity
import com.quasalor.ugphone.activity.root.RootActivity
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.BitRateItem
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.ServiceTokenRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseDialog
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.databinding.DialogFragmentLeftHBinding
import com.quasalor.ugphone.ui.bean.LeftListBean
import com.quasalor.ugphone.ui.widget.dialog.ChangeDeviceDialog
import com.quasalor.ugphone.ui.widget.dialog.CommTranslucenceTextDialog
import com.quasalor.ugphone.ui.widget.dialog.ResolutionDialog
import com.quasalor.ugphone.ui.widget.dialog.SendTextDialog
import com.quasalor.ugphone.ui.widget.dialog.adapter.LeftHorizontalHAdapter
import com.quasalor.ugphone.ui.widget.dialog.adapter.LeftVerticalAdapter
import com.quasalor.ugphone.ui.widget.dialog.adapter.RateAdapter2
import com.quasalor.ugphone.ui.widget.dialog.hangup.HangUpDialog
import com.quasalor.ugphone.ui.widget.dialog.left.contract.LeftFragmentDialogContract
import com.quasalor.ugphone.ui.widget.dialog.left.presenter.LeftFragmentDialogPresenter
import com.quasalor.ugphone.ui.widget.rv.decoration.HorizontalItemDecoration
import com.quasalor.ugphone.ui.widget.rv.horizontal.page.HorizontalPageLayoutManager
import com.quasalor.ugphone.ui.widget.rv.horizontal.page.IndicatorUtils
import com.quasalor.ugphone.ui.widget.rv.horizontal.page.PagingScrollHelper
import com.quasalor.ugphone.utils.DateUtil
import com.quasalor.ugphone.utils.DensityUtil
import com.quasalor.ugphone.utils.EventUpdateManager
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LocalDataSource
import com.quasalor.ugphone.utils.ToastUtils

/**
 * 横屏左侧弹窗
 */
class LeftFragmentDialogH : BaseDialog<LeftFragmentDialogPresenter>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, LeftFragmentDialogContract.View,
    PagingScrollHelper.onPageChangeListener {
    /**
     * Labels from R.array.left_list, null until onViewCreated. Item clicks choose an action by
     * comparing a bean's name with the label at a fixed index, so the index order of that resource
     * and the indexes used here must stay in step.
     */
    private var stringArray: Array<String>? = null
    /**
     * Bit-rate adapter bound to rvRatio; its data arrives from the presenter through
     * showViewBitRateList.
     */
    private var frameAdapter: RateAdapter2? = null

    /**
     * Null before onCreateView, which is why every view access uses safe calls.
     */
    private var binding: DialogFragmentLeftHBinding? = null


    private var verticalListBeans: MutableList<LeftListBean>? = null

    /**
     * Icon resources read by index in onViewCreated; valid indexes are 0 to 12.
     */
    private var drawableId: IntArray? = null

    /**
     * Device this sidebar controls. It is set from the arguments and later replaced by
     * showUpdateNewPhoneDeviceItem and showRefreshGoVideo; most actions read its service_id.
     */
    private var deviceItem: DeviceItem? = null

    /***
     * 横向导航栏
     */
    private var horizontalListBeans: MutableList<LeftListBean>? = null


    /**
     * Whether the fixed delay/loss readout is on. It is loaded from UserManager, flipped by
     * btn_fl_delay, and handed to the activity in closeFragment.
     */
    private var delayLoss = false
    /**
     * Passed as the screen class to logScreenView in onResume.
     */
    private var TAG = LeftFragmentDialogH::class.java.simpleName


    /**
     * Taken from the activity at the moment a bit rate is picked, then kept here.
     */
    private var eventUpdateManager: EventUpdateManager? = null

    /**
     * Restores the activity's attached views and shows or hides its delay-loss readout from
     * delayLoss. It does nothing while detached, because the activity cast needs a non-null host;
     * the host must be a VideoPlayActivity.
     */
    private fun closeFragment() {
        val activity = activity
        if (activity == null || !isAdded) {
            return
        }
        (activity as VideoPlayActivity).showAttach()
        activity.showOrHintDelayLoss(delayLoss)
    }

    /**
     * true shows ic_delay_hint and false shows ic_delay_show.
     */
    private fun setDelayBtn(delayOn: Boolean) {
        if (delayOn)
            binding?.imgDelay?.setImageResource(R.drawable.ic_delay_hint)
        else
            binding?.imgDelay?.setImageResource(R.drawable.ic_delay_show)
    }

    /**
     * Fragment-scoped ViewModel, created on first access when onViewCreated passes it to the
     * presenter.
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    /**
     * Shows the alias and a formatted time. When share_status is 2, the time comes from
     * share_time; otherwise it comes from ttl. A null item leaves the labels unchanged.
     */
    private fun setDeviceName(item: DeviceItem?) {
        item?.let {
            binding?.tvPhoneName?.text = it.alias_name
            val ttl = DateUtil.formatTime(it.ttl)
             if(it.share_status==2){
                 binding?.tvPhoneValue?.text = DateUtil.formatTime(it.share_time)
             }else{
                 binding?.tvPhoneValue?.text = ttl
             }

        }
    }

    /**
     * Adapter for the paged action grid. Beans are changed in place and followed by
     * notifyDataSetChanged, so their object identity matters.
     */
    private var leftHorizontalAdapter: LeftHorizontalHAdapter? = null


    /**
     * Replaces the rows, then asks the presenter to mark the selected rate for this device,
     * passing an empty service id when there is no device.
     */
    private fun setFrameAdapter(list: List<BitRateItem>) {
        frameAdapter?.setNewData(list)
        frameAdapter?.let { mPresenter?.selectBitRate(it, deviceItem?.service_id ?: "") }
    }

    /***
     * 延迟改变状态弹框
     */
    private var delayLossLeftListBean1: LeftListBean? = null

    /**
     * Runs after onViewCreated, so deviceItem is already set. Observers use this fragment as
     * lifecycle owner, so they stop when it is destroyed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPresenter?.loadBitRateList()

        // Device switch: marks the switch as user-initiated on the activity, shows the new names,
        // then passes the old item's self_flow and service_id with the new item to the presenter.
        // A null event value throws at it!!.
        LiveEvent.deviceEvent.observe(this) {
            val activity = activity
            if (activity is VideoPlayActivity) {
                activity.isClickChangeDevice = true
            }
            setDeviceName(it)
            mPresenter?.updateDeviceItem(deviceItem?.self_flow, deviceItem?.service_id, it!!)

        }

        // Both this event and the status event refresh the hang-up time; the status one does so
        // only while attached.
        LiveEvent.longLiveData.observe(this) {
            mPresenter?.updateHangUpTime(deviceItem?.service_id ?: "")
        }

        LiveEvent.statusLiveData.observe(this) {
            if (isAdded) {
                mPresenter?.updateHangUpTime(deviceItem?.service_id ?: "")
            }
        }
        // Lets other components close the sidebar. Allowing state loss avoids an exception if this
        // runs after state is saved.
        LiveEvent.sidebarDismissEvent.observe(this) {
            this.dismissAllowingStateLoss()
        }

    }


    /**
     * Records the click time on the activity first, then dispatches on the view id.
     */
    override fun onClick(v: View?) {
        setLastClickTime()
        if (v?.id == R.id.btn_left_back) {
            LocalDataSource.getInstance().exitProfessional = false
            // self_flow 1 sends "close_flow" and anything else sends "device_unbind". service_id!!
            // throws if there is no device.
            val action_type = if (deviceItem?.self_flow == 1) "close_flow" else "device_unbind"
            mPresenter?.sendExitAction(deviceItem?.service_id!!, action_type, "")

        } else if (v?.id == R.id.btn_Renewal_device) {
            // onViewCreated disables this button for shared devices (share_status 2).
            deviceItem?.let { RenewalActivity.launch(context, it) }

        } else if (v?.id == R.id.btn_phone_back) {
            (activity as VideoPlayActivity?)?.back()
            this.dismissAllowingStateLoss()
        } else if (v?.id == R.id.btn_phone_home) {
            (activity as VideoPlayActivity?)?.home()
            this.dismissAllowingStateLoss()
        } else if (v?.id == R.id.btn_phone_menu) { //手机菜单选择
            // Requests a service token for the menu. The dialog closes at once and the presenter's
            // result is handled through the view callbacks.
            deviceItem?.service_id?.let { mPresenter?.getServiceToken(it) }
            this.dismissAllowingStateLoss()
        } else if (v?.id == R.id.btn_fl_delay) {//固定延迟
            // Flips the setting and stores it; a toast is shown only when it turns on. The icon is
            // then updated to match.
            if (delayLoss) {
                delayLoss = false
                UserManager.getInstance().setShowDelayLoss(delayLoss)
            } else {
                delayLoss = true
                UserManager.getInstance().setShowDelayLoss(delayLoss)
                ToastUtils.showMessageText(getString(R.string.fixed_network_latency))
            }
            setDelayBtn(delayLoss)
        } else if (v?.id == R.id.btn_close) {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Density is set here, before onCreateView inflates the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog)
        DensityUtil.setDensity(activity)
    }


    /**
     * Makes the window transparent, full width and height, top-aligned and immersive, then wires
     * each button to onClick.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        ) //把dialog的默认背景去掉，默认情况下，用DialogFragment实现的弹框有一个默认的背景色。
        binding = DialogFragmentLeftHBinding.inflate(inflater, container, false)
        val window = dialog?.window
        //设置全屏展示
        window?.setLayout(-1, -1)
        window?.setGravity(Gravity.TOP)
        //沉浸式 刘海屏
        DensityUtil.setImmersive(window)
        binding?.btnLeftBack?.setOnClickListener(this)
        binding?.btnRenewalDevice?.setOnClickListener(this)//续费
        binding?.btnPhoneBack?.setOnClickListener(this)//手机返回
        binding?.btnPhoneHome?.setOnClickListener(this)//home
        binding?.btnPhoneMenu?.setOnClickListener(this)//菜单
        binding?.btnFlDelay?.setOnClickListener(this)//固定延迟
        binding?.btnClose?.setOnClickListener(this)//关闭
        // Returning true consumes every touch on the content and menu panels, so parent views do
        // not handle them.
        binding?.llCentent?.setOnTouchListener { v, event ->
            //自己处理触摸事件
            true
        }
        binding?.llMenu?.setOnTouchListener { v, event ->
            //自己处理触摸事件
            true
        }


        return binding?.root
    }

    /**
     * Hides the loading view and restores the activity before the base class finishes dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        LoadingUtils.getInstance().dismiss2()
        closeFragment()
        super.onDismiss(dialog)
    }


    /**
     * Dispatches on the adapter type and ignores clicks while detached.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (activity == null || !isAdded) {
            return
        }
        setLastClickTime()
        if (adapter is RateAdapter2) {
            if (frameAdapter != null) {
                // Acts only when the pressed child is the item's tv_item_hang_time text; presses
                // on other children of the row are ignored.
                if (view?.findViewById<TextView>(R.id.tv_item_hang_time)?.isPressed == true) {
                    val item = adapter.data[position] as BitRateItem
                    frameAdapter?.setSelectedId(item.id)
                    if (activity != null) {
                        // When the activity exposes an event manager, the pick is reported with
                        // event id 147 plus the rate's bitrate and id before the activity switches
                        // frames.
                        eventUpdateManager = (activity as VideoPlayActivity).eventUpdateManager
                    }
                    if (eventUpdateManager != null) {
                        Log.e("MyApplication", "超五分钟，重连上报")
                        eventUpdateManager!!.reportEventWithId(147, item.bitrate, item.id) {}
                    }

                    (activity as VideoPlayActivity?)!!.setFrame(item)

                }
            }

        } else if (adapter is LeftVerticalAdapter) {

            val beanV: LeftListBean = adapter.data[position] as LeftListBean
            // The label at index 2 opens HangUpDialog for the current device; this dialog is
            // hidden until the child's dismiss listener shows it again.
            if (TextUtils.equals(beanV.name, stringArray!![2])) {
                deviceItem?.let {
                    dialog?.hide()
                    val hangUpDialog = HangUpDialog.createWithDeviceItem(it)
                    hangUpDialog.setDialogDismissListener { dialog?.show() }
                    hangUpDialog.show(childFragmentManager, "HangUpDialog")
                }

            }
        } else if (adapter is LeftHorizontalHAdapter) {
            val bean: LeftListBean = adapter.data[position] as LeftListBean
            // Labels 9 and 10 are the two states of one toggle. Clicking 9 calls hintDelayLoss and
            // renames delayLossLeftListBean1 to 10; clicking 10 calls showDelayLoss and renames it
            // back to 9.
            if (TextUtils.equals(bean.name, stringArray!![9])) {
                (activity as VideoPlayActivity?)?.hintDelayLoss()
                delayLossLeftListBean1?.name = stringArray!![10]
                leftHorizontalAdapter?.notifyDataSetChanged()
            } else if (TextUtils.equals(bean.name, stringArray!![10])) {
                (activity as VideoPlayActivity?)?.showDelayLoss()
                delayLossLeftListBean1?.name = stringArray!![9]
                leftHorizontalAdapter?.notifyDataSetChanged()
            } else if (TextUtils.equals(bean.name, getString(R.string.resolution))) {
                deviceItem?.let {

                    dialog?.hide()
                    val resolutionDialog = ResolutionDialog.newInstance(it.service_id)
                    resolutionDialog.setDialogDismissListener { dialog?.show() }
                    resolutionDialog.show(childFragmentManager, "ResolutionDialog")
                }
            } else if (TextUtils.equals(bean.name, stringArray!![14])) {
                deviceItem?.let {
                    dialog?.hide()
                    val changeDeviceDialog = ChangeDeviceDialog.newInstance(it)
                    changeDeviceDialog.setDialogDismissListener { dialog?.show() }
                    changeDeviceDialog.show(childFragmentManager, "ChangeDeviceDialog")
                }
            } else if (TextUtils.equals(bean.name, stringArray!![1])) {
                //云机重启
                dialog?.hide()
                // When detached, the method returns here with this dialog still hidden.
                if (!isAdded) {
                    return
                }
                // On confirm, the restart flag is set, this dialog is shown, the activity shows
                // its restart background and a "reboot" action is sent with the clicked position.
                // showGet ignores "reboot" results. Cancel only shows this dialog again.
                val builder = CommTranslucenceTextDialog.Builder(context)
                builder.setContentText(resources.getString(R.string.sure_restart_hint))
                    .setSureListener { di, _ ->
                        LocalDataSource.getInstance().isRestart = true
                        di.dismiss()
                        dialog?.show()
                        (activity as VideoPlayActivity?)?.showReStartBg()
                        mPresenter?.sendDeviceAction(
                            deviceItem?.service_id!!,
                            "reboot",
                            position,
                            ""
                        )
                    }
                    .setCancelListener { di, _ ->
                        di.dismiss()
                        dialog?.show()
                    }
                    .build()
                    .showContent()
            } else if (TextUtils.equals(bean.name, stringArray!![13])) {
                //跳转root
                if (TextUtils.isEmpty(deviceItem?.service_id)) {
                    // Without a service id there is nothing to open.
                    return
                }
                // Root opens only when node_type is known; otherwise the click does nothing and
                // the dialog stays open.
                if (deviceItem?.node_type != null){
                    context?.let { RootActivity.start(it, deviceItem?.service_id!!, deviceItem?.node_type!!) }
                    this.dismissAllowingStateLoss()
                }
            }  else if (TextUtils.equals(bean.name, stringArray!![15])) {
                //跳转发送文本框
                deviceItem?.service_id?.let {
                    dialog?.hide()
                    val sendTextDialog = SendTextDialog.newInstance(it)
                    sendTextDialog.setDialogDismissListener { dialog?.show() }
                    sendTextDialog.show(childFragmentManager, "SendTextDialog")
                }

            }else if (TextUtils.equals(bean.name, stringArray!![2])) {
                deviceItem?.let {
                    dialog?.hide()
                    val hangUpDialog = HangUpDialog.createWithDeviceItem(it)
                    hangUpDialog.setDialogDismissListener { dialog?.show() }
                    hangUpDialog.show(childFragmentManager, "HangUpDialog")
                }

            } else if (TextUtils.equals(bean.name, stringArray!![16])) {
                //沉浸式
                (activity as VideoPlayActivity?)?.setSdkViewParams(1,true)

            }
        }

    }

    /**
     * One indicator dot per grid page, created in onViewCreated; onPageChange requires this to be
     * non-null.
     */
    private var dotViews: Array<ImageView?>? = null

    /**
     * 刷新dot状态
     *
     * @param page 页数
     */
    override fun onPageChange(page: Int) {
        // For example, page 1 of 2: dot 1 gets the selected image and dot 0 gets the unselected
        // one.
        for (i in dotViews!!.indices) {
            if (page == i) {
                dotViews!![i]?.isSelected = true
                dotViews!![i]?.setImageResource(R.drawable.circle_dot_new_white_selet)
            } else {
                dotViews!![i]?.isSelected = false
                dotViews!![i]?.setImageResource(R.drawable.circle_dot_white_un)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view each time the sidebar resumes.
        App.instance.logScreenView("Device_Streaming_Sidebar", TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parcelable: DeviceItem? = arguments?.getParcelable("deviceItem")
        // Without a DeviceItem argument, the activity views are restored and no list or adapter is
        // built.
        if (parcelable == null) {
            closeFragment()
            return
        }
        deviceItem = parcelable
        // Shared devices (share_status 2) cannot be renewed from here.
        binding?.btnRenewalDevice?.isEnabled = deviceItem?.share_status != 2
        stringArray = resources.getStringArray(R.array.left_list)
        // Icon order; the indexes used when building beans below refer to these positions.
        drawableId = intArrayOf(
            R.drawable.ic_hint,
            R.drawable.ic_left_resume,
            R.drawable.ic_left_hang,
            R.drawable.ic_left_renewal,
            R.drawable.ic_left_reback,
            R.drawable.ic_left_back_home,
            R.drawable.ic_left_back,
            R.drawable.ic_left_home,
            R.drawable.ic_resolution,
            R.drawable.ic_change_device,
            R.drawable.ic_send_text,
            R.drawable.ic_left_root,
            R.drawable.ic_professional_v
            )
       // The presenter receives the ViewModel, this view and the context before onActivityCreated
       // asks it to load bit rates.
       mPresenter?.initViewModel(deviceViewModel,this,context)
        binding?.rvRatio?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.rvRatio?.addItemDecoration(HorizontalItemDecoration(DensityUtil.dp2px(11)))

        //分页
        val mPageHelper = PagingScrollHelper()
        //横向页数
        val manager = HorizontalPageLayoutManager(1, 4)
        // pageCount below groups items by 4, the same number passed to this manager.
        binding?.rvHList?.layoutManager = manager
        //横向
        leftHorizontalAdapter = LeftHorizontalHAdapter()
        leftHorizontalAdapter!!.setOnItemChildClickListener(this)
        binding?.rvHList?.adapter = leftHorizontalAdapter
        // The helper is attached to the RecyclerView before its listener is set, and its layout
        // manager is updated before it scrolls to the first page.
        mPageHelper.setUpRecyclerView(binding?.rvHList)
        mPageHelper.setOnPageChangeListener(this)
        mPageHelper.updateLayoutManager()
        mPageHelper.scrollToPosition(0)
        binding?.rvHList?.setHorizontalScrollBarEnabled(true)
        // Built with the device's service id, or an empty string when there is none.
        frameAdapter = RateAdapter2(deviceItem?.service_id?:"")
        frameAdapter!!.setOnItemChildClickListener(this)
        binding?.rvRatio?.adapter = frameAdapter
        verticalListBeans = ArrayList()
        horizontalListBeans = ArrayList()

        // Delay state starts from UserManager.isShowDelayLoss, the setting that the toggles in
        // onClick write with setShowDelayLoss.
        delayLoss = UserManager.getInstance().isShowDelayLoss
        setDelayBtn(delayLoss)
        // The label follows the stored state: on uses index 9 and off uses index 10, matching the
        // toggle in onItemChildClick.
        delayLossLeftListBean1 = if (delayLoss) {
            LeftListBean(drawableId!![0], stringArray!![9], "", false)
        } else {
            LeftListBean(drawableId!![0], stringArray!![10], "", false)
        }
        // The order of these adds sets the grid order: switch device, resolution, send text, root,
        // index 1, index 16, then hang-up when it applies.
        horizontalListBeans?.add(LeftListBean(drawableId!![9], stringArray!![14], "", false))
         // 切换设备

        horizontalListBeans?.add(
            LeftListBean(
                drawableId!![8],
                getString(R.string.resolution),
                "",
                false
           )
       ) // 分辨率
          horizontalListBeans?.add(
           LeftListBean(
                drawableId!![10],
                stringArray!![15],
                 "",
                 false
           )
      )  // 发送文本


        horizontalListBeans?.add(LeftListBean(drawableId!![11], stringArray!![13], "", false)) // root

        horizontalListBeans?.add(LeftListBean(drawableId!![1], stringArray!![1], "", false))
        horizontalListBeans?.add(LeftListBean(drawableId!![12], stringArray!![16], "", false))
        // Always created so that showUpdateHangUpTime can update it, but added to the grid only
        // for pay_mode "payasugo". Its value starts as "off".
        hangUpListBean = LeftListBean(drawableId!![2], stringArray!![2], "off", false)
        if (TextUtils.equals(deviceItem?.pay_mode, "payasugo")) {
            horizontalListBeans?.add(hangUpListBean!!)
        }

        leftHorizontalAdapter?.setNewData(horizontalListBeans)
        val listSize = horizontalListBeans!!.size
        // Rounds up: 6 items give 6 % 4 = 2, so 6 / 4 + 1 = 2 pages; 7 items with hang-up also
        // give 2; 8 give exactly 2.
        val pageCount = if (listSize % 4 != 0) {
            listSize / 4 + 1
        } else {
            listSize / 4
        }
        dotViews = IndicatorUtils.createIndicators(context, pageCount, binding?.llDot)
        if (TextUtils.equals(deviceItem?.pay_mode, "payasugo")
        ) {

            // Pay-as-you-go devices load their hang-up time right away; other devices load it only
            // on the long-live or status events.
            mPresenter.updateHangUpTime(deviceItem?.service_id ?: "")
        }
        // Fills the name and time labels from the argument item.
        setDeviceName(deviceItem)

    }


    /**
     * Posts to the view so the text is set on the UI thread. The isAdded check skips the update if
     * the fragment detached before the post ran; the value is displayed in milliseconds.
     */
    fun setFpsView(fps: Int) {
        binding?.tvDelay?.post {
            if (!isAdded) return@post
            binding?.tvDelay?.text = "ping：${fps}ms"
        }

    }

    /**
     * Forwards to the activity only while attached.
     */
    fun setLastClickTime() {
        if (activity != null && isAdded)
            (activity as VideoPlayActivity).setLastClickTime()
    }

    /**
     * Posted like setFpsView and skipped if detached by the time it runs.
     */
    fun setLossLeftView(pingLoss: String) {
        binding?.tvLoss?.post {
            if (!isAdded) return@post
            binding?.tvLoss?.text = "loss：$pingLoss"
        }

    }


    override fun showViewBitRateList(bitRateItems: MutableList<BitRateItem>) {
        setFrameAdapter(bitRateItems)
    }

    /**
     * "reboot" results are ignored. For others, the success toast uses the name of the grid bean
     * at position, so position must index horizontalListBeans.
     */
    override fun showGet(
        position: Int,
        action_type: String,
        res: BaseResponse<ServiceTokenRes>,
    ) {
        if (TextUtils.equals(action_type, "reboot")) {
            return
        }
        if (isAdded) {
            horizontalListBeans?.let {
                ToastUtils.showMessageText(String.format(getString(R.string.any_success), it[position].name))
            }
        }

    }

    /**
     * Toasts only while attached.
     */
    override fun showMsg(msg: String?) {
        if (isAdded) {
            ToastUtils.showMessageText(msg)
        }
    }

    /**
     * Switches the activity to the chosen rate only while attached.
     */
    override fun showUpdateSelectedRatioVideo(item: BitRateItem) {
        if (activity != null && isAdded) {
           (activity as VideoPlayActivity?)!!.setFrame(item)
        }
    }


    /**
     * Replaces the device only; the labels are not refreshed here.
     */
    override fun showUpdateNewPhoneDeviceItem(item: DeviceItem) {
        deviceItem = item

    }

    /**
     * Replaces the device and, while attached, asks the activity to start streaming it.
     */
    override fun showRefreshGoVideo(newDeviceItem: DeviceItem) {
        this.deviceItem = newDeviceItem
        if (activity != null && isAdded) {
            (activity as VideoPlayActivity?)!!.startPhone(newDeviceItem)
        }

    }

    /**
     * Name and time labels update for every item; the hang-up value updates only for "payasugo". A
     * null or non-positive handup_time, such as 0, shows "off"; otherwise the time is formatted.
     */
    override fun showUpdateHangUpTime(item: DeviceItem) {
           setDeviceName(item)
        if (TextUtils.equals(item.pay_mode, "payasugo")) {
            if (item.handup_time == null || item.handup_time!! <= 0) {
                hangUpListBean?.value = "off"
            } else {
                hangUpListBean?.value = DateUtil.formatTime(item.handup_time)
            }
            leftHorizontalAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Grid bean for the hang-up time, built in onViewCreated.
     */
    private var hangUpListBean: LeftListBean? = null


    companion object {
        /**
         * The bundle must hold a DeviceItem parcelable under "deviceItem"; otherwise onViewCreated
         * stops early.
         */
        fun newInstance(bundle: Bundle): LeftFragmentDialogH {
            val dialog = LeftFragmentDialogH()
            dialog.arguments = bundle
            return dialog
        }
    }
}
