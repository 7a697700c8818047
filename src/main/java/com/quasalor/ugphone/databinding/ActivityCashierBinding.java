/*
 * Gives the cashier screen code typed, non-null references to the views of the activity_cashier
 * layout. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an already inflated hierarchy straight to bind. bind looks up each expected
 * child id under the root in a fixed order and hands the roots of included layouts to their own
 * binding classes. Only when every lookup succeeds does it pass all results to the private
 * constructor. Every field is final and assigned once, so an instance stays tied to the hierarchy
 * it was built from.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;

/**
 * Instances come only from bind, because the constructor is private. That is what lets every field
 * below be marked non-null: bind refuses to build an instance while any lookup has come back null.
 */
public final class ActivityCashierBinding implements ViewBinding {
    /**
     * The layout's own root, kept private and reached through getRoot. bind casts the passed view
     * to LinearLayout to fill it, so the layout's top element must be a LinearLayout or bind fails
     * with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields from here down mirror child ids of the layout. Each snake-case id maps to
     * a camel-case field name, for example btn_bulk_buying to btnBulkBuying and iv_que_1 to
     * ivQue1. Each field holds the view bind found for that id.
     */
    @NonNull
    public final TextView btnBulkBuying;

    @NonNull
    public final TextView btnCannotBuy;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final TextView btnRecharge;

    @NonNull
    public final ConstraintLayout clBuyDesc;

    @NonNull
    public final ConstraintLayout clNeedToPay;

    @NonNull
    public final FrameLayout flArea;

    @NonNull
    public final FrameLayout flBtnBg;

    @NonNull
    public final FrameLayout flBtnPay;

    @NonNull
    public final FrameLayout flGift;

    @NonNull
    public final FrameLayout flStations;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgPayMethod;

    @NonNull
    public final ImageView imgPayRefresh;

    /**
     * Unlike the plain view fields, this field and the next three hold binding objects for
     * included layouts rather than views. bind builds each one from the included layout's root, so
     * code reaches the views inside an include through these objects.
     */
    @NonNull
    public final IncludeCashierSelectBinding includeDiamondDeduction;

    @NonNull
    public final PayInfoViewBinding includePayInfo;

    @NonNull
    public final PayInfoViewCnpBinding includePayInfoCnp;

    @NonNull
    public final IncludeTitleLine2Binding includeTitle;

    @NonNull
    public final ImageView ivQue1;

    @NonNull
    public final ImageView ivQue2;

    @NonNull
    public final ImageView ivQue3;

    @NonNull
    public final ImageView ivWallet;

    @NonNull
    public final LinearLayout llCity;

    @NonNull
    public final LinearLayout llPayMethod;

    @NonNull
    public final LinearLayout llSelectPayMethod;

    @NonNull
    public final LinearLayout llSubscribeDesc;

    @NonNull
    public final LinearLayout llWallet;

    /**
     * Typed as the app's own ShapeLinearLayout, so the view under sll_diamond_deduction must be of
     * that class. A view of another class there fails the cast at its assignment in bind.
     */
    @NonNull
    public final ShapeLinearLayout sllDiamondDeduction;

    @NonNull
    public final ShapeLinearLayout sllPayMethod;

    @NonNull
    public final ShapeLinearLayout sllPayment;

    @NonNull
    public final TextView tvAmountPay;

    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvBalanceDesc;

    @NonNull
    public final TextView tvBayHint;

    @NonNull
    public final TextView tvBePaidTitle;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDiamondBalance;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvGiftTitle;

    @NonNull
    public final TextView tvLeftTime;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvNumberOfStations;

    @NonNull
    public final TextView tvOtherMethod;

    @NonNull
    public final TextView tvPaidDesc;

    @NonNull
    public final TextView tvPaidRule;

    @NonNull
    public final TextView tvPayMethod;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvSelectPay;

    @NonNull
    public final TextView tvSubscribeDesc;

    @NonNull
    public final TextView tvSubscribeDesc1;

    @NonNull
    public final TextView tvUnfinishedOrders;

    @NonNull
    public final TextView tvWalletDeduction;

    @NonNull
    public final TextView tvWalletTitle;

