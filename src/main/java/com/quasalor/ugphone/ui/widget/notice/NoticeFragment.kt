/*
 * Shows a dismissible notice banner on top of a screen and fills it from NoticeViewModel
 * responses. bind must be called with the host activity first: it stores the view model and
 * activity and subscribes to two LiveEvent streams, one that requests pushed notices and one that
 * requests a single notice by id. Pushed notices build up in noticeItems, and currentIndex marks
 * the one on screen, so each tap on the close button moves to the next item until the last one,
 * then hides the banner. showNotice renders the item's HTML text and sets a tap action chosen by
 * its point_type.
 */
package com.quasalor.ugphone.ui.widget.notice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.DiamondCenterActivity
import com.quasalor.ugphone.activity.notice.NoticeListActivity
import com.quasalor.ugphone.activity.renewal.RenewalActivity
import com.quasalor.ugphone.api.param.ConfigParam
import com.quasalor.ugphone.api.response.ExistServiceRes
import com.quasalor.ugphone.api.response.NoticeItem
import com.quasalor.ugphone.api.response.NoticeRes
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.NoticeViewModel
import com.quasalor.ugphone.utils.DeviceSelectEvent
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.PageRouter
import com.quasalor.ugphone.utils.ToastUtils

/**
 * 通知公告
 */
class NoticeFragment : FrameLayout {
    /**
     * The inflated banner layout: it starts hidden and is shown or hidden as notices arrive or are
     * closed.
     */
    private var rootView: View? = null

    private var contentText: TextView? = null
    private var closeButton: ImageView? = null

    /**
     * The notice most recently passed to showNotice, even one with empty text that left the banner
     * hidden.
     */
    private var currentItem: NoticeItem? = null

    /**
     * Every notice from successful push responses, in arrival order, and null once the close
     * sequence has ended.
     */
    private var noticeItems: List<NoticeItem>? = null
    /**
     * The index in noticeItems of the notice on screen; showNextNotice reads it and moves it on by
     * one.
     */
    private var currentIndex: Int = 0

    /**
     * Set only by bind; while this or activity is null, the close button just hides the banner.
     */
    private var viewModel: NoticeViewModel? = null
    private var activity: AppCompatActivity? = null

    /**
     * Each constructor inflates the banner, so the view is usable from code and from XML.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        // Clears any children first, so the notice layout is the only child.
        removeAllViews()

        // Inflated without attaching so that addView below adds it exactly once.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_notice, this, false)
        rootView?.visibility = GONE
        contentText = rootView?.findViewById(R.id.tv_push_content)
        closeButton = rootView?.findViewById(R.id.btn_off)
        closeButton?.setOnClickListener {
            showNextNotice()
        }

        addView(rootView)

        // An empty listener makes the banner clickable, so taps on its blank area are consumed and
        // do not reach the views beneath it.
        rootView?.setOnClickListener {}
    }

    /**
     * 订阅数据请求结果
     */
    fun bind(activity: AppCompatActivity) {
        val noticeViewModel = ViewModelProvider(activity).get(NoticeViewModel::class.java)
        this.viewModel = noticeViewModel
        this.activity = activity

        // Each finish event starts a new push request and adds a new observer on the LiveData it
        // returns.
        LiveEvent.finishEvent.observe(activity) {
            requestPushMsg(noticeViewModel, activity)
        }
        LiveEvent.specificNoticeIdEvent.observe(activity) {
            // The event must carry a non-null notice id, or this throws.
            requestSpecificMsg(it!!, noticeViewModel, activity)
        }
    }

    /**
     * 请求指定id的通知公告
     */
    private fun requestSpecificMsg(
        it: String,
        viewModel: NoticeViewModel,
        activity: AppCompatActivity
    ) {
        // Shows only the first returned notice and leaves noticeItems and currentIndex unchanged,
        // so a later close still follows the push list.
        viewModel.getSpecificMsg(it).observe(activity, {
            if (it.code != ResponseCode.S_OK.code) {
                ToastUtils.showMessageText(it.msg)
                return@observe
            }
            val noticeData: NoticeRes? = it.data
            val noticeItem: List<NoticeItem>? = noticeData?.list
            if (noticeData != null && noticeItem != null && noticeItem.isNotEmpty()) {
                noticeItem[0]?.let { item -> showNotice(viewModel, activity, item) }
            } else {
                ToastUtils.showMessageText(contentText?.resources?.getString(R.string.no_data))
            }
        })
    }

    private fun showNextNotice() {
        // 必须非空且至少有 1 条通知
        val items = noticeItems
        // 判断ViewModel是否为空
        val vm = viewModel
        // 判断当前Activity是否为空
        val act = activity

        //判空
        if (items.isNullOrEmpty() || vm == null || act == null) {
            // With no list, or before bind, closing simply hides the banner.
            rootView?.visibility = View.GONE
            return
        }

        // 至少要有 2 条才能切下一条
        if (items.size < 2) {
            rootView?.visibility = View.GONE
            noticeItems = null
            currentIndex = 0
            return
        }

        // For 3 items lastIndex is 1: currentIndex 0 moves to item 1, and 1 moves to item 2.
        val lastIndex = items.size - 2  // 至少 2 条，所以 lastIndex >= 0

        // currentIndex 必须在合法范围内
        if (currentIndex !in 0..lastIndex) {
            // When the last item is on screen, for example currentIndex 2 of 3, closing hides the
            // banner and ends the sequence.
            rootView?.visibility = View.GONE
            noticeItems = null
            currentIndex = 0
            return
        }

        // 执行切换
        currentIndex++
        showNotice(vm, act, items[currentIndex])
    }

