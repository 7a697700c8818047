/*
 * Holds typed references to every view with an id in the activity_ag_order_desc layout, so callers
 * reach them as fields instead of calling findViewById. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required id in a fixed order and either
 * builds the holder or throws, naming the first id it could not find. The title header is wrapped
 * in its own IncludeTitleLine6Binding, so its widgets are reached through includeTitle. All fields
 * are final and set once in the private constructor, which only bind calls.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Each instance wraps exactly one view tree, the one passed to bind, and every field points into
 * that tree; nothing is looked up again after construction, so views added or replaced later are
 * not reflected here.
 */
public final class ActivityAgOrderDescBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to RelativeLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView btnPay;

  @NonNull
  public final ShapeTextView btnRefresh;

  @NonNull
  public final ShapeTextView btnRefreshBig;

  @NonNull
  public final ShapeTextView btnRepay;

  @NonNull
  public final ConstraintLayout clPayMethod;

  @NonNull
  public final ImageView imgPayMethod;

  /**
   * Not a view but a nested binding built by IncludeTitleLine6Binding.bind from the view with id
   * include_title, so header widgets are reached as includeTitle fields.
   */
  @NonNull
  public final IncludeTitleLine6Binding includeTitle;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llBtnGroup;

  /**
   * bind only finds this view; setting an adapter and a layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvChangeReason;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvOrderCreationDate;

  @NonNull
  public final TextView tvOrderDescList;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvOrderPayDateTitle;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalTitle;

  @NonNull
  public final TextView tvOtherPayMethod;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayTypeTitle;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view with id tv_tips must be an
   * AppCompatTextView; any other class fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed as plain View, so only View members such as visibility are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores references and does no lookups.
   */
  private ActivityAgOrderDescBinding(@NonNull RelativeLayout rootView, @NonNull ShapeTextView btnPay,
      @NonNull ShapeTextView btnRefresh, @NonNull ShapeTextView btnRefreshBig,
      @NonNull ShapeTextView btnRepay, @NonNull ConstraintLayout clPayMethod,
      @NonNull ImageView imgPayMethod, @NonNull IncludeTitleLine6Binding includeTitle,
      @NonNull ImageView ivCopy, @NonNull ImageView ivTips, @NonNull LinearLayout llBtnGroup,
      @NonNull RecyclerView rvChangeReason, @NonNull TextView tvCreationDate,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvOrderCreationDate, @NonNull TextView tvOrderDescList,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderNumTitle,
      @NonNull TextView tvOrderPayDateTitle, @NonNull TextView tvOrderState,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvOriginalTitle, @NonNull TextView tvOtherPayMethod,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPayTypeTitle,
      @NonNull AppCompatTextView tvTips, @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnRefresh = btnRefresh;
    this.btnRefreshBig = btnRefreshBig;
    this.btnRepay = btnRepay;
    this.clPayMethod = clPayMethod;
    this.imgPayMethod = imgPayMethod;
    this.includeTitle = includeTitle;
    this.ivCopy = ivCopy;
    this.ivTips = ivTips;
    this.llBtnGroup = llBtnGroup;
    this.rvChangeReason = rvChangeReason;
    this.tvCreationDate = tvCreationDate;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvOrderCreationDate = tvOrderCreationDate;
    this.tvOrderDescList = tvOrderDescList;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvOrderPayDateTitle = tvOrderPayDateTitle;
    this.tvOrderState = tvOrderState;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalTitle = tvOriginalTitle;
    this.tvOtherPayMethod = tvOtherPayMethod;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPayTypeTitle = tvPayTypeTitle;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same RelativeLayout that was given to bind, e.g. for
   * setContentView(binding.getRoot()).
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; without a parent, the root's layout attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static ActivityAgOrderDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgOrderDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root from parent
    // while leaving attachment to the next step, so the view is added only once.
    View root = inflater.inflate(R.layout.activity_ag_order_desc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere; every id is required, and checking stops at the first
   * one that is absent.
   */
  @NonNull
  public static ActivityAgOrderDescBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each id is stored in id before its lookup, so after a break id still holds the one that
    // failed; leaving the block by break is the only way to reach the throw.
    missingId: {
      id = R.id.btn_pay;
      // The lookup's type comes from the local variable, so a view with this id but another class
      // throws ClassCastException here instead of returning null.
      ShapeTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ShapeTextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_refresh_big;
      ShapeTextView btnRefreshBig = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshBig == null) {
        break missingId;
      }

      id = R.id.btn_repay;
      ShapeTextView btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      id = R.id.cl_pay_method;
      ConstraintLayout clPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (clPayMethod == null) {
        break missingId;
      }

      id = R.id.img_pay_method;
      ImageView imgPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (imgPayMethod == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so a missing id inside the header
      // throws before iv_copy and the later ids are checked.
      IncludeTitleLine6Binding binding_includeTitle = IncludeTitleLine6Binding.bind(includeTitle);

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_btn_group;
      LinearLayout llBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGroup == null) {
        break missingId;
      }

      id = R.id.rv_change_reason;
      RecyclerView rvChangeReason = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeReason == null) {
        break missingId;
      }

      id = R.id.tv_creation_date;
      TextView tvCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_creation_date;
      TextView tvOrderCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreationDate == null) {
        break missingId;
      }

      id = R.id.tv_order_desc_list;
      TextView tvOrderDescList = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDescList == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num_title;
      TextView tvOrderNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_pay_date_title;
      TextView tvOrderPayDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_title;
      TextView tvOriginalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_pay_method;
      TextView tvOtherPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title;
      TextView tvPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new ActivityAgOrderDescBinding((RelativeLayout) rootView, btnPay, btnRefresh,
          btnRefreshBig, btnRepay, clPayMethod, imgPayMethod, binding_includeTitle, ivCopy, ivTips,
          llBtnGroup, rvChangeReason, tvCreationDate, tvDiscountPrice, tvDiscountTitle,
          tvOrderCreationDate, tvOrderDescList, tvOrderNum, tvOrderNumTitle, tvOrderPayDateTitle,
          tvOrderState, tvOrderTitle, tvOriginalPrice, tvOriginalTitle, tvOtherPayMethod,
          tvPayTime, tvPayType, tvPayTypeTitle, tvTips, tvTotal, tvTotalPrice, viewLine);
    }
    // getResourceName turns the numeric id back into its resource name, e.g. an absent btn_repay
    // gives a message ending in id/btn_repay.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also propagates out of inflate, and callers never get a partly built
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