    /**
     * Declared as plain View, so bind accepts any view class for v_block, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View vBlock;

    /**
     * Takes every reference already resolved and checked by bind, in the same order as the fields.
     * This parameter list and the argument list in bind must stay in step: adjacent parameters of
     * the same type would swap silently if one list were reordered.
     */
    private ActivityCashierBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBulkBuying,
            @NonNull TextView btnCannotBuy, @NonNull TextView btnPay, @NonNull TextView btnRecharge,
            @NonNull ConstraintLayout clBuyDesc, @NonNull ConstraintLayout clNeedToPay,
            @NonNull FrameLayout flArea, @NonNull FrameLayout flBtnBg, @NonNull FrameLayout flBtnPay,
            @NonNull FrameLayout flGift, @NonNull FrameLayout flStations, @NonNull ImageView imgBack,
            @NonNull ImageView imgPayMethod, @NonNull ImageView imgPayRefresh,
            @NonNull IncludeCashierSelectBinding includeDiamondDeduction,
            @NonNull PayInfoViewBinding includePayInfo,
            @NonNull PayInfoViewCnpBinding includePayInfoCnp,
            @NonNull IncludeTitleLine2Binding includeTitle, @NonNull ImageView ivQue1,
            @NonNull ImageView ivQue2, @NonNull ImageView ivQue3, @NonNull ImageView ivWallet,
            @NonNull LinearLayout llCity, @NonNull LinearLayout llPayMethod,
            @NonNull LinearLayout llSelectPayMethod, @NonNull LinearLayout llSubscribeDesc,
            @NonNull LinearLayout llWallet, @NonNull ShapeLinearLayout sllDiamondDeduction,
            @NonNull ShapeLinearLayout sllPayMethod, @NonNull ShapeLinearLayout sllPayment,
            @NonNull TextView tvAmountPay, @NonNull TextView tvArea, @NonNull TextView tvBalanceDesc,
            @NonNull TextView tvBayHint, @NonNull TextView tvBePaidTitle, @NonNull TextView tvCity,
            @NonNull TextView tvDiamondBalance, @NonNull TextView tvGift,
            @NonNull TextView tvGiftTitle, @NonNull TextView tvLeftTime, @NonNull TextView tvName,
            @NonNull TextView tvNum, @NonNull TextView tvNumberOfStations,
            @NonNull TextView tvOtherMethod, @NonNull TextView tvPaidDesc,
            @NonNull TextView tvPaidRule, @NonNull TextView tvPayMethod,
            @NonNull TextView tvPayType, @NonNull TextView tvSelectPay,
            @NonNull TextView tvSubscribeDesc, @NonNull TextView tvSubscribeDesc1,
            @NonNull TextView tvUnfinishedOrders, @NonNull TextView tvWalletDeduction,
            @NonNull TextView tvWalletTitle, @NonNull View vBlock) {
        // Plain assignments only. No lookup or validation happens here, so the non-null guarantee
        // rests entirely on the checks in bind.
        this.rootView = rootView;
        this.btnBulkBuying = btnBulkBuying;
        this.btnCannotBuy = btnCannotBuy;
        this.btnPay = btnPay;
        this.btnRecharge = btnRecharge;
        this.clBuyDesc = clBuyDesc;
        this.clNeedToPay = clNeedToPay;
        this.flArea = flArea;
        this.flBtnBg = flBtnBg;
        this.flBtnPay = flBtnPay;
        this.flGift = flGift;
        this.flStations = flStations;
        this.imgBack = imgBack;
        this.imgPayMethod = imgPayMethod;
        this.imgPayRefresh = imgPayRefresh;
        this.includeDiamondDeduction = includeDiamondDeduction;
        this.includePayInfo = includePayInfo;
        this.includePayInfoCnp = includePayInfoCnp;
        this.includeTitle = includeTitle;
        this.ivQue1 = ivQue1;
        this.ivQue2 = ivQue2;
        this.ivQue3 = ivQue3;
        this.ivWallet = ivWallet;
        this.llCity = llCity;
        this.llPayMethod = llPayMethod;
        this.llSelectPayMethod = llSelectPayMethod;
        this.llSubscribeDesc = llSubscribeDesc;
        this.llWallet = llWallet;
        this.sllDiamondDeduction = sllDiamondDeduction;
        this.sllPayMethod = sllPayMethod;
        this.sllPayment = sllPayment;
        this.tvAmountPay = tvAmountPay;
        this.tvArea = tvArea;
        this.tvBalanceDesc = tvBalanceDesc;
        this.tvBayHint = tvBayHint;
        this.tvBePaidTitle = tvBePaidTitle;
        this.tvCity = tvCity;
        this.tvDiamondBalance = tvDiamondBalance;
        this.tvGift = tvGift;
        this.tvGiftTitle = tvGiftTitle;
        this.tvLeftTime = tvLeftTime;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvNumberOfStations = tvNumberOfStations;
        this.tvOtherMethod = tvOtherMethod;
        this.tvPaidDesc = tvPaidDesc;
        this.tvPaidRule = tvPaidRule;
        this.tvPayMethod = tvPayMethod;
        this.tvPayType = tvPayType;
        this.tvSelectPay = tvSelectPay;
        this.tvSubscribeDesc = tvSubscribeDesc;
        this.tvSubscribeDesc1 = tvSubscribeDesc1;
        this.tvUnfinishedOrders = tvUnfinishedOrders;
        this.tvWalletDeduction = tvWalletDeduction;
        this.tvWalletTitle = tvWalletTitle;
        this.vBlock = vBlock;
    }

    /**
     * Returns the same LinearLayout passed to bind. It is typed narrower than the View required by
     * the ViewBinding interface, so callers that need LinearLayout methods do not have to cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach step. With a null parent the inflater
     * cannot derive layout parameters from a container, so the root's layout_ attributes from the
     * XML are not applied until whoever adds the view supplies parameters of its own.
     */
    @NonNull
    public static ActivityCashierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Setting attachToParent to true requires a non-null parent, because the parent is
     * dereferenced to add the view. When it is false, the parent may be null and is used only
     * during inflation.
     */
    @NonNull
    public static ActivityCashierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can still build layout
        // parameters that fit that container type. The call then returns the layout's own root
        // rather than the parent, and that root is the view bind needs.
        View root = inflater.inflate(R.layout.activity_cashier, parent, false);
        // Attaching is done by hand after inflation so that root, not the parent, stays the value
        // handed to bind. addView puts it after the parent's existing children and keeps the
        // layout parameters the inflater already set.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, the root is already in the parent by the time bind runs. A
        // failure in bind therefore leaves that view attached while the caller receives the
        // exception.
        return bind(root);
    }

    /**
     * The view passed in must be the root of a hierarchy inflated from this layout. Ids are looked
     * up beneath it, and the view itself is cast to LinearLayout for the root field.
     */
    @NonNull
    public static ActivityCashierBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // The labeled block gives all failures a single exit. A break jumps past the return to the
        // error code below, and the block can only end early that way because its last statement
        // is a return.
        missingId: {
            // id is set before each lookup, not after, so at any break it still names the view
            // that was just found missing.
            id = R.id.btn_bulk_buying;
            // findChildViewById is generic, and its result type is inferred from the variable, so
            // the cast happens at this assignment. A view of another class under this id throws
            // ClassCastException here rather than reaching the missing-id message.
            TextView btnBulkBuying = ViewBindings.findChildViewById(rootView, id);
            if (btnBulkBuying == null) {
                // Checks stop at the first absent id, so each call reports only one missing view.
                // If btn_pay and tv_name were both absent, the message would name btn_pay because
                // it is looked up first, and tv_name would never be checked.
                break missingId;
            }

            id = R.id.btn_cannot_buy;
            TextView btnCannotBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnCannotBuy == null) {
                break missingId;
            }

            id = R.id.btn_pay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.btn_recharge;
            TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.cl_buy_desc;
            ConstraintLayout clBuyDesc = ViewBindings.findChildViewById(rootView, id);
            if (clBuyDesc == null) {
                break missingId;
            }

            id = R.id.cl_need_to_pay;
            ConstraintLayout clNeedToPay = ViewBindings.findChildViewById(rootView, id);
            if (clNeedToPay == null) {
                break missingId;
            }

            id = R.id.fl_area;
            FrameLayout flArea = ViewBindings.findChildViewById(rootView, id);
            if (flArea == null) {
                break missingId;
            }

            id = R.id.fl_btn_bg;
            FrameLayout flBtnBg = ViewBindings.findChildViewById(rootView, id);
            if (flBtnBg == null) {
                break missingId;
            }

            id = R.id.fl_btn_pay;
            FrameLayout flBtnPay = ViewBindings.findChildViewById(rootView, id);
            if (flBtnPay == null) {
                break missingId;
            }

            id = R.id.fl_gift;
            FrameLayout flGift = ViewBindings.findChildViewById(rootView, id);
            if (flGift == null) {
                break missingId;
            }

            id = R.id.fl_stations;
            FrameLayout flStations = ViewBindings.findChildViewById(rootView, id);
            if (flStations == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_pay_method;
            ImageView imgPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (imgPayMethod == null) {
                break missingId;
            }

            id = R.id.img_pay_refresh;
            ImageView imgPayRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgPayRefresh == null) {
                break missingId;
            }

            // Included layouts are first fetched as plain View under the id given to the include.
            // Their typed binding is built only after the null check succeeds.
            id = R.id.include_diamond_deduction;
            View includeDiamondDeduction = ViewBindings.findChildViewById(rootView, id);
            if (includeDiamondDeduction == null) {
                break missingId;
            }
            // The nested bind receives the included root, so any checks it makes on the included
            // layout's own views happen inside this call. They run before the remaining lookups in
            // this method.
            IncludeCashierSelectBinding binding_includeDiamondDeduction = IncludeCashierSelectBinding.bind(includeDiamondDeduction);

            id = R.id.include_pay_info;
            View includePayInfo = ViewBindings.findChildViewById(rootView, id);
            if (includePayInfo == null) {
                break missingId;
            }
            PayInfoViewBinding binding_includePayInfo = PayInfoViewBinding.bind(includePayInfo);

            id = R.id.include_pay_info_cnp;
            View includePayInfoCnp = ViewBindings.findChildViewById(rootView, id);
            if (includePayInfoCnp == null) {
                break missingId;
            }
            PayInfoViewCnpBinding binding_includePayInfoCnp = PayInfoViewCnpBinding.bind(includePayInfoCnp);

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            IncludeTitleLine2Binding binding_includeTitle = IncludeTitleLine2Binding.bind(includeTitle);

            id = R.id.iv_que_1;
            ImageView ivQue1 = ViewBindings.findChildViewById(rootView, id);
            if (ivQue1 == null) {
                break missingId;
            }

            id = R.id.iv_que_2;
            ImageView ivQue2 = ViewBindings.findChildViewById(rootView, id);
            if (ivQue2 == null) {
                break missingId;
            }

            id = R.id.iv_que_3;
            ImageView ivQue3 = ViewBindings.findChildViewById(rootView, id);
            if (ivQue3 == null) {
                break missingId;
            }

            id = R.id.iv_wallet;
            ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
            if (ivWallet == null) {
                break missingId;
            }

            // Lookups follow field order, not the order of views in the XML. Moving a view
            // elsewhere under the root changes nothing here, as long as its id still exists
            // somewhere beneath the root.
            id = R.id.ll_city;
            LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
            if (llCity == null) {
                break missingId;
            }

            id = R.id.ll_pay_method;
            LinearLayout llPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (llPayMethod == null) {
                break missingId;
            }

            id = R.id.ll_select_pay_method;
            LinearLayout llSelectPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (llSelectPayMethod == null) {
                break missingId;
            }

            id = R.id.ll_subscribe_desc;
            LinearLayout llSubscribeDesc = ViewBindings.findChildViewById(rootView, id);
            if (llSubscribeDesc == null) {
                break missingId;
            }

            id = R.id.ll_wallet;
            LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
            if (llWallet == null) {
                break missingId;
            }

            id = R.id.sll_diamond_deduction;
            ShapeLinearLayout sllDiamondDeduction = ViewBindings.findChildViewById(rootView, id);
            if (sllDiamondDeduction == null) {
                break missingId;
            }

            id = R.id.sll_pay_method;
            ShapeLinearLayout sllPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (sllPayMethod == null) {
                break missingId;
            }

            id = R.id.sll_payment;
            ShapeLinearLayout sllPayment = ViewBindings.findChildViewById(rootView, id);
            if (sllPayment == null) {
                break missingId;
            }

            id = R.id.tv_amount_pay;
            TextView tvAmountPay = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountPay == null) {
                break missingId;
            }

            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_balance_desc;
            TextView tvBalanceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceDesc == null) {
                break missingId;
            }

            id = R.id.tv_bay_hint;
            TextView tvBayHint = ViewBindings.findChildViewById(rootView, id);
            if (tvBayHint == null) {
                break missingId;
            }

            id = R.id.tv_be_paid_title;
            TextView tvBePaidTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBePaidTitle == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_diamond_balance;
            TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondBalance == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_gift_title;
            TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTitle == null) {
                break missingId;
            }

            id = R.id.tv_left_time;
            TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTime == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_number_of_stations;
            TextView tvNumberOfStations = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfStations == null) {
                break missingId;
            }

            id = R.id.tv_other_method;
            TextView tvOtherMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherMethod == null) {
                break missingId;
            }

            id = R.id.tv_paid_desc;
            TextView tvPaidDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPaidDesc == null) {
                break missingId;
            }

            id = R.id.tv_paid_rule;
            TextView tvPaidRule = ViewBindings.findChildViewById(rootView, id);
            if (tvPaidRule == null) {
                break missingId;
            }

            id = R.id.tv_pay_method;
            TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPayMethod == null) {
                break missingId;
            }

            id = R.id.tv_pay_type;
            TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_select_pay;
            TextView tvSelectPay = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPay == null) {
                break missingId;
            }

            id = R.id.tv_subscribe_desc;
            TextView tvSubscribeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeDesc == null) {
                break missingId;
            }

            // tv_subscribe_desc1 and tv_subscribe_desc are separate ids with separate checks. Both
            // must be present in the layout for bind to succeed.
            id = R.id.tv_subscribe_desc1;
            TextView tvSubscribeDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribeDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_unfinished_orders;
            TextView tvUnfinishedOrders = ViewBindings.findChildViewById(rootView, id);
            if (tvUnfinishedOrders == null) {
                break missingId;
            }

            id = R.id.tv_wallet_deduction;
            TextView tvWalletDeduction = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletDeduction == null) {
                break missingId;
            }

            id = R.id.tv_wallet_title;
            TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletTitle == null) {
                break missingId;
            }

            id = R.id.v_block;
            // v_block is fetched as plain View, matching its field type, so no cast can fail for
            // it. Only its absence stops the bind.
            View vBlock = ViewBindings.findChildViewById(rootView, id);
            if (vBlock == null) {
                break missingId;
            }

            // Reached only when every lookup above has succeeded. The cast of rootView happens
            // here, after all child checks, so a root of the wrong class surfaces as a
            // ClassCastException only once every child id has been found.
            return new ActivityCashierBinding((LinearLayout) rootView, btnBulkBuying, btnCannotBuy,
                    btnPay, btnRecharge, clBuyDesc, clNeedToPay, flArea, flBtnBg, flBtnPay, flGift,
                    flStations, imgBack, imgPayMethod, imgPayRefresh, binding_includeDiamondDeduction,
                    binding_includePayInfo, binding_includePayInfoCnp, binding_includeTitle, ivQue1,
                    ivQue2, ivQue3, ivWallet, llCity, llPayMethod, llSelectPayMethod,
                    llSubscribeDesc, llWallet, sllDiamondDeduction, sllPayMethod, sllPayment,
                    tvAmountPay, tvArea, tvBalanceDesc, tvBayHint, tvBePaidTitle, tvCity,
                    tvDiamondBalance, tvGift, tvGiftTitle, tvLeftTime, tvName, tvNum,
                    tvNumberOfStations, tvOtherMethod, tvPaidDesc, tvPaidRule, tvPayMethod,
                    tvPayType, tvSelectPay, tvSubscribeDesc, tvSubscribeDesc1, tvUnfinishedOrders,
                    tvWalletDeduction, tvWalletTitle, vBlock);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full resource
        // name of package, type and entry, so the message shows the id as written in the layout
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any expected id never yields a partial binding. The caller gets a
        // NullPointerException whose message ends with that resource name, for example one ending
        // in id/btn_pay when btn_pay is the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
