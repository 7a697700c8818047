/*
 * Plays a rewarded VAST video ad full screen on a TextureView, then shows an end card until the
 * user closes it. The caller puts the ad data into static fields through setPlayData before
 * starting the activity. onCreate checks those fields, builds the views, reads the VAST creatives
 * and wires the listeners, and playback begins only when the texture surface becomes available.
 * MediaPlayer callbacks move playState from preparing to playing to completed, while a
 * handler-posted runnable drives the countdown and sends each quartile event once. Show and click
 * callbacks fire once per responseId through the shared maps in ResponseStateStore, and onDestroy
 * removes those entries and resets most statics.
 */
package com.bririvan.global.sdk.ads.ui;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bririvan.global.sdk.ads.config.DMAdConfig;
import com.bririvan.global.sdk.ads.interfaces.template.DMTemplateAd;
import com.bririvan.global.sdk.ads.utils.AdLog;
import com.bririvan.global.sdk.b.ResponseStateStore;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastLinear;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastLinear.VastLinearMedia;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastLinear.VastLinearMedia.VastTrackingEvents.VastTrackingEvent;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastNonLinear;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastNonLinear.VastNonLinearResources;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastNonLinear.VastNonLinearResources.VastStaticResource;
import com.bririvan.global.sdk.c.VastModel.VastAd.VastInline.VastCreativeSet.VastCreative.VastNonLinear.VastNonLinearClickThrough;
import com.bririvan.global.sdk.c0.OmSessionFactory;
import com.bririvan.global.sdk.c0.OmVerificationParams;
import com.bririvan.global.sdk.common.base.BaseActivity;
import com.bririvan.global.sdk.common.core.PlatformSdk;
import com.bririvan.global.sdk.common.proto.AdData;
import com.bririvan.global.sdk.common.proto.Config;
import com.bririvan.global.sdk.e.OpenCallback;
import com.bririvan.global.sdk.e.SuccessCallback;
import com.bririvan.global.sdk.g.ThirdPartyReporter;
import com.bririvan.global.sdk.g.TrackingReporter;
import com.bririvan.global.sdk.i.ActionRouter;
import com.bririvan.global.sdk.l.MediaOptionProvider;
import com.bririvan.global.sdk.n.ActivityChecker;
import com.bririvan.global.sdk.n.ClickTracker;
import com.bririvan.global.sdk.n.FileUriHelper;
import com.bririvan.global.sdk.n.ImageLoader;
import com.bririvan.global.sdk.n.ResourceUtils;
import com.bririvan.global.sdk.n.ScreenUtils;
import com.bririvan.global.sdk.n.SdkLogger;
import com.bririvan.global.sdk.n.SimpleClickListener;
import com.iab.omid.library.domobcn.Omid;
import com.iab.omid.library.domobcn.adsession.AdEvents;
import com.iab.omid.library.domobcn.adsession.AdSession;
import com.iab.omid.library.domobcn.adsession.CreativeType;
import com.iab.omid.library.domobcn.adsession.media.InteractionType;
import com.iab.omid.library.domobcn.adsession.media.MediaEvents;
import com.iab.omid.library.domobcn.adsession.media.PlayerState;
import com.iab.omid.library.domobcn.adsession.media.Position;
import com.iab.omid.library.domobcn.adsession.media.VastProperties;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Implements the surface listener itself so that prepareVideo runs only once the TextureView has a
 * SurfaceTexture to render into. The back key is consumed in onKeyDown, so the close button, which
 * appears after completion, is the normal way out.
 */
