package com.quasalor.ugphone.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.DiamondCenterActivity;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.contract.MainContract;
import com.quasalor.ugphone.activity.main.presenter.MainPresenter;
import com.quasalor.ugphone.activity.notice.NoticeListActivity;
import com.quasalor.ugphone.activity.notice.OpenNotificationDialog;
import com.quasalor.ugphone.api.ServiceFactory;
import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.api.param.ConfigParam;
import com.quasalor.ugphone.api.response.ActivityPopItem;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.NewNoticeItem;
import com.quasalor.ugphone.api.response.NewPackageRes;
import com.quasalor.ugphone.api.response.NoticeItem;
import com.quasalor.ugphone.api.response.TranStrTip;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.response.VersionUpdateRes;
import com.quasalor.ugphone.api.response.activityPopRes;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityMainBinding;
import com.quasalor.ugphone.pay.PaymentManager;
import com.quasalor.ugphone.provider.DBHelper;
import com.quasalor.ugphone.receiver.ScreenReceiver;
import com.quasalor.ugphone.ui.device.fragment.DeviceFragment;
import com.quasalor.ugphone.ui.find.FindFragment;
import com.quasalor.ugphone.ui.me.fragment.MeFragment;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.InviteDialogFragment;
import com.quasalor.ugphone.ui.widget.dialog.PosterDialogFragment1;
import com.quasalor.ugphone.ui.widget.dialog.UpdateDialogFragment;
import com.quasalor.ugphone.ui.widget.dialog.banner.BannerDialogFragment;
import com.quasalor.ugphone.ui.widget.dialog.bay.BayNewFragment;
import com.quasalor.ugphone.ui.widget.dialog.version.VersionUpdateDialog;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.Base64Utils;
import com.quasalor.ugphone.utils.DeviceSelectEvent;
import com.quasalor.ugphone.utils.DownDateUpdateUtils;
import com.quasalor.ugphone.utils.DownloadObject;
import com.quasalor.ugphone.utils.DurationRecordManager;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.MainBackObject;
import com.quasalor.ugphone.utils.NotificationUtil;
import com.quasalor.ugphone.utils.PageRouter;
import com.quasalor.ugphone.utils.ResourceSDcardCacheManager;
import com.quasalor.ugphone.utils.TextSpanUtils;
import com.quasalor.ugphone.utils.TimeUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Home screen that hosts four tabs (device, find, buy, me) under one RadioGroup, shows the notice,
 * banner and poster queue, and turns notification extras into LiveEvent posts. Fragments are
 * tagged by their tab index as a string ("0" to "3"), and every lookup relies on that tag.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private ActivityMainBinding binding;
    private String TAG = getClass().getSimpleName();
    private long mLastClickBackTime;
    private MeViewModel meViewModel;
    private CommTextDialog commTextDialog;

    private int secondsTime;
    private NoticeItem noticeItem;

    private long onCreateTime = 0L;
    private boolean isFirstInstall = false;
    private List<Fragment> mFragments;
    private int position = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<NewNoticeItem> mTextList;
    private List<NewNoticeItem> mBannerList;
    private Boolean isShowNotice = false;
    private TranStrTip mTranStrTip;
    private DownloadObject downloadObject;
    private DownDateUpdateUtils downDateUpdateUtils;
    private ScreenReceiver screenOnOffReceiver;

    // 注册请求通知权限的 ActivityResultLauncher
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // 权限授权结果回调
            }
    );

    /**
     * 动态申请通知权限（Android 13+）
     */
    private void askNotificationPermission() {
        // 仅在 Android 13 及以上版本需要动态申请
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            // Before Android 13 there is no runtime permission, so the user is sent to the system
            // notification settings instead.
            NotificationUtil.INSTANCE.openNotificationSettings(this);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // After an earlier denial, the user goes to settings rather than being asked
                // again.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // 用户之前拒绝过，需要提供额外说明
                    NotificationUtil.INSTANCE.openNotificationSettings(this);
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }
    }

    private void bindFCMToken() {
        String loginId = UserManager.getInstance().getLoginId();
        // The FCM token is bound only for non-visitor logins that have a user id.
        if (!loginId.contains("visitor") && !UserManager.getInstance().getUserId().isEmpty()) {
            meViewModel.bindFCMToken().observe(this, objectBaseResponse -> {
            });
        }
    }

    public static String getTag(MainActivity mainActivity) {
        return mainActivity.TAG;
    }

    /**
     * 关闭公告栏并重新拉取推送消息
     */
    private @SuppressLint("CheckResult")
    void closeTime() {
        binding.flNewNotice.setVisibility(View.GONE);
        isShowNotice = false;
        secondsTime = 0;
        getOldPushMsg();
    }

    /**
     * 切换到对应下标的 fragment
     */
    private void commitAllowingStateLoss(int index) {
        // This hide runs in its own transaction before the show or add, so exactly one tab stays
        // visible after both commit.
        hideAllFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag lookup comes before mFragments, so a fragment the FragmentManager already
        // restored is shown again rather than added a second time on top of it.
        Fragment fragment = fragmentManager.findFragmentByTag(index + "");
        if (fragment != null) {
            fragmentTransaction.show(fragment);
        } else {
            fragment = mFragments.get(index);
            fragmentTransaction.add(R.id.fl_main, fragment, index + "");
        }
        // The switch can be triggered from LiveEvent observers and notification intents, so the
        // commit allows state loss instead of throwing after onSaveInstanceState.
        fragmentTransaction.commitAllowingStateLoss();
        // The position is stored after the switch so that a visitor tapping the "me" tab can be
        // sent back to the tab they were on.
        this.position = index;
        if (index == 0) {
            UserManager.getInstance().setCurrentPage("首页");
        } else if (index == 1) {
            UserManager.getInstance().setCurrentPage("探索");
        } else if (index == 2) {
            UserManager.getInstance().setCurrentPage("购买");
            if (!UserManager.getInstance().getLoginId().contains("visitor")) {
                if (UserManager.getInstance().isShowDiamondTipsGuide()) {
                    LiveEvent.INSTANCE.getDiamondTipsGuideLiveData().postValue(UserManager.getInstance().isShowDiamondTipsGuide());
                }
            }
        }
    }

    /**
     * This static bridge is called from the banner listener to move on to the next banner.
     */
    public static void advanceBanner(MainActivity mainActivity, List<NewNoticeItem> list, List<NewNoticeItem> data) {
        mainActivity.nextBanner(list, data);
    }

    private void downloadFile(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient httpClient = ServiceFactory.createHttpClient();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.debug(getTag(MainActivity.this), "广告视频请求下载失败"+e.getMessage());
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp worker thread. The body is written to the cache only when
                // no cached copy exists yet. The stream opened to check for one is closed right
                // away.
                if (response.isSuccessful()) {
                    FileInputStream cache = ResourceSDcardCacheManager.getInstance().openCacheStream(url);
                    if (cache != null) {
                        cache.close();
                    } else {
                        if (ResourceSDcardCacheManager.getInstance().saveToCache(getBaseContext(), url, response.body().byteStream())) {
                            LogUtil.debug(getTag(MainActivity.this), "广告视频缓存成功");
                        }else {
                            LogUtil.debug(getTag(MainActivity.this), "广告视频缓存失败");
                        }
                    }
                } else {
                    LogUtil.debug(getTag(MainActivity.this), "广告视频下载失败"+response.message());
                }

                call.cancel();
            }
        });
    }

    /**
     * 切换到首页并处理分享消息
     */
    private void getNoticesShareGoLook() {
        // "0" is the device tab's tag. Checking the device radio button switches to that tab
        // before the share state is applied.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(0 + "");
        if (fragment != null) {
            binding.deviceRb.setChecked(true);
            if (fragment instanceof DeviceFragment) {
                ((DeviceFragment) fragment).setShareGoLookState();
                ((DeviceFragment) fragment).getNoticesShareGoLook();
            }
        }
    }

    private void getOldPushMsg() {
        mPresenter.getOldPushMsg();
    }

    /**
     * Builds an array of service ids in the same order as the list. An empty list gives an empty
     * array.
     */
    public static String[] getServiceIds(List<DeviceItem> list) {
        String[] array = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            array[i] = list.get(i).getService_id();
        }
        return array;
    }

    /**
     * 隐藏所有fragment
     */

    private void hideAllFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // This walks index 0 to size-1, matching the tags given in commitAllowingStateLoss. Tabs
        // that were never added return null and are skipped.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new DeviceFragment());
        mFragments.add(new FindFragment());
        mFragments.add(new BayNewFragment());
        mFragments.add(new MeFragment());
        // The list order is the tab index: 0 device, 1 find, 2 buy, 3 me. onCheckedChanged and the
        // getChildAt(position) call depend on this order.
        commitAllowingStateLoss(0);

    }

    /**
     * Retries the install step for ad packages that finished downloading but have been attempted
     * fewer than 4 times, raising the attempt count by one each time.
     */
    private void installCheck() {
        List<AdUser> allAdUsers = DBHelper.getInstance(this).getAllAdUsers();
        LogUtil.debug(TAG, "打印大小" + allAdUsers.size());
        for (AdUser adUser : allAdUsers) {
            LogUtil.debug(TAG, "打印" + adUser.toString());
                if (adUser.is_download_complete()) {
                    if (adUser.getInstell_num() < 4) {
                        if (downloadObject != null) {
                            long downloadID = adUser.getDownload_id();
                            Integer instellNum = adUser.getInstell_num();
                            int num=instellNum+1;
                            downloadObject.handleDownloadStatus(downloadID, null, num, false, false);
                        }
                    }
                }
        }
    }

    private void isNewPackageState() {
        mPresenter.queryIsNewPackage();
    }

    /**
     * The url extra is added only when it is non-empty. The package name is always added, even
     * when null.
     */
    public static void launch(Context context, String url, String packageName) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        intent.putExtra("package_name", packageName);
        context.startActivity(intent);
    }

    private void launchToOutWeb(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                LogUtil.error(TAG, "跳转外部浏览器失败" + e.getMessage());
            }
        }
    }

    /**
     * Shows banners one at a time, removing each from the shared list, and chains the next one
     * from onDismiss. When no banners are left, it reveals the notice bar and moves on to the text
     * notices. The list passed in is changed in place.
     */
    private void nextBanner(@NonNull List<NewNoticeItem> textList, @NonNull List<NewNoticeItem> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            // The text-notice row stays hidden while a banner dialog is up, so the two never show
            // together.
            binding.llNewNotice.setVisibility(View.INVISIBLE);
            NewNoticeItem item = bannerList.remove(0);
            BannerDialogFragment bannerDialog = BannerDialogFragment.showDialog(item.getImg(), item.getRedirect_url());
            bannerDialog.setListener(new BannerDialogFragment.ClickListener() {
                @Override
                public void onInviteClick() {
                }

                @Override
                public void onDismiss() {
                    advanceBanner(MainActivity.this, textList, bannerList);
                }

                @Override
                public void show() {
                }
            });
            bannerDialog.show(getSupportFragmentManager(), "InviteDialogFragment");
        } else {
            binding.flNewNotice.setVisibility(View.VISIBLE);
            nextText(textList);
        }
    }

    /**
     * Takes the next text notice out of the list and shows it. Once the list is empty it falls
     * through to closeTime, which hides the bar and asks for push messages again.
     */
    private void nextText(@NonNull List<NewNoticeItem> textList) {
        if (textList != null && textList.size() > 0) {
            // The counter restarts for each notice that is shown.
            secondsTime = 0;
            binding.flNewNotice.setVisibility(View.VISIBLE);
            binding.llPush.setVisibility(View.GONE);
            NewNoticeItem item = textList.remove(0);
            binding.llNewNotice.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getTitle())) {
                binding.tvNewNoticeTitle.setVisibility(View.GONE);
            } else {
                binding.tvNewNoticeTitle.setVisibility(View.VISIBLE);
                binding.tvNewNoticeTitle.setText(item.getTitle());
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(item.getContent());
            if (!TextUtils.isEmpty(item.getContent2())) {
                buffer.append(item.getContent2());
            }
            binding.tvNewNoticeContent.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(item.getRedirect_url())) {
                    PageRouter.INSTANCE.route(this, item.getRedirect_url());
                    // After following a redirect, the bar moves to the next notice. It uses the
                    // field mTextList, which is the same list that showNewNoticeList stored.
                    nextText(mTextList);
                }
            });
            // 第二段内容高亮显示
            TextSpanUtils.setColorSizeText(binding.tvNewNoticeContent, buffer.toString(), item.getContent().length(), buffer.length(), "#F94647", 12);
            return;
        }
        closeTime();
    }

    /**
     * Routes a notification tap based on notice_type and notice_id. Both must be non-empty,
     * otherwise nothing is dispatched. It is called from init and again from onNewIntent, after
     * setIntent, so it always reads the newest extras.
     */
    private void refreshIntent() {
        String noticeType = getIntent().getStringExtra("notice_type");
        String noticeId = getIntent().getStringExtra("notice_id");
        LogUtil.debug(TAG, "refreshIntent noticetype=" + noticeType + " notice_id=" + noticeId);
        if (noticeType != null && !noticeType.isEmpty() && noticeId != null && !noticeId.isEmpty()) {
            // Every type except redirect reports its notice id here. The redirect type reports
            // through the link event further down.
            if (!noticeType.equals(Constant.NOTICE_TYPE_REDIRECT)) {
                LiveEvent.INSTANCE.getNoticeIdEvent().postValue(noticeId);
            }
            if (noticeType.equals(Constant.NOTICE_TYPE_DEVICE_LIST)) {
                List<DeviceItem> deviceList = GsonTools.fromJsonList(Base64Utils.decode(getIntent().getStringExtra("device_list")), DeviceItem.class);
                String[] serviceIds = getServiceIds(deviceList);
                LiveEvent.INSTANCE.getStringArrayEvent().postValue(serviceIds);
            } else if (noticeType.equals(Constant.NOTICE_TYPE_DEVICE_SELECT)) {
                List<String> serviceIds = GsonTools.fromJsonList(Base64Utils.decode(getIntent().getStringExtra("service_ids")), String.class);
                // This takes the first service id without checking the size, so the extra must
                // hold at least one id.
                DeviceSelectEvent.INSTANCE.setSelectedDevice(serviceIds.get(0));
                LiveEvent.INSTANCE.getNoticeDeviceSelectEvent().postValue(true);
            } else if (noticeType.equals(Constant.NOTICE_TYPE_DIAMOND)) {
                DiamondCenterActivity.Companion.launch(this);
            } else if (noticeType.equals(Constant.NOTICE_TYPE_CONFIG)) {
                String configId = getIntent().getStringExtra("config_id");
                String networkId = getIntent().getStringExtra("network_id");
                if (configId != null && !configId.isEmpty() && networkId != null && !networkId.isEmpty()) {
                    ConfigParam param = new ConfigParam(configId, networkId);
                    LiveEvent.INSTANCE.getConfigEvent().postValue(param);
                    LiveEvent.INSTANCE.getConfigChangedEvent().postValue(true);
                }
                // The click is posted so it runs after the RadioGroup listener has been attached
                // in loadData.
                binding.bayRb.post(() -> binding.bayRb.performClick());
            } else if (noticeType.equals(Constant.NOTICE_TYPE_REDIRECT)) {
                // This flag stops the dialog dismissal in showActivityPop from fetching the notice
                // list.
                Constant.isOpenFromNotice = true;
                String redirectUrl = getIntent().getStringExtra("redirect_url");
                if (redirectUrl != null && !redirectUrl.equals("")) {
                    PageRouter.INSTANCE.route(this, redirectUrl);
                }
                LiveEvent.INSTANCE.getOpenNoticeEvent().postValue(noticeId);
            } else if (noticeType.equals(Constant.NOTICE_TYPE_NOTICE_LIST)) {
                NoticeListActivity.Companion.start(this);
            }
        } else {
            LogUtil.debug(TAG, "notice_type = empty");
        }
    }

    private void registerBroadCastReceiver() {
        // The receiver is registered only once. onDestroy unregisters it and sets it back to null.
        if (screenOnOffReceiver == null) {
            screenOnOffReceiver = new ScreenReceiver();
            screenOnOffReceiver.setCallback(new ScreenReceiver.ScreenCallback() {
                @Override
                public void onScreenOn() {
                    if (getFragment(DeviceFragment.class.getSimpleName()) instanceof DeviceFragment) {
                        LiveEvent.INSTANCE.getScreenOnEvent().postValue(0L);
                    }
                }

                @Override
                public void onScreenOff() {
                }
            });
            screenOnOffReceiver.register(this);
        }
    }

    private void trackLoginSuccess() {
        if (eventUpdateManager != null) {
            eventUpdateManager.reportLoginEvent(136, Constant.loginSource, () -> null);
        }
    }

    public void changerDeviceFragment() {
        binding.deviceRb.setChecked(true);
    }

    public void changerParentFragment() {
        binding.bayRb.setChecked(true);
    }

    /**
     * The stored value has the form "<rechargeId>&<millis>". Millis are turned into seconds before
     * reporting, for example "abc&90000" gives 90. The key is deleted only once the report
     * callback runs, so a report that never completes is tried again on the next call.
     */
    @Override
    public void checkRechargeReport(int type) {
        String key = UserManager.getInstance().getUserId()+"+Recharge"+type;
        String rechargeInfo = LocalDataSource.getInstance().getString(key);
        if (rechargeInfo ==null||rechargeInfo.isEmpty()){
            LogUtil.debug(TAG,"type="+type+" value is empty");
            return;
        }
        // A value with no '&' would leave splits[1] out of range. Only a bad number is caught.
        String[] splits = rechargeInfo.split("&");
        String rechargeID = splits[0];
        try{
            long time = Long.valueOf(splits[1])/1000;
            if (eventUpdateManager!=null){
                eventUpdateManager.reportPositionEvent(type, rechargeID, null, (int) time,()->{
                    LocalDataSource.getInstance().putString(key,null);
                    return null;
                });
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @Override
    public View getLayoutView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        if (eventUpdateManager != null) {
            eventUpdateManager.reportIdEvent(133, () -> null);
        }

        downloadObject = new DownloadObject();
        // 设置当前Activity名称
        downloadObject.setCurrentContextName("MainActivity");
        downloadObject.registerReceivers(this);


        LogUtil.debug(TAG, "主页的创建视图");
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        //注册亮屏/熄屏广播
        registerBroadCastReceiver();
        initFragment();
        // The badge follows the stored new_wallet flag, which is on until a logged-in user taps
        // the me tab (that tap clears it with setNewWallet(false)).
        if (UserManager.getInstance().isNewWallet()) {
            binding.stvNew.setVisibility(View.VISIBLE);
        } else {
            binding.stvNew.setVisibility(View.GONE);
        }
        LiveEvent.INSTANCE.getDeviceTabAfterBuyEvent().observe(this, aBoolean -> {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("0");
            if (fragment != null) {
                binding.mainRg.check(R.id.device_rb);
                if (fragment instanceof DeviceFragment) {
                    ((DeviceFragment) fragment).setPositionAfterBuy(aBoolean);
                    LiveEvent.INSTANCE.getBoolLiveData().postValue(true);
                }
            }
        });
        LiveEvent.INSTANCE.getDelayRefreshEvent().observe(this, aBoolean -> {
            // Runs 1 second after the event. onDestroy sets mHandler to null, so an event that
            // arrives after that would fail here.
            mHandler.postDelayed(() -> {
                if (aBoolean) {
                    LiveEvent.INSTANCE.getBoolLiveData().postValue(true);
                }
            }, 1000L);
        });
        LiveEvent.INSTANCE.getRecreateEvent().observe(this, s -> recreate());
        // A language chosen on the "me" tab is stored already; the screen is built again in it.
        LiveEvent.INSTANCE.getLanguageChangedEvent().observe(this, s -> recreate());
        LiveEvent.INSTANCE.getToastEvent().observe(this, s -> showMsg(s));
        // 抬起时位于控件上方则收起推送栏
        binding.llPush.setOnTouchListener((view, event) -> {
            // The tap counts as a swipe-up dismissal only when the finger lifts above the top of
            // the view, where y is below 0. The listener always returns true, so the view never
            // passes touches on.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < 0.0F) {
                binding.llPush.setVisibility(View.GONE);
            }
            return true;
        });
        binding.btnLook.setOnClickListener(this);
        binding.btnOff.setOnClickListener(this);
        binding.btnNewNoticeDelete.setOnClickListener(this);
        bindFCMToken();
        PaymentManager.INSTANCE.initPayment(this);
        refreshIntent();
    }

    @Override
    public void loadData() {
        onCreateTime = System.currentTimeMillis() / 1000;
        mPresenter.attachView(this);
        binding.mainRg.setOnCheckedChangeListener(this);
        DurationRecordManager.INSTANCE.startOnlineRecord();
        mPresenter.getUserId();
        mPresenter.checkUpdateVersion();
        // User info is loaded only for non-visitor logins with a user id.
        if (!UserManager.getInstance().getLoginId().contains("visitor") && !UserManager.getInstance().getUserId().isEmpty()) {
            mPresenter.refreshUserInfo();
        }
        mPresenter.requestConfig(4);
        mPresenter.loadActivityPop();
        LiveEvent.INSTANCE.getSignalEvent().observe(this, aBoolean -> {
            if (mPresenter != null) {
                mPresenter.handleSignal(this);
            }
        });
        LiveEvent.INSTANCE.getPurchaseRefreshEvent().observe(this, aBoolean -> {
            if (mPresenter != null) {
                mPresenter.handlePause(this);
            }
        });
        LiveEvent.INSTANCE.getCodeEvent().observe(this, s -> {
            LogUtil.debug(TAG, "数据" + s);
            if (mPresenter == null) {
                return;
            }
            // Code 1 asks for push messages again, and code 2 fetches the notice list. Any other
            // value is ignored.
            if (s == 1) {
                getOldPushMsg();
            } else if (s == 2) {
                mPresenter.loadNewNotices(this);
            }
        });

        LiveEvent.INSTANCE.getOpenEvent().observe(this, o -> {
            binding.bayRb.performClick();
            LiveEvent.INSTANCE.getBuyFirstTabEvent().postValue(true);
        });

        LiveEvent.INSTANCE.getFindTabEvent().observe(this, s -> {
            binding.findRb.performClick();
            if (!s.isEmpty()) {
                LiveEvent.INSTANCE.getFindMenuIdEvent().postValue(s);
            }
        });

        LiveEvent.INSTANCE.getMeTabEvent().observe(this, aBoolean -> {
            binding.meRb.performClick();
        });

        LiveEvent.INSTANCE.getBuyTabEvent().observe(this, aBoolean -> {
            binding.bayRb.performClick();
        });
        LiveEvent.INSTANCE.getDeviceTabEvent().observe(this, aBoolean -> {
            binding.deviceRb.performClick();

            if (aBoolean) {
                LiveEvent.INSTANCE.getBoolLiveData().postValue(true);
            } else {
                LiveEvent.INSTANCE.getReconnectEvent().postValue(true);
            }

        });

        LiveEvent.INSTANCE.getRefreshEvent().observe(this, aBoolean -> {
            if (mPresenter != null) {
                mPresenter.startPushListener(this);
            }

        });
        LiveEvent.INSTANCE.getNoticeDeviceSelectEvent().observe(this, aBoolean -> {
            getNoticesShareGoLook();
        });

        LiveEvent.INSTANCE.getInstallCheckEvent().observe(this, aBoolean -> {
            LogUtil.debug(TAG, "接收Allow消息" + aBoolean);
            if (aBoolean) {
                isFirstInstall = true;
                installCheck();
            }
        });
        LiveEvent.INSTANCE.getInstallAllowEvent().observe(this, installAllowItem -> {
            if (eventUpdateManager != null) {
                // canRequestPackageInstalls exists only from API 26 (O), so nothing is reported on
                // older releases.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    boolean install = getPackageManager().canRequestPackageInstalls();
                    eventUpdateManager.reportInstallAllow(installAllowItem, install, () -> null);
                }
            }
        });


        LiveEvent.INSTANCE.getAdUserEvent().observe(this, adUser -> {
            if (eventUpdateManager != null) {
                eventUpdateManager.reportAdEvent(adUser.getAd_request_id(), adUser.getPage_id(), 7, TextUtils.isEmpty(adUser.getGame_id()) ? null : Integer.valueOf(adUser.getGame_id()), null, ()->{
                    // The ad user row is deleted only after the report callback runs.
                    DBHelper.getInstance(this).deleteAdUsersByPackage(adUser.getPackage_name());
                    return null;
                });
            }
        });

        LiveEvent.INSTANCE.getLoginEvent().observe(this, aBoolean -> {
            // The one-shot flag sends the login success to the presenter just once.
            // trackLoginSuccess still runs on every login event.
            if (Constant.needLoginReport){
                Constant.needLoginReport = false;
                mPresenter.initPushService(getApplicationContext());
            }
            trackLoginSuccess();
        });

        LiveEvent.INSTANCE.getNoticeEvent().observe(this, noticeInfo -> {
            if (!UserManager.getInstance().getLoginId().contains("visitor")) {
                if (!UserManager.getInstance().isShowNotification() && !NotificationUtil.INSTANCE.isNotificationEnabled(MainActivity.this)&&noticeInfo!=null){
                     OpenNotificationDialog.Companion.newInstance(noticeInfo).show(getSupportFragmentManager(), "OpenNotificationDialog");
                    UserManager.getInstance().setShowNotification(true);
                }
            }
        });

        LiveEvent.INSTANCE.getNotificationPermissionEvent().observe(this, aBoolean -> {
            askNotificationPermission();
        });

        LiveEvent.INSTANCE.getStringArrayEvent().observe(this, serviceIds -> {
            if (mPresenter != null) {
                mPresenter.deleteDevices(serviceIds);
            }
        });

        LiveEvent.INSTANCE.getOpenNoticeEvent().observe(this, noticeId -> {
            if (mPresenter != null) {
                mPresenter.openNotice(noticeId);
            }
        });


        String url = getIntent().getStringExtra("url");
        String packageName = getIntent().getStringExtra("package_name");
        // If a package name was passed, that app's launch intent is started. If that throws, for
        // example when the intent is null, the url opens in a browser instead.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Intent appIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(appIntent);
            } catch (Exception e) {
                launchToOutWeb(url);
            }

        } else {
            launchToOutWeb(url);
        }

        // The second replaceExtras replaces the whole bundle, so after both calls only
        // package_name="" is left. Both extras still count as empty when the activity is
        // recreated.
        getIntent().replaceExtras(new Intent().putExtra("url", ""));
        getIntent().replaceExtras(new Intent().putExtra("package_name", ""));

        Drawable windowBackground = getWindow().getDecorView().getBackground();
        // The blur redraws the window background first, so transparent areas of the blur target do
        // not smear.
        binding.blurview.setupWith(binding.blurTarget).setFrameClearDrawable(windowBackground).setBlurRadius(20f);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A second press within 2000 ms sets the background flag and reports. finish is called
        // only from the report callback, so with no eventUpdateManager the activity stays open.
        if (currentTime - mLastClickBackTime > 2000) {
            mLastClickBackTime = currentTime;
            ToastUtils.showMessageText(getString(R.string.click_next_exit));
            return;
        }
        if (eventUpdateManager != null) {
            MainBackObject.instance.setInBackground(true);
            eventUpdateManager.reportIdEvent(116, () -> {
                finish();
                return null;
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.device_rb) {
            if (eventUpdateManager != null) {
                eventUpdateManager.reportIdEvent(103, () -> null);
            }
            commitAllowingStateLoss(0);
        } else if (checkedId == R.id.find_rb) {
            if (eventUpdateManager != null) {
                eventUpdateManager.reportIdEvent(104, () -> null);
            }
            commitAllowingStateLoss(1);
        } else if (checkedId == R.id.bay_rb) {
            UserManager.getInstance().setMainJump(false);
            if (eventUpdateManager != null) {
                eventUpdateManager.reportIdEvent(107, () -> null);
            }
            commitAllowingStateLoss(2);
        } else if (checkedId == R.id.me_rb) {
            // Only logged-in users get the new-item badge cleared.
            if (!UserManager.getInstance().getLoginId().contains("visitor")){
                UserManager.getInstance().setNewWallet(false);
                binding.stvNew.setVisibility(View.GONE);
            }
            if (UserManager.getInstance().getLoginId().contains("visitor")) {
                // For a visitor, the previous tab's button is clicked again so the selection falls
                // back to it, and then the login screen opens. The "me" fragment is never shown to
                // a visitor.
                binding.mainRg.getChildAt(position).performClick();
                Constant.loginSource = 3;
                LoginActivity.launch(this);
            } else {
                if (eventUpdateManager != null) {
                    eventUpdateManager.reportIdEvent(110, () -> null);
                }
                commitAllowingStateLoss(3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_look) {
            if (noticeItem != null && noticeItem.getPoint_type() == 101) {
                // 分享
                if (noticeItem != null && noticeItem.getInfo() != null && noticeItem.getInfo().getService_ids().length > 0) {
                    DeviceSelectEvent.INSTANCE.setSelectedDevice(noticeItem.getInfo().getService_ids()[0]);
                }
                getNoticesShareGoLook();
            } else {
                DiamondCenterActivity.Companion.launch(this);
            }
            binding.llPush.setVisibility(View.GONE);
        } else if (id == R.id.btn_off) {
            binding.llPush.setVisibility(View.GONE);
        } else if (id == R.id.btn_new_notice_delete) {
            nextText(mTextList);
        }
    }

    @Override
    public void onDestroy() {
        // This is cleared first, so delayed refresh posts that arrive later will fail rather than
        // run on a destroyed activity.
        mHandler = null;
        if (downloadObject != null) {
            downloadObject.unregisterReceivers(this);
            LogUtil.debug(TAG, "销毁" + downloadObject);
        }

        if (commTextDialog != null && commTextDialog.isShowing()) {
            commTextDialog.dismissSelf();
            commTextDialog = null;
        }
        if (screenOnOffReceiver != null) {
            screenOnOffReceiver.unregister(this);
            screenOnOffReceiver = null;
        }
        if (downDateUpdateUtils != null) {
            downDateUpdateUtils.cancel();
            downDateUpdateUtils = null;
        }

        PaymentManager paymentManager = PaymentManager.INSTANCE;

        paymentManager.onDestroy();
        Constant.mainSessionData="";
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the buy tab, a new user's back press is taken over and dismisses the guide.
        // The key is consumed, so the activity does not handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && position == 2 && UserManager.getInstance().isNewUser()) {
            LiveEvent.INSTANCE.getGuideDismissEvent().postValue(true);
            return true;
        }
        if (eventUpdateManager != null) {
            eventUpdateManager.reportIdEvent(134, () -> null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        refreshIntent();
        // getUserId is called again only for a non-visitor login whose user id is still
        // empty.
        if (!UserManager.getInstance().getLoginId().contains("visitor") && UserManager.getInstance().getUserId().isEmpty()) {
            if (mPresenter != null) {
                mPresenter.getUserId();
            }
        }
        mPresenter.loadActivityPop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            if (!UserManager.getInstance().getLoginId().contains("visitor")) {
                mPresenter.refreshOnResume();
            }
        }
        DurationRecordManager.INSTANCE.startOnlineRecord();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(rootView.getChildAt(0), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets) {
                // Only the bottom inset is applied, covering both system bars and any display
                // cutout. The top is left edge-to-edge.
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).bottom);
                return insets;
            }
        });
    }

    @Override
    public void showActivityPop(@NonNull BaseResponse<activityPopRes> baseResponse) {
        // This assumes the response holds at least one pop item and shows the first one.
        ActivityPopItem item = baseResponse.getData().getList().get(0);
        BaseDialog baseDialog = InviteDialogFragment.showDialog(true,
                TextUtils.isEmpty(item.getPromotion_img()) ? "" : item.getPromotion_img(),
                TextUtils.isEmpty(item.getPromotion_url()) ? "" : item.getPromotion_url());
        if (baseDialog!=null&&mPresenter!=null){
            baseDialog.setDialogDismissListener(() -> {
                if (!Constant.isOpenFromNotice) {
                    mPresenter.loadNewNotices(this);
                }
            });
            baseDialog.show(getSupportFragmentManager(),"InviteDialogFragment");
        }
    }

    @Override
    public void showCheckVersion(@NonNull BaseResponse<UpdateVersionRes> versionBaseResponse) {
        new UpdateDialogFragment().show(getSupportFragmentManager(), "UpdateDialogFragment");
    }

    @Override
    public void showClickNotice() {

    }

    @Override
    public void showGetCheckUpdate(@NonNull VersionUpdateRes item) {
        // When update_type is null or 1, no version dialog is shown and the new-package check runs
        // right away. For other types it waits until the dialog is dismissed.
        if (item.getUpdate_type() == null || item.getUpdate_type() == 1) {
            isNewPackageState();
        } else {
            BaseDialog versionUpdateDialog = VersionUpdateDialog.Companion.newInstance(item);
            versionUpdateDialog.setDialogDismissListener(() -> {
                isNewPackageState();
            });
            versionUpdateDialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
        }
    }

    @Override
    public void showIsNewPackageState() {
        mPresenter.checkNewPackage();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessageText(msg);
    }

    @Override
    public void showNewPackage(@NonNull NewPackageRes item) {

    }

    @Override
    public void showNewNoticeList(@NonNull List<NewNoticeItem> noticePosterList, @NonNull List<NewNoticeItem> noticeTextList,
                                  @NonNull List<NewNoticeItem> noticeBannerList, TranStrTip item) {
        // isShowNotice lets only one notice sequence run at a time. closeTime clears it once the
        // text queue is used up.
        if (!isShowNotice) {
            isShowNotice = true;
            mTextList = noticeTextList;
            mBannerList = noticeBannerList;
            mTranStrTip = item;
            binding.llPush.setVisibility(View.GONE);
            for (int i = 0; i < noticePosterList.size(); i++) {
                // The cache key includes the account, so a poster is shown once per day for each
                // user. Visitors share the empty account suffix.
                String account = !UserManager.getInstance().getLoginId().contains("visitor") ? UserManager.getInstance().getUserId() : "";
                String cacheKey = noticePosterList.get(i).getId()+"+"+account;
                long todayTime = LocalDataSource.getInstance().getTodayTime(cacheKey);
                // The first poster that has not been shown today opens the whole poster list in
                // one dialog and returns early. Banners then continue from that dialog's
                // dismissal, so they never overlap it.
                if (noticePosterList.size() > 0 && !TimeUtil.INSTANCE.isSameDay(todayTime)) {
                    BaseDialog baseDialog = PosterDialogFragment1.Companion.newInstance(new ArrayList<>(noticePosterList), mTranStrTip);
                    baseDialog.setDialogDismissListener(() -> {
                        nextBanner(mTextList, mBannerList);
                    });
                    baseDialog.show(getSupportFragmentManager(),"PosterDialogFragment1");
                    return;
                }
            }
            // This is reached only when every poster has already been shown today or the poster
            // list is empty.
            nextBanner(mTextList, mBannerList);
        }
    }

    @Override
    public void showNoticeFloatWindow(@Nullable List<NewNoticeItem> item) {
        binding.attachNoticeFloatWindow.setVisibility(View.VISIBLE);
        binding.attachNoticeFloatWindow.bindNotice(MainActivity.this,item,mPresenter);

    }

    @Override
    public void showPushMsg(@NonNull NoticeItem item) {

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void launch(Context context, Bundle extra) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the install intent for an APK. A failure is logged and shown to the user as a toast.
     */
    private void installCheck(File apkFile) {
        try {
            startActivity(AppUtil.buildInstallIntent(this, apkFile));
        } catch (Exception e) {
            LogUtil.debug(TAG, "安装失败" + e.getMessage());
            LogUtil.printConsole("安装失败" + AppUtil.getStackTraceString(e, -1));
            ToastUtils.showMessageText(getString(R.string.fail_install));
        }
    }

    public static void launch(Context context, boolean isAuthorization) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("authorization", isAuthorization);
        context.startActivity(intent);
    }


}
