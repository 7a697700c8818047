/*
 * Builds the account tab: a header with ID, contact, diamonds and balance, a two-column menu grid,
 * and a customer-service list, all of which forward taps to other screens. init wires views, view
 * models and listeners first; loadData then fills the menu and asks the presenter for user and
 * service data. The presenter answers through the MeContract.View show methods, which store
 * userId, deviceCount, promotion_url and isShowAgOrder for later clicks and dialogs to read.
 * Scrolling fades the top bar from clear to white. A one-time overlay can point at the wallet
 * entry.
 */
package com.quasalor.ugphone.ui.me.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.DiamondCenterActivity;
import com.quasalor.ugphone.activity.ExchangeDeviceActivity;
import com.quasalor.ugphone.activity.FeedBackActivity;
import com.quasalor.ugphone.activity.ForgetPassActivity;
import com.quasalor.ugphone.activity.LaXinWebViewActivity;
import com.quasalor.ugphone.activity.ScanActivity;
import com.quasalor.ugphone.activity.VersionActivity;
import com.quasalor.ugphone.activity.WalletActivity;
import com.quasalor.ugphone.activity.WebViewActivity;
import com.quasalor.ugphone.activity.game.GameDemoListActivity;
import com.quasalor.ugphone.activity.guidance.CutoutView;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.activity.network.CheckNetworkActivity;
import com.quasalor.ugphone.activity.notice.NoticeListActivity;
import com.quasalor.ugphone.activity.order.OrderActivity;
import com.quasalor.ugphone.activity.set.SettingActivity;
import com.quasalor.ugphone.api.UrlConfig;
import com.quasalor.ugphone.api.param.AdUser;
import com.quasalor.ugphone.api.response.ActivityPopItem;
import com.quasalor.ugphone.api.response.AdRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.CustomerServiceItem;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.NewCustomerServiceRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.UpdateVersionRes;
import com.quasalor.ugphone.api.vm.DeviceViewModel;
import com.quasalor.ugphone.api.vm.LoginViewModel;
import com.quasalor.ugphone.api.vm.MeViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentMeNewBinding;
import com.quasalor.ugphone.ui.bean.MeBean;
import com.quasalor.ugphone.ui.me.adapter.ContactCustomerServiceAdapter;
import com.quasalor.ugphone.ui.me.adapter.MeAdapter;
import com.quasalor.ugphone.ui.me.contract.MeContract;
import com.quasalor.ugphone.ui.me.presenter.MePresenter;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.LanguageFragment;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.EventUpdateManager;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LocalUtils;
import com.quasalor.ugphone.utils.NewCustomerServiceObject;
import com.quasalor.ugphone.utils.PriceTextUtil;
import com.quasalor.ugphone.utils.TextUtils;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * View binding set by getLayoutView; every other method reads views through it, so
     * getLayoutView must run before init or any show callback.
     */
    private FragmentMeNewBinding binding;
    private MeAdapter meAdapter;
    private ContactCustomerServiceAdapter customerServiceAdapter;
    private MeViewModel meViewModel;
    /**
     * Menu entries built in loadData and shared with meAdapter, so inserting into it and calling
     * notifyDataSetChanged changes the grid in place.
     */
    private List<MeBean> list;
    private String img_url;
    /**
     * Referral page address from the activity pop data; while it is null or empty, both invite
     * entry points do nothing.
     */
    private String promotion_url;
    private CommTextDialog commTextDialog;
    private MeBean meBean8;
    /**
     * Device count from the last user info; a value above zero, for a non-visitor, makes a
     * language change ask whether cloud devices should change too.
     */
    private int deviceCount;
    /**
     * Becomes true when agreementOrderShow is above zero; passed to the settings screen when "look
     * more" is tapped.
     */
    private boolean isShowAgOrder;

    /**
     * 建议的最大滚动距离，可以根据需要微调
     */
    private final int maxScroll = 70;//屏幕滑动距离
    /**
     * Only one colour animation runs at a time; animateBackgroundColor cancels the running one
     * before replacing it.
     */
    private ValueAnimator bgColorAnimator; // 用于动画更新
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator(); // 用于颜色插值
    private final int startColor = 0x00FFFFFF; // 顶部背景颜色（完全透明白色）
    private final int endColor = 0xFFFFFFFF;   // 目标背景颜色（不透明白色）
    /**
     * Colour last sent to the top bar, used as the start of the next animation so repeated scroll
     * events with the same colour do not restart it.
     */
    private int lastBgColor = startColor;
    /**
     * Text form of client_id, set by showMeUserInfo and copied to the clipboard from the header
     * and the ID strip.
     */
    private String userId;
    private DeviceViewModel deviceViewModel;
    /**
     * Guide overlay over the wallet entry; once set, initGuideView returns at once, so the overlay
     * is built at most once per fragment instance.
     */
    private CutoutView cutoutView;

    /**
     * 平滑地更新布局背景颜色（带动画）
     *
     * @param adCl  需要更新背景颜色的布局
     * @param from  起始颜色
     * @param to    目标颜色
     */
    private void animateBackgroundColor(final View adCl, int from, int to) {
        // Cancelling first stops an older animation from writing its colours over the new one on
        // the same view.
        if (bgColorAnimator != null && bgColorAnimator.isRunning()) {
            bgColorAnimator.cancel();
        }
        bgColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        // 180 ms is short enough for the bar to keep up with continuous scroll events.
        bgColorAnimator.setDuration(180); // 时长≤300ms
        bgColorAnimator.addUpdateListener(animator ->
                adCl.setBackgroundColor((int) animator.getAnimatedValue())
        );
        bgColorAnimator.start();
    }

    /**
     * 下载APK
     */
    private void downLoadApk(LoginViewModel viewModel) {
        // Requests ad data of type 1 and, on an S_OK response code, copies the ad, page, game,
        // package and request IDs into an AdUser; any other code is ignored.
        viewModel.postAd(1).observe(this, adRes -> {
            if (adRes.getCode() == ResponseCode.S_OK.getCode()) {
                AdRes adRes1 = adRes.getData();
                AdUser adUser = new AdUser();
                adUser.setAd_id(adRes1.getAd_id());
                adUser.setDownload_url(adRes1.getGame_url());
                adUser.setPage_id(adRes1.getPage_id());
                adUser.setGame_id(String.valueOf(adRes1.getGame_id()));
                adUser.setPackage_name(adRes1.getPackage_name());
                adUser.setAd_request_id(adRes1.getAd_request_id());

            }
        });
    }


    /**
     * 获取单个布局
     *
     * @param inflater  布局解析
     * @param container 父布局
     * @return 返回布局
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment host adds the returned root to container
        // itself.
        binding = FragmentMeNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * 初始化View
     */
    @Override
    public void init() {
        // Starts hidden to match the scroll progress of 0 at the top; the scroll listener raises
        // the alpha as the page moves.
        binding.clIdDesc.setAlpha(0);
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Two columns, with a 10 dp SpaceItemDecoration between menu items.
        GridLayoutManager gl = new GridLayoutManager(getContext(), 2);
        binding.rv.setLayoutManager(gl);
        binding.rv.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(10)));
        meAdapter = new MeAdapter();
        meAdapter.setOnItemChildClickListener(this);
        binding.rv.setAdapter(meAdapter);
        binding.tvHead.setOnClickListener(this);
        binding.ivInviteBg.setOnClickListener(this);
        binding.ivWelfareBg.setOnClickListener(this);
        binding.ivWalletBg.setOnClickListener(this);
        binding.ivNotice.setOnClickListener(this);
        binding.tvFeedBack.setOnClickListener(this);
        // Placeholder until showMeUserInfo or showDiamond fills in the real points.
        binding.tvDiamond.setText(String.valueOf(0));
        binding.llGameEntry.setOnClickListener(this);
        binding.ivLanguage.setOnClickListener(this);
        binding.ivScan.setOnClickListener(this);
        binding.ivCopyIcon.setOnClickListener(this);
        binding.clIdDesc.setOnClickListener(this);
        isShowAgOrder = false;
        binding.rvCustomService.setLayoutManager(new LinearLayoutManager(getContext()));
        customerServiceAdapter = new ContactCustomerServiceAdapter();
        // Both adapters share onItemChildClick, which tells them apart by the class of the tapped
        // item.
        customerServiceAdapter.setOnItemChildClickListener(this);
        binding.rvCustomService.setAdapter(customerServiceAdapter);
        // Adapters and listeners are set up before the presenter gets the view models, so
        // callbacks it triggers find them ready; the view lifecycle owner is passed so its
        // observers stop with the view.
        if (mPresenter != null) {
            mPresenter.init(meViewModel, deviceViewModel, getViewLifecycleOwner(), getContext());
        }
        // A true value switches MainActivity to its device tab; false is ignored. The cast
        // requires the host activity to be MainActivity.
        LiveEvent.INSTANCE.getCloseEvent().observe(this, aBoolean -> {
            if (!aBoolean) {
                return;
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).changerDeviceFragment();
            }
        });
        // scrollY is in pixels; progress = min(1, scrollY / 70). At scrollY 35, progress is 0.5,
        // giving white at about half alpha and a half-visible ID strip; at 70 or more, both are
        // fully opaque.
        binding.nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 计算滚动进度 [0.0f - 1.0f]
                float progress = Math.min(1f, (float) scrollY * 1.0f / (float) maxScroll);
                // ArgbEvaluator 计算两个颜色之间插值后的颜色（RGB 渐变）
                int colorInt = (int) argbEvaluator.evaluate(progress, startColor, endColor);
                // 仅当颜色发生变化时进行动画更新
                if (colorInt != lastBgColor) {
                    // The animation runs from the previous colour to the new one, and lastBgColor
                    // is updated right away so the next scroll event starts from this target.
                    animateBackgroundColor(binding.rlTopLayout, lastBgColor, colorInt);
                    lastBgColor = colorInt;
                }
                // 设置 线上人数 区域透明度（根据滚动比例）
                binding.clIdDesc.setAlpha(progress);

            }
        });
        // The wallet guide is shown only while UserManager's wallet-guide flag is set; tapping the
        // guide's button clears it.
        if (UserManager.getInstance().isWalletGuide()) {
            initGuideView();
        }
    }

    @Override
    public void loadData() {
        // Builds a new list on each call; order, network check, device exchange and "look more" go
        // into the grid in that order, while the other MeBean objects built here are not added.
        list = new ArrayList<>();
        MeBean meBean1 = new MeBean(R.drawable.ic_order, getString(R.string.me_order), "");
        list.add(meBean1);
        MeBean meBean2 = new MeBean(R.drawable.ic_network_check, getString(R.string.check_network), "");
        list.add(meBean2);
        MeBean meBean3 = new MeBean(R.drawable.ic_logout, getString(R.string.logout), "");
        MeBean meBean6 = new MeBean(R.drawable.ic_visition, getString(R.string.current_version), AppUtil.getVersionName(getContext()));
        MeBean meBean4 = new MeBean(R.drawable.ic_updata_pass, getString(R.string.update_pass), "");
        MeBean meBean = new MeBean(R.drawable.ic_service_agreement, getString(R.string.service_agreement), "");
        MeBean meBean5 = new MeBean(R.drawable.ic_privacy, getString(R.string.privacy_clause), "");
        MeBean meBean7 = new MeBean(R.drawable.ic_exchange_device, getString(R.string.exchange_device), "");
        list.add(meBean7);
        // This local variable hides the meBean8 field, so the field is not set here.
        MeBean meBean8 = new MeBean(R.drawable.ic_me_more, getString(R.string.look_more), "");
        list.add(meBean8);
        // Items are matched by their localized name in onItemChildClick, so these labels and that
        // method must use the same string resources.
        meAdapter.setNewData(list);
        // User info is requested first; its answer in showMeUserInfo goes on to ask for activity
        // pop data.
        if (mPresenter != null) {
            mPresenter.loadMeUser();
            mPresenter.loadCustomerServiceUrl();
        }
        LiveEvent liveEvent = LiveEvent.INSTANCE;
        liveEvent.getLanguageChosenEvent().observe(getViewLifecycleOwner(), s -> {
            // A login ID containing "visitor", or no devices, skips the dialog and announces the
            // new language at once.
            if (!UserManager.getInstance().getLoginId().contains("visitor") && deviceCount > 0) {
                commTextDialog = new CommTextDialog.Builder(getContext())
                        .setContentText(LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.update_cloud_hint)).setYesText(LocalUtils.INSTANCE.
                                getStringForCurrentLanguage(R.string.modify)).setNoText(LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.unmodified)).
                        setYesListener((dialog, tag) -> {
                            commTextDialog.dismissSelf();
                            if (mPresenter != null) {
                                mPresenter.changeLanguage(s, 1);
                            }

                        }).setNoListener((dialog, tag) -> {
                            commTextDialog.dismissSelf();
                            LiveEvent.INSTANCE.getLanguageChangedEvent().postValue(s);
                            if (mPresenter != null) {
                                mPresenter.changeLanguage(s, 0);
                            }
                        }).build();
                commTextDialog.showIfActive(getActivity());
            } else {
                liveEvent.getLanguageChangedEvent().postValue(s);
            }
        });
        // 延迟一秒后重新加载用户信息
        liveEvent.getFlagLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            // Each flag emission schedules one reload 1000 ms later on the main thread; several
            // emissions cause several reloads.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Checked again when the delayed task runs, since the presenter may be null by
                // then.
                if (mPresenter != null) {
                    mPresenter.loadMeUser();
                }
            }, 1000);
        });
    }

    @Override
    public void onClick(View v) {
        EventUpdateManager eventUpdateManager;
        if (getActivity() != null) {
            // The cast requires the host to be MainActivity; when detached, the manager is null
            // and event reporting is skipped while navigation still runs.
            eventUpdateManager = ((MainActivity) getActivity()).eventUpdateManager;
        } else {
            eventUpdateManager = null;
        }
        int vid = v.getId();
        if (vid == R.id.iv_welfare_bg) {
            if (eventUpdateManager != null) {
                // Reports event ID 112 before opening the diamond center; the invite entry below
                // reports 111.
                eventUpdateManager.reportIdEvent(112, () -> null);
            }
            DiamondCenterActivity.Companion.start(getContext());
        } else if (vid == R.id.iv_wallet_bg) {
            WalletActivity.Companion.start(getContext());
        } else if (vid == R.id.iv_notice) {
            NoticeListActivity.Companion.start(getContext());
        } else if (vid == R.id.tv_head) {
            // Copies whatever showMeUserInfo stored; before it arrives, String.valueOf turns the
            // null reference into the text "null".
            TextUtils.copyToClipboard(getContext(), String.valueOf(userId));
            ToastUtils.showMessageText(getText(R.string.copy_success));
        } else if (vid == R.id.iv_invite_bg) {
            // Without a referral address, the tap returns before reporting or logging anything.
            if (android.text.TextUtils.isEmpty(promotion_url)) {
                return;
            }
            if (eventUpdateManager != null) {
                eventUpdateManager.reportIdEvent(111, () -> null);
            }
            App.instance.logScreenView("Referal_Explanation_H5", getClass().getSimpleName());
            startActivity(LaXinWebViewActivity.newIntent(getContext(), promotion_url, getString(R.string.activity_description)));

        } else if (vid == R.id.tv_feedBack) {
            startActivity(new Intent(getContext(), FeedBackActivity.class));
        } else if (vid == R.id.ll_game_entry) {
            GameDemoListActivity.Companion.start(getContext());
        } else if (vid == R.id.iv_language) {
            // The language sheet is shown in the child fragment manager, so it goes away with this
            // fragment; choosing a language comes back through the LiveEvent observed in loadData.
            LanguageFragment.getInstance(LanguageFragment.ME_FRAGMENT).show(getChildFragmentManager(), "LanguageFragment");
        } else if (vid == R.id.cl_id_desc) {
            TextUtils.copyToClipboard(getContext(), String.valueOf(userId));
            ToastUtils.showMessageText(getText(R.string.copy_success));

        } else if (vid == R.id.iv_scan) {
            // requireContext throws if the fragment is detached, while the other branches pass a
            // possibly null getContext.
            ScanActivity.Companion.startScanActivity(requireContext());
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses the loading indicator before the base teardown, so it does not outlive the
        // fragment.
        LoadingUtils.getInstance().dismiss2();
        super.onDestroy();
    }


    @Override
    public boolean registerEventBus() {
        // Answers BaseFragment's event-bus question with false; this fragment gets its events from
        // LiveEvent observers.
        return false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes diamonds each time the tab becomes visible again after being hidden by a
        // show/hide switch.
        if (!hidden) {
            if (mPresenter != null) {
                mPresenter.loadMeDiamond();
            }
        }
    }


    private void jumpService(CustomerServiceItem customerServiceItem) {
        // Opens customer service with only the tapped item's link; the other arguments are null
        // and false.
        AppUtil.openCustomerService(getContext(), null, null, false, customerServiceItem.getLink());
    }

    private void jumpService(int type) {
        // Opens the shared NewCustomerServiceObject entry, whatever type is passed.
        NewCustomerServiceObject.INSTANCE.openCustomerService();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Customer-service rows are handled and returned before the MeBean cast, which would fail
        // on them.
        if (adapter.getData().get(position) instanceof CustomerServiceItem) {
            jumpService(((CustomerServiceItem) adapter.getData().get(position)));
            return;
        }
        // Branches compare the item name with the current localized string, so a branch only fires
        // if a matching item is in the adapter; names with no match do nothing.
        MeBean meBean = (MeBean) adapter.getData().get(position);
        if (android.text.TextUtils.equals(meBean.name, getString(R.string.update_pass))) {
            ForgetPassActivity.launch(getContext(), ForgetPassActivity.UPDATE_PASS, null);
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.language))) {
            LanguageFragment.getInstance(LanguageFragment.ME_FRAGMENT).show(getChildFragmentManager(), "LanguageFragment");
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.contact_service))) {
            NewCustomerServiceObject.INSTANCE.openCustomerService();
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.current_version))) {
            startActivity(new Intent(getActivity(), VersionActivity.class));
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.service_agreement))) {
            startActivity(WebViewActivity.newIntent(getContext(), UrlConfig.userTermsUrl));
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.logout))) {
            if (mPresenter != null) {
                // Logout is left to the presenter; nothing here changes the UI.
                mPresenter.logout();
            }
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.me_order))) {
            OrderActivity.Companion.start(getContext());
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.privacy_clause))) {
            startActivity(WebViewActivity.newIntent(getContext(), UrlConfig.privacyTermsUrl));
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.invite_a_new_user))) {
            if (android.text.TextUtils.isEmpty(promotion_url)) {
                return;
            }
            App.instance.logScreenView("Referal_Explanation_H5", getClass().getSimpleName());
            startActivity(LaXinWebViewActivity.newIntent(getContext(), promotion_url, getString(R.string.activity_description)));
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.notice))) {
            NoticeListActivity.Companion.start(getContext());
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.exchange_device))) {
            startActivity(new Intent(getContext(), ExchangeDeviceActivity.class));
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.look_more))) {
            // Passes the latest isShowAgOrder, so its value depends on which of showMeUserInfo or
            // showDiamond ran last.
            SettingActivity.Companion.startSettingActivity(getContext(), isShowAgOrder);
        } else if (android.text.TextUtils.equals(meBean.name, getString(R.string.check_network))) {
            CheckNetworkActivity.launch(getContext(), null);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen view on every resume, then refreshes diamonds and the notice red dot.
        App.instance.logScreenView("Mine_Home", getClass().getSimpleName());
        if (mPresenter != null) {
            mPresenter.loadMeDiamond();
            mPresenter.loadRedDot();
        }
    }

    @Override
    public void showActivityTop(ActivityPopItem activityPopItem) {
        // Stores the image and referral address; promotion_url is what makes the invite entries
        // work.
        img_url = activityPopItem.getPromotion_img();
        promotion_url = activityPopItem.getPromotion_url();
        if (list != null) {
            // Inserts the meBean8 field at the top of the grid only when it is non-null; the
            // adapter is refreshed either way.
            if (meBean8 != null) {
                list.add(0, meBean8);
            }
        }
        meAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDiamond(BaseResponse<MeUserRes> res) {
        // Unlike showMeUserInfo, this reads the wallet without a null check, so the response must
        // contain data and a wallet.
        binding.tvDiamond.setText(String.valueOf(res.getData().getWallet().getPoints()));
        // A balance of exactly 0 is shown through formatPriceText("0"); any other value goes
        // through formatPriceDouble.
        binding.tvBalanceDesc.setText(res.getData().getWallet().getBalance() == 0 ? PriceTextUtil.formatPriceText("0") : PriceTextUtil.formatPriceDouble(res.getData().getWallet().getBalance()));
        if (res.getData().getAgreementOrderShow() != null && res.getData().getAgreementOrderShow() > 0) {
            isShowAgOrder = true;
        } else {
            isShowAgOrder = false;
        }
    }

    @Override
    public void showMeUserInfo(BaseResponse<MeUserRes> res) {
        // A missing response or data leaves every field and view unchanged and skips the activity
        // pop request.
        if (res == null || res.getData() == null) {
            return;
        }
        deviceCount = res.getData().getDevice_count();
        // Shows the phone number, or the email when the phone is empty, or nothing when both are
        // empty.
        binding.tvMePhone.setText(android.text.TextUtils.isEmpty(res.getData().getPhone())
                ? (android.text.TextUtils.isEmpty(res.getData().getEmail()) ? "" : res.getData().getEmail()) : res.getData().getPhone());
        userId = String.valueOf(res.getData().getClient_id());
        // Both the large and small ID views get the same "ID:" text.
        binding.tvMeId.setText(android.text.TextUtils.isEmpty(userId) ? "" : "ID:" + userId);
        binding.tvMeIdMin.setText(android.text.TextUtils.isEmpty(userId) ? "" : "ID:" + userId);
        // Points are updated only when both wallet and points exist, so the previous value stays
        // otherwise.
        if (res.getData().getWallet() != null && res.getData().getWallet().getPoints() != null) {
            binding.tvDiamond.setText(String.valueOf(res.getData().getWallet().getPoints()));
        }
        binding.tvGameEntry.setText(android.text.TextUtils.isEmpty(res.getData().getCloud_game_str()) ? "" : res.getData().getCloud_game_str());
        binding.tvTimeLimit.setText(android.text.TextUtils.isEmpty(res.getData().getLimited_time_experience()) ? "" : res.getData().getLimited_time_experience());
        if (res.getData().getWallet() != null) {
            binding.tvBalanceDesc.setText(res.getData().getWallet().getBalance() == 0 ? PriceTextUtil.formatPriceText("0") : PriceTextUtil.formatPriceDouble(res.getData().getWallet().getBalance()));
        }
        if (res.getData().getAgreementOrderShow() != null && res.getData().getAgreementOrderShow() > 0) {
            isShowAgOrder = true;
        } else {
            isShowAgOrder = false;
        }
        if (mPresenter != null) {
            // Activity pop data is requested only after user info has been applied.
            mPresenter.loadActivityPop();
        }


    }

    @Override
    public void showMsg(String msg) {
        // Skips the toast when the fragment is not attached, as can happen when a request finishes
        // after the fragment is removed.
        if (isAdded()) {
            ToastUtils.showMessageText(msg);
        }

    }

    @Override
    public void showNewCustomerServiceUrl(NewCustomerServiceRes serviceRes) {
        // Customer-service entries come first, then community entries, in response order.
        List<CustomerServiceItem> list = new ArrayList<CustomerServiceItem>();
        list.addAll(serviceRes.getCustomer_service());
        list.addAll(serviceRes.getCommunity());

        if (customerServiceAdapter != null) {
            customerServiceAdapter.setNewData(list);
        }

        binding.tvAboutUsTitle.setText(android.text.TextUtils.isEmpty(serviceRes.getStr().getAbout_us()) ? "" : serviceRes.getStr().getAbout_us());
        binding.tvUserGuide.setText(android.text.TextUtils.isEmpty(serviceRes.getStr().getUser_guide()) ? "" : serviceRes.getStr().getUser_guide());
        // The listener captures this response, so each call replaces it with one that uses the
        // newest tutorial address; a null or empty address shows a no-data toast instead.
        binding.sclAboutUsBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceRes.getProduct_tutorial_url() == null || serviceRes.getProduct_tutorial_url().isEmpty()) {
                    showMsg(getString(R.string.no_data));
                    return;
                }
                startActivity(WebViewActivity.newIntent(getContext(), serviceRes.getProduct_tutorial_url()));
            }
        });
        binding.tvServiceTitle.setText(android.text.TextUtils.isEmpty(serviceRes.getStr().getContact_us()) ? "" : serviceRes.getStr().getContact_us());
    }

    /**
     * 是否显示红点
     *
     * @param i 数量，大于0时显示
     */
    @Override
    public void showRedDot(int i) {
        // Any count above zero shows the dot; zero or a negative count removes it with GONE, which
        // also frees its space.
        if (i > 0) {
            binding.tvRedDot.setVisibility(View.VISIBLE);
        } else {
            binding.tvRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVersion(BaseResponse<UpdateVersionRes> response) {
        // Informational only: both buttons just dismiss the dialog and start no download.
        new CommTextDialog.Builder(getContext())
                .setContentText(getText(R.string.new_version_str).toString())
                .setYesText(getText(R.string.sure).toString())
                .setNoText(getText(R.string.cancel).toString())
                .setYesListener((dialog, tag) -> {
                    dialog.dismiss();
                })
                .setNoListener((dialog, tag) -> {
                    dialog.dismiss();
                }).build().showIfActive(getActivity());
    }


    private void initGuideView() {
        if (cutoutView != null) {
            return;
        }
        // Waits for layout so the wallet view has a real size and screen position; the listener
        // removes itself on its first call so the overlay is built once.
        binding.ivWalletBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.ivWalletBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取目标ViewA的位置和大小
                int[] location = new int[2];
                binding.ivWalletBg.getLocationOnScreen(location);
                // Example at 3 px per dp, with the wallet view at (100, 400) and 300×150 px: width
                // 348, height 174, y becomes 400 + 174 − 30 = 544, and x becomes 100 − 24 = 76.
                int width = binding.ivWalletBg.getWidth() + DensityUtil.dp2px(16);
                int height = binding.ivWalletBg.getHeight() + DensityUtil.dp2px(8);
                location[1] = location[1] + height - DensityUtil.dp2px(10);
                location[0] = location[0] - DensityUtil.dp2px(8);
                // The cutout view and the notice are added to the activity's content frame, not to
                // this fragment's layout, so they cover the whole screen and outlive fragment
                // scrolling.
                cutoutView = new CutoutView(getActivity());
                cutoutView.clearCutouts();
                cutoutView.showHighlight(location, width, height);


                // 获取Activity的DecorView
                FrameLayout contentLayout = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                contentLayout.addView(cutoutView);
                // 计算ViewB的位置
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                int windowWidth = display.getWidth();
                int windowHeight = display.getHeight();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // 添加margins
                params.topMargin = location[1];
                // The notice uses the adjusted y as its top margin, with 20 dp side margins,
                // centred horizontally.
                params.leftMargin = DensityUtil.dp2px(20);
                params.rightMargin = DensityUtil.dp2px(20);
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                // 创建ViewB
                View viewBNotice = View.inflate(getContext(), R.layout.layout_notice_text_me, null);
                // The inflated notice has no parent, since its root argument is null.
                ConstraintLayout tvDesc = viewBNotice.findViewById(R.id.scl_top);
                // 如果有父容器，先移除它
                if (viewBNotice.getParent() != null) {
                    ((ViewGroup) viewBNotice.getParent()).removeView(viewBNotice);
                }

                // A language code of "cht" or "cn" fixes the notice width at 227 dp; every other
                // code gets 275 dp.
                if (UserManager.getInstance().getLang().equals("cht") || UserManager.getInstance().getLang().equals("cn")) {
                    tvDesc.setMaxWidth(DensityUtil.dp2px(227));
                    tvDesc.setMinWidth(DensityUtil.dp2px(227));
                } else {
                    tvDesc.setMaxWidth(DensityUtil.dp2px(275));
                    tvDesc.setMinWidth(DensityUtil.dp2px(275));
                }

                // 将ViewB添加到Activity的DecorView中
                contentLayout.addView(viewBNotice, params);

                // Returning true consumes every touch, so the page underneath cannot be used until
                // the guide button is tapped.
                cutoutView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // The check button is the only way out: it opens the wallet, clears the guide flag
                // so later init calls skip the guide, and removes both overlay views.
                TextView textView = viewBNotice.findViewById(R.id.stv_check);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WalletActivity.Companion.start(getContext());
                        UserManager.getInstance().setWalletGuide(false);
                        // cutoutView stays set after removal, so initGuideView will not rebuild
                        // the overlay for this instance.
                        contentLayout.removeView(viewBNotice);
                        contentLayout.removeView(cutoutView);
                    }
                });
            }
        });
    }


}
