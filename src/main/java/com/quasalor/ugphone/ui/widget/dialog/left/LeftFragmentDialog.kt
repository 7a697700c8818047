/*
 * A full-screen sidebar dialog sits over VideoPlayActivity while a device is streaming, offering
 * device actions, bit rate choice, a delay-loss toggle and ping and loss readouts. onCreateView
 * inflates the binding and wires the fixed buttons, and onViewCreated reads the DeviceItem
 * argument and builds the paged action grid and the bit rate list. onActivityCreated then asks the
 * presenter for bit rates and subscribes to LiveEvent streams. The presenter answers through the
 * contract's show* methods, which update adapters or forward to the host activity. Grid taps are
 * dispatched by matching the tapped bean's name against the left_list string array, so bean labels
 * and click branches must use the same array indices.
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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.quasalor.ugphone.databinding.DialogFragmentLeftBinding
import com.quasalor.ugphone.ui.bean.LeftListBean
import com.quasalor.ugphone.ui.widget.dialog.ChangeDeviceDialog
import com.quasalor.ugphone.ui.widget.dialog.CommTranslucenceTextDialog
import com.quasalor.ugphone.ui.widget.dialog.ResolutionDialog
import com.quasalor.ugphone.ui.widget.dialog.SendTextDialog
import com.quasalor.ugphone.ui.widget.dialog.adapter.LeftHorizontalAdapter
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
 * Acts as the click listener for the fixed buttons, the child-click listener for both adapters,
 * the presenter's view and the page listener for the grid indicator, so all of these callbacks
 * arrive here on one instance.
 */
class LeftFragmentDialog : BaseDialog<LeftFragmentDialogPresenter>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    LeftFragmentDialogContract.View, PagingScrollHelper.onPageChangeListener {
    /**
     * Set in onCreateView, and every view access goes through ?., so calls that arrive without a
     * view do nothing.
     */
    private var binding: DialogFragmentLeftBinding? = null
    private var verticalListBeans: MutableList<LeftListBean>? = null
    private var horizontalListBeans: MutableList<LeftListBean>? = null
    private var eventUpdateManager: EventUpdateManager? = null
    /**
     * Local copy of UserManager's isShowDelayLoss, toggled by btn_fl_delay and handed to the
     * activity by closeFragment.
     */
    private var delayLoss = false
    private var leftHorizontalAdapter: LeftHorizontalAdapter? = null
    /**
     * Both arrays are filled in onViewCreated, and code elsewhere reads them by fixed index, so
     * reordering either resource changes which label or icon a bean gets and which click branch it
     * reaches.
     */
    private var drawableId: IntArray? = null
    private var stringArray: Array<String>? = null
    private var frameAdapter: RateAdapter2? = null
    private var deviceItem: DeviceItem? = null
    /**
     * Kept as a reference so that showUpdateHangUpTime can change its value in place and then
     * notify the adapter.
     */
    private var hangUpListBean: LeftListBean? = null

    /**
     * Holds one indicator view per page, created in onViewCreated and read by onPageChange.
     */
    private var dotViews: Array<ImageView?>? = null
    /**
     * Its name is switched between the labels at index 9 and index 10 by the horizontal click
     * branches.
     */
    private var delayLossLeftListBean1: LeftListBean? = null

    /**
     * ViewModelProvider(this) scopes the model to this fragment, and the lazy delegate creates it
     * on first use, which is the initViewModel call in onViewCreated.
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this).get(
            DeviceViewModel::class.java
        )
    }

    /**
     * Runs on dismiss, and also when no device arrives. It restores the activity's attached UI and
     * passes it the current delay-loss flag. The cast throws ClassCastException if the host is not
     * a VideoPlayActivity.
     */
    private fun closeFragment() {
        val activity = activity
        if (activity == null || !isAdded) {
            return
        }

        val videoPlayActivity = activity as VideoPlayActivity
        videoPlayActivity.showAttach()
        videoPlayActivity.showOrHintDelayLoss(delayLoss)
    }

    /**
     * true shows ic_delay_hint, and false shows ic_delay_show.
     */
    private fun setDelayBtn(isDelayLoss: Boolean) {
        if (isDelayLoss) {
            binding?.imgDelay?.setImageResource(R.drawable.ic_delay_hint)
        } else {
            binding?.imgDelay?.setImageResource(R.drawable.ic_delay_show)
        }
    }

