/*
 * Binds purchase-duration items to list rows, choosing colors by member level, price text by
 * discount and exchange-rate fields, and clickability by a purchase-complete flag and each item's
 * show value. The state shared across rows lives in the adapter: selectId marks the highlighted
 * row, vipLevel picks one of five color themes, isBayComplete greys every row, and a single
 * CountDownTimer field serves all rows. setSelectId and setVipLevel rebind the list themselves,
 * while setBayComplete takes effect at the next bind. Binding a free-channel row starts a
 * countdown that ends one hour after the user's registration. setNewData cancels any running
 * countdown before new data arrives.
 */
package com.quasalor.ugphone.ui.widget.dialog.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.BayTimeItem;
import com.quasalor.ugphone.base.UserManager;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.utils.DensityUtil;
import com.quasalor.ugphone.utils.LiveEvent;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.TextSpanUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class BayAdapter extends BaseQuickAdapter<BayTimeItem, BaseViewHolder> {

    private static final String TAG = "BayAdapter";
    /**
     * Layout position of the highlighted row; the start value 0 shows the first row as selected
     * until changed.
     */
    private int selectId = 0;
    /**
     * Values 1 to 4 pick their own themes; 0 and any other value use the default theme.
     */
    private int vipLevel = 0;

    /**
     * When true, convert greys every row and returns before the row click is registered or any
     * countdown starts.
     */
    private boolean isBayComplete = false;
    /**
     * Holds at most one countdown; cancelTimer both stops it and clears the field.
     */
    private CountDownTimer countDownTimer;

    public BayAdapter() {
        super(R.layout.item_bay);
    }

    public boolean getBayComplete() {
        return isBayComplete; // 获取购买完成状态
    }

    public void setBayComplete(boolean bayComplete) {
        isBayComplete = bayComplete; // 设置购买完成状态
    }

    public int getSelectId() {
        return selectId;
    }

    public void setNewData(@Nullable List<BayTimeItem> data) {
        // The running timer keeps writing to the label view of the row it was started for, so it
        // must stop before rows are rebound with other items.
        cancelTimer(); // 在更新数据之前取消旧的倒计时
        super.setNewData(data); // 调用父类的setNewData方法来确保数据被更新
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
        // Rebinds every row so both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        // Rebinds every row so the label, price and check-mark colors follow the new level.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, BayTimeItem item) {
        ShapeLinearLayout llItemBay = helper.getView(R.id.ll_item_bay);
        ImageView imgItemBay = helper.getView(R.id.img_item_bay);
        TextView tvTime = helper.getView(R.id.tv_item_bay_time);
        TextView tvPrice = helper.getView(R.id.tv_item_bay_price);
        //会员折扣价格  ic_diamond
        ImageView iv_diamond_icon = helper.getView(R.id.iv_diamond_icon);
        //原始价格
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        //参考价格
        TextView tv_reference_price = helper.getView(R.id.tv_reference_price);
        //  特惠提示
        ShapeTextView tv_offer_hint = helper.getView(R.id.tv_offer_hint);
        //  特惠提示
        ShapeLinearLayout ll_offer_hint = helper.getView(R.id.ll_offer_hint);
        //网络问题
        ImageView iv_offer_hint_question = helper.getView(R.id.iv_offer_hint_question);
        //选中图标
        ImageView imgGou = helper.getView(R.id.img_gou);

        //文本信息
        tvTime.setText(TextUtils.isEmpty(item.getTimeStr()) ? "" : item.getTimeStr());
        // The reference line shows "≈" plus priceStr only when an exchange-rate price is set (not
        // null, empty or "0") and is_sub is not 1.
        if (item.getExchange_rate_price() == null || item.getExchange_rate_price().isEmpty() || item.getExchange_rate_price().equals("0")) {
            //不显示   没有开启汇率替换
            tv_reference_price.setVisibility(View.GONE);
        } else {
            if (item.getIs_sub() == 1) {
                tv_reference_price.setVisibility(View.GONE);
            } else {
                tv_reference_price.setVisibility(View.VISIBLE);
                tv_reference_price.setText(TextUtils.isEmpty(item.getPriceStr()) ? "" : "≈" + item.getPriceStr());
            }
        }

        // Each level branch sets the offer label style, the price color and the check-mark icon. A
        // label with label_highlight 1 gets the gradient from setHighLight instead of the flat
        // level color. For example, level 2 uses #F94647 for both the label background and the
        // price.
        if (vipLevel == 1) {
            if (isLabelHighlight(item)) {
                setHighLight(ll_offer_hint, tv_offer_hint);
            } else {
                tv_offer_hint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_offer_hint.setTextColor(Color.WHITE);
                ll_offer_hint.shape()
                        .setTopLeftRadius(DensityUtil.dp2px(12))
                        .setBottomRightRadius(DensityUtil.dp2px(5))
                        .setTopRightRadius(DensityUtil.dp2px(5))
                        .setBackgroundNormal(Color.parseColor("#E3A154"))
                        .build();
            }
            tvPrice.setTextColor(Color.parseColor("#E3A154"));
            imgGou.setImageResource(R.drawable.ic_gou_2);
        } else if (vipLevel == 2) {
            if (isLabelHighlight(item)) {
                setHighLight(ll_offer_hint, tv_offer_hint);
            } else {
                tv_offer_hint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_offer_hint.setTextColor(Color.WHITE);
                ll_offer_hint.shape()
                        .setTopLeftRadius(DensityUtil.dp2px(12))
                        .setBottomRightRadius(DensityUtil.dp2px(5))
                        .setTopRightRadius(DensityUtil.dp2px(5))
                        .setBackgroundNormal(Color.parseColor("#F94647"))
                        .build();
            }
            tvPrice.setTextColor(Color.parseColor("#F94647"));
            imgGou.setImageResource(R.drawable.ic_gou_3);
        } else if (vipLevel == 3) {
            if (isLabelHighlight(item)) {
                setHighLight(ll_offer_hint, tv_offer_hint);
            } else {
                tv_offer_hint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_offer_hint.setTextColor(Color.WHITE);
                ll_offer_hint.shape()
                        .setTopLeftRadius(DensityUtil.dp2px(12))
                        .setBottomRightRadius(DensityUtil.dp2px(5))
                        .setTopRightRadius(DensityUtil.dp2px(5))
                        .setBackgroundNormal(Color.parseColor("#707EFF"))
                        .build();
            }
            tvPrice.setTextColor(Color.parseColor("#707EFF"));
            imgGou.setImageResource(R.drawable.ic_gou_4);
        } else if (vipLevel == 4) {
            if (isLabelHighlight(item)) {
                setHighLight(ll_offer_hint, tv_offer_hint);
            } else {
                tv_offer_hint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_offer_hint.setTextColor(Color.WHITE);
                ll_offer_hint.shape()
                        .setTopLeftRadius(DensityUtil.dp2px(12))
                        .setBottomRightRadius(DensityUtil.dp2px(5))
                        .setTopRightRadius(DensityUtil.dp2px(5))
                        .setBackgroundNormal(Color.parseColor("#89AACC"))
                        .build();
            }
            tvPrice.setTextColor(Color.parseColor("#89AACC"));
            imgGou.setImageResource(R.drawable.ic_gou_5);
        } else {
            if (isLabelHighlight(item)) {
                setHighLight(ll_offer_hint, tv_offer_hint);
            } else {
                tv_offer_hint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_offer_hint.setTextColor(Color.WHITE);
                ll_offer_hint.shape()
                        .setTopLeftRadius(DensityUtil.dp2px(12))
                        .setBottomRightRadius(DensityUtil.dp2px(5))
                        .setTopRightRadius(DensityUtil.dp2px(5))
                        .setBackgroundNormal(Color.parseColor("#c75d28"))
                        .build();
            }
            tvPrice.setTextColor(Color.parseColor("#c75d28"));
            imgGou.setImageResource(R.drawable.ic_gou_1);
        }

        //判断显示特惠还是会员活动折扣
        if (item.getDiscount() == null || item.getDiscount_str() == null) {
            // 不显示 特权标签
            tv_original_price.setVisibility(View.GONE);
            // With no discount, the strike-through price, the label and the diamond icon are all
            // hidden.
            ll_offer_hint.setVisibility(View.GONE);
            //不显示
            iv_diamond_icon.setVisibility(View.GONE);
            // The price shows the exchange-rate price when one is set, else priceStr; for example,
            // exchange_rate_price "0" with priceStr "$9.99" displays "$9.99".
            if (item.getExchange_rate_price() == null || item.getExchange_rate_price().equals("0") || TextUtils.isEmpty(item.getExchange_rate_price())) {
                //原始价格
                tvPrice.setText(TextUtils.isEmpty(item.getPriceStr()) ? "" : item.getPriceStr());
            } else {
                tvPrice.setText(item.getExchange_rate_price());
            }
        } else {
            // Free channel: the label and diamond icon show with no strike-through, and the price
            // is priceStr even when an exchange-rate price exists.
            if (TextUtils.equals(item.getPay_channel(), "free")) {
                tv_original_price.setVisibility(View.GONE);
                ll_offer_hint.setVisibility(View.VISIBLE);
                //设置字 原来的
                StringBuffer buffer = new StringBuffer();
                buffer.append(TextUtils.isEmpty(item.getPriceStr()) ? "" : item.getPriceStr());
                iv_diamond_icon.setVisibility(View.VISIBLE);
                tvPrice.setText(buffer);
            } else {
                tv_original_price.setVisibility(View.VISIBLE);
                ll_offer_hint.setVisibility(View.VISIBLE);
                //判断原始价格和显示价格是否相等  相等 不显示原始价格
                //设置原始价格
                if (Double.doubleToLongBits(item.getOri_price()) == Double.doubleToLongBits(item.getPrice())) {
                    tv_original_price.setText("");
                } else {
                    if (!TextUtils.isEmpty(item.getOri_price_str())) {
                        // Strikes through all of ori_price_str, from index 0 to its length.
                        TextSpanUtils.setStrikethroughText(tv_original_price, item.getOri_price_str(), 0, item.getOri_price_str().length());
                    }
                }
                iv_diamond_icon.setVisibility(View.GONE);
                if (item.getExchange_rate_price() == null || item.getExchange_rate_price().equals("0") || TextUtils.isEmpty(item.getExchange_rate_price())) {
                    //原始价格
                    tvPrice.setText(TextUtils.isEmpty(item.getPriceStr()) ? "" : item.getPriceStr());
                } else {
                    tvPrice.setText(item.getExchange_rate_price());
                }
            }
            // is_sub 1 hides the original price after either branch, just as it hides the
            // reference line above.
            if (item.getIs_sub() == 1) {
                tv_original_price.setVisibility(View.GONE);
            }
        }
        //显示信息
        if (TextUtils.isEmpty(item.getDiscount_str())) {
            // This check runs after the branches above, so discount_str alone decides label
            // visibility. A null discount with a non-empty discount_str still ends with the label
            // shown.
            ll_offer_hint.setVisibility(View.GONE);
            iv_offer_hint_question.setVisibility(View.GONE);
        } else {
            ll_offer_hint.setVisibility(View.VISIBLE);
            // The question icon needs both a highlighted label and a non-empty network_str.
            tv_offer_hint.setText(item.getDiscount_str());
            //如果有问号显示  特惠不显示
            iv_offer_hint_question.setVisibility(isLabelHighlight(item) && !TextUtils.isEmpty(item.getNetwork_str()) ? View.VISIBLE : View.GONE);
        }
        //  问号添加点击事件
        helper.addOnClickListener(R.id.iv_offer_hint_question);
        // The complete state overrides the rest: the container is disabled and the children
        // greyed. The early return skips the row click listener and the countdown.
        if (isBayComplete) { //如果所有选项已购买，全不可点
            llItemBay.setEnabled(false);
            unEnableView(helper, llItemBay, imgItemBay, tvTime, tvPrice, imgGou);
            return;
        }

        // A null show value counts as selectable; only an explicit 0 greys the row.
        if (item.getShow() != null && item.getShow() == 0) { //不可点
            unEnableView(helper, llItemBay, imgItemBay, tvTime, tvPrice, imgGou);
        } else {
            // Restores the normal background and the enabled flags, since a recycled view may have
            // been greyed for another item.
            llItemBay.setBackground(helper.itemView.getContext().getDrawable(R.drawable.selector_bay_item_bg));
            llItemBay.setEnabled(true);
            imgItemBay.setEnabled(true);
            tvTime.setEnabled(true);
            tvPrice.setEnabled(true);
            // Selected row: a 1dp stroke in the level color over the same color with alpha byte
            // 1A. Unselected rows get a plain #F0F1F2 card without the check mark.
            if (selectId == helper.getLayoutPosition()) {
                llItemBay.setSelected(true);
                if (vipLevel == 1) {
                    llItemBay.shape()
                            .setCornerRadius(DensityUtil.dp2px(12))
                            .setStrokeWidth(DensityUtil.dp2px(1))
                            .setStrokeColor(Color.parseColor("#E3A154"))
                            .setBackgroundNormal(Color.parseColor("#1AE3A154"))
                            .build();
                } else if (vipLevel == 2) {
                    llItemBay.shape()
                            .setCornerRadius(DensityUtil.dp2px(12))
                            .setStrokeWidth(DensityUtil.dp2px(1))
                            .setStrokeColor(Color.parseColor("#F94647"))
                            .setBackgroundNormal(Color.parseColor("#1AF94647"))
                            .build();
                } else if (vipLevel == 3) {
                    llItemBay.shape()
                            .setCornerRadius(DensityUtil.dp2px(12))
                            .setStrokeWidth(DensityUtil.dp2px(1))
                            .setStrokeColor(Color.parseColor("#707EFF"))
                            .setBackgroundNormal(Color.parseColor("#1A707EFF"))
                            .build();
                } else if (vipLevel == 4) {
                    llItemBay.shape()
                            .setCornerRadius(DensityUtil.dp2px(12))
                            .setStrokeWidth(DensityUtil.dp2px(1))
                            .setStrokeColor(Color.parseColor("#89AACC"))
                            .setBackgroundNormal(Color.parseColor("#1A89AACC"))
                            .build();
                } else {
                    llItemBay.shape()
                            .setCornerRadius(DensityUtil.dp2px(12))
                            .setStrokeWidth(DensityUtil.dp2px(1))
                            .setStrokeColor(Color.parseColor("#c75d28"))
                            .setBackgroundNormal(Color.parseColor("#1Ac75d28"))
                            .build();
                }
                imgGou.setVisibility(View.VISIBLE);
            } else {
                llItemBay.shape()
                        .setCornerRadius(DensityUtil.dp2px(12))
                        .setBackgroundNormal(Color.parseColor("#F0F1F2"))
                        .build();
                llItemBay.setSelected(false);
                imgGou.setVisibility(View.GONE);
            }
        }
        // Registers the whole row as a child-click target; this line runs only when isBayComplete
        // is false.
        helper.addOnClickListener(R.id.ll_item_bay);
        // 检查渠道为免费
        if (TextUtils.equals(item.getPay_channel(), "free")) {
            // Because one timer field serves all rows, binding any free row stops the previous
            // countdown and starts a new one on this row's label.
            cancelTimer(); // 先取消任何可能存在的旧计时器
            // 获取用户的注册时间并启动倒计时
            checkIfFreeAndCountdown(item, tv_offer_hint, ll_offer_hint);
        }
    }

    private boolean isLabelHighlight(BayTimeItem item) {
        // A null item or a null label_highlight counts as not highlighted; only the value 1
        // highlights.
        return item != null && item.getLabel_highlight() != null && item.getLabel_highlight() == 1;
    }

    //设置高亮样式
    private void setHighLight(ShapeLinearLayout ll_offer_hint, ShapeTextView tv_offer_hint) {
        // Bold light text on a left-to-right dark gradient, used in place of the level color for
        // highlighted labels.
        tv_offer_hint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_offer_hint.setTextColor(Color.parseColor("#FFF2D1"));
        ll_offer_hint.shape()
                .setTopLeftRadius(DensityUtil.dp2px(12))
                .setBottomRightRadius(DensityUtil.dp2px(5))
                .setTopRightRadius(DensityUtil.dp2px(5))
                .setGradientLrStartNormal(Color.parseColor("#261E09"))
                .setGradientLrEndNormal(Color.parseColor("#5F4023"))
                .build();
    }

    private void checkIfFreeAndCountdown(BayTimeItem item, ShapeTextView tv_offer_hint, ShapeLinearLayout ll_offer_hint) {
        // 从 UserManager 获取用户的注册时间
        String createTime = UserManager.getInstance().getUserCreateTime();
        // 尝试解析创建时间字符串为毫秒时间戳
        Long createTimeMillis = null;
        // Parses the registration time in the yyyy-MM-dd HH:mm:ss pattern. A null or unparseable
        // string is caught and leaves createTimeMillis null, so it is only logged and no countdown
        // starts.
        try {
            createTimeMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime).getTime();
        } catch (Exception e) {
        }
        if (createTimeMillis == null) {
            LogUtil.debug(TAG, "createTime==null ");
            return;
        }
        // 计算从注册到现在的时间差
        long registrationTime = System.currentTimeMillis() - createTimeMillis;
        // 计算距离一小时结束还有多少毫秒
        long hourLeftMillis = 3600000 - registrationTime; // 60分钟 * 60秒 * 1000毫秒
        // 如果时间差小于等于一小时，开始倒计时
        if (registrationTime <= 3600000) {
            // Example: a registration 20 minutes ago gives registrationTime 1200000 and
            // hourLeftMillis 2400000, a 40-minute countdown; once an hour has passed nothing
            // starts. A registration time later than now makes hourLeftMillis longer than an hour.
            startCountDown(tv_offer_hint, ll_offer_hint, hourLeftMillis, item);
        }
    }

    //倒计时信息
    private void startCountDown(ShapeTextView tv_offer_hint, ShapeLinearLayout ll_offer_hint, long hourLeftMillis, BayTimeItem item) {
        ll_offer_hint.setVisibility(View.VISIBLE);
        // Ticks every 10 ms so that the last field can show hundredths of a second.
        countDownTimer = new CountDownTimer(hourLeftMillis, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats minutes, seconds within the minute and hundredths: 125430 ms left
                // becomes 02:05:43. Minutes are not wrapped at 60.
                String timeLeftFormatted = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60,
                        (millisUntilFinished % 1000) / 10);
                // Label text is discount_str followed by the remaining string resource filled with
                // the time, replacing the text set in convert on every tick.
                String showText = item.getDiscount_str() + String.format(mContext.getString(R.string.remaining), timeLeftFormatted);
                tv_offer_hint.setText(showText);
            }

            @Override
            public void onFinish() {
                // Clears the shared timer field, then posts true to the loading-done event so that
                // observers can react when the hour is up.
                cancelCountdown(BayAdapter.this); // 倒计时结束时调用cancelCountdown
                LiveEvent.instance.getLoadingDoneEvent().postValue(true); // 使用LiveEvent发送事件
            }
        }.start();
    }

    private void cancelTimer() {
        // Does nothing when no timer is held; clearing the field lets the next free-row bind start
        // fresh.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //倒计时结束后取消操作
    public static void cancelCountdown(BayAdapter adapter) {
        // Static entry point that the timer's onFinish uses to clear this adapter's timer field.
        adapter.cancelTimer();
    }

    private static void unEnableView(@NonNull BaseViewHolder helper,
                                     LinearLayout llTtemBay,
                                     ImageView imgItemBay,
                                     TextView tvTime,
                                     TextView tvPrice, ImageView imgGou) {
        // Disables the image, time and price views, swaps in the disabled background and hides the
        // check mark. The caller decides whether the container itself is disabled.
        imgItemBay.setEnabled(false);
        tvTime.setEnabled(false);
        tvPrice.setEnabled(false);
        // The grey price color replaces the level color set earlier in convert.
        tvPrice.setTextColor(Color.parseColor("#999999"));
        llTtemBay.setBackground(helper.itemView.getContext().getDrawable(R.drawable.selector_bay_item_bg_un));
        imgGou.setVisibility(View.GONE);

    }
}
