/*
 * Runs the checkout screen for buying or renewing a device plan, or for paying a game recharge
 * order, and charges it from the wallet, with diamonds or through a subscription. init reads the
 * intent extras and wires the buttons and the LiveEvent observers. The rechargeParam extra selects
 * the game path; otherwise the cashierBean extra drives the plan path. It then asks
 * CashierPresenter for an order, and the presenter answers through the view methods below, which
 * fill in prices, the wallet balance and the countdown. cashierBean carries the current prices
 * between these steps, pointsDeductionItem holds the chosen diamond deduction, and isClickPay
 * blocks repeat payments until a result or message unlocks it.
 */
package com.quasalor.ugphone.activity.cashier;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.App;
import com.quasalor.ugphone.Constant;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.activity.InstantRechargeActivity;
import com.quasalor.ugphone.activity.WalletActivity;
import com.quasalor.ugphone.activity.main.presenter.MainPresenter;
import com.quasalor.ugphone.activity.renewal.RenewalActivity;
import com.quasalor.ugphone.api.param.AllInfoRes;
import com.quasalor.ugphone.api.param.GamePaymentRechargeParam;
import com.quasalor.ugphone.api.param.SubscrptionModuleTrans;
import com.quasalor.ugphone.api.response.AmountParam;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.BuyGuideRes;
import com.quasalor.ugphone.api.response.ClientWalletInfo;
import com.quasalor.ugphone.api.response.OrderTextRes;
import com.quasalor.ugphone.api.response.PayCountriesItem;
import com.quasalor.ugphone.api.response.PayCountriesRes;
import com.quasalor.ugphone.api.response.PaymentItem;
import com.quasalor.ugphone.api.response.PointsDeductionItem;
import com.quasalor.ugphone.api.response.QueryResourceRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.api.response.SimpleTips;
import com.quasalor.ugphone.api.response.SupportItem;
import com.quasalor.ugphone.api.response.UnFinishedOrdersRes;
import com.quasalor.ugphone.api.vm.BayViewModel;
import com.quasalor.ugphone.api.vm.OrderViewModel;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.databinding.ActivityCashierBinding;
import com.quasalor.ugphone.pay.PaymentManager;
import com.quasalor.ugphone.ui.bean.CashierBean;
import com.quasalor.ugphone.ui.bean.PaySelectBean;
import com.quasalor.ugphone.ui.widget.dialog.BatchBuyTipsDialog;
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog;
import com.quasalor.ugphone.ui.widget.dialog.DiamondDeductionDialog;
import com.quasalor.ugphone.ui.widget.dialog.PayCityListFragment;
import com.quasalor.ugphone.ui.widget.dialog.PayMethodFragment;
import com.quasalor.ugphone.ui.widget.dialog.unfinish.UnFinishedOrdersDialog;
import com.quasalor.ugphone.utils.AdjustEventUtil;
import com.quasalor.ugphone.utils.AllInfoTextUtil;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.FastClickUtil;
import com.quasalor.ugphone.utils.IntentUtils;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LoadingUtils;
import com.quasalor.ugphone.utils.LocalDataSource;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.NewCustomerServiceObject;
import com.quasalor.ugphone.utils.PriceTextUtil;
import com.quasalor.ugphone.utils.TextSpanUtils;
import com.quasalor.ugphone.utils.ToastUtils;
import com.quasalor.ugphone.utils.glide.GlideImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the presenter's view contract, so each result the presenter produces arrives in one
 * of the show or set methods below. The screen is also the single click listener for every button
 * registered in init, and onClick tells them apart by view id.
 */
public class CashierActivity extends BaseActivity<CashierPresenter> implements CashierContract.View, View.OnClickListener {

    /**
     * Inflated in getLayoutView. Every other method reaches the views through this field, so init
     * must not run before the layout is created.
     */
    private ActivityCashierBinding binding;
    /**
     * Set in init when the screen opens. It is only copied into save_start_time.
     */
    private Long startTime;
    /**
     * Set in onDestroy just before postEvent reads it. It is zeroed after a report or when the
     * countdown expires.
     */
    private Long endTime;
    /**
     * Start time used for the stay-time report. A value of zero means "nothing to report": it is
     * cleared by the clear or reset positions, after a report is sent, and when the countdown runs
     * out.
     */
    private Long save_start_time;
    /**
     * Filled from the recharge-position event. If it is null, or it is the clear or reset
     * constant, postEvent skips the report.
     */
    private String position;//由哪个页面触发到充值页面
    /**
     * Plan data passed in the intent, or created by saveAmountId on the game path. Price queries
     * and wallet results overwrite its amount fields in place.
     */
    private CashierBean cashierBean;
    /**
     * Non-null only when the screen was launched for a game recharge. In that case init stops
     * after initGameCashier.
     */
    private GamePaymentRechargeParam rechargeParam;
    private CommTextDialog commTextDialog;
    /**
     * Country list from the pay-countries request. It stays null until that request succeeds, and
     * the country picker ignores taps until then.
     */
    private ArrayList<PayCountriesItem> payCountriesItems;
    private String country_code;
    /**
     * Current payment choice. It stays null until countries load, and the pay button does nothing
     * while it is null.
     */
    private PaySelectBean paySelectBean;
    /**
     * Payment methods of the first country, or of the last picked country. This is the list
     * offered by the method sheet.
     */
    private List<PaymentItem> paymentItemList;
    /**
     * Selected diamond deduction option. When it is null, setDiamondDeductionView hides the whole
     * diamond row.
     */
    private PointsDeductionItem pointsDeductionItem;
    private BayViewModel bayViewModel;
    private BuyGuideRes guideRes;
    /**
     * True while the payment-method sheet is open. A second tap only resets it instead of opening
     * another sheet.
     */
    private AtomicBoolean isShow = new AtomicBoolean(false);
    /**
     * Created in init and set to null in onDestroy. It is reset to false by showMsg, by showDevice
     * and by the insufficient-balance branch of onClick.
     */
    private AtomicBoolean isClickPay;//防止连续点击多个线程支付
    /**
     * Handed to the presenter in postTestPay. btnPayText sets it back to false.
     */
    private AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Holds the spinning refresh icon's animation so that btnPayText can stop it.
     */
    private AnimatorSet animatorSet;
    /**
     * Wallet data from the presenter. While it is null, the balance check in onClick is skipped
     * and payment goes straight to the wallet call.
     */
    private ClientWalletInfo client_wallet_info = null;
    private String orderId;
    private String productId;
    private AllInfoRes allInfoRes;
    /**
     * Value of the "subscription" extra. A value of 1 switches the screen to the subscription
     * layout and to PaymentManager payment.
     */
    private int mSubscription;
    private CountDownTimer countDownTimer = null;
    /**
     * Countdown length in milliseconds: 20 × 60 × 1000 = 1,200,000 by default. setCountDown
     * replaces it with the server's seconds × 1000.
     */
    private long totalTimeMillis = 20 * 60 * 1000; // 20分钟
    /**
     * Last wallet balance received from showGameTypeCashier or refreshView.
     */
    private Double balance = 0.0d;


