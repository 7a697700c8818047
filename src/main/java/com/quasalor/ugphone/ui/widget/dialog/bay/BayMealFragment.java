/*
 * Shows the purchase page for one device configuration inside a parent BayNewFragment pager:
 * Android version chips, a service (network) list, a list of buy-time specs, the price, and the
 * buy or appointment buttons. loadData picks the first version's config_id and asks the presenter
 * for package data. showReFreshData stores the subscription and not_subscription service lists;
 * renderSubscribeState then picks one of them from the shared SubscribeCheckBoxViewModel status,
 * selects a service, and through setBuyTimeAdapterData and setAllPrice selects a spec and starts
 * its price query. showQueryDiamondBayPrice fills cashierBean and enables the buy button; a buy
 * tap reloads everything, and the next price reply calls goPay to open the cashier. It also hosts
 * the new-user guide overlay (cutoutView, noticeView, diamondTipsView, noticeStatus), whose steps
 * the Guide listener classes in this package drive through package-private fields.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.guidance.CutoutView;
import com.quasalor.ugphone.activity.notice.OpenNotificationDialog;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.param.NetworkPositionParam;
import com.quasalor.ugphone.api.response.AppointmentRes;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BayPackageRes;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.MeUserRes;
import com.quasalor.ugphone.api.response.ModelList2Res;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.SubscribeCheckBoxViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentBayMealBinding;
import com.quasalor.ugphone.ui.bay.adapter.GridViewAdapter;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.ui.bean.ConfigAdapterItemBean;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.adapter.AndroidVerisonAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.BayAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.BayDialogServiceAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.ConfigRvAdapter;
import com.quasalor.ugphone.ui.widget.rv.decoration.HorizontalItemDecoration;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DownDateUpdateCallBack;
import com.quasalor.ugphone.utils.DownDateUpdateUtils;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LocalUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.NotificationUtil;
import com.quasalor.ugphone.utils.PayObject;
import com.quasalor.ugphone.utils.PriceTextUtil;
import com.quasalor.ugphone.utils.TextSpanUtils;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BayMealFragment extends BaseFragment<BayDialogPresenter> implements RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BayDialogContract.View, DownDateUpdateCallBack {
    final String TAG = getClass().getSimpleName();
    /**
     * Taken from the selected service's package item or from a new appointment record; a cancel
     * tap posts it to the presenter.
     */
    private String appointment_id;
    private String config_id;
    private BayAdapter bayAdapter;
    private AndroidVerisonAdapter androidAdapter;
    private BayDialogServiceAdapter serviceAdapter;
    private ConfigRvAdapter configRvAdapter;
    /**
     * Passed as pay_mode to every price and appointment call to the presenter; setAllPrice's
     * parameter of the same name always receives this value.
     */
    private final String pay_mode = "subscription";
    FragmentBayMealBinding binding;
    private BayPackageRes.PayModeDescClass payModeDesc;
    private CashierBean cashierBean;
    /**
     * Service lists from the last showReFreshData for the subscribe and non-subscribe modes;
     * getServiceListByStatus copies one of them into the service adapter. A response with a null
     * list leaves the previous value in place.
     */
    private List<BayPackageRes.BayPackageItemClass> subscription;
    private List<BayPackageRes.BayPackageItemClass> not_subscription;
    /**
     * Index of the selected service in the list the service adapter currently shows; reset to 0 on
     * a version change and re-derived from Constant.selectedNetworkName in renderSubscribeState.
     */
    private int areaPosition = 0;
    /**
     * Set only by a successful price reply; a buy tap does nothing while it is null or empty.
     */
    private String amount_id;
    ModelList2Res res;
    /**
     * Set when a spec is tapped and cleared when the price reply arrives or when setAllPrice
     * decides not to query, so taps made while a query is pending are dropped.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    private String configName;
    /**
     * The service whose specs are shown; GuideLayoutListener reads its buy_time to decide whether
     * to build the guide.
     */
    BayPackageRes.BayPackageItemClass currentBayPackageItem;
    /**
     * Set by a buy tap; the next price reply clears it and calls goPay, so payment uses the price
     * queried after the reload.
     */
    private boolean isPay = false;
    private AllInfoRes allInfoRes;
    private BayPackageRes.AppointmentStr appointmentStr;
    /**
     * False until a pending network jump has been consumed; while false, showReFreshData tries the
     * pending jump and registers the position-report observer.
     */
    private AtomicBoolean is_init_network_event = new AtomicBoolean(false);
    /**
     * Shared with GuideLayoutListener, GuideClickListener and GuideLayoutRemoveListener, which
     * create, clear, detach and null it.
     */
    CutoutView cutoutView;
    private int fragmentPosition;
    /**
     * Guide step: 1 after GuideLayoutListener highlights the first spec, 3 after
     * setGuideStep3View, 2 after setGuideStep2View highlights the buy button, and 0 once the guide
     * is closed. GuideClickListener reads it to choose the next step.
     */
    int noticeStatus = 0;
    private MeUserRes.NativeNoticeStr nativeNoticeStr;
    View noticeView;
    View diamondTipsView;
    private BayTimeItem pendingAutoChooseBuyTimeItem;
    private DownDateUpdateUtils downDateUpdateUtils;

    /**
     * True only after the view exists and init has built the adapters. init returns before
     * creating them when AllInfoTextUtil has no data, so render calls stay no-ops in that case.
     */
    private boolean canRenderUi() {
        return isAdded()
                && getContext() != null
                && getView() != null
                && binding != null
                && serviceAdapter != null
                && bayAdapter != null
                && androidAdapter != null;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework attaches the returned root.
        binding = FragmentBayMealBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Compares the parent pager's current VIP position with the position this page got in its
     * arguments. Without a BayNewFragment parent, every instance counts as current, so the guide
     * code runs for it.
     */
    boolean isCurrentBayFragment() {
        if (getParentFragment() instanceof BayNewFragment) {
            BayNewFragment parentFragment = (BayNewFragment) getParentFragment();
            return parentFragment.getCurrentVipPosition() == this.fragmentPosition; // 检查是否是当前页面
        }
        return true;
    }

    /**
     * Starts the guide at most once per process. Constant.isBayGuideShown is set before the layout
     * listener is added, so a second page or a reload cannot add another one. The guide is shown
     * only to new users who have not had the guide view yet, on the current page, and only when no
     * cutout is already present.
     */
    private void addNewGuideView() {
        if (!UserManager.getInstance().isNewUser()) {
            return;
        } else if (UserManager.getInstance().isGuideViewShow()) {
            return;
        } else if (!isCurrentBayFragment()) {
            return;
        } else if (cutoutView != null) {
            return;
        } else if (Constant.isBayGuideShown) {
            return;
        } else {
            Constant.isBayGuideShown = true;
            // The listener fires on the next layout pass of the spec list, when the first item
            // view can be found and measured, and it removes itself on its first call.
            binding.rv.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
        }
    }

    /**
     * Obtained from the parent fragment's store in init, so all pages of the pager share one
     * subscribe status.
     */
    private SubscribeCheckBoxViewModel subscribeCheckBoxViewModel;
    /**
     * Raised only around setChecked calls made by the code, so the checkbox listener ignores them.
     */
    private boolean updatingFromCode = false;
    /**
     * Set by showReFreshData and cleared in onDestroyView. Until then renderSubscribeState only
     * syncs the checkbox, and the pending network jump waits.
     */
    private boolean packageDataReady = false;
    /**
     * Not reset in onDestroyView, so each fragment instance reports the auto-chosen spec at most
     * once.
     */
    private boolean hasReportAutoChooseBuyTime = false;

    /**
     * A null item returns before the flag is set, so a later non-null item can still be reported;
     * the report goes to the parent with this page's position.
     */
    private void reportAutoChooseBuyTimeOnce(BayTimeItem item) {
        if (hasReportAutoChooseBuyTime || item == null) {
            return;
        }
        hasReportAutoChooseBuyTime = true;
        if (getParentFragment() instanceof BayNewFragment) {
            ((BayNewFragment) getParentFragment()).reportAutoChooseBuyTimeOnce(fragmentPosition, item);
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * 设置顶部区域的底部外边距
     */
    private void setTopBottomMargin(int heightPx) {
        // Only the bottom margin is kept; the other three are forced to 0. When the current params
        // are not margin params, the new MarginLayoutParams keep just their width and height.
        ViewGroup.LayoutParams layoutParams = binding.llBuyTop.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            params.setMargins(0, 0, 0, heightPx);
            binding.llBuyTop.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
            params.setMargins(0, 0, 0, heightPx);
            binding.llBuyTop.setLayoutParams(params);
        }
    }

    private void adjustTopMarginToBottomHeight() {
        // Posted so the height is read after the bottom bar has been laid out with its new text;
        // the top area's bottom margin then equals that height.
        binding.llBuyBottom.post(() -> {
            int bottomHeight = binding.llBuyBottom.getHeight();
            setTopBottomMargin(bottomHeight);
        });
    }

    private void resetTopMarginDefault() {
        // Fallback used when there is no spec to show.
        setTopBottomMargin(DensityUtil.dp2px(60));
    }

    @Override
    public void init() {
        // requireParentFragment throws IllegalStateException when this fragment is not nested, so
        // this page must be hosted by a parent fragment.
        subscribeCheckBoxViewModel = new ViewModelProvider(requireParentFragment()).get(SubscribeCheckBoxViewModel.class);
        // Cleared first so a second init call does not keep an older listener.
        binding.tvAgreeSubscribe.setOnCheckedChangeListener(null);
        binding.tvAgreeSubscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (updatingFromCode) return; // ✅ 屏蔽回调，防止程序内部触发
                if (!buttonView.isPressed()) return; // ✅ 只响应用户点击
                LogUtil.debug(TAG, "记录状态" + isChecked);
                // 更新 subscription 状态
                subscribeCheckBoxViewModel.onUserCheckedChanged(isChecked);
            }
        });
        // Every change to the shared status re-renders this page's service list and checkbox.
        subscribeCheckBoxViewModel.getSubsStatusLiveData().observe(getViewLifecycleOwner(), integer -> renderSubscribeState());
        // 根据用户状态设置可见性
        if (!UserManager.getInstance().isNewUser() && !UserManager.getInstance().getLoginId().contains("visitor")) {
            binding.tvAgreeSubscribe.setVisibility(View.VISIBLE);
            binding.tvSubscribeDesc.setVisibility(View.VISIBLE);
        } else {
            binding.tvAgreeSubscribe.setVisibility(View.GONE);
            binding.tvSubscribeDesc.setVisibility(View.GONE);
        }
        // On the first init the adapters do not exist yet, so this call stops at canRenderUi; the
        // observer and later data calls do the rendering.
        renderSubscribeState();
        // The arguments must carry "modelList2Res" and "position"; missing arguments fail here.
        res = getArguments().getParcelable("modelList2Res");
        fragmentPosition = getArguments().getInt("position");
        if (mPresenter != null) {
            mPresenter.initialize(this, getViewLifecycleOwner(), getContext());
        }
        allInfoRes = AllInfoTextUtil.getAllInfoRes();
        // Returning here skips building the adapters and listeners, which leaves canRenderUi false
        // for this view.
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }
        binding.btnBay.setOnClickListener(this);
        binding.btnAppointment.setOnClickListener(this);
        androidAdapter = new AndroidVerisonAdapter();
        androidAdapter.setOnItemChildClickListener(this);
        binding.rvAndroidVersion.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvAndroidVersion.addItemDecoration(new HorizontalItemDecoration(DensityUtil.dp2px(6)));
        binding.rvAndroidVersion.setAdapter(androidAdapter);

        // An empty or null Android version list leaves the version and game lists unset.
        if (res.getAndroid_version() != null && !res.getAndroid_version().isEmpty()) {
            androidAdapter.setNewData(res.getAndroid_version());
            setGameAdapter(res.getAndroid_version().get(0).getSupport_app());
        }

        // The version selector is shown only when there are at least two versions to choose from.
        if (res.getAndroid_version().size() < 2) {
            binding.llSelectVersion.setVisibility(View.GONE);
        } else {
            binding.llSelectVersion.setVisibility(View.VISIBLE);
        }

        bayAdapter = new BayAdapter();
        bayAdapter.setOnItemChildClickListener(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rv.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(10)));
        binding.rv.setAdapter(bayAdapter);

        serviceAdapter = new BayDialogServiceAdapter();
        serviceAdapter.setOnItemChildClickListener(this);
        binding.rvService.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvService.addItemDecoration(new HorizontalItemDecoration(DensityUtil.dp2px(6)));
        binding.rvService.setAdapter(serviceAdapter);
        // Returning true consumes every touch on the bottom area, so no touch passes to the views
        // beneath it.
        binding.llBay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        configRvAdapter = new ConfigRvAdapter();
        binding.rvConfig.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvConfig.setAdapter(configRvAdapter);

        // This animation is shown in place of the price while setAllPrice waits for a price reply.
        Glide.with(this).asGif().load(R.drawable.loading)
                .into(binding.imgLoading);
        binding.tvCancelAppoint.setOnClickListener(this);
        // Another screen can ask to jump to a version of a configuration. Only the page whose
        // config_name matches acts, and an index past the version list is ignored.
        LiveEvent.INSTANCE.getPositionLiveData().observe(getViewLifecycleOwner(), networkPositionParam -> {
            if (networkPositionParam == null) {
                return;
            }
            LogUtil.debug(TAG, "jump android posion");
            if (res != null && res.getConfig_name().equals(networkPositionParam.getConfig_name())) {
                if (networkPositionParam.getAndroid_version_index() >= androidAdapter.getData().size()) {
                    return;
                }
                androidAdapter.setSelectId(networkPositionParam.getAndroid_version_index());
                config_id = res.getAndroid_version().get(networkPositionParam.getAndroid_version_index()).getConfig_id();
                updateConfigRv(networkPositionParam.getAndroid_version_index());
                // The service index restarts at 0 because reFreshData loads the new config's
                // service list.
                areaPosition = 0;
                reFreshData(config_id);
                setGameAdapter(androidAdapter.getItem(networkPositionParam.getAndroid_version_index()).getSupport_app());
                // Reposting the same parameter hands the network and spec part of the jump to the
                // observer registered in showReFreshData, which waits until the reloaded data is
                // ready.
                LiveEvent.INSTANCE.getPositionReportLiveData().postValue(networkPositionParam);
            }
        });
        liveEventSub();
        binding.btnSubQue.setOnClickListener(new View.OnClickListener() {
            private void positionTips() {
                // 1. 获取按钮在屏幕中的位置
                int[] buttonLocation = new int[2];
                int[] parentLocation = new int[2];
                binding.btnSubQue.getLocationOnScreen(buttonLocation);
                ((View) binding.tvTips.getParent()).getLocationOnScreen(parentLocation); // 获取父布局位置

                // 2. 计算文本显示位置
                int x = buttonLocation[0] - parentLocation[0] + binding.btnSubQue.getWidth() + DensityUtil.dp2px(8); // 按钮右侧 + 偏移
                // Places the tip right of the button and vertically centred on it, in the parent's
                // coordinates. Example at density 3: a button at screen x 100 and a parent at x
                // 20, with a button width of 40, give x = 100 - 20 + 40 + 24 = 144. A button
                // height of 60 and a tip height of 30 put y at (button top - parent top) + 30 -
                // 15.
                int y = buttonLocation[1] - parentLocation[1] + (binding.btnSubQue.getHeight() / 2) - (binding.tvTips.getHeight() / 2); // 垂直居中

                // 3. 更新文本布局参数
                binding.tvTips.setX(x);
                binding.tvTips.setY(y);
                binding.tvTips.setVisibility(View.VISIBLE);
                binding.tipMask.setVisibility(View.VISIBLE); // 显示透明遮罩
            }

            @Override
            public void onClick(View v) {
                if (binding.tvTips.getVisibility() != View.VISIBLE) {
                    // INVISIBLE lets the tip take part in layout, so positionTips, posted to run
                    // after that pass, reads its real height before the tip becomes visible.
                    binding.tvTips.setVisibility(View.INVISIBLE);

                    // 等待布局更新完成后获取实际位置
                    binding.tvTips.post(this::positionTips);
                } else {
                    // 点击按钮关闭提示
                    binding.tvTips.setVisibility(View.GONE);
                    binding.tipMask.setVisibility(View.GONE);
                }
            }
        });

        // 点击透明遮罩关闭提示
        binding.tipMask.setOnClickListener(v -> {
            // The mask and the tip are always shown and hidden together.
            if (binding.tvTips.getVisibility() == View.VISIBLE) {
                binding.tvTips.setVisibility(View.GONE);
                binding.tipMask.setVisibility(View.GONE);
            }
        });
    }

    private void liveEventSub() {
        // Keeps the latest notice settings for the notification prompt shown on an appointment
        // tap.
        LiveEvent.INSTANCE.getNoticeLiveData().observe(getViewLifecycleOwner(), newItem -> {
            this.nativeNoticeStr = newItem;
        });
        // A posted value shows the diamond-tips guide (step 3) on the current page, but only when
        // the spec list has items. An adapter that is still null does not block it.
        LiveEvent.INSTANCE.getDiamondTipsGuideLiveData().observe(getViewLifecycleOwner(), show -> {
            if (bayAdapter != null && bayAdapter.getData().isEmpty()) {
                return;
            }
            if (!isCurrentBayFragment()) {
                return;
            }
            // A new notice view is inflated on every event; the previous one is detached only by
            // the overlay click handler below.
            noticeView = View.inflate(getContext(), R.layout.layout_notice_text, null);
            TextView noticeStartTv = noticeView.findViewById(R.id.tv_notice_text_1);
            // 获取要添加布局的容器
            FrameLayout contentLayout = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            if (noticeView.getParent() != null) {
                ((ViewGroup) noticeView.getParent()).removeView(noticeView);
            }
            // One cutout overlay is reused: an existing one is cleared and detached so it can be
            // attached again on top.
            if (cutoutView == null) {
                cutoutView = new CutoutView(getActivity());
            } else {
                cutoutView.clearCutouts();
                if (cutoutView.getParent() != null) {
                    ((ViewGroup) cutoutView.getParent()).removeView(cutoutView);
                }
            }
            cutoutView.clearCutouts();
            // isShown is false for a detached view, and the overlay is detached at this point, so
            // it is added again to the activity content.
            if (!cutoutView.isShown()) {
                contentLayout.addView(cutoutView);
            }

            // setGuideStep3View may remove the overlay again and return when the price row is
            // hidden or the appointment area is shown.
            setGuideStep3View(noticeStartTv, noticeView);
            cutoutView.setOnClickListener(null);
            // Tapping the overlay here removes all three guide views and ends the guide, replacing
            // any GuideClickListener set earlier.
            cutoutView.setOnClickListener(v -> {
                if (noticeView != null && noticeView.getParent() != null) {
                    ((ViewGroup) noticeView.getParent()).removeView(noticeView);
                }

                if (cutoutView != null) {
                    cutoutView.clearCutouts();
                    if (cutoutView.getParent() != null) {
                        ((ViewGroup) cutoutView.getParent()).removeView(cutoutView);
                    }
                }

                if (diamondTipsView != null && diamondTipsView.getParent() != null) {
                    ((ViewGroup) diamondTipsView.getParent()).removeView(diamondTipsView);
                }
                noticeStatus = 0; // 引导流程结束，防止其他监听器继续触发

            });
        });
        // While the buy page is hidden (true) the guide overlays are hidden. When it shows again
        // they come back only if a guide step is still active.
        LiveEvent.INSTANCE.getBuyPageHiddenEvent().observe(getViewLifecycleOwner(), hidden -> {
            if (hidden) {
                if (cutoutView != null) {
                    cutoutView.setVisibility(View.GONE);
                }
                if (noticeView != null) {
                    noticeView.setVisibility(View.GONE);
                }
                if (diamondTipsView != null) {
                    diamondTipsView.setVisibility(View.GONE);
                }
            } else {
                if (!hidden) {
                    if (noticeStatus != 0) {
                        if (cutoutView != null) {
                            cutoutView.setVisibility(View.VISIBLE);
                        }
                        if (noticeView != null) {
                            noticeView.setVisibility(View.VISIBLE);
                        }
                        if (diamondTipsView != null) {
                            diamondTipsView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Stays disabled until a price reply succeeds.
        binding.btnBay.setEnabled(false);
        // The first version is preselected; an empty version list leaves config_id null.
        config_id = res.getAndroid_version().isEmpty() ? null : res.getAndroid_version().get(0).getConfig_id();
        configName = res.getConfig_name();
        // The level follows the first icon substring that matches, checked in the order gvip,
        // svip, mvip, kvip; for example, an icon path containing both "gvip" and "svip" gives 1.
        // Unmatched icons keep level 0.
        int vipLevel = 0; // 默认值为 U VIP
        cashierBean = new CashierBean();
        cashierBean.name = configName;
        if (res != null) {
            if (res.getIcon().contains("gvip")) {
                vipLevel = 1;
                binding.tvVipDesc.setTextColor(Color.parseColor("#D18B49"));
                binding.llVipBg.setBackgroundResource(R.drawable.ic_gvip_bg);
                binding.ivSvipLfTop.setVisibility(View.GONE);
            } else if (res.getIcon().contains("svip")) {
                vipLevel = 2;
                binding.tvVipDesc.setTextColor(Color.parseColor("#FF3D39"));
                binding.llVipBg.setBackgroundResource(R.drawable.ic_svip_bg);
                binding.ivSvipLfTop.setVisibility(View.VISIBLE);
            } else if (res.getIcon().contains("mvip")) {
                vipLevel = 3;
                binding.tvVipDesc.setTextColor(Color.parseColor("#7280FF"));
                binding.llVipBg.setBackgroundResource(R.drawable.ic_mvip_bg);
                binding.ivSvipLfTop.setVisibility(View.GONE);
            } else if (res.getIcon().contains("kvip")) {
                vipLevel = 4;
                binding.tvVipDesc.setTextColor(Color.parseColor("#89AACC"));
                binding.llVipBg.setBackgroundResource(R.drawable.ic_kvip_bg);
                binding.ivSvipLfTop.setVisibility(View.GONE);
            } else { // 默认设置为 U VIP
                binding.tvVipDesc.setTextColor(Color.parseColor("#DE8F67"));
                binding.llVipBg.setBackgroundResource(R.drawable.ic_uvip_bg);
                binding.ivSvipLfTop.setVisibility(View.GONE);
                vipLevel = 0;
            }
            // Each adapter receives the level to style its own items.
            if (bayAdapter != null) {
                bayAdapter.setVipLevel(vipLevel);
            }
            if (serviceAdapter != null) {
                serviceAdapter.setVipLevel(vipLevel);
            }
            if (androidAdapter != null) {
                androidAdapter.setVipLevel(vipLevel);
            }
            if (configRvAdapter != null) {
                configRvAdapter.setVipLevel(vipLevel);
            }
        }
        setDialogTitle(configName);
        updateConfigRv(0);
        reFreshData(config_id);
    }

    private void setDialogTitle(String deviceName) {
    }

    private void setGameAdapter(List<String> gameList) {
        if (res != null) {
            ViewGroup.LayoutParams gridViewMarginParams = binding.gridview.getLayoutParams();
            // The width fits one 42dp-high row: n icons of 41dp plus n + 2 gaps of 10dp. Example:
            // 3 apps give 3 × 41 + 5 × 10 = 173dp.
            gridViewMarginParams.width = gameList.size() * DensityUtil.dp2px(41) + ((gameList.size() + 2) * DensityUtil.dp2px(10));
            gridViewMarginParams.height = DensityUtil.dp2px(42); // 设置新的高度
            // 应用新的 LayoutParams 到目标视图上
            binding.gridview.setLayoutParams(gridViewMarginParams);

            binding.gridview.setHorizontalSpacing(DensityUtil.dp2px(0));
            // One column per app keeps all icons in a single row.
            binding.gridview.setNumColumns(gameList.size());
            GridViewAdapter gridViewAdapter = new GridViewAdapter();
            binding.gridview.setAdapter(gridViewAdapter);
            gridViewAdapter.setImageUrls(gameList);
        } else {
            GridViewAdapter gridViewAdapter = new GridViewAdapter();
            binding.gridview.setAdapter(gridViewAdapter);
            gridViewAdapter.setImageUrls(new ArrayList<>());
        }
    }

    /**
     * androidPosition must be a valid index into the version list; the four chips show the cores,
     * Android version, RAM and ROM of that version's config.
     */
    private void updateConfigRv(int androidPosition) {
        if (res == null || res.getAndroid_version().isEmpty()) {
            configRvAdapter.setNewData(new ArrayList<>());
        } else {
            List<ConfigAdapterItemBean> configList = new ArrayList<>();
            configList.add(new ConfigAdapterItemBean("Cores", res.getAndroid_version().get(androidPosition).getConfig().getCpu()));
            configList.add(new ConfigAdapterItemBean("Android", res.getAndroid_version().get(androidPosition).getConfig().getAndroid_version()));
            configList.add(new ConfigAdapterItemBean("RAM", res.getAndroid_version().get(androidPosition).getConfig().getRam()));
            configList.add(new ConfigAdapterItemBean("ROM", res.getAndroid_version().get(androidPosition).getConfig().getRom()));
            configRvAdapter.setNewData(configList);
        }
    }

    /**
     * Updates the subscribe description, checkbox visibility, buy button text and top margin for
     * one spec. A null spec shows the no-data text with the default margin. With the box checked,
     * the spec's sub_desc is used. With it unchecked, a spec with support_sub 1 shows the "not
     * selected" guide text when checkDiscountActLabel is true; otherwise it hides the description
     * and returns before the sell_status visibility step. Other specs show the unsupported text.
     * The translations are read only when the subscription module translations exist.
     */
    private void setIsSubscribe(int sell_status, BayTimeItem bayTimeItem) {
        // 控制订阅复选框的可见性
        if (bayTimeItem == null) {
            if (sell_status == 1) {
                setSubscribeVisible(true);
            } else {
                setSubscribeVisible(false);
            }
            binding.tvSubscribeDesc.setText("");
            binding.tvNoData.setVisibility(View.VISIBLE);
            resetTopMarginDefault();
            return;
        } else {
            binding.tvNoData.setVisibility(View.GONE);
        }

        // 获取规格订阅描述
        String subDesc = bayTimeItem.getSub_desc();

        // 判断复选框是否被选中
        if (binding.tvAgreeSubscribe.isChecked()) {
            // 如果选中，直接显示订阅描述
            binding.tvSubscribeDesc.setText(subDesc != null ? subDesc : "");
        } else {
            // 如果没有选中，需要判断是否支持订阅
            if (allInfoRes != null && allInfoRes.getSubscrption_module_trans() != null) {
                int spec_support_sub = bayTimeItem.getSupport_sub();
                if (spec_support_sub == 1) {
                    // 支持订阅，显示订阅描述
                    if (checkDiscountActLabel()) {
                        binding.tvSubscribeDesc.setText(allInfoRes.getMeal_list_trans().getNot_selected_sub_guide());
                    } else {
                        binding.tvSubscribeDesc.setVisibility(View.GONE);
                        binding.tvSubscribeDesc.setVisibility(View.GONE);
                        updateBuyButtonText();
                        adjustTopMarginToBottomHeight();
                        return;
                    }
                } else {
                    // 不支持订阅状态，显示不支持状态描述
                    binding.tvSubscribeDesc.setText(allInfoRes.getSubscrption_module_trans().getUnsupport_status_desc());
                }
            }
        }

        // 根据订阅开关状态控制复选框的可见性
        if (sell_status == 1) {
            // 订阅开关打开，显示复选框
            setSubscribeVisible(true);
        } else {
            // 订阅开关关闭，隐藏复选框和相关描述
            setSubscribeVisible(false);
        }
        // Runs after the visibility changes, so the button text and the measured bottom height
        // match the final state.
        updateBuyButtonText();
        adjustTopMarginToBottomHeight();
    }

    /**
     * 设置设备区域
     *
     * @param bayPackageItem
     */
    private void setSelectService(BayPackageRes.BayPackageItemClass bayPackageItem, int position) {
        // Tapping a service records its network name in Constant.selectedNetworkName, which
        // renderSubscribeState uses to restore the same service by name after a reload or a status
        // change.
        areaPosition = position;
        currentBayPackageItem = bayPackageItem;
        cashierBean.serviceName = currentBayPackageItem.getNetwork_name();
        Constant.selectedNetworkName = currentBayPackageItem.getNetwork_name();
        // For non-visitors, renderSubscribeState rebuilds the list and finds this service again
        // through the name just stored. Visitors only have the box unchecked, which the listener
        // ignores because the change is not a press.
        if (!UserManager.getInstance().getLoginId().contains("visitor")) {
            renderSubscribeState();
        } else {
            binding.tvAgreeSubscribe.setChecked(false);
        }
        setBuyTimeAdapterData(currentBayPackageItem);
    }

    /**
     * Fills the spec list and the sale or appointment area for one service, keeps or adjusts the
     * selected spec, then queries its price.
     */
    private void setBuyTimeAdapterData(BayPackageRes.BayPackageItemClass bayPackageItem) {
        binding.rv.setVisibility(View.VISIBLE);
        // 订阅开关控制
        if (bayPackageItem.getSell_status() == 1) {
            // sell_status 1 shows the subscribe controls and hides the appointment area; any other
            // value hides the subscribe controls and shows the appointment area with the sell
            // copywriting.
            binding.llAppointment.setVisibility(View.GONE);
            setSubscribeVisible(true);
        } else {
            setSubscribeVisible(false);
            binding.llAppointment.setVisibility(View.VISIBLE);
            binding.tvAppointmentDesc.setText(TextUtils.isEmpty(bayPackageItem.getSell_copywriting()) ? "" : bayPackageItem.getSell_copywriting());
        }
        // A non-empty appointment_id means this service already has an appointment, so the cancel
        // row replaces the appointment button.
        if (bayPackageItem.getAppointment_id() != null && !bayPackageItem.getAppointment_id().isEmpty()) {
            appointment_id = bayPackageItem.getAppointment_id();
            if (appointmentStr != null) {
                binding.tvAlreadyAppoint.setText(appointmentStr.appointment_str2);
                binding.tvCancelAppoint.setText(appointmentStr.cancel);
            }
            binding.btnAppointment.setVisibility(View.GONE);
            binding.llAlreadyAppoint.setVisibility(View.VISIBLE);
        } else {
            if (appointmentStr != null) {
                binding.tvAppointment.setText(appointmentStr.appointment_str1);
            }
            binding.btnAppointment.setVisibility(View.VISIBLE);
            binding.llAlreadyAppoint.setVisibility(View.GONE);
        }

        bayAdapter.setBayComplete(bayPackageItem.getSell_status() <= 0);
        //        <=0禁用buy
        if (bayPackageItem.getBuy_time() == null || bayPackageItem.getBuy_time().isEmpty()) {
            // An empty spec list disables buying, hides the list and skips the price query.
            checkNoData(getString(R.string.no_data));
            resetTopMarginDefault();
        } else {
            if (bayPackageItem.getBuy_time() == null || bayPackageItem.getBuy_time().isEmpty()) {
            } else {
                // The previous selection is kept across services unless a rule moves it. An index
                // past the list falls back to 0. A hidden first spec that is selected moves to 1.
                // A non-visitor arriving from the main jump moves from a first-order first spec to
                // 1. Only the first matching rule applies.
                if (bayPackageItem.getBuy_time().size() <= bayAdapter.getSelectId()) {
                    bayAdapter.setSelectId(0);
                } else if (bayPackageItem.getBuy_time().get(0).getShow() != null
                        && bayPackageItem.getBuy_time().get(0).getShow() == 0
                        && bayAdapter.getSelectId() == 0) {
                    bayAdapter.setSelectId(1);
                } else if (!UserManager.getInstance().getLoginId().contains("visitor")
                        && UserManager.getInstance().isMainJump()
                        && bayPackageItem.getBuy_time().get(0).getAct_label() != null
                        && bayPackageItem.getBuy_time().get(0).getAct_label().equals(Constant.ACT_LABEL_FIRST_ORDER)) {
                    bayAdapter.setSelectId(1);
                }

            }
            // checkBayTimeItem runs after the new data is set and can still move the selection off
            // a hidden spec.
            bayAdapter.setNewData(bayPackageItem.getBuy_time());
            checkBayTimeItem(bayPackageItem.getBuy_time());
            // Starts the new-user guide once the spec list has data.
            addNewGuideView();
            // Read after checkBayTimeItem, so the channel, subscribe text and price follow the
            // final selection.
            BayTimeItem bayTimeItem = bayPackageItem.getBuy_time().get(bayAdapter.getSelectId());
            cashierBean.pay_channel = bayTimeItem.getPay_channel();
            setIsSubscribe(bayPackageItem.getSell_status(), bayTimeItem);
            binding.tvNoData.setVisibility(View.GONE);
            setAllPrice(pay_mode, bayPackageItem);
            // Only arrivals from the main jump report the chosen spec.
            if (UserManager.getInstance().isMainJump()) {
                reportAutoChooseBuyTimeOnce(bayTimeItem);
            }
        }
    }

    /**
     * Visitor logins always hide the three subscribe controls, and a checked box always hides the
     * description, whatever visible says.
     */
    private void setSubscribeVisible(boolean visible) {
        if (visible) {
            binding.tvAgreeSubscribe.setVisibility(View.VISIBLE);
            binding.tvSubscribeDesc.setVisibility(View.VISIBLE);
            binding.btnSubQue.setVisibility(View.VISIBLE);
        } else {
            binding.tvAgreeSubscribe.setVisibility(View.GONE);
            binding.tvSubscribeDesc.setVisibility(View.GONE);
            binding.btnSubQue.setVisibility(View.GONE);
        }
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            binding.tvAgreeSubscribe.setVisibility(View.GONE);
            binding.tvSubscribeDesc.setVisibility(View.GONE);
            binding.btnSubQue.setVisibility(View.GONE);
        }
        if (binding.tvAgreeSubscribe.isChecked()) {
            binding.tvSubscribeDesc.setVisibility(View.GONE);
        }
    }

    /**
     * The buy button says "subscribe" (the server's text when it has one) while the subscribe box
     * is checked, and "buy" otherwise.
     */
    private void updateBuyButtonText() {
        if (binding.tvAgreeSubscribe.isChecked()) {
            String subBtn = allInfoRes != null && allInfoRes.getSubscrption_module_trans() != null
                    ? allInfoRes.getSubscrption_module_trans().getSub_btn() : null;
            binding.btnBay.setText(TextUtils.isEmpty(subBtn) ? getString(R.string.subscribe_make) : subBtn);
        } else {
            binding.btnBay.setText(getString(R.string.bay));
        }
    }

    /**
     * Raising the flag around setChecked makes the listener's synchronous call return early.
     */
    private void setCheckBoxCheckedSafely(boolean checked) {
        updatingFromCode = true;
        binding.tvAgreeSubscribe.setChecked(checked);
        updatingFromCode = false;
    }

    /**
     * Decides the default checkbox state when the shared status is neither 1 nor 2. It returns
     * false only when not_subscription has an entry at areaPosition whose buy_time holds a spec
     * labelled first-order, discount or special offer; every other path returns true. Example:
     * with areaPosition 1 and a discount spec in the second not_subscription item, the box
     * defaults to unchecked and the non-subscribe list is shown.
     */
    private boolean checkDiscountActLabel() {
        // 1. 先做基础非空检查
        if ((subscription == null || subscription.isEmpty())
                && (not_subscription == null || not_subscription.isEmpty())) {
            return true;
        }

        // 2. 优先判断未订阅服务列表
        if (not_subscription != null && not_subscription.size() > areaPosition) {
            for (BayTimeItem bayTimeItem : not_subscription.get(areaPosition).getBuy_time()) {
                if (bayTimeItem.getAct_label() != null) {
                    if ((bayTimeItem.getAct_label().equals(Constant.ACT_LABEL_FIRST_ORDER) ||
                            bayTimeItem.getAct_label().equals(Constant.ACT_LABEL_DISCOUNT) ||
                            bayTimeItem.getAct_label().equals(Constant.ACT_LABEL_SPECIAL_OFFER))) {
                        return false;
                    }
                }
            }
            return true;
        }

        // 3. 检查默认订阅服务
        if (subscription != null && !subscription.isEmpty()) {
            if (subscription != null) {
                return true;
            }
        }

        return true;
    }

    /**
     * Moves the selection off a spec with show 0, first to the next shown spec after it, else to
     * the first shown spec from the start; with no shown spec the selection stays. Example: shows
     * [1, 0, 0, 1] with index 1 selected gives 3; shows [1, 0, 0] with index 2 selected gives 0.
     */
    private void checkBayTimeItem(List<BayTimeItem> buy_time) {
        int position = bayAdapter.getSelectId();
        if (buy_time.get(bayAdapter.getSelectId()).getShow() == 0) {
            for (int i = bayAdapter.getSelectId(); i < buy_time.size(); i++) {
                if (buy_time.get(i).getShow() == 1) {
                    bayAdapter.setSelectId(i);
                    break;
                }
            }
            if (bayAdapter.getSelectId() == position) {
                for (int i = 0; i < buy_time.size(); i++) {
                    if (buy_time.get(i).getShow() == 1) {
                        bayAdapter.setSelectId(i);
                        return;
                    }
                }

            }
        }
    }

    /**
     * A price query starts only when sell_status is 1, there is at least one spec, and a presenter
     * exists; the reply reaches showQueryDiamondBayPrice. Every other case shows a zero price,
     * leaves the buy button disabled, and clears isLoading so spec taps are accepted again.
     */
    private void setAllPrice(String pay_mode, BayPackageRes.BayPackageItemClass bayPackageItem) {
        if (bayPackageItem == null) {
            setAllPriceText(PriceTextUtil.formatPriceFloat(0), "");
            binding.btnBay.setEnabled(false);
            return;
        }
        // 检查复选框状态（true=选中，false=取消）
        boolean isSubscribeChecked = binding.tvAgreeSubscribe.isChecked();

        if (bayPackageItem.getSell_status() == 1) {
            binding.btnBay.setEnabled(false);
            binding.tvPrice.setVisibility(View.GONE);
            binding.imgLoading.setVisibility(View.VISIBLE);

//                    超出最大则置为0
            if (bayPackageItem.getBuy_time().size() > 0 && bayAdapter.getSelectId() >= bayPackageItem.getBuy_time().size()) {
                // A selection left over from a longer list is reset to 0 before it is sent.
                bayAdapter.setSelectId(0);
            }
            if (bayPackageItem.getBuy_time().size() > 0 && mPresenter != null) {
                LoadingUtils.getInstance().show();
                // The checkbox state goes to the presenter as 1 or 0, so the queried price follows
                // the chosen mode.
                mPresenter.queryDiamondBayPrice(config_id, pay_mode, 1, bayPackageItem, bayAdapter.getSelectId(), isSubscribeChecked ? 1 : 0);
            } else {
                isLoading.set(false);
                LoadingUtils.getInstance().dismiss2();
                // 套餐下没有套餐规格，直接禁用按钮
                binding.imgLoading.setVisibility(View.GONE);
                setAllPriceText(PriceTextUtil.formatPriceFloat(0), "");
                binding.btnBay.setEnabled(false);
                return;
            }
        } else {
            isLoading.set(false);
            setAllPriceText(PriceTextUtil.formatPriceFloat(0), "");
            binding.btnBay.setEnabled(false);
        }
    }

    /**
     * An empty deduction hides the diamond line instead of showing an empty row.
     */
    private void setAllPriceText(String price, String deduction) {
        binding.tvPrice.setText(price);
        if (!TextUtils.isEmpty(deduction)) {
            binding.tvDiamondBalance.setVisibility(View.VISIBLE);
            binding.tvDiamondBalance.setText(deduction);
        } else {
            binding.tvDiamondBalance.setVisibility(View.GONE);
            binding.tvDiamondBalance.setText("");
        }
    }

    /**
     * Hides the list, the loading views and the price, shows the no-data text, and disables the
     * buy button.
     */
    private void checkNoData(String msg) {
        unEnableBtnBay();
        binding.dialogLoading.getRoot().setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.VISIBLE);
        binding.imgLoading.setVisibility(View.GONE);
    }

    private void unEnableBtnBay() {
        binding.tvPrice.setText("-");
        binding.tvDiamondBalance.setText("");
        binding.btnBay.setEnabled(false);
    }

    /**
     * Cancels and drops the countdown helper if one exists; both view and fragment teardown call
     * it.
     */
    private void closeDownDate() {
        if (downDateUpdateUtils != null) {
            downDateUpdateUtils.cancel();
            downDateUpdateUtils = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Logs a screen view that names this configuration.
        App.instance.logScreenView("Purchase_<" + configName + ">_SubscriptionTab", getClass().getSimpleName());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // For spec taps, the question icon opens the region dialog, a hidden spec shows its
        // show_str as a toast, and any other tap reselects and requeries while the buy button
        // waits.
        if (adapter instanceof BayAdapter) {
            if (view.getId() == R.id.iv_offer_hint_question) {
                showDeviceRegionDialog(bayAdapter.getItem(position));
                return;
            } else if (bayAdapter.getItem(position).getShow() != null) {
                if (bayAdapter.getItem(position).getShow() == 0) {
                    showMsg(TextUtils.isEmpty(bayAdapter.getItem(position).getShow_str()) ? "" : bayAdapter.getItem(position).getShow_str());
                    return;
                }
            }
            binding.btnBay.setEnabled(false);
            // The button is disabled before this check, so a tap during a pending query leaves it
            // disabled until that query's reply.
            if (isLoading.get()) {
                return;
            }
            isLoading.set(true);
            bayAdapter.setSelectId(position);
            setSelectBuyTimeItem(currentBayPackageItem);
        } else if (adapter instanceof AndroidVerisonAdapter) {
            // A version tap switches config_id, resets the service index and reloads the package
            // data for that config.
            androidAdapter.setSelectId(position);
            config_id = androidAdapter.getItem(position).getConfig_id();
            updateConfigRv(position); // 更新Config RecyclerView
            areaPosition = 0;
            reFreshData(config_id);
            setGameAdapter(androidAdapter.getItem(position).getSupport_app());
        } else {
            // The remaining taps come from the service adapter.
            serviceAdapter.setSelectId(position);
            binding.rvService.scrollToPosition(position);
            setSelectService((BayPackageRes.BayPackageItemClass) serviceAdapter.getData().get(position), position);
        }
    }

    private void setSelectBuyTimeItem(BayPackageRes.BayPackageItemClass bayPackageItem) {
        // The selected index must be valid for this item's buy_time list.
        BayTimeItem bayTimeItem = bayPackageItem.getBuy_time().get(bayAdapter.getSelectId());
        cashierBean.pay_channel = bayTimeItem.getPay_channel();
        setIsSubscribe(bayPackageItem.getSell_status(), bayTimeItem);
        binding.tvNoData.setVisibility(View.GONE);
        setAllPrice(pay_mode, bayPackageItem);
    }

    /**
     * Shows the question-mark reminder followed by the spec's network text, with the network part
     * in bold colour. Example: a 10-character reminder and a 4-character network text give a span
     * from 10 to 14. Nothing is shown when both are empty.
     */
    private void showDeviceRegionDialog(BayTimeItem item) {
        String questionRemind = "";
        String networkStr = "";

        if (allInfoRes != null && allInfoRes.getMeal_list_trans() != null) {
            questionRemind = allInfoRes.getMeal_list_trans().getQuestion_mark_remind();
        }
        if (item != null && !TextUtils.isEmpty(item.getNetwork_str())) {
            networkStr = item.getNetwork_str();
        }

        // 拼接提示语
        String fullText = (TextUtils.isEmpty(questionRemind) ? "" : questionRemind) + networkStr;
        CharSequence message = fullText;
        if (TextUtils.isEmpty(message)) return;

        // 突出显示 network_str
        if (!TextUtils.isEmpty(networkStr)) {
            int start = fullText.length() - networkStr.length();
            if (start >= 0) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(message);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#f87e14")), start, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message = spannable;
            }
        }

        // 弹出提示框
        new CommTextDialog.Builder(getContext())
                .setContentText(message)
                .setCancelOnTouchOutside(true)
                .setDimAmount(0.5f)
                .setYesListener((dialog, which) -> dialog.dismiss())
                .build()
                .showIfActive(getActivity());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A buy tap needs an amount from an earlier successful price query. It reloads the package
        // data instead of paying at once; the chain showReFreshData, renderSubscribeState,
        // setAllPrice ends in showQueryDiamondBayPrice, which sees isPay and calls goPay.
        if (id == R.id.btn_bay) {
            if (TextUtils.isEmpty(amount_id)) {
                return;
            }
            isPay = true;
            reFreshData(config_id);
        } else if (id == R.id.btn_appointment) {
            // Fast repeat taps are ignored.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // With notifications off, the prompt is offered once: the flag is stored when the
            // dialog is shown, and without notice settings the system settings open instead. The
            // record is posted either way.
            if (!NotificationUtil.INSTANCE.isNotificationEnabled(getContext())) {
                if (!UserManager.getInstance().isAppointmentPop()) {
                    if (nativeNoticeStr != null) {
                        OpenNotificationDialog dialog = OpenNotificationDialog.Companion.newInstance(nativeNoticeStr);
                        dialog.show(getChildFragmentManager(), "OpenNotificationDialog");
                        UserManager.getInstance().setAppointmentPop(true);
                    } else {
                        NotificationUtil.INSTANCE.openNotificationSettings(getContext());
                    }
                }
            }
            if (mPresenter != null) {
                mPresenter.postAppointmentRecord(config_id, pay_mode, 1, currentBayPackageItem, bayAdapter.getSelectId());
            }
        } else if (id == R.id.tv_cancel_appoint) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mPresenter != null) {
                // A cancel needs an appointment id from setBuyTimeAdapterData or
                // showAppointmentRecord.
                if (appointment_id != null && appointment_id != "") {
                    mPresenter.postCancelAppointment(appointment_id);
                }
            }
        }
    }

    private void goPay() {
        // The presenter filled cashierBean in the last successful price reply; the checkbox state
        // goes to the cashier as 1 or 0.
        cashierBean.isRenewal = false;
        int pay_quantity = Integer.parseInt("1");
        if (pay_quantity > 1) {
            ToastUtils.showMessageText(getString(R.string.ugphone_pay_num_limit));
        }
        cashierBean.number_states = pay_quantity;
        LogUtil.debug(TAG, "转换成json值：" + GsonTools.toJson2(cashierBean));
        CashierActivity.launch(getContext(), cashierBean, binding.tvAgreeSubscribe.isChecked() ? 1 : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error(TAG, "onresume");
        // The translations are read again on every resume.
        allInfoRes = AllInfoTextUtil.getAllInfoRes();
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }
        // INVISIBLE keeps the bottom area's space while hiding it from visitors.
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            binding.llBay.setVisibility(View.INVISIBLE);
        } else {
            binding.llBay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showQueryDiamondBayPrice(@NonNull BaseResponse<QueryResourceRes> baseResponse, BayPackageRes.BayPackageItemClass bayPackageItem, int pay_quantity, int selectTimeId) {
        // The loading state is cleared first, so spec taps work again whatever the outcome.
        isLoading.set(false);
        LoadingUtils.getInstance().dismiss2();
        binding.imgLoading.setVisibility(View.GONE);
        binding.tvPrice.setVisibility(View.VISIBLE);
        if (baseResponse.getCode() == ResponseCode.S_OK.getCode()) {
            amount_id = baseResponse.getData().getAmount_id();
            // A non-"0" exchange-rate price is shown as given; otherwise the discounted total is
            // formatted. The deduction text comes from the spec at selectTimeId, the index
            // captured when the query was sent.
            if (!baseResponse.getData().getExchange_rate_price().equals("0")) {
                setAllPriceText(baseResponse.getData().getExchange_rate_price(), bayPackageItem.getBuy_time().size() > 0 ? bayPackageItem.getBuy_time().get(selectTimeId).getPoints_deduction_max_str() : "");
            } else {
                setAllPriceText(PriceTextUtil.formatPriceText(baseResponse.getData().getTotal_amount_discount()), bayPackageItem.getBuy_time().size() > 0 ? bayPackageItem.getBuy_time().get(selectTimeId).getPoints_deduction_max_str() : "");
            }
            binding.btnBay.setEnabled(true);
            binding.btnBay.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                // The presenter returns the filled bean that goPay and the payment route use.
                cashierBean = mPresenter.fillCashierBean(cashierBean, pay_mode, config_id, pay_quantity, bayPackageItem, selectTimeId, amount_id, baseResponse, baseResponse.getData().getExchange_rate_price());
            }
        } else {
            setAllPriceText(PriceTextUtil.formatPriceFloat(0), "");
            binding.btnBay.setEnabled(false);
            // A failed query hides the buy button entirely.
            binding.btnBay.setVisibility(View.GONE);
        }
        if (isPay) {
            isPay = false;
            goPay();
        }
    }

    @Override
    public void showPayCountries(@NonNull PayCountriesItem payCountriesItem) {
        // Routes to the cashier with the first support key of the first payment method; nothing
        // happens when the list is empty.
        if (payCountriesItem.payment_method != null && payCountriesItem.payment_method.size() > 0) {
            PayObject.INSTANCE.routeToCashier(getContext(), payCountriesItem.payment_method.get(0).support.get(0).support_key, cashierBean);
        }
    }

    /**
     * Reloads the package data for config_id; showReFreshData receives the result.
     */
    public void reFreshData(String config_id) {
        if (mPresenter != null) {
            mPresenter.refreshData(config_id);
        }
    }

    public void reFreshStatus() {
        // Public entry for callers outside the page; it does nothing before the view and adapters
        // exist.
        if (!canRenderUi()) {
            return;
        }
        renderSubscribeState();
    }

    /**
     * Syncs the checkbox with the shared status, then shows the matching service list, restores
     * the selected service and rebuilds its specs. Before package data arrives only the checkbox
     * is synced; an empty list hides the scroll view and shows the no-data state.
     */
    private void renderSubscribeState() {
        if (!canRenderUi()) {
            return;
        }
        int subs = subscribeCheckBoxViewModel.getCurrentSubsStatus();
        boolean checked = resolveChecked(subs);
        setCheckBoxCheckedSafely(checked);
        if (!packageDataReady) {
            return;
        }

        ArrayList<BayPackageRes.BayPackageItemClass> list = getServiceListByStatus(subs, checked);
        if (list.isEmpty()) {
            binding.scrollView.setVisibility(View.GONE);
            checkNoData(getString(R.string.no_data));
            return;
        }

        binding.scrollView.setVisibility(View.VISIBLE);
        serviceAdapter.setNewData(list);
        // An index left over from a longer list falls back to 0, and a service with the stored
        // network name then takes priority.
        if (areaPosition >= list.size()) {
            areaPosition = 0;
        }
        if (!Constant.selectedNetworkName.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getNetwork_name().equals(Constant.selectedNetworkName)) {
                    areaPosition = i;
                    break;
                }
            }
        }

        // Resolved again because checkDiscountActLabel reads areaPosition, which may have just
        // changed, so the checked state and the list chosen from it can differ from the first
        // pass.
        checked = resolveChecked(subs);
        setCheckBoxCheckedSafely(checked);
        ArrayList<BayPackageRes.BayPackageItemClass> finalList = getServiceListByStatus(subs, checked);
        serviceAdapter.setNewData(finalList);
        serviceAdapter.setSelectId(areaPosition);
        binding.rvService.scrollToPosition(areaPosition);
        currentBayPackageItem = finalList.get(areaPosition);
        cashierBean.serviceName = currentBayPackageItem.getNetwork_name();
        setBuyTimeAdapterData(currentBayPackageItem);
    }

    /**
     * Status 1 forces checked and 2 forces unchecked; other values fall back to the discount-label
     * rule.
     */
    private boolean resolveChecked(int subs) {
        if (subs == 1) return true;
        if (subs == 2) return false;
        return checkDiscountActLabel();
    }

    /**
     * Returns a new list, empty when both server lists are null or empty. Visitor logins always
     * get the non-subscribe list. Others get the list named by the status, or the one matching the
     * checked state when the status is neither 1 nor 2.
     */
    private ArrayList<BayPackageRes.BayPackageItemClass> getServiceListByStatus(int subs, boolean checked) {
        ArrayList<BayPackageRes.BayPackageItemClass> list = new ArrayList<>();
        if ((subscription == null || subscription.isEmpty())
                && (not_subscription == null || not_subscription.isEmpty())) {
            return list;
        }

        if (!UserManager.getInstance().getLoginId().contains("visitor")) {
            if (subs == 1) {
                if (subscription != null) list.addAll(subscription);
            } else if (subs == 2) {
                if (not_subscription != null) list.addAll(not_subscription);
            } else {
                if (checked && subscription != null) list.addAll(subscription);
                else if (!checked && not_subscription != null) list.addAll(not_subscription);
            }
        } else {
            if (not_subscription != null) list.addAll(not_subscription);
        }
        return list;
    }

    /**
     * config刷新
     *
     * @param baseResponse
     */
    @Override
    public void showReFreshData(@NonNull BaseResponse<BayPackageRes> baseResponse) {
        // A list is replaced only when the response carries it, so a missing list keeps the
        // previous one.
        if (baseResponse.getData().subscription.getList() != null) {
            subscription = baseResponse.getData().subscription.getList().getSubscription();
        }
        if (baseResponse.getData().not_subscription.getList() != null) {
            not_subscription = baseResponse.getData().not_subscription.getList().getSubscription();
        }
        // Assumes the response's subscription is non-null; pay_mode_desc may be absent.
        payModeDesc = baseResponse.getData().subscription.pay_mode_desc;
        binding.tvVipDesc.setText(baseResponse.getData().subscription.config_desc);
        // Set before rendering, so renderSubscribeState builds the lists and the pending jump can
        // proceed.
        packageDataReady = true;

        if (payModeDesc != null) {
            setDesc(payModeDesc.subscription);
        }
        renderSubscribeState();
        // Until a jump has been consumed, a cached jump is tried now and the position-report
        // observer is registered on the view lifecycle; the observer caches each report and
        // applies it once the data allows.
        if (!is_init_network_event.get()) {
            consumePendingNetworkJumpIfNeeded();
            LiveEvent.INSTANCE.getPositionReportLiveData().observe(getViewLifecycleOwner(), networkPositionParam -> {
                // 延迟消费：先缓存，等待 rv/subscription 等数据就绪后再执行跳转
                pendingNetworkPositionParam = networkPositionParam;
                consumePendingNetworkJumpIfNeeded();
            });
        }
    }

    /**
     * The latest jump request, waiting for package data and a filled service list; cleared on
     * teardown.
     */
    private NetworkPositionParam pendingNetworkPositionParam;

    private void consumePendingNetworkJumpIfNeeded() {
        // Returns early and keeps the request until there is a request, package data and at least
        // one service.
        if (pendingNetworkPositionParam == null) {
            return;
        }
        if (!packageDataReady) {
            return;
        }
        if (serviceAdapter == null || serviceAdapter.getData().isEmpty()) {
            return;
        }

        // The request is taken and the flag set before the work, so each request is applied once.
        NetworkPositionParam networkPositionParam = pendingNetworkPositionParam;
        pendingNetworkPositionParam = null;
        is_init_network_event.set(true);

        if (res != null && res.getConfig_name().equals(networkPositionParam.getConfig_name())) {
            if (subscription == null) {
                LogUtil.debug(TAG, "subscription=null");
                return;
            }
            // The network_id is looked up in the subscription list, and no match leaves index 0.
            // The index is then used against the list the service adapter shows; past its end, the
            // jump stops after selecting and scrolling.
            int room_index = 0;
            for (int i = 0; i < subscription.size(); i++) {
                if (networkPositionParam.getNetwork_id().equals(subscription.get(i).getNetwork_id())) {
                    room_index = i;
                    LogUtil.debug(TAG, "room_index=" + room_index);
                    break;
                }
            }

            areaPosition = room_index;
            serviceAdapter.setSelectId(areaPosition);
            binding.rvService.scrollToPosition(areaPosition);
            if (serviceAdapter != null && serviceAdapter.getData() != null && !serviceAdapter.getData().isEmpty()) {
                // 避免 room_index 超过分组实际数量导致 IndexOutOfBounds
                if (room_index >= serviceAdapter.getData().size()) {
                    return;
                }
                setSelectService(serviceAdapter.getData().get(room_index), room_index);
                // With a period and a unit, the spec whose time and unit both match is selected,
                // scrolled into view and priced; with no match, the selection set by
                // setSelectService stays. Without a period, only the hidden-spec check runs and
                // the current spec is reported.
                if (networkPositionParam.getPeriod_time() != 0 && !networkPositionParam.getUnit().isEmpty()) {
                    if (currentBayPackageItem == null || currentBayPackageItem.getBuy_time().isEmpty()) {
                        return;
                    }
                    // Boxed to Long so equals compares it against getTime's Long; an Integer would
                    // never be equal.
                    Long lastPeriod = (long) networkPositionParam.getPeriod_time();
                    String unit = networkPositionParam.getUnit();
                    for (int i = 0; i < currentBayPackageItem.getBuy_time().size(); i++) {
                        Long itemT = currentBayPackageItem.getBuy_time().get(i).getTime();
                        LogUtil.error(TAG, "itemT=" + itemT + "  lastPeriod=" + lastPeriod);
                        if (currentBayPackageItem.getBuy_time().get(i).getTime().equals(lastPeriod)) {
                            if (currentBayPackageItem.getBuy_time().get(i).getUnit().equals(unit)) {
                                bayAdapter.setSelectId(i); // 选中整个项
                                checkBayTimeItem(currentBayPackageItem.getBuy_time());
                                final int selectId = bayAdapter.getSelectId();
                                // Posted so the item view exists after setSelectService rebuilt
                                // the list. The scroll puts the item 20dp below the top of nsvAll.
                                // Example: an item at screen y 900 and nsvAll at 200, with 20dp =
                                // 60px at density 3, scroll by 640.
                                binding.rv.post(() -> {
                                    View view = binding.rv.getLayoutManager().findViewByPosition(selectId);
                                    if (view != null) {
                                        int[] location = new int[2];
                                        int[] outLocation = new int[2];
                                        binding.nsvAll.getLocationOnScreen(location);
                                        view.getLocationOnScreen(outLocation);
                                        int y = outLocation[1] - location[1];
                                        binding.nsvAll.smoothScrollBy(0, y - DensityUtil.dp2px(20));
                                    }
                                });
                                BayTimeItem bayTimeItem = currentBayPackageItem.getBuy_time().get(bayAdapter.getSelectId());
                                cashierBean.pay_channel = bayTimeItem.getPay_channel();
                                setIsSubscribe(currentBayPackageItem.getSell_status(), bayTimeItem);
                                binding.tvNoData.setVisibility(View.GONE);
                                setAllPrice(pay_mode, currentBayPackageItem);

                                // Checked again so the reported item is a shown spec.
                                checkBayTimeItem(currentBayPackageItem.getBuy_time());
                                BayTimeItem autoChooseBayTimeItem = currentBayPackageItem.getBuy_time().get(bayAdapter.getSelectId());
                                pendingAutoChooseBuyTimeItem = autoChooseBayTimeItem;
                                reportAutoChooseBuyTimeOnce(autoChooseBayTimeItem);
                                break; // 停止遍历 buy_time
                            }
                        }
                    }
                } else {
                    checkBayTimeItem(currentBayPackageItem.getBuy_time());
                    BayTimeItem autoChooseBayTimeItem = currentBayPackageItem.getBuy_time().get(bayAdapter.getSelectId());
                    pendingAutoChooseBuyTimeItem = autoChooseBayTimeItem;
                    reportAutoChooseBuyTimeOnce(autoChooseBayTimeItem);
                }
            }
        }
    }

    private void setDesc(BayPackageRes.PayModeDescClass.DescClass describe) {
        if (describe != null) {
            binding.tvIntroduce.setText(describe.desc);
            binding.tvDec.setText(describe.explain);
            // The explain text is filled but kept hidden.
            binding.tvDec.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelResult(BayPackageRes.AppointmentStr appointmentStr) {
        // Shows the appointment button again and reloads, so the service's appointment fields come
        // from the server.
        binding.btnAppointment.setVisibility(View.VISIBLE);
        binding.llAlreadyAppoint.setVisibility(View.GONE);
        reFreshData(config_id);
    }

    @Override
    public void showNoDate(@NonNull BaseResponse<BayPackageRes> baseResponse) {
        checkNoData(baseResponse.getMsg());
    }

    @Override
    public void showMsg(String msg) {
        if (!isDetached()) {
            ToastUtils.showMessageText(msg);
        }
    }

    public String getConfig_id() {
        return config_id;
    }

    @Override
    public void onDestroyView() {
        // Drops the per-view state so a recreated view waits for fresh data before rendering or
        // consuming a jump. The observers bound to the old view lifecycle are removed while that
        // owner is still available, before super.onDestroyView.
        res = null;
        LoadingUtils.getInstance().dismiss2();
        packageDataReady = false;
        is_init_network_event.set(false);
        pendingNetworkPositionParam = null;
        LiveEvent.INSTANCE.getPositionReportLiveData().removeObservers(getViewLifecycleOwner());
        closeDownDate();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears a pending payment so no later reply calls goPay, and repeats the resets done in
        // onDestroyView.
        closeDownDate();
        isPay = false;
        res = null;
        is_init_network_event.set(false);
        pendingNetworkPositionParam = null;
        super.onDestroy();
    }

    @Override
    public void downTimeCallBack() {
        // Each countdown tick redraws the service rows while the fragment is attached.
        if (serviceAdapter != null && isAdded()) {
            serviceAdapter.notifyDataSetChanged();
        }
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    @Override
    public void showAppointmentRecord(AppointmentRes appointmentRes, BayPackageRes.AppointmentStr appointmentStr) {
        // Shows the server toast when present, switches to the appointed row, stores the new id
        // for a cancel, then reloads.
        if (appointmentStr != null && !appointmentStr.appointment_toast.isEmpty()) {
            showMsg(appointmentStr.appointment_toast);
        }
        binding.btnAppointment.setVisibility(View.GONE);
        binding.llAlreadyAppoint.setVisibility(View.VISIBLE);
        appointment_id = appointmentRes.getAppointment_id();
        reFreshData(config_id);
    }

    @Override
    public void refreshAppointmentStr(@Nullable BayPackageRes.AppointmentStr appointmentStr) {
        this.appointmentStr = appointmentStr;
    }

    // 显示新手指引界面
    void setGuideStep2View(int guideViewWidth, int guideViewHeight, int[] newPos, TextView noticeStartTv, View noticeView) {
        // Returns without showing anything when no overlay exists. newPos is changed in place: y
        // moves down by the highlight height minus 8dp and x moves left by 8dp before
        // showHighlight.
        if (cutoutView == null) {
            return;
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int dis = display.getHeight();


        int heightAll = dis;

        int textTopOffset = guideViewHeight;
        newPos[1] += textTopOffset - DensityUtil.dp2px(8);
        newPos[0] = newPos[0] - DensityUtil.dp2px(8);
        cutoutView.showHighlight(newPos, guideViewWidth, guideViewHeight);

        // 设置文字显示位置
        FrameLayout.LayoutParams guideViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Example: a 2400px display at density 3 puts the text top at 2400 / 4 × 3 - 30 = 1770px.
        guideViewParams.topMargin = heightAll / 4 * 3 - DensityUtil.dp2px(10); // 屏幕高度的 3/4 处，再上移 10dp
        guideViewParams.rightMargin = DensityUtil.dp2px(20);
        guideViewParams.leftMargin = DensityUtil.dp2px(40);
        guideViewParams.gravity = Gravity.RIGHT; // 靠右对齐

// 获取当前语言环境
        LocalUtils localUtils = LocalUtils.INSTANCE;
// 获取当前语言的字符串资源
        String fullText = localUtils.getStringForCurrentLanguage(R.string.bay_next_notice);
        // 动态获取需要高亮的文本
        String highlightText = localUtils.getStringForCurrentLanguage(R.string.click_buy_btn);// 动态获取当前语言的 `click_buy_btn`
        // 检查文本是否包含高亮部分
        int startIndex = fullText.indexOf(highlightText);

        // When the localized sentence does not contain the highlight phrase, it is shown plain.
        if (startIndex == -1) {
            // 如果高亮文本不存在，直接显示原始文本
            noticeStartTv.setText(localUtils.getStringForCurrentLanguage(R.string.bay_next_notice));
        } else {
            // 设置高亮文本
            TextSpanUtils.setColorSizeText(
                    noticeStartTv,
                    fullText,
                    startIndex,
                    startIndex + highlightText.length(),
                    "#FFF94647",
                    14
            );
        }

        FrameLayout contentView = (FrameLayout) getActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        // Removed first so the view has no parent when it is added with the new params.
        contentView.removeView(noticeView);
        contentView.addView(noticeView, guideViewParams);
        // The next overlay tap ends the guide in GuideClickListener.
        noticeStatus = 2;
    }

    void setGuideStep3View(TextView noticeStartTv, View noticeView) {
        // 获取要添加布局的容器
        FrameLayout rootLayout = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        diamondTipsView = View.inflate(getContext(), R.layout.layout_diamond_tips, null);
        // With the price row hidden or the appointment area shown, there is nothing to point at;
        // the overlay and notice are removed, and noticeStatus stays as it was.
        if (binding.llTotalPrice.getVisibility() != View.VISIBLE || binding.llAppointment.getVisibility() == View.VISIBLE) {
            if (cutoutView != null && cutoutView.getParent() != null) {
                cutoutView.clearCutouts();
                ((ViewGroup) cutoutView.getParent()).removeView(cutoutView);
            }
            if (noticeView != null && noticeView.getParent() != null) {
                ((ViewGroup) noticeView.getParent()).removeView(noticeView);
            }
            return;
        }

        // 触发布局重新计算后取位置
        binding.llTotalPrice.post(() -> {
            // 记录是点击状态，弹出DiamondTips
            UserManager.getInstance().setShowDiamondTipsGuide(false);

            // Inside the post, the price row has been laid out; the diamond-tips flag is cleared
            // when this step shows.
            final int[] pos = new int[2];
            binding.llTotalPrice.getLocationOnScreen(pos); // 这里可以正确拿到位置了

            final int guideViewWidth = DensityUtil.dp2px(150);
            final int guideViewHeight = binding.llTotalPrice.getHeight() + DensityUtil.dp2px(30);

            // 精确定位
            int newPos0 = pos[0] - DensityUtil.dp2px(8);
            // Example at density 3: a price row at (60, 1500) with height 90 gives guideViewHeight
            // 180 and a highlight anchor of (36, 1656).
            int newPos1 = pos[1] + guideViewHeight - DensityUtil.dp2px(8);
            pos[0] = newPos0;
            pos[1] = newPos1;

            cutoutView.showHighlight(pos, guideViewWidth, guideViewHeight);
            LogUtil.debug(TAG, "cutoutview location 0=" + newPos0 + ",location[1]=" + newPos1 + ",width=" + guideViewWidth + ",height=" + guideViewHeight);

            String diamondStr1 = "";
            String diamondStr2 = "";
            // Both lines stay empty unless the first deduction text is present.
            if (allInfoRes.getMeal_list_trans() != null && allInfoRes.getMeal_list_trans().getDiamond_deduction_str_1() != null &&
                    !allInfoRes.getMeal_list_trans().getDiamond_deduction_str_1().isEmpty()) {
                diamondStr1 = allInfoRes.getMeal_list_trans().getDiamond_deduction_str_1();
                diamondStr2 = allInfoRes.getMeal_list_trans().getDiamond_deduction_str_2();
            }
            // 拼接前两段
            SpannableStringBuilder ssb = new SpannableStringBuilder();

// 第一段
            int start1 = ssb.length();
            ssb.append(diamondStr1);
            ssb.setSpan(new AbsoluteSizeSpan(16, true), start1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#262222")), start1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("\n");

// 第二段
            int start2 = ssb.length();
            ssb.append(diamondStr2);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#262222")), start2, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            noticeStartTv.setText(ssb);

            // 设定引导提示（guideView）在底部靠左显示
            FrameLayout.LayoutParams guideViewParams = new FrameLayout.LayoutParams(
                    DensityUtil.dp2px(300),
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // The notice sits above the bottom edge by the highlight height plus 100dp, aligned
            // left.
            guideViewParams.bottomMargin = guideViewHeight + DensityUtil.dp2px(100);
            guideViewParams.leftMargin = DensityUtil.dp2px(20);
            guideViewParams.rightMargin = DensityUtil.dp2px(20);
            guideViewParams.gravity = Gravity.BOTTOM | Gravity.LEFT; // 底部靠左

            rootLayout.addView(noticeView, guideViewParams);

            // 显示 diamondTipsView，左上偏移指定 margin
            TextView tvDiamondBalance = diamondTipsView.findViewById(R.id.tv_diamond_balance);
            tvDiamondBalance.setText(allInfoRes.getMeal_list_trans().getDiamond_deduction_str_3() + PriceTextUtil.formatPriceDouble(1.8));
            TextView tvPrice = diamondTipsView.findViewById(R.id.tv_price);
            tvPrice.setText(PriceTextUtil.formatPriceDouble(9.9));
            // 移除之前添加的视图，避免重复添加
            if (diamondTipsView.getParent() != null) {
                ((ViewGroup) diamondTipsView.getParent()).removeView(diamondTipsView);
            }

            // 计算 diamondTipsView 在 rootLayout 内的位置
            int[] rootPos = new int[2];
            rootLayout.getLocationOnScreen(rootPos);

            // The tips view covers the price row: marginTop undoes the added height. With the
            // example above it lands at top 1656 - 180 = 1476, which is 24px (8dp) above the row,
            // and at left 36, both relative to the content root.
            final int marginLeft = pos[0] - rootPos[0];
            final int marginTop = pos[1] - guideViewHeight - rootPos[1];


            // 设置 LayoutParams 完全依据 margin，不做居中偏移
            FrameLayout.LayoutParams diamondParams = new FrameLayout.LayoutParams(
                    guideViewWidth,
                    guideViewHeight
            );
            diamondParams.leftMargin = marginLeft;
            diamondParams.topMargin = marginTop;
            diamondParams.gravity = Gravity.TOP | Gravity.LEFT;

            rootLayout.addView(diamondTipsView, diamondParams);
            // Step 3 lets the next overlay tap in GuideClickListener move on to the buy-button
            // step.
            noticeStatus = 3;
        });
    }
}