    /**
     * 设置设备名称
     */
    private fun setDeviceName(item: DeviceItem?) {
        // A null item leaves both text views unchanged.
        if (item != null) {
            binding?.tvPhoneName?.text = item.alias_name

            val expiryTime = DateUtil.formatTime(item.ttl)

            // When share_status equals 2, the value shows share_time instead of the ttl expiry.
            // The renew button is disabled for that same status in onViewCreated.
            if (item.share_status == 2) {
                binding?.tvPhoneValue?.text = DateUtil.formatTime(item.share_time)
            } else {
                binding?.tvPhoneValue?.text = expiryTime
            }
        }
    }

    /**
     * Replaces the rows first, then lets the presenter mark the selection against the filled
     * adapter. An empty service id is passed when no device is set.
     */
    private fun setFrameAdapter(list: List<BitRateItem>) {
        frameAdapter?.setNewData(list)
        frameAdapter?.let { adapter ->
            mPresenter?.selectBitRate(adapter, deviceItem?.service_id ?: "")
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list arrives later through showViewBitRateList.
        mPresenter?.loadBitRateList()

        // The activity is flagged as changing device and the new name is shown. The presenter gets
        // the current device's self_flow and service_id together with the new item. it!! throws if
        // the event carries null.
        LiveEvent.deviceEvent.observe(this) {
            val activity = activity as? VideoPlayActivity
            activity?.isClickChangeDevice = true
            setDeviceName(it)
            mPresenter?.updateDeviceItem(
                deviceItem?.self_flow,
                deviceItem?.service_id,
                it!!
            )
        }

        // Both the long and status events refresh the hang-up time of the current device. An
        // empty service_id is passed when no device is set.
        LiveEvent.longLiveData.observe(this) { videoTime ->
            mPresenter?.updateHangUpTime(deviceItem?.service_id ?: "")
        }

        // Of the two hang-up observers, only this one checks isAdded before calling the presenter.
        LiveEvent.statusLiveData.observe(this) {
            if (isAdded) {
                mPresenter?.updateHangUpTime(deviceItem?.service_id ?: "")
            }
        }

        // A sidebar-dismiss event closes the sidebar. The state-loss variant allows this to happen
        // after the state has been saved.
        LiveEvent.sidebarDismissEvent.observe(this) {
            dismissAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        // Each click first reports the click time to the activity, and this does nothing while
        // detached.
        setLastClickTime()
        when (v?.id) {
            R.id.btn_left_back -> {
                // self_flow equal to 1 yields "close_flow". Any other value, or no device at all,
                // yields "device_unbind". For example, self_flow 0 sends "device_unbind".
                val actionType: String
                LocalDataSource.getInstance().exitProfessional = false
                if (deviceItem == null || deviceItem!!.self_flow != 1) {
                    actionType = "device_unbind"
                } else {
                    actionType = "close_flow"
                }
                mPresenter?.sendExitAction(deviceItem?.service_id ?: "", actionType, "")
            }

            R.id.btn_Renewal_device -> {
                // Nothing happens when no device is set.
                deviceItem?.let { device ->
                    RenewalActivity.launch(context, device)
                }
            }

            R.id.btn_phone_back -> {
                // Back and home are forwarded to the activity, and then the sidebar closes.
                val activity = getActivity() as VideoPlayActivity?
                activity?.back()
                dismissAllowingStateLoss()
            }

            R.id.btn_phone_home -> {
                val activity = getActivity() as VideoPlayActivity?
                activity?.home()
                dismissAllowingStateLoss()
            }

            R.id.btn_phone_menu -> {
                // The token is requested only when a service id exists, but the sidebar closes in
                // either case.
                deviceItem?.service_id?.let { mPresenter?.getServiceToken(it) }
                dismissAllowingStateLoss()
            }


            // The flag is written to UserManager so that a later instance of this dialog starts
            // with the same state, through isShowDelayLoss in onViewCreated.
            R.id.btn_fl_delay -> {
                if (delayLoss) {
                    delayLoss = false
                    UserManager.getInstance().setShowDelayLoss(delayLoss)
                } else {
                    delayLoss = true
                    UserManager.getInstance().setShowDelayLoss(delayLoss)
                    ToastUtils.showMessageText(getString(R.string.fixed_network_latency))
                }
                setDelayBtn(delayLoss)
            }

            R.id.btn_close -> {
                dismissAllowingStateLoss()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style and full-screen mode are set before any view is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
        DensityUtil.setActivityFullScreen(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is made transparent, full-size and top-aligned, so the layout's own
        // background and panels define what shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 获取 Dialog 的 Window 对象
        binding = DialogFragmentLeftBinding.inflate(inflater, container, false)
        val window = dialog?.window

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.TOP)
        DensityUtil.setWindowFullScreen(window)
        binding?.btnLeftBack?.setOnClickListener(this)
        binding?.btnRenewalDevice?.setOnClickListener(this)
        binding?.btnPhoneBack?.setOnClickListener(this)
        binding?.btnPhoneHome?.setOnClickListener(this)
        binding?.btnPhoneMenu?.setOnClickListener(this)
        binding?.btnFlDelay?.setOnClickListener(this)
        binding?.btnClose?.setOnClickListener(this)

        // Returning true ends the touch on these panels, so it is not passed on to parent views.
        binding?.llCentent?.setOnTouchListener { _, _ ->
            // 消费掉所有触摸事件
            true
        }

        binding?.llMenu?.setOnTouchListener { _, _ ->
            // 消费掉所有触摸事件
            true
        }
        return binding?.root
    }

    /**
     * The loading indicator is dismissed and the host restored before the base class handles the
     * dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        LoadingUtils.getInstance().dismiss2()
        closeFragment()
        super.onDismiss(dialog)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Later branches cast activity, so the method stops while detached.
        if (activity == null || !this.isAdded) {
            return
        }
        setLastClickTime()
        //获取当前选择
        if (adapter is RateAdapter2) {
            if (frameAdapter == null) {
                return
            }
            val textView = view?.findViewById<TextView>(R.id.tv_item_hang_time)
            // The row is used only while its tv_item_hang_time view is pressed at callback time. A
            // child click coming from any other view in the row is ignored.
            if (textView != null && textView.isPressed) {
                val bitRateItem = adapter.data[position] as BitRateItem
                // The chosen id is marked in the adapter, an event with code 147 is reported with
                // the bitrate and id, and the activity then applies the rate.
                frameAdapter?.setSelectedId(bitRateItem.id)

                //超五分钟的重连上报
                if (activity != null) {
                    val videoPlayActivity = activity as VideoPlayActivity
                    // The manager is fetched from the activity again on each click before
                    // reporting.
                    eventUpdateManager = videoPlayActivity.eventUpdateManager
                }
                eventUpdateManager?.let {
                    Log.e("MyApplication", "超五分钟，重连上报")
                    it.reportEventWithId(147, bitRateItem.bitrate, bitRateItem.id) {}
                }

                val activity = activity as VideoPlayActivity?
                activity?.setFrame(bitRateItem)
            }
        } else if (adapter is LeftVerticalAdapter) {
            val leftListBean = adapter.data[position] as LeftListBean
            // The vertical list handles only the label at index 2. This dialog hides while the
            // child dialog is open, and the child's dismiss listener shows it again. Every child
            // dialog below follows this pattern.
            if (TextUtils.equals(leftListBean.name, stringArray!![2])) {
                deviceItem?.let { item ->
                    dialog?.hide()
                    val hangUpDialog = HangUpDialog.createWithDeviceItem(item)
                    hangUpDialog.setDialogDismissListener{
                        dialog?.show()
                    }
                    hangUpDialog.show(childFragmentManager, "HangUpDialog")
                }
            }
        } else if (adapter is LeftHorizontalAdapter) {
            val leftListBean = adapter.data[position] as LeftListBean
            // Index 9 and index 10 are paired labels. Tapping the index-9 label hides delay loss
            // in the activity and renames the bean to index 10, and tapping index 10 does the
            // reverse. The delayLoss field and UserManager are not changed here.
            if (TextUtils.equals(leftListBean.name, stringArray!![9])) {
                val videoPlayActivity = activity as VideoPlayActivity?
                videoPlayActivity?.hintDelayLoss()
                delayLossLeftListBean1?.name = stringArray!![10]
                leftHorizontalAdapter?.notifyDataSetChanged()
            } else if (TextUtils.equals(leftListBean.name, stringArray!![10])) {
                val videoPlayActivity = activity as VideoPlayActivity?
                videoPlayActivity?.showDelayLoss()
                delayLossLeftListBean1?.name = stringArray!![9]
                leftHorizontalAdapter?.notifyDataSetChanged()
            } else if (TextUtils.equals(leftListBean.name, getString(R.string.resolution))) {
                deviceItem?.let { item ->
                    dialog?.hide()
                    val resolutionDialog = ResolutionDialog.newInstance(item.service_id)
                    resolutionDialog.setDialogDismissListener{
                        dialog?.show()
                    }
                    resolutionDialog.show(childFragmentManager, "ResolutionDialog")
                }
            } else if (TextUtils.equals(leftListBean.name, stringArray!![14])) {
                deviceItem?.let {
                    dialog?.hide()
                    val changeDeviceDialog = ChangeDeviceDialog.newInstance(it)
                    changeDeviceDialog.setDialogDismissListener {
                        dialog?.show()
                    }
                    changeDeviceDialog.show(childFragmentManager, "ChangeDeviceDialog")
                }
            } else if (TextUtils.equals(leftListBean.name, stringArray!![1])) {
                // The sidebar is hidden behind a confirmation dialog. Confirming sets isRestart,
                // shows the sidebar again, shows the restart background and sends "reboot" with
                // this position, and showGet skips its toast for "reboot". Cancelling only shows
                // the sidebar again. service_id!! throws if no device is set.
                dialog?.hide()
                if (isAdded) {
                    CommTranslucenceTextDialog.Builder(context)
                        .setContentText(resources.getString(R.string.sure_restart_hint))
                        .setSureListener { dialogInterface, _ ->
                            LocalDataSource.getInstance().isRestart = true
                            dialogInterface.dismiss()
                            dialog?.show()
                            val activity = activity as VideoPlayActivity?
                            activity?.showReStartBg()
                            mPresenter?.sendDeviceAction(deviceItem?.service_id!!, "reboot", position, "")
                        }
                        .setCancelListener { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            dialog?.show() }
                        .build()
                        .showContent()
                }
            } else if (TextUtils.equals(leftListBean.name, stringArray!![13])) {
                // Both service_id and node_type are needed, and if either is missing the method
                // returns without dismissing.
                if (TextUtils.isEmpty(deviceItem?.service_id)) {
                    return
                }
                if (deviceItem?.node_type == null) {
                    return
                }
                context?.let {
                    RootActivity.start(it, deviceItem?.service_id!!, deviceItem?.node_type!!)
                }
                dismissAllowingStateLoss()
            } else if (TextUtils.equals(leftListBean.name, stringArray!![15])) {
                // Nothing opens when no service id is known.
                deviceItem?.service_id?.let { serviceId ->
                    dialog?.hide()
                    val sendTextDialog = SendTextDialog.newInstance(serviceId)
                    sendTextDialog.setDialogDismissListener {
                        dialog?.show()
                    }
                    sendTextDialog.show(childFragmentManager, "SendTextDialog")
                }
            } else if (TextUtils.equals(leftListBean.name, stringArray!![2])) {
                deviceItem?.let {
                    dialog?.hide()
                    val hangUpDialog = HangUpDialog.createWithDeviceItem(it)
                    hangUpDialog.setDialogDismissListener {
                        dialog?.show()
                    }
                    hangUpDialog.show(childFragmentManager, "HangUpDialog")
                }
            } else if (TextUtils.equals(leftListBean.name, stringArray!![16])) {
                // The values 0 and true go to the activity as given.
                val activity = activity as VideoPlayActivity?
                activity?.setSdkViewParams(0, true)
            }
        }
    }

    /**
     * The dot at index is selected with the white selected drawable, and every other dot is
     * cleared. For three dots and index 1, only dot 1 is selected. dotViews!! throws if the
     * indicators were not created.
     */
    override fun onPageChange(index: Int) {
        for (i in dotViews?.indices!!) {
            if (index == i) {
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
        // Each time the sidebar resumes, a screen view is logged under this screen name and the
        // class name.
        App.instance.logScreenView("Device_Streaming_Sidebar", LeftFragmentDialog::class.java.simpleName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取传递过来的数据
        val args = arguments
        // The Bundle from newInstance must carry a parcelable under "deviceItem". Without it the
        // method returns before any list, adapter or array is set up.
        deviceItem = args?.getParcelable("deviceItem")
        if (deviceItem == null) {
            closeFragment()
            return
        }
        // Renewal is disabled for the share_status that setDeviceName treats as shared time.
        binding?.btnRenewalDevice?.isEnabled = deviceItem?.share_status != 2
        stringArray = resources.getStringArray(R.array.left_list)
        // Beans below use positions in this array. For example, index 9 is ic_change_device and
        // index 11 is ic_left_root.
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
        mPresenter?.initViewModel(deviceViewModel, this, context)
        binding?.rvRatio?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvRatio?.addItemDecoration(HorizontalItemDecoration(DensityUtil.dp2px(11)))

        binding?.rvHList?.layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        binding?.rvHList?.addItemDecoration(HorizontalItemDecoration(DensityUtil.dp2px(11)))

        val mPagingScrollHelper = PagingScrollHelper()
        val manager =
            HorizontalPageLayoutManager(2, 3)
        // This paging manager replaces the grid manager set just above, so it is the one the list
        // uses.
        binding?.rvHList?.layoutManager = manager
        leftHorizontalAdapter = LeftHorizontalAdapter()
        leftHorizontalAdapter?.onItemChildClickListener = this
        binding?.rvHList?.adapter = leftHorizontalAdapter
        // The helper is attached after the adapter. The listener, layout update and scroll to 0
        // then run in that order, so the grid starts on its first page.
        mPagingScrollHelper.setUpRecyclerView(binding?.rvHList)
        mPagingScrollHelper.setOnPageChangeListener(this)
        mPagingScrollHelper.updateLayoutManager()
        mPagingScrollHelper.scrollToPosition(0)
        // 显示横向滚动条
        binding?.rvHList?.setHorizontalScrollBarEnabled(true)

        // The adapter gets the service id, or an empty string when none is set.
        frameAdapter = RateAdapter2(deviceItem?.service_id.orEmpty())
        frameAdapter!!.onItemChildClickListener = this
        binding?.rvRatio?.adapter = frameAdapter
        verticalListBeans = ArrayList<LeftListBean>()
        horizontalListBeans = ArrayList<LeftListBean>()
        delayLoss = UserManager.getInstance().isShowDelayLoss
        setDelayBtn(delayLoss)
        // The initial label mirrors the stored delay-loss flag. Index 9 is shown when delay loss is
        // on, and index 10 when it is off.
        delayLossLeftListBean1 = if (delayLoss) {
            LeftListBean(drawableId!![0], stringArray!![9], "", false)
        } else {
            LeftListBean(drawableId!![0], stringArray!![10], "", false)
        }

        // Beans are added in display order: change device, resolution, send text, root, restart,
        // the index-16 entry, then hang-up for some devices. Each name must match the string its
        // click branch compares with.
        val bean1 = LeftListBean(drawableId!![9], stringArray!![14], "", false)
        horizontalListBeans!!.add(bean1)

        val bean2 = LeftListBean(drawableId!![8], getString(R.string.resolution), "", false)
        horizontalListBeans!!.add(bean2)

        val bean3 = LeftListBean(drawableId!![10], stringArray!![15], "", false)
        horizontalListBeans!!.add(bean3)

        val bean4 = LeftListBean(drawableId!![11], stringArray!![13], "", false)
        horizontalListBeans!!.add(bean4)

        val bean5 = LeftListBean(drawableId!![1], stringArray!![1], "", false)
        horizontalListBeans!!.add(bean5)

        val bean6 = LeftListBean(drawableId!![12], stringArray!![16], "", false)
        horizontalListBeans!!.add(bean6)

        //停机
        hangUpListBean = LeftListBean(drawableId!![2], stringArray!![2], "off", false)
        // The hang-up entry is only offered for "payasugo" devices. For those devices the hang-up
        // time is also loaded, further down.
        if (TextUtils.equals(
                deviceItem?.pay_mode,
                "payasugo"
            )
        ) {
            horizontalListBeans?.add(hangUpListBean!!)
        }
        leftHorizontalAdapter!!.setNewData(horizontalListBeans)

        //按每页8个计算指示点页数
        val size: Int = horizontalListBeans!!.size
        // This rounds up. Seven beans give 7 / 8 = 0 plus one, so 1 page, eight give 1 page, and
        // nine give 2 pages.
        var pages = if (size % 8 != 0) size / 8 + 1 else size / 8

        // One indicator per page is created inside llDot, and onPageChange updates them.
        dotViews = IndicatorUtils.createIndicators(context, pages, binding?.llDot)

        if (TextUtils.equals(deviceItem?.pay_mode, "payasugo")) {
            mPresenter.updateHangUpTime(deviceItem?.service_id ?: "")
        }

        // The name and time are shown from the argument device before any presenter update
        // arrives.
        setDeviceName(deviceItem)
    }

    /**
     * The update is posted to tvDelay, so the text is set on the main thread. isAdded is checked
     * when the runnable runs, not when it is posted. fpsNum 35 shows "ping：35ms".
     */
    fun setFpsView(fpsNum: Int) {
        binding?.tvDelay?.post(Runnable {
            if (isAdded) {
                binding?.tvDelay?.text ="ping：${fpsNum}ms"
            }
        })
    }

    /**
     * Forwards the click time to VideoPlayActivity, and does nothing while detached.
     */
    fun setLastClickTime() {
        if (activity == null || !isAdded) {
            return
        }
        val activity = activity as VideoPlayActivity?
        activity?.setLastClickTime()
    }

    /**
     * Posted like setFpsView. The string is appended unchanged, so "2%" shows "loss：2%".
     */
    fun setLossLeftView(pingLoss: String) {
        binding?.tvLoss?.post(Runnable {
            if (isAdded) {
                binding?.tvLoss?.text ="loss："+ pingLoss
            }
        })
    }

    @SuppressLint("StringFormatInvalid")
    override fun showGet(
        position: Int,
        action_type: String,
        it: BaseResponse<ServiceTokenRes>
    ) {
        //重启操作不弹框提示
        if ("reboot" == action_type) {
            return
        }

        // The position here indexes horizontalListBeans, so it must be a position from that list.
        // It is passed through sendDeviceAction from the horizontal adapter.
        if (isAdded) {
            horizontalListBeans?.let {
                // The tapped bean's name is inserted into R.string.any_success, so a bad position
                // throws IndexOutOfBoundsException.
                ToastUtils.showMessageText(String.format(getString(R.string.any_success),it[position].name))
            }
        }


    }

    /**
     * Messages that arrive after detaching are dropped.
     */
    override fun showMsg(message: String?) {
        if(isAdded) {
            ToastUtils.showMessageText(message)
        }
    }

    /**
     * The new device replaces deviceItem, and the activity starts streaming it only while this
     * dialog is attached.
     */
    override fun showRefreshGoVideo(newDeviceItem: DeviceItem) {
        deviceItem = newDeviceItem

        if (activity != null && isAdded) {
            val activity = activity as VideoPlayActivity?
            activity?.startPhone(newDeviceItem)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showUpdateHangUpTime(item :DeviceItem) {
        setDeviceName(item)

        if (TextUtils.equals(item.pay_mode, "payasugo")) {
            if (item.handup_time != null && item.handup_time > 0) {
                hangUpListBean?.value = DateUtil.formatTime(item.handup_time)
            } else {
                hangUpListBean?.value = "off"
            }
            leftHorizontalAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only the stored device changes, and later clicks and events use it.
     */
    override fun showUpdateNewPhoneDeviceItem(item: DeviceItem) {
        deviceItem = item
    }

    /**
     * Applied only while attached, since the activity is needed.
     */
    override fun showUpdateSelectedRatioVideo(it: BitRateItem) {
        if (activity != null && isAdded) {
            val activity = activity as VideoPlayActivity?
            activity?.setFrame(it)
        }
    }

    override fun showViewBitRateList(it: List<BitRateItem>) {
        setFrameAdapter(it)
    }

    companion object {
        /**
         * The bundle is stored as the arguments, and onViewCreated later reads "deviceItem" from
         * it.
         */
        fun newInstance(bundle: Bundle): LeftFragmentDialog {
            val dialog = LeftFragmentDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

}
