/*
 * Decides where the app goes at launch: a launch without the stored start flag shows three
 * onboarding pages followed by a visitor login, while later launches request an ad and either show
 * it or route to authorization, login or the main screen. The ad response handled in setRes fills
 * shared fields (request, page and game ids, page URL, AdUser) that the click handler and the
 * event reporters read later. An image ad, or a video once it is ready, starts a countdown timer
 * that drives the skip button; a skip or a timeout reports an ad event whose callback opens
 * MainActivity, and a tap on the ad reports a click and opens MainActivity with the page URL or
 * starts a cloud game through the presenter. onPause and onResume pause and restart the player and
 * the timer, and releaseVideo tears both down. An MQTT connection failure event logs the user out
 * and retries a visitor login.
 */
package com.quasalor.ugphone.activity.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.utils.AppManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.AuthorizationActivity;
import com.quasalor.ugphone.activity.adapter.SplashAdapter;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.api.response.AdRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivitySplashBinding;
import com.quasalor.ugphone.mqtt.mq.factory.MQTTHelper;
import com.quasalor.ugphone.utils.AdDateObject;
import com.quasalor.ugphone.utils.AdvancedCountdownTimerUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.OtherObject;
import com.quasalor.ugphone.utils.ToastUtils;
import com.quasalor.ugphone.utils.VideoUtil;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.Arrays;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View, View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private ActivitySplashBinding binding;
    private LoginViewModel loginViewModel;
    private MeViewModel meViewModel;

    /**
     * Parallel arrays for the onboarding pages: entry i of ids, titles and contents together make
     * page i, so all three must keep the same length and order when passed to the adapter.
     */
    Integer[] ids = {R.drawable.ic_splash1, R.drawable.ic_splash2, R.drawable.ic_splash3};
    Integer[] titles = {R.string.splash_title1, R.string.splash_title2, R.string.splash_title3};
    Integer[] contents = {R.string.splash_content1, R.string.splash_content2, R.string.splash_content3};
    /**
     * The ad fields below stay null or 0 until setRes receives an ad with a file; the skip, click
     * and finish reporters send whatever they hold at that moment.
     */
    private String adRequestId;
    private String adId;
    private String pageId;
    private int gameId;
    private int adType;
    private String pageUrl;
    private AdvancedCountdownTimerUtils advancedCountdownTimerUtils;//倒计时
    private ExoPlayer mPlayer;//广告播放视频
    private int onceDuration;//总时长
    private int currentLookTime;//当前倒计时时间
    /**
     * Set to true once the countdown has been started and never reset, so onResume only restarts a
     * timer that has already run at least once.
     */
    private boolean isPlaying = false;

    /**
     * Built only on the ad-shown branch of setRes; launchAdWeb reads it on the cloud-game route
     * and hands it to saveAndToMain for storage.
     */
    private AdUser adUser = null;
    /**
     * Playback position saved by onPause and used by onResume to seek back.
     */
    private long resumePosition = 0L;
    /**
     * Only the login-timeout branch of setRes assigns this field; the other methods declare a
     * local with the same name, so saveAndToMain and the MQTT failure path pass whatever that
     * branch left, or null.
     */
    private String packageName;
    /**
     * Boxed so a missing value stays null; a value of 2 sends an ad tap to the cloud-game route in
     * launchAdWeb.
     */
    private Integer ad_asso_type;

    @Override
    public View getLayoutView() {
        // The binding is created here and every other method reads its views through it, so this
        // must run before init and loadData touch the layout.
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        LogUtil.debug(TAG, "开屏页面初始化");
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        binding.btnSkipAd.setOnClickListener(this);
        binding.splashImg.setOnClickListener(this);
        binding.playerView.setOnClickListener(this);
        binding.flAd.setOnClickListener(this);
        // The background cover consumes every touch by returning true, so taps never reach the
        // views beneath it; it is hidden once an image ad shows or the video becomes ready.
        binding.flBackground.setOnTouchListener((v, event) -> true);
        if (getIntent().getExtras() != null) {
            LogUtil.debug(TAG, "intent!=null");
        }
        // This event signals an MQTT connection failure. The user is logged out and a visitor
        // login is tried again.
        LiveEvent.INSTANCE.getMqttConnectFailEvent().observe(this, aBoolean -> {
            mqttConnectFail();
        });
    }

    @Override
    public void loadData() {
        LogUtil.debug(TAG, "开屏页面数据");
        // The presenter is bound before any path can reach mPresenter.playCloudGame from an ad
        // tap.
        if (null != mPresenter) {
            mPresenter.bindActivity(this);
        }
        // The flag is set to true inside launchNextActivity after the first visitor login answer,
        // so true here means a later launch and false means the app has not yet got past the
        // guide.
        if (UserManager.getInstance().isFirstStart()) {//判断是否首次安装并打开app
            //非首次进入
            LogUtil.info(TAG, "非首次进入，请求apiv1/info/adInfo");
            // Only a start after the first requests an ad. The response goes to setRes, which
            // shows the ad or moves on.
            eventUpdateManager.loadAd(1, response -> {
                LogUtil.debug(TAG, "请求的数据" + response);
                setRes(response);
                return null;
            });
        } else {
            //首次进入
            //展示3张图片，跳转登录页面，发送请求登录
            binding.rvSplash.setVisibility(View.VISIBLE);
            binding.flAd.setVisibility(View.GONE);
            App.instance.logScreenView("Onboarding_Guide", getClass().getSimpleName());
            // The adapter's listener is the only way onward from the guide pages, and it leads to
            // launchNextActivity, which performs the visitor login.
            SplashAdapter adapter = new SplashAdapter();
            adapter.setListener(this::launchNextActivity);
            binding.rvSplash.setAdapter(adapter);
            adapter.reFresh(Arrays.asList(ids), Arrays.asList(titles), Arrays.asList(contents));
        }
    }

    /**
     * Picks one of three routes: a success code with data and a non-empty ad_file shows the ad;
     * the login-timeout code clears the session; any other answer, including success without a
     * file, goes to launchLoginOrMain. The getCode() null checks come first so the comparisons
     * never unbox a null.
     */
    private void setRes(BaseResponse<AdRes> res) {
        LogUtil.debug(TAG, "请求下了");
        if (res.getCode() != null && res.getCode() == ResponseCode.S_OK.getCode() && res.getData() != null && !TextUtils.isEmpty(res.getData().getAd_file())) {
            LogUtil.debug(TAG, "来");
            String packageName = "";
            boolean authorization = false;
            binding.rvSplash.setVisibility(View.GONE);
            binding.flAd.setVisibility(View.VISIBLE);
            // An authorization request from the intent wins over the ad: the activity goes
            // straight to AuthorizationActivity before any timer or player is created.
            if (getIntent() != null) {
                authorization = getIntent().getBooleanExtra("authorization", false);
                packageName = getIntent().getStringExtra("package_name");
            }
            if (authorization) {
                launchAuthorizationActivity(packageName);
                return;
            }
            //保存广告信息，拿到离开后回来用
            setAdUser(res);
            adRequestId = res.getData().getAd_request_id();//请求返回的id
            adId = res.getData().getAd_id();//请求返回的id
            pageId = res.getData().getPage_id();//请求返回的id
            gameId = res.getData().getAd_asso_game_id();//请求返回的id
            adType = res.getData().getAd_type();
            String ad_asso_channel_id = res.getData().getPackage_name();
            ad_asso_type = res.getData().getAd_asso_type();
            onceDuration = res.getData().getOnce_duration();//广告播放总时长
            // Seconds the ad must be watched before skipping is allowed.
            int least_duration = res.getData().getLeast_duration();//最短播放时长（单位秒）
            if (onceDuration > 0) {
                // abc is the remaining-time threshold at which skipping unlocks. Example:
                // onceDuration 5 and least_duration 3 give abc 2, so a tick reporting 3 seconds
                // left keeps the button grey and disabled (3 > 2), and a tick reporting 2 enables
                // it.
                int abc = onceDuration - least_duration;
                // The timer runs one second longer than onceDuration and ticks once per second;
                // for onceDuration 5 it is built with 6000 ms.
                advancedCountdownTimerUtils = new AdvancedCountdownTimerUtils((onceDuration + 1) * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        skipFinish();
                        releaseVideo();
                        //倒计时结束，没点击 点击跳过广告事件上报
                        eventFinishUpdate(1, onceDuration);
                    }

                    @Override
                    public void onTick(long millisUntilFinished, int onceDuration) {
                        // currentLookTime is the whole seconds left, truncated; it is the value
                        // the skip and click reports send as watch duration.
                        currentLookTime = (int) (millisUntilFinished / 1000);
                        //未达到最短播放时长时，跳过按钮置灰且不可点击
                        if (currentLookTime > abc) {
                            binding.btnSkipAd.setText(String.format(getString(R.string.no_click_skip_ad), String.valueOf(currentLookTime)));
                            binding.btnSkipAd.setTextColor(getResources().getColor(R.color.c_979797));
                            binding.btnSkipAd.setEnabled(false);
                        } else {
                            binding.btnSkipAd.setText(String.format(getString(R.string.no_click_skip_ad), String.valueOf(currentLookTime)));
                            binding.btnSkipAd.setTextColor(getResources().getColor(R.color.black));
                            binding.btnSkipAd.setEnabled(true);
                        }
                    }
                };
            } else {
                // With no positive duration no timer exists, so the skip button is enabled at once
                // and nothing moves on by itself; a skip then reports currentLookTime, which stays
                // 0.
                skipFinish();
            }

            pageUrl = res.getData().getPage_url();//跳转路由地址
            int mime_type = res.getData().getAd_file_mime_type();//文件类型（2：视频，3：图片）
            // A mime type other than 2 or 3 shows neither view, leaving only the skip button or a
            // timeout to move on.
            if (mime_type == 3) {//图片
                binding.splashImg.setVisibility(View.VISIBLE);
                binding.playerView.setVisibility(View.GONE);
                binding.flBackground.setVisibility(View.GONE);
                GlideImageLoaderUtils.loadImage(res.getData().getAd_file(), binding.splashImg);
                // For images the countdown starts right after loading is requested, without
                // waiting for the image to arrive.
                if (advancedCountdownTimerUtils != null) {
                    advancedCountdownTimerUtils.start();
                    isPlaying = true;
                }
            } else if (mime_type == 2) {//视频，播放视频
                binding.splashImg.setVisibility(View.GONE);
                binding.playerView.setVisibility(View.VISIBLE);
                // The player's media source factory wraps the data source factory from VideoUtil.
                mPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(VideoUtil.INSTANCE.getCacheDataSourceFactory(this))).build();
                binding.playerView.setPlayer(mPlayer);
                String fileUrl = res.getData().getAd_file();
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(fileUrl));
                mPlayer.setMediaItem(mediaItem);
                mPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // ExoPlayer starts with playWhenReady false, so the first READY after
                        // prepare() passes the test below; play() then sets it true, so later
                        // READY states after rebuffering do not start the countdown again.
                        boolean playWhenReady = false;
                        switch (playbackState) {
                            case Player.STATE_BUFFERING:
                                LogUtil.debug(TAG, "视频加载");
                                break;

                            case Player.STATE_READY://视频准备好了
                                playWhenReady = mPlayer.getPlayWhenReady();
                                if (!playWhenReady) {
                                    binding.flBackground.setVisibility(View.GONE);
                                    if (advancedCountdownTimerUtils != null) {
                                        advancedCountdownTimerUtils.start();
                                        isPlaying = true;
                                    }
                                    LogUtil.debug(TAG, "视频准备好了开始播放");
                                    mPlayer.play();
                                }
                                break;

                            case Player.STATE_IDLE://视频没有播放源
                                LogUtil.debug(TAG, "视频没有播放源");
                                break;

                            case Player.STATE_ENDED://视频播放结束
                                LogUtil.debug(TAG, "视频播放结束");
                                break;
                        }
                    }

                    @Override
                    public void onPlayerError(@NonNull PlaybackException error) {
                        LogUtil.debug(TAG, "视频加载失败");
                        releaseVideo();
                        mainActivity();
                    }
                });
                // prepare() is called after the listener is attached so the listener sees the
                // first state changes.
                mPlayer.prepare();
            }
        } else if (res.getCode() != null && res.getCode() == ResponseCode.LOGIN_TIME_OUT.getCode()) {//登录过期
            LogUtil.debug(TAG, "登录过期");
            showMsg(res.getMsg());
            OtherObject.INSTANCE.clearUserSession();
            boolean authorization = false;
            if (getIntent() != null) {
                authorization = getIntent().getBooleanExtra("authorization", false);
                packageName = getIntent().getStringExtra("package_name");
                getIntent().removeExtra("authorization");
                if (authorization) {
                    launchAuthorizationActivity(packageName);
                } else {
                    launchNextActivity();
                }
            } else {
                launchNextActivity();
            }

        } else {
            LogUtil.debug(TAG, "没有广告");
            launchLoginOrMain();
        }
    }

    /**
     * Copies the ad response into the AdUser kept for later storage and cloud play. The game id
     * here comes from getGame_id, while the gameId field used by reporting and playCloudGame comes
     * from getAd_asso_game_id.
     */
    private void setAdUser(BaseResponse<AdRes> res) {
        adUser = new AdUser();
        adUser.setAd_type(res.getData().getAd_type());
        adUser.setChannel_id(res.getData().getChannel_id());
        adUser.setAd_request_id(res.getData().getAd_request_id());
        adUser.setPackage_name(res.getData().getPackage_name());
        adUser.setAd_id(res.getData().getAd_id());
        adUser.setPage_id(res.getData().getPage_id());
        adUser.setGame_id(res.getData().getGame_id().toString());
        adUser.setAd_asso_type(res.getData().getAd_asso_type());
    }

    @SuppressLint("WrongConstant")
    private void launchLoginOrMain() {
        // Only whether a key or token is present is logged; a stored value prints as asterisks.
        LogUtil.debug(TAG, "开屏key值" + (TextUtils.isEmpty(UserManager.getInstance().getAccessKey()) ? "" : "***"));
        LogUtil.debug(TAG, "开屏AccessToken值" + (TextUtils.isEmpty(UserManager.getInstance().getAccessToken()) ? "" : "***"));
        LogUtil.debug(TAG, "开屏LoginId值" + UserManager.getInstance().getLoginId());
        // With no access key, access token or login id stored, the user is treated as new and sent
        // through the visitor login.
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessKey()) && TextUtils.isEmpty(UserManager.getInstance().getAccessToken())
                && TextUtils.isEmpty(UserManager.getInstance().getLoginId())) {
            launchNextActivity();
        } else {
            boolean authorization = false;
            String packageName = "";
            if (getIntent() != null) {
                authorization = getIntent().getBooleanExtra("authorization", false);
                packageName = getIntent().getStringExtra("package_name");
                // The authorization extra is removed once read, so a second pass through this code
                // with the same intent sees false.
                getIntent().removeExtra("authorization");
            }
            if (authorization) {
                launchAuthorizationActivity(packageName);
            } else {
                // MQTT 未连接且非游客时重新创建连接
                if (MQTTHelper.INSTANCE.hasSettings() && !MQTTHelper.INSTANCE.getConnected().get() && !UserManager.getInstance().getLoginId().contains("visitor")) {
                    LogUtil.debug(TAG, "去创建");
                    App.instance.startMqtt();
                }
                LogUtil.debug(TAG, "走主页");
                binding.rvSplash.setVisibility(View.VISIBLE);
                binding.flAd.setVisibility(View.GONE);
                mainActivity();
            }
        }
    }

    /**
     * With no package_name in the intent it performs a visitor login; on success the returned
     * credentials are stored and MainActivity opens, on failure LoginActivity opens. With a
     * package_name it opens LoginActivity directly with the authorization flag and channel_id.
     */
    private void launchNextActivity() {
        LogUtil.debug(TAG, "第一次进入");
        String packageName = "";
        boolean authorization = false;
        if (getIntent() != null) {
            authorization = getIntent().getBooleanExtra("authorization", false);
            LogUtil.debug(TAG, "走了开屏" + authorization);
            packageName = getIntent().getStringExtra("package_name");
            getIntent().removeExtra("authorization");
        }
        if (TextUtils.isEmpty(packageName)) {
            LoadingUtils.getInstance().show();
            // Final copies let the observer lambda capture the values read from the intent.
            boolean finalAuthorization = authorization;
            String finalPackageName = packageName;
            loginViewModel.visitorLogin().observe(this, response -> {
                // The start flag is set before the result is checked, so even a failed visitor
                // login ends the guide for the next launch.
                UserManager.getInstance().setFirstStart(true);
                LoadingUtils.getInstance().dismiss2();
                if (response.getCode() == ResponseCode.S_OK.getCode()) {
                    LogUtil.info(TAG, "游客登录成功");
                    LogUtil.info(TAG, "游客登录成功" + response.getData().getLogin_id());
                    UserManager.getInstance().setVisitorId(response.getData().getVisitor_id().toString());
                    UserManager.getInstance().setVisitorLoginId(response.getData().getLogin_id());
                    // The access token is stored as both visitor access token and access token,
                    // and login id as both visitor login id and login id. The same order is
                    // repeated in visitorLogin().
                    UserManager.getInstance().setVisitorAccessToken(response.getData().getAccess_token());
                    UserManager.getInstance().setLoginId(response.getData().getLogin_id());
                    UserManager.getInstance().setAccessToken(response.getData().getAccess_token());
                    UserManager.getInstance().setAccessKey(response.getData().getAccess_key());
                    UserManager.getInstance().setAccessSecret(response.getData().getAccess_secret());
                    MainActivity.launch(SplashActivity.this);
                    AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
                } else {
                    LogUtil.info(TAG, "游客登录失败 " + response.getMsg() + " " + response.getCode());
                    LoginActivity.launch(SplashActivity.this, finalAuthorization, finalPackageName);
                    AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
                }
            });
        } else {
            LogUtil.debug(TAG, "cp调起授权登录");
            LoginActivity.launch(this, authorization, packageName, getIntent().getStringExtra("channel_id"));
            AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
        }
    }

    private void mainActivity() {
        // The current intent's extras are forwarded so MainActivity receives whatever the launcher
        // passed in.
        MainActivity.launch(this, getIntent().getExtras());
        AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
    }

    private void launchAuthorizationActivity(String packageName) {
        // The authorization screen always receives true, with the package name and the intent's
        // channel_id.
        String channel_id = getIntent().getStringExtra("channel_id");
        AuthorizationActivity.Companion.launch(this, true, packageName, channel_id);
        AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
    }

    @SuppressLint("WrongConstant")
    private void launchLoginActivity() {
        LogUtil.debug(TAG, "走了开屏");
        boolean authorization = false;
        String packageName = "";
        if (getIntent() != null) {
            authorization = getIntent().getBooleanExtra("authorization", false);
            LogUtil.debug(TAG, "走了开屏" + authorization);
            packageName = getIntent().getStringExtra("package_name");
            getIntent().removeExtra("authorization");
        }
        LoginActivity.launch(this, authorization, packageName);
        AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
    }

    @Override
    public void onClick(View v) {

        // flAd is registered as a click target but matches no branch here, so a tap on it does
        // nothing.
        int id = v.getId();
        if (id == R.id.btn_skip_ad) {
            //跳过广告，上报播放时长
            eventUpdate(3, currentLookTime);
        } else if (id == R.id.splash_img) {
            //点击广告，上报点击并跳转落地页
            launchAdWeb(pageUrl);
        } else if (id == R.id.playerView) {
            //点击广告，上报点击并跳转落地页
            launchAdWeb(pageUrl);
        }
    }


    //跳转广告页面
    private void launchAdWeb(String pageUrl) {

        // The click report (type 2) has an empty callback, so the navigation below runs at once
        // without waiting for the report.
        eventClickUpdate(2, currentLookTime, pageUrl);

        releaseVideo();
        if (!TextUtils.isEmpty(pageUrl)) {
            // For ad_asso_type 2 the presenter starts a cloud game and returns early without
            // finishing this activity; the presenter's result comes back through
            // showCloudGameStartPlay.
            if (ad_asso_type != null && ad_asso_type == 2) {
                if (null != mPresenter) {
                    mPresenter.playCloudGame(gameId, adUser.getAd_request_id(), adUser);
                    return;
                }
            }
            saveAndToMain(pageUrl, adUser);
        } else {
            mainActivity();
        }
        // Also reached with an empty pageUrl, after MainActivity has been opened.
        AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
    }

    @Override
    public void showMsg(String msg) {
        // No toast is shown once the activity is finishing.
        if (!this.isFinishing()) {
            ToastUtils.showToastOnUiThread(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Player and timer are released on destroy even if no exit path ran.
        releaseVideo();
    }

    /**
     * Safe to call repeatedly: each resource is checked, stopped and set to null, so later checks
     * in onPause, onResume and the player listener find nothing to act on.
     */
    private void releaseVideo() {
        if (null != advancedCountdownTimerUtils) {
            advancedCountdownTimerUtils.cancel();
            advancedCountdownTimerUtils = null;
        }
        if (null != mPlayer) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void skipFinish() {
        // Passing an empty string into the format removes the seconds count from the button text.
        binding.btnSkipAd.setTextColor(getResources().getColor(R.color.black));
        binding.btnSkipAd.setEnabled(true);
        binding.btnSkipAd.setText(String.format(getString(R.string.no_click_skip_ad), ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved only while the player is set to play; the countdown is paused
        // either way, so the ad does not time out while the activity is hidden.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            resumePosition = Math.max(0, mPlayer.getCurrentPosition());
            mPlayer.setPlayWhenReady(false);
        }

        if (advancedCountdownTimerUtils != null) {
            advancedCountdownTimerUtils.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only if it had already advanced past 0, and then seeks to the position
        // saved by onPause.
        if (mPlayer != null && mPlayer.getCurrentPosition() > 0L) {
            LogUtil.debug(TAG, "时间继续");
            mPlayer.setPlayWhenReady(true);
            mPlayer.seekTo(resumePosition);
        }

        // The isPlaying check keeps the timer from starting before the image shows or the video is
        // ready.
        if (advancedCountdownTimerUtils != null && isPlaying) {
            LogUtil.debug(TAG, "时间重启");
            advancedCountdownTimerUtils.start();
        }
    }

    /**
     * Sends the skip event; once the report's callback runs it opens MainActivity, so nothing
     * opens if eventUpdateManager is null.
     */
    private void eventUpdate(int event_type, Integer ad_watch_duration) {
        if (null != eventUpdateManager) {
            eventUpdateManager.reportAdEvent(adRequestId, pageId, event_type, gameId, ad_watch_duration, () -> {
                mainActivity();
                return null;
            });
        }
    }

    /**
     * Same report as the skip path and also opens MainActivity from the callback; used by the
     * timer's onFinish with event type 1.
     */
    private void eventFinishUpdate(int event_type, Integer ad_watch_duration) {
        if (null != eventUpdateManager) {
            eventUpdateManager.reportAdEvent(adRequestId, pageId, event_type, gameId, ad_watch_duration, () -> {
                mainActivity();
                return null;
            });
        }
    }

    private void eventClickUpdate(int event_type, Integer ad_watch_duration, String pageUrl) {
        if (null != eventUpdateManager) {
            // The callback does nothing, so launchAdWeb takes care of navigation itself.
            eventUpdateManager.reportAdEvent(adRequestId, pageId, event_type, gameId, ad_watch_duration, () -> {
                return null;
            });
        }
    }

    private void saveAndToMain(@Nullable String url, @Nullable AdUser adUser) {
        // The ad data is stored under the ad request id before MainActivity opens with the page
        // URL and the packageName field.
        AdDateObject.INSTANCE.saveAdUserData(getBaseContext(), adRequestId, adUser);
        MainActivity.launch(SplashActivity.this, url, packageName);
    }

    @Override
    public void showCloudGameStartPlay(@Nullable String url, @Nullable AdUser adUser) {
        // Reached from the presenter after playCloudGame; it stores the ad data and opens
        // MainActivity with the URL the presenter returns.
        saveAndToMain(url, adUser);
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
            // From Android Q on, the system does not add a contrast scrim behind the navigation
            // bar.
            getWindow().setNavigationBarContrastEnforced(false);
        }
        //取到activity中设置的布局根view
        View view = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        //为view设置监听器
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {

                // The insets are read but padding is forced to zero, so the content stays under
                // the system bars and the display cutout.
                insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                v.setPadding(0, 0, 0, 0);
                return insets;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent() calls read the new authorization,
        // package_name and channel_id extras.
        setIntent(intent);
        LogUtil.debug(TAG, "走新的了");
    }

    /**
     * Shows the loading indicator, then logs out; on success it clears access token and login id
     * and retries a visitor login, which dismisses the indicator, and on failure it dismisses the
     * indicator and opens LoginActivity.
     */
    private void mqttConnectFail() {
        LoadingUtils.getInstance().show();
        meViewModel.logout().observe(this, baseResponse -> {
            if (baseResponse.getCode() == ResponseCode.S_OK.getCode()) {
                UserManager.getInstance().setAccessToken("");
                UserManager.getInstance().setLoginId("");
                visitorLogin();
            } else {
                LoadingUtils.getInstance().dismiss2();
                LoginActivity.launch(SplashActivity.this, false, packageName);
                AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
            }
        });
    }

    /**
     * Stores the same credentials in the same order as launchNextActivity, but does not touch the
     * start flag and also closes any open LoginActivity on success.
     */
    private void visitorLogin() {
        loginViewModel.visitorLogin().observe(this, response -> {
            LoadingUtils.getInstance().dismiss2();
            if (response.getCode() == ResponseCode.S_OK.getCode()) {
                LogUtil.info(TAG, "游客登录成功");
                LogUtil.info(TAG, "游客登录成功" + response.getData().getLogin_id());
                UserManager.getInstance().setVisitorId(response.getData().getVisitor_id().toString());
                UserManager.getInstance().setVisitorLoginId(response.getData().getLogin_id());
                UserManager.getInstance().setVisitorAccessToken(response.getData().getAccess_token());
                UserManager.getInstance().setLoginId(response.getData().getLogin_id());
                UserManager.getInstance().setAccessToken(response.getData().getAccess_token());
                UserManager.getInstance().setAccessKey(response.getData().getAccess_key());
                UserManager.getInstance().setAccessSecret(response.getData().getAccess_secret());
                MainActivity.launch(SplashActivity.this);
                AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
                AppManager.getInstance().finishActivitiesOfClass(LoginActivity.class);
            } else {
                LogUtil.info(TAG, "游客登录失败 " + response.getMsg() + " " + response.getCode());
                LoginActivity.launch(SplashActivity.this, false, packageName);
                AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
            }
        });
    }
}