    @Override
    public View getLayoutView() {
        // The binding is kept in a field because every later view update goes through it.
        binding = ActivityCashierBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Sets up the whole screen once. The order matters: listeners and observers are registered
     * first, then the view models reach the presenter, then the screen closes when both extras are
     * missing, then the game path branches off, and only then is the plan layout filled and the
     * first order requested.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        // A new flag is made on every init because onDestroy sets the field to null.
        isClickPay = new AtomicBoolean(false);
        startTime = System.currentTimeMillis();
        // The copy is separate from startTime, so the report timing can be cleared without losing
        // when the screen opened.
        save_start_time = startTime;
        // Defaults to 0 when the screen was started through a launch overload that does not pass
        // the extra.
        mSubscription = getIntent().getIntExtra("subscription", 0);
        cashierBean = IntentUtils.getParcelableExtra(getIntent(), "cashierBean", CashierBean.class);
        PaymentManager.INSTANCE.isReady();
        allInfoRes = AllInfoTextUtil.getAllInfo();
        // Without the server text bundle the screen only shows a toast and stops here. No order is
        // created and no observers are registered.
        if (allInfoRes == null) {
            showMsg(getString(R.string.no_data));
            return;
        }
        // Both wallet texts are applied only when the module and both strings are present;
        // otherwise the layout defaults remain.
        if (allInfoRes != null && allInfoRes.getWallet_module_trans() != null && allInfoRes.getWallet_module_trans().getNeed_to_pay_amount() != null && allInfoRes.getWallet_module_trans().getDiff_amount_desc1() != null) {
            binding.tvBePaidTitle.setText(allInfoRes.getWallet_module_trans().getNeed_to_pay_amount());
            binding.tvPaidRule.setText(allInfoRes.getWallet_module_trans().getDiff_amount_desc1());

        }

        binding.includeTitle.getRoot().setBackgroundColor(Color.parseColor("#F0F1F2"));
        binding.includeTitle.appTitle.setText(getText(R.string.cashier));
        binding.includeTitle.appTitle.setTextSize(DensityUtil.dp2px(8));
        binding.btnCannotBuy.setOnClickListener(this);
        // The recharge button takes the server's label when one is given.
        if (allInfoRes != null && allInfoRes.getWallet_module_trans() != null && allInfoRes.getWallet_module_trans()
                .getHow_to_use_wallet_recharge() != null) {
            binding.btnRecharge.setText(allInfoRes.getWallet_module_trans().getHow_to_use_wallet_recharge()
            );
        }
        binding.btnRecharge.setOnClickListener(this);
        // Renewals cannot top up from this screen, so the recharge button and its help icon are
        // hidden.
        if (cashierBean != null && cashierBean.isRenewal) {
            binding.ivQue3.setVisibility(View.GONE);
            binding.btnRecharge.setVisibility(View.GONE);
        } else {
            binding.ivQue3.setVisibility(View.VISIBLE);
            binding.btnRecharge.setVisibility(View.VISIBLE);
        }


        binding.includeTitle.appLeftIcon.setOnClickListener(this);
        binding.sllDiamondDeduction.setOnClickListener(this);
        binding.flBtnPay.setOnClickListener(this);
        binding.llCity.setOnClickListener(this);
        binding.llSelectPayMethod.setOnClickListener(this);
        binding.tvUnfinishedOrders.setOnClickListener(this);
        binding.btnBulkBuying.setOnClickListener(this);

        // Any payment-end event closes every open cashier screen, not just this one.
        LiveEvent.INSTANCE.getPaymentEndEvent().observe(this, aBoolean -> {
            AppManager.getInstance().finishActivitiesOfClass(CashierActivity.class);
        });

        // Records which screen led the user to a recharge, so that postEvent can later report the
        // stay time against it.
        LiveEvent.INSTANCE.getRechargePositionEvent().observe(this, s -> {
            // Once the start time is cleared or reported, later positions are ignored.
            if (save_start_time == null || save_start_time == 0) {
                return;
            }
            //由哪个页面触发到充值页面
            position = s;
            // Storage key: the current user id followed by a fixed suffix.
            String s1 = UserManager.getInstance().getUserId() + "+Recharge143";
            // The clear and reset positions zero the start time, which stops postEvent from
            // reporting, and nothing is stored for them.
            if (s == Constant.RECHARGE_POSITION_CLEAR || s == Constant.RECHARGE_POSITION_RESET) {
                save_start_time = 0L;
                LogUtil.debug("CashierActivity", "clean save start time");
                return;
            }
            // The stored value is the position joined to the start time by "&", and the key is the
            // user id plus a fixed suffix, so each user keeps its own entry.
            s += "&" + save_start_time;
            // For example, position "P" with a start time of 5000 is stored as "P&5000".
            LocalDataSource.getInstance().putString(s1, s);
            LogUtil.debug("CashierActivity", "save position key====" + s1 + "  value===" + s);

        });

        // Read after the observers above. Their lambdas read the field when an event fires, not
        // when they are registered.
        rechargeParam = IntentUtils.getParcelableExtra(getIntent(), "rechargeParam", GamePaymentRechargeParam.class);
        // A flag event requests a fresh order. The game path repeats the recharge; the plan path
        // creates an order at the current discounted price. The running countdown is then
        // cancelled.
        LiveEvent.INSTANCE.getFlagLiveData().observe(this, aBoolean -> {
            if (mPresenter != null) {
                if (rechargeParam != null) {
                    mPresenter.recharge(rechargeParam);
                } else {
                    // Double.valueOf parses the price string, so "12.50" becomes 12.5.
                    Double num = Double.valueOf(cashierBean.total_amount_discount);
                    mPresenter.createOrder(cashierBean.amount_id, num);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel(); // 结束倒计时
                }

            }
        });


        // The view models are handed to the presenter before either path branches off, so both the
        // game path and the plan path can use them.
        bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);
        OrderViewModel orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        if (mPresenter != null) {
            mPresenter.initViewModels(bayViewModel, orderViewModel, this, this);
        }
        // With neither extra there is nothing to sell, so the screen closes immediately.
        if (cashierBean == null && rechargeParam == null) {
            AppManager.getInstance().finishCurrentActivity();
            return;
        }
        // The game path skips all plan setup below. Its price and title fields are filled later by
        // showGameTypeCashier.
        if (rechargeParam != null) {
            initGameCashier();
            return;
        }


