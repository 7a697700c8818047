/*
 * Renewal screen for one cloud device: it reads the device from its launch extras, shows the
 * device's name, config and pay mode, asks the presenter for renewal periods, and lets the user
 * pick a period and pay. Data moves in a loop through the presenter. loadData requests the period
 * list, and showPostRenewalList selects the first period and asks for the last order. Each
 * selection calls setAllPrice, which requests a price, and showPostQueryRenewalPriceSuccess shows
 * that price and copies the amounts into cashierBean. The subscription flag set by
 * setSubscriptionType goes with every list and price query, and only a price success that arrives
 * while isPay is set launches CashierActivity.
 */
package com.quasalor.ugphone.activity.renewal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.cashier.CashierActivity;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.api.response.DeviceItem;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.PointsDeductionItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ServiceInfo;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.databinding.ActivityRenewalBinding;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.ui.widget.TipsToast;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.adapter.BayAdapter;
import com.quasalor.ugphone.ui.widget.dialog.unfinish.UnFinishedOrdersDialog;
import com.quasalor.ugphone.ui.widget.rv.decoration.SpaceItemDecoration;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.GsonTools;
import com.quasalor.ugphone.utils.IntentUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PayObject;
import com.quasalor.ugphone.utils.PriceTextUtil;
import com.quasalor.ugphone.utils.TextSpanUtils;
import com.quasalor.ugphone.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 续费页面
 */
