/*
 * Runs the root-management screen for one device service: an on/off root switch, plus a choice
 * between all apps and a custom app list. loadData reads serviceId and nodeType from the intent
 * and asks the presenter for the app list, which comes back in showDeviceAppList. Confirm runs a
 * chain of presenter callbacks: checkRootSwitch, then showCheckRootSwitch, then
 * postAllAppOrCustomApp, then showAllAppOrCustomApp, then restartDevice, and finally
 * reStartSuccess closes the screen. The isSwitchRoot, isAllApp and selectList fields are shared
 * state that every view-refresh method reads. selectList can also be replaced whenever
 * LiveEvent.appListEvent emits.
 */
package com.quasalor.ugphone.activity.root

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quasalor.ugphone.utils.AppManager
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.RootWhiteListActivity
import com.quasalor.ugphone.activity.adapter.RootCustomListAdapter
import com.quasalor.ugphone.api.response.RootListRes
import com.quasalor.ugphone.api.response.ServiceTokenRes
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.databinding.ActivityRootBinding
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.ui.widget.rv.decoration.MyItemDecoration
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.ToastUtils
import java.util.concurrent.atomic.AtomicBoolean

class RootActivity : BaseActivity<RootPresenter>(), RootContract.View, View.OnClickListener {
    private lateinit var binding: ActivityRootBinding
    /**
     * When this is null, loading, confirming, opening the whitelist, posting and restarting all
     * silently do nothing.
     */
    private var serviceId: String? = null
    /**
     * Defaults to -1 when the extra is absent, and is only used to decide whether the all-apps
     * radio button is shown.
     */
    private var nodeType: Int? = null

    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    private var appListAdapter: RootCustomListAdapter? = null

    /**
     * 保存的自定义列表
     */
    private var selectList: MutableList<RootAppListItem> = mutableListOf()


    /**
     * 是否是开启Root状态
     */
    private val isSwitchRoot = AtomicBoolean(false)

    /**
     * 是否是全部应用
     */
    private val isAllApp = AtomicBoolean(false)