    /**
     * 请求推送的通知公告
     */
    private fun requestPushMsg(viewModel: NoticeViewModel, activity: AppCompatActivity) {
        viewModel.getPushMsg().observe(activity, {
            if (it.code != ResponseCode.S_OK.code) {
                ToastUtils.showMessageText(it.msg)
                return@observe
            }
            val noticeData: NoticeRes? = it.data
            val noticeItems: List<NoticeItem>? = noticeData?.list
            if (noticeData != null && noticeItems != null && noticeItems.isNotEmpty()) {
                // The first response becomes the list, and later responses are appended to it.
                if (this.noticeItems == null) {
                    this.noticeItems = noticeData.list
                } else {
                    this.noticeItems = (this.noticeItems as MutableList<NoticeItem>).apply {
                        addAll(noticeData.list!!)
                    }
                }
                // Each successful push response moves the close sequence to the first item of the
                // new response and shows that item.
                currentIndex = (this.noticeItems?.size ?: 0) - noticeItems.size
                noticeData.list?.get(0)?.let { it1 -> showNotice(viewModel, activity, it1) }
            }
        })
    }

    /**
     * 根据不同类型展示不同内容
     */
    private fun showNotice(
        viewModel: NoticeViewModel,
        activity: AppCompatActivity,
        item: NoticeItem
    ) {
        currentItem = item
        // An item with no text hides the banner and keeps its old tap action.
        if (item.notice_str.isNullOrEmpty()) {
            rootView?.visibility = View.GONE
            return
        }

        contentText?.text =
            HtmlCompat.fromHtml(item.notice_str ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Text goes in before the banner becomes visible, so no stale or empty content shows.
        rootView?.visibility = View.VISIBLE

        // Type 101 posts to boolLiveData as soon as the notice appears, before any tap.
        if (item.point_type==101) {
            LiveEvent.boolLiveData.postValue(true)
        }

        // 其他点击事件
        contentText?.setOnClickListener {
            // The listener is replaced on every successful show, so the tap acts on the notice
            // currently displayed.
            when (item.point_type) {
                118 -> {//跳转续费
                    val serviceIds = item.info?.service_ids
                    // If this returns null, no observer is added and the tap does nothing.
                    val serviceInfo = viewModel.postExistsService(serviceIds)
                    serviceInfo?.observe(activity, { it ->
                        if (it.code != ResponseCode.S_OK.code) {
                            ToastUtils.showMessageText(it.msg)
                            return@observe
                        }
                        val existData: ExistServiceRes? = it.data
                        // A no-data toast shows when the response carries no service_info or the
                        // notice has no service ids.
                        if (existData?.service_info != null && serviceIds != null) {
                            // With several service ids the device is selected and the device
                            // tab opens. With exactly one id the renewal page opens for the
                            // returned service.
                            if (serviceIds.size > 1) {
                                DeviceSelectEvent.selectedDevice =
                                    it.data?.service_info?.service_id ?: ""
                                LiveEvent.deviceTabAfterBuyEvent.postValue(true)
                            } else {
                                RenewalActivity.launch(context, it.data?.service_info)
                            }
                        } else {
                            ToastUtils.showMessageText(contentText?.resources?.getString(R.string.no_data))
                        }
                    })
                }

                101 -> {
                    currentItem?.info?.service_ids?.let {
                        if (it.isNotEmpty()) {
                            // The first service id becomes the selected device, and the select
                            // event is posted even when there are no ids.
                            DeviceSelectEvent.selectedDevice = it[0] ?: ""
                        }
                    }
                    LiveEvent.noticeDeviceSelectEvent.postValue(true)
                }

                in 4..10-> {//充值中心
                    // Point types 4 through 10, both ends included, all open the diamond center.
                    DiamondCenterActivity.launch(context)
                }

                119 -> {
                    val configId = item.info?.config_id
                    val networkId = item.info?.network_id
                    // Both ids must be non-empty, or the tap does nothing.
                    if (!configId.isNullOrEmpty() && !networkId.isNullOrEmpty()) {
                        val configParam = ConfigParam(configId, networkId)
                        // The buy-tab event is posted before the config, so observers receive both
                        // in this order.
                        LiveEvent.buyTabEvent.postValue(true)
                        LiveEvent.configEvent.postValue(configParam)
                    }
                }

                120 -> { //通知中心
                    // Opens the notice list page from the view's own context.
                    NoticeListActivity.start(context);
                }

                else -> {
                    // 此通知类型是否为外链跳转
                    if (item.info?.notice_type.equals(Constant.NOTICE_TYPE_LINK)) {
                        //不为空则跳转
                        val link = item.info?.redirect_url
                        // Only link-type notices with a non-empty redirect_url open the external
                        // browser, and all other types ignore the tap.
                        if (link != null && link != "") {
                            PageRouter.openExternalBrowser(context, link)
                        }
                    }
                }
            }
        }
    }
}