public class RenewalActivity extends BaseActivity<RenewalPresenter> implements RenewalContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in getLayoutView; init and every later method reach their views through it.
     */
    private ActivityRenewalBinding binding;
    private BayAdapter bayAdapter;
    /**
     * Device being renewed, taken from the "serviceInfo" extra or built from deviceItem in init;
     * its service id keys every list, price and last-order query.
     */
    private ServiceInfo serviceInfo;
    private DeviceItem deviceItem;
    private BayViewModel bayViewModel;
    /**
     * Order draft handed to the cashier. init fills the names, ids and pay mode, each selection
     * sets the points deductions, each price success sets the amounts, and the pay path adds the
     * period fields.
     */
    private CashierBean cashierBean;

    /**
     * Set when a list row is tapped and cleared by either price callback, so taps made while a
     * price request is pending are ignored. Selections made through changeSelectBuyTimeItem
     * neither check nor set it.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Selected period; it stays null until the first list arrives, so the confirm button does
     * nothing before then.
     */
    private BayTimeItem currentBayTimeItem;
    private String amount_id;
    /**
     * 1 requests subscription prices and 0 requests one-off prices; set by setSubscriptionType and
     * by the toggle.
     */
    private int subscription;
    private AllInfoRes allInfoRes;
    private CommTextDialog commTextDialog;
    /**
     * Marks that the next price success was asked for by the confirm button and should open the
     * cashier; it is cleared there, so later price refreshes don't reopen it.
     */
    private boolean isPay = false;

    /**
     * 跳转到 RenewalActivity
     *
     * @param context   上下文对象，用于启动活动。
     * @param msi 携带云机数据对象
     */
    public static void launch(Context context, ServiceInfo msi) {
        // Only the "serviceInfo" extra is set here; init also reads "device", and if neither extra
        // is present the screen closes.
        Intent intent = new Intent(context, RenewalActivity.class);
        intent.putExtra("serviceInfo", msi);
        context.startActivity(intent);
    }

    /**
     * 跳转到 RenewalActivity
     *
     * @param context   上下文对象，用于启动活动。
     * @param deviceItem 携带云机数据对象
     */
    public static void launch(Context context, DeviceItem deviceItem) {
        Intent intent = new Intent(context, RenewalActivity.class);
        // Stored under "device", which init prefers when choosing the subscription type; init also
        // copies it into a new ServiceInfo when none was passed.
        intent.putExtra("device", deviceItem);
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        binding = ActivityRenewalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        // Without the shared text bundle the screen shows a message and stops here, so no
        // listeners, presenter binding or adapter are set up, and the activity stays open.
        allInfoRes = AllInfoTextUtil.getAllInfo();
        if(allInfoRes == null){
            showMsg(getString(R.string.no_data));
            return;
        }
        binding.includeTitle.titleTv.setText(getText(R.string.renewal));
        binding.includeTitle.titleTv.setTextSize(DensityUtil.scaledTextSize(8));
        binding.includeTitle.titleLeftImg.setOnClickListener(this);
        binding.includeTitle.ivRight.setImageResource(R.drawable.ic_sub_question);
        binding.includeTitle.ivRight.setOnClickListener(this);
        binding.includeTitle.ivRight.setVisibility(View.VISIBLE);
        binding.btnSure.setOnClickListener(this);
        binding.tvUnfinishedOrders.setOnClickListener(this);

        serviceInfo = IntentUtils.getParcelableExtra(getIntent(), "serviceInfo", ServiceInfo.class);
        deviceItem = IntentUtils.getParcelableExtra(getIntent(), "device", DeviceItem.class);
        // With neither extra there is nothing to renew, so every open RenewalActivity instance is
        // closed.
        if (deviceItem == null && serviceInfo == null) {
            AppManager.getInstance().finishActivitiesOfClass(RenewalActivity.class);
            return;
        }

        // The device extra wins over the service extra for the subscription type. When only the
        // device is given, its fields are copied into a ServiceInfo so the rest of the screen can
        // rely on serviceInfo alone.
        if (deviceItem != null) {
            LogUtil.info("test",GsonTools.toJson2(deviceItem));
            setSubscriptionType(deviceItem.getSubscriptionType());
            if (serviceInfo == null) {
                serviceInfo = new ServiceInfo(deviceItem.getService_id(), deviceItem.getDevice_id(), deviceItem.getAlias_name(), deviceItem.getExpire_time(), deviceItem.getTtl(), deviceItem.getNetwork_name(), deviceItem.getConfig_name(), deviceItem.getIcon(), deviceItem.getPay_mode(),deviceItem.getSubscriptionType());
            }
        } else {
            setSubscriptionType(serviceInfo.getSubscription_type());
        }


        binding.tvName.setText(TextUtils.isEmpty(serviceInfo.getAlias_name()) ? "" : serviceInfo.getAlias_name());
        // Shows, for example, "config | network"; a missing part becomes empty, so if both parts
        // are missing the text is " | ".
        binding.tvValue.setText((TextUtils.isEmpty(serviceInfo.getConfig_name()) ? "" : serviceInfo.getConfig_name()) + " | " + (TextUtils.isEmpty(serviceInfo.getNetwork_name()) ? "" : serviceInfo.getNetwork_name()));
        if (TextUtils.equals(serviceInfo.getPay_mode(), "subscription")) {
            binding.tvModel.setText(getText(R.string.subscribe_make));
        } else {
            binding.tvModel.setText(getText(R.string.volume_make));
        }

        bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);
        OrderViewModel orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // The presenter needs its view models bound before any query, so the unfinished-order
        // request is sent only after binding.
        if (mPresenter != null) {
            mPresenter.bindViewModels(bayViewModel, orderViewModel, this, this);
            postUnFinishOrdersList();
        }


        bayAdapter = new BayAdapter();
        bayAdapter.setOnItemChildClickListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dp2px(10)));
        binding.rv.setAdapter(bayAdapter);

        // The tags are checked in the order gvip, svip, mvip, so an icon holding more than one tag
        // takes the first match; an icon with none gets level 0.
        if (serviceInfo.getIcon().contains("gvip")){
            bayAdapter.setVipLevel(1);
        }else if (serviceInfo.getIcon().contains("svip")){
            bayAdapter.setVipLevel(2);
        }else if (serviceInfo.getIcon().contains("mvip")){
            bayAdapter.setVipLevel(3);
        }else {
            bayAdapter.setVipLevel(0);
        }

        cashierBean = new CashierBean();
        if (serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getConfig_name())) {
            cashierBean.name = serviceInfo.getConfig_name();
        }
        if (serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getNetwork_name())) {
            cashierBean.serviceName = serviceInfo.getNetwork_name();
        }
        cashierBean.pay_model = serviceInfo.getPay_mode();
        cashierBean.service_id = serviceInfo.getService_id();

        // A confirm event refreshes the unfinished-order count. A cashier-closed event reloads
        // the renewal list with the current subscription flag.
        LiveEvent.instance.getConfirmEvent().observe(this, aBoolean -> {
            postUnFinishOrdersList();
        });
        LiveEvent.instance.getCashierClosedEvent().observe(this, aBoolean -> {
            if (mPresenter != null && serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getService_id())) {
                mPresenter.loadRenewalList(serviceInfo.getService_id(), subscription);
            }
        });
    }

    @Override
    public void loadData() {
        // Requests the period list with the current subscription flag; the toggle listener calls
        // this again so the list reloads when the flag changes.
        if (mPresenter != null && serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getService_id())) {
            mPresenter.loadRenewalList(serviceInfo.getService_id(), subscription);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.title_left_img) {
            AppManager.getInstance().finishCurrentActivity();
        } else if (id == R.id.btn_sure) {
            // Re-queries the price for the selected period with isPay set, so the cashier receives
            // the freshly returned amount, not the one shown earlier.
            if (currentBayTimeItem != null) {
                isPay = true;
                PointsDeductionItem pointsDeductionItem = getPointsDeductionItem();
                setAllPrice(currentBayTimeItem, pointsDeductionItem);
            }
        } else if (id == R.id.tv_unfinished_orders) {
            UnFinishedOrdersDialog.Companion.newInstance().show(getSupportFragmentManager(), "UnFinishedOrdersDialog");
        } else if (id == R.id.iv_right) {
            // The help dialog is built on the first tap and then reused; its HTML description is
            // turned into plain text.
            if (commTextDialog == null) {
                if (allInfoRes == null || allInfoRes.getSubscrption_module_trans() == null) {
                    return;
                }
                String google_subscription_title = allInfoRes.getSubscrption_module_trans().getGoogle_subscription_title();
                String google_subscription_desc_1 = allInfoRes.getSubscrption_module_trans().getGoogle_subscription_desc_1();
                // If the title or text is missing, commTextDialog stays null and the next tap
                // tries again.
                if (TextUtils.isEmpty(google_subscription_title) || TextUtils.isEmpty(google_subscription_desc_1)) {
                    return;
                }
                commTextDialog = new CommTextDialog.Builder(this).setTitleText(google_subscription_title).setContentText(HtmlCompat.fromHtml(google_subscription_desc_1, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()).setYesText(getString(R.string.sure)).setOnlyShowSure(true).setDimAmount(0.5f).setYesListener((builder, which) -> {
                    commTextDialog.dismissSelf();
                }).build();

                commTextDialog.showIfActive(this);
            } else {
                commTextDialog.showIfActive(this);
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The button is disabled before the busy check, so a tap during a pending request still
        // disables it. A pending success turns it back on; an error leaves it off.
        binding.btnSure.setEnabled(false);
        if (isLoading.get()) return;
        isLoading.set(true);
        //     设置时间信息为选中

        currentBayTimeItem = (BayTimeItem) adapter.getData().get(position);
        bayAdapter.setSelectId(position);
        cashierBean.pointsDeductionItems = currentBayTimeItem.getPoints_deduction();

        PointsDeductionItem pointsDeductionItem = getPointsDeductionItem();

        setAllPrice(currentBayTimeItem, pointsDeductionItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.instance.logScreenView("Purchase_Recharge", getClass().getSimpleName());
    }

    /**
     * 选择一个时间项
     *
     * @param period_time 选中的时间（时间段或总时间）。
     * @param unit        选中的时间单位。
     */
    @Override
    public void refreshSelectBuyTimeItem(int period_time, @NonNull String unit) {
        // Selects the first row whose time and unit both match. If no row matches, the default
        // first-row selection made by setAdapterData stays.
        List<BayTimeItem> bayTimeItemList = bayAdapter.getData();
        for (int i = 0; i < bayTimeItemList.size(); i++) {
            if (bayTimeItemList.get(i).getTime() == period_time && bayTimeItemList.get(i).getUnit().equals(unit)) {
                changeSelectBuyTimeItem(bayTimeItemList, i);
                break;
            }
        }
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) getWindow().setNavigationBarContrastEnforced(false);
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Insets go to the layout root, which is the first child of the content frame.
        rootView = ((ViewGroup) rootView).getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets) {
                Insets innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                // Only the bottom inset becomes padding, so the content clears the navigation bar.
                // Top, left and right padding are reset to 0.
                v.setPadding(0, 0, 0, innerPadding.bottom);
                return insets;
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        // Skipped while the activity is finishing, so no message shows as the screen closes.
        if (!isFinishing()) ToastUtils.showMessageText(msg);
    }

    @Override
    public void showPayCountries(@NonNull PayCountriesItem payCountriesItem) {
        if (payCountriesItem.payment_method != null && payCountriesItem.payment_method.size() > 0) {
            // Routes to the cashier with the first support key of the first payment method, then
            // closes every renewal screen; an empty method list does nothing.
            PayObject.INSTANCE.routeToCashier(this, payCountriesItem.payment_method.get(0).support.get(0).support_key, cashierBean);
            AppManager.getInstance().finishActivitiesOfClass(RenewalActivity.class);
        }

    }

    @Override
    public void showPostQueryRenewalPriceError(@Nullable String msg) {
        // Clears the busy flag so taps work again, shows a zero total and keeps confirm disabled.
        isLoading.set(false);
        btnSureErrer();
        TipsToast.INSTANCE.showText(msg);
    }

    /**
     * 适配界面数据
     *
     * @param queryResourceRes 价格信息
     */
    @Override
    public void showPostQueryRenewalPriceSuccess(@NonNull QueryResourceRes queryResourceRes) {
        isLoading.set(false);
        amount_id = queryResourceRes.getAmount_id();
        // When the exchange-rate price is "0", the formatted discounted total is shown instead;
        // any other value is shown as given.
        if (!queryResourceRes.getExchange_rate_price().equals("0")) {
            setAllPriceText(queryResourceRes.getExchange_rate_price());
        } else {
            setAllPriceText(PriceTextUtil.formatPriceText(queryResourceRes.getTotal_amount_discount()));
        }
        binding.btnSure.setEnabled(true);

        // The amounts are stored even when not paying, so a later pay path starts from the latest
        // quote.
        cashierBean.amount_id = amount_id;
        cashierBean.total_amount = queryResourceRes.getTotal_amount();
        cashierBean.total_amount_discount = queryResourceRes.getTotal_amount_discount();
        cashierBean.exchange_rate_price = queryResourceRes.getExchange_rate_price();

        // Period fields and the renewal flag are added only when paying, because a plain selection
        // refresh does not need them.
        if (isPay) {
            isPay = false;
            if (currentBayTimeItem != null) {
                cashierBean.period_time = currentBayTimeItem.getTime();
                cashierBean.time_str = currentBayTimeItem.getTimeStr();
                cashierBean.unit = currentBayTimeItem.getUnit();
                cashierBean.isRenewal = true;
                CashierActivity.launch(this, cashierBean, subscription);
            }
        }
    }

    /**
     * 显示 展示时间和可选列表
     *
     * @param bayTimeItemList 时间列表
     */
    @Override
    public void showPostRenewalList(@NonNull List<BayTimeItem> bayTimeItemList) {
        setAdapterData(bayTimeItemList);
    }

    /**
     * 填充刷新未完成订单数据
     *
     * @param unFinishedOrdersRes 未完成订单列表而
     */
    @Override
    public void showUnFinishedOrdersList(@NonNull UnFinishedOrdersRes unFinishedOrdersRes) {
        // The link shows only when the list holds at least one order.
        if (unFinishedOrdersRes.getList() != null && unFinishedOrdersRes.getList().size() > 0) {
            binding.tvUnfinishedOrders.setVisibility(View.VISIBLE);
        } else {
            binding.tvUnfinishedOrders.setVisibility(View.GONE);
        }
        String str1 = getString(R.string.unfinish_order_str1);
        StringBuffer stringBuffer = new StringBuffer(str1);
        stringBuffer.append(getString(R.string.cancel_order));
        // Only the appended cancel text is colored and sized, since the span runs from str1's
        // length to the end. For example, a 10-character str1 followed by 6 characters styles
        // characters 10 to 16.
        TextSpanUtils.setColorSizeText(binding.tvUnfinishedOrders, stringBuffer.toString(), str1.length(), stringBuffer.length(), "#4285F4", 15);
    }

    private void postUnFinishOrdersList() {
        if (mPresenter != null) {
            mPresenter.queryUnFinishedOrders();
        }
    }

    /**
     * Used for the default and restored selections. Unlike a tap it skips isLoading and leaves the
     * confirm button as it is, so the button's state comes from the price callback.
     */
    private void changeSelectBuyTimeItem(List<BayTimeItem> bayTimeItemList, int currIndex) {
        bayAdapter.setSelectId(currIndex);
        currentBayTimeItem = bayTimeItemList.get(currIndex);

        cashierBean.pointsDeductionItems = currentBayTimeItem.getPoints_deduction();
        cashierBean.pointsDeductionItems = currentBayTimeItem.getPoints_deduction();

        PointsDeductionItem pointsDeductionItem = getPointsDeductionItem();

        setAllPrice(currentBayTimeItem, pointsDeductionItem);
    }

    @Nullable
    private PointsDeductionItem getPointsDeductionItem() {
        PointsDeductionItem pointsDeductionItem = null;
        for (PointsDeductionItem item : currentBayTimeItem.getPoints_deduction()) {
            if (item.getPoints() == 0) {
                pointsDeductionItem = item;
            }
            if (item.getMax() == 1) {
                pointsDeductionItem = item;
                break;
            }
        }
        return pointsDeductionItem;
    }

    private void setAdapterData(List<BayTimeItem> bayTimeItemList) {
        // Replaces the rows and selects index 0, which sends a price request, so the list has to
        // hold at least one row.
        bayAdapter.setNewData(bayTimeItemList);

        //    第一个为选中状态
        changeSelectBuyTimeItem(bayTimeItemList, 0);
        // The last-order query runs after every list load. Its result preselects the last ordered
        // period.
        if (mPresenter != null && serviceInfo != null && !serviceInfo.getService_id().isEmpty()) {
            mPresenter.queryLastOrder(serviceInfo.getService_id());
        }
    }

    /**
     * 请求价格
     */
    private void setAllPrice(BayTimeItem bayTimeItem, PointsDeductionItem pointsDeductionItem) {
        // Without a period, the price area falls back to the zero-total, disabled state.
        if (bayTimeItem == null) {
            btnSureErrer();
            return;
        }
        // The subscription description is refreshed before the request, so it matches the new
        // period even while the price is loading.
        setIsSubscribe(bayTimeItem);
        if (mPresenter != null && serviceInfo != null && !TextUtils.isEmpty(serviceInfo.getService_id())) {
            mPresenter.queryRenewalPrice(bayTimeItem, pointsDeductionItem, serviceInfo.getService_id(),subscription);
        }
    }

    /**
     * If the format gives "Total: 12.00" for "12.00", startIndex is 7 and characters 7 to the end
     * turn 20dp and red. If the price starts the string, plain text with the formatted price is
     * shown instead.
     */
    private void setAllPriceText(String queryResourcePrice) {
        String str = String.format(getString(R.string.all_s), queryResourcePrice);
        int startIndex = str.indexOf(queryResourcePrice);
        if (startIndex != 0) {
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), startIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置20
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F94647")), startIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(spannableString);
        } else {
            binding.tvPrice.setText(String.format(getString(R.string.all_s), PriceTextUtil.formatPriceText(queryResourcePrice)));
        }

        // The diamond line shows the period's maximum-deduction text, or hides and clears itself
        // when there is none.
        if (currentBayTimeItem != null && !TextUtils.isEmpty(currentBayTimeItem.getPoints_deduction_max_str())) {
            binding.tvDiamondBalance.setVisibility(View.VISIBLE);
            binding.tvDiamondBalance.setText(currentBayTimeItem.getPoints_deduction_max_str());
        } else {
            binding.tvDiamondBalance.setVisibility(View.GONE);
            binding.tvDiamondBalance.setText("");
        }
    }

    private void setIsSubscribe(BayTimeItem bayTimeItem) {
        String isSubscribe = bayTimeItem.getSub_desc();
        // When the toggle is checked, the period's own description is shown. When it is unchecked,
        // periods with support_sub 1 show the close-status text and the cancel-anytime text joined
        // by a comma, and other periods show the unsupported text.
        if (binding.tvAgreeSubscribe.isChecked()) {
            binding.tvSubscribeDesc.setText(isSubscribe != null ? isSubscribe : "");
        } else {
            // If the shared translations are missing, the previous description text stays.
            if (allInfoRes == null || allInfoRes.getSubscrption_module_trans() == null) return;
            if (bayTimeItem.getSupport_sub() == 1) {
                binding.tvSubscribeDesc.setText(allInfoRes.getSubscrption_module_trans().getClose_status_desc()+ "," + allInfoRes.getSubscrption_module_trans().getCancel_anytime() );
            } else {
                binding.tvSubscribeDesc.setText(allInfoRes.getSubscrption_module_trans().getUnsupport_status_desc());
            }
        }
    }

    /**
     * 按钮错误状态
     * */
    private void btnSureErrer() {
        // Shows a zero total and disables confirm, so nothing can be paid without a valid quote.
        setAllPriceText(PriceTextUtil.formatPriceFloat(0f));
        binding.btnSure.setEnabled(false);
    }

    private void setSubscriptionType(Integer subscriptionType) {
        // Types 1 and 2 hide the subscribe toggle and its description and force one-off prices
        // with subscription 0.
        if (subscriptionType == 1 || subscriptionType == 2) {
            binding.tvAgreeSubscribe.setVisibility(View.GONE);
            binding.tvSubscribeDesc.setVisibility(View.GONE);
            subscription = 0;
            return;
        }
        subscription = 1;
        // The toggle is checked before its listener is attached, so setting this first state does
        // not trigger a reload.
        binding.tvAgreeSubscribe.setChecked(true);
        binding.tvAgreeSubscribe.setVisibility(View.VISIBLE);
        // The toggle was just checked, so on first display this hides the description.
        if (binding.tvAgreeSubscribe.isChecked()) {
            binding.tvSubscribeDesc.setVisibility(View.GONE);
        } else {
            binding.tvSubscribeDesc.setVisibility(View.VISIBLE);
        }
        binding.tvAgreeSubscribe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each change updates the flag and reloads the list, which reselects the first row and
            // re-prices it; the description shows only while unchecked.
            subscription = isChecked ? 1 : 0;
            loadData();
            if (isChecked) {
                binding.tvSubscribeDesc.setVisibility(View.GONE);
            } else {
                binding.tvSubscribeDesc.setVisibility(View.VISIBLE);
            }
        });
    }
}
