/*
 * Runs the main screen's server calls and hands the results to MainContract.View. attachView takes
 * the view models from the activity's ViewModelProvider and keeps the activity as lifecycle owner.
 * Each request method returns early without an owner and observes its LiveData with it, so the
 * observers go away when the activity is destroyed. Several flows chain through the view: the
 * version check leads to the new-user package check, the pop-up leads to the notice queue, and a
 * stored user id lets the pending recharge report go out. Effects on other screens go through
 * LiveEvent and UserManager rather than the view.
 */
package com.quasalor.ugphone.activity.main.presenter

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.activity.main.contract.MainContract
import com.quasalor.ugphone.api.response.NewNoticeItem
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.vm.DeviceViewModel
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.api.vm.NoticeViewModel
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper
import com.quasalor.ugphone.utils.DeviceSelectEvent
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.NotificationUtil

/**
 * Presenter of the main screen: user id and user info, version check, the new-user package, the
 * activity pop-up, the notice queue (posters, text bar, banners, float window), push messages and
 * the texts every device card reads. The view models are taken from the attached activity; until
 * a FragmentActivity is attached every request does nothing.
 */
class MainPresenter : MainContract.Presenter {

    /**
     * Receives every callback; null after detachView, when answers still arriving are dropped
     * through the safe calls.
     */
    private var view: MainContract.View? = null
    /**
     * Lifecycle owner for every observe call. It is null before attach and after detach, which
     * turns the request methods into no-ops.
     */
    private var owner: LifecycleOwner? = null
    private var context: Context? = null
    /**
     * The view models stay set after detachView; only owner and context gate their use.
     */
    private var meViewModel: MeViewModel? = null
    private var noticeViewModel: NoticeViewModel? = null
    private var deviceViewModel: DeviceViewModel? = null

    override fun attachView(view: MainContract.View?) {
        this.view = view
        // Only an activity can supply the owner and the view models. Any other view gets
        // callbacks, but no request is ever made for it.
        if (view is FragmentActivity) {
            owner = view
            context = view
            val provider = ViewModelProvider(view)
            meViewModel = provider[MeViewModel::class.java]
            noticeViewModel = provider[NoticeViewModel::class.java]
            deviceViewModel = provider[DeviceViewModel::class.java]
        }
    }

    override fun detachView() {
        view = null
        owner = null
        context = null
    }

    /**
     * A visitor is recognised by a login id containing "visitor". Visitors skip push, the new-user
     * package and the verified-state check.
     */
    private val isVisitor: Boolean
        get() = UserManager.getInstance().loginId.contains("visitor")

    /** Reads the account's user id and keeps it; reports waiting for it are then sent. */
    override fun getUserId() {
        val lifecycleOwner = owner ?: return
        meViewModel?.postMeUser()?.observe(lifecycleOwner) { res ->
            if (res.code == ResponseCode.S_OK.code && res.data != null) {
                UserManager.getInstance().setUserId(res.data!!.client_id.toString())
                // The report check needs a non-empty user id, so it is run again now that one is
                // stored.
                checkRechargeReport2(RECHARGE_REPORT_EVENT)
            }
        }
    }

    /** Loads the user's info and keeps the flags other screens read. */
    override fun refreshUserInfo() {
        val lifecycleOwner = owner ?: return
        meViewModel?.postMeUser()?.observe(lifecycleOwner) { res ->
            val data = res.data
            if (res.code == ResponseCode.S_OK.code && data != null) {
                // Only a value of 1 sets the new-user flag; any other value clears it, which later
                // stops queryIsNewPackage from offering the package.
                UserManager.getInstance().updateNewUserFlag(data.free_device_quali == 1)
                UserManager.getInstance().setEmail(data.email)
                // The notification prompt waits for the user's texts.
                data.nativeNoticeStr?.let { LiveEvent.noticeEvent.postValue(it) }
            } else if (res.code != ResponseCode.S_OK.code) {
                // A success without data is ignored silently; only a failed code shows the
                // message.
                view?.showMsg(res.msg)
            }
        }
    }

    /**
     * Checks for a newer version. Whatever the answer, the view goes on to the new-user package
     * check (directly, or once the update dialog is closed).
     */
    override fun checkUpdateVersion() {
        val lifecycleOwner = owner ?: return
        meViewModel?.getCheckVersionUpdate(VERSION_TYPE)?.observe(lifecycleOwner) { res ->
            val data = res.data
            if (res.code == ResponseCode.S_OK.code && data != null) {
                // The view carries on to the package check itself once it has dealt with the
                // update.
                view?.showGetCheckUpdate(data)
            } else {
                // On failure or missing data the package check runs here instead, so the check is
                // never skipped.
                queryIsNewPackage()
            }
        }
    }

    /** The version record of the app; the view shows the update dialog when there is one. */
    override fun checkVersionUpdate() {
        val lifecycleOwner = owner ?: return
        meViewModel?.getVersion()?.observe(lifecycleOwner) { res ->
            if (res.code == ResponseCode.S_OK.code && res.data != null) {
                view?.showCheckVersion(res)
            } else {
                view?.showMsg(res.msg)
            }
        }
    }

