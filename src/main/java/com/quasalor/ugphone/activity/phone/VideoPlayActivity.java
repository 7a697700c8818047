package com.quasalor.ugphone.activity.phone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.quasalor.ugphone.utils.AppManager;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.BgsSdkCallback;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;
import com.og.rtcstreamerlibrary.IStreamEventListener;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.AppsFlyerEvent;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.event.FlowEvent;
import com.quasalor.ugphone.activity.phone.contract.VideoPlayContract;
import com.quasalor.ugphone.activity.phone.presenter.VideoPlayPresenter;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.activity.root.RootActivity;
import com.quasalor.ugphone.api.param.CreateLinkParam;
import com.quasalor.ugphone.api.param.R_SenderParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BitRateItem;
import com.quasalor.ugphone.api.response.Condition;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.RSenderRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.ServiceTokenRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.baidu.IVideoPlayCallback;
import com.quasalor.ugphone.baidu.MyBgsSdkCallback;
import com.quasalor.ugphone.baidu.MyPlaySdkCallback;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityVideoPlayBinding;
import com.quasalor.ugphone.ui.bean.DeviceInfoBean;
import com.quasalor.ugphone.ui.bean.SelectResolutionBean;
import com.quasalor.ugphone.ui.bean.WsBean;
import com.quasalor.ugphone.ui.device.fragment.LeftCLoudHangFragment;
import com.quasalor.ugphone.ui.device.fragment.LeftCustomTimeFragment;
import com.quasalor.ugphone.ui.widget.StatusView;
import com.quasalor.ugphone.ui.widget.dialog.CommListDialog;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.CommTranslucenceTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.ResolutionDialog;
import com.quasalor.ugphone.ui.widget.dialog.SendTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.adapter.ChangeDeviceAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.ChangePixelAdapter;
import com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialog;
import com.quasalor.ugphone.ui.widget.dialog.left.LeftFragmentDialogH;
import com.quasalor.ugphone.ui.widget.dialog.pupwindom.CommPopupWindow;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.DateUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DeviceAdDialogObject;
import com.quasalor.ugphone.utils.DurationRecordManager;
import com.quasalor.ugphone.utils.FlowConfigUtils;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.IntentUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PingUtil;
import com.quasalor.ugphone.utils.SVGAPlayerHelper;
import com.quasalor.ugphone.utils.ScreenUtils;
import com.quasalor.ugphone.utils.TextViewUtils;
import com.quasalor.ugphone.utils.TimerDateUpdateCallBack;
import com.quasalor.ugphone.utils.TimerDateUpdateUtils;
import com.quasalor.ugphone.utils.ToastUtils;
import com.quasalor.ugphone.utils.VideoPlayGuideUtils;
import com.quasalor.ugphone.utils.WifiSsidObject;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;
import com.quasalor.ugphone.utils.thread.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter contract's View plus the engine callback interface IVideoPlayCallback,
 * so presenter results and stream events both arrive as method calls on this activity. CancelAdapt
 * is the AndroidAutoSize marker that turns off that library's density adaptation for this screen,
 * so sizes here are raw pixels or DensityUtil conversions.
 */