    companion object {
        // The extra keys written here must match the ones read in loadData.
        fun start(context: Context, serviceId: String, nodeType: Int) {
            val starter = Intent(context, RootActivity::class.java).apply {
                putExtra("serviceId", serviceId)
                putExtra("nodeType", nodeType)
            }
            context.startActivity(starter)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityRootBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        // Binds the view model to the presenter so that later presenter calls, such as
        // loadDeviceAppList in getAppList, can report back through this view.
        mPresenter?.bindDeviceViewModel(deviceViewModel, this, this)

        selectList.clear()
        binding.includeTitle.titleLeftImg.setOnClickListener(this)
        binding.includeTitle.titleTv.text = getString(R.string.root_manger)
        binding.btnCustomApp.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)

        binding.rvCustomRoot.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvCustomRoot.addItemDecoration(MyItemDecoration(this, DividerItemDecoration.VERTICAL))
        appListAdapter = RootCustomListAdapter()
        binding.rvCustomRoot.adapter = appListAdapter


        // 监听单选框的变化
        binding.rgRoot.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_all_root) {
                // 全部应用
                binding.flCustom.visibility = View.GONE
                // The radio button updates isAllApp at once, so a later confirm sends the current
                // choice. Setting isChecked from code in setRootOpenOrCloseView also fires this
                // listener.
                isAllApp.set(true)

                binding.btnCustomApp.isEnabled = false
                binding.tvSelectApp.setTextColor(resources.getColor(R.color.c_D9D9D9))

            } else if (checkedId == R.id.rb_custom_app) {
                // 自定义应用
                binding.flCustom.visibility = View.VISIBLE

                isAllApp.set(false)

                binding.btnCustomApp.isEnabled = true
                binding.tvSelectApp.setTextColor(resources.getColor(R.color.c_333333))

            }
        }

    }

    override fun loadData() {
        serviceId = intent.getStringExtra("serviceId")
        nodeType = intent.getIntExtra("nodeType", -1)

        // Either of these node types hides the all-apps option, so the user can then only pick
        // custom apps.
        if (nodeType == Constant.NODE_TYPE_HIDE_ALL_ROOT || (nodeType != null && nodeType == Constant.NODE_TYPE_HIDE_ALL_ROOT_ALT)) {
            // 这两种节点类型不显示全部应用
            binding.rbAllRoot.visibility = View.GONE
        } else {
            binding.rbAllRoot.visibility = View.VISIBLE
        }

        // Root管理开关
        binding.btnFlRoot.setOnClickListener {
            // Tapping only flips the local state and icon. Nothing reaches the server until
            // confirm is pressed.
            setRootOpenOrCloseView(!isSwitchRoot.get())
        }

        // 接收反选后的自定义应用列表
        LiveEvent.appListEvent
            .observe(this) { data ->
                selectList = data as MutableList<RootAppListItem>

                appListAdapter?.setNewData(data)
                setShowRvAppList()
            }

        getAppList()
    }

    private fun getAppList() {
        serviceId?.let {
            mPresenter?.loadDeviceAppList(it)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.title_left_img) {
            // Closes every open RootActivity instance through AppManager, not just this one.
            AppManager.getInstance().finishActivitiesOfClass(RootActivity::class.java)
        } else if (v?.id == R.id.btn_custom_app) {
            serviceId?.let { RootWhiteListActivity.startRootWhiteListActivity(this, it) }

        } else if (v?.id == R.id.tv_confirm) {
            serviceId?.let {
                checkRootSwitch(isSwitchRoot.get(), it, selectList)
            }
        }
    }

    /**
     * Root开关切换
     */
    private fun checkRootSwitch(
        isSwitchRoot: Boolean,
        serviceId: String,
        selectedApps: List<RootAppListItem>
    ) {
        // The all-apps choice is sent as 1 and the custom choice as 0. The presenter's answer
        // arrives in showCheckRootSwitch.
        mPresenter?.checkRootSwitch(
            isSwitchRoot,
            serviceId,
            selectedApps,
            if (isAllApp.get()) 1 else 0
        )
    }

    /**
     * 提交全部应用或自定义应用
     */
    private fun postAllAppOrCustomApp(rootStatus: Int, allRoot: Int, list: List<RootAppListItem>?) {
        serviceId?.let {
            mPresenter?.postAllAppOrCustomApp(it, rootStatus, allRoot, list)
        }
    }

    private fun checkSwitch(rootStatus: String, list: List<RootAppListItem>) {
        mPresenter?.checkSwitch(rootStatus, list)
    }

    override fun showCheckRootSwitch(data: Boolean) {
        // 0-关闭 1-开启
        setRootOpenOrCloseView(data)
        // setRootOpenOrCloseView has just stored data into isSwitchRoot, so the status below
        // reflects it. For example, data true with all apps posts (1, 1, null), while data false
        // with custom apps posts (0, 0, selectList).
        if (isAllApp.get()) {
            // 选择所有应用
            postAllAppOrCustomApp(if (isSwitchRoot.get()) 1 else 0, 1, null)

        } else {
            // 选择自定义应用
            postAllAppOrCustomApp(if (isSwitchRoot.get()) 1 else 0, 0, selectList)

        }
    }

    override fun showAllAppOrCustomApp(data: ServiceTokenRes, allRoot: Int) {
        showMsg(getString(R.string.success))

        // The allRoot value handed back with the response decides which view is restored. The
        // device reboot is requested only after this success message.
        isAllApp.set(allRoot == 1)
        if (isAllApp.get()) {
            setAllAppView()
        } else {
            setCustomAppView()
        }

        serviceId?.let { mPresenter.restartDevice(it, "reboot", "") }
    }

    override fun showCheckSwitch() {
        getAppList()
    }

    override fun reStartSuccess() {
        // Waits 600 ms before finishing, which leaves time for the success toast. The post is made
        // through a view, so it runs on the main thread.
        binding.tvConfirm.postDelayed({
            finish()
        }, 600)
    }


    /**
     * 显示可选应用列表
     */
    override fun showDeviceAppList(data: RootListRes?) {
        if (data != null) {

            // Keeps only the app_list entries with select == 1. For example, three apps marked 1,
            // 0 and 1 give a two-item selectList.
            selectList.clear()
            data.app_list?.forEach { app ->
                if (app.select == 1) {
                    selectList.add(app)
                }
            }

            // The adapter receives the selectList instance itself, not a copy.
            appListAdapter?.setNewData(selectList)

            // A missing root_status keeps the current local switch and all-apps state and only
            // redraws the views.
            if (data.root_status == null) {
                setRootOpenOrCloseView(isSwitchRoot.get())
            } else {
                // A root_status of 1 turns the switch on, and any other non-null value turns it
                // off.
                isSwitchRoot.set(data.root_status == 1)

                // 1:全部应用 0：自定义
                isAllApp.set(data.all_root == 1)

                setRootOpenOrCloseView(isSwitchRoot.get())
            }

        } else {
            setRootOpenOrCloseView(isSwitchRoot.get())
        }

    }

    override fun showMsg(msg: String?) {
        if (!isFinishing) {
            ToastUtils.showMessageText(msg)
        }
    }

    override fun setEdge() {
        super.setEdge()
        enableEdgeToEdge()
    }

    override fun setEdgeStyle() {
        super.setEdgeStyle()
        // isNavigationBarContrastEnforced only exists from API 29, which is why it is guarded by
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // 获取根布局并设置监听器
        val rootView = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        // Pads only the bottom of the content's first child, by the combined system-bar and
        // display-cutout inset. Returning insets unchanged passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(rootView.getChildAt(0)) { v, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // 动态适配底部导航栏
            v.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
    }

    /**
     * 显示自定义Root开启或者关闭
     * @param isSwitchRoot
     */
    private fun setRootOpenOrCloseView(isSwitchRoot: Boolean) {
        // setSwitchRootImg also writes the isSwitchRoot field, so every call here updates both the
        // stored state and the icon.
        setSwitchRootImg(isSwitchRoot)

        // When the switch is off, the whole app-list section is hidden, whatever isAllApp holds.
        if (!isSwitchRoot) {
            // 关闭Root
            binding.llRootList.visibility = View.GONE
        } else {
            // 开启Root
            binding.llRootList.visibility = View.VISIBLE

            if (isAllApp.get()) {
                // 显示全部应用
                binding.rbAllRoot.isChecked = true
                setAllAppView()
            } else {
                // 显示自定义应用
                binding.rbCustomApp.isChecked = true
                setCustomAppView()
            }
        }
    }

    /**
     * 设置全部应用显示
     */
    private fun setAllAppView() {
        binding.btnCustomApp.isEnabled = false
        binding.tvSelectApp.setTextColor(resources.getColor(R.color.c_D9D9D9))
        setShowRvAppList()
    }

    /**
     * 设置自定义应用显示
     */
    private fun setCustomAppView() {
        binding.btnCustomApp.isEnabled = true
        binding.tvSelectApp.setTextColor(resources.getColor(R.color.c_333333))
        setShowRvAppList()
    }

    /**
     * 设置是否显示RecyclerView可选应用列表
     */
    private fun setShowRvAppList() {
        // The empty-list hint replaces the RecyclerView in both all-apps and custom modes, since
        // both view setters end here.
        if (selectList.isEmpty()) {
            binding.tvUnselectAppHint.visibility = View.VISIBLE
            binding.rvCustomRoot.visibility = View.GONE
        } else {
            binding.tvUnselectAppHint.visibility = View.GONE
            binding.rvCustomRoot.visibility = View.VISIBLE
        }
    }


    /**
     * 设置Root开关图片切换
     * @param isOpenRoot 是否是开启Root
     */
    private fun setSwitchRootImg(isOpenRoot: Boolean) {
        // This is the only method that writes isSwitchRoot apart from showDeviceAppList, so the
        // icon and the field change together.
        if (isOpenRoot) {
            this.isSwitchRoot.set(true)
            binding.imgSwitch.setImageResource(R.drawable.icon_switch_open)
        } else {
            this.isSwitchRoot.set(false)
            binding.imgSwitch.setImageResource(R.drawable.icon_switch_close)
        }
    }

}
