/*
 * Runs a bottom-anchored purchase dialog for one device configuration. It lists service items
 * under a subscription tab or a pay-as-you-go tab, shows the purchase durations of the selected
 * item with a quantity stepper, and opens the cashier with a filled CashierBean. Control passes
 * through the presenter: reFreshData asks for packages, showReFreshDate picks the current item,
 * setAdapterData renders its durations and calls setAllPrice, and showQueryDiamondBayPrice stores
 * amount_id, shows the total and enables buying. pay_mode, areaPosition, currentBayPackageItem,
 * cashierBean, amount_id and isLoading are shared by these callbacks and the click handlers.
 * onViewCreated must run first, because it hands the presenter this view and creates the adapters
 * and the bean that later handlers use.
 */
package com.quasalor.ugphone.ui.widget.dialog.bay;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.activity.guidance.GuidanceUtil;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BayPackageRes;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.ModelListRes;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.base.BaseDialog;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.FragmentDialogBayBinding;
import com.quasalor.ugphone.ui.bay.adapter.GridViewAdapter;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.ui.bean.ConfigAdapterItemBean;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.adapter.BayAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.BayDialogServiceAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.ConfigRvAdapter;
import com.quasalor.ugphone.ui.widget.dialog.adapter.VipTabAdapter;
import com.quasalor.ugphone.ui.widget.rv.decoration.HorizontalItemDecoration;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.DownDateUpdateCallBack;
import com.quasalor.ugphone.utils.DownDateUpdateUtils;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.LocalUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PayObject;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * One instance serves as the radio-group listener, the item-child listener of all three adapters,
 * the click listener of every button, the presenter's view and the countdown callback, so each
 * handler tells its source apart by view id or adapter type.
 */