public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> implements VideoPlayContract.View, View.OnClickListener, CancelAdapt, TimerDateUpdateCallBack, IVideoPlayCallback {
    private final String TAG = getClass().getSimpleName();
    //百度
    private PlayMCISdkManagerV2 playMCISdkManagerV2;
    /**
     * The device being streamed. startPhone, showRefreshGoVideo and showUpdateNewPhoneDeviceItem
     * replace it, and most engine branches read getSelf_flow(), getSelfFlowVersion() and
     * getNode_type() from it, so it must be set before any stream starts.
     */
    private DeviceItem deviceItem;
    /**
     * Filled from page 1 of the device list by getDeviceList; the device-switch popup shows it and
     * indexes into it by adapter position.
     */
    private List<DeviceItem> deviceList;
    /**
     * Synchronized list of ping results from PingUtil, capped at five by the ping task in
     * timerCallBack. loadingData hands the same list object to mFlowEvent, so the report always
     * sees the current samples, and payEventUpdate clears it after a report finishes.
     */
    private List<Pair<String, String>> pingTimesList = Collections.synchronizedList(new LinkedList<>());
    /**
     * Room id and server URL from showGetRoomId, kept until showGetDynamicIce passes them to
     * oneselfFlow.prepareToStart for self-flow version 1.
     */
    private Long oneSelfServiceRoomId;
    private String oneSelfServiceUrl;
    private ActivityVideoPlayBinding binding;
    /**
     * Reporting rules from showEventType; while it is null, delayTime updates the ping display but
     * samples and reports nothing.
     */
    private Condition condition;
    /**
     * Event type passed to reportFlowEvent; nothing in this class changes it from 1.
     */
    private int event_type = 1;
    /**
     * Start of the idle period for the standby checks in timerCallBack; the touch listener on
     * flStandbyMode resets it through setLastClickTime.
     */
    private long lastClickTime = System.currentTimeMillis();
    /**
     * Set in onConnectSuccess; delayTime ignores samples until after_flow_start_sec seconds have
     * passed since this time.
     */
    private long currentFlowStartTimeMillis;//开始流的时间
    /**
     * Time of the last kept delay sample; delayTime requires condition.getInterval() seconds
     * between kept samples.
     */
    private long lastPlayInfoTimeMillis1;//上个pingMs时间
    /**
     * Minimum gap between reports for one service in milliseconds, derived in showEventType from
     * hours.
     */
    private long intervalUpdateTime;
    /**
     * Standby interval read once when the activity is built; timerCallBack compares it with
     * Constant.DEFAULT_INTERVAL_MINUTES converted to milliseconds, so it is treated as
     * milliseconds.
     */
    private long intervalTime = UserManager.getInstance().getStandbyInterval();

    /**
     * Both view models are created in init only after justIntent succeeds, so a null
     * deviceViewModel marks a start that ended in the error dialog.
     */
    private DeviceViewModel deviceViewModel;
    private LoginViewModel loginViewModel;

    /**
     * Countdown timer, started once by startRun; ticks arrive in timerCallBack with the value 1.
     */
    private TimerDateUpdateUtils timerDateUpdateUtils;
    /**
     * Ping and SDK-flow idle timer, started once by startLossRun; ticks arrive with the value 2.
     */
    private TimerDateUpdateUtils startLossDateUpdateUtils;
    /**
     * Self-flow idle timer, started once by startOneSelfPullWait; ticks arrive with the value 3.
     * onDestroy cancels all three.
     */
    private TimerDateUpdateUtils startOneSelfPullWait;
    /**
     * Connection data from showDeviceApply; initPhone returns without starting any engine while it
     * is empty.
     */
    private String deviceInfo;
    private String pingIp;
    /**
     * Token from showDeviceApply, later passed to bgsSdk.startPhone in onInitSuccess.
     */
    private String serverToken;

    /**
     * Time of the last back press, for the two-press exit in onKeyDown.
     */
    private long exitTime = 0L;//再次退出时间
    /**
     * Holds the delayed restart-overlay subscription from showReStartBg so onStop can dispose it.
     */
    private Disposable disposable;
    /**
     * Seconds left on the expiry dialog's close button; downTimeDialog sets 15 or 120 and each
     * countdown tick subtracts one down to zero.
     */
    private int countdownTime = 0;
    private AtomicBoolean isShowMenu = new AtomicBoolean(false);
    /**
     * True while an expiry countdown is showing, so further notices do not restart it; closeTime
     * clears it.
     */
    private AtomicBoolean isRunningTime = new AtomicBoolean(false);
    private Timer mTimer;
    private BitRateItem mBitRate;
    private Runnable idleRunnable;

    /**
     * Starts true; the standby overlay's resume button sets it false, after which timerCallBack
     * skips the idle checks for both flow types.
     */
    private AtomicBoolean standbyClick = new AtomicBoolean(true);
    /**
     * Set when the standby overlay is added so repeated standby codes do not stack overlays;
     * startPhone clears it.
     */
    private AtomicBoolean isStandbyMode = new AtomicBoolean(false);
    /**
     * Held true while a flow-event report is in flight; the compareAndSet in delayTime lets only
     * one report start, and the report callback releases it.
     */
    private AtomicBoolean isLoadingEvent = new AtomicBoolean(false);
    private ThreadPoolExecutor threadPoolExecutor;
    private AtomicBoolean isShowErrorDialog = new AtomicBoolean(true);
    //标记是否被外面弹框带出去的
    private AtomicBoolean isHideDialog = new AtomicBoolean(true);
    /**
     * Raw delay JSON strings kept for the flow-event report, held as a sliding window of
     * condition.getReport_count() entries by delayTime.
     */
    private List<String> playInfoList = Collections.synchronizedList(new LinkedList<>());
    // 线程池参数配置
    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core threads for the ping pool: CPU count minus one, clamped to 2..4. With 8 CPUs min(7, 4)
     * = 4 and max(2, 4) = 4; with 2 CPUs min(1, 4) = 1, raised to 2.
     */
    private final int CORE_POOL_SIZE =
            Math.max(2, // 最小2个核心线程
                    Math.min(CPU_COUNT - 1, // 最大不超过CPU核心数-1
                            4));    // 上限为4
    /**
     * With a bounded queue, a ThreadPoolExecutor only adds threads beyond the core size once the
     * queue is full; 8 CPUs allow up to 16 threads.
     */
    private final int MAX_POOL_SIZE = CPU_COUNT * 2; // 最大线程数（CPU核心数的2倍）
    private final long KEEP_ALIVE_TIME = 30L;       // 空闲线程存活时间（秒）
    private final TimeUnit TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Capacity of the ping queue; timerCallBack already stops adding tasks once more than half of
     * it (25) is waiting.
     */
    private final int QUEUE_CAPACITY = 50;          // 队列容量
    private LinkedBlockingQueue<Runnable> linkedBlockingQueue;
    /**
     * Resolution picked in the resolution event; width and height of 0 make setResolution fall
     * back to the screen size.
     */
    private SelectResolutionBean selectResolutionBean = new SelectResolutionBean(0, 0, 0);

    /**
     * Answer string returned by createLink through showCreateLink, used to start self-flow version
     * 1.
     */
    private String answer;
    private List<String> tcpOrUdpList = new ArrayList<>();
    private String udpStr = "udp";
    private String tcpStr = "tcp";
    private String defaultConnectionType = "tcp";
    /**
     * Counts reports started in this activity; when periodic_rereport is not 1, delayTime only
     * reports while it is at most 1.
     */
    private int reportTimesCount = 0;
    /**
     * 0 selects the SDK engines; loadingData turns any other value into 1 for the self-flow views.
     * setFlowType reloads it from deviceItem.getSelf_flow().
     */
    private int FLOW_TYPE = 0;

    private PlaySdkCallbackInterfaceV2 myPlaySdkCallback;
    private BgsSdkCallback bgsCallback;
    private BgsSdk bgsSdk;

    IVideoPlayCallback callback = this;

    /**
     * Set when the user picks another device in the switch popup; showOnDisconnected uses it to
     * skip the dialog for code 196646 once, and loadingData re-applies the stream layout while it
     * is set.
     */
    public boolean isClickChangeDevice = false;//判断百度流是不是切换设备引起的断开
    /**
     * Professional mode shows the V or H side bars around a smaller stream view; it changes how
     * setPixelChange lays out the stream and which labels the ping and loss updates touch.
     */
    private boolean isProfessional = false;  //是否处于专业模式
    public static final String CUSTOM_TIME = "自定义挂机时间";
    public static final String CLOUD_HANG = "云端挂机";
    /**
     * Chooses what the next bitrate list result does: true writes the chosen name into the labels,
     * false opens the bitrate popup. The label click handlers set it false and the professional
     * exits set it back to true.
     */
    private boolean isGetBitrateName = true; //获取比特率
    /**
     * Which bitrate label opened the popup, so the popup anchors to and highlights that side.
     */
    private boolean isClickBitrateV = true;
    /**
     * Makes onStart run initView only once.
     */
    private boolean isFirstShow = true;
    /**
     * loadingData runs on every startPhone, so this flag keeps the LiveEvent observers from being
     * added again.
     */
    private boolean isLiveEventObserved = false;

    /**
     * True while a delayed key event is pending in the default-interval branch of timerCallBack,
     * so only one is queued at a time.
     */
    private boolean isCountdown = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Rotation reported by the stream, or -1 before any report. Wherever it overrides the screen,
     * 1 is treated as ScreenUtils value 2 (landscape) and any other value as 1.
     */
    private int mOrientation = -1;
    /**
     * Last rotation seen while in professional mode; setDeviceName and the bitrate popup use it to
     * pick the H or V labels.
     */
    private int mProfessionalOrientation;
    /**
     * Self-flow failures restart the stream once while this is 0; a connected event resets it.
     */
    private int mRestartCount = 0;
    private boolean isH265Supported = false;
    /**
     * Set when onDecodeVideoType reports 10; while true, both SDK engines get 60 percent of the
     * chosen bitrate.
     */
    private boolean isH265SupportedBaidu = false;

    /**
     * Screen size in pixels from init, used as the fallback stream resolution (capped in
     * setResolution) and to place the floating button.
     */
    private int screenHeight;
    private int screenWidth;

    //专业模式选择
    private CommListDialog commListDialog;
    /**
     * Both popups are built on first use and then reused; later calls only refresh their adapters.
     */
    private CommPopupWindow deviceListPopupWindow;
    private CommPopupWindow pixelPopupWindow;
    private ChangeDeviceAdapter mChangeDeviceAdapter;
    private ChangePixelAdapter mChangePixelAdapter;
    private LeftFragmentDialog leftFragmentDialog;
    private LeftFragmentDialogH leftFragmentDialogH;
    private FlowEvent mFlowEvent;

    /**
     * Request codes for ActivityCompat.requestPermissions; onRequestPermissionsResult uses them to
     * decide whether to open the camera or the mic.
     */
    public static final int REQUEST_CAMERA_CODE = 5;
    public static final int REQUEST_MIC_CODE = 6;
    private static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    private static final String[] PERMISSION_MIC = {Manifest.permission.RECORD_AUDIO};
    private String mPadCode;

    /**
     * Set by the one-hour idle task so it reports at most once per startIdleTimer; startIdleTimer
     * resets it.
     */
    private boolean hasReportedIdle = false;

    /**
     * Bitrate item chosen by showViewBitRateList, kept between calls of that method.
     */
    BitRateItem firstOrNull = null;

    /**
     * Does nothing for a null context. The item travels as the "deviceItem" parcelable extra that
     * justIntent reads back; without it the activity only shows the error dialog.
     */
    public static void launch(Context context, DeviceItem deviceItem) {
        if (context != null) {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("deviceItem", deviceItem);
            context.startActivity(intent);
        }
    }

    //云手机操作
    public void home() {
        // SDK flows send the same SDK key code to whichever of the two engines exists; self flows
        // call the view for their version, and versions other than 1 and 2 send nothing. menu and
        // back follow the same pattern with their own codes.
        if (FLOW_TYPE == 0) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.sendKeyEvent(-1, 172);
            }
            if (bgsSdk != null) {
                bgsSdk.sendKeyEvent(-1, 172);
            }
        } else {
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.pressHome();
            } else if (deviceItem.getSelfFlowVersion() == 2) {
                binding.oneselfFlowNew.pressHome();
            }
        }
    }

    public void menu() {
        if (FLOW_TYPE == 0) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.sendKeyEvent(-1, 139);
            }
            if (bgsSdk != null) {
                bgsSdk.sendKeyEvent(-1, 139);
            }
        } else {
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.pressAppSwitch();
            } else if (deviceItem.getSelfFlowVersion() == 2) {
                binding.oneselfFlowNew.pressAppSwitch();
            }
        }
    }

    public void back() {
        if (FLOW_TYPE == 0) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.sendKeyEvent(-1, 158);
            }
            if (bgsSdk != null) {
                bgsSdk.sendKeyEvent(-1, 158);
            }
        } else {
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.pressBack();
            } else if (deviceItem.getSelfFlowVersion() == 2) {
                binding.oneselfFlowNew.pressBack();
            }
        }
    }

    /**
     * Only the two session names defined above swap a fragment into R.id.fl_left; any other name
     * does nothing.
     */
    public void changerParentFragment(String phoneSession, Bundle titleBundle) {
        switch (phoneSession) {
            case CLOUD_HANG:
                changeFragment(R.id.fl_left, LeftCLoudHangFragment.class, titleBundle, true, false);
                break;
            case CUSTOM_TIME:
                changeFragment(R.id.fl_left, LeftCustomTimeFragment.class, titleBundle, true, false);
                break;
            default:
                break;
        }
    }

    /**
     * Takes a side fragment (named by its simple class name) off the screen again. changeFragment
     * put it on the back stack under its class name, so that entry is popped; one that is not on
     * the back stack is removed.
     */
    public void clearFragment(String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (TextUtils.equals(fragment.getClass().getSimpleName(), fragmentName)) {
                String entryName = fragment.getClass().getName();
                // The whole back stack is searched before popping because popBackStack with a name
                // and POP_BACK_STACK_INCLUSIVE removes that entry and every entry above it; with
                // no matching entry the fragment is removed directly.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    if (TextUtils.equals(fragmentManager.getBackStackEntryAt(i).getName(), entryName)) {
                        fragmentManager.popBackStack(entryName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return;
                    }
                }
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved.
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                return;
            }
        }
    }

    //    ---------------------------接口回调-----------------------------
    @Override
    public void delayTime(String params) {
        // Runs on the UI thread because the self-flow listeners and the engine callbacks call it
        // from other threads. The JSON must hold an int-compatible "delayTime"; a missing key
        // throws JSONException, which is printed and nothing else happens.
        runOnUiThread(() -> {
            JSONObject jsonObject = null;
            int delayNum = 0;
            try {
                jsonObject = new JSONObject(params);
                // org.json getInt converts a double to int, so a self-flow delay of 37.8 shows as
                // 37 ms.
                delayNum = jsonObject.getInt("delayTime");
                binding.tvDelay.setText("ping：" + delayNum + "ms");
                if (isProfessional) {
                    binding.tvDelayV.setText("ping：" + delayNum + "ms");
                    binding.tvDelayH.setText("ping：" + delayNum + "ms");
                }
                if (leftFragmentDialog != null) {
                    leftFragmentDialog.setFpsView(delayNum);
                }
                if (leftFragmentDialogH != null) {
                    leftFragmentDialogH.setFpsView(delayNum);
                }
                // Three bands: below 50 ms, 50 to 199 ms, and 200 ms and above. For example 120 ms
                // selects the general network icon and the yellow delay icon.
                if (delayNum < 50) {
                    //极好
                    updateDrawable(R.drawable.ic_net_state_normal);
                    updateDelayDrawable(R.drawable.ic_delay_green);

                } else if (delayNum < 200) {
                    //一般
                    updateDrawable(R.drawable.ic_net_state_general);
                    updateDelayDrawable(R.drawable.ic_delay_yellow);
                } else {
                    updateDrawable(R.drawable.ic_net_state_poor);
                    updateDelayDrawable(R.drawable.ic_delay_red);
                }
                // Sampling needs the rules from showEventType; until they arrive only the display
                // is updated.
                if (condition == null) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // A sample is skipped for the first after_flow_start_sec seconds after connecting
                // and when it comes less than interval seconds after the last kept one. With
                // after_flow_start_sec = 10, samples in the first 10,000 ms after onConnectSuccess
                // are dropped.
                if (pingTimesList.size() < 0
                        || currentTimeMillis - currentFlowStartTimeMillis <= condition.getAfter_flow_start_sec() * 1000
                        || currentTimeMillis - lastPlayInfoTimeMillis1 <= condition.getInterval() * 1000) {
                    LogUtil.debug("MMMM", "ping值，开始上报。每次采样都不符合");
                    return;
                }
                // The per-service time of the last report is stored in LocalDataSource, so the gap
                // holds across activity instances. With periodic_report_interval = 2 the gap is
                // 7,200,000 ms.
                if (currentTimeMillis - LocalDataSource.getInstance().getServiceLastTime(deviceItem.getService_id()) <= intervalUpdateTime) {
                    LogUtil.debug("MMMM", "间隔小时数还没到");
                    return;
                }
                // A report needs at least five ping samples and report_count delay samples;
                // otherwise the sample is added instead. The compareAndSet keeps a second report
                // from starting while one is in flight.
                if (pingTimesList.size() >= 5 && playInfoList.size() >= condition.getReport_count()
                        && isLoadingEvent.compareAndSet(false, true)) {
                    reportTimesCount++;
                    // periodic_rereport = 1 reports each time the gates open; any other value
                    // reports only while reportTimesCount is 1, the first report of this activity.
                    if (condition.getPeriodic_rereport() == 1) {
                        //开启定时上报
                        LogUtil.debug("MMMM", "开启每小时上报");
                        eventTypEventUpdate();
                    } else {
                        if (reportTimesCount <= 1) {
                            //关闭并且只上报一次
                            LogUtil.debug("MMMM", "关闭并且只上报一次");
                            eventTypEventUpdate();
                        }
                    }
                } else {
                    // Sliding window of report_count entries: once full, the oldest sample is
                    // dropped before the new one is added. With report_count = 3 and three samples
                    // held, the list stays at three with the newest last.
                    LogUtil.debug("MMMM", "采样推流数据");
                    lastPlayInfoTimeMillis1 = System.currentTimeMillis();
                    if (playInfoList.size() > 0 && playInfoList.size() >= condition.getReport_count()) {
                        playInfoList.remove(0);
                        playInfoList.add(params);
                    } else {
                        playInfoList.add(params);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The report time is stored before sending, so the interval gate in delayTime starts counting
     * from this attempt.
     */
    private void eventTypEventUpdate() {
        mFlowEvent.setOnPlayInfo(playInfoList);
        LocalDataSource.getInstance().setServiceLastTime(deviceItem.getService_id(), System.currentTimeMillis());
        payEventUpdate();
    }

    /**
     * Reports only when device, rules and the inherited eventUpdateManager all exist. The
     * completion callback clears both sample lists and releases isLoadingEvent; it returns null to
     * fit the callback's return type.
     */
    private void payEventUpdate() {
        runOnUiThread(() -> {
            if (deviceItem != null && condition != null && eventUpdateManager != null) {
                eventUpdateManager.reportFlowEvent(event_type, deviceItem.getDevice_id(), deviceItem.getService_id(), mFlowEvent, () -> {
                    playInfoList.clear();
                    pingTimesList.clear();
                    isLoadingEvent.set(false);
                    return null;
                });
            }
        });
    }

    @Override
    public void onControlVideo(int controltype, int value) {

    }

    /**
     * Node type 9 uses BgsSdk and everything else PlayMCISdkManagerV2. The remote keyboard is
     * active when the local keyboard switch is off. handleBaiduFlow calls this again on every
     * resume so the setting is re-applied.
     */
    @Override
    public void onRenderedFirstFrame() {
        //第一帧真正渲染出来
        if (deviceItem != null && deviceItem.getNode_type() == 9) {
            if (bgsSdk != null) {
                bgsSdk.setRemoteKeyboardActive(!LocalDataSource.getInstance().getKeyboardSwitch());
            }
        } else {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.setRemoteKeyboardActive(!LocalDataSource.getInstance().getKeyboardSwitch());
            }
        }
    }

    /**
     * Goes through createErrorDialog, so it shows nothing while another error dialog is open.
     */
    @Override
    public void errorDialog(@NonNull String desc) {
        createErrorDialog(desc, getString(R.string.sure), getString(R.string.cancel), false);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onRequestPermission(String str) {
        // The request code tells the result handler whether to open the mic or the camera.
        int requestCode = PERMISSION_MIC[0].equals(str) ? REQUEST_MIC_CODE : REQUEST_CAMERA_CODE;
        VideoPlayActivity.checkPermission(this, new String[]{str}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera or mic is opened only when the request was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a denial.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == REQUEST_CAMERA_CODE) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.openCamera();
            }
            if (bgsSdk != null) {
                bgsSdk.openCamera();
            }
        } else if (requestCode == REQUEST_MIC_CODE) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.openMic();
            }
            if (bgsSdk != null) {
                bgsSdk.openMic();
            }
        }
    }

    /**
     * Text coming from the remote device. Its hash is always stored for this service so
     * syncClipboardToRemote will not send it back. When it equals the text this activity just
     * sent, the local clipboard is left alone: after sending "abc", an incoming "abc" only clears
     * pendingRemoteEchoText, while "xyz" is copied locally.
     */
    @Override
    public void onOutputClipper(String msg) {
        LogUtil.info("Clipboard", "onOutputClipper: " + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        markClipboardAsSynced(msg);// 保存到本地持久化（防重复）
        if (TextUtils.equals(msg, pendingRemoteEchoText)) {// 若确定这是远端回传文本，才跳过写入本地
            LogUtil.debug("Clipboard", "skip local write, remote echo text");
            pendingRemoteEchoText = "";// 清空"待跳过"标记
            return;
        }
        com.quasalor.ugphone.utils.TextUtils.copyToClipboard(this, msg);// 写入安卓系统剪贴板
        lastWrittenClipboardToLocal = msg;// 更新最近写入本地文本,作为后续防回写依据
    }

    /**
     * Only code 0 with a PlayMCISdkManagerV2 present reads the pad code, starts playback and
     * starts the duration record; any other code, or code 0 without that engine, shows the message
     * in the error dialog.
     */
    @Override
    public void onInit(int code, String msg) {
        runOnUiThread(() -> binding.progressBar.setVisibility(View.INVISIBLE));
        if (code == 0 && playMCISdkManagerV2 != null) {
            mPadCode = playMCISdkManagerV2.getPadCode();
            LogUtil.info(TAG, "onInit: " + mPadCode);
            playMCISdkManagerV2.play();
            DurationRecordManager.INSTANCE.startFlowingRecord();
            return;
        }
        createErrorDialog(msg, getString(R.string.sure), getString(R.string.cancel), false);
    }

    @Override
    public void onInitFail(int errorCode, String errorMessage) {
        createErrorDialog(errorMessage, getString(R.string.sure), getString(R.string.cancel), false);
    }

    /**
     * initPhone needs deviceInfo to start. Ping sampling only starts when a ping address came
     * back. Node type 9 takes its uuid from the response; other nodes use the item's own uuid, or
     * "" without an item.
     */
    @Override
    public void showDeviceApply(@NonNull String deviceInfo, @Nullable String pingIp, @NonNull DeviceInfoBean deviceInfoBean) {
        this.deviceInfo = deviceInfo;
        this.pingIp = pingIp;
        if (!TextUtils.isEmpty(pingIp)) {
            startLossRun();
        }
        serverToken = deviceInfoBean.serverToken;
        if (deviceItem != null && deviceItem.getNode_type() == 9) {
            initPhone(deviceInfoBean.uuid);
        } else {
            initPhone(deviceItem != null ? deviceItem.getUuid() : "");
        }
    }

    /**
     * Shows the device snapshot in the guide view while the stream is connecting; onConnectSuccess
     * hides it unless the first-time guide is pending.
     */
    @Override
    public void showDeviceItem(@NonNull DeviceItem item) {
        //更新图片
        GlideImageLoaderUtils.loadPlain(item.getSnapshot(), binding.guide);
        binding.guide.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(@NonNull String desc, int error) {
        showOnDisconnected(error, desc);
    }

    /**
     * Converts the report interval from hours to milliseconds: 3 hours gives 3 * 3,600,000 =
     * 10,800,000 ms.
     */
    @Override
    public void showEventType(@NonNull Condition condition) {
        this.condition = condition;
        intervalUpdateTime = condition.getPeriodic_report_interval() * 60 * 60 * 1000;
    }

    /**
     * The "reboot" request is silent because the restart dialog already shows the restart overlay;
     * other types show a success toast with the given text.
     */
    @Override
    public void showGet(String text, String type, BaseResponse<ServiceTokenRes> response) {
        if (type.equals("reboot")) {
            return;
        }
        ToastUtils.showMessageText(String.format(getString(R.string.any_success), text));
    }

    /**
     * Last ICE server set received; only stored here.
     */
    private DeviceInfoBean deviceInfoBeanDyIce;

    /**
     * Only self-flow version 1 is prepared here, using the room id and URL that showGetRoomId
     * stored. A serialisation or prepare error is printed and the stream is not prepared.
     */
    @Override
    public void showGetDynamicIce(@NonNull DeviceInfoBean deviceInfoBean) {
        deviceInfoBeanDyIce = deviceInfoBean;
        try {
            String iceSDK = GsonUtils.toJson(deviceInfoBean.ice);
            if (deviceItem.getSelfFlowVersion() == 1) {
                // The room and its signalling server come from get_room_id (showGetRoomId), asked
                // for before the ICE servers.
                binding.oneselfFlow.prepareToStart(LocalDataSource.getInstance().getPlaySound(), iceSDK, oneSelfServiceRoomId, oneSelfServiceUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values; the stream is prepared when the ICE servers arrive in
     * showGetDynamicIce.
     */
    @Override
    public void showGetRoomId(@NonNull DeviceInfoBean deviceInfoBean) {
        oneSelfServiceRoomId = deviceInfoBean.room_id;
        oneSelfServiceUrl = deviceInfoBean.url;
    }

    @Override
    public void showMsg(String desc) {
        // Skipped while finishing or destroyed so no toast appears after the screen has gone.
        if (!isFinishing() && !isDestroyed()) {
            ToastUtils.showMessageText(desc);
        }

    }

    /**
     * Only changes visibility; hintDelayLoss and showDelayLoss also store the choice in
     * UserManager.
     */
    public void showOrHintDelayLoss(boolean isShow) {
        binding.llDelayLoss.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Lowercase hex, two characters per byte, so the MD5 gives 32 characters. getBytes uses the
     * platform default charset. If MD5 is unavailable it falls back to the decimal
     * String.hashCode, which is still stable for the same text.
     */
    private String md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] array = digest.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();

            for (byte b : array) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(input.hashCode());
        }
    }

    // 自推流新版返回
    @Override
    public void showR_Sender(RSenderRes rSenderRes) {
        // Self-flow version 2 starts straight from this response; no ICE or answer step follows.
        LogUtil.info("=========111111111", "showR_Sender: " + rSenderRes.toString());
        initOneSelfFlowNew(rSenderRes);
    }

    /**
     * Restarts the whole stream with the new item, through stopPhone and loadingData in
     * startPhone.
     */
    @Override
    public void showRefreshGoVideo(DeviceItem deviceItem1) {
        deviceItem = deviceItem1;
        startPhone(deviceItem);
    }

    /**
     * Replaces the item without restarting; only the professional name and time labels are
     * refreshed.
     */
    @Override
    public void showUpdateNewPhoneDeviceItem(@NonNull DeviceItem item) {
        deviceItem = item;
        if (isProfessional) {
            setDeviceName(mProfessionalOrientation);
        }
    }

    @Override
    public void showUpdateSelectedRatioVideo(BitRateItem bitRateItem) {
    }

    /**
     * Chooses the starting bitrate: the item whose id matches the one saved for this service,
     * otherwise the first item with defaults == 1. Its values are copied into the existing
     * mBitRate rather than replacing it, and event 147 is reported with its bitrate and id.
     */
    @Override
    public void showViewBitRateList(List<BitRateItem> bitRateItems) {
        //更新清晰度
        if (bitRateItems != null && bitRateItems.size() > 0) {
            String lastBitRateId = FlowConfigUtils.INSTANCE.getSelectedId(deviceItem.getService_id());
            for (BitRateItem item : bitRateItems) {
                if (TextUtils.equals(item.getId(), lastBitRateId)) {
                    firstOrNull = item;
                    break;
                }
            }
            if (firstOrNull == null) {
                for (BitRateItem item : bitRateItems) {
                    if (item.getDefaults() == 1) {
                        firstOrNull = item;
                        break;
                    }
                }
            }
            if (firstOrNull != null) {
                LogUtil.info(TAG, " showViewBitRateList: 设置默认比特率" + GsonTools.toJson2(firstOrNull));
                if (eventUpdateManager != null) {
                    eventUpdateManager.reportEventWithId(147, firstOrNull.getBitrate(), firstOrNull.getId(), () -> null);
                }
                //设置本地默认分辨率
                mBitRate.setBitrate(firstOrNull.getBitrate());
                mBitRate.setWidth(firstOrNull.getWidth());
                mBitRate.setHeight(firstOrNull.getHeight());
                mBitRate.setFps(firstOrNull.getFps());
            }
        }
        // The list result either labels the bitrate name or, after a label click, opens the popup
        // under the label that was clicked.
        if (isGetBitrateName) {
            String bitRateName = mPresenter.getBitRateName(bitRateItems, deviceItem.getService_id());
            if (!TextUtils.isEmpty(bitRateName)) {
                binding.tvBitrateNameV.setText(bitRateName);
                binding.tvBitrateNameH.setText(bitRateName);
            }
        } else {
            if (isClickBitrateV) {
                showPixelPopupWindow(binding.tvBitrateNameV, bitRateItems);
            } else {
                showPixelPopupWindow(binding.tvBitrateNameH, bitRateItems);
            }
        }
    }

    //    ----------------------------------Activity调用逻辑------------------------------

    @Override
    public void onStart() {
        // The device list and professional click handlers are set up once, on the first start
        // outside professional mode, and only when init got past the intent check (which made the
        // view models); otherwise only the error dialog shows.
        super.onStart();
        if (isFirstShow && !isProfessional && deviceViewModel != null) {
            isFirstShow = false;
            initView();
        }
    }

    /**
     * Resumes the engine of the current flow type. The clipboard sync is posted 2000 ms later on
     * the stream view; SDK flows send through syncClipboardToRemote and self flows through
     * syncClipboardToSelfFlow. Duration recording is restarted first, then marked as flowing.
     */
    @Override
    public void onResume() {
        super.onResume();
        App.instance.logScreenView("Device_Streaming", getClass().getSimpleName());
        DurationRecordManager recordManager = DurationRecordManager.INSTANCE;
        recordManager.restartRecording();
        if (FLOW_TYPE == 0) {
            handleBaiduFlow();
            binding.sdkView.postDelayed(this::syncClipboardToRemote, CLIPBOARD_DELAY);
            recordManager.startFlowingRecord();
        } else {
            handleSelfFlow();
            binding.oneselfFlowNew.postDelayed(this::syncClipboardToSelfFlow, CLIPBOARD_DELAY);
            recordManager.startFlowingRecord();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "暂停");
    }

    /**
     * Pauses the engine of the current flow type and disposes a pending restart-overlay timer, so
     * a restart overlay scheduled less than 10 s earlier does not appear after returning.
     */
    @Override
    public void onStop() {
        LogUtil.info(TAG, "onStop: ");
        if (FLOW_TYPE == 0) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.pause();
            }
            if (bgsSdk != null) {
                bgsSdk.pause();
            }
        } else if (deviceItem.getSelfFlowVersion() == 1) {
            binding.oneselfFlow.PauseStream();
        } else if (deviceItem.getSelfFlowVersion() == 2) {
            binding.oneselfFlowNew.PauseStream();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onStop();
    }

    /**
     * Timers and the ping pool stop first; shutdownNow interrupts running pings. stopPhone then
     * closes the engine, open dialogs are dismissed, the idle report is cancelled and duration
     * recording ends before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (timerDateUpdateUtils != null) {
            timerDateUpdateUtils.cancel();
        }
        if (startLossDateUpdateUtils != null) {
            startLossDateUpdateUtils.cancel();
        }
        if (startOneSelfPullWait != null) {
            startOneSelfPullWait.cancel();
        }
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdownNow();
        }
        stopPhone();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismissSelf();
            exitDialog = null;
        }
        if (commTextDialog != null && commTextDialog.isShowing()) {
            commTextDialog.dismissSelf();
            commTextDialog = null;
        }
        cancelIdleTimer();
        DurationRecordManager recordManager = DurationRecordManager.INSTANCE;
        recordManager.stopFlowingRecord();
        recordManager.clearAllCallbacks();
        super.onDestroy();
    }

    /**
     * Outside professional mode a rotation to 1 swaps an open portrait side dialog for the
     * landscape one and 0 swaps back; in professional mode the rotation is only stored. The UI
     * work runs on the main thread because the SDK calls from its own thread.
     */
    @Override
    public void onScreenRotation(int rotation) {
        mOrientation = rotation;
        int orientation = getResources().getConfiguration().orientation;
        LogUtil.debug(TAG, "当前屏幕方向：" + orientation);
        ThreadUtils.runOnMainThread(() -> {
            setAttachPosition(rotation);
            setSdkViewParams(rotation, isProfessional);
            if (isProfessional) {
                mProfessionalOrientation = rotation;
            } else {
                if (rotation == 1 && leftFragmentDialog != null && leftFragmentDialog.isAdded()) {
                    leftFragmentDialog.dismissAllowingStateLoss();
                    leftFragmentDialog = null;
                    showHDialog();
                    return;
                }
                if (rotation == 0 && leftFragmentDialogH != null && leftFragmentDialogH.isAdded()) {
                    leftFragmentDialogH.dismissAllowingStateLoss();
                    leftFragmentDialogH = null;
                    showVDialog();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both bottom and right menu buttons share one handler. The standby buttons come from the
        // overlay built in showOnDisconnected.
        int id = view.getId();
        if (id == R.id.btn_button_menu_back || id == R.id.btn_right_menu_back) {
            back();
        } else if (id == R.id.btn_button_menu_home || id == R.id.btn_right_menu_home) {
            home();
        } else if (id == R.id.btn_button_menu_process || id == R.id.btn_right_menu_process) {
            menu();
        } else if (id == R.id.btn_go_recharge) {
            closeTime();
            if (deviceItem != null) {
                RenewalActivity.launch(this, deviceItem);
            }
        } else if (id == R.id.btn_dialog_close) {
            closeTime();
        } else if (id == R.id.btn_desterilize) {
            // Leaving standby cancels the one-hour idle report and turns off further idle checks
            // through standbyClick. SDK flows reconnect fully through startPhone, and
            // onConnectSuccess then removes the overlay; self flows remove it here and resume the
            // paused stream.
            cancelIdleTimer();
            standbyClick.set(false);
            if (FLOW_TYPE == 0) {
                startPhone(deviceItem);
            } else {
                if (binding != null && binding.flStandbyMode != null && binding.flStandbyMode.isAttachedToWindow()) {
                    binding.flStandbyMode.removeAllViews();
                }
                if (deviceItem.getSelfFlowVersion() == 1) {
                    binding.oneselfFlow.ResumeStream();
                } else if (deviceItem.getSelfFlowVersion() == 2) {
                    binding.oneselfFlowNew.ResumeStream();
                }
            }
        } else if (id == R.id.btn_exit_device) {
            // Finishes every VideoPlayActivity that AppManager tracks, not only this one.
            cancelIdleTimer();
            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity.class);
        }
    }

    /**
     * 百度流
     */
    private void handleBaiduFlow() {
        // 百度流兼容处理
        if (deviceItem != null && deviceItem.getNode_type() == 9) {
            // Resumes whichever SDK engine exists for the node type and then re-applies the
            // keyboard setting.
            if (bgsSdk != null) {
                bgsSdk.resume();
            }
        } else {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.resume();
            }
        }

        onRenderedFirstFrame();
    }

    /**
     * 自推流
     */
    private void handleSelfFlow() {
        // Version 1 and 2 views resume; other versions and a missing item do nothing.
        if (deviceItem == null) return;

        int flowVersion = deviceItem.getSelfFlowVersion();
        if (flowVersion == 1) {
            binding.oneselfFlow.ResumeStream();
        } else if (flowVersion == 2) {
            binding.oneselfFlowNew.ResumeStream();
        }
    }

    /**
     * Created only once; later calls keep the running timer. Each tick with the value 1 counts the
     * expiry dialog down.
     */
    public void startRun() {
        if (timerDateUpdateUtils == null) {
            timerDateUpdateUtils = new TimerDateUpdateUtils(this);
            timerDateUpdateUtils.start(this, 1000, 1);
        }
    }

    /**
     * Hides the expiry dialog and clears isRunningTime so a later notice can start a new
     * countdown; the tick timer itself keeps running.
     */
    private void closeTime() {
        binding.flDialogTime.setVisibility(View.GONE);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        isRunningTime.set(false);
    }

    /**
     * Shows the "in calculation" loss text until the first ping result replaces it; started only
     * once.
     */
    public void startLossRun() {
        if (startLossDateUpdateUtils == null) {
            setTvLossView(getString(R.string.in_calculation));
            startLossDateUpdateUtils = new TimerDateUpdateUtils(this);
            startLossDateUpdateUtils.start(this, 6000, 2);
        }
    }

    /**
     * Self-flow counterpart of the idle check, started once by loadingData.
     */
    public void startOneSelfPullWait() {
        if (startOneSelfPullWait == null) {
            startOneSelfPullWait = new TimerDateUpdateUtils(this);
            startOneSelfPullWait.start(this, 6 * 1000, 3);
        }
    }

    /**
     * 启动云机
     *
     * @param mDeviceItem
     */
    public void startPhone(DeviceItem mDeviceItem) {
        // stopPhone runs first, while FLOW_TYPE and deviceItem still describe the old stream, so
        // the right engine is closed. Clearing isHideDialog hides disconnect dialogs caused by
        // this stop until loadingData sets it again. A new SDK object is built only for SDK flows;
        // the self-flow views are reused.
        stopPhone();
        deviceItem = mDeviceItem;
        setFlowType();
        isHideDialog.set(false);
        isStandbyMode.set(false);
        if (playMCISdkManagerV2 != null) {
            playMCISdkManagerV2.release();
        }
        playMCISdkManagerV2 = null;
        myPlaySdkCallback = null;
        bgsCallback = null;
        if (FLOW_TYPE == 0) {
            if (deviceItem != null && deviceItem.getNode_type() == 9) {
                bgsSdk = new BgsSdk(this);
            } else {
                playMCISdkManagerV2 = new PlayMCISdkManagerV2(this);
            }
        }
        loadingData();
    }

    public void stopPhone() {
        // Clipboard loop state belongs to one connection, so it is cleared before the next one
        // starts.
        lastSentClipboardToRemote = "";
        lastWrittenClipboardToLocal = "";
        pendingRemoteEchoText = "";
        App.instance.trackEvent(AppsFlyerEvent.activateCloseCloudphone);
        // Stops the engine of the current flow type; self-flow versions other than 1 and 2 have
        // nothing to close.
        if (FLOW_TYPE == 0) {
            if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.stop();
            }
            if (bgsSdk != null) {
                bgsSdk.stopPhone();
            }
        } else {
            // 明确处理自推流的具体实现
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.untilClose();
            } else if (deviceItem.getSelfFlowVersion() == 2) {
                binding.oneselfFlowNew.close();
            }
        }
    }

    /**
     * Does nothing until showDeviceApply has stored deviceInfo. For SDK flows it builds the option
     * map shared by both engines, using the bitrate and resolution from setBitAndResolution, and
     * passes it to init or initPhone. The flow event is filled in for both flow types.
     */
    private void initPhone(String deviceCapacity) {
        if (TextUtils.isEmpty(deviceInfo)) {
            return;
        }
        setBitAndResolution();
        if (FLOW_TYPE == 0) {
            if (deviceItem == null || deviceItem.getNode_type() != 9) {
                // The callback object must match the engine: MyBgsSdkCallback for node type 9,
                // MyPlaySdkCallback otherwise; the same choice decides below which one goes into
                // the map.
                myPlaySdkCallback = new MyPlaySdkCallback(this);
            } else {
                bgsCallback = new MyBgsSdkCallback(this);
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceInfo", deviceInfo);
            map.put("sdkView", binding.sdkView);
            map.put("uuid", deviceCapacity);
            // Devices whose Android version string is exactly "12.0" get a fixed 720 x 1280
            // whatever bitrate item was chosen; others use mBitRate's size.
            if (TextUtils.equals(deviceItem.getAndroid_version(), "12.0")) {
                map.put("width", 720);
                map.put("height", 1280);
            } else {
                map.put("width", mBitRate.getWidth());
                map.put("height", mBitRate.getHeight());
            }
            LogUtil.info(TAG, "11111showViewBitRateList: " + mBitRate.getBitrate());
            map.put("bitrate", mBitRate.getBitrate());
            map.put("fps", mBitRate.getFps());
            if (deviceItem != null && deviceItem.getNode_type() == 9) {
                map.put("sdkCallback", bgsCallback);
            } else {
                map.put("sdkCallback", myPlaySdkCallback);
            }
            map.put("isAudioPlay", LocalDataSource.getInstance().getPlaySound());
            map.put("useSdkCollectAudio", LocalDataSource.getInstance().getPlayMic());
            map.put("useSdkCollectVideo", LocalDataSource.getInstance().getPlayCamera());
            map.put("defaultRotation", false);
            map.put("h265StreamMode", 2);
            map.put("forceEncodeType", 10);
            // Automatic quality is on when the item's is_auto value is 1.
            map.put("autoControlQuality", mBitRate.is_auto() == 1);
            map.put("videoLevels", 1);
            // Only node type 9 adds the API host and starts BgsSdk; other nodes start
            // PlayMCISdkManagerV2, if it exists.
            if (deviceItem != null && deviceItem.getNode_type() == 9) {
                map.put("openApiHost", deviceItem.getApi_host());
                if (bgsSdk != null) {
                    bgsSdk.initPhone(map);
                }
            } else if (playMCISdkManagerV2 != null) {
                playMCISdkManagerV2.init(map);
            }
        }
        setFlowEventData(deviceCapacity);
    }

    /**
     * 自推流（旧版）初始化
     */
    private void initOneSelfFlow() {
        // Listener for self-flow version 1. The first failure restarts the stream once; a second
        // failure shows the disconnect dialog unless a reboot is in progress. A disconnect
        // restarts only while the restart flag from the restart dialog is set, and a connection
        // clears both the counter and that flag.
        IStreamEventListener listener = new IStreamEventListener() {
            @Override
            public void onConnectionEvent(IStreamEventListener.PeerConnectionState state, int code) {
                runOnUiThread(() -> {
                    switch (state) {
                        case PeerConnectionStateFailed:
                            LogUtil.debug(TAG, "自推流的失败");
                            if (mRestartCount < 1) {
                                mRestartCount++;
                                startPhone(deviceItem);
                                return;
                            }
                            if (!LocalDataSource.getInstance().isRestart()) {
                                showOnDisconnected(code, "onDisconnected");
                            }
                            break;
                        case PeerConnectionStateDisconnected:
                            LogUtil.debug(TAG, "自推流的断开链接");
                            if (LocalDataSource.getInstance().isRestart()) {
                                startPhone(deviceItem);
                            }
                            break;
                        case PeerConnectionStateConnected:
                            LogUtil.debug(TAG, "自推流的已经链接");
                            mRestartCount = 0;
                            LocalDataSource.getInstance().setRestart(false);
                            DurationRecordManager.INSTANCE.startFlowingRecord();
                            break;
                        default:
                            break;
                    }
                });
            }

            // Sends the offer to the server through the presenter: longest side of the chosen
            // resolution, bitrate * 1024 (2048 gives 2,097,152), fps, and the H.265 flag as 1 or
            // 0. The answer comes back in showCreateLink; a null offer is ignored.
            @Override
            public void onOffer(String offer, boolean is_h265_supported) {
                if (offer == null) {
                    return;
                }
                try {
                    isH265Supported = is_h265_supported;
                    LogUtil.info(TAG, "onOffer: offer" + offer + "-----is_h265_supported=" + is_h265_supported);
                    int maxSize = Math.max(mBitRate.getWidth(), mBitRate.getHeight());
                    int bit = mBitRate.getBitrate() * 1024;
                    int fps = mBitRate.getFps();
                    String serviceId = deviceItem == null ? "" : deviceItem.getService_id();
                    CreateLinkParam param = new CreateLinkParam(offer, maxSize, bit, fps, 3, -1,
                            serviceId, "create_link_not_trickle", is_h265_supported ? 1 : 0);
                    LogUtil.info(TAG, "CreateLinkParam: " + GsonUtils.toJson(param));
                    runOnUiThread(() -> mPresenter.createLink(deviceItem.getService_id(), param));
                } catch (Exception e) {
                    LogUtil.error(TAG, "onOffer: ", e);
                }
            }

            // A rotation of 1 requests ActivityInfo value 0 (landscape) and anything else 1
            // (portrait); layout and side dialogs follow through onStreamRotation on the main
            // thread.
            @Override
            public void onRotation(int rotation) {
                if (rotation == 1) {
                    VideoPlayActivity.this.setRequestedOrientation(0);
                } else {
                    VideoPlayActivity.this.setRequestedOrientation(1);
                }
                mOrientation = rotation;
                int orientation = getResources().getConfiguration().orientation;
                LogUtil.debug(TAG, "当前推流屏幕方向：" + rotation);
                LogUtil.debug(TAG, "当前系统屏幕方向：" + orientation);
                ThreadUtils.runOnMainThread(() -> onStreamRotation(rotation));
            }

            // Wraps the delay in the same JSON shape the SDK engines send, so delayTime handles
            // both flow types the same way.
            @Override
            public void onStreamQualityEvent(double delay) {
                LogUtil.info(TAG, "onCreate: delay " + delay);
                JSONObject object = new JSONObject();
                try {
                    object.put("delayTime", delay);
                    object.put("str", "自推流");
                    delayTime(object.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        binding.oneselfFlow.Init(getApplicationContext(), listener, App.rtcBase);
    }

    /**
     * 自推流（新版）初始化
     */
    private void initOneSelfFlowNew(RSenderRes data) {
        // Listener for self-flow version 2. A failure closes the view first, then retries once
        // like version 1. On connecting it hides the restart overlay and sends the local clipboard
        // text to the device.
        com.og.nativelib.IStreamEventListener listener = new com.og.nativelib.IStreamEventListener() {
            @Override
            public void onConnectionEvent(com.og.nativelib.IStreamEventListener.ConnectionState state, int code) {
                runOnUiThread(() -> {
                    switch (state) {
                        case ConnectionStateFailed:
                            binding.oneselfFlowNew.close();
                            LogUtil.debug(TAG, "自推流的失败");
                            if (mRestartCount < 1) {
                                mRestartCount++;
                                startPhone(deviceItem);
                                return;
                            }
                            if (!LocalDataSource.getInstance().isRestart()) {
                                showOnDisconnected(code, "onDisconnected");
                            }
                            break;
                        case ConnectionStateDisconnected:
                            LogUtil.debug(TAG, "自推流的断开链接");
                            break;
                        case ConnectionStateConnected:
                            LogUtil.debug(TAG, "自推流的已经链接");
                            binding.ivRestartBg.setVisibility(View.GONE);
                            mRestartCount = 0;
                            LocalDataSource.getInstance().setRestart(false);
                            String content = getClipboardText();
                            if (!TextUtils.isEmpty(content)) {
                                binding.oneselfFlowNew.sendInputString(content, false);
                            }
                            DurationRecordManager.INSTANCE.startFlowingRecord();
                            break;
                        default:
                            break;
                    }
                });
            }

            // Text from the device is copied to the local clipboard; this path has no hash or echo
            // bookkeeping.
            @Override
            public void onOutputString(String s) {
                LogUtil.info("Clipboard", "1111" + s);
                if (!TextUtils.isEmpty(s)) {
                    com.quasalor.ugphone.utils.TextUtils.copyToClipboard(VideoPlayActivity.this, s);
                }
            }

            @Override
            public void onRotation(int rotation) {
                if (rotation == 1) {
                    VideoPlayActivity.this.setRequestedOrientation(0);
                } else {
                    VideoPlayActivity.this.setRequestedOrientation(1);
                }
                mOrientation = rotation;
                int orientation = getResources().getConfiguration().orientation;
                LogUtil.debug(TAG, "当前推流屏幕方向：" + rotation);
                LogUtil.debug(TAG, "当前系统屏幕方向：" + orientation);
                ThreadUtils.runOnMainThread(() -> onStreamRotation(rotation));
            }

            @Override
            public void onStreamQualityEvent(double delay) {
                LogUtil.info(TAG, "onCreate: delay " + delay);
                JSONObject object = new JSONObject();
                try {
                    object.put("delayTime", delay);
                    object.put("str", "自推流");
                    delayTime(object.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        // Address, key and H.265 flag all come from the r_sender response; the sound setting is
        // the local one.
        binding.oneselfFlowNew.start(listener, data.getAddr(), data.getKey_hex(), data.getUse_h265(), LocalDataSource.getInstance().getPlaySound());
    }

    // 自推流画面方向变化后调整布局和左侧弹框
    private void onStreamRotation(int rotation) {
        // Same handling as onScreenRotation, used by both self-flow listeners.
        setAttachPosition(rotation);
        setSdkViewParams(rotation, isProfessional);
        if (isProfessional) {
            mProfessionalOrientation = rotation;
        } else if (rotation == 1 && leftFragmentDialog != null && leftFragmentDialog.isAdded()) {
            leftFragmentDialog.dismissAllowingStateLoss();
            leftFragmentDialog = null;
            showHDialog();
        } else if (rotation == 0 && leftFragmentDialogH != null && leftFragmentDialogH.isAdded()) {
            leftFragmentDialogH.dismissAllowingStateLoss();
            leftFragmentDialogH = null;
            showVDialog();
        }
    }

    /**
     * 自推流的播放
     *
     * @param server
     */
    private void startOneselfFlow(@NonNull String server) {
        // Only version 1 starts from the stored answer; version 2 was already started in
        // showR_Sender. Any error is rethrown as unchecked.
        try {
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.setAnswerAndStart(answer);
            }
        } catch (Exception e) { //解析异常
            throw new RuntimeException(e);
        }
    }

    //设置分辨率
    private void setResolution(SelectResolutionBean resolutionBean) {
        // A null choice, or one with width and height both 0, falls back to the screen size capped
        // at 1440 x 2560: a 1080 x 2400 screen stays 1080 x 2400, a 1600 x 2800 screen becomes
        // 1440 x 2560.
        if (resolutionBean == null || (resolutionBean.getWidth() == 0 && resolutionBean.getHeight() == 0)) {
            int w = Math.min(screenWidth, 1440);
            int h = Math.min(screenHeight, 2560);
            mBitRate.setWidth(w);
            mBitRate.setHeight(h);
        } else {
            mBitRate.setWidth(resolutionBean.getWidth());
            mBitRate.setHeight(resolutionBean.getHeight());
        }
    }

    //设置比特率以及分辨率
    private void setBitAndResolution() {
        //设置比特率
        mBitRate = mPresenter.selectBitRate(mBitRate, deviceItem.getService_id());
        // A resolution chosen for this device (ResolutionDialog) takes the place of the bitrate's size.
        SelectResolutionBean saved = LocalDataSource.getInstance().getSelectResolution(deviceItem.getService_id());
        // Without a saved choice the size from the presenter's bitrate item stays.
        if (saved != null) {
            setResolution(saved);
        }
    }

    /**
     * Copies the stream settings into the flow event; mFlowEvent must already exist, which
     * loadingData ensures.
     */
    private void setFlowEventData(String uuid) {
        mFlowEvent.setUuid(uuid);
        mFlowEvent.setAndroidVersion(deviceItem.getAndroid_version());
        mFlowEvent.setWidth(mBitRate.getWidth());
        mFlowEvent.setHeight(mBitRate.getHeight());
        mFlowEvent.setBitrate(mBitRate.getBitrate());
        mFlowEvent.setFps(mBitRate.getFps());
        mFlowEvent.setAutoControlQuality(mBitRate.is_auto() == 1);
    }

    private void setFlowType() {
        // deviceItem must be set before this runs.
        FLOW_TYPE = deviceItem.getSelf_flow();
    }

    private void setStreamConfigEvent() {
        // Keeps the flow event in step after setFrame switches bitrate items.
        if (mFlowEvent != null && mBitRate != null) {
            mFlowEvent.setBitrate(mBitRate.getBitrate());
            mFlowEvent.setFps(mBitRate.getFps());
            mFlowEvent.setWidth(mBitRate.getWidth());
            mFlowEvent.setHeight(mBitRate.getHeight());
        }
    }

    @Override
    public View getLayoutView() {
        // Window features and full-screen flags are set before the binding is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // Builds the ping pool, the default bitrate and, once the intent is valid, the view
        // models, SDK object, listeners and starting layout. If justIntent fails it stops early,
        // leaving deviceViewModel null, so onStart skips initView.
        LogUtil.debug(TAG, "初始话对象" + this);
        DensityUtil.setFullScreen(getWindow());
        tcpOrUdpList.add(tcpStr);
        tcpOrUdpList.add(udpStr);
        lastClickTime = System.currentTimeMillis();
        linkedBlockingQueue = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
        // 创建线程池（使用自定义ThreadFactory）
        threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TIME_UNIT,
                linkedBlockingQueue,
                r -> {
                    // Ping threads get a recognisable name and a slightly lower priority than
                    // normal.
                    Thread thread = new Thread(r);
                    thread.setName("PingThread-" + thread.getId());
                    thread.setPriority(Thread.NORM_PRIORITY - 1);
                    return thread;
                },
                new ThreadPoolExecutor.DiscardOldestPolicy() // 拒绝策略：丢弃最旧任务
        );
        // 允许核心线程超时回收
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        App.instance.trackEvent(AppsFlyerEvent.activateOpenCloudphone);
        screenWidth = DensityUtil.getScreenWidth(this);
        screenHeight = DensityUtil.getScreenHeight(this);
        // Starts at the screen size with bitrate 2048 and 60 fps until setBitAndResolution or
        // showViewBitRateList replaces it.
        mBitRate = new BitRateItem(null, null, screenWidth, screenHeight, 2048, 60, 1, 0);
        LogUtil.debug(TAG, "宽：" + screenWidth);
        LogUtil.debug(TAG, "高：" + screenHeight);
        if (!justIntent(getIntent())) {
            return;
        }

        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The first SDK object is picked by node type here; startPhone replaces it on later
        // starts.
        if (deviceItem != null && deviceItem.getNode_type() == 9) {
            bgsSdk = new BgsSdk(this);
        } else {
            playMCISdkManagerV2 = new PlayMCISdkManagerV2(this);
        }
        if (mPresenter != null) {
            mPresenter.initViewModel(this, this, this);
        }
        LocalDataSource.getInstance().setRestart(false);
        binding.btnRightMenuProcess.setOnClickListener(this);
        binding.btnRightMenuHome.setOnClickListener(this);
        binding.btnRightMenuBack.setOnClickListener(this);
        binding.btnButtonMenuBack.setOnClickListener(this);
        binding.btnButtonMenuHome.setOnClickListener(this);
        binding.btnButtonMenuProcess.setOnClickListener(this);
        // The menu bars consume every touch so taps on them do not reach the stream behind.
        binding.llButtonMenu.setOnTouchListener((v, event) -> true);
        binding.llRightMenu.setOnTouchListener((v, event) -> true);
        binding.btnDialogClose.setText(String.format(getText(R.string.close_str).toString(), String.valueOf(15)));
        binding.tvDialogContent.setText(String.format(getText(R.string.dialog_time_str1).toString(), String.valueOf(30)));
        binding.btnGoRecharge.setOnClickListener(this);
        binding.btnDialogClose.setOnClickListener(this);
        // Returning false lets the touch continue to the views below; the listener only restarts
        // the idle clock.
        binding.flStandbyMode.setOnTouchListener((view, motionEvent) -> {
            LogUtil.debug(TAG, "击穿了");
            setLastClickTime();
            return false;
        });
        setFlowType();
        // ScreenUtils gives 1 for portrait and 2 for landscape; these map to floating-button
        // orientation 0 and 1. Professional mode is restored when the stored exit-professional
        // flag is set.
        int rotation = ScreenUtils.getScreenOrientation(this);
        LogUtil.debug(TAG, "当前屏幕方向：" + rotation);
        if (rotation == 1) {
            setAttachPosition(0);
            if (LocalDataSource.getInstance().getExitProfessional()) {
                isProfessional = true;
                setSdkViewParams(0, true);
                setProfessionalClick();
            }
        } else if (rotation == 2) {
            setAttachPosition(1);
            if (LocalDataSource.getInstance().getExitProfessional()) {
                isProfessional = true;
                setSdkViewParams(1, true);
                setProfessionalClick();
            }
        } else {
            setAttachPosition(-1);
        }
        setPixelChange(LocalDataSource.getInstance().getPixelModel(), isProfessional, rotation == 2 ? 1 : 0);
        showOrHintDelayLoss(UserManager.getInstance().isShowDelayLoss());
        // Two-step guide: the first tap switches to the second image and tags the view "two", the
        // second tap hides it and clears the first-time flag.
        if (UserManager.getInstance().isFirstFlowingGuide()) {
            binding.guide.setVisibility(View.VISIBLE);
            VideoPlayGuideUtils.INSTANCE.setGuideImage(binding.guide, true);
            binding.guide.setOnClickListener(v -> {
                String tag = binding.guide.getTag() == null ? "" : binding.guide.getTag().toString();
                if (TextUtils.equals(tag, "two")) {
                    UserManager.getInstance().resetFirstFlowingGuide();
                    binding.guide.setVisibility(View.GONE);
                } else {
                    binding.guide.setTag("two");
                    VideoPlayGuideUtils.INSTANCE.setGuideImage(binding.guide, false);
                }
            });
        } else {
            binding.guide.setVisibility(View.GONE);
        }
        if (isGetBitrateName) {
            mPresenter.getBitRateList();
        }
        // The stream's rotation overrides the screen's. Landscape closes a portrait side dialog
        // and opens the landscape one, portrait does the reverse; nothing happens while the button
        // reports isDirty().
        binding.attach.setOnClickListener(v -> {
            if (!binding.attach.isDirty()) {
                int oritation = ScreenUtils.getScreenOrientation(this);
                if (mOrientation != -1) {
                    if (mOrientation == 1) {
                        oritation = 2;
                    } else {
                        oritation = 1;
                    }
                }
                if (oritation == 2) {
                    LogUtil.debug(TAG, "横屏");
                    //横屏状态
                    if (leftFragmentDialog != null) {
                        if (leftFragmentDialog.isAdded()) {
                            leftFragmentDialog.dismissAllowingStateLoss();
                            leftFragmentDialog = null;
                        }
                    }
                    showHDialog();
                } else {
                    LogUtil.debug(TAG, "竖屏");
                    //竖屏状态
                    if (leftFragmentDialogH != null) {
                        if (leftFragmentDialogH.isAdded()) {
                            leftFragmentDialogH.dismissAllowingStateLoss();
                            leftFragmentDialogH = null;
                        }
                    }
                    showVDialog();
                }
            }
        });
    }

    //    ----------------------------初始化页面设置--------------------------------------
    private boolean justIntent(Intent intent) {
        // The flow type extra defaults to 0. The item must exist and have both ids, and
        // App.preLoaded must be set; otherwise the error dialog shows and init stops.
        deviceItem = IntentUtils.getParcelableExtra(getIntent(), "deviceItem", DeviceItem.class);
        FLOW_TYPE = intent.getIntExtra("flow_type", 0);
        if (deviceItem != null && App.preLoaded && !TextUtils.isEmpty(deviceItem.getService_id()) && !TextUtils.isEmpty(deviceItem.getDevice_id())) {
            return true;
        } else {
            createErrorDialog(getText(R.string.error), getString(R.string.sure), getString(R.string.cancel), false);
        }
        return false;
    }

    /**
     * Hiding the floating button also clears isHideDialog, so disconnect dialogs stay hidden while
     * a side dialog is open; showAttach turns them back on.
     */
    public void hideAttach() {
        isHideDialog.set(false);
        binding.attach.setVisibility(View.INVISIBLE);
    }

    public void showAttach() {
        binding.attach.setVisibility(View.VISIBLE);
        isHideDialog.set(true);
    }

    public void setLastClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    private void getDeviceApply() {
        if (mPresenter != null) {
            mPresenter.getDeviceApply(deviceItem != null ? deviceItem.getService_id() : "");
        }
    }

    /**
     * With is_page true the list is only loaded, as in initView; with false a loading indicator
     * shows and the popup opens under the given view. An empty or failed list changes nothing.
     */
    private void getDeviceList(boolean is_page, View view) {
        if (!is_page) {
            LoadingUtils.getInstance().show();
        }
        deviceViewModel.getDeviceList(1).observe(this,
                deviceListResResponse -> {
                    if (!is_page) {
                        LoadingUtils.getInstance().dismiss2();
                    }
                    if (deviceListResResponse.getCode() == ResponseCode.S_OK.getCode() && deviceListResResponse.getData() != null) {
                        if (deviceListResResponse.getData().getList() == null || deviceListResResponse.getData().getList().isEmpty()) {
                            return;
                        }
                        deviceList = deviceListResResponse.getData().getList();
                        if (!is_page) {
                            if (view != null) {
                                showDeviceListPopupWindow(view);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the resolution chosen in the resolution event for the current device.
     */
    private void postResolution() {
        deviceViewModel.setResolution(deviceItem.getService_id(), selectResolutionBean.getWidth(), selectResolutionBean.getHeight())
                .observe(this, response -> {
                    // Once the server has set the device's resolution, the chosen one is saved and the stream takes its size.
                    if (response.getCode() == ResponseCode.S_OK.getCode()) {
                        LocalDataSource.getInstance().setSelectResolution(deviceItem.getService_id(), selectResolutionBean);
                        setResolution(selectResolutionBean);
                        setFrame(mBitRate);
                    }
                });
    }

    /**
     * Loads the device list quietly and wires the professional controls; called once from onStart.
     */
    private void initView() {
        //获取设备列表
        getDeviceList(true, null);
        //点击事件
        setProfessionalClick();
    }

    private void setProfessionalClick() {
        // The V and H controls come in pairs doing the same thing for portrait and landscape bars;
        // both change buttons leave professional mode.
        binding.ivChangeH.setOnClickListener(v -> {
            professionalH();
        });
        binding.ivChangeV.setOnClickListener(v -> {
            DensityUtil.setFullScreen(getWindow());
            professionalV();
        });
        binding.llNameV.setOnClickListener(v -> {
            if (deviceList != null && !deviceList.isEmpty()) {
                showDeviceListPopupWindow(binding.llNameV);
            } else {
                getDeviceList(false, binding.llNameV);
            }
        });
        binding.llNameH.setOnClickListener(v -> {
            if (deviceList != null && !deviceList.isEmpty()) {
                showDeviceListPopupWindow(binding.llNameH);
            } else {
                getDeviceList(false, binding.llNameH);
            }
        });
        // Asking for the list with isGetBitrateName false makes showViewBitRateList open the popup
        // under the clicked label instead of relabelling.
        binding.tvBitrateNameV.setOnClickListener(v -> {
            isClickBitrateV = true;
            isGetBitrateName = false;
            mPresenter.getBitRateList();
        });
        binding.tvBitrateNameH.setOnClickListener(v -> {
            isClickBitrateV = false;
            isGetBitrateName = false;
            mPresenter.getBitRateList();
        });
        binding.ivPixelV.setOnClickListener(v -> {
            if (deviceItem != null) {
                ResolutionDialog resolutionDialog = ResolutionDialog.Companion.newInstance(deviceItem.getService_id(), true);
                resolutionDialog.show(getSupportFragmentManager(), "ResolutionDialogV");
            }
        });
        binding.ivPixelH.setOnClickListener(v -> {
            if (deviceItem != null) {
                ResolutionDialog resolutionDialog = ResolutionDialog.Companion.newInstance(deviceItem.getService_id(), true);
                resolutionDialog.show(getSupportFragmentManager(), "ResolutionDialogH");
            }
        });
        binding.ivCopyV.setOnClickListener(v -> {
            if (deviceItem != null) {
                SendTextDialog sendTextDialog = SendTextDialog.Companion.newInstance(deviceItem.getService_id());
                sendTextDialog.show(getSupportFragmentManager(), "SendTextDialogV");
            }
        });
        binding.ivCopyH.setOnClickListener(v -> {
            if (deviceItem != null) {
                SendTextDialog sendTextDialog = SendTextDialog.Companion.newInstance(deviceItem.getService_id());
                sendTextDialog.show(getSupportFragmentManager(), "SendTextDialogH");
            }
        });
        // Marks professional mode before opening RootActivity with the service id and node type.
        binding.ivRootV.setOnClickListener(v -> {
            if (deviceItem != null) {
                isProfessional = true;
                Intent intent = new Intent(this, RootActivity.class);
                intent.putExtra("serviceId", deviceItem.getService_id());
                intent.putExtra("nodeType", deviceItem.getNode_type());
                startActivity(intent);
            }
        });
        binding.ivRootH.setOnClickListener(v -> {
            if (deviceItem != null) {
                isProfessional = true;
                Intent intent = new Intent(this, RootActivity.class);
                intent.putExtra("serviceId", deviceItem.getService_id());
                intent.putExtra("nodeType", deviceItem.getNode_type());
                startActivity(intent);
            }
        });
        binding.ivExitV.setOnClickListener(v -> {
            showExitDialog();
        });

        binding.ivExitH.setOnClickListener(v -> {
            showExitDialog();
        });
        // Confirming a restart sets the restart flag that the self-flow listeners check, schedules
        // the restart overlay and requests the "reboot" token, whose result showGet does not
        // toast.
        binding.ivRestartV.setOnClickListener(v -> {
            CommTranslucenceTextDialog  dialog = new CommTranslucenceTextDialog.Builder(this)
                    .setContentText(getResources().getString(R.string.sure_restart_hint))
                    .setSureListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocalDataSource.getInstance().setRestart(true);
                            dialog.dismiss();
                            showReStartBg();
                            mPresenter.getServiceToken(getString(R.string.resume), deviceItem.getService_id(), "reboot", "");
                        }
                    })
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.showContent();
        });

        binding.ivRestartH.setOnClickListener(v -> {
            CommTranslucenceTextDialog  dialog = new CommTranslucenceTextDialog.Builder(this)
                    .setContentText(getResources().getString(R.string.sure_restart_hint))
                    .setSureListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LocalDataSource.getInstance().setRestart(true);
                            dialog.dismiss();
                            showReStartBg();
                            mPresenter.getServiceToken(getString(R.string.resume), deviceItem.getService_id(), "reboot", "");
                        }
                    })
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.showContent();
        });
        binding.ivBackV.setOnClickListener(v -> {
            back();
        });
        binding.ivBackH.setOnClickListener(v -> {
            back();
        });
        binding.ivHomeV.setOnClickListener(v -> {
            home();
        });
        binding.ivHomeH.setOnClickListener(v -> {
            home();
        });
        binding.ivMenuV.setOnClickListener(v -> {
            menu();
        });
        binding.ivMenuH.setOnClickListener(v -> {
            menu();
        });
        binding.tvRenewV.setOnClickListener(v -> {
            if (deviceItem != null) {
                RenewalActivity.launch(this, deviceItem);
            }
        });
        binding.tvRenewH.setOnClickListener(v -> {
            if (deviceItem != null) {
                RenewalActivity.launch(this, deviceItem);
            }
        });
    }

    /**
     * Confirming stores the exit-professional flag that init reads on the next start, then
     * requests a "device_unbind" token for SDK flows or "close_flow" for self flows.
     */
    private void showExitDialog() {
        CommTranslucenceTextDialog dialog = new CommTranslucenceTextDialog.Builder(this)
                .setContentText(getResources().getString(R.string.exit_to_device))
                .setSureListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocalDataSource.getInstance().setExitProfessional(true);
                        dialog.dismiss();
                        if (FLOW_TYPE == 0) {
                            mPresenter.requestToken(deviceItem.getService_id(), "device_unbind", "");
                        } else {
                            mPresenter.requestToken(deviceItem.getService_id(), "close_flow", "");
                        }
                    }
                })
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.showContent();
    }

    public void showReStartBg() {
        // Only self flows get the overlay, 10 s after the request; a version 2 connection or
        // showCreateLink hides it again.
        if (FLOW_TYPE == 1) {
            disposable = Observable.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(aLong -> {
                        binding.ivRestartBg.setVisibility(View.VISIBLE);
                        SVGAPlayerHelper.INSTANCE.playAsset(getApplicationContext(), binding.restartSvga, "restart.svga", 1, true, null);
                    });
        }
    }

    private void setAttachPosition(int oritation) {
        // Orientation 0 uses the saved portrait position and 1 the landscape one; -1 or no saved
        // position (both -1) places the button a third of the way down (2400 px screen gives 800
        // px) and calls translationLeft. A saved x beyond the screen resets to 0 and a y beyond it
        // to 60.
        if (oritation != -1) {
            binding.attach.setOrientation(oritation);
        }
        if (oritation == 0) {
            if (LocalDataSource.getInstance().getFloatVX() == -1 && LocalDataSource.getInstance().getFloatVY() == -1) {
                int height = screenHeight / 3;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.attach.getLayoutParams();
                layoutParams.topMargin = height;
                binding.attach.setLayoutParams(layoutParams);
                binding.attach.translationLeft();
            } else {
                if (LocalDataSource.getInstance().getFloatVX() > DensityUtil.getScreenWidth(this)) {
                    LocalDataSource.getInstance().setFloatVX(0f);
                }
                if (LocalDataSource.getInstance().getFloatVY() > DensityUtil.getScreenHeight(this)) {
                    LocalDataSource.getInstance().setFloatVY(60f);
                }
                binding.attach.setX(LocalDataSource.getInstance().getFloatVX());
                binding.attach.setY(LocalDataSource.getInstance().getFloatVY());
                binding.attach.invalidate();
            }
        } else if (oritation == 1) {
            if (LocalDataSource.getInstance().getFloatHX() == -1 && LocalDataSource.getInstance().getFloatHY() == -1) {
                int height = screenHeight / 3;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.attach.getLayoutParams();
                layoutParams.topMargin = height;
                binding.attach.setLayoutParams(layoutParams);
                binding.attach.translationLeft();
            } else {
                if (LocalDataSource.getInstance().getFloatHX() > DensityUtil.getScreenWidth(this)) {
                    LocalDataSource.getInstance().setFloatHX(0f);
                }
                if (LocalDataSource.getInstance().getFloatHY() > DensityUtil.getScreenHeight(this)) {
                    LocalDataSource.getInstance().setFloatHY(60f);
                }
                binding.attach.setX(LocalDataSource.getInstance().getFloatHX());
                binding.attach.setY(LocalDataSource.getInstance().getFloatHY());
                binding.attach.invalidate();
            }
        } else {
            int height = screenHeight / 3;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.attach.getLayoutParams();
            layoutParams.topMargin = height;
            binding.attach.setLayoutParams(layoutParams);
            binding.attach.translationLeft();
        }
    }

    //专业模式横屏
    private void professionalH() {
        // Leaves professional mode from the landscape bar: restores the bitrate label, shows the
        // floating button, lays the stream out for normal mode in the stream's orientation and
        // opens the matching side dialog.
        isGetBitrateName = true;
        mPresenter.getBitRateList();
        isProfessional = false;
        showAttach();
        int rotation = ScreenUtils.getScreenOrientation(this);
        int oritation = rotation;
        if (mOrientation != -1) {
            if (mOrientation == 1) {
                oritation = 2;
            } else {
                oritation = 1;
            }
        }
        setPixelChange(LocalDataSource.getInstance().getPixelModel(), isProfessional, oritation == 2 ? 1 : 0);
        binding.clProfessionalH.setVisibility(View.GONE);
        showOrHintDelayLoss(UserManager.getInstance().isShowDelayLoss());
        showLeftFragmentDialog();
    }

    //专业模式竖屏
    private void professionalV() {
        // Portrait version of professionalH; the click handler sets full screen before calling it.
        isGetBitrateName = true;
        mPresenter.getBitRateList();
        isProfessional = false;
        showAttach();
        int rotation = ScreenUtils.getScreenOrientation(this);
        int oritation = rotation;
        if (mOrientation != -1) {
            if (mOrientation == 1) {
                oritation = 2;
            } else {
                oritation = 1;
            }
        }
        setPixelChange(LocalDataSource.getInstance().getPixelModel(), isProfessional, oritation == 2 ? 1 : 0);
        binding.clProfessionalV.setVisibility(View.GONE);
        showOrHintDelayLoss(UserManager.getInstance().isShowDelayLoss());
        showLeftFragmentDialog();
    }

    /**
     * Stores the choice in UserManager so init and the professional exits restore it.
     */
    public void hintDelayLoss() {
        UserManager.getInstance().setShowDelayLoss(false);
        showOrHintDelayLoss(false);
    }

    public void showDelayLoss() {
        UserManager.getInstance().setShowDelayLoss(true);
        showOrHintDelayLoss(true);
    }

    public void setSdkViewParams(int oritation, boolean isProfessional) {
        // Side dialogs are dismissed but their fields are kept. The stream's rotation overrides
        // the parameter here: a reported 1 gives layout orientation 1 and any other reported value
        // gives 0.
        this.isProfessional = isProfessional;
        if (leftFragmentDialog != null) {
            if (leftFragmentDialog.isAdded()) {
                leftFragmentDialog.dismissAllowingStateLoss();
            }
        }
        if (leftFragmentDialogH != null) {
            if (leftFragmentDialogH.isAdded()) {
                leftFragmentDialogH.dismissAllowingStateLoss();
            }
        }

        setDeviceName(oritation);
        if (isProfessional) {
            hideAttach();
        }
        binding.llDelayLoss.setVisibility(View.GONE);
        int rotation = oritation;
        if (mOrientation != -1) {
            if (mOrientation == 1) {
                rotation = 1;
            } else {
                rotation = 0;
            }
        }
        setPixelChange(LocalDataSource.getInstance().getPixelModel(), isProfessional, rotation);
    }

    private void setDeviceName(int oritation) {
        // Devices with share_status 2 show the share time instead of the remaining ttl;
        // orientation 0 fills the V labels and any other value the H labels.
        if (deviceItem != null) {
            if (oritation == 0) {
                binding.tvPhoneNameV.setText(deviceItem.getAlias_name());
                if (deviceItem.getShare_status() == 2) {
                    binding.tvPhoneTimeV.setText(DateUtil.formatTime(deviceItem.getShare_time()));
                } else {
                    String currentTtl = DateUtil.formatTime(deviceItem.getTtl());
                    binding.tvPhoneTimeV.setText(currentTtl);
                }
            } else {
                binding.tvPhoneNameH.setText(deviceItem.getAlias_name());
                if (deviceItem.getShare_status() == 2) {
                    binding.tvPhoneTimeH.setText(DateUtil.formatTime(deviceItem.getShare_time()));
                } else {
                    String currentTtl = DateUtil.formatTime(deviceItem.getTtl());
                    binding.tvPhoneTimeH.setText(currentTtl);
                }
            }
        }

    }

    private void setPixelChange(int pixelModel, boolean isProfessional, int orientation) {
        // The margins of the stream view's own params are cleared first. Pixel model 0 stretches
        // the stream to fill the area left by the professional bars, or the whole screen; model 1
        // fits it to a computed size. Other values only clear the margins.
        FrameLayout.LayoutParams lp = getLayoutParams();
        lp.topMargin = 0;
        lp.rightMargin = 0;
        lp.leftMargin = 0;
        lp.bottomMargin = 0;
        if (pixelModel == 0) {
            if (isProfessional) {
                //专业模式
                binding.llButtonMenu.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = getLayoutParams();
                if (orientation == 1) {
                    binding.llButtonMenu.setVisibility(View.GONE);
                    layoutParams.topMargin = DensityUtil.dpToPx(56);
                    layoutParams.rightMargin = DensityUtil.dpToPx(56);
                    layoutParams.leftMargin = DensityUtil.dpToPx(56);
                    layoutParams.bottomMargin = 0;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setPullLayoutParams(layoutParams);
                    binding.clProfessionalV.setVisibility(View.GONE);
                    binding.clProfessionalH.setVisibility(View.VISIBLE);
                } else {
                    binding.llButtonMenu.setVisibility(View.GONE);
                    layoutParams.topMargin = DensityUtil.dpToPx(64) + StatusView.Companion.getStatusBarHeight(this);
                    layoutParams.bottomMargin = DensityUtil.dpToPx(56);
                    layoutParams.leftMargin = DensityUtil.dpToPx(56);
                    layoutParams.rightMargin = 0;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setPullLayoutParams(layoutParams);
                    binding.clProfessionalV.setVisibility(View.VISIBLE);
                    binding.clProfessionalH.setVisibility(View.GONE);
                    DensityUtil.exitFullScreen(getWindow());
                }
            } else {
                FrameLayout.LayoutParams layoutParams = getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setPullLayoutParams(layoutParams);
                binding.llButtonMenu.setVisibility(View.GONE);
                DensityUtil.exitFullScreen(getWindow());
            }
        } else if (pixelModel == 1) {
            if (isProfessional) {
                //专业模式
                binding.llRightMenu.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = getLayoutParams();
                if (orientation == 1) {
                    layoutParams.topMargin = DensityUtil.dpToPx(56);
                    layoutParams.rightMargin = DensityUtil.dpToPx(112);
                    layoutParams.leftMargin = DensityUtil.dpToPx(112);
                    layoutParams.bottomMargin = 0;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setPullLayoutParams(layoutParams);
                    binding.clProfessionalV.setVisibility(View.GONE);
                    binding.clProfessionalH.setVisibility(View.VISIBLE);
                } else {
                    // Centres the fitted stream between the top and bottom bars. With 3 px per dp,
                    // a 2400 px screen, an 80 px status bar and a professional height of 1800: 192
                    // + 80 + 40 = 312, plus (2400 - 360 - 1800) / 2 = 120, gives 432.
                    layoutParams.topMargin = (DensityUtil.dpToPx(64) + StatusView.Companion.getStatusBarHeight(this) + 40) + ((DensityUtil.getScreenHeight(this) - (DensityUtil.dpToPx(64) + DensityUtil.dpToPx(56)) - DensityUtil.getProfessionalSize(this)[1]) / 2);
                    layoutParams.bottomMargin = DensityUtil.dpToPx(56);
                    layoutParams.leftMargin = DensityUtil.dpToPx(56);
                    layoutParams.rightMargin = 0;
                    layoutParams.width = DensityUtil.getProfessionalSize(this)[0];
                    layoutParams.height = DensityUtil.getProfessionalSize(this)[1];
                    setPullLayoutParams(layoutParams);
                    binding.clProfessionalV.setVisibility(View.VISIBLE);
                    binding.clProfessionalH.setVisibility(View.GONE);
                    DensityUtil.exitFullScreen(getWindow());
                }
            } else {
                FrameLayout.LayoutParams layoutParams = getLayoutParams();
                layoutParams.bottomMargin = 0;

                if (orientation == 1) {
                    // Landscape keeps 56 dp plus half the status bar height on each side.
                    layoutParams.leftMargin = DensityUtil.dpToPx(56) + StatusView.Companion.getStatusBarHeight(this) / 2;
                    layoutParams.rightMargin = DensityUtil.dpToPx(56) + StatusView.Companion.getStatusBarHeight(this) / 2;
                    layoutParams.topMargin = 0;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    // For a 2400 px screen, a 2000 px phone view and an 80 px status bar: (400 +
                    // 80) / 2 + 50 = 290.
                    layoutParams.topMargin = ((DensityUtil.getScreenHeight(this) - DensityUtil.getPhoneSize(this)[1]) + StatusView.Companion.getStatusBarHeight(this)) / 2 + 50;
                    layoutParams.width = DensityUtil.getPhoneSize(this)[0];
                    layoutParams.height = DensityUtil.getPhoneSize(this)[1];
                }
                setPullLayoutParams(layoutParams);
                binding.llButtonMenu.setVisibility(View.GONE);
                DensityUtil.exitFullScreen(getWindow());
            }
        }
    }

    private void setPullLayoutParams(FrameLayout.LayoutParams lp) {
        // SDK flows lay out sdkView; self flows lay out the version 1 view, and any other version
        // the version 2 view.
        if (FLOW_TYPE == 0) {
            binding.sdkView.setLayoutParams(lp);
        } else {
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.setLayoutParams(lp);
            } else {
                binding.oneselfFlowNew.setLayoutParams(lp);
            }
        }
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        // Same view choice as setPullLayoutParams; the stream views must sit in a FrameLayout for
        // the cast to work.
        if (FLOW_TYPE == 0) {
            return (FrameLayout.LayoutParams) binding.sdkView.getLayoutParams();
        } else {
            if (deviceItem.getSelfFlowVersion() == 1) {
                return (FrameLayout.LayoutParams) binding.oneselfFlow.getLayoutParams();
            } else {
                return (FrameLayout.LayoutParams) binding.oneselfFlowNew.getLayoutParams();
            }
        }
    }

    private void setTvLossView(String ping) {
        // Empty text shows loss 0; the professional labels are only updated in professional mode.
        if (TextUtils.isEmpty(ping)) {
            binding.tvLoss.setText("loss：0");
            if (isProfessional) {
                binding.tvLossV.setText("loss：0");
                binding.tvLossH.setText("loss：0");
            }
        } else {
            binding.tvLoss.setText("loss：" + ping);
            if (isProfessional) {
                binding.tvLossV.setText("loss：" + ping);
                binding.tvLossH.setText("loss：" + ping);
            }
        }

    }

    public void getBack() {
        // Re-enables disconnect dialogs, then asks the presenter to unbind the device for SDK
        // flows or close the flow for self flows; other flow types send nothing.
        isHideDialog.set(true);
        if (mPresenter != null) {
            if (FLOW_TYPE == 0) {
                mPresenter.unbindDevice(deviceItem != null ? deviceItem.getService_id() : "");
            } else if (FLOW_TYPE == 1) {
                mPresenter.closeFlow(deviceItem != null ? deviceItem.getService_id() : "");
            }
        }
    }

    //----------------------------Dialog
    private CommTextDialog exitDialog;
    /**
     * The open error dialog; while it is showing, createErrorDialog ignores new errors.
     */
    CommTextDialog commTextDialog = null;

    /**
     * The positive button's action depends on its caption: reconnect restarts the stream, renewal
     * opens RenewalActivity and finishes, anything else finishes. The negative button always
     * finishes. Finishing state is checked again after building, because the activity can finish
     * in between.
     */
    private void createErrorDialog(final CharSequence desc, String postiveCaption, String negativeCaption, boolean isSure) {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (commTextDialog != null && commTextDialog.isShowing()) {
                return;
            }
            String descString = TextUtils.isEmpty(desc) ? "" : desc.toString();
            CommTextDialog.Builder builder = new CommTextDialog.Builder(this);
            commTextDialog = builder.setContentText(descString)
                    .setYesText(postiveCaption)
                    .setOnlyShowSure(isSure)
                    .setNoText(negativeCaption)
                    .setYesListener((dialog, which) -> {
                        dialog.dismiss();
                        commTextDialog = null;
                        if (TextUtils.equals(postiveCaption, getString(R.string.reconnect))) {
                            startPhone(deviceItem);
                        } else if (TextUtils.equals(postiveCaption, getString(R.string.renewal))) {
                            RenewalActivity.launch(this, deviceItem);
                            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity.class);
                        } else {
                            //退回首页
                            AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity.class);
                        }
                    })
                    .setNoListener((dialog, which) -> {
                        dialog.dismiss();
                        commTextDialog = null;
                        //退回首页
                        AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity.class);
                    })
                    .build();
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (!commTextDialog.isShowing()) {
                commTextDialog.showIfActive(this);
            }

        });
    }

    private void downTimeDialog(WsBean wsBean) {
        // "proxy_expire_notice" shows the text for the user's language with no countdown.
        // expire_notice above 2 starts a 15 s closeable countdown whose text shows expire_notice;
        // exactly 2 starts 120 s with the close button hidden; 1 or less finishes the activity. A
        // running countdown blocks a new one.
        if (TextUtils.equals(wsBean.type, "proxy_expire_notice")) {
            String notice = wsBean.notice_str.get(UserManager.getInstance().getLang());
            binding.tvDialogContent.setText(notice);
            binding.flDialogTime.setVisibility(View.VISIBLE);
        } else {
            if (wsBean.expire_notice > 2) {
                if (isRunningTime.get()) {
                    return;
                }
                isRunningTime.set(true);
                countdownTime = 15;
                setCloseTimeView();
                setTimeContent(R.string.dialog_time_str1, wsBean.expire_notice);
                startRun();
                binding.flDialogTime.setVisibility(View.VISIBLE);
            } else if (wsBean.expire_notice == 2) {
                if (isRunningTime.get()) {
                    return;
                }
                isRunningTime.set(true);
                countdownTime = 120;
                binding.btnDialogClose.setVisibility(View.GONE);
                setTimeContent(R.string.dialog_time_str, countdownTime);
                startRun();
                binding.flDialogTime.setVisibility(View.VISIBLE);
            } else {
                AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity.class);
            }
        }
    }

    /**
     * The string must take one integer argument.
     */
    private void setTimeContent(int id, int data) {
        binding.tvDialogContent.setText(String.format(getString(id), data));
    }

    private void setCloseTimeView() {
        binding.btnDialogClose.setText(String.format(getString(R.string.close_str), String.valueOf(countdownTime)));
    }

    /**
     * Stops at zero; timerCallBack closes the dialog when the count reaches zero while a countdown
     * is running.
     */
    private void countdownTime() {
        if (countdownTime > 0) {
            countdownTime -= 1;
        }
    }

    /**
     * Keys other than back return false without reaching super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            // Back presses within 2000 ms of each other leave; a first press only shows a toast.
            // Leaving asks the presenter to unbind the device or close its flow instead of
            // finishing directly.
            if (currentTimeMillis - exitTime >= 2000) {
                String toast = getString(R.string.press_again_to_device_page);
                ToastUtils.showMessageText(toast);
                exitTime = currentTimeMillis;
            } else {
                getBack();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showCreateLink(@NonNull String answer) {
        // Hides the restart overlay and starts the version 1 stream with the answer.
        LogUtil.info(TAG, "showCreateLink: " + answer);
        binding.ivRestartBg.setVisibility(View.GONE);
        this.answer = answer;
        startOneselfFlow(answer);
    }

    /**
     * Only BgsSdk starts here, and only after showDeviceApply has stored a token.
     */
    @Override
    public void onInitSuccess() {
        runOnUiThread(() -> binding.progressBar.setVisibility(View.INVISIBLE));
        if (serverToken != null) {
            if (bgsSdk != null) {
                // 百度流 启动播放
                bgsSdk.startPhone(serverToken);
            }
        }
    }

    /**
     * 百度流的
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    @Override
    public void onDisconnected(int errorCode, String msg) {
        // Ignored while startPhone or an open side dialog has cleared isHideDialog. Codes 196628
        // and 65539 go straight to the bad-network dialog; every other code asks the presenter to
        // change the bitrate for this service with that code.
        if (!isHideDialog.get()) {
            return;
        }
        if (errorCode != 196628 && errorCode != 65539) {
            runOnUiThread(() -> {
                if (mPresenter != null) {
                    mPresenter.changeBitRate(deviceItem.getService_id(), errorCode);
                }
            });
        } else {
            showOnDisconnected(errorCode, msg);
        }

    }

    /**
     * Stamps the connect time for the sampling gate, removes any standby overlay and hides the
     * guide unless the first-time guide is pending, then sends the local clipboard to the device.
     */
    @Override
    public void onConnectSuccess() {
        currentFlowStartTimeMillis = System.currentTimeMillis();
        ThreadUtils.runOnMainThread(() -> {
            // 检查 binding 是否可用
            if (binding == null || binding.flStandbyMode == null) return;
            if (!UserManager.getInstance().isFirstFlowingGuide()) {
                binding.guide.setVisibility(View.GONE);
            }
            if (binding.flStandbyMode.isAttachedToWindow()) {
                binding.flStandbyMode.removeAllViews();
            }
        });
        DurationRecordManager.INSTANCE.startFlowingRecord();
        syncClipboardToRemote();
    }

    @Override
    public void onDecodeVideoType(int isH265) {
        // A value of 10 sets the flag; both engines then get 60 percent of the bitrate, so 2048
        // becomes (int) 1228.8 = 1228. The raw value is reported for this service.
        isH265SupportedBaidu = isH265 == 10;
        LogUtil.info(TAG, "onDecodeVideoType isH265SupportedBaidu:" + isH265SupportedBaidu);
        if (playMCISdkManagerV2 != null && mBitRate != null) {
            LogUtil.info(TAG, "mBitRate:" + GsonTools.toJson2(mBitRate));
            LogUtil.info(TAG, "切换比特率:" + mBitRate.getBitrate());
            LogUtil.info(TAG, "切换比特率* 0.6:" + mBitRate.getBitrate() * 0.6);
            playMCISdkManagerV2.setStreamConfig(mBitRate.getWidth(), mBitRate.getHeight(), isH265SupportedBaidu ?  (int)(mBitRate.getBitrate() * 0.6) : mBitRate.getBitrate(), mBitRate.getFps());

        }
        if (bgsSdk != null && mBitRate != null) {
            LogUtil.info(TAG, "mBitRate:" + GsonTools.toJson2(mBitRate));
            LogUtil.info(TAG, "切换比特率:" + mBitRate.getBitrate());
            LogUtil.info(TAG, "切换比特率* 0.6:" + mBitRate.getBitrate() * 0.6);
            bgsSdk.setStreamConfig(mBitRate.getWidth(), mBitRate.getHeight(), isH265SupportedBaidu ?  (int)(mBitRate.getBitrate() * 0.6) : mBitRate.getBitrate(), mBitRate.getFps());
        }
        eventUpdateManager.reportVideoFlowType(isH265, deviceItem.getService_id(), response -> null);
    }

    /**
     * One preference file holds one hash per service id, under this prefix plus the id.
     */
    private static final String SP_CLIPBOARD = "sp_clipboard_sync";
    private static final String KEY_CLIPBOARD_HASH_PREFIX = "clipboard_hash_";
    /**
     * Delay of the one-hour idle report in ms.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * Delay in ms between onResume and the clipboard sync.
     */
    private static final long CLIPBOARD_DELAY = 2000;

    /**
     * Text last sent to the remote clipboard; stopPhone clears it.
     */
    private String lastSentClipboardToRemote = "";

    /**
     * Text last written to the local clipboard by onOutputClipper.
     */
    private String lastWrittenClipboardToLocal = "";

    /**
     * Text just sent to the remote device; an identical text coming back through onOutputClipper
     * clears it instead of being written locally.
     */
    private String pendingRemoteEchoText = "";

    /**
     * Returns null when there is no clip, no item or no text in the first item; only the first
     * item is read.
     */
    private String getClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) return null;

        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;

        ClipData.Item item = clip.getItemAt(0);
        if (item.getText() == null) return null;
        return item.getText().toString();
    }

    /**
     * Reads the same key that markClipboardAsSynced and shouldSyncClipboard use; "" without a
     * device or service id.
     */
    private String getLastSentHashForCurrentDevice() {
        if (deviceItem == null || TextUtils.isEmpty(deviceItem.getService_id())) return "";
        SharedPreferences prefs = getSharedPreferences(SP_CLIPBOARD, Context.MODE_PRIVATE);
        return prefs.getString(KEY_CLIPBOARD_HASH_PREFIX + deviceItem.getService_id(), "");
    }

    private void saveLastSentHashForCurrentDevice(String hash) {
        if (deviceItem == null || TextUtils.isEmpty(deviceItem.getService_id())) return;
        SharedPreferences prefs = getSharedPreferences(SP_CLIPBOARD, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_CLIPBOARD_HASH_PREFIX + deviceItem.getService_id(), hash).apply();
    }

    /**
     * True only for non-empty text whose MD5 differs from the hash stored for this service.
     * Copying "abc" sends it once; a later resume with "abc" still on the clipboard skips it, and
     * text that came from the device is skipped because onOutputClipper stored its hash.
     */
    private boolean shouldSyncClipboard(String content) {
        if (TextUtils.isEmpty(content) || deviceItem == null || TextUtils.isEmpty(deviceItem.getService_id())) {
            return false;
        }

        String md5Hash = md5(content);

        SharedPreferences prefs = getSharedPreferences(SP_CLIPBOARD, Context.MODE_PRIVATE);
        String savedHash = prefs.getString(KEY_CLIPBOARD_HASH_PREFIX + deviceItem.getService_id(), "");

        if (savedHash.equals(md5Hash)) {
            return false;
        }

        return true;
    }

    /**
     * Stores the hash even when the service id is empty, using the bare prefix as key.
     */
    private void markClipboardAsSynced(String content) {
        if (TextUtils.isEmpty(content) || deviceItem == null) {
            return;
        }
        String md5Hash = md5(content);
        SharedPreferences prefs = getSharedPreferences(SP_CLIPBOARD, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_CLIPBOARD_HASH_PREFIX + deviceItem.getService_id(), md5Hash).apply();
    }

    /**
     * Only PlayMCISdkManagerV2 receives clipboard text; BgsSdk and self flows use other paths. The
     * text goes with a trailing NUL byte in the default charset. After sending, the hash is stored
     * and the text marked as pending echo, so it is neither sent again nor written back locally
     * when returned.
     */
    private void syncClipboardToRemote() {
        if (FLOW_TYPE != 0) return;
        if (playMCISdkManagerV2 == null) return;

        String content = getClipboardText();
        if (!shouldSyncClipboard(content)) {
            LogUtil.debug("Clipboard","内容已存在记录，跳过同步以防止二次提示");
            return;
        }

        if (TextUtils.isEmpty(content)) return;

        String md5Hash = md5(content);
        String lastHash = getLastSentHashForCurrentDevice();
        if (TextUtils.equals(md5Hash, lastHash)) {
            LogUtil.debug("Clipboard", "skip send, same as persisted hash");
            return;
        }

        playMCISdkManagerV2.copyToRemote((content + "\0").getBytes(), false);
        lastSentClipboardToRemote = content;
        pendingRemoteEchoText = content;
        markClipboardAsSynced(content);
        saveLastSentHashForCurrentDevice(md5Hash);
        LogUtil.debug("Clipboard", "send to remote success");
    }

    private void syncClipboardToSelfFlow() {
        // Sends any non-empty clipboard text to the version 2 view without the hash check, so it
        // is sent again on each resume.
        String content = getClipboardText();
        if (!TextUtils.isEmpty(content)) {
            binding.oneselfFlowNew.sendInputString(content, false);
            LogUtil.debug("Clipboard", content);
        }
    }

    @Override
    public void loadData() {
        loadingData();
    }

    private void loadingData() {
        // A missing service id shows the error dialog instead of starting. Every successful call
        // builds a new FlowEvent; LiveEvent observers are added on the first one only.
        if (deviceItem != null && !TextUtils.isEmpty(deviceItem.getService_id())) {
            setFlowType();
            mFlowEvent = new FlowEvent("onPlayInfo");
            // Each start gets a fresh flow event with the current network type and Wi-Fi SSID; the
            // ping list is shared, not copied.
            mFlowEvent.setNet_type(AppUtil.getNetworkType(this));
            mFlowEvent.setSsid(WifiSsidObject.INSTANCE.getSsid());
            mFlowEvent.setPingTimes(pingTimesList);
            if (FLOW_TYPE == 0) {
                binding.oneselfFlow.setVisibility(View.GONE);
                binding.oneselfFlowNew.setVisibility(View.GONE);
                binding.sdkView.setVisibility(View.VISIBLE);
                // SDK flows continue through the presenter's device check and then
                // showDeviceApply, which calls initPhone.
                mPresenter.checkDeviceApply(this, deviceItem != null ? deviceItem.getService_id() : "");
                // After a device switch the stream view is laid out again, using the stream's
                // rotation if one was reported.
                if (isClickChangeDevice) {
                    int oritation = ScreenUtils.getScreenOrientation(this);
                    if (mOrientation != -1) {
                        if (mOrientation == 1) {
                            oritation = 2;
                        } else {
                            oritation = 1;
                        }
                    }
                    setPixelChange(LocalDataSource.getInstance().getPixelModel(), isProfessional, oritation == 2 ? 1 : 0);
                }
            } else {
                FLOW_TYPE = 1;
                binding.sdkView.setVisibility(View.GONE);
                if (deviceItem.getSelfFlowVersion() == 1) {
                    binding.oneselfFlow.setVisibility(View.VISIBLE);
                    binding.oneselfFlowNew.setVisibility(View.GONE);
                } else if (deviceItem.getSelfFlowVersion() == 2) {
                    binding.oneselfFlowNew.setVisibility(View.VISIBLE);
                    binding.oneselfFlow.setVisibility(View.GONE);
                }
                // The version 1 listener must exist before the room id and ICE requests, because
                // showGetDynamicIce prepares the stream straight away.
                if (deviceItem.getSelfFlowVersion() == 1) {
                    initOneSelfFlow();
                }
                setBitAndResolution();
                setFlowEventData("");
                // Self flows get their own idle timer (value 3) in place of the SDK flow's ping
                // timer.
                startOneSelfPullWait();
                if (deviceItem.getSelfFlowVersion() == 1) {
                    mPresenter.getRoomId(deviceItem.getService_id());
                } else if (deviceItem.getSelfFlowVersion() == 2) {
                    // Version 2 asks for the sender address with the longest side, bitrate * 1024
                    // and fps: 1080 x 2400 at 2048 gives 2400 and 2,097,152.
                    int maxSize = Math.max(mBitRate.getWidth(), mBitRate.getHeight());
                    int bit = mBitRate.getBitrate() * 1024;
                    int fps = mBitRate.getFps();
                    String serviceId = deviceItem != null ? deviceItem.getService_id() : "";
                    R_SenderParam param = new R_SenderParam(maxSize, bit, fps, 3, serviceId, "r_sender", 1);
                    mPresenter.sendRSender(param);
                }
            }
            // The reporting rules arrive in showEventType.
            mPresenter.getEventType(deviceItem.getService_id());
            LiveEvent liveEvent = LiveEvent.INSTANCE;
            if (!isLiveEventObserved) {
                // Renewal reminder: formats the timestamp as hours and minutes with the localised
                // unit words and offers renewal, which opens RenewalActivity.
                liveEvent.getTimestampEvent().observe(this, time -> {
                    StringBuffer format = new StringBuffer().append("HH").append(getString(R.string.hours_str))
                            .append("mm").append(getString(R.string.minute_str));
                    createErrorDialog(String.format(getString(R.string.renewal_dialog),
                                    DateUtil.formatDate(String.valueOf(time), format.toString())),
                            getString(R.string.renewal), getString(R.string.cancel), false);
                });
                // WebSocket notices for other services are ignored.
                liveEvent.getWsMessageEvent().observe(this, bean -> {
                    if (deviceItem != null && TextUtils.equals(deviceItem.getService_id(), bean.service_id)) {
                        downTimeDialog(bean);
                    }
                });
                liveEvent.getFinishEvent().observe(this, finish -> AppManager.getInstance().finishActivitiesOfClass(VideoPlayActivity.class));
                // A resolution choice stores the pixel model, relays the stream and sends the size
                // to the server through postResolution.
                liveEvent.getResolutionEvent().observe(this, bean -> {
                    LocalDataSource.getInstance().setPixelModel(bean.getPosition());
                    int oritation = ScreenUtils.getScreenOrientation(this);
                    if (mOrientation != -1) {
                        if (mOrientation == 1) {
                            oritation = 2;
                        } else {
                            oritation = 1;
                        }
                    }
                    setPixelChange(LocalDataSource.getInstance().getPixelModel(), isProfessional, oritation == 2 ? 1 : 0);
                    selectResolutionBean = bean;
                    postResolution();
                });
            }
            // Turns disconnect dialogs back on after startPhone cleared the flag.
            isHideDialog.set(true);
            if (!isLiveEventObserved) {
                isLiveEventObserved = true;
                liveEvent.getExpireDeviceAdEvent().observe(this, show -> {
                    if (loginViewModel != null) {
                        DeviceAdDialogObject.INSTANCE.showDeviceAd(loginViewModel, this, getSupportFragmentManager());
                    }
                });
            }
            return;
        }
        createErrorDialog(getText(R.string.error), getString(R.string.sure), getString(R.string.cancel), false);
    }

    /**
     * Returns true when every permission is already granted; otherwise it starts the request, and
     * the answer arrives in onRequestPermissionsResult with the given code.
     */
    public static boolean checkPermission(Activity activity, String[] permissions, int requestCode) {
        if (isPermissionGranted(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    /**
     * An empty array counts as granted.
     */
    public static boolean isPermissionGranted(Activity activity, String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showPixelPopupWindow(View view, List<BitRateItem> bitRateItems) {
        // Built on the first call, which needs deviceItem; later calls reuse it and refresh its
        // items. Picking an item updates both labels and the selection and applies it with
        // setFrame. The clicked label is highlighted while open and the dismiss listener removes
        // the highlight.
        if (pixelPopupWindow == null) {
            if (deviceItem == null) {
                return;
            }
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_device_list, null, false);
            RecyclerView rvDeviceGroup = contentView.findViewById(R.id.rv_device_group);
            rvDeviceGroup.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mChangePixelAdapter = new ChangePixelAdapter(deviceItem.getService_id());
            mChangePixelAdapter.setOnItemClickListener((adapter, view1, position) -> {
                BitRateItem item = mChangePixelAdapter.getData().get(position);
                binding.tvBitrateNameV.setText(item.getName());
                binding.tvBitrateNameH.setText(item.getName());
                mChangePixelAdapter.setSelectId(item.getId());
                setFrame(item);
            });
            rvDeviceGroup.setAdapter(mChangePixelAdapter);
            mChangePixelAdapter.setNewData(bitRateItems);
            mPresenter.updateResolution(mChangePixelAdapter, deviceItem.getService_id());
            pixelPopupWindow = new CommPopupWindow.Builder()
                    .withWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .withHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .withContentView(contentView)
                    .withAnimationStyle(android.R.style.Animation_Dialog)
                    .withDismissListener(() -> {
                        if (pixelPopupWindow != null) {
                            pixelPopupWindow.dismiss();
                        }
                        //清晰度
                        if (mProfessionalOrientation == 1) {
                            TextViewUtils.setRightDrawable(binding.tvBitrateNameH, R.drawable.ic_phone_name_v);
                        }
                        if (isClickBitrateV) {
                            binding.llBitrateNameBgV.shape()
                                    .setBackgroundNormal(0) // 背景色
                                    .build();
                        } else {
                            binding.llBitrateNameBgH.shape()
                                    .setBackgroundNormal(0) // 背景色
                                    .build();
                        }
                    })
                    .withTouchListener((v, event) -> {
                        return false;
                    }).build();
            if (isClickBitrateV) {
                pixelPopupWindow.showAsDropDownWithGravity(view, DensityUtil.dpToPx(1), DensityUtil.dpToPx(16), Gravity.START);
            } else {
                pixelPopupWindow.showAsDropDownWithGravity(view, -DensityUtil.dpToPx(16), DensityUtil.dpToPx(16), Gravity.START);
            }
        } else {
            if (pixelPopupWindow.isShowing()) {
                mChangePixelAdapter.setNewData(bitRateItems);
            } else {
                if (isClickBitrateV) {
                    pixelPopupWindow.showAsDropDownWithGravity(view, DensityUtil.dpToPx(1), DensityUtil.dpToPx(16), Gravity.START);
                } else {
                    pixelPopupWindow.showAsDropDownWithGravity(view, -DensityUtil.dpToPx(14), DensityUtil.dpToPx(16), Gravity.START);
                }
                mChangePixelAdapter.setNewData(bitRateItems);
            }
        }
        //清晰度
        if (mProfessionalOrientation == 1) {
            TextViewUtils.setRightDrawable(binding.tvBitrateNameH, R.drawable.ic_pixel_name_up);
        }
        if (isClickBitrateV) {
            binding.llBitrateNameBgV.shape()
                    .setBackgroundNormal(Color.parseColor("#212124")) // 背景色
                    .setCornerRadius(DensityUtil.dpToPx(8))
                    .build();
        } else {
            binding.llBitrateNameBgH.shape()
                    .setBackgroundNormal(Color.parseColor("#212124")) // 背景色
                    .setCornerRadius(DensityUtil.dpToPx(8))
                    .build();
        }
    }

    /**
     * The item becomes the active config. Self-flow version 1 gets maxSize and bitrate * 1024;
     * version 2 takes the width and height, as the SDK engines do.
     */
    public void setFrame(BitRateItem bitRateItem) {
        // Replaces mBitRate with the item itself, then pushes it to the running engine.
        mBitRate = bitRateItem;
        setStreamConfigEvent();
        if (FLOW_TYPE == 0) {
            if (playMCISdkManagerV2 != null && mBitRate != null) {
                LogUtil.info(TAG, "切换比特率:" + mBitRate.getBitrate());
                LogUtil.info(TAG, "切换比特率* 0.6:" + mBitRate.getBitrate() * 0.6);
                playMCISdkManagerV2.setStreamConfig(mBitRate.getWidth(), mBitRate.getHeight(), isH265SupportedBaidu ?  (int)(mBitRate.getBitrate() * 0.6) : mBitRate.getBitrate(), mBitRate.getFps());
            }
            if (bgsSdk != null && mBitRate != null) {
                LogUtil.info(TAG, "切换比特率:" + mBitRate.getBitrate());
                LogUtil.info(TAG, "切换比特率* 0.6:" + mBitRate.getBitrate() * 0.6);
                bgsSdk.setStreamConfig(mBitRate.getWidth(), mBitRate.getHeight(), isH265SupportedBaidu ?  (int)(mBitRate.getBitrate() * 0.6) : mBitRate.getBitrate(), mBitRate.getFps());
            }

        } else {

            // For 1280 x 720 at 2048 this gives maxSize 1280 and bit 2,097,152; version 2 is
            // passed the width, height and fps with the factor 0.6f but without the bitrate.
            int maxSize = Math.max(mBitRate.getWidth(), mBitRate.getHeight());
            int bit = mBitRate.getBitrate() * 1024;
            int fps = mBitRate.getFps();
            LogUtil.info(TAG, "maxSize:" + maxSize + "bit:" + bit + "fps:" + fps);
            LogUtil.info(TAG, "mBitRate.getBitrate()==:" + mBitRate.getBitrate());
            if (deviceItem.getSelfFlowVersion() == 1) {
                binding.oneselfFlow.setStreamConfig(maxSize, bit, fps, 3);
            } else if (deviceItem.getSelfFlowVersion() == 2) {
                binding.oneselfFlowNew.setStreamConfig(mBitRate.getWidth(), mBitRate.getHeight(), fps, 3, 0.6f);
            }

        }

    }

    private void showHDialog() {
        // Hides the ping view and the floating button, which also turns off disconnect dialogs
        // until showAttach runs; both side dialogs use the same fragment tag.
        showOrHintDelayLoss(false);
        hideAttach();
        Bundle bundle = new Bundle();
        bundle.putParcelable("deviceItem", deviceItem);
        bundle.putBoolean("isShowBack", isShowMenu.get());
        leftFragmentDialogH = LeftFragmentDialogH.Companion.newInstance(bundle);
        leftFragmentDialogH.show(getSupportFragmentManager(), "LeftFragmentDialog");
    }

    private void showVDialog() {
        showOrHintDelayLoss(false);
        hideAttach();
        Bundle bundle = new Bundle();
        bundle.putParcelable("deviceItem", deviceItem);
        bundle.putBoolean("isShowBack", isShowMenu.get());
        leftFragmentDialog = LeftFragmentDialog.Companion.newInstance(bundle);
        leftFragmentDialog.show(getSupportFragmentManager(), "LeftFragmentDialog");
    }

    private void showLeftFragmentDialog() {
        // Opens the side dialog for the stream's orientation, or the screen's when no rotation was
        // reported, closing the other one first.
        DensityUtil.setFullScreen(getWindow());
        int rotation = ScreenUtils.getScreenOrientation(this);
        int oritation = rotation;
        if (mOrientation != -1) {
            if (mOrientation == 1) {
                oritation = 2;
            } else {
                oritation = 1;
            }
        }
        if (oritation == 2) {
            LogUtil.debug(TAG, "横屏");
            //横屏状态
            if (leftFragmentDialog != null) {
                if (leftFragmentDialog.isAdded()) {
                    leftFragmentDialog.dismissAllowingStateLoss();
                    leftFragmentDialog = null;
                }
            }
            showHDialog();

        } else {
            LogUtil.debug(TAG, "竖屏");
            //竖屏状态
            if (leftFragmentDialogH != null) {
                if (leftFragmentDialogH.isAdded()) {
                    leftFragmentDialogH.dismissAllowingStateLoss();
                    leftFragmentDialogH = null;
                }
            }
            showVDialog();
        }
    }

    private void showDeviceListPopupWindow(View view) {
        // Built once and then refreshed. Picking a device with another service id starts the
        // switch through the presenter and marks isClickChangeDevice; picking the current device
        // does nothing. Both name bars are highlighted while the popup is open.
        if (deviceListPopupWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_device_list, null, false);
            RecyclerView rvDeviceGroup = contentView.findViewById(R.id.rv_device_group);
            rvDeviceGroup.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mChangeDeviceAdapter = new ChangeDeviceAdapter();
            mChangeDeviceAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (!TextUtils.equals(deviceList.get(position).getService_id(), deviceItem.getService_id())) {
                    isClickChangeDevice = true;
                    mPresenter.updateDeviceItem(deviceItem.getSelf_flow(), deviceItem.getService_id(), deviceList.get(position));
                    mChangeDeviceAdapter.setSelectId(deviceList.get(position));
                }
            });
            rvDeviceGroup.setAdapter(mChangeDeviceAdapter);
            mChangeDeviceAdapter.setNewData(deviceList);
            mChangeDeviceAdapter.setSelectId(deviceItem);
            deviceListPopupWindow = new CommPopupWindow.Builder()
                    .withWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .withHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .withContentView(contentView)
                    .withAnimationStyle(android.R.style.Animation_Dialog)
                    .withDismissListener(() -> {
                        if (deviceListPopupWindow != null) {
                            deviceListPopupWindow.dismiss();
                        }
                        TextViewUtils.setRightDrawable(binding.tvPhoneNameV, R.drawable.ic_phone_name_v);
                        binding.llNameV.shape()
                                .setBackgroundNormal(0) // 背景色
                                .build();
                        TextViewUtils.setRightDrawable(binding.tvPhoneNameH, R.drawable.ic_phone_name_v);
                        binding.llNameH.shape()
                                .setBackgroundNormal(0) // 背景色
                                .build();
                    })
                    .withTouchListener((v, event) -> {
                        return false;
                    }).build();
            deviceListPopupWindow.showAsDropDownWithGravity(view, DensityUtil.dpToPx(1), DensityUtil.dpToPx(4), Gravity.START);
        } else {
            if (deviceListPopupWindow.isShowing()) {
                mChangeDeviceAdapter.setNewData(deviceList);
            } else {
                deviceListPopupWindow.showAsDropDownWithGravity(view, DensityUtil.dpToPx(1), DensityUtil.dpToPx(4), Gravity.START);
                mChangeDeviceAdapter.setNewData(deviceList);
            }
        }
        TextViewUtils.setRightDrawable(binding.tvPhoneNameV, R.drawable.ic_pixel_name_up);
        binding.llNameV.shape()
                .setBackgroundNormal(Color.parseColor("#212124")) // 背景色
                .setCornerRadius(DensityUtil.dpToPx(8))
                .build();
        TextViewUtils.setRightDrawable(binding.tvPhoneNameH, R.drawable.ic_pixel_name_up);
        binding.llNameH.shape()
                .setBackgroundNormal(Color.parseColor("#212124")) // 背景色
                .setCornerRadius(DensityUtil.dpToPx(8))
                .build();
    }

    private void showOnDisconnected(int errorCode, String msg) {
        //可展示错误码
        ThreadUtils.runOnMainThread(() -> {
            if (!isHideDialog.get()) {
                return;
            }
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // These codes, including the 196614 that the idle checks in timerCallBack produce, put
            // up the standby overlay once, leave full screen and start the one-hour idle report.
            if (errorCode == 196614 ||
                    errorCode == 10007 ||
                    errorCode == 20005 ||
                    errorCode == 20004) {
                // 进入待机模式
                if (isStandbyMode.get()) {
                    return;
                }
                DensityUtil.exitFullScreen(getWindow());
                isStandbyMode.set(true);
                if (binding != null && binding.flStandbyMode != null && binding.flStandbyMode.isAttachedToWindow()) {
                    binding.flStandbyMode.removeAllViews();
                }
                View view = LayoutInflater.from(this).inflate(R.layout.layout_standby_mode, binding.flStandbyMode, false);
                // The overlay consumes every touch, so only its two buttons react.
                view.setOnTouchListener((v, event) -> {
                    return true;
                });
                TextView desterilize = view.findViewById(R.id.btn_desterilize);
                TextView exitDevice = view.findViewById(R.id.btn_exit_device);
                desterilize.setOnClickListener(this);
                exitDevice.setOnClickListener(this);
                binding.flStandbyMode.addView(view);
                startIdleTimer(deviceItem.getService_id());
            } else if (errorCode == ResponseCode.DEVICE_NOT_EXIT.getCode()) {
                // Unknown device and bad-network codes show only the confirm button.
                createErrorDialog(msg, getString(R.string.sure), getString(R.string.cancel), true);
            } else if (errorCode == 196628 || errorCode == 65539) {
                createErrorDialog(String.format(getString(R.string.bad_network), String.valueOf(errorCode)), getString(R.string.sure), getString(R.string.cancel), true);
            } else {
                // After a device switch, code 196646 shows no dialog, once; the flag is cleared
                // either way.
                if (isClickChangeDevice) {
                    if (errorCode != 196646) {
                        createErrorDialog(msg, getString(R.string.reconnect), getString(R.string.exit_device), false);
                    }
                    isClickChangeDevice = false;
                } else {
                    createErrorDialog(msg, getString(R.string.reconnect), getString(R.string.exit_device), false);
                }
            }
        });

    }

    /**
     * Resets hasReportedIdle and schedules a single report on the main handler after ONE_HOUR
     * (3,600,000 ms). cancelIdleTimer must run on resume, exit and destroy, or the report
     * fires later.
     */
    private void startIdleTimer(String serviceId) {
        // Cancels a previous report so only one is pending.
        cancelIdleTimer();
        hasReportedIdle = false;

        idleRunnable = new Runnable() {
            @Override
            public void run() {
                if (hasReportedIdle) return;

                hasReportedIdle = true;

                // Reads the current service id when it fires, not the one passed in.
                deviceViewModel.deviceOneHourIdle(deviceItem.getService_id())
                        .observe(VideoPlayActivity.this, response -> {
                            LogUtil.info(TAG, "上报待机状态成功" + response.getCode() + response.getMsg());
                        });
            }
        };

        mHandler.postDelayed(idleRunnable, ONE_HOUR);
    }

    private void cancelIdleTimer() {
        // Safe to call when nothing is scheduled; clearing the field lets the next startIdleTimer
        // start fresh.
        if (mHandler != null && idleRunnable != null) {
            mHandler.removeCallbacks(idleRunnable);
        }
        idleRunnable = null;
    }


    @Override
    public void timerCallBack(int what) {
        // Ticks after finishing are ignored.
        if (isFinishing() || isDestroyed()) return;
        if (what == 1) {
            countdownTime();
            setCloseTimeView();
            if (isRunningTime.get() && countdownTime <= 0) {
                closeTime();
            }
        } else if (what == 2) {
            if (FLOW_TYPE == 0) {
                // SDK flows only: a ping task is queued only while fewer than half of the
                // QUEUE_CAPACITY slots (25) are waiting. Each result goes to the capped list, and
                // its loss value to the labels and open side dialogs on the UI thread.
                if (linkedBlockingQueue.size() < QUEUE_CAPACITY) {
                    if (threadPoolExecutor.isShutdown() || isFinishing() || isDestroyed()) {
                        return;
                    }
                    int currentQueueSize = threadPoolExecutor.getQueue().size();
                    if (currentQueueSize >= QUEUE_CAPACITY) {
                        LogUtil.warn(TAG, "Ping任务队列已满，丢弃任务");
                        return;
                    }
                    if (currentQueueSize > (QUEUE_CAPACITY / 2)) {
                        LogUtil.warn(TAG, "Ping任务过多，暂不添加新任务 (" + currentQueueSize + "/" + QUEUE_CAPACITY + ")");
                        return;
                    }
                    LogUtil.debug(TAG, "ping地址" + pingIp);
                    try {
                        threadPoolExecutor.execute(() -> {
                            try {
                                Pair<String, String> pair = PingUtil.pingPacketLossAndLatency(pingIp);
                                if (pair != null) {
                                    synchronized (pingTimesList) {
                                        if (pingTimesList.size() >= 5) {
                                            pingTimesList.remove(0);
                                        }
                                        pingTimesList.add(pair);
                                    }
                                }
                                runOnUiThread(() -> {
                                    if (isFinishing() || isDestroyed()) return;
                                    if (pair != null) {
                                        String first = TextUtils.isEmpty(pair.first) ? "0" : pair.first;
                                        setTvLossView(first);
                                        LeftFragmentDialog leftFragmentDialog = getLeftFragmentDialog(VideoPlayActivity.this);
                                        if (null != leftFragmentDialog) {
                                            leftFragmentDialog.setLossLeftView(first);
                                        }
                                        LeftFragmentDialogH leftFragmentDialogH = getLeftFragmentDialogH(VideoPlayActivity.this);
                                        if (null != leftFragmentDialogH) {
                                            leftFragmentDialogH.setLossLeftView(first);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                LogUtil.debug(TAG, "Ping任务执行异常: " + e.getMessage());
                            }
                        });
                    } catch (RejectedExecutionException e) {
                        LogUtil.warn(TAG, "线程池已满，Ping任务被拒绝");
                    }
                }
            }
            if (!standbyClick.get()) {
                return;
            }
            // With a custom interval, SDK flows stop and enter standby once intervalTime has
            // passed since the last touch: with 1,800,000 ms, the first tick after 30 minutes
            // without touches stops the stream.
            if (intervalTime != Constant.DEFAULT_INTERVAL_MINUTES * 1000 * 60) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = currentTimeMillis - lastClickTime;
                if (l >= intervalTime) {
                    stopPhone();
                    showOnDisconnected(196614, "");
                }
            } else {
                // With the default interval, one key event is sent to the engines 600,000 ms
                // later; isCountdown keeps only one pending.
                if (!isCountdown) {
                    isCountdown = true;
                    mHandler.postDelayed(() -> {
                        if (playMCISdkManagerV2 != null) {
                            playMCISdkManagerV2.sendKeyEvent(0, 0);
                        }
                        if (bgsSdk != null) {
                            bgsSdk.sendKeyEvent(0, 0);
                        }
                        isCountdown = false;
                        LogUtil.debug(TAG, "unknown onkeydown!");
                    }, 600000L);
                }

            }
        } else if (what == 3) {
            if (!standbyClick.get()) {
                return;
            }
            // Self flows pause after a custom interval without touches and enter standby; the
            // default interval adds no check.
            if (intervalTime == Constant.DEFAULT_INTERVAL_MINUTES * 1000 * 60) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long l = currentTimeMillis - lastClickTime;
            if (l >= intervalTime) {
                //暂停
                if (deviceItem.getSelfFlowVersion() == 1) {
                    binding.oneselfFlow.PauseStream();
                } else if (deviceItem.getSelfFlowVersion() == 2) {
                    binding.oneselfFlowNew.PauseStream();
                }
                showOnDisconnected(196614, "");
            }
        }
    }

    public void updateDrawable(int id) {
        // The floating button shows the network quality icon chosen in delayTime.
        binding.attach.setDrawable(id);
    }

    public void updateDelayDrawable(int id) {
        // Only the professional bars show the delay icon.
        if (isProfessional) {
            binding.ivDelayStatusV.setImageResource(id);
            binding.ivDelayStatusH.setImageResource(id);
        }
    }

    //专业模式状态变化
    public static ActivityVideoPlayBinding getViewBinding(VideoPlayActivity activity) {
        // The static accessors below read and write private fields of the given activity directly,
        // with no thread switch and no checks; callers must stay on the main thread for
        // view-related fields.
        return activity.binding;
    }

    public static DeviceItem getCurrentDeviceItem(VideoPlayActivity activity) {
        return activity.deviceItem;
    }

    public static DeviceViewModel getDeviceViewModel(VideoPlayActivity activity) {
        return activity.deviceViewModel;
    }

    public static boolean getHasReportedIdle(VideoPlayActivity activity) {
        return activity.hasReportedIdle;
    }

    public static boolean isProfessionalMode(VideoPlayActivity activity) {
        return activity.isProfessional;
    }

    public static LeftFragmentDialog getLeftFragmentDialog(VideoPlayActivity activity) {
        return activity.leftFragmentDialog;
    }

    public static LeftFragmentDialogH getLeftFragmentDialogH(VideoPlayActivity activity) {
        return activity.leftFragmentDialogH;
    }

    public static BitRateItem getBitRate(VideoPlayActivity activity) {
        return activity.mBitRate;
    }

    public static int getRestartCount(VideoPlayActivity activity) {
        return activity.mRestartCount;
    }

    public static void setHasReportedIdle(VideoPlayActivity activity, boolean value) {
        // Setting this to true stops a pending one-hour idle task from reporting.
        activity.hasReportedIdle = value;
    }

    public static void setH265Supported(VideoPlayActivity activity, boolean supported) {
        activity.isH265Supported = supported;
    }

    public static void setLeftFragmentDialog(VideoPlayActivity activity, LeftFragmentDialog fragmentDialog) {
        activity.leftFragmentDialog = fragmentDialog;
    }

    public static void setLeftFragmentDialogH(VideoPlayActivity activity, LeftFragmentDialogH fragmentDialog) {
        activity.leftFragmentDialogH = fragmentDialog;
    }

    public static void setOrientation(VideoPlayActivity activity, int orientation) {
        activity.mOrientation = orientation;
    }

    public static void setProfessionalOrientation(VideoPlayActivity activity, int orientation) {
        activity.mProfessionalOrientation = orientation;
    }

    public static void setRestartCount(VideoPlayActivity activity, int count) {
        activity.mRestartCount = count;
    }

    public static String readClipboardText(VideoPlayActivity activity) {
        return activity.getClipboardText();
    }

    public static void applyAttachPosition(VideoPlayActivity activity, int position) {
        // Uses the same orientation values as setAttachPosition: 0, 1 or -1.
        activity.setAttachPosition(position);
    }

    public static void openHDialog(VideoPlayActivity activity) {
        activity.showHDialog();
    }

    public static void showErrorDialogFun(VideoPlayActivity activity, int code, String desc) {
        // Goes through showOnDisconnected, so the same checks apply: nothing shows while dialogs
        // are off, and standby codes build the overlay.
        activity.showOnDisconnected(code, desc);
    }

    public static void openVDialog(VideoPlayActivity activity) {
        activity.showVDialog();
    }

    public static int getFlowType(VideoPlayActivity activity) {
        return activity.FLOW_TYPE;
    }

    public static String getLogTag(VideoPlayActivity activity) {
        return activity.TAG;
    }

}