public class RewardVideoPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

    /**
     * Static, set by setPlayData and nulled in onDestroy. initData uses its code id to pick the
     * matching media option.
     */
    public static DMAdConfig adConfig;

    /**
     * Source of the creatives, impressions and Open Measurement verification params. onCreate
     * refuses to play without it.
     */
    public static VastInline vastInline;

    /**
     * Its API list decides whether an Open Measurement session is built, and its billing URL is
     * reported on the first show.
     */
    public static AdData.BidResponse.SeatBid.Bid bid;

    /**
     * Streamed when videoFile is missing or yields no URI. It is also the source for last-frame
     * extraction in that case.
     */
    public static String videoUrl;

    /**
     * Local copy of the video, tried before videoUrl. closeAd drops the reference.
     */
    public static File videoFile;

    /**
     * Passed to impression reporting and reset to 0 in onDestroy.
     */
    public static long requestTime;

    /**
     * Sent along with every tracking report in this class.
     */
    public static double price;

    /**
     * Receives the show, click, reward, close and error callbacks. It is read at call time, so
     * onDestroy nulling it silences later callbacks.
     */
    public static DMTemplateAd.RewardAdListener rewardAdListener;

    /**
     * Key into ResponseStateStore.showStates and clickStates. The show and click callbacks fire
     * only while the map holds this key mapped to false. onDestroy removes the entries and resets
     * the id to an empty string.
     */
    public static String responseId = "";

    /**
     * Created in startProgressTimer and reposted every second while the player is playing. Pause,
     * errors and completion remove it from the handler.
     */
    public Runnable progressRunnable;

    /**
     * Created in initView only when the bid lists the OMID_1 API and verification params exist.
     * Every Open Measurement call null-checks these three fields.
     */
    public AdSession adSession;

    public AdEvents adEvents;

    public MediaEvents mediaEvents;

    /**
     * Checked means muted, both from the media option config and from the user's toggle.
     */
    public CheckBox soundSwitch;

    public ImageView dislikeView;

    /**
     * Shows the whole seconds left. It is hidden on completion.
     */
    public TextView timeView;

    /**
     * Shown only on completion and closes the ad.
     */
    public ImageView closeView;

    public TextureView textureView;

    /**
     * Replaces the TextureView after completion, showing the extracted last frame.
     */
    public ImageView coverView;

    /**
     * Used only when endCardType is 2 and configured by initWebView.
     */
    public WebView bannerWebView;

    public ImageView bannerImageView;

    /**
     * Looked up only on the online path in prepareVideo, where it shows a loading spinner.
     */
    public LinearLayout loadingLayout;

    /**
     * Last non-linear creative found. It supplies the click-through URL and click tracking URL.
     */
    public VastNonLinear nonLinear;

    public MediaPlayer mediaPlayer;

    /**
     * Either a URL beginning with "http" or a markup fragment that gets wrapped in html tags at
     * completion.
     */
    public String endCardHtml;

    public String bannerImageUrl;

    public String bannerClickUrl;

    /**
     * First creativeView tracking URL of the linear media. It is reported once the end card
     * content has shown.
     */
    public String creativeViewUrl;

    public final String logPrefix;

    /**
     * Passed to every playback tracking call. It stays null when no non-linear creative carries
     * resources.
     */
    public List<VastStaticResource> staticResources;

    /**
     * 10002 by default, set to 70001 in onCreate when the screen is not portrait. It must match a
     * media option's template id for the sound setting to apply.
     */
    public int templateId;

    // 10: preparing, 11: playing, 12: completed, 13: failed
    public int playState;

    // 1: image banner end card, 2: HTML end card
    public int endCardType;

    /**
     * Filled on the IO thread in onPrepared and shown in coverView on completion. closeAd recycles
     * it.
     */
    public Bitmap lastFrame;

    /**
     * These three flags ensure the 25, 50 and 75 percent events are each sent at most once per
     * activity.
     */
    public boolean firstQuartileReported;

    public boolean midpointReported;

    public boolean thirdQuartileReported;

    /**
     * Counts error-driven re-preparations. It is reset to 0 whenever the player reaches prepared.
     */
    public int retryCount;

    /**
     * Bound to the looper of the thread that constructs the activity, so the progress runnable
     * runs there. stopProgressTimer nulls it, and startProgressTimer creates a new one if needed.
     */
    public Handler handler;

    /**
     * Set only when the local file path is taken. It decides whether frame extraction reads the
     * file or the URL.
     */
    public boolean isLocalVideo;

    public WebViewClient webViewClient;

    public RewardVideoPlayActivity() {
        logPrefix = "视频播放器->";
        staticResources = null;
        templateId = 10002;
        // Starts in the preparing state, so clicks on the video are ignored and errors are retried
        // until onPrepared runs.
        playState = 10;
        endCardType = 0;
        lastFrame = null;
        firstQuartileReported = false;
        midpointReported = false;
        thirdQuartileReported = false;
        retryCount = 0;
        handler = new Handler();
        isLocalVideo = false;
        // End card WebView client. The banner is revealed and made clickable only after the page
        // finishes loading.
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ActivityChecker.show(bannerWebView);
                setBannerTouchListener(bannerWebView);
                // Once the banner is live, the video and cover lose their click handlers, so
                // end-card clicks go only through the banner's touch listener.
                clearClickListeners();
                TrackingReporter.report(creativeViewUrl, price);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AdLog.e("onReceivedError 加载页面的服务器出现错误: " + errorCode + " ,description : " + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed end card page stays hidden, and the cover and video keep their click
                // handling.
                ActivityChecker.hide(bannerWebView);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SdkLogger.info("视频播放器->视频结尾Banner页面重定向 : " + url);
                // Every navigation inside the end card is handed to ActionRouter. Returning true
                // stops the WebView from loading it itself.
                ActionRouter.open(mActivity, url);
                return true;
            }
        };
    }

    // Progress percentages are measured against at most 45 seconds.
    public static int clampDuration(int duration) {
        // Example: a 60000 ms video is clamped to 45000, so at 22500 ms the progress is
        // 22500*100/45000 = 50 percent. A 30000 ms video is left at 30000.
        return duration > 45000 ? 45000 : duration;
    }

    /**
     * Walks every creative in order, so a later linear or non-linear creative overwrites values
     * taken from an earlier one. It then applies the sound setting from the media options. Any
     * throwable finishes the activity. It needs soundSwitch and bannerWebView, so it must run
     * after initView.
     */
    private void initData() {
        try {
            VastInline inline = vastInline;
            if (inline != null) {
                VastCreativeSet creativeSet = inline.getCreatives();
                if (creativeSet != null) {
                    List<VastCreative> creatives = creativeSet.getCreativeList();
                    if (creatives != null && !creatives.isEmpty()) {
                        for (int i = 0; i < creatives.size(); i++) {
                            VastCreative creative = creatives.get(i);
                            if (creative != null) {
                                VastLinear linear = creative.getLinear();
                                if (linear != null) {
                                    VastLinearMedia media = linear.getMedia();
                                    if (media != null) {
                                        this.endCardHtml = media.getHtml();
                                        this.bannerImageUrl = media.getImageUrl();
                                        this.bannerClickUrl = media.getClickUrl();
                                        // HTML takes precedence over the image. When both are
                                        // empty, endCardType stays 0 and completion shows no end
                                        // card.
                                        if (!TextUtils.isEmpty(this.endCardHtml)) {
                                            this.endCardType = 2;
                                            initWebView();
                                        } else if (!TextUtils.isEmpty(this.bannerImageUrl)) {
                                            this.endCardType = 1;
                                            // The image is only warmed here; ImageLoader.load puts
                                            // it in the view on completion.
                                            ImageLoader.preload(this, this.bannerImageUrl);
                                        }
                                        List<VastTrackingEvent> events = media.getTrackingEvents().getEvents();
                                        if (events != null && !events.isEmpty()) {
                                            for (int j = 0; j < events.size(); j++) {
                                                VastTrackingEvent trackingEvent = events.get(j);
                                                if (trackingEvent != null) {
                                                    String event = trackingEvent.getEvent();
                                                    // Only the first creativeView event of each media is
                                                    // kept, because the loop breaks at that event.
                                                    if (!TextUtils.isEmpty(event) && event.equals("creativeView")) {
                                                        this.creativeViewUrl = trackingEvent.getUrl();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (creative.getNonLinear() != null) {
                                    VastNonLinear creativeNonLinear = creative.getNonLinear();
                                    this.nonLinear = creativeNonLinear;
                                    if (creativeNonLinear != null) {
                                        VastNonLinearResources resources = creativeNonLinear.getResources();
                                        if (resources != null) {
                                            this.staticResources = resources.getStaticResources();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Uses the first media option whose ad position id equals the code id and whose
            // template id equals templateId. If no option matches, the switch keeps its layout
            // default.
            MediaOptionProvider mediaOptionProvider = PlatformSdk.getConfigStore();
            if (mediaOptionProvider != null) {
                List<Config.MediaOption> list = mediaOptionProvider.getMediaOptions();
                if (list != null && !list.isEmpty()) {
                    String codeId = adConfig.getCodeId();
                    for (int i = 0; i < list.size(); i++) {
                        Config.MediaOption mediaOption = list.get(i);
                        if (mediaOption != null && mediaOption.getAdpId().equals(codeId) && mediaOption.getTemplateId() == this.templateId) {
                            SdkLogger.debug("视频播放器->屏幕展示的模板id = " + this.templateId);
                            // playSounds false gives a checked switch, which means the video
                            // starts muted.
                            this.soundSwitch.setChecked(!mediaOption.getPlaySounds());
                            return;
                        }
                    }
                    return;
                }
                SdkLogger.error("视频播放器->广告位配置获取失败");
            } else {
                SdkLogger.error("视频播放器->配置获取失败");
            }
        } catch (Throwable th) {
            SdkLogger.error("视频播放器->initData()方法初始化异常 : " + th);
            finish();
        }
    }

    private void initEvent() {
        try {
            ActivityChecker.expandTouchArea(this.soundSwitch);
            ActivityChecker.expandTouchArea(this.dislikeView);
            // The volume changes only while playing. Otherwise the switch state alone is kept and
            // onPrepared applies it when playback starts.
            this.soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            if (isChecked) {
                                mediaPlayer.setVolume(0.0f, 0.0f);
                                TrackingReporter.reportMute(staticResources, price);
                            } else {
                                mediaPlayer.setVolume(1.0f, 1.0f);
                                TrackingReporter.reportUnmute(staticResources, price);
                            }
                            try {
                                if (mediaEvents != null) {
                                    mediaEvents.volumeChange(isChecked ? 0.0f : 1.0f);
                                }
                            } catch (Throwable th) {
                                SdkLogger.error("视频播放器->OM-SDK-音量切换事件上报异常 : " + th);
                            }
                        }
                    } catch (Throwable th2) {
                        // If the player is in a state that rejects the call, the switch is hidden
                        // rather than left inconsistent.
                        ActivityChecker.hide(soundSwitch);
                    }
                }
            });
            this.dislikeView.setOnClickListener(new SimpleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The first callback resumes playback and the second pauses it, each only
                    // while playState is 11, so the dialog has no effect before playback or after
                    // completion.
                    ActionRouter.showDislikeDialog(mActivity, new OpenCallback() {
                        @Override
                        public void onResult(int code, String message) {
                            if (playState == 11) {
                                resumeVideo();
                            }
                        }
                    }, new SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            if (playState == 11) {
                                pauseVideo();
                            }
                        }
                    });
                }
            });
            this.closeView.setOnClickListener(new SimpleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // onAdClose is sent before closeAd, because closeAd ends with finish().
                    if (rewardAdListener != null) {
                        rewardAdListener.onAdClose();
                    }
                    closeAd();
                }
            });
            // Taps on the video count as ad clicks. After completion the same handler moves to
            // coverView.
            setDislikeClickListener(this.textureView);
        } catch (Throwable th) {
            SdkLogger.error("视频播放器->initEvent()异常 : " + th);
            finish();
        }
    }

    /**
     * Views are found by resource name through ResourceUtils. The TextureView listener is set
     * here, so playback waits for its surface. The AdEvents and MediaEvents objects are created
     * before adSession.start(), as the Open Measurement SDK requires. Each early return only skips
     * the failure logs below it.
     */
    private void initView() {
        setContentView(ResourceUtils.getLayoutId(this.mContext, "dm_ads_reward_video"));
        this.soundSwitch = (CheckBox) findViewById(ResourceUtils.getId("dm_ads_reward_video_sound_switch"));
        this.dislikeView = (ImageView) findViewById(ResourceUtils.getId("dm_ads_reward_video_dislike"));
        this.timeView = (TextView) findViewById(ResourceUtils.getId("dm_ads_reward_video_time"));
        this.closeView = (ImageView) findViewById(ResourceUtils.getId("dm_ads_reward_video_close"));
        this.textureView = (TextureView) findViewById(ResourceUtils.getId("dm_ads_reward_video_view"));
        this.textureView.setSurfaceTextureListener(this);
        this.coverView = (ImageView) findViewById(ResourceUtils.getId("dm_ads_reward_video_cover"));
        this.bannerWebView = (WebView) findViewById(ResourceUtils.getId("dm_ads_reward_video_web_banner"));
        this.bannerImageView = (ImageView) findViewById(ResourceUtils.getId("dm_ads_reward_video_img_banner"));
        try {
            // Open Measurement is used only when the bid lists OMID_1 among its APIs and the
            // inline carries verification params. Otherwise the event fields stay null and every
            // measurement call is skipped.
            if (vastInline != null && bid != null && bid.getApiValueList().contains(AdData.APIFramework.OMID_1.getNumber())) {
                OmVerificationParams params = vastInline.getOmVerificationParams();
                SdkLogger.info("视频播放器->服务器返回的OM验证参数 : " + params);
                if (params != null) {
                    this.adSession = OmSessionFactory.createSession(getApplicationContext(), this.textureView, params, CreativeType.VIDEO);
                    SdkLogger.error("视频播放器->开始上报OM-SDK事件,OM是否激活成功 : " + Omid.isActive());
                    if (this.adSession != null) {
                        this.adEvents = AdEvents.createAdEvents(this.adSession);
                        this.mediaEvents = MediaEvents.createMediaEvents(this.adSession);
                        this.adSession.start();
                        SdkLogger.error("视频播放器->OM-SDK start()");
                        return;
                    }
                    SdkLogger.error("视频播放器->OM-SDK事件->AdSession对象创建失败");
                    return;
                }
                SdkLogger.error("视频播放器->广告协议支持OM,但是获取到的Params参数为空");
                return;
            }
            SdkLogger.error("视频播放器->当前广告不支持OM验证");
        } catch (Throwable th) {
            SdkLogger.error("视频播放器->OM-SDK初始化异常 : " + th);
        }
    }

    /**
     * Enables JavaScript and DOM and database storage for the end card. Text zoom is fixed at 100
     * and wide viewport with overview mode makes the page fit the view width. A failure hides the
     * WebView.
     */
    private void initWebView() {
        try {
            WebSettings settings = this.bannerWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            this.bannerWebView.setHorizontalScrollBarEnabled(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setTextZoom(100);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            this.bannerWebView.setWebViewClient(this.webViewClient);
        } catch (Throwable th) {
            SdkLogger.error("激励视频尾帧的WebView初始化异常 : " + th);
            ActivityChecker.hide(this.bannerWebView);
        }
    }

    /**
     * Stops the progress polling together with the player. The pause tracking and measurement
     * pause are sent even when the player was not playing.
     */
    private void pauseVideo() {
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                if (this.handler != null && this.progressRunnable != null) {
                    this.handler.removeCallbacks(this.progressRunnable);
                }
                AdLog.d("视频播放器->视频暂停播放");
            }
            TrackingReporter.reportPause(this.staticResources, price);
            if (this.mediaEvents != null) {
                this.mediaEvents.pause();
            }
        } catch (Throwable th) {
            SdkLogger.error("视频播放器->OM-SDK,上报pause事件异常 : " + th);
        }
    }

    /**
     * Called when the surface becomes available and again on each error retry, so the loaded
     * measurement event is sent once per attempt. A local file is prepared synchronously. A URL is
     * prepared asynchronously with a loading spinner shown.
     */
    private void prepareVideo() {
        try {
            if (this.mContext != null && this.textureView != null) {
                try {
                    if (this.adEvents != null) {
                        // Reports the ad as non-skippable, auto-playing and standalone.
                        VastProperties properties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                        if (properties != null) {
                            this.adEvents.loaded(properties);
                            SdkLogger.error("视频播放器->OM-SDK 上报加载事件");
                        }
                    }
                } catch (Throwable th) {
                    SdkLogger.error("视频播放器->OM-SDK上报loaded()事件异常 : " + th);
                }
                this.mediaPlayer = new MediaPlayer();
                // The Surface wraps the TextureView's current texture; each retry builds a new
                // player on the same texture.
                this.mediaPlayer.setSurface(new Surface(this.textureView.getSurfaceTexture()));
                if (videoFile != null && videoFile.exists()) {
                    Uri uri = FileUriHelper.getUri(this.mContext, videoFile);
                    if (uri != null) {
                        SdkLogger.info("视频播放器->准备播放 本地 视频");
                        // If FileUriHelper yields no URI, the code falls through to the online
                        // path below.
                        this.isLocalVideo = true;
                        this.mediaPlayer.setDataSource(this.mContext, uri);
                        this.mediaPlayer.prepare();
                        setupMediaPlayerListeners();
                        return;
                    }
                    SdkLogger.error("视频播放器->本地视频资源uri为空,即将在线播放");
                }
                if (!TextUtils.isEmpty(videoUrl)) {
                    SdkLogger.info("视频播放器->准备播放 在线 视频");
                    this.loadingLayout = (LinearLayout) findViewById(ResourceUtils.getId("dm_ads_reward_video_loading_layout"));
                    ActivityChecker.show(this.loadingLayout);
                    ImageView imageView = (ImageView) findViewById(ResourceUtils.getId("dm_ads_reward_video_loading_img"));
                    ImageLoader.loadResource(this, ResourceUtils.getDrawableId("dm_ads_loading"), imageView);
                    this.mediaPlayer.setDataSource(videoUrl);
                    this.mediaPlayer.prepareAsync();
                    setupMediaPlayerListeners();
                    return;
                }
            }
            // Reached when the context or TextureView is missing, or when there is neither a
            // usable file URI nor a URL. onPlayError then closes the ad.
            onPlayError("未发现有效资源,播放失败");
        } catch (Throwable th2) {
            onPlayError("视频准备异常 : " + th2);
        }
    }

    /**
     * Reposts the progress runnable so the countdown and quartile checks continue. Resume tracking
     * is sent even if the player was already playing.
     */
    private void resumeVideo() {
        try {
            if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
                if (this.handler != null && this.progressRunnable != null) {
                    this.handler.post(this.progressRunnable);
                }
                AdLog.d("视频播放器->视频继续播放");
            }
            TrackingReporter.reportResume(this.staticResources, price);
            if (this.mediaEvents != null) {
                this.mediaEvents.resume();
            }
        } catch (Throwable th) {
            SdkLogger.error("视频播放器->OM-SDK,上报resume事件异常 : " + th);
        }
    }

    /**
     * Attaches the prepared, completion and error listeners to the current mediaPlayer. It must be
     * called again for every new player that prepareVideo creates.
     */
    private void setupMediaPlayerListeners() {
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                try {
                    AdLog.i("视频播放器->视频准备完成,即将播放");
                    if (player != null) {
                        // The clamped duration drives the quartile percentages and the frame
                        // position, and the real duration drives the countdown. Example: 60000 ms
                        // gives 45000 and 60000.
                        final int clampedDuration = clampDuration(player.getDuration());
                        // The runnable is only posted here. It runs after this callback returns,
                        // by which time start() below has been called, so its isPlaying check
                        // passes.
                        startProgressTimer(clampedDuration, player.getDuration());
                        player.start();
                        playState = 11;
                        retryCount = 0;
                        ActivityChecker.hide(loadingLayout);
                        ActivityChecker.show(soundSwitch);
                        Map<String, Boolean> showStates = ResponseStateStore.showStates;
                        // The show callback, impression and billing fire only while showStates
                        // maps responseId to false. Setting it to true stops a retry's second
                        // onPrepared from repeating them.
                        if (showStates != null && showStates.containsKey(responseId) && !ResponseStateStore.showStates.get(responseId).booleanValue()) {
                            ResponseStateStore.showStates.put(responseId, Boolean.TRUE);
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdShow();
                            }
                            TrackingReporter.reportImpression(mContext, requestTime, vastInline.getImpressions(), price, "视频播放器->");
                            if (bid != null) {
                                ThirdPartyReporter.reportBilling(price, bid.getBurl(), "视频播放器->三方");
                            }
                        }
                        try {
                            // Applies the mute state chosen by config or the user before any sound
                            // is heard.
                            if (soundSwitch.isChecked()) {
                                player.setVolume(0.0f, 0.0f);
                                TrackingReporter.reportMute(staticResources, price);
                            } else {
                                player.setVolume(1.0f, 1.0f);
                                TrackingReporter.reportUnmute(staticResources, price);
                            }
                        } catch (Throwable th) {
                            ActivityChecker.hide(soundSwitch);
                        }
                        // Start and creativeView tracking and the last-frame extraction run off
                        // the main thread. The frame is taken at the clamped duration from the
                        // file when local, otherwise from the URL.
                        PlatformSdk.getIoExecutor().submit(new Runnable() {
                            @Override
                            public void run() {
                                TrackingReporter.reportStart(staticResources, price);
                                TrackingReporter.reportCreativeView(staticResources, price);
                                if (coverView != null) {
                                    String absolutePath;
                                    if (isLocalVideo) {
                                        absolutePath = videoFile.getAbsolutePath();
                                    } else {
                                        absolutePath = videoUrl;
                                    }
                                    lastFrame = ActivityChecker.getBitmap(absolutePath, clampedDuration);
                                }
                            }
                        });
                        try {
                            if (adEvents != null) {
                                adEvents.impressionOccurred();
                                SdkLogger.error("视频播放器->OM-SDK 上报曝光事件");
                            }
                            if (mediaEvents != null) {
                                // Sends the real duration and a volume of 1.0 along with the
                                // fullscreen state.
                                mediaEvents.start(player.getDuration(), 1.0f);
                                mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                                SdkLogger.error("视频播放器->OM-SDK 上报开始播放和全屏播放事件");
                            }
                        } catch (Throwable th2) {
                            SdkLogger.error("视频播放器->OM-SDK曝光事件上报异常 : " + th2);
                        }
                    }
                } catch (Throwable th3) {
                    onPlayError("视频准备完播放时出现异常 : " + th3);
                }
            }
        });
        // Order matters here. playState 12 stops the surface callback from preparing again, and
        // the timer is stopped before the player is released. The reward callback goes out before
        // the end card is built.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                try {
                    AdLog.i("视频播放器->视频播放完成");
                    playState = 12;
                    ActivityChecker.hide(timeView);
                    ActivityChecker.show(closeView);
                    stopProgressTimer();
                    // After release, mediaPlayer is null, so the mute toggle and pause and resume
                    // no longer touch a player.
                    releasePlayer();
                    if (soundSwitch != null) {
                        soundSwitch.setClickable(false);
                        ActivityChecker.hide(soundSwitch);
                    }
                    if (rewardAdListener != null) {
                        // The reward is granted with true and a null second argument on every
                        // completion.
                        rewardAdListener.onRewardArrived(true, null);
                    }
                    // The TextureView is hidden and coverView shows the last frame and takes over
                    // the click handler. Without a frame, the TextureView stays visible.
                    if (lastFrame != null && coverView != null) {
                        coverView.setImageBitmap(lastFrame);
                        setDislikeClickListener(coverView);
                        ActivityChecker.show(coverView);
                        ActivityChecker.hide(textureView);
                    } else {
                        SdkLogger.error("视频最后一帧图片为空,无法设置缩略图");
                    }
                    if (endCardType == 2 && bannerWebView != null) {
                        SdkLogger.debug("开始加载视频尾帧Html : " + endCardHtml);
                        if (ActivityChecker.isPortrait(mContext)) {
                            int height = ScreenUtils.getScreenHeight(mContext);
                            ViewGroup.LayoutParams layoutParams = bannerWebView.getLayoutParams();
                            // In portrait the WebView is 40 percent of the screen height. Example:
                            // a 2000 px screen gives 800 px.
                            layoutParams.height = (int) (height * 0.4f);
                            bannerWebView.setLayoutParams(layoutParams);
                        }
                        // An HTML value that starts with "http" is loaded as a page. Anything else
                        // is wrapped in html tags and loaded as UTF-8 data with no base URL.
                        if (endCardHtml.startsWith("http")) {
                            bannerWebView.loadUrl(endCardHtml);
                        } else {
                            String str = "<html>" + endCardHtml + "</html>";
                            bannerWebView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                        }
                    } else if (endCardType == 1 && bannerImageView != null) {
                        int width = ScreenUtils.getScreenWidth(mContext);
                        int height = ScreenUtils.getScreenHeight(mContext);
                        ViewGroup.LayoutParams layoutParams2 = bannerImageView.getLayoutParams();
                        if (ActivityChecker.isPortrait(mContext)) {
                            layoutParams2.width = width;
                            layoutParams2.height = (int) (height * 0.4f);
                        } else {
                            // In landscape the banner gets half of the width that remains after
                            // twice the margin dimension. Example: width 2000 and margin 40 give
                            // (2000 - 80) / 2 = 960. The cover is given the same width and the
                            // full height.
                            int bannerWidth = layoutParams2.width = (width
                                    - (int) (mContext.getResources()
                                    .getDimension(ResourceUtils.getDimenId("dm_reward_video_margin_height_land")) * 2.0f)) / 2;
                            layoutParams2.height = height;
                            if (coverView != null) {
                                ViewGroup.LayoutParams layoutParams3 = coverView.getLayoutParams();
                                layoutParams3.width = bannerWidth;
                                layoutParams3.height = height;
                                coverView.setLayoutParams(layoutParams3);
                            }
                        }
                        bannerImageView.setLayoutParams(layoutParams2);
                        // On success the banner is shown, takes the clicks away from the video and
                        // cover, and reports the creativeView URL, matching what the WebView path
                        // does.
                        ImageLoader.load(mContext, bannerImageUrl, bannerImageView, new ImageLoader.ImageLoadCallback() {
                            @Override
                            public boolean onSuccess() {
                                SdkLogger.debug("视频播放器->Banner图片加载成功");
                                ActivityChecker.show(bannerImageView);
                                setBannerTouchListener(bannerImageView);
                                clearClickListeners();
                                TrackingReporter.report(creativeViewUrl, price);
                                return false;
                            }

                            @Override
                            public boolean onFailure(String message) {
                                SdkLogger.debug("视频播放器->Banner图片加载成功");
                                return false;
                            }
                        });
                    }
                    TrackingReporter.reportComplete(staticResources, price);
                    try {
                        if (mediaEvents != null) {
                            mediaEvents.complete();
                        }
                    } catch (Throwable th) {
                        SdkLogger.error("视频播放器->OM-SDK,上报视频播放完成事件异常 : " + th);
                    }
                } catch (Throwable th2) {
                    onPlayError("视频播放完成后处理出现异常 : " + th2);
                }
            }
        });
        // Errors are acted on only while preparing (10) or playing (11). Up to five retries each
        // release the player and call prepareVideo; the sixth error calls onPlayError. Returning
        // true marks the error handled, so MediaPlayer does not also call the completion listener.
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                try {
                    SdkLogger.error("视频播放器->播放失败,重试第" + retryCount + "次, what = " + what + " ,extra = " + extra + ", 播放状态 = " + playState);
                    if (playState == 10 || playState == 11) {
                        if (handler != null) {
                            handler.removeCallbacks(progressRunnable);
                        }
                        if (retryCount < 5) {
                            ++retryCount;
                            mediaPlayer.release();
                            mediaPlayer = null;
                            prepareVideo();
                        } else {
                            onPlayError("视频播放失败, what = " + what + " ,extra = " + extra + ", 播放状态 = " + playState);
                        }
                    }
                } catch (Throwable th) {
                    onPlayError("处理播放失败逻辑异常: " + th);
                }
                return true;
            }
        });
    }

    /**
     * Clears only the click listeners. The banner's touch listener set just before is untouched.
     */
    private void clearClickListeners() {
        View video = this.textureView;
        if (video != null) {
            video.setOnClickListener(null);
        }
        View cover = this.coverView;
        if (cover != null) {
            cover.setOnClickListener(null);
        }
    }

    /**
     * stop() comes before release(). Nulling the field makes the later null checks skip the
     * released player.
     */
    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Acts only when both the handler and the runnable exist, and nulls both. A later resumeVideo
     * then posts nothing until startProgressTimer builds them again.
     */
    private void stopProgressTimer() {
        if (this.handler != null && this.progressRunnable != null) {
            this.handler.removeCallbacks(this.progressRunnable);
            this.handler = null;
            this.progressRunnable = null;
        }
    }

    /**
     * Releases the player and drops the file reference. The last frame is detached from coverView
     * before it is recycled, so the view never draws a recycled bitmap. The measurement state goes
     * back to normal. Any throwable is swallowed, so finish() always runs.
     */
    private void closeAd() {
        try {
            this.isLocalVideo = false;
            releasePlayer();
            if (videoFile != null) {
                videoFile = null;
            }
            Bitmap frame = this.lastFrame;
            if (frame != null) {
                if (!frame.isRecycled()) {
                    if (this.coverView != null) {
                        this.coverView.setImageDrawable(null);
                    }
                    this.lastFrame.recycle();
                }
                this.lastFrame = null;
            }
            if (this.mediaEvents != null) {
                this.mediaEvents.playerStateChange(PlayerState.NORMAL);
            }
        } catch (Throwable th) {
        }
        finish();
    }

    /**
     * Turns taps on the given view into ad clicks once playback has started. The listener
     * callback, click tracking and measurement click fire once per responseId, gated by
     * clickStates. The non-linear click-through URL is opened on every such tap.
     */
    private void setDislikeClickListener(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                try {
                    // While preparing (playState 10) taps are ignored. After completion or an
                    // error they still count.
                    if (playState != 10) {
                        Map<String, Boolean> clickStates = ResponseStateStore.clickStates;
                        SdkLogger.error("视频播放器->触发点击事件,判断是否需要回调,responseId = " + responseId + " -> " + (clickStates != null ? clickStates.toString() : "集合为空"));
                        if (clickStates != null && clickStates.containsKey(responseId) && !clickStates.get(responseId).booleanValue()) {
                            clickStates.put(responseId, Boolean.TRUE);
                            ClickTracker.recordClick(mContext);
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdClick();
                            }
                            if (nonLinear != null) {
                                VastNonLinearClickThrough clickThrough = nonLinear.getClickThrough();
                                if (clickThrough != null) {
                                    TrackingReporter.report(clickThrough.getTracking(), price);
                                }
                            }
                            try {
                                if (mediaEvents != null) {
                                    mediaEvents.adUserInteraction(InteractionType.CLICK);
                                    SdkLogger.error("视频播放器->OM-SDK上传广告点击事件完成");
                                }
                            } catch (Throwable th) {
                                SdkLogger.error("视频播放器->OM-SDK上传广告点击事件异常 : " + th);
                            }
                        }
                        // This sits outside the once-only check, so every tap after preparing
                        // opens the click-through again.
                        if (nonLinear != null) {
                            VastNonLinearClickThrough clickThrough2 = nonLinear.getClickThrough();
                            if (clickThrough2 != null) {
                                ActionRouter.open(mActivity, clickThrough2.getUrl());
                            }
                        }
                    }
                } catch (Throwable th2) {
                    SdkLogger.error("视频播放器->视频点击事件处理异常 : " + th2);
                }
            }
        });
    }

    /**
     * The runnable updates the countdown and checks quartiles each second while playing. It stops
     * rescheduling once the player stops playing or the remaining time turns negative. A duration
     * of 0 or less (unknown) leaves no countdown.
     */
    private void startProgressTimer(final int clampedDuration, final int duration) {
        try {
            if (duration > 0) {
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.progressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            // Integer division rounds down. Example: duration 30000 and position
                            // 12345 give 17, shown as "17s".
                            long remaining = (duration - currentPosition) / 1000;
                            if (remaining >= 0L) {
                                if (timeView != null) {
                                    timeView.setText(remaining + "s");
                                }
                                // Example: 12345*100/30000 = 41, which falls in the first-quartile
                                // band. The bands exclude each other, so each tick can fire at
                                // most one event.
                                int percent = currentPosition * 100 / clampedDuration;
                                if (percent >= 25 && percent < 50) {
                                    if (!firstQuartileReported) {
                                        firstQuartileReported = true;
                                        TrackingReporter.reportFirstQuartile(staticResources, price);
                                        try {
                                            if (mediaEvents != null) {
                                                mediaEvents.firstQuartile();
                                            }
                                        } catch (Throwable th) {
                                            SdkLogger.error("视频播放器->OM-SDK,上报视频播放25%事件异常 : " + th);
                                        }
                                    }
                                } else if (percent >= 50 && percent < 75) {
                                    if (!midpointReported) {
                                        midpointReported = true;
                                        TrackingReporter.reportMidpoint(staticResources, price);
                                        try {
                                            if (mediaEvents != null) {
                                                mediaEvents.midpoint();
                                            }
                                        } catch (Throwable th) {
                                            SdkLogger.error("视频播放器->OM-SDK,上报视频播放50%事件异常 : " + th);
                                        }
                                    }
                                } else if (percent >= 75 && percent < 100 && !thirdQuartileReported) {
                                    thirdQuartileReported = true;
                                    TrackingReporter.reportThirdQuartile(staticResources, price);
                                    try {
                                        if (mediaEvents != null) {
                                            mediaEvents.thirdQuartile();
                                        }
                                    } catch (Throwable th) {
                                        SdkLogger.error("视频播放器->OM-SDK,上报视频播放75%事件异常 : " + th);
                                    }
                                }
                                if (handler != null) {
                                    // Reposts only while the handler exists, so stopProgressTimer
                                    // nulling it also ends the loop.
                                    handler.postDelayed(this, 1000L);
                                }
                            }
                        }
                    }
                };
                this.handler.post(this.progressRunnable);
            } else {
                SdkLogger.error("视频播放器->视频总时长获取失败,无法显示倒计时进度");
            }
        } catch (Throwable th) {
            SdkLogger.error("倒计时功能异常 : " + th);
        }
    }

    /**
     * Acts on ACTION_DOWN only. Returning false lets the view still handle the touch, so the
     * WebView keeps scrolling and its own links. The click URL opens on every press, while the
     * click callback and reports fire once per responseId.
     */
    private void setBannerTouchListener(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Map<String, Boolean> clickStates = ResponseStateStore.clickStates;
                        SdkLogger.error("视频播放器->视频尾帧Banner被点击,判断是否需要回调,responseId = " + responseId + " -> " + (clickStates != null ? clickStates.toString() : "集合为空"));
                        if (clickStates != null && clickStates.containsKey(responseId) && !clickStates.get(responseId).booleanValue()) {
                            clickStates.put(responseId, Boolean.TRUE);
                            ClickTracker.recordClick(mContext);
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdClick();
                            }
                            try {
                                if (mediaEvents != null) {
                                    mediaEvents.adUserInteraction(InteractionType.CLICK);
                                    SdkLogger.error("视频播放器->OM-SDK上传广告播放完Banner的点击事件完成");
                                }
                            } catch (Throwable th) {
                                SdkLogger.error("视频播放器->OM-SDK上传广告播放完Banner的点击事件异常 : " + th);
                            }
                        }
                        if (!TextUtils.isEmpty(bannerClickUrl)) {
                            ActionRouter.open(mActivity, bannerClickUrl);
                        } else {
                            SdkLogger.error("视频播放器->Banner点击事件处理url为空");
                        }
                    }
                } catch (Throwable th2) {
                    SdkLogger.error("视频播放器->播放完的Banner点击异常 : " + th2);
                }
                return false;
            }
        });
    }

    /**
     * Must be called before the activity starts, because onCreate reads these statics and fails
     * without the inline, the bid and a file or URL. The values stay until overwritten, apart from
     * those onDestroy resets.
     */
    public static void setPlayData(DMAdConfig config, VastInline inline, AdData.BidResponse.SeatBid.Bid adBid, String url, File file, long time, double adPrice, String id, DMTemplateAd.RewardAdListener listener) {
        adConfig = config;
        vastInline = inline;
        bid = adBid;
        videoUrl = url;
        videoFile = file;
        requestTime = time;
        price = adPrice;
        responseId = id;
        rewardAdListener = listener;
    }

    /**
     * State 13 makes the error listener ignore further errors, so no retry follows. The listener
     * gets onVideoError, then closeAd finishes the activity.
     */
    private void onPlayError(String message) {
        this.playState = 13;
        SdkLogger.error("视频播放器->" + message);
        DMTemplateAd.RewardAdListener listener = rewardAdListener;
        if (listener != null) {
            listener.onVideoError();
        }
        closeAd();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Plays only with an inline, a bid and either a file or a non-empty URL.
        if (vastInline != null && bid != null && (videoFile != null || !TextUtils.isEmpty(videoUrl))) {
            if (!ActivityChecker.isPortrait(this)) {
                // In landscape the template id switches to 70001, which changes the media option
                // that initData matches.
                this.templateId = 70001;
            }
            // The order is fixed: initData and initEvent use views that initView looks up.
            initView();
            initData();
            initEvent();
        } else {
            // Logs four true/false flags in a row: inline missing, bid missing, file missing, URL
            // null.
            onPlayError("视频播放失败,资源为空 : " + (vastInline == null) + (bid == null) + (videoFile == null) + (videoUrl == null));
        }
    }

    /**
     * Finishes the measurement session and removes this responseId from both state maps so they do
     * not keep stale entries. The config, inline, listener and request time are cleared; bid,
     * videoUrl and price keep their values until the next setPlayData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdSession session = this.adSession;
        if (session != null) {
            session.finish();
            this.adSession = null;
            SdkLogger.error("视频播放器->OM-SDK finish()");
        }
        if (!TextUtils.isEmpty(responseId)) {
            Map<String, Boolean> clickStates = ResponseStateStore.clickStates;
            if (clickStates != null) {
                clickStates.remove(responseId);
            }
            Map<String, Boolean> showStates = ResponseStateStore.showStates;
            if (showStates != null) {
                showStates.remove(responseId);
            }
            responseId = "";
        }
        if (adConfig != null) {
            adConfig = null;
        }
        if (vastInline != null) {
            vastInline = null;
        }
        if (rewardAdListener != null) {
            rewardAdListener = null;
        }
        requestTime = 0L;
        ImageLoader.clear(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press on key down keeps the user from leaving before the close button
        // appears.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses only during playback, so leaving the screen while preparing or after completion
     * changes nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        SdkLogger.error("=====onPause(),播放状态 = " + this.playState);
        if (this.playState == 11) {
            pauseVideo();
        }
    }

    /**
     * Resumes only if the state is still playing, matching the pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        SdkLogger.error("=====onResume(),播放状态 = " + this.playState);
        if (this.playState == 11) {
            resumeVideo();
        }
    }

    /**
     * Prepares a new player each time the surface becomes available, unless playback has already
     * completed.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (this.playState != 12) {
            SdkLogger.info("视频播放器->TextureView 可用,可以开始播放视频,width= " + width + ", height= " + height);
            prepareVideo();
        }
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    /**
     * Size changes need no handling, since the surface keeps feeding the same player.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