    /** A user who may still take the new-user package goes on to ask the server for it. */
    override fun queryIsNewPackage() {
        if (!isVisitor && UserManager.getInstance().isNewPackage) {
            view?.showIsNewPackageState()
        }
    }

    override fun checkNewPackage() {
        val lifecycleOwner = owner ?: return
        deviceViewModel?.getNewPackage()?.observe(lifecycleOwner) { res ->
            if (res.code == ResponseCode.S_OK.code && res.data != null) {
                view?.showNewPackage(res.data!!)
            }
        }
    }

    /** Takes the new-user package; the device list is loaded again with the new device. */
    override fun syncPackageState() {
        val lifecycleOwner = owner ?: return
        deviceViewModel?.postNewPackage()?.observe(lifecycleOwner) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                // The flag is cleared locally at once, so queryIsNewPackage stops offering the
                // package. true on boolLiveData is the reload signal for the device list.
                UserManager.getInstance().updateNewUserFlag(false)
                LiveEvent.boolLiveData.postValue(true)
            } else {
                view?.showMsg(res.msg)
            }
        }
    }

    /** The package kind the user picked on the buy tab is what the buy tab opens on next time. */
    override fun selectPackageType(appPackageType: Int) {
        // jumpTabParam keeps the choice as a string, and the event on buyTabEvent asks for the buy
        // tab.
        Constant.jumpTabParam = appPackageType.toString()
        LiveEvent.buyTabEvent.postValue(true)
    }

    /**
     * The home pop-up. Without one, the notice queue is loaded at once; with one, the view loads
     * it when the pop-up closes.
     */
    override fun loadActivityPop() {
        val lifecycleOwner = owner ?: return
        meViewModel?.activityPop(ACTIVITY_POP_HOME)?.observe(lifecycleOwner) { res ->
            val list = res.data?.list
            if (res.code == ResponseCode.S_OK.code && !list.isNullOrEmpty()) {
                view?.showActivityPop(res)
            } else if (!Constant.isOpenFromNotice) {
                context?.let { loadNewNotices(it) }
            }
        }
    }

    /** Loads the notices and hands them to the view sorted by where they show. */
    override fun loadNewNotices(context: Context) {
        val lifecycleOwner = owner ?: return
        noticeViewModel?.postNewNoticeList()?.observe(lifecycleOwner) { res ->
            val data = res.data
            // Failures are dropped silently, and the view keeps whatever notices it already had.
            if (res.code != ResponseCode.S_OK.code || data == null) {
                return@observe
            }
            val split = splitNotices(data.list)
            view?.showNewNoticeList(split.posters, split.texts, split.banners, data.tran_str)
            // The float window is opened only when there is a float notice, so an empty result
            // here does not hide a window that is already open.
            if (split.floats.isNotEmpty()) {
                view?.showNoticeFloatWindow(split.floats)
            }
        }
    }

    override fun loadNoticeFloatWindow() {
        val lifecycleOwner = owner ?: return
        noticeViewModel?.postNewNoticeList(NOTICE_TYPE_FLOAT)?.observe(lifecycleOwner) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                // Here an empty result does reach the view and hides the window, as
                // dismissNoticeFloat does.
                view?.showNoticeFloatWindow(splitNotices(res.data?.list).floats)
            }
        }
    }

    /** An empty list hides the float window. */
    override fun dismissNoticeFloat() {
        view?.showNoticeFloatWindow(mutableListOf())
    }

    /** The user followed a notice's link: the click is counted. */
    override fun openNotice(id: String) {
        // Ids that are not numbers are ignored, because the server call takes an Int.
        val noticeId = id.toIntOrNull() ?: return
        val lifecycleOwner = owner ?: return
        // The answer is not used.
        noticeViewModel?.postClickNotice(noticeId)?.observe(lifecycleOwner) { }
    }

    /** A notice was shown: the display is counted. */
    override fun markNoticeRead(noticeId: Int) {
        val lifecycleOwner = owner ?: return
        noticeViewModel?.postShowNotice(noticeId)?.observe(lifecycleOwner) { }
    }

    /** The push bar was tapped. */
    override fun handleNoticeClick() {
        view?.showClickNotice()
    }

    /** The newest push message, shown in the push bar. */
    fun getOldPushMsg() {
        val lifecycleOwner = owner ?: return
        noticeViewModel?.getPushMsg()?.observe(lifecycleOwner) { res ->
            val item = res.data?.list?.firstOrNull()
            // Only the first item of the list is shown. An empty list or a failure leaves the push
            // bar as it was.
            if (res.code == ResponseCode.S_OK.code && item != null) {
                view?.showPushMsg(item)
            }
        }
    }

    /** The push connection is up: messages sent while it was down are fetched. */
    fun handleSignal(activity: AppCompatActivity?) {
        if (activity != null && !activity.isFinishing) {
            getOldPushMsg()
        }
    }

    /** Back from a purchase: user info and the device list are loaded again. */
    fun handlePurchaseRefresh(activity: AppCompatActivity?) {
        if (activity == null || activity.isFinishing) return
        refreshUserInfo()
        // The same reload signal is used after taking the package and after devices are removed.
        LiveEvent.boolLiveData.postValue(true)
    }

    /** Back on the main screen: a recharge report left by the cashier is sent. */
    fun refreshOnResume() {
        checkRechargeReport2(RECHARGE_REPORT_EVENT)
    }

    override fun checkRechargeReport2(successCode: Int) {
        // Without a user id nothing is sent; getUserId calls this again once the id is stored.
        if (UserManager.getInstance().userId.isNotEmpty()) {
            view?.checkRechargeReport(successCode)
        }
    }

    /**
     * Loads the texts every device card reads (AllInfoTextUtil) and keeps them; a failed load is
     * tried again, up to retries times in all.
     */
    fun requestConfig(retries: Int) {
        val lifecycleOwner = owner ?: return
        // Example: requestConfig(3) makes at most three requests. After the third failure it calls
        // requestConfig(0), which returns here.
        if (retries <= 0) return
        deviceViewModel?.getInfoInit()?.observe(lifecycleOwner) { res ->
            if (res.code == ResponseCode.S_OK.code && res.data != null) {
                // Kept as JSON text made by GsonTools.
                UserManager.getInstance().setAllInfoRes(GsonTools.toJson2(res.data))
            } else {
                requestConfig(retries - 1)
            }
        }
    }

    /** The devices of a device-list notice left the account: the selection and list follow. */
    override fun deleteDevices(deviceIds: Array<String>) {
        if (deviceIds.isEmpty()) return
        // The selection is cleared only when one of the removed ids is the selected device; in
        // every case the list is reloaded.
        if (deviceIds.contains(DeviceSelectEvent.selectedDevice)) {
            DeviceSelectEvent.selectedDevice = ""
        }
        LiveEvent.boolLiveData.postValue(true)
    }

    /** Connects the push channel (MQTT) when the activity resumes, for a signed-in user. */
    override fun startPushListener(context: AppCompatActivity?) {
        // Connecting needs an activity, an account that is not a visitor and saved MQTT settings;
        // otherwise nothing connects.
        if (context == null || isVisitor || !MQTTHelper.hasSettings()) return
        MQTTHelper.observeRestart(context)
        MQTTHelper.connectWhenResumed(context)
    }

    /** After a login: the push token is bound to the account and the user id read. */
    override fun initPushService(applicationContext: Context) {
        val lifecycleOwner = owner ?: return
        if (isVisitor) return
        // The answer to the token bind is ignored, and the user id request runs alongside it.
        meViewModel?.bindFCMToken()?.observe(lifecycleOwner) { }
        getUserId()
        requestPermissions(applicationContext)
    }

    /** Asks the view to request the notification permission when notifications are off. */
    override fun requestPermissions(mContext: Context) {
        if (!NotificationUtil.isNotificationEnabled(mContext)) {
            LiveEvent.notificationPermissionEvent.postValue(true)
        }
    }

    /** The user's verified state is read again with the user info. */
    override fun checkRealNameStatus() {
        if (!isVisitor) {
            refreshUserInfo()
        }
    }

    /**
     * The four groups built by splitNotices; each is a new mutable list.
     */
    class SplitNotices(
        val posters: MutableList<NewNoticeItem>,
        val texts: MutableList<NewNoticeItem>,
        val banners: MutableList<NewNoticeItem>,
        val floats: MutableList<NewNoticeItem>
    )

    companion object {
        /** Event id of the recharge report the cashier leaves behind. */
        const val RECHARGE_REPORT_EVENT = 143
        const val VERSION_TYPE = "android"
        const val ACTIVITY_POP_HOME = "home"

        /** Notice types: a poster dialog, a line in the text bar, a banner dialog, the float window. */
        const val NOTICE_TYPE_POSTER = 1
        const val NOTICE_TYPE_TEXT = 2
        const val NOTICE_TYPE_BANNER = 3
        const val NOTICE_TYPE_FLOAT = 4

        /** Sorts notices by type, keeping their order; unknown types are left out. */
        @JvmStatic
        fun splitNotices(list: List<NewNoticeItem>?): SplitNotices {
            val result = SplitNotices(mutableListOf(), mutableListOf(), mutableListOf(), mutableListOf())
            list?.forEach {
                // Example: types [2, 1, 5, 2] give posters [second item] and texts [first,
                // fourth], with banners and floats empty; type 5 is dropped.
                when (it.type) {
                    NOTICE_TYPE_POSTER -> result.posters.add(it)
                    NOTICE_TYPE_TEXT -> result.texts.add(it)
                    NOTICE_TYPE_BANNER -> result.banners.add(it)
                    NOTICE_TYPE_FLOAT -> result.floats.add(it)
                }
            }
            return result
        }
    }
}