public class BayDialogFragment
        extends BaseDialog<BayDialogPresenter>
        implements RadioGroup.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener,
        BayDialogContract.View,
        DownDateUpdateCallBack {

    /**
     * Null until onCreateView inflates the layout; every view access goes through it.
     */
    private FragmentDialogBayBinding binding;
    /**
     * Filled from the last package response, as is subscription below; either list may be null,
     * and getServiceList picks one of them by pay_mode.
     */
    private List<BayPackageRes.BayPackageItemClass> payasugo;
    private List<BayPackageRes.BayPackageItemClass> subscription;
    /**
     * The service item whose durations fill bayAdapter. It is null until the first package reply
     * or tab change sets it, and every price query is built from it.
     */
    private BayPackageRes.BayPackageItemClass currentBayPackageItem;
    /**
     * Sent with every presenter query; it is replaced by configuration-tab taps and by the right
     * arrow before the packages are reloaded.
     */
    private String config_id;
    private String configName;
    private String TAG = getClass().getSimpleName();
    /**
     * Holds either "subscription" or "payasugo" and is switched only by the radio group, so a
     * package reload keeps the tab the user chose.
     */
    private String pay_mode = "subscription";
    private BayDialogServiceAdapter serviceAdapter;
    private VipTabAdapter vipTabAdapter;
    private BayAdapter bayAdapter;
    /**
     * Description texts for the two tabs; it may be null, so both readers check it first.
     */
    private BayPackageRes.PayModeDescClass payModeDesc;
    /**
     * Index of the selected service item in the current tab's list. It is reset to 0 when it falls
     * outside the list or points to an item of another network.
     */
    private int areaPosition = 0;
    /**
     * Set while a price query started by a duration tap is in flight, and cleared by the price
     * reply or by setAllPrice when no query is sent.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Configuration list from showModelList, indexed by position for the arrows, the tabs and the
     * app grid.
     */
    private List<ModelListRes> modelListRes;
    private View guideView;
    private RelativeLayout guidelayout;
    private TextView notice;
    /**
     * Index into modelListRes of the shown configuration; it comes from the arguments, tab taps
     * and the right arrow, and the arrow checks clamp it into range.
     */
    private int position;
    private ConfigRvAdapter configRvAdapter;

    /**
     * Passes the values as fragment arguments rather than fields, so onViewCreated can read them
     * back when the fragment is recreated.
     */
    public static BayDialogFragment getInstance(String config_id, String configName, int position) {
        Bundle bundle = new Bundle();
        BayDialogFragment fragmentDialog = new BayDialogFragment();
        bundle.putString("config_id", config_id);
        bundle.putString("configName", configName);
        bundle.putInt("position", position);
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    /**
     * At most one countdown lives at a time, because setServiceAdapterDate closes the old one
     * before creating a new one.
     */
    private DownDateUpdateUtils downDateUpdateUtils;

    private void setDialogTitle(String title) {
    }

    /**
     * 根据位置维护左切换按钮的状态，同时进行数据上的限制处理
     */
    private boolean checkLeftNextViewPosition() {
        // Returns true when the caller should stop. That happens when no model list is present, or
        // when position was negative and had to be clamped; for example, -1 becomes 0, the button
        // is disabled and true comes back.
        if (null == modelListRes || modelListRes.size() <= 0) {
            binding.imgLeft.setEnabled(false);
            return true;
        }

        if (position < 0) {
            position = 0;
            binding.imgLeft.setEnabled(false);
            return true;
        }

        // An in-range position only sets the button state: the first entry cannot go further left.
        if (position == 0) {
            binding.imgLeft.setEnabled(false);
        } else {
            binding.imgLeft.setEnabled(true);
        }

        return false;
    }

    /**
     * 根据位置维护右切换按钮的状态，同时进行数据上的限制处理
     */
    private boolean checkRightNextViewPosition() {
        // Mirrors the left check at the upper end. For example, with 3 models and position 5,
        // position becomes 2, the arrow is disabled and true is returned, so the right-arrow
        // handler stops before it reloads anything.
        if (null == modelListRes || modelListRes.size() <= 0) {
            binding.imgRight.setEnabled(false);
            return true;
        }

        if (position > modelListRes.size() - 1) {
            position = modelListRes.size() - 1;
            binding.imgRight.setEnabled(false);
            return true;
        }

        // The last index disables the arrow but still returns false, so a step onto the last entry
        // loads it.
        if (position == modelListRes.size() - 1) {
            binding.imgRight.setEnabled(false);
        } else {
            binding.imgRight.setEnabled(true);
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The buy button starts disabled and is enabled only by a successful price reply, so it
        // cannot be used before an amount_id exists.
        binding.btnBay.setEnabled(false);
        reFreshData();
        if (mPresenter != null) {
            mPresenter.m2();
        }
    }

    /**
     * Created in onViewCreated. After each successful price reply it is replaced by the bean that
     * the presenter returns, and the handlers only patch name, serviceName, pay_channel, isRenewal
     * and number_states.
     */
    private CashierBean cashierBean;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_subscribe:
                pay_mode = "subscription";
                if (payModeDesc != null) {
                    setDesc(payModeDesc.subscription);
                }
                if (null != subscription && subscription.size() > 0) {

                    //判断区域列表是相同类型下不同项，如果不是，就选中第一个
                    if (null != currentBayPackageItem) {
                        if (areaPosition >= subscription.size() || !subscription.get(areaPosition).getNetwork_name().equals(currentBayPackageItem.getNetwork_name())) {
                            areaPosition = 0;
                        }
                    }

                    binding.scrollView.setVisibility(View.VISIBLE);
                    // The current item is set before setAdapterData, which renders its durations
                    // and starts a price query. setServiceAdapterDate then rebuilds the service
                    // list for the new pay_mode and restarts the countdown.
                    currentBayPackageItem = subscription.get(areaPosition);
                    setAdapterData(currentBayPackageItem);
                    setServiceAdapterDate();
                } else {
                    // An empty tab hides the scroll content, shows "-" as the price and disables
                    // buying.
                    checkNoData(getResources().getString(R.string.no_data));
                }
                App.C.F("Purchase_<" + configName + ">_SubscriptionTab", getClass().getSimpleName());
                break;
            case R.id.rb_volume:
                pay_mode = "payasugo";

                if (payModeDesc != null) {
                    setDesc(payModeDesc.payasugo);
                }

                // Same selection rule as the subscription branch, applied to the pay-as-you-go
                // list.
                if (null != payasugo && payasugo.size() > 0) {

                    //判断区域列表是相同类型下不同项，如果不是，就选中第一个
                    if (null != currentBayPackageItem) {
                        if (areaPosition >= payasugo.size() || !payasugo.get(areaPosition).getNetwork_name().equals(currentBayPackageItem.getNetwork_name())) {
                            areaPosition = 0;
                        }
                    }
                    binding.scrollView.setVisibility(View.VISIBLE);
                    currentBayPackageItem = payasugo.get(areaPosition);
                    setAdapterData(currentBayPackageItem);
                    setServiceAdapterDate();
                } else {
                    checkNoData(getResources().getString(R.string.no_data));
                }

                App.C.F("Purchase_<" + configName + ">_TimeCardTab", getClass().getSimpleName());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        LogUtil.a(TAG, "点击" + v.getId());
        switch (v.getId()) {
            case R.id.img_add:
                add();
                break;
            case R.id.img_delete:
                delete();
                break;
            case R.id.btn_bay:
                // amount_id is empty until the first successful price reply, so a buy click that
                // comes too early does nothing.
                if (TextUtils.isEmpty(amount_id)) return;
                cashierBean.isRenewal = false;
                // The quantity field is read as an integer, empty or non-numeric text counting as 0;
                // the value is copied into the bean after the price reply built it.
                int number = getInputNumber();
                if (number <= 0) return;
                if (number > 1) {
                    ToastUtils.g(getString(R.string.ugphone_pay_num_limit));
                }
                // The quantity is written after the presenter built the bean in the price reply,
                // so the number on screen at click time is the one sent to the cashier.
                cashierBean.number_states = number;
                LogUtil.a(TAG, "转换成json值：" + GsonTools.d(cashierBean));
                CashierActivity.launch(getContext(), cashierBean);
                break;
            case R.id.img_left:
                LogUtil.a(TAG, "左边");
                dismissAllowingStateLoss();
                break;
            case R.id.img_right:
                // The arrow moves forward one configuration. After the range check it swaps
                // config_id and the name into the bean and reloads the packages of the new
                // configuration.
                if (null == modelListRes || modelListRes.size() <= 0) {
                    binding.imgRight.setEnabled(false);
                    return;
                }
                ++position;
                if (this.checkRightNextViewPosition()) return;
                ModelListRes nextModelList = modelListRes.get(position);
                config_id = nextModelList.getConfigId();
                configName = nextModelList.getConfigName();
                cashierBean.name = configName;
                setDialogTitle(configName);
                reFreshData();
                break;
            case R.id.btn_appointment:
                if (FastClickUtil.a()) {
                    return;
                }
                // The presenter call receives the configuration, tab, quantity, current item and
                // selected duration index. The dialog that follows shows the item's pop-up copy,
                // and its callback dismisses it before calling the presenter.
                int i = getInputNumber();
                if (mPresenter != null) {
                    mPresenter.r0(config_id, pay_mode, i, currentBayPackageItem, bayAdapter.getSelectId());
                }

                CommTextDialog.Builder Dialog = new CommTextDialog.Builder(getContext());
                Dialog.x(String.format(getString(R.string.appointment_title), configName))
                        .t(currentBayPackageItem.getSell_pop_copywriting())
                        .w(getString(R.string.call_service))
                        .r(true)
                        .n(true)
                        .p(0.5f)
                        .y((dialog, status) -> {
                            dialog.dismiss();
                            if (mPresenter != null) {
                                mPresenter.w();
                            }
                        }).m().k(getActivity());

                break;
            case R.id.btn_back:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * 减少使用時間
     */
    private void delete() {

        // The quantity field is read as an integer, empty or non-numeric text counting as 0; at 0
        // or below only the total is reset.
        int number = getInputNumber();
        if (number <= 0) {
            setAllPriceText("0", "");

            return;
        }

        // A quantity of 1 drops to 0 without a query: the total is reset and buying is disabled.
        // For example, 3 becomes 2 and the price is queried again.
        if (number <= 1) {
            binding.etNumber.setText(String.valueOf(number - 1));
            setAllPriceText("0", "");
            binding.btnBay.setEnabled(false);
        } else {
            binding.etNumber.setText(String.valueOf(number - 1));
            setAllPrice(pay_mode, currentBayPackageItem);
        }
    }

    /**
     * 增加使用時間
     */
    private void add() {

        // Empty or non-numeric text counts as 0, so the first tap on an empty field gives 1; this
        // path has no upper bound, and the price is queried again.
        int number = getInputNumber();
        number++;
        binding.etNumber.setText(String.valueOf(number));
        setAllPrice(pay_mode, currentBayPackageItem);
    }

    /**
     * 按当前数量和选中的时长重新查询总价，不可购买时价格置零
     */
    private void setAllPrice(String pay_mode, BayPackageRes.BayPackageItemClass bayPackageItemClass) {
        // A price is asked for only when sell_status is exactly 1. Otherwise the total is zeroed
        // and isLoading is cleared at once, since no reply will come to clear it.
        if (null == bayPackageItemClass || bayPackageItemClass.getSell_status() != 1) {
            setAllPriceText("0", "");
            binding.btnBay.setEnabled(false);
            isLoading.set(false);
            return;
        }
        int number = getInputNumber();
        // The button stays disabled while the query is in flight, so a click cannot use the
        // amount_id of the previous reply; the spinner replaces the price until the reply arrives.
        binding.btnBay.setEnabled(false);
        binding.tvPrice.setVisibility(View.GONE);
        binding.imgLoading.setVisibility(View.VISIBLE);
        if (bayPackageItemClass.getBuy_time().size() > 0) {
            // Keeps the duration index valid for this item. For example, index 3 left from an item
            // with 4 durations becomes 0 when the new item has 2.
            if (bayAdapter.getSelectId() >= bayPackageItemClass.getBuy_time().size()) {
                bayAdapter.setSelectId(0);
            }
        }
        if (mPresenter != null) {
            // showQueryDiamondBayPrice takes the same item, quantity and duration index back as
            // parameters, which is how the reply finds the matching duration.
            mPresenter.i2(config_id, pay_mode, number, bayPackageItemClass, bayAdapter.getSelectId());
        }

    }

    /**
     * Examples: " 3 " gives 3, while "" and "abc" give 0, as does any value past the int range
     * because parseInt throws. "-2" gives -2, which every caller treats like 0.
     */
    private int getInputNumber() {
        try {
            return Integer.parseInt(binding.etNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The diamond-deduction line is hidden when its text is null or empty, so passing "" means the
     * price has no deduction.
     */
    private void setAllPriceText(String allPrice, String diamondDeduction) {
        binding.tvPrice.setText("$" + allPrice);
        binding.tvDiamondBalance.setVisibility(TextUtils.isEmpty(diamondDeduction) ? View.GONE : View.VISIBLE);
        binding.tvDiamondBalance.setText(TextUtils.isEmpty(diamondDeduction) ? "" : diamondDeduction);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter instanceof BayAdapter) {
            binding.btnBay.setEnabled(false);
            // A duration whose show flag is null or nonzero can be chosen; a show value of 0 only
            // toasts its show_str.
            if (bayAdapter.getItem(position).getShow() == null || bayAdapter.getItem(position).getShow().intValue() != 0) {
                // isLoading blocks a second duration tap while a price query is in flight; it is
                // cleared in showQueryDiamondBayPrice, or at once when no query is sent, so a query
                // that never answers leaves duration taps ignored.
                if (isLoading.get()) {
                    return;
                }
                isLoading.set(true);
                bayAdapter.setSelectId(position);
                // Re-rendering the current item with the new index starts the price query for that
                // duration.
                setAdapterData(currentBayPackageItem);
            } else {
                showMsg(TextUtils.isEmpty(bayAdapter.getItem(position).getShow_str()) ? "" : bayAdapter.getItem(position).getShow_str());
            }
        } else if (adapter instanceof VipTabAdapter) { //歸屬地切換
            // A tab tap switches the configuration, stores the tab index so the arrows and app
            // grid follow it, redraws the tab selection and reloads the packages.
            ModelListRes modelListRes = (ModelListRes) adapter.getData().get(position);
            config_id = modelListRes.getConfigId();
            cashierBean.name = modelListRes.getConfigName();
            this.position = position;
            if (null != vipTabAdapter) {
                vipTabAdapter.setSelected(config_id);
                vipTabAdapter.notifyDataSetChanged();
            }
            reFreshData();
        } else { //運營商選項
            // Selecting a service makes it the current item, which starts a price query, and
            // rebuilds the spec chips with setConfigRvAdapter by the same index.
            serviceAdapter.setSelectId(position);
            setSelectService((BayPackageRes.BayPackageItemClass) serviceAdapter.getData().get(position), position);
            setConfigRvAdapter(position);
        }
    }

    @Override
    public void downTimeCallBack() {
        // Each countdown tick redraws the service list; isAdded keeps ticks that come after the
        // fragment is detached from touching the adapter.
        if (null != serviceAdapter && isAdded())
            serviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window fills the screen and its content is anchored to the bottom; this is set in
        // onStart because the dialog window exists by then.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        //弹出窗没有标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除弹窗窗口背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = FragmentDialogBayBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull final View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the view, the lifecycle owner and the context before any listener is
        // registered, so no click can reach the presenter before that.
        if (mPresenter != null) {
            mPresenter.M1(this, this.getViewLifecycleOwner(), this.getContext());
        }
        binding.bayRg.setOnCheckedChangeListener(this);
        binding.imgDelete.setOnClickListener(this);
        binding.imgAdd.setOnClickListener(this);
        binding.btnBay.setOnClickListener(this);
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.btnAppointment.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.imgRight.setVisibility(View.GONE);
        binding.tvDialogBayTitle.setText(getString(R.string.bay_phone));
        //购买时长列表
        bayAdapter = new BayAdapter();
        bayAdapter.setOnItemChildClickListener(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.c(10)));
        binding.rv.setAdapter(bayAdapter);

        //运营商
        serviceAdapter = new BayDialogServiceAdapter();
        serviceAdapter.setOnItemChildClickListener(this);
        binding.rvService.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvService.addItemDecoration(new HorizontalItemDecoration(DensityUtil.c(6)));
        binding.rvService.setAdapter(serviceAdapter);

        //VIP 归属地
        vipTabAdapter = new VipTabAdapter();
        vipTabAdapter.setOnItemChildClickListener(this);
        binding.rvVip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvVip.setAdapter(vipTabAdapter);

        //配置信息
        configRvAdapter = new ConfigRvAdapter();
        binding.rvConfig.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvConfig.setAdapter(configRvAdapter);

        //获取 Bundle 的数据信息
        config_id = getArguments().getString("config_id");
        configName = getArguments().getString("configName");
        position = getArguments().getInt("position");
        cashierBean = new CashierBean();
        cashierBean.name = configName;
        setDialogTitle(configName);
        // If no model list has arrived yet, both checks disable their arrows.
        this.checkLeftNextViewPosition();
        this.checkRightNextViewPosition();

        binding.llNumberOfStations.setVisibility(View.GONE);
        binding.tvNumberOfStations.setVisibility(View.GONE);

        Glide.G(this).o().i(R.drawable.loading).o1(binding.imgLoading);

        // Runs last because its early-return paths call setClickListener, which registers on the
        // three adapters created above.
        addGuideView();
    }


    /**
     * 运营商列表的 adapter 处理.
     */
    private void setServiceAdapterDate() {
        //源数据列表需要根据选中的项拼凑
        ArrayList<BayPackageRes.BayPackageItemClass> list = getServiceList();
        serviceAdapter.setNewData(list);
        // The selected index is clamped before it is applied, so a shorter list restarts at its
        // first item.
        if (areaPosition >= list.size()) {
            areaPosition = 0;
        }
        serviceAdapter.setSelectId(areaPosition);
        if (list.size() > 0) {
            Integer num = list.get(0).getPing_interval();
            closeDownDate();
            downDateUpdateUtils = new DownDateUpdateUtils(getActivity());
            // This fragment is passed as the callback together with the interval in milliseconds.
            downDateUpdateUtils.e(this, (null != num && num > 0) ? num * 1000L : 1000L);
        }
    }

    /**
     * 清空运行的倒计时
     */
    private void closeDownDate() {
        // Clearing the reference makes a second call do nothing, which lets onDestroy and
        // setServiceAdapterDate both call it.
        if (null != downDateUpdateUtils) {
            downDateUpdateUtils.d();
            downDateUpdateUtils = null;
        }
    }

    /**
     * 运营商显示列表.
     */
    @NonNull
    private ArrayList<BayPackageRes.BayPackageItemClass> getServiceList() {
        // A fresh list is returned, so the adapter does not hold the response lists themselves.
        // The pay-as-you-go mode with a null payasugo falls back to subscription, and when both
        // are null the list is empty.
        ArrayList<BayPackageRes.BayPackageItemClass> list = new ArrayList<>();
        if (TextUtils.equals(pay_mode, "payasugo") && null != payasugo) {
            list.addAll(payasugo);
        } else if (null != subscription) {
            list.addAll(subscription);
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before super.onDestroy, so no tick arrives for a destroyed
        // fragment.
        closeDownDate();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.C.F("Purchase_<" + configName + ">_TimeCardTab", getClass().getSimpleName());
    }

    @Override
    public void showReFreshDate(@NonNull @NotNull BaseResponse<BayPackageRes> response) {
        // A new response replaces both tab lists and the descriptions; the spec chips are rebuilt
        // from subscription item 0.
        payasugo = response.getData().list.getPayasugo();
        subscription = response.getData().list.getSubscription();
        payModeDesc = response.getData().pay_mode_desc;

        binding.tvConfigDec.setText(response.getData().config_desc);
        setConfigRvAdapter(0);

        // The pay-as-you-go radio is shown only when that tab has items. show_tab equal to 0 hides
        // the subscription radio, the intro and the whole group.
        if (null != payasugo && payasugo.size() > 0) {
            binding.rbVolume.setVisibility(View.VISIBLE);
        } else {
            binding.rbVolume.setVisibility(View.GONE);
        }

        if (response.getData().show_tab != null && response.getData().show_tab.intValue() == 0) {
            binding.rbSubscribe.setVisibility(View.GONE);
            binding.tvIntroduce.setVisibility(View.GONE);
            binding.bayRg.setVisibility(View.GONE);
        } else {
            binding.rbSubscribe.setVisibility(View.VISIBLE);
            binding.tvIntroduce.setVisibility(View.VISIBLE);
            binding.bayRg.setVisibility(View.VISIBLE);
        }

        // Reset because the new lists may differ in length and order from the old ones;
        // setServiceAdapterDate then restarts the countdown.
        areaPosition = 0;
        setServiceAdapterDate();

        // pay_mode is not changed here. If the user was on pay-as-you-go and the new configuration
        // has none, the response message is shown through checkNoData.
        if (TextUtils.equals(pay_mode, "subscription")) {
            // payModeDesc may be null here, as in onCheckedChanged.
            if (payModeDesc != null) {
                setDesc(payModeDesc.subscription);
            }

            if (null != subscription && subscription.size() > 0) {
                // The loading overlay is hidden only once there is data to show; checkNoData hides
                // it on the empty path.
                binding.dialogLoading.getRoot().setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                currentBayPackageItem = subscription.get(0);
                setAdapterData(currentBayPackageItem);
                // serviceName is written after the current item is chosen, so the bean names the
                // network of the item being priced.
                cashierBean.serviceName = currentBayPackageItem.getNetwork_name();
            } else {
                checkNoData(response.getMsg());
            }
        } else {
            if (payModeDesc != null) {
                setDesc(payModeDesc.payasugo);
            }

            if (null != payasugo && payasugo.size() > 0) {
                binding.dialogLoading.getRoot().setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                currentBayPackageItem = payasugo.get(0);
                setAdapterData(currentBayPackageItem);
                cashierBean.serviceName = currentBayPackageItem.getNetwork_name();
            } else {
                checkNoData(response.getMsg());
            }
        }
    }

    /**
     * 设置服务商列表和列表渲染
     */
    private void setSelectService(BayPackageRes.BayPackageItemClass bayPackageItemClass, int position) {
        // The index is stored first so that later tab switches and list rebuilds keep this item
        // selected.
        areaPosition = position;
        currentBayPackageItem = bayPackageItemClass;
        cashierBean.serviceName = currentBayPackageItem.getNetwork_name();
        setAdapterData(currentBayPackageItem);
    }

    @Override
    public void showModelList(@NonNull @NotNull List<ModelListRes> modelListResList) {
        modelListRes = modelListResList;
        // The tab selection is set before the new data, so the first draw already marks config_id.
        vipTabAdapter.setSelected(config_id);
        vipTabAdapter.setNewData(modelListResList);
        // The app grid is built for the entry at this.position, which comes from the arguments or
        // the last tab tap.
        setGameAdapter();
    }

    @Override
    public void showQueryDiamondBayPrice(@NonNull @NotNull BaseResponse<QueryResourceRes> response, BayPackageRes.BayPackageItemClass bayPackageItemClass, int i, int selectId) {
        // isLoading is cleared on both outcomes, so duration taps work again after any reply.
        isLoading.set(false);
        binding.imgLoading.setVisibility(View.GONE);
        binding.tvPrice.setVisibility(View.VISIBLE);
        if (response.getCode() == ResponseCode.S_OK.getCode()) {
            // amount_id is kept until the next success; after a failed reply the button stays
            // disabled, so the old id cannot be used.
            amount_id = response.getData().getAmount_id();
            // The deduction text comes from the duration whose index was sent with the query,
            // which setAllPrice had already clamped into range.
            setAllPriceText(response.getData().getTotal_amount_discount(), bayPackageItemClass.getBuy_time().size() > 0 ? bayPackageItemClass.getBuy_time().get(selectId).getPoints_deduction_max_str() : "");
            binding.btnBay.setEnabled(true);
            if (mPresenter != null) {
                // The returned bean replaces the field; btn_bay later adds only isRenewal and
                // number_states before it opens the cashier.
                cashierBean = mPresenter.n2(cashierBean, pay_mode, config_id, i, bayPackageItemClass, selectId, amount_id, response);
            }
        } else {
            setAllPriceText("0", "");
            binding.btnBay.setEnabled(false);
            showMsg(response.getMsg());
        }
    }

    @Override
    public void showUserLog() {

    }

    @Override
    public void showMsg(String msg) {
        // Toasts are skipped once the fragment is detached, since replies can arrive after
        // dismissal.
        if (isAdded()) {
            ToastUtils.g(msg);
        }
    }

    @Override
    public void showNoDate(@NonNull @NotNull BaseResponse<BayPackageRes> response) {
        checkNoData(response.getMsg());
    }

    @Override
    public void showPayCountries(@NonNull @NotNull PayCountriesItem payCountriesItem) {
        // Nothing happens without at least one payment method; otherwise the first method's first
        // support key is passed with the bean, and the dialog is dismissed.
        if (null == payCountriesItem.payment_method || payCountriesItem.payment_method.size() <= 0) {
            return;
        }
        PayObject.a.a(getContext(), payCountriesItem.payment_method.get(0).support.get(0).support_key, cashierBean);
        dismissAllowingStateLoss();
    }

    /**
     * 无数据时的提示
     */
    private void checkNoData(String message) {
        // Used for empty tabs and empty responses: the price shows "-", buying is disabled and
        // both the loader and the content are hidden.
        unEnableBtnBay();
        showMsg(message);
        binding.dialogLoading.getRoot().setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
    }

    private void unEnableBtnBay() {
        // "-" marks that no price can be shown, unlike the "$0" that setAllPriceText writes for a
        // zero total.
        binding.tvPrice.setText("-");
        binding.tvDiamondBalance.setText("");
        binding.btnBay.setEnabled(false);
    }

    /**
     * 重新刷新数据
     */
    private void reFreshData() {
        if (mPresenter != null) {
            // The query always uses the current config_id, so callers change that field before
            // they refresh.
            mPresenter.E1(config_id);
        }
    }

    /**
     * Set only by a successful price reply; btn_bay refuses to act while it is empty.
     */
    private String amount_id;

    /**
     * 根据售卖状态处理按钮的显示和购买时长列表
     */
    private void setAdapterData(BayPackageRes.BayPackageItemClass goodsItemBayPackageItemClass) {
        // A sell_status of 0 or below locks the stepper and marks the durations complete. Exactly
        // 1 hides the appointment row; any other value, such as 2 or 0, shows it with the item's
        // copy.
        if (goodsItemBayPackageItemClass.getSell_status() <= 0) {
            binding.imgDelete.setEnabled(false);
            binding.imgAdd.setEnabled(false);
            binding.etNumber.setEnabled(false);
        } else {
            binding.imgDelete.setEnabled(true);
            binding.imgAdd.setEnabled(true);
            binding.etNumber.setEnabled(true);
        }

        if (goodsItemBayPackageItemClass.getSell_status() == 1) {//正常购买
            binding.llAppointment.setVisibility(View.GONE);
        } else {
            binding.llAppointment.setVisibility(View.VISIBLE);
            binding.tvAppointmentDesc.setText(TextUtils.isEmpty(goodsItemBayPackageItemClass.getSell_copywriting()) ? "" : goodsItemBayPackageItemClass.getSell_copywriting());
        }

        bayAdapter.setBayComplete(!(goodsItemBayPackageItemClass.getSell_status() > 0));
        // The selected index is clamped before new data is set, so the getItem call below reads a
        // valid position.
        if (goodsItemBayPackageItemClass.getBuy_time().size() > 0) {
            if (goodsItemBayPackageItemClass.getBuy_time().size() <= bayAdapter.getSelectId()) {
                bayAdapter.setSelectId(0);
            }
        }
        bayAdapter.setNewData(goodsItemBayPackageItemClass.getBuy_time());
        BayTimeItem timeItem = bayAdapter.getItem(bayAdapter.getSelectId());
        // A selected duration with a show flag of 0 cannot be bought, so the price shows "-" and
        // no query is sent.
        if (null != timeItem && null != timeItem.getShow() && timeItem.getShow().intValue() == 0) {
            unEnableBtnBay();
        } else {
            if (goodsItemBayPackageItemClass.getBuy_time() != null && goodsItemBayPackageItemClass.getBuy_time().size() > 0) {
                BayTimeItem bayTime = goodsItemBayPackageItemClass.getBuy_time().get(bayAdapter.getSelectId());
                // The pay channel of the chosen duration goes into the bean before the query;
                // setAllPrice still rejects any item whose sell_status is not 1.
                cashierBean.pay_channel = bayTime.getPay_channel();
            }

            setAllPrice(pay_mode, goodsItemBayPackageItemClass);
        }
    }

    public void setConfigRvAdapter(int position) {
        //拼装商品信息和顺序
        if (null != subscription && null != configRvAdapter && subscription.size() > 0) {
            if (subscription.size() > position) {
                BayPackageRes.BayPackageItemClass.NetworkConfigClass networkConfigClass = subscription.get(position).getNetwork_config();

                List<ConfigAdapterItemBean> configAdapterItemBeanList = new ArrayList<>();
                if (null != networkConfigClass) {
                    configAdapterItemBeanList.add(new ConfigAdapterItemBean(R.drawable.ic_config_android, networkConfigClass.getAndroid_version()));
                    configAdapterItemBeanList.add(new ConfigAdapterItemBean(R.drawable.ic_config_cpu, networkConfigClass.getCpu()));
                    configAdapterItemBeanList.add(new ConfigAdapterItemBean(R.drawable.ic_config_ram, networkConfigClass.getRam()));
                    configAdapterItemBeanList.add(new ConfigAdapterItemBean(R.drawable.ic_config_rom, networkConfigClass.getRom()));
                }
                configRvAdapter.setNewData(configAdapterItemBeanList);
            } else {
                configRvAdapter.setNewData(new ArrayList<>());
            }
        } else {
            configRvAdapter.setNewData(new ArrayList<>());
        }

    }

    private void setDesc(BayPackageRes.PayModeDescClass.DescClass descClass) {
        // The explain text is filled but kept hidden; only the intro line is shown.
        if (descClass != null) {
            binding.tvIntroduce.setText(descClass.desc);
            binding.tvDec.setText(descClass.explain);
            binding.tvDec.setVisibility(View.GONE);
        }
    }

    /**
     * 设置游戏列表适配器
     */
    private void setGameAdapter() {

        // Without models, or with position past the end, an empty grid is set, so the previous
        // configuration's apps disappear.
        if (null == modelListRes || modelListRes.size() <= 0 || this.position >= modelListRes.size()) {
            GridViewAdapter gridViewAdapter = new GridViewAdapter();
            binding.gridview.setAdapter(gridViewAdapter);
            gridViewAdapter.b(new ArrayList<>());
            return;
        }

        ViewGroup.LayoutParams config = binding.gridview.getLayoutParams();
        // Width is DensityUtil.c(41) per app plus DensityUtil.c(10) for each app and two more; for
        // 3 apps that is 3×c(41) + 5×c(10). Columns equal the app count, so all apps sit in one
        // row.
        config.width = DensityUtil.c(41) * modelListRes.get(this.position).getSupportApp().size() + DensityUtil.c(10) * (modelListRes.get(this.position).getSupportApp().size() + 2);
        config.height = DensityUtil.c(42);
        binding.gridview.setLayoutParams(config);
        binding.gridview.setHorizontalSpacing(DensityUtil.c(0));
        binding.gridview.setNumColumns(modelListRes.get(this.position).getSupportApp().size());
        GridViewAdapter gridViewAdapter = new GridViewAdapter();
        binding.gridview.setAdapter(gridViewAdapter);
        gridViewAdapter.b(modelListRes.get(this.position).getSupportApp());
    }

    public void addGuideView() {
        // Unless both checks let the guide through and GuidanceUtil returns a view, listeners are
        // registered at once and guideView stays null.
        if (!UserManager.u().v()) {
            setClickListener();
            guideView = null;
            return;
        }
        if (GuidanceUtil.b().d()) {
            UserManager.u().g0(false);
            setClickListener();
            guideView = null;
            return;
        }
        GuidanceUtil.b().f(this.getClass().getSimpleName());
        guideView = GuidanceUtil.b().a();
        if (guideView == null) {
            setClickListener();
            return;
        }

        Button btn_close = (Button) guideView.findViewById(R.id.btn_right2_close);
        Button btn_right_pay = (Button) guideView.findViewById(R.id.btn_right_pay);
        GuidanceUtil.b().e();
        // The overlay is added onto the dialog's root, above the purchase content, and is removed
        // by either of its buttons.
        binding.getRoot().addView(guideView);
        WindowManager wm = getActivity().getWindowManager();
        Display mDisplay = wm.getDefaultDisplay();
        int width = mDisplay.getWidth();
        int height = mDisplay.getHeight();
        notice = new TextView(getContext());
        notice.setBackgroundResource(R.drawable.ic_guice_dia_notice);
        notice.setText(LocalUtils.a.d(R.string.guide_diamond_notice));
        notice.setGravity(Gravity.CENTER);
        notice.setTextColor(Color.argb(255, 51, 51, 51));
        notice.setTextSize(14);
        notice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        notice.setPadding(5, 5, 10, 5);
        // The notice spans two thirds of the display width and one seventh of its height, with its
        // top at three quarters of the height. For example, 1080×2400 gives 720×342 with a top
        // margin of 1800.
        RelativeLayout.LayoutParams nlp = new RelativeLayout.LayoutParams(width / 3 * 2, height / 7);
        nlp.leftMargin = 50;
        nlp.rightMargin = 50;
        nlp.bottomMargin = 100;
        nlp.topMargin = (height / 4) * 3;
        // The guide view is cast to RelativeLayout, so the layout it comes from must have that
        // root type.
        guidelayout = (RelativeLayout) guideView;
        guidelayout.addView(notice, nlp);

        btn_right_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button removes the overlay and then repeats the btn_bay steps. With no
                // amount_id or no quantity it returns early, so guideView stays set and
                // setClickListener is not called.
                if (guidelayout != null && notice != null) {
                    guidelayout.removeView(notice);

                }

                binding.getRoot().removeView(guideView);

                if (TextUtils.isEmpty(amount_id)) return;
                cashierBean.isRenewal = false;
                int number = getInputNumber();
                if (number <= 0) return;
                if (number > 1) {
                    ToastUtils.g(getString(R.string.ugphone_pay_num_limit));
                }
                cashierBean.number_states = number;
                LogUtil.a(TAG, "转换成json值：" + GsonTools.d(cashierBean));
                CashierActivity.launch(getContext(), cashierBean);

                setClickListener();
                guideView = null;
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button removes the overlay without buying and registers the listeners
                // again.
                UserManager.u().g0(false);

                binding.getRoot().removeView(guideView);
                setClickListener();
                guideView = null;
            }
        });


    }

    private void setClickListener() {
        // Repeats the registrations from onViewCreated and also covers the three adapters;
        // registering again replaces each listener with the same one.
        binding.bayRg.setOnCheckedChangeListener(this);
        binding.imgDelete.setOnClickListener(this);
        binding.imgAdd.setOnClickListener(this);
        binding.btnBay.setOnClickListener(this);
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.btnAppointment.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);

        bayAdapter.setOnItemChildClickListener(this);
        serviceAdapter.setOnItemChildClickListener(this);
        vipTabAdapter.setOnItemChildClickListener(this);
    }
}