        //初始化钻石抵扣
        binding.includeDiamondDeduction.img.setImageResource(R.drawable.ic_diamond_deduction_new);
        // The diamond row is only offered for the "subscription" pay model. The no-items branch
        // below may hide it again, and setDiamondDeductionView may show it again.
        if (TextUtils.equals(cashierBean.pay_model, "subscription")) {
            binding.sllDiamondDeduction.setVisibility(View.VISIBLE);
        } else {
            binding.sllDiamondDeduction.setVisibility(View.GONE);
            binding.vBlock.setVisibility(View.GONE);
        }
        // Subscription mode replaces the payment section and the buy description with the
        // subscription text block.
        if (mSubscription == 1) {
            binding.sllPayment.setVisibility(View.GONE);
            binding.clBuyDesc.setVisibility(View.GONE);
            binding.llSubscribeDesc.setVisibility(View.VISIBLE);
            if (allInfoRes != null) {
                SubscrptionModuleTrans subscrptionModuleTrans = allInfoRes.getSubscrption_module_trans();
                if (subscrptionModuleTrans != null) {
                    String google_subscription_title = subscrptionModuleTrans.getGoogle_subscription_title();
                    String google_subscription_desc_2 = subscrptionModuleTrans.getGoogle_subscription_desc_2();
                    if (!TextUtils.isEmpty(google_subscription_title)) {
                        binding.tvSubscribeDesc.setText(google_subscription_title);
                    }
                    if (!TextUtils.isEmpty(google_subscription_desc_2)) {
                        // Fills the server template: ${date} becomes today's yyyy-MM-dd date,
                        // ${day} the plan's time string, and ${amount} the formatted discounted
                        // price. Each <br> becomes a newline, and the result is then parsed as
                        // HTML.
                        String htmlText = google_subscription_desc_2
                                .replace("${date}", getLocalDateSmart())
                                .replace("${day}", cashierBean.time_str)
                                .replace("${amount}", PriceTextUtil.formatPriceText(cashierBean.total_amount_discount))
                                .replace("<br>", "\n");
                        binding.tvSubscribeDesc1.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }
                }
            }

        } else {
            binding.sllPayment.setVisibility(View.VISIBLE);
            binding.clBuyDesc.setVisibility(View.VISIBLE);
            binding.llSubscribeDesc.setVisibility(View.GONE);
        }
        // Chooses the default deduction. For the "free" channel, or for an item with zero points,
        // the item is taken and later matches replace it. The first item with max == 1 wins and
        // ends the loop. For example, items [A(points 0), B(points 50), C(max 1)] select A, then
        // C, and stop.
        if (cashierBean.pointsDeductionItems != null && cashierBean.pointsDeductionItems.size() > 0) {
            for (PointsDeductionItem item : cashierBean.pointsDeductionItems) {
                if (TextUtils.equals(cashierBean.pay_channel, "free")) {
                    pointsDeductionItem = item;
                }
                if (item.getPoints() != null && item.getPoints() == 0) {
                    pointsDeductionItem = item;
                }
                if (item.getMax() == 1) {
                    pointsDeductionItem = item;
                    break;
                }
            }
        } else {
            // With no deduction options, both the row and its spacer are hidden.
            binding.sllDiamondDeduction.setVisibility(View.GONE);
            binding.vBlock.setVisibility(View.GONE);
        }
        //设置金额
        setPriceView();

        if (cashierBean.isRenewal) {
            binding.tvPayType.setText(getString(R.string.renewal));
        } else {
            binding.tvPayType.setText(getString(R.string.bay));
        }
        // The "replace" order type overrides the title with the update-device text. onClick
        // compares against this label to skip the recharge dialog.
        String order_type = cashierBean.order_type;
        if (order_type != null) {
            if (order_type.equals("replace")) {
                binding.tvPayType.setText(getString(R.string.update_device));
            }
        }
        //设置套餐信息
        binding.tvName.setText(cashierBean.name);
        binding.tvNum.setText(cashierBean.time_str);
        binding.tvArea.setText(cashierBean.serviceName);
        // Renewals hide the station count and the bulk-buy entry; new purchases show them.
        if (cashierBean.isRenewal) {
            binding.flStations.setVisibility(View.GONE);
            binding.ivQue1.setVisibility(View.GONE);
            binding.btnBulkBuying.setVisibility(View.GONE);
        } else {
            binding.flStations.setVisibility(View.VISIBLE);
            binding.ivQue1.setVisibility(View.VISIBLE);
            binding.btnBulkBuying.setVisibility(View.VISIBLE);
        }
        // Checks for unfinished orders so the cancel link can be shown.
        if (mPresenter != null) {
            postUnFinishOrders();
        }
        binding.tvNumberOfStations.setText(String.valueOf(cashierBean.number_states));

        // The "free" channel pays entirely with diamonds, so the payment picker and the country
        // row are hidden. The label shows the points, or 0 when no item was chosen. An item whose
        // select value is 0 shows the shortfall hint and disables the pay button.
        if (TextUtils.equals(cashierBean.pay_channel, "free")) {
            binding.tvSelectPay.setVisibility(View.GONE);
            binding.llCity.setVisibility(View.GONE);
            String freeText = getString(R.string.diamond_payment);
            freeText = String.format(freeText, String.valueOf(pointsDeductionItem == null ? 0 : pointsDeductionItem.getPoints()));
            binding.includeDiamondDeduction.tvName.setText(freeText);
            if (pointsDeductionItem != null && pointsDeductionItem.getSelect() == 0) {
                binding.includeDiamondDeduction.tvDiamondHint.setText(getString(R.string.diamond_deficiency));
                binding.includeDiamondDeduction.tvDiamondHint.setVisibility(View.VISIBLE);
                binding.flBtnPay.setEnabled(false);
            } else {
                binding.flBtnPay.setEnabled(true);
                binding.includeDiamondDeduction.tvDiamondHint.setText("");
                binding.includeDiamondDeduction.tvDiamondHint.setVisibility(View.GONE);
            }
        } else {
            binding.tvSelectPay.setVisibility(View.VISIBLE);
            binding.llCity.setVisibility(View.VISIBLE);
        }

        //钻石抵扣返回
        LiveEvent.INSTANCE.getPointsDeductionEvent().observe(this, pointsDeductionItem1 -> {
            // A deduction picked in the dialog triggers a new price query and redraws the diamond
            // row.
            pointsDeductionItem = pointsDeductionItem1;
            queryPrice();
            setDiamondDeductionView();
        });

        // This event is posted by btnPayText, which also runs after a payment error. Renewals then
        // reload unfinished orders; purchases dismiss open dialogs and close every cashier screen.
        LiveEvent.INSTANCE.getConfirmEvent().observe(this, aBoolean -> {
            if (cashierBean.isRenewal) {
                postUnFinishOrders();
            } else {
                LiveEvent.INSTANCE.getDismissEvent().postValue(false);//取消框
                AppManager.getInstance().finishActivitiesOfClass(CashierActivity.class);
            }
        });

