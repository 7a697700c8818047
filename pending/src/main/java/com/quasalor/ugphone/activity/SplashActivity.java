/*
 * Shows a three-page onboarding guide on first launch and otherwise opens the main screen at once,
 * then finishes itself through AppManager. It also holds the logic for a splash ad. The ad can be
 * skipped with a button, and tapping its image or video opens the ad page. Each of these actions
 * uploads an event before moving on. The countdown timer and ExoPlayer are the state shared by the
 * ad methods. They are paused in onPause, resumed in onResume, and freed by releaseVideo. init and
 * loadData both use binding, so getLayoutView must have inflated it first.
 */
package com.quasalor.ugphone.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.adapter.SplashAdapter;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivitySplashBinding;
import com.quasalor.ugphone.utils.AdDateObject;
import com.quasalor.ugphone.utils.AdvancedCountdownTimerUtils;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.utils.EventUpdateManager;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SplashActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    /**
     * The ids, titles and contents arrays are parallel: entry i of each one makes up guide page i
     * in the adapter, so all three must keep the same length and order.
     */
    public Integer[] ids = {R.drawable.ic_splash1, R.drawable.ic_splash2, R.drawable.ic_splash3};
    public Integer[] titles = {R.string.splash_title1, R.string.splash_title2, R.string.splash_title3};
    public Integer[] contents = {R.string.splash_content1, R.string.splash_content2, R.string.splash_content3};
    private ActivitySplashBinding binding;
    private LoginViewModel loginViewModel;

    private AdvancedCountdownTimerUtils advancedCountdownTimerUtils;
    private String adRequestId;
    private String adId;
    private String pageId;
    private int gameId;
    private int adType;
    private int currentLookTime;
    private String pageUrl;
    private String packageName;
    private int onceDuration;

    private ExoPlayer mPlayer;
    private boolean isPlaying = false;
    private long resumePosition = 0;

    private void eventClickUpdate(int action, Integer duration, String jumpUrl) {
        if (eventUpdateManager != null) {
            // The callback does nothing, so a click upload never leads to navigation from here.
            eventUpdateManager.uploadEvent(adRequestId, pageId, action, gameId, duration, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
    }

    /**
     * After the upload's callback runs, this opens the main screen. If eventUpdateManager is null,
     * no upload is made and no navigation happens from this method.
     */
    private void eventFinishUpdate(int action, Integer duration) {
        if (eventUpdateManager != null) {
            eventUpdateManager.uploadEvent(adRequestId, pageId, action, gameId, duration, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mainActivity();
                    return null;
                }
            });
        }
    }

    /**
     * Works the same way as eventFinishUpdate: it navigates to the main screen only from the
     * upload callback, and does nothing when eventUpdateManager is null.
     */
    private void eventUpdate(int action, Integer duration) {
        if (eventUpdateManager != null) {
            eventUpdateManager.uploadEvent(adRequestId, pageId, action, gameId, duration, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mainActivity();
                    return null;
                }
            });
        }
    }

    private void launchAdWeb(String jumpUrl) {
        // Action 2 is reported with how long the ad has been viewed so far.
        eventClickUpdate(2, currentLookTime, jumpUrl);

        // Only non-empty ids are written to UserManager, so an empty value leaves the value stored
        // earlier in place.
        if (!TextUtils.isEmpty(adRequestId)) {
            UserManager.getInstance().setAdRequestId(adRequestId);
        }
        if (!TextUtils.isEmpty(adId)) {
            UserManager.getInstance().setAdId(adId);
        }
        if (!TextUtils.isEmpty(pageId)) {
            UserManager.getInstance().setPageId(pageId);
        }
        // The timer and player are stopped before leaving, so neither keeps running behind the
        // next screen.
        releaseVideo();

        // With an empty URL no ad page opens; the main screen opens instead.
        if (!TextUtils.isEmpty(jumpUrl)) {
            //打开h5广告
            Intent intent = AdWebViewActivity.newIntent(getBaseContext(), jumpUrl, "开屏");
            startActivity(intent);
        } else {
            mainActivity();
        }
        // The ad date is recorded in both branches, whether the ad page or the main screen was
        // opened.
        AdDateObject.INSTANCE.recordAdDate(getBaseContext(), adRequestId);
        // Closes every tracked SplashActivity instance, not only this one.
        AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
    }

    /**
     * Launches the main screen, then finishes every SplashActivity held in AppManager's stack.
     */
    private void mainActivity() {
        MainActivity.launch(this);
        AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
    }

    /**
     * Each object is nulled after it is freed, so a second call, such as from onDestroy after
     * launchAdWeb, does nothing.
     */
    private void releaseVideo() {
        if (advancedCountdownTimerUtils != null) {
            advancedCountdownTimerUtils.cancel();
            advancedCountdownTimerUtils = null;
        }

        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Enables the skip button and shows it in black, filling the format string's placeholder with
     * an empty string.
     */
    private void skipFinish() {
        binding.btnSkipAd.setTextColor(getResources().getColor(R.color.black));
        binding.btnSkipAd.setEnabled(true);
        binding.btnSkipAd.setText(String.format(getString(R.string.no_click_skip_ad), ""));
    }

    @Override
    public View getLayoutView() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        // The view model is scoped to this activity.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        binding.btnSkipAd.setOnClickListener(this);
        binding.splashImg.setOnClickListener(this);
        binding.playerView.setOnClickListener(this);
        binding.flAd.setOnClickListener(this);

        // Consume all touches so they don't reach the views underneath
        binding.flBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // Both branches show the guide list and hide the ad container. A user who has already seen
        // the guide goes straight to the main screen.
        if (UserManager.getInstance().isGuideShown()) {
            binding.rvSplash.setVisibility(View.VISIBLE);
            binding.flAd.setVisibility(View.GONE);
            mainActivity();
        } else {
            binding.rvSplash.setVisibility(View.VISIBLE);
            binding.flAd.setVisibility(View.GONE);
            App.analytics.logScreenView("Onboarding_Guide",getClass().getSimpleName());
            SplashAdapter adapter = new SplashAdapter();
            // When the adapter reports that the guide is done, the login screen opens and the
            // splash screens close.
            adapter.setListener(() -> {
                LoginActivity.launch(this);
                AppManager.getInstance().finishActivitiesOfClass(SplashActivity.class);
            });
            binding.rvSplash.setAdapter(adapter);
            adapter.reFresh(Arrays.asList(ids), Arrays.asList(titles), Arrays.asList(contents));
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onClick(View v) {
        // The skip button reports action 3 and reaches the main screen through the upload
        // callback. The image and the player open pageUrl. flAd has a click listener but no branch
        // here, so tapping it does nothing.
        int id = v.getId();
        if (id == R.id.btn_skip_ad) {
            eventUpdate(3, currentLookTime);
        } else if (id == R.id.splash_img || id == R.id.playerView) {
            launchAdWeb(pageUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            if (mPlayer.getPlayWhenReady()) {
                // The position is saved only while playback is active and is clamped to at least
                // 0.
                resumePosition = Math.max(0, mPlayer.getCurrentPosition());
                mPlayer.setPlayWhenReady(false);
            }
        }
        if (advancedCountdownTimerUtils != null) {
            advancedCountdownTimerUtils.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the player has moved past position 0, and it jumps back to
        // the position saved in onPause.
        if (mPlayer != null && mPlayer.getCurrentPosition() > 0) {
            mPlayer.setPlayWhenReady(true);
            mPlayer.seekTo(resumePosition);
        }
        // The timer resumes only while isPlaying is true.
        if (advancedCountdownTimerUtils != null && isPlaying) {
            advancedCountdownTimerUtils.resume();
        }
    }

}
