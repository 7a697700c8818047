/*
 * Purchase screen that loads a list of plan tiers and shows one horizontal tab per tier above a
 * ViewPager2 holding one BayMealFragment per tier. getModelList2 fetches the list into mList and
 * hands it to showInit, which builds the tabs and pages. From then on, tab clicks, page swipes and
 * config events all go through refreshVipTab, which keeps the highlighted tab, the background and
 * analytics in step with the page. Shared LiveEvent channels carry selections between this
 * fragment and its pages. The flags isAppointmentMeal, last_success_order and UserManager's
 * main-jump flag decide whether a reload restores the last paid order.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.adapter.PageFragmentAdapter;
import com.quasalor.ugphone.activity.login.LoginActivity;
import com.quasalor.ugphone.activity.main.MainActivity;
import com.quasalor.ugphone.api.param.ConfigParam;
import com.quasalor.ugphone.api.param.NetworkPositionParam;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.Model2Res;
import com.quasalor.ugphone.api.response.ModelList2Res;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.SubscribeCheckBoxViewModel;
import com.quasalor.ugphone.base.BaseFragment;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentDialogBayBinding;
import com.quasalor.ugphone.ui.widget.dialog.adapter.VipTabAdapter;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.EventUpdateManager;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BayNewFragment extends BaseFragment<EmptyContract.Presenter> implements EmptyContract.View {

    private FragmentDialogBayBinding binding;
    private String TAG = getClass().getSimpleName();
    /**
     * Response list from the latest successful load; refreshVipTab indexes it by tab position, so
     * tab, page and list positions must line up.
     */
    private List<ModelList2Res> mList;
    private BayViewModel bayViewModel;
    /**
     * Set only when a reload restores the last paid order; while non-null, onResume skips
     * reloading, and onDestroyView clears it.
     */
    private Model2Res.LastSuccessOrder last_success_order;

    private VipTabAdapter vipTabAdapter;
    /**
     * One BayMealFragment per entry of the loaded list, in the same order, so the page index
     * equals the tab index.
     */
    private List<BaseFragment> bayListFragment;
    private SubscribeCheckBoxViewModel subscribeCheckBoxViewModel;
    private EventUpdateManager mEventUpdateManager;

    /**
     * Set from the appointment-meal event; getModelList2 resets it to false once it has shown the
     * list without restoring the last order.
     */
    private Boolean isAppointmentMeal = false;

    //整个弹窗生命周期内只上报一次
    private boolean hasReportAutoChooseBuyTime = false;

    /**
     * Kept so a later showInit can unregister the previous callback before registering a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Returns the ViewPager2 page index, or -1 once the view binding has not been created.
     */
    public int getCurrentVipPosition() {
        if (binding != null && binding.viewPager != null){
            return binding.viewPager.getCurrentItem();
        }else {
            return -1;
        }

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogBayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Wires the login button and the LiveEvent observers. All observers are bound to the view
     * lifecycle, so they stop with the view.
     */
    @Override
    public void init() {
        binding.tvDialogBayTitle.setText(getString(R.string.bay_phone));
        bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);
        subscribeCheckBoxViewModel = new ViewModelProvider(this).get(SubscribeCheckBoxViewModel.class);
        subscribeCheckBoxViewModel.init();
        // The login button is only made visible for visitor accounts (see onResume);
        // Constant.loginFrom = 2 marks this screen as the login origin.
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Constant.loginFrom = 2;
                    LoginActivity.launch(getActivity());
                }
            }
        });
        //加载成功后刷新一次状态
        LiveEvent.instance.getLoadingDoneEvent().observe(getViewLifecycleOwner(), aBoolean -> {
            // When loading finishes, each page that already holds a config id reloads its data for
            // that id; pages without one are skipped.
            if (bayListFragment != null && bayListFragment.size() > 0) {
                for (int i = 0; i < bayListFragment.size(); i++) {
                    if (bayListFragment.get(i) instanceof BayMealFragment && (((BayMealFragment) bayListFragment.get(i)).getConfig_id() != null)) {
                        ((BayMealFragment) bayListFragment.get(i)).reFreshData(((BayMealFragment) bayListFragment.get(i)).getConfig_id());
                    }
                }
                // The diamond-tips guide is re-posted only for non-visitor users while the current
                // page is the purchase page and the guide flag is set.
                if (!UserManager.getInstance().getLoginId().contains("visitor") && UserManager.getInstance().getCurrentPage().equals("购买") && UserManager.getInstance().isShowDiamondTipsGuide()) {
                    LiveEvent.instance.getDiamondTipsGuideLiveData().postValue(UserManager.getInstance().isShowDiamondTipsGuide());
                }
            }
        });
        subscribeCheckBoxViewModel.getSubsStatusLiveData().observe(getViewLifecycleOwner(), status -> LogUtil.error("test", "baynewFragment,status=" + status));

        // Jumps back to the first tier and sets the main-jump flag, so the next getModelList2
        // response shows the list without restoring the last order.
        LiveEvent.instance.getBuyFirstTabEvent().observe(getViewLifecycleOwner(), aBoolean -> {
            LogUtil.error(TAG, "jump first tab");
            UserManager.getInstance().setMainJump(true);
            Constant.jumpTabParam = "";
            refreshVipTab(0);
            binding.viewPager.setCurrentItem(0);
        });

        // Only records the flag; onResume and getModelList2 read it later.
        LiveEvent.instance.getAppointmentMealEvent().observe(getViewLifecycleOwner(), aBoolean -> isAppointmentMeal = aBoolean);

    }

    /**
     * Called by the base fragment to start the first load and log the purchase home screen view.
     */
    @Override
    public void loadData() {
        getModelList2();
        App.instance.logScreenView("Purchase_Home", getClass().getSimpleName());
    }

    //接口请求成功，显示初始化界面
    public void showInit(@NonNull List<ModelList2Res> list) {
        // Rebuilds the tab strip and pages from scratch on every call, so reloading replaces the
        // old pages instead of appending to them.
        if (list != null && !list.isEmpty()) {
            vipTabAdapter = new VipTabAdapter();
            vipTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    refreshVipTab(position);
                    binding.viewPager.setCurrentItem(position);
                }
            });
            binding.rvVip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvVip.setAdapter(vipTabAdapter);
            // The initial selection is the config id of the first tab's first Android version,
            // or null when that version list is empty.
            String selectedId = list.get(0).getAndroid_version().isEmpty() ? null : list.get(0).getAndroid_version().get(0).getConfig_id();
            // The selection is set before setNewData, so the first bind already highlights the
            // first tab.
            vipTabAdapter.setSelected(selectedId);
            vipTabAdapter.setNewData(list);

            // Uses the child fragment manager and this fragment's lifecycle, so the pages live
            // inside this fragment.
            PageFragmentAdapter mAdapter = new PageFragmentAdapter(getChildFragmentManager(), getLifecycle());
            binding.viewPager.setAdapter(mAdapter);
            bayListFragment = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("modelList2Res", list.get(i));
                bundle.putInt("position", i);
                BaseFragment fragment = new BayMealFragment();
                fragment.setArguments(bundle);
                bayListFragment.add(fragment);
            }
            mAdapter.setFragmentList(bayListFragment);
            // One page is kept on each side of the current one.
            binding.viewPager.setOffscreenPageLimit(1);
            // ViewPager2's first child is its internal RecyclerView; turning off item prefetch
            // stops it from creating extra pages ahead of time.
            RecyclerView recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
            }
            if (pageChangeCallback != null) {
                binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    LogUtil.error(TAG, "onPageSelected =" + position);
                    refreshVipTab(position);
                    // Every entry was created as a BayMealFragment above, so the cast holds; the
                    // size check guards against a list shorter than the page count.
                    if (bayListFragment != null && bayListFragment.size() > position) {
                        ((BayMealFragment) bayListFragment.get(position)).reFreshStatus();
                    }
                }
            };
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }

        // Finds the tier and Android version holding the posted config id. Example: tiers A
        // (versions c1, c2) and B (c3) with config c3 give vip_index 1 and android_version_index
        // 0. An unmatched id leaves both at 0.
        LiveEvent.instance.getConfigEvent().observe(getViewLifecycleOwner(), configParam -> {
            if (configParam == null) {
                return;
            }
            int vip_index = 0;
            int android_version_index = 0;

            // The outer loop stops at the first tier that contains the id, so a duplicated id
            // resolves to its first occurrence.
            for (int i = 0; i < list.size(); i++) {
                boolean isFind = false;
                for (int j = 0; j < list.get(i).getAndroid_version().size(); j++) {
                    if (configParam.getConfig_id().equals(list.get(i).getAndroid_version().get(j).getConfig_id())) {
                        LogUtil.debug(TAG, "vip_index=" + i + "\n android_version_index=" + j);
                        vip_index = i;
                        android_version_index = j;
                        isFind = true;
                        break;
                    }
                }
                if (isFind) {
                    break;
                } else {
                    continue;
                }
            }

            // The tab is updated before the page is moved; onPageSelected will then refresh it
            // again for the same position.
            refreshVipTab(vip_index);
            binding.viewPager.setCurrentItem(vip_index);
            NetworkPositionParam positionParam;
            // The period and unit are forwarded only when the period is non-zero and the unit is
            // non-empty; otherwise the shorter constructor leaves them out.
            if (configParam.getPeriod_time() != 0 && configParam.getUnit() != null && !configParam.getUnit().isEmpty()) {
                positionParam = new NetworkPositionParam(android_version_index, list.get(vip_index).getConfig_name(), configParam.getConfig_id(), configParam.getNetwork_id(), configParam.getPeriod_time(), configParam.getUnit());
            } else {
                positionParam = new NetworkPositionParam(android_version_index, list.get(vip_index).getConfig_name(), configParam.getConfig_id(), configParam.getNetwork_id());
            }
            // BayMealFragment pages can read this to select the matching version and network.
            LiveEvent.instance.getPositionLiveData().postValue(positionParam);
        });

    }

    /**
     * Syncs the tab highlight, tab scroll, header background and screen-view log to tab i. It
     * returns early before any data has loaded.
     */
    private void refreshVipTab(int i) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // Reads the first Android version's config id of tab i, or null when its version list is
        // empty. Callers pass page or tab positions, and these must stay below mList.size(): the
        // guard only covers a null or empty list.
        String config_id = mList.get(i).getAndroid_version().isEmpty() ? null : mList.get(i).getAndroid_version().get(0).getConfig_id();
        vipTabAdapter.setSelected(config_id);
        vipTabAdapter.notifyDataSetChanged();
        // Both branches scroll to i; the range check only stops scrolling for out-of-range
        // indexes.
        if (i == 0) {
            binding.rvVip.scrollToPosition(0);
        } else if (i < mList.size() && i > 0) {
            binding.rvVip.scrollToPosition(i);
        }
        // Tabs 1, 2 and 3 have their own highlight drawables; tab 0 and any index of 4 or above
        // use the uvip one.
        if (i == 1) {
            binding.tvBg.setBackgroundResource(R.drawable.ic_gvip_highlight);
        } else if (i == 2) {
            binding.tvBg.setBackgroundResource(R.drawable.ic_svip_highlight);
        } else if (i == 3) {
            binding.tvBg.setBackgroundResource(R.drawable.ic_mvip_highlight);
        } else {
            binding.tvBg.setBackgroundResource(R.drawable.ic_uvip_highlight);
        }

        // Logs a screen view named after the tier, e.g. a tier named "G" logs
        // "Purchase_<G>_TimeCardTab".
        String vip = mList.get(i).getConfig_name();
        App.instance.logScreenView("Purchase_<" + vip + ">_TimeCardTab", getClass().getSimpleName());
    }

    /**
     * Visitors get the login button and its on-screen bounds; signed-in users hide it and may
     * reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().getLoginId().contains("visitor")) {
            binding.tvConfirm.setVisibility(View.VISIBLE);
            binding.tvConfirm.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener on the first layout pass means the bounds are posted
                    // once per onResume.
                    binding.tvConfirm.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] arr = new int[4];
                    int[] location = new int[2];

                    binding.tvConfirm.getLocationOnScreen(location);
                    // 获取位置坐标
                    int left = location[0];
                    int top = location[1];
                    arr[0] = left;
                    arr[1] = top;
                    // Width and height are enlarged by 16dp converted to pixels, while left and
                    // top are the raw screen coordinates, so the rectangle is padded only on the
                    // right and bottom.
                    arr[2] = binding.tvConfirm.getWidth() + DensityUtil.dp2px(16);
                    arr[3] = binding.tvConfirm.getHeight() + DensityUtil.dp2px(16);
                    LiveEvent.instance.getIntArrayEvent().postValue(arr);
                }
            });
        } else {
            binding.tvConfirm.setVisibility(View.GONE);
            // The main-jump flag is cleared before any reload starts, so that reload's response
            // can restore the last order again.
            UserManager.getInstance().setMainJump(false);
            // The list is reloaded only when there is no restored last order, no pending
            // appointment jump and no diamond-tips guide flag. Skipping the reload keeps the
            // selection restored from the last order from being overwritten.
            if (last_success_order != null || isAppointmentMeal || UserManager.getInstance().isShowDiamondTipsGuide()) {
                return;
            }
            getModelList2();
        }
    }

    /**
     * Shows the loading indicator, then handles the response in the observer, which always
     * dismisses it first. A non-OK code only dismisses it.
     */
    private void getModelList2() {
        LoadingUtils.getInstance().show();
        bayViewModel.getModelList2().observe(getViewLifecycleOwner(), response -> {
            LoadingUtils.getInstance().dismiss2();
            if (response.getCode() == ResponseCode.S_OK.getCode()) {
                if (response.getData() != null &&
                        response.getData().getList() != null &&
                        response.getData().getList().size() > 0) {
                    // mList is stored before any branch, so refreshVipTab can use it in all three
                    // paths to showInit.
                    mList = response.getData().getList();
                    // An appointment jump takes priority over the main-jump flag and over
                    // restoring the last order.
                    if (isAppointmentMeal) {
                        LogUtil.debug(TAG, "跳预约套餐");
                        isAppointmentMeal = false;
                        showInit(response.getData().getList());
                        return;
                    }
                    // While the main-jump flag is set, the list is shown without the last order.
                    if (UserManager.getInstance().isMainJump()) {
                        LogUtil.debug(TAG, "不加载历史订单");
                        showInit(response.getData().getList());
                        return;
                    }
                    // Returning early for an appointment meal or while isMainJump is set means the
                    // last order is never restored in those cases. An order missing its config id
                    // or network id is ignored too.
                    if (response.getData().last_success_order != null && response.getData().last_success_order.getConfig_id() != null && response.getData().last_success_order.getNetwork_id() != null) {
                        //记录最后一个且支付成功的订单，用于更新套餐id和网络信息
                        last_success_order = response.getData().last_success_order;
                        LogUtil.debug(TAG, "存在历史订单==" + GsonTools.toJson2(last_success_order));
                        LiveEvent.instance.getConfigEvent().postValue(new ConfigParam(last_success_order.getConfig_id(), last_success_order.getNetwork_id(), last_success_order.getPeriod_time(), last_success_order.getUnit()));
                    }
                    // The config event for the last order is posted before showInit registers its
                    // config observer.
                    showInit(response.getData().getList());
                } else {
                    showMsg(getContext().getString(R.string.no_data));
                }
            }
        });
    }

    /**
     * Clears the shared selection channels tied to this view before the view goes away.
     */
    @Override
    public void onDestroyView() {
        LiveEvent.instance.getConfigEvent().removeObservers(getViewLifecycleOwner());
        // Replaces the stored position with null, so anything observing it later reads null rather
        // than this view's last selection.
        LiveEvent.instance.getPositionLiveData().setValue(null);
        LiveEvent.instance.getPositionLiveData().removeObservers(getViewLifecycleOwner());
        LiveEvent.instance.getPositionReportLiveData().setValue(null);
        LiveEvent.instance.getPositionReportLiveData().removeObservers(getViewLifecycleOwner());
        // Resetting these lets the next view's onResume reload the list again.
        last_success_order = null;
        isAppointmentMeal = false;
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tells other observers whether the purchase page is hidden or shown.
        LiveEvent.instance.getBuyPageHiddenEvent().postValue(hidden);
    }

    @Override
    public void showMsg(String msg) {
        // Toasts are skipped once the fragment has been detached from its activity.
        if (this.isDetached()) return;
        ToastUtils.showMessageText(msg);
    }

    /**
     * 手动上报，获取默认选中的套餐上报
     * 上报时机：
     * viewpager一切就绪后，再判断选中套餐，进行上报。
     * 注意：场景ViewPager滑动，导致此上报进行多次，仅仅第一次上报
     */
    public void reportAutoChooseBuyTimeOnce(int fragmentPosition, BayTimeItem bayTimeItem) {
        if (hasReportAutoChooseBuyTime) {
            return;
        }

        if (binding == null) {
            //页面被销毁，不在上报
            return;
        }

        // Only the visible page may report, so pages built ahead of time off screen cannot trigger
        // it.
        if (binding.viewPager.getCurrentItem() != fragmentPosition) {
            //非当前页面
            return;
        }

        // The flag is set before the activity and item checks, so a report skipped there is never
        // retried for this fragment instance.
        hasReportAutoChooseBuyTime = true;

        if (getActivity() instanceof MainActivity && bayTimeItem != null) {
            mEventUpdateManager = ((MainActivity) getActivity()).eventUpdateManager;
            // The report is sent only when the host is MainActivity and its eventUpdateManager is
            // not null.
            if (mEventUpdateManager != null) {
                //获取eventUpdateManager成功 上报
                mEventUpdateManager.reportPeriodTime(153, String.valueOf(bayTimeItem.getTime()), bayTimeItem.getUnit());
            }
        }
    }


    /**
     * Returning false opts this fragment out of event-bus registration in the base fragment.
     */
    @Override
    public boolean registerEventBus() {
        return false;
    }
}