        //是否显示帮助页面
        if (mPresenter != null && !TextUtils.isEmpty(cashierBean.amount_id)) {
            mPresenter.loadProductClause(cashierBean.amount_id);
        }
        //初始化生成订单ID
        if (mPresenter != null) {
            // The first order for the plan path. The same call runs again after each successful
            // price query and on each flag event.
            Double num = Double.valueOf(cashierBean.total_amount_discount);
            mPresenter.createOrder(cashierBean.amount_id, num);
        }
    }


    /**
     * 获取本地时间
     *
     * @return yyyy-MM-dd 格式的日期
     */
    public String getLocalDateSmart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.time.LocalDate now = java.time.LocalDate.now(); // 也可以用 java.time.LocalDateTime.now() 包含时间
            java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd");
            return now.format(formatter);
        } else {
            // API < 26 替代方案
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            return sdf.format(calendar.getTime());
        }
    }


    /**
     * 以积分抵扣方式查询当前金额
     */
    private void queryPrice() {
        // The loading dialog opened here is closed in setQueryPriceView.
        LoadingUtils.getInstance().show();
        // Renewals are priced by service id. New purchases are priced by config id and network id,
        // with the count raised to 1 when it is 0 or negative. When no deduction is chosen, both
        // point arguments are null.
        if (cashierBean.isRenewal) {
            bayViewModel.postQueryDiamondRenewalPrice(cashierBean.service_id, cashierBean.pay_model, cashierBean.period_time, cashierBean.unit, pointsDeductionItem == null ? null : pointsDeductionItem.getUse_points(), pointsDeductionItem == null ? null : pointsDeductionItem.getPoints()).observe(this, response -> setQueryPriceView(response));
        } else {
            bayViewModel.postQueryDiamondBayPrice(cashierBean.config_id, cashierBean.pay_model, cashierBean.count <= 0 ? 1 : cashierBean.count, cashierBean.period_time, cashierBean.unit, cashierBean.network_id, pointsDeductionItem == null ? null : pointsDeductionItem.getUse_points(), pointsDeductionItem == null ? null : pointsDeductionItem.getPoints()).observe(this, response -> setQueryPriceView(response));
        }
    }

    /**
     * Applies a price-query result. On success it copies the new amount id and totals into
     * cashierBean, redraws the prices, cancels the countdown and requests a new order at the new
     * price. An error code or empty data only shows a toast.
     */
    private void setQueryPriceView(BaseResponse<QueryResourceRes> response) {
        LoadingUtils.getInstance().dismiss2();
        if (response.getCode() == ResponseCode.S_OK.getCode()) {
            if (response.getData() != null) {
                cashierBean.amount_id = response.getData().getAmount_id();
                cashierBean.total_amount = response.getData().getTotal_amount();
                cashierBean.total_amount_discount = response.getData().getTotal_amount_discount();
                setPriceView();
                if (countDownTimer != null) {
                    countDownTimer.cancel(); // 结束倒计时
                }
                if (mPresenter != null) {
                    Double num = Double.valueOf(cashierBean.total_amount_discount);
                    mPresenter.createOrder(cashierBean.amount_id, num);
                }
            } else {
                //服务器返回data 数据为空
                ToastUtils.showMessageText(getString(R.string.no_data));
            }
        } else {
            //返回异常
            ToastUtils.showMessageText(response.getMsg());
        }
    }

    /**
     * Draws the payable amount and, under it, the original total with a strike-through followed by
     * the diamond balance text. The struck part is only used when points are nonzero, a total
     * exists and the channel is not "free".
     */
    private void setPriceView() {
        //设置金额
        binding.tvAmountPay.setText(PriceTextUtil.formatPriceText(cashierBean.total_amount_discount));
        StringBuffer sb = new StringBuffer();
        if (pointsDeductionItem != null) {
            if (pointsDeductionItem.getPoints() != 0 && cashierBean.total_amount != null && !TextUtils.equals(cashierBean.pay_channel, "free")) {
                sb.append(PriceTextUtil.formatPriceText(cashierBean.total_amount));
            }
            sb.append(String.format(getString(R.string.diamond_balance_), pointsDeductionItem.getDiff_price()));
            if (pointsDeductionItem.getPoints() != 0 && cashierBean.total_amount != null && !TextUtils.equals(cashierBean.pay_channel, "free")) {
                // The strike-through always starts at index 0. Its end is the length of the
                // formatted total, so a 6-character total strikes characters 0 to 5 and leaves the
                // balance text plain.
                int position = 0;
                int len = 0;
                if (pointsDeductionItem.getPoints() > 0 && cashierBean.total_amount != null) {
                    len = PriceTextUtil.formatPriceText(cashierBean.total_amount).length();
                }
                TextSpanUtils.setStrikethroughColorSizeText(binding.tvDiamondBalance, sb.toString(), position, len, "#55565A", 14);
            } else {
                binding.tvDiamondBalance.setText(sb);
            }
            // The line is shown only for a nonzero deduction outside the "free" channel; otherwise
            // it is cleared and hidden.
            if (pointsDeductionItem.getPoints() != 0 && !TextUtils.equals(cashierBean.pay_channel, "free")) {
                binding.tvDiamondBalance.setVisibility(View.VISIBLE);
            } else {
                binding.tvDiamondBalance.setText("");
                binding.tvDiamondBalance.setVisibility(View.GONE);
            }
            // Both branches finish by redrawing the deduction row.
            setDiamondDeductionView();
        } else {
            binding.tvDiamondBalance.setText("");
            setDiamondDeductionView();
        }
    }

    /**
     * 设置钻石抵扣
     */
    private void setDiamondDeductionView() {
        // Hides the row when there is no option. Otherwise the row is made visible even if init
        // hid it for a non-subscription pay model.
        if (pointsDeductionItem == null) {
            binding.sllDiamondDeduction.setVisibility(View.GONE);
            binding.vBlock.setVisibility(View.GONE);
            return;
        }
        binding.sllDiamondDeduction.setVisibility(View.VISIBLE);
        // A zero-point option shows its own label, or nothing when it has none. Any other option
        // shows the deduction as a negative amount, so a diff price of "2.50" becomes "-2.50".
        if (pointsDeductionItem != null && pointsDeductionItem.getPoints() == 0) {
            binding.includeDiamondDeduction.tvName.setText(TextUtils.isEmpty(pointsDeductionItem.getStr()) ? "" : pointsDeductionItem.getStr());
        } else {
            String price = "-" + pointsDeductionItem.getDiff_price();
            binding.includeDiamondDeduction.tvName.setText(price);
        }
    }


    /**
     * 远程拉取数据
     */
    @Override
    public void loadData() {
        // Nothing can load until init has created the view model.
        if (bayViewModel == null) return;
        LoadingUtils.getInstance().show();
        // 获取支付国家数据
        bayViewModel.getPayCountries().observe(this, response -> {
            LoadingUtils.getInstance().dismiss2();
            if (response.getCode() == ResponseCode.S_OK.getCode()) {
                // The first country and its methods become the default selection. The country row
                // and both card panels are hidden afterwards, even if setPayMethod just showed
                // one.
                if (response.getData() != null && response.getData().list != null && response.getData().list.size() > 0) {
                    paySelectBean = new PaySelectBean();
                    payCountriesItems = response.getData().list;
                    paymentItemList = payCountriesItems.get(0).payment_method;
                    setPayMethod(payCountriesItems.get(0));
                    binding.llCity.setVisibility(View.GONE);
                    binding.includePayInfoCnp.getRoot().setVisibility(View.GONE);
                    binding.includePayInfo.getRoot().setVisibility(View.GONE);
                } else {
                    ToastUtils.showMessage(getString(R.string.no_data));
                }

            } else {
                ToastUtils.showMessage(response.getMsg());
            }

        });
        // The buy guide is requested only when plan data exists.
        if (cashierBean == null) return;
        if (mPresenter != null && cashierBean != null) {
            //获取购买指引
            mPresenter.loadBuyGuide();
        }
    }


    /**
     * 设置支付国家数据
     */
    private void setPayMethod(PayCountriesItem item) {
        // The first method and its first support entry become the default choice; the method needs
        // at least one support entry. When a country has no methods, the bean keeps its empty
        // fields.
        if (item.payment_method != null && item.payment_method.size() > 0) {
            PaymentItem paymentItem = item.payment_method.get(0);
            paySelectBean.pay_channel = paymentItem.pay_channel;
            paySelectBean.method = paymentItem.method;
            SupportItem supportItem = paymentItem.support.get(0);
            paySelectBean.icon = supportItem.icon;
            paySelectBean.support_key = supportItem.support_key;

        }
        // The icon, the label and the info panel are refreshed from the bean.
        payMethod();
        setPayInfoView(paySelectBean);
    }

    /**
     * Puts the pay button into its loading state. The icon spins one full turn per 1000 ms and
     * repeats until btnPayText cancels it.
     */
    private void btnPayLoadText() {
        binding.imgPayRefresh.setVisibility(View.VISIBLE);
        binding.btnPay.setText(getString(R.string.loading2));

        // 创建旋转动画
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(binding.imgPayRefresh, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 设置无限循环
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // 将旋转动画添加到 AnimatorSet 中
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotateAnimator);
        // 设置动画时长
        animatorSet.setDuration(1000); // 每次旋转持续 1000ms
        // 启动动画
        animatorSet.start();


    }

    /**
     * Returns the pay button to its idle state. It also posts the confirm event, whose handler in
     * init reloads orders for renewals and closes the cashier screens otherwise.
     */
    private void btnPayText() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        isLoading.set(false);
        binding.imgPayRefresh.setVisibility(View.GONE);
        binding.btnPay.setText(getString(R.string.pay));
        LiveEvent.INSTANCE.getConfirmEvent().postValue(true);
    }


    /**
     * 支付方式
     */
    private void payMethod() {

        // The two card channels use a fixed card icon. Every other channel loads its icon from a
        // URL.
        if (TextUtils.equals(paySelectBean.pay_channel, "cnp_pay") || TextUtils.equals(paySelectBean.pay_channel, "dlocal_card")) {
            binding.imgPayMethod.setImageResource(R.drawable.ic_card);
            binding.tvPayMethod.setText(paySelectBean.method);
        } else {
            GlideImageLoaderUtils.loadImage(paySelectBean.icon, binding.imgPayMethod);
            binding.tvPayMethod.setText(paySelectBean.method);

        }
    }

    private void payMethodRightBack() {
        // Marks the method sheet as closed, so the next tap opens it again.
        isShow.set(false);
    }

    /**
     * 设置国家号
     */
    private void setCountry(PayCountriesItem item) {
        binding.tvCity.setText(item.country_name);
        country_code = item.country_code;
    }

    /**
     * cnp和dlocal_card支付的布局
     */
    private void setPayInfoView(PaySelectBean paySelectBean) {
        // The cnp panel appears only for "cnp_pay". The general info panel appears for
        // "dlocal_card", "ticket" and "bank_transfer". Any other channel hides both panels.
        if (TextUtils.equals(paySelectBean.pay_channel, "cnp_pay")) {
            binding.includePayInfoCnp.getRoot().setVisibility(View.VISIBLE);
            binding.includePayInfo.getRoot().setVisibility(View.GONE);
        } else if (TextUtils.equals(paySelectBean.pay_channel, "dlocal_card")) {
            binding.includePayInfoCnp.getRoot().setVisibility(View.GONE);
            binding.includePayInfo.getRoot().setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(paySelectBean.pay_channel, "ticket") || TextUtils.equals(paySelectBean.pay_channel, "bank_transfer")) {
            binding.includePayInfoCnp.getRoot().setVisibility(View.GONE);
            binding.includePayInfo.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.includePayInfoCnp.getRoot().setVisibility(View.GONE);
            binding.includePayInfo.getRoot().setVisibility(View.GONE);
        }
    }


    @Override
    public void setEdge() {
        super.setEdge();
        // Lets the layout draw behind the system bars. setEdgeStyle then pads the bottom.
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        // Available only from Android 10, so older versions keep the system's contrast scrim.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10+
            getWindow().setNavigationBarContrastEnforced(false); // 关闭系统对比度增强
        }
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Pads only the bottom of the root content by the height of the navigation bar or cutout,
        // so the pay button stays above it. The insets are returned unchanged so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView.getChildAt(0), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v,
                                                          WindowInsetsCompat insets) {
                final Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                v.setPadding(0, 0, 0, bars.bottom);
                return insets;
            }
        });

    }

    @Override
    public void setLocalPirce() {
        // Only the subscription layout uses a local price. A null or "0" exchange price falls back
        // to the formatted discounted price. The same template fill as in init then runs with that
        // price.
        if (mSubscription == 1) {
            String exchange_rate_price = cashierBean.exchange_rate_price;

            if (exchange_rate_price == null || exchange_rate_price.equals("0")) {
                exchange_rate_price = PriceTextUtil.formatPriceText(cashierBean.total_amount_discount);
            }
            binding.tvAmountPay.setText(exchange_rate_price);
            if (allInfoRes != null) {
                SubscrptionModuleTrans subscrptionModuleTrans = allInfoRes.getSubscrption_module_trans();
                if (subscrptionModuleTrans != null) {
                    String google_subscription_title = subscrptionModuleTrans.getGoogle_subscription_title();
                    String google_subscription_desc_2 = subscrptionModuleTrans.getGoogle_subscription_desc_2();
                    if (!TextUtils.isEmpty(google_subscription_title)) {
                        binding.tvSubscribeDesc.setText(google_subscription_title);
                    }
                    if (!TextUtils.isEmpty(google_subscription_desc_2)) {
                        String htmlText = google_subscription_desc_2
                                .replace("${date}", getLocalDateSmart())
                                .replace("${day}", cashierBean.time_str)
                                .replace("${amount}", exchange_rate_price)
                                .replace("<br>", "\n");
                        binding.tvSubscribeDesc1.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }
                }
            }
        }
    }

    /**
     * 启动自己
     */
    public static void launch(Context context, CashierBean bean) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra("cashierBean", bean);
        context.startActivity(intent);
    }

    /**
     * Opens the screen on the game recharge path. init will then skip the plan setup.
     */
    public static void launch(Context context, GamePaymentRechargeParam rechargeParam) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra("rechargeParam", rechargeParam);
        context.startActivity(intent);
    }

    /**
     * Same as the plan launch, plus the subscription flag; a value of 1 selects the subscription
     * layout.
     */
    public static void launch(Context context, CashierBean bean, int subscription) {
        Intent intent = new Intent(context, CashierActivity.class);
        intent.putExtra("cashierBean", bean);
        intent.putExtra("subscription", subscription);
        context.startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay || id == R.id.fl_btn_pay) {//点击支付按钮
            // Ignored while a payment is in flight, before the payment countries have loaded, or
            // on a fast repeat tap.
            if ((isClickPay.get() || paySelectBean == null) || FastClickUtil.isFastClick())
                return;
            if (cashierBean == null || cashierBean.total_amount_discount == null) {
                return;
            }
            isClickPay.set(true);
            // Subscriptions skip the wallet check and go straight to PaymentManager.
            if (mSubscription == 1) {
                postPay();
                return;
            }


            // The balance check runs only when wallet data has arrived. For example, a price of
            // 12.5 against a balance of 10 takes the insufficient-balance branch, while a balance
            // of 12.5 pays directly.
            Double num = Double.valueOf(cashierBean.total_amount_discount);
            //余额不足需要充值
            if (client_wallet_info != null && num > client_wallet_info.getBalance()) {

                // Local strings are the defaults; server text replaces all four whenever the
                // wallet module exists.
                String string = getString(R.string.insufficient_balance);
                String instantDesc = getString(R.string.recharge_content);
                String yes = getString(R.string.go_recharge);
                String sure = getString(R.string.pay) + " ";

                if (allInfoRes != null && allInfoRes.getWallet_module_trans() != null) {
                    string = allInfoRes.getWallet_module_trans().getInsufficient_balance();
                    instantDesc = allInfoRes.getWallet_module_trans().getInsufficient_balance_str1();
                    yes = allInfoRes.getWallet_module_trans().getGo_to_recharge();
                    sure = allInfoRes.getWallet_module_trans().getPay() + " ";

                }


                // The confirm button reads the pay label followed by the formatted price.
                sure += PriceTextUtil.formatPriceDouble(num);
                // Device replacement skips the dialog and opens the wallet directly. Orders
                // without a config id that are not renewals go as a product; all others go as a
                // cashier bean.
                if (binding.tvPayType.getText().equals(getString(R.string.update_device))) {
                    if (cashierBean.config_id == null && !cashierBean.isRenewal) {
                        WalletActivity.Companion.startWithProduct(this, cashierBean.name, cashierBean.time_str,
                                cashierBean.total_amount_discount, cashierBean.amount_id);
                    } else {
                        WalletActivity.Companion.startWithCashier(this, cashierBean);
                    }
                    isClickPay.set(false);
                    return;
                } else {
                    // In the dialog, the confirm side opens instant recharge and the other side
                    // opens the wallet, using the same product-or-cashier rule.
                    commTextDialog = new CommTextDialog.Builder(this)
                            .setTitleText(string)
                            .setContentText(instantDesc)
                            .setYesText(sure)
                            .setNoText(yes)
                            .setShowClose(true)
                            .setYesListener((dialog, which) -> {
                                commTextDialog.dismissSelf();
                                if (cashierBean.config_id == null && !cashierBean.isRenewal) {
                                    InstantRechargeActivity.Companion.startWithProductType(this, cashierBean.name, cashierBean.time_str,
                                            cashierBean.total_amount_discount, cashierBean.amount_id);
                                } else {
                                    InstantRechargeActivity.Companion.startWithCashier(this, cashierBean);
                                }
                            })
                            .setNoListener((dialog, which) -> {
                                commTextDialog.dismissSelf();
                                if (cashierBean.config_id == null && !cashierBean.isRenewal) {
                                    WalletActivity.Companion.startWithProduct(this, cashierBean.name, cashierBean.time_str,
                                            cashierBean.total_amount_discount, cashierBean.amount_id);
                                } else {
                                    WalletActivity.Companion.startWithCashier(this, cashierBean);
                                }
                            }).build();
                    commTextDialog.showIfActive(this);

                }

                // Records the insufficient-balance position, so the observer in init stores it
                // together with the start time.
                LiveEvent.INSTANCE.getRechargePositionEvent().postValue(Constant.RECHARGE_POSITION_INSUFFICIENT_BALANCE);
                // Unlocked so that the user can pay again after topping up.
                isClickPay.set(false);
            } else {
                // There is enough balance, or the balance is unknown. The spinner starts and the
                // channel becomes the wallet, or "free" when the plan is paid with diamonds.
                btnPayLoadText();
                paySelectBean.pay_channel = Constant.PAY_CHANNEL_WALLET;
                if (TextUtils.equals(cashierBean.pay_channel, "free")) {
                    paySelectBean.pay_channel = "free";
                }
                postPayWithWallet(paySelectBean.pay_channel);
            }

        } else if (id == R.id.app_left_icon) { //点击关闭页面
            // Closes only this screen.
            AppManager.getInstance().finishCurrentActivity();
        } else if (id == R.id.ll_city) { //选择国家号
            // Ignored until the countries have loaded.
            if (payCountriesItems == null) return;
            PayCityListFragment instance = PayCityListFragment.getInstance(payCountriesItems);
            // Picking a country changes the label and the method list for the next sheet. The
            // current payment choice stays as it was.
            instance.setListener(item -> {
                setCountry(item);
                paymentItemList = item.payment_method;
            });

            instance.show(getSupportFragmentManager(), "PayCityListFragment");
        } else if (id == R.id.ll_select_pay_method) {//选择支付方式
            // A tap while the sheet is marked open only clears the mark.
            if (isShow.get()) {
                payMethodRightBack();
            } else {
                if (paymentItemList == null) return;
                isShow.set(true);
                // The sheet receives a copy, so it cannot change this screen's list.
                PayMethodFragment instance = PayMethodFragment.getInstance(new ArrayList<>(paymentItemList));
                instance.setCallBack(new Function1<PaymentItem, Unit>() {
                    @Override
                    public Unit invoke(PaymentItem item) {
                        // Copies the picked method's first support entry into the bean. The
                        // support key is copied only for an empty channel, "ticket" or
                        // "bank_transfer"; other channels keep the previous key. The panel and
                        // icon are then refreshed, the open mark is cleared and the sheet is
                        // dismissed.
                        if (TextUtils.isEmpty(item.pay_channel)) {
                            paySelectBean.icon = item.support.get(0).icon;
                            paySelectBean.method = item.method;
                            paySelectBean.pay_channel = item.pay_channel;
                            paySelectBean.support_key = item.support.get(0).support_key;
                        }
                        if (TextUtils.equals(item.pay_channel, "ticket") || TextUtils.equals(item.pay_channel, "bank_transfer")) {
                            paySelectBean.icon = item.support.get(0).icon;
                            paySelectBean.method = item.method;
                            paySelectBean.pay_channel = item.pay_channel;
                            paySelectBean.support_key = item.support.get(0).support_key;
                        } else {
                            paySelectBean.icon = item.support.get(0).icon;
                            paySelectBean.method = item.method;
                            paySelectBean.pay_channel = item.pay_channel;
                        }

                        setPayInfoView(paySelectBean);
                        payMethod();
                        payMethodRightBack();
                        instance.dismissAllowingStateLoss();
                        return null;
                    }
                });
                // Closing the sheet any other way also clears the open mark.
                instance.setDialogDismissListener(() -> payMethodRightBack());
                instance.show(getSupportFragmentManager(), "PayMethodFragment");

            }
        } else if (id == R.id.sll_diamond_deduction) {//点击使用钻石
            // Diamond-only orders offer no deduction choices.
            if (TextUtils.equals(this.cashierBean.pay_channel, "free")) return;
            if (cashierBean != null && cashierBean.pointsDeductionItems != null && cashierBean.pointsDeductionItems.size() > 0) {
                ArrayList<PointsDeductionItem> pointsDeductionItems = new ArrayList<>();
                pointsDeductionItems.addAll(cashierBean.pointsDeductionItems);
                // The dialog gets a copy of the options and the current choice. Its result arrives
                // through the points-deduction event observed in init.
                DiamondDeductionDialog.Companion.newInstance(pointsDeductionItems, pointsDeductionItem).show(getSupportFragmentManager(), "DiamondDeductionDialog");
            }
        } else if (id == R.id.tv_unfinished_orders) {
            UnFinishedOrdersDialog.Companion.newInstance().show(getSupportFragmentManager(), "UnFinishedOrdersDialog");
        } else if (id == R.id.btn_bulk_buying) {
            BatchBuyTipsDialog.Companion.newInstance().show(getSupportFragmentManager(), "BatchBuyTipsDialog");
        } else if (id == R.id.btn_cannot_buy) {
            // Explains that the plan cannot be bought and offers a button that opens customer
            // service.
            new CommTextDialog.Builder(this).setTitleText(getString(R.string.cannot_buy))
                    .setContentText(getString(R.string.cannot_buy_content))
                    .setYesText(getString(R.string.contact_service))
                    .setOnlyShowSure(true).setYesTextColor(R.color.white)
                    .setDimAmount(0.5f).setCancelOnTouchOutside(true)
                    .setYesListener((dialog, which) -> {
                        dialog.dismiss();
                        NewCustomerServiceObject.INSTANCE.openCustomerService();
                    }).build()
                    .showIfActive(this);


        } else if (id == R.id.btn_recharge) {


            // Here only config id decides between the cashier and product variants of the wallet
            // screen.
            if (cashierBean.config_id != null) {
                WalletActivity.Companion.startWithCashier(this, cashierBean);
            } else {
                WalletActivity.Companion.startWithProduct(this, cashierBean.name, cashierBean.time_str,
                        cashierBean.total_amount_discount, cashierBean.amount_id);
            }
        }

    }

    /**
     * 支付
     */
    private void postPay() {
        if (cashierBean == null) {
            showPayError(getString(R.string.ugphone_pay_fail));
            return;
        }
        String userId = UserManager.getInstance().getUserId();
        PaymentManager.INSTANCE.createOrder(userId, cashierBean.amount_id, orderId, false, false, false, true);
    }

    /**
     * 测试支付
     */
    private void postTestPay() {
        // Pays through the presenter with the selected channel. The shared isLoading flag lets the
        // presenter track progress.
        if (mPresenter != null) {
            mPresenter.payAmount(cashierBean.amount_id, paySelectBean.pay_channel, cashierBean.isRenewal, isLoading);
        }
    }

    private void postPayWithWallet(String pay_channel) {
        if (mPresenter != null) {
            // Same rule as the wallet navigation: orders without a config id that are not renewals
            // are paid as product orders, all others as device orders.
            if (cashierBean.config_id == null && !cashierBean.isRenewal) {
                mPresenter.payOrderWithWallet(cashierBean.amount_id, pay_channel);
            } else {
                mPresenter.payDeviceWithWallet(cashierBean.amount_id, pay_channel);
            }
        }
    }

    private void postUnFinishOrders() {
        if (mPresenter != null) {
            mPresenter.loadUnFinishedOrders();
        }
    }


    /**
     * 埋点
     */
    private void postEvent() {
        // Clear and reset positions never report.
        if (this.position == Constant.RECHARGE_POSITION_CLEAR || this.position == Constant.RECHARGE_POSITION_RESET) {
            LogUtil.debug("CashierActivity", "no postRechargeEvent,position=" + this.position);
            return;
        }
        // The report also needs the event manager, a position and both timestamps.
        if (eventUpdateManager == null || this.position == null || save_start_time == 0 || endTime == 0) {
            LogUtil.debug("CashierActivity", "no postRechargeEvent");
            return;
        }
        // The elapsed milliseconds become seconds. For example, a start of 1,000,000 ms and an end
        // of 1,095,400 ms give a stay time of 95 and a from time of 1000.
        int stay_time = (int) (endTime - save_start_time) / 1000;
        int from_time = (int) (save_start_time / 1000);
        // Both timestamps are zeroed first, so a second call cannot send the same stay twice.
        save_start_time = 0L;
        endTime = 0L;
        LogUtil.debug("CashierActivity", "postRechargeEvent position=" + this.position + " stay_time=" + stay_time);
        // When the report finishes, the entry stored under the user id plus "+recharge" is set to
        // null.
        eventUpdateManager.postStayTimeEvent(MainPresenter.RECHARGE_REPORT_EVENT, this.position, stay_time, from_time, () -> {
            String s1 = UserManager.getInstance().getUserId() + "+recharge";
            LocalDataSource.getInstance().putString(s1, null);
            return null;
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view and a tracking event each time the screen comes to the front.
        App.instance.logScreenView("Purchase_Counter", this.getClass().getSimpleName());
        AdjustEventUtil.getInstance().trackEvent("6d1o9t");
    }


    /**
     * 支付出错
     */
    @Override
    public void showPayError(@NonNull String msg) {
        // The message also unlocks the pay button through showMsg. btnPayText then resets the
        // button and posts the confirm event.
        showMsg(msg);
        btnPayText();
    }

    @Override
    public void showPayCountries(@NonNull PayCountriesRes response) {
        // Same default selection as loadData, but it expects a non-empty list.
        paySelectBean = new PaySelectBean();
        payCountriesItems = response.list;
        paymentItemList = payCountriesItems.get(0).payment_method;
        setPayMethod(payCountriesItems.get(0));
        binding.llCity.setVisibility(View.GONE);
        binding.includePayInfoCnp.getRoot().setVisibility(View.GONE);
        binding.includePayInfo.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showGameTypeCashier(@Nullable AmountParam rechargeParam, @Nullable String total_amount, double wallet_Balance, OrderTextRes texts) {
        // The balance text shows the raw double, for example 10.0 rather than a formatted price.
        this.balance = wallet_Balance;
        String amount = "" + wallet_Balance;
        String str1 = "(" + String.format(getString(R.string.wallet_balance_desc), amount) + ")";
        binding.tvBalanceDesc.setText(str1);

        // Full deduction happens only when the price is strictly below the balance. A price of 8
        // against 10 shows a deduction of -8 and 0 to pay; a price of 10 against 10 shows no
        // deduction and 10 to pay.
        double price = Double.valueOf(total_amount);
        if (price < wallet_Balance) {
            String wallet_deduction = "-" + PriceTextUtil.formatPriceDouble(price);
            binding.tvWalletDeduction.setText(wallet_deduction);
            binding.tvPaidDesc.setText(PriceTextUtil.formatPriceText("0"));

        } else {
            binding.tvWalletDeduction.setText(PriceTextUtil.formatPriceText("0"));
            binding.tvPaidDesc.setText(PriceTextUtil.formatPriceDouble(price));


        }
        //设置金额
        binding.tvAmountPay.setText(PriceTextUtil.formatPriceDouble(price));
        // The title is looked up by order type in the server map. When nothing is found, the
        // game-payment string is used.
        String pay_type = texts.getOrder_title().get(rechargeParam.getOrder_type());
        if (pay_type == null || pay_type.isEmpty()) {
            pay_type = getString(R.string.game_payment);
        }
        binding.tvPayType.setText(pay_type);

        //设置套餐信息
        String name = texts.getOrder_resource_type_str().get(rechargeParam.getProduct_type());
        if (name == null || name.isEmpty()) {
            name = rechargeParam.getProduct_type();
        }
        binding.tvName.setText(name);

        // For example, a count of 3 with a unit text of "days" gives "3 days". Without unit text
        // it is just "3".
        String time_str = texts.getUnit_str().get(rechargeParam.getUnit());
        String num = "";
        if (time_str != null && !time_str.isEmpty()) {
            num = rechargeParam.getCount() + " " + time_str;
        } else {
            num = "" + rechargeParam.getCount();
        }
        binding.tvNum.setText(num);
        // The game values are copied into cashierBean, which must already exist (saveAmountId
        // creates it), so the pay button can use them.
        cashierBean.total_amount = total_amount;
        cashierBean.total_amount_discount = total_amount;
        cashierBean.name = name;
        cashierBean.time_str = num;
        cashierBean.count = rechargeParam.getCount();
        cashierBean.isRenewal = false;//游戏充值类型
    }

    @Override
    public void saveAmountId(@Nullable String amountId) {
        // Replaces any existing bean with a new one that holds only the amount id.
        cashierBean = new CashierBean();
        cashierBean.amount_id = amountId;
    }

    @Override
    public void refreshView(String configName, Integer giftDay, double balance) {
        binding.tvName.setText(configName);
        if (giftDay == null || giftDay == 0) {
            binding.flGift.setVisibility(View.GONE);
        } else {
            binding.flGift.setVisibility(View.VISIBLE);
            // For example, 3 gift days become "3" followed by the server's text for the "day"
            // unit.
            String param = allInfoRes.getOrder_module_trans().getGift_day();
            binding.tvGiftTitle.setText(param);
            cashierBean.gift_day = giftDay;
            binding.tvGift.setText(giftDay + allInfoRes.getOrder_module_trans().getUnit_str().get("day"));
        }

        this.balance = balance;
        String amount = "" + balance;
        String str1 = "(" + String.format(getString(R.string.wallet_balance_desc), amount) + ")";
        binding.tvBalanceDesc.setText(str1);


        // Uses the same strict less-than split as showGameTypeCashier, applied to the discounted
        // price string.
        if (Double.valueOf(cashierBean.total_amount_discount) < balance) {
            String wallet_deduction = "-" + PriceTextUtil.formatPriceText(cashierBean.total_amount_discount);
            binding.tvWalletDeduction.setText(wallet_deduction);
            binding.tvPaidDesc.setText(PriceTextUtil.formatPriceText("0"));

        } else {
            binding.tvWalletDeduction.setText(PriceTextUtil.formatPriceText("0"));
            binding.tvPaidDesc.setText(PriceTextUtil.formatPriceText(cashierBean.total_amount_discount));


        }
        if (binding.sllDiamondDeduction.getVisibility() == View.GONE && binding.llWallet.getVisibility() == View.GONE && binding.clNeedToPay.getVisibility() == View.GONE) {
            binding.sllPayment.setVisibility(View.GONE);
        }

    }


    private void initGameCashier() {
        // Area, stations and diamond rows do not apply to game payments. The bulk-buy and recharge
        // entries stay visible.
        binding.flArea.setVisibility(View.GONE);
        binding.flStations.setVisibility(View.GONE);
        binding.sllDiamondDeduction.setVisibility(View.GONE);
        binding.vBlock.setVisibility(View.GONE);
        binding.ivQue1.setVisibility(View.VISIBLE);
        binding.btnBulkBuying.setVisibility(View.VISIBLE);
        binding.btnRecharge.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.recharge(rechargeParam);
        }
    }

    @Override
    public void finish() {
        // Stopping the timer before finishing keeps onFinish from calling finish() again on a
        // closing screen. The loading-done and cashier-closed events let other screens stop waiting
        // for this one.
        if (countDownTimer != null) {
            countDownTimer.cancel(); // 结束倒计时
        }
        // Cleared so that later cancel checks skip the old timer.
        countDownTimer = null;
        // Posted before super.finish so that they go out while the screen is still closing.
        LiveEvent.INSTANCE.getLoadingDoneEvent().postValue(true);
        LiveEvent.INSTANCE.getCashierClosedEvent().postValue(true);
        super.finish();
    }

    @Override
    public void setCountDown(@Nullable Long time) {
        if (time != null) {
            // Server seconds become milliseconds, so 900 gives 900,000 ms, or 15 minutes. A null
            // value keeps the previous length.
            totalTimeMillis = time * 1000;
        }
        startCountdown();
    }

    private void startCountdown() {
        // Each call builds a new timer of totalTimeMillis that ticks every second.
        countDownTimer = new CountDownTimer(totalTimeMillis, 1000) { // 每1秒更新一次

            @Override
            public void onTick(long millisUntilFinished) {
                // 每隔1秒更新一次
                long minutes = millisUntilFinished / 1000 / 60; // 剩余分钟
                long seconds = (millisUntilFinished / 1000) % 60; // 剩余秒

                // 更新TextView显示
                binding.tvLeftTime.setText(String.format(
                        getString(R.string.left_time), minutes, seconds));
            }

            @Override
            public void onFinish() {
                binding.tvLeftTime.setText(String.format(
                        getString(R.string.left_time), 0L, 0L));
                // Expiry clears the report timing so postEvent in onDestroy sends nothing, and
                // then the screen closes.
                position = null;
                save_start_time = 0L;
                endTime = 0L;
                finish();

            }
        };

        // 启动倒计时
        countDownTimer.start();
    }

    @Override
    public void showMsg(String msg) {
        // Toasts only while the screen is not finishing. Every shown message also unlocks the pay
        // button.
        if (!isFinishing()) {
            ToastUtils.showMessageText(msg);
            isClickPay.set(false);
        }
    }

    @Override
    public void showUnFinishedOrdersList(@NonNull UnFinishedOrdersRes unFinishedOrdersRes) {
        // The cancel link appears only when unfinished orders exist.
        if (unFinishedOrdersRes.getList() != null && unFinishedOrdersRes.getList().size() > 0) {
            binding.tvUnfinishedOrders.setVisibility(View.VISIBLE);
        } else {
            binding.tvUnfinishedOrders.setVisibility(View.GONE);

        }
        String str1 = getString(R.string.unfinish_order_str1);
        StringBuffer sb = new StringBuffer(str1);
        sb.append(getString(R.string.cancel_order));
        // Colors and resizes only the appended cancel text, from the end of the first string to
        // the end of the whole text.
        TextSpanUtils.setColorSizeText(binding.tvUnfinishedOrders, sb.toString(), str1.length(), sb.length(), "#4285F4", 15);

    }

    @Override
    public void onDestroy() {
        // The end time must be set before postEvent reads it.
        endTime = System.currentTimeMillis();
        postEvent();
        if (countDownTimer != null) {
            countDownTimer.cancel(); // 结束倒计时
        }
        countDownTimer = null;
        // References are dropped before super.onDestroy. isClickPay becomes null, so nothing may
        // touch it after this point.
        mPresenter = null;
        bayViewModel = null;
        cashierBean = null;
        rechargeParam = null;
        payCountriesItems = null;
        paySelectBean = null;
        paymentItemList = null;
        pointsDeductionItem = null;
        guideRes = null;
        position = null;
        isClickPay = null;

        super.onDestroy();
    }

    @Override
    public void showDevice(@Nullable Integer device_allocate_status, @Nullable SimpleTips simpleTips) {
        // A successful device result closes both the renewal and cashier screens and notifies
        // listeners. Renewals show the renewal tip; otherwise an allocate status of 1 means
        // assigned, any other value or none means still allocating. simpleTips is read without a
        // null check.
        isClickPay.set(false);
        AppManager.getInstance().finishActivitiesOfClass(RenewalActivity.class);
        AppManager.getInstance().finishActivitiesOfClass(CashierActivity.class);
        LiveEvent.INSTANCE.getGroupListChangeEvent().postValue(0);
        LiveEvent.INSTANCE.getDeviceTabAfterBuyEvent().postValue(true);
        LiveEvent.INSTANCE.getStatusLiveData().postValue(true);
        LiveEvent.INSTANCE.getFlagLiveData().postValue(true);
        String tip = "";
        if (cashierBean.isRenewal) {
            tip = simpleTips.getRenew_success();
        } else {
            if (device_allocate_status != null && device_allocate_status == 1) {
                tip = simpleTips.getAllocate_success();
            } else {
                tip = simpleTips.getDevice_allocating();
            }
        }
        // Only non-empty tips are posted to the tip listeners.
        if (!tip.isEmpty()) {
            LiveEvent.INSTANCE.getTipTextEvent().postValue(tip);
        }
    }

    @Override
    public void showBayHint(@Nullable String bayHint) {
        // A null or empty hint clears the text.
        bayHint = TextUtils.isEmpty(bayHint) ? "" : bayHint;
        binding.tvBayHint.setText(bayHint);

    }

    @Override
    public void showBuyGuide(@NonNull BuyGuideRes guideRes) {
        this.guideRes = guideRes;
        // Renewals never show bulk buying. For new purchases, the help icon and the bulk-buy
        // button appear only when the batch guide has a URL, and the other-method text comes from
        // the buy page.
        if (guideRes.getBuy_batch() != null && !cashierBean.isRenewal) {
            binding.ivQue1.setVisibility(TextUtils.isEmpty(guideRes.getBuy_batch().getUrl()) ? View.GONE : View.VISIBLE);
            binding.btnBulkBuying.setVisibility(TextUtils.isEmpty(guideRes.getBuy_batch().getUrl()) ? View.GONE : View.VISIBLE);
            binding.tvOtherMethod.setText(guideRes.getBuy_page().getStr());


        }

    }

    @Override
    public void setWalletInfo(ClientWalletInfo client_wallet_info) {
        // Read by onClick to decide whether the price exceeds the wallet balance.
        this.client_wallet_info = client_wallet_info;
    }


}
