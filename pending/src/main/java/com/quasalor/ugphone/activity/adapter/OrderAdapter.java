/*
 * Binds each OrderItem into one order card and controls whether its detail lines are expanded or
 * collapsed. convert picks the state text and cancel-button visibility from order_status. It fills
 * each detail line either from the item's translate labels joined to the raw value, or from a
 * formatted string resource when a label is missing. The expanded or collapsed state is stored in
 * item.isClose rather than in the view, so convert reapplies open or close each time a recycled
 * view is bound. The expand button's own text decides which way a toggle goes. The cancel button
 * opens a confirmation dialog for just this order.
 */
package com.quasalor.ugphone.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.param.UnFinishedOrdersItem;
import com.quasalor.ugphone.api.response.OrderItem;
import com.quasalor.ugphone.ui.widget.dialog.sureorder.SureCancelOrdersDialog;
import com.quasalor.ugphone.utils.AppManager;

import java.util.ArrayList;

import listener.ExpandToggleListener;

public class OrderAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderItem item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvOrderState = helper.getView(R.id.tv_order_state);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvPayTime = helper.getView(R.id.tv_pay_time);
        TextView tvServiceCode = helper.getView(R.id.tv_service_code);
        TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
        TextView tvRealAmount = helper.getView(R.id.tv_real_amount);
        TextView tvPayType = helper.getView(R.id.tv_pay_type);
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        TextView btnClose = helper.getView(R.id.btn_close);
        TextView tvDiamondBalance = helper.getView(R.id.tv_diamond_balance);
        TextView btnCancelOrder = helper.getView(R.id.btn_cancel_order);
        View viewLine2 = helper.getView(R.id.view_line_2);
        // A null or empty product_name is shown as an empty string, so a recycled view never keeps
        // the previous row's name.
        tvName.setText(TextUtils.isEmpty(item.product_name) ? "" : item.product_name);
        // Reset first because views are recycled; only the unpaid branch below makes it visible
        // again.
        btnCancelOrder.setVisibility(View.GONE);
        // Values other than 0 to 3 match no branch, so the state text and the real-amount
        // visibility keep whatever the recycled view last showed, unless translate overrides the
        // text below.
        if (item.order_status == 0) {//未支付
            tvOrderState.setText(helper.itemView.getContext().getString(R.string.un_pay));
            tvRealAmount.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else if (item.order_status == 1) {//已支付
            tvRealAmount.setVisibility(View.VISIBLE);
            tvOrderState.setText(helper.itemView.getContext().getString(R.string.paid));
        } else if (item.order_status == 2) {//关闭支付
            tvRealAmount.setVisibility(View.GONE);
            tvOrderState.setText(helper.itemView.getContext().getString(R.string.off_pay));
        } else if (item.order_status == 3) {//支付异常
            tvOrderState.setText(helper.itemView.getContext().getString(R.string.paid_error));
            tvRealAmount.setVisibility(View.VISIBLE);
        }

        // Each service id is followed by a newline; for example, ids ["A","B"] give "A\nB\n". A
        // null service_ids list throws here.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < item.service_ids.size(); i++) {
            sb.append(item.service_ids.get(i)).append("\n");
        }
        // When translate exists, each line uses its non-empty label followed directly by the raw
        // value, for example label "Amount: " and value "9" give "Amount: 9". An empty label falls
        // back to the same resource format used when translate is null.
        if (item.translate != null) {
            // A server-supplied status string replaces the text chosen from order_status above.
            if (!TextUtils.isEmpty(item.translate.order_status_str)) {
                tvOrderState.setText(item.translate.order_status_str);
            }
            if (!TextUtils.isEmpty(item.translate.create_time)) {
                tvCreateTime.setText(item.translate.create_time + (TextUtils.isEmpty(item.create_time) ? "" : item.create_time));
            } else {
                tvCreateTime.setText(String.format(helper.itemView.getContext().getString(R.string.create_time),
                TextUtils.isEmpty(item.create_time) ? "" : item.create_time));
            }
            if (!TextUtils.isEmpty(item.translate.pay_time)) {
                tvPayTime.setText(item.translate.pay_time + (TextUtils.isEmpty(item.pay_time) ? "" : item.pay_time));
            } else {
                tvPayTime.setText(String.format(helper.itemView.getContext().getString(R.string.pay_time),
                        TextUtils.isEmpty(item.pay_time) ? "" : item.pay_time));
            }

            // The label is joined to the newline-separated id list with no separator, so the first
            // id sits on the label's line.
            if (!TextUtils.isEmpty(item.translate.service_ids)) {
                tvServiceCode.setText(item.translate.service_ids + sb.toString());
            } else {
                tvServiceCode.setText(String.format(helper.itemView.getContext().getString(R.string.device_code), sb.toString()));
            }
            if (!TextUtils.isEmpty(item.translate.ori_order_amount)) {
                tvOrderAmount.setText(item.translate.ori_order_amount + (TextUtils.isEmpty(item.ori_order_amount) ? "" : item.ori_order_amount));
            } else {
                tvOrderAmount.setText(String.format(helper.itemView.getContext().getString(R.string.order_amount),
                        TextUtils.isEmpty(item.ori_order_amount) ? "" : item.ori_order_amount));
            }
            if (!TextUtils.isEmpty(item.translate.order_amount)) {
                tvRealAmount.setText(item.translate.order_amount + (TextUtils.isEmpty(item.order_amount) ? "" : item.order_amount));
            } else {
                tvRealAmount.setText(String.format(helper.itemView.getContext().getString(R.string.real_amount),
                        TextUtils.isEmpty(item.order_amount) ? "" : item.order_amount));
            }
            if (!TextUtils.isEmpty(item.translate.pay_channel)) {
                // Here the value part is pay_channel_str when present, otherwise the raw
                // pay_channel without the empty-string guard used on the other lines.
                tvPayType.setText(item.translate.pay_channel + (TextUtils.isEmpty(item.translate.pay_channel_str) ? item.pay_channel : item.translate.pay_channel_str));
            } else {
                tvPayType.setText(String.format(helper.itemView.getContext().getString(R.string.pay_way),
                        TextUtils.isEmpty(item.pay_channel) ? "" : item.pay_channel));
            }
            if (!TextUtils.isEmpty(item.translate.order_type)) {
                // The same fallback applies as for the pay line: order_type_str first, then the
                // raw order_type.
                tvOrderType.setText(item.translate.order_type + (TextUtils.isEmpty(item.translate.order_type_str) ? item.order_type : item.translate.order_type_str));
            } else {
                tvOrderType.setText(String.format(helper.itemView.getContext().getString(R.string.order_type),
                        TextUtils.isEmpty(item.order_type) ? "" : item.order_type));
            }
            // The diamond line uses coupon_amount_str as its value, both with and without a label.
            if (!TextUtils.isEmpty(item.translate.coupon_amount)) {
                tvDiamondBalance.setText(item.translate.coupon_amount + (TextUtils.isEmpty(item.coupon_amount_str) ? "" : item.coupon_amount_str));
            } else {
                tvDiamondBalance.setText(String.format(helper.itemView.getContext().getString(R.string.diamond_balance_),
                        TextUtils.isEmpty(item.coupon_amount_str) ? "" : item.coupon_amount_str));
            }
        } else {
            // Without translate, every detail line uses its formatted resource string, and the
            // state text stays as chosen from order_status.
            tvCreateTime.setText(String.format(helper.itemView.getContext().getString(R.string.create_time),
                    TextUtils.isEmpty(item.create_time) ? "" : item.create_time));
            tvPayTime.setText(String.format(helper.itemView.getContext().getString(R.string.pay_time),
                    TextUtils.isEmpty(item.pay_time) ? "" : item.pay_time));
            tvServiceCode.setText(String.format(helper.itemView.getContext().getString(R.string.device_code), sb.toString()));
            tvOrderAmount.setText(String.format(helper.itemView.getContext().getString(R.string.order_amount),
                    TextUtils.isEmpty(item.ori_order_amount) ? "" : item.ori_order_amount));
            tvRealAmount.setText(String.format(helper.itemView.getContext().getString(R.string.real_amount),
                    TextUtils.isEmpty(item.order_amount) ? "" : item.order_amount));
            tvPayType.setText(String.format(helper.itemView.getContext().getString(R.string.pay_way),
                    TextUtils.isEmpty(item.pay_channel) ? "" : item.pay_channel));
            tvOrderType.setText(String.format(helper.itemView.getContext().getString(R.string.order_type),
                    TextUtils.isEmpty(item.order_type) ? "" : item.order_type));
            tvDiamondBalance.setText(String.format(helper.itemView.getContext().getString(R.string.diamond_balance_),
                    TextUtils.isEmpty(item.coupon_amount_str) ? "" : item.coupon_amount_str));
        }
        // This runs after the status branch and overrides its visibility choices, so a collapsed
        // card hides the real amount even for paid orders.
        if (item.isClose) {
            close(helper, item, tvServiceCode, tvOrderAmount, tvRealAmount, tvPayType, tvOrderType, btnClose, tvDiamondBalance, btnCancelOrder, viewLine2);
        } else {
            open(helper, item, tvServiceCode, tvOrderAmount, tvRealAmount, tvPayType, tvOrderType, btnClose, tvDiamondBalance, btnCancelOrder, viewLine2);
        }

        // A new listener is built on each bind with the current holder and item, so a recycled
        // view toggles the order it is showing now.
        btnClose.setOnClickListener(new ExpandToggleListener(this, btnClose, helper, item, tvServiceCode, tvOrderAmount, tvRealAmount, tvPayType, tvOrderType, tvDiamondBalance, btnCancelOrder, viewLine2));
        btnCancelOrder.setOnClickListener(v -> {
            ArrayList<UnFinishedOrdersItem> orders = new ArrayList<>();
            // Only order_id is filled in; the other three constructor arguments are null.
            orders.add(new UnFinishedOrdersItem(item.order_id, null, null, null));
            SureCancelOrdersDialog dialog = SureCancelOrdersDialog.Companion.newInstance(orders);
            // The dialog is shown on the fragment manager of the activity AppManager reports as
            // current, not one taken from the row's context.
            FragmentManager fragmentManager = AppManager.getInstance().currentActivity().getSupportFragmentManager();
            dialog.show(fragmentManager, "SureCancelOrdersDialog");
        });
    }

    /**
     * Static entry point that forwards every argument to handleExpansionClick on the given adapter
     * instance.
     */
    public static void toggleExpansion(
            OrderAdapter adapter,
            TextView btnClose,
            BaseViewHolder holder,
            OrderItem item,
            TextView serviceCode,
            TextView orderAmount,
            TextView realAmount,
            TextView payType,
            TextView orderType,
            TextView diamondBalance,
            TextView cancelOrder,
            View viewLine2,
            View clickedView
    ) {
        // 调用适配器的核心逻辑方法
        adapter.handleExpansionClick(btnClose, holder, item, serviceCode, orderAmount,
                realAmount, payType, orderType, diamondBalance, cancelOrder, viewLine2, clickedView);
    }

    // 处理展开/收起的完整逻辑
    private void handleExpansionClick(TextView btnClose, BaseViewHolder helper, OrderItem item,
                                      TextView tvServiceCode, TextView tvOrderAmount,
                                      TextView tvRealAmount, TextView tvPayType,
                                      TextView tvOrderType, TextView tvDiamondBalance,
                                      TextView btnCancelOrder, View viewLine2, View clickedView) {
        // The button reads the expansion string only after close has run, so matching it means the
        // card is collapsed and should open. Updating item.isClose keeps the choice when the view
        // is rebound later.
        if (TextUtils.equals(btnClose.getText().toString(),
                helper.itemView.getContext().getString(R.string.expansion))) {
            // 展开状态
            item.isClose = false;
            open(helper, item, tvServiceCode, tvOrderAmount, tvRealAmount,
                    tvPayType, tvOrderType, btnClose, tvDiamondBalance,
                    btnCancelOrder, viewLine2);
        } else {
            // 收起状态
            item.isClose = true;
            close(helper, item, tvServiceCode, tvOrderAmount, tvRealAmount,
                    tvPayType, tvOrderType, btnClose, tvDiamondBalance,
                    btnCancelOrder, viewLine2);
        }
    }

    /**
     * Shows all detail lines and labels the button with the closed string so the next click
     * collapses. The cancel button and divider are hidden first and then shown again only for
     * unpaid orders, and the real-amount rule matches convert's status branch.
     */
    private void open(@NonNull BaseViewHolder helper, OrderItem item, TextView tvServiceCode, TextView tvOrderAmount, TextView tvRealAmount, TextView tvPayType, TextView tvOrderType, TextView btnClose, TextView tvDiamondBalance, TextView btnCancelOrder, View viewLine2) {
        tvServiceCode.setVisibility(View.VISIBLE);
        tvOrderAmount.setVisibility(View.VISIBLE);
        tvDiamondBalance.setVisibility(View.VISIBLE);
        tvPayType.setVisibility(View.VISIBLE);
        tvOrderType.setVisibility(View.VISIBLE);
        btnClose.setText(helper.itemView.getContext().getString(R.string.closed));
        btnCancelOrder.setVisibility(View.GONE);
        viewLine2.setVisibility(View.GONE);
        if (item.order_status == 0) {
            tvRealAmount.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else if (item.order_status == 1) {
            tvRealAmount.setVisibility(View.VISIBLE);
        } else if (item.order_status == 2) {
            tvRealAmount.setVisibility(View.GONE);
        } else if (item.order_status == 3) {
            tvRealAmount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every detail line, including the real amount for any status, and keeps the divider and
     * cancel button only for unpaid orders. It then sets the button to the expansion string, which
     * handleExpansionClick reads as the cue to expand on the next click.
     */
    private void close(@NonNull BaseViewHolder helper, OrderItem item, TextView tvServiceCode, TextView tvOrderAmount, TextView tvRealAmount, TextView tvPayType, TextView tvOrderType, TextView btnClose, TextView tvDiamondBalance, TextView btnCancelOrder, View viewLine2) {
        tvServiceCode.setVisibility(View.GONE);
        tvOrderAmount.setVisibility(View.GONE);
        tvRealAmount.setVisibility(View.GONE);
        tvPayType.setVisibility(View.GONE);
        tvOrderType.setVisibility(View.GONE);
        tvDiamondBalance.setVisibility(View.GONE);
        if (item.order_status == 0) {
            viewLine2.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            viewLine2.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
        }

        btnClose.setText(helper.itemView.getContext().getString(R.string.expansion));

    }

}
