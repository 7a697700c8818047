/*
 * Holds, in one process-wide Kotlin object, the event channels that screens and services share:
 * each field is a SingleLiveEvent or a MutableLiveData that one part of the code sets and other
 * parts observe. The object is built on first access and lives as long as the process, so every
 * field keeps its instance, and any value it stores, across screens. Fields declared with var can
 * be replaced by assignment, while those declared with val keep the instance they were built with.
 * Nothing here sets or observes a value, so order and threading rules come from the callers and
 * from LiveData.
 */
package com.quasalor.ugphone.utils

import androidx.lifecycle.MutableLiveData
import com.example.comm.event.SingleLiveEvent
import com.torvolia.core.api.TUAdInfo
import com.quasalor.ugphone.api.param.AdUser
import com.quasalor.ugphone.api.param.ConfigParam
import com.quasalor.ugphone.api.param.DownloadStatusBean
import com.quasalor.ugphone.api.param.IpNodeListItem
import com.quasalor.ugphone.api.param.NetworkPositionParam
import com.quasalor.ugphone.api.param.OwnedDeviceListItem
import com.quasalor.ugphone.api.param.RefreshSnapshot
import com.quasalor.ugphone.api.response.DeviceItem
import com.quasalor.ugphone.api.response.FeedbackModelItem
import com.quasalor.ugphone.api.response.InstallAllowItem
import com.quasalor.ugphone.api.response.LanguageItem
import com.quasalor.ugphone.api.response.ListItem
import com.quasalor.ugphone.api.response.MeUserRes
import com.quasalor.ugphone.api.response.PointsDeductionItem
import com.quasalor.ugphone.api.response.PriceItem
import com.quasalor.ugphone.api.response.ShareDeviceSelectItem
import com.quasalor.ugphone.api.response.ShareHistoryItem
import com.quasalor.ugphone.ui.bean.RootAppListItem
import com.quasalor.ugphone.ui.bean.SelectResolutionBean
import com.quasalor.ugphone.ui.bean.WsBean

/**
 * @description 事件订阅
 */
object LiveEvent {

    /**
     * The single instance, for callers that reach the events through it.
     */
    @JvmField
    val instance: LiveEvent = this

    /**
     * Declared var, so assigning a new SingleLiveEvent here leaves any observer registered on the
     * old instance listening to an object that no longer receives values; the same holds for every
     * var field below.
     */
    var appointmentMealEvent = SingleLiveEvent<Boolean>()

    /**
     * A MutableLiveData keeps the last value set, so an observer that starts watching later
     * receives that value at once; setValue must run on the main thread, while postValue may be
     * called from any thread.
     */
    var diamondTipsGuideLiveData = MutableLiveData<Boolean>()

    var buyFirstTabEvent = SingleLiveEvent<Boolean>()

    var snapshotEvent = SingleLiveEvent<RefreshSnapshot>()

    var paymentEndEvent = SingleLiveEvent<Boolean>()

    var mqttConnectFailEvent = SingleLiveEvent<Boolean>()

    /**
     * Declared val, so observers registered on this instance stay attached to the one object
     * posters use for the life of the process.
     */
    val walletBanEvent = SingleLiveEvent<Boolean>()

    val cashierClosedEvent = SingleLiveEvent<Boolean>()

    val rechargePositionEvent = SingleLiveEvent<String>()

    val tipTextEvent = SingleLiveEvent<String>()

    val flagLiveData = MutableLiveData<Boolean>()

    val priceEvent = SingleLiveEvent<PriceItem>()

    val pipEvent = SingleLiveEvent<Boolean>()

    val openNoticeEvent = SingleLiveEvent<String>()

    val stringArrayEvent = SingleLiveEvent<Array<String>>()

    /**
     * Holds the same payload type as the next field, but the two are separate holders: a value set
     * on one never reaches observers of the other.
     */
    val positionReportLiveData = MutableLiveData<NetworkPositionParam>()

    val positionLiveData = MutableLiveData<NetworkPositionParam>()

    val configEvent = SingleLiveEvent<ConfigParam>()

    val notificationPermissionEvent = SingleLiveEvent<Boolean>()

    /**
     * Same payload type as the next field, but this MutableLiveData replays its last value to
     * later observers, while the next field is a SingleLiveEvent.
     */
    val noticeLiveData = MutableLiveData<MeUserRes.NativeNoticeStr>()

    val noticeEvent = SingleLiveEvent<MeUserRes.NativeNoticeStr>()

    val purchaseEvent = SingleLiveEvent<Boolean>()

    val lockEvent = SingleLiveEvent<Boolean>()

    val loginEvent = SingleLiveEvent<Boolean>()

    val deviceListReloadEvent = SingleLiveEvent<Boolean>()

    val loadingDoneEvent = SingleLiveEvent<Boolean>()

    val buyPageHiddenEvent = SingleLiveEvent<Boolean>()

    val intArrayEvent = SingleLiveEvent<IntArray>()

    val guideDismissEvent = SingleLiveEvent<Boolean>()

    val findMenuIdEvent = SingleLiveEvent<String>()

    val reconnectEvent = SingleLiveEvent<Boolean>()

    val confirmAnsweredEvent = SingleLiveEvent<Boolean>()

    val ownedDeviceEvent = SingleLiveEvent<OwnedDeviceListItem>()

    val authorizationDoneEvent = SingleLiveEvent<Boolean>()

    val adUserEvent = SingleLiveEvent<AdUser>()

    val installAllowEvent = SingleLiveEvent<InstallAllowItem>()

    val downloadStatusEvent = SingleLiveEvent<DownloadStatusBean>()

    val installCheckEvent = SingleLiveEvent<Boolean>()

    /**
     * From here the fields are declared var again, so, as with appointmentMealEvent, replacing one
     * cuts off observers of the old instance.
     */
    var listItemEvent = SingleLiveEvent<ListItem>()

    var expireDeviceAdEvent = SingleLiveEvent<Boolean>()

    var networkEvent = SingleLiveEvent<Boolean>()

    var mqttConfigInvalidEvent = SingleLiveEvent<Boolean>()

    var ipNodeEvent = SingleLiveEvent<IpNodeListItem>()

    var specificNoticeIdEvent = SingleLiveEvent<String>()

    var finishEvent = SingleLiveEvent<Boolean>()

    var deviceTabEvent = SingleLiveEvent<Boolean>()

    var buyTabEvent = SingleLiveEvent<Boolean>()

    var meTabEvent = SingleLiveEvent<Boolean>()

    var findTabEvent = SingleLiveEvent<String>()

    var openEvent = SingleLiveEvent<Boolean>()

    var feedbackEvent = SingleLiveEvent<FeedbackModelItem>()

    var closeEvent = SingleLiveEvent<Boolean>()

    var noticeDeviceSelectEvent = SingleLiveEvent<Boolean>()

    var shareHistoryEvent = SingleLiveEvent<ShareHistoryItem>()

    /**
     * The payload is typed as the read-only List interface, so observers cannot add or remove
     * items through it.
     */
    var shareDeviceListEvent = SingleLiveEvent<List<ShareDeviceSelectItem>>()

    var confirmEvent = SingleLiveEvent<Boolean>()

    var cancelEvent = SingleLiveEvent<Boolean>()

    var deletedEvent = SingleLiveEvent<Boolean>()

    var sidebarDismissEvent = SingleLiveEvent<Boolean>()

    var groupListChangeEvent = SingleLiveEvent<Int>()

    var rewardedUserIdEvent = SingleLiveEvent<String>()

    /**
     * The payload type comes from the imported com.torvolia.core.api package; the object keeps no
     * other reference to it.
     */
    var adEvent = SingleLiveEvent<TUAdInfo>()
    var successEvent = SingleLiveEvent<Boolean>()

    var enabledEvent = SingleLiveEvent<Boolean>()

    var readyEvent = SingleLiveEvent<Boolean>()

    var languageEvent = SingleLiveEvent<LanguageItem>()

    var languageChosenEvent = SingleLiveEvent<String>()

    var deviceEvent = SingleLiveEvent<DeviceItem>()

    var pointsDeductionEvent = SingleLiveEvent<PointsDeductionItem>()

    var appListEvent = SingleLiveEvent<List<RootAppListItem>>()

    var resolutionEvent = SingleLiveEvent<SelectResolutionBean>()

    var refreshEvent = SingleLiveEvent<Boolean>()

    var resultEvent = SingleLiveEvent<Boolean>()

    var tipEvent = SingleLiveEvent<String>()

    var languageChangedEvent = SingleLiveEvent<String>()


    var codeEvent = SingleLiveEvent<Int>()

    var dismissEvent = SingleLiveEvent<Boolean>()

    var wsMessageEvent = SingleLiveEvent<WsBean>()

    var timestampEvent = SingleLiveEvent<Long>()

    var purchaseRefreshEvent = SingleLiveEvent<Boolean>()

    var signalEvent = SingleLiveEvent<Boolean>()

    var deviceTabAfterBuyEvent = SingleLiveEvent<Boolean>()

    /**
     * Like diamondTipsGuideLiveData, this MutableLiveData replays its last value to new observers,
     * and being var it can also be swapped for a new instance.
     */
    var statusLiveData = MutableLiveData<Boolean>()

    var loadingEvent = SingleLiveEvent<Boolean>()

    /**
     * Another var MutableLiveData, kept apart from statusLiveData even though both carry a
     * Boolean.
     */
    var boolLiveData = MutableLiveData<Boolean>()

    var stringEvent = SingleLiveEvent<String>()

    var longLiveData = MutableLiveData<Long>()

    /**
     * Same Long payload as longLiveData above, but held in a SingleLiveEvent, a separate object
     * from that MutableLiveData.
     */
    var longEvent = SingleLiveEvent<Long>()

    /** The device list must be fetched again (MQTT refresh_device_list). */
    val deviceListRefreshEvent = SingleLiveEvent<Boolean>()

    /** Device list refresh asked for after a short delay. */
    val delayRefreshEvent = SingleLiveEvent<Boolean>()

    /** Id of the notice the main screen was opened from. */
    val noticeIdEvent = SingleLiveEvent<String>()

    /** A notice changed the selected configuration. */
    val configChangedEvent = SingleLiveEvent<Boolean>()

    /** The screen came back on (the value is the delay before refreshing). */
    val screenOnEvent = SingleLiveEvent<Long>()

    /**
     * Declared val with a Boolean payload, like the other val fields around it.
     */
    val recreateEvent = SingleLiveEvent<Boolean>()

    /** Text for the main screen to show as a toast. */
    val toastEvent = SingleLiveEvent<String>()

    val userInfoEvent = SingleLiveEvent<Boolean>()

    val hideWebViewEvent = SingleLiveEvent<Boolean>()

    val showPackageEvent = SingleLiveEvent<Boolean>()

    val newPackageEvent = SingleLiveEvent<Boolean>()

    /**
     * Named without the Event suffix, but like the two fields below it this is a SingleLiveEvent,
     * not a MutableLiveData.
     */
    val mainWebViewShow = SingleLiveEvent<Boolean>()

    val refreshMeal = SingleLiveEvent<Boolean>()

    /**
     * Last field of the object; a channel added after it gets the same process-wide lifetime and
     * sharing as those above.
     */
    val refreshMealInfo = SingleLiveEvent<Boolean>()
}
