/*
 * Binds the views of the item_order_2 layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads inflate that layout and pass its root to bind. bind
 * searches the root's children for each required id in a fixed order and constructs the binding
 * only once every one is found. If any id is absent, bind throws a NullPointerException naming the
 * first missing resource, so a returned instance always has every field set. The instance holds
 * only these view references, and getRoot returns the view that was given to bind.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances come only from bind, since the constructor is private; both inflate overloads go
 * through bind as well.
 */
public final class ItemOrder2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and read through getRoot. bind casts the view it
   * receives to ShapeLinearLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Each public field is final and non-null once construction finishes, because bind passes only
   * views it has already checked against null.
   */
  @NonNull
  public final ConstraintLayout clCodeLayout;

  @NonNull
  public final ConstraintLayout clCreateTimeLayout;

  @NonNull
  public final ConstraintLayout clDeviceDistributionLayout;

  @NonNull
  public final ConstraintLayout clDiamondBalanceLayout;

  @NonNull
  public final ConstraintLayout clOrderAmountLayout;

  @NonNull
  public final ConstraintLayout clOrderTypeLayout;

  @NonNull
  public final ConstraintLayout clPayTimeLayout;

  @NonNull
  public final ConstraintLayout clPayTypeLayout;

  @NonNull
  public final ConstraintLayout clRealAmountLayout;

  @NonNull
  public final ImageView ivDescDown;

  /**
   * Typed as ConstraintLayout here, unlike the LinearLayout field of the same name in
   * ItemOrderBinding, so code shared between the two item bindings cannot treat llHideText as one
   * type.
   */
  @NonNull
  public final ConstraintLayout llHideText;

  @NonNull
  public final LinearLayout llLookMore;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreateTimeTitle;

  @NonNull
  public final TextView tvDeviceDistribution;

  @NonNull
  public final TextView tvDeviceDistributionTitle;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvDiamondBalanceTitle;

  @NonNull
  public final TextView tvLookDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderAmountTitle;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeTitle;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeTitle;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayTypeTitle;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final TextView tvRealAmountTitle;

  @NonNull
  public final TextView tvServiceCode;

  @NonNull
  public final TextView tvServiceCodeTitle;

  /**
   * Only stores references. The argument order must match the call at the end of bind: most
   * parameters share the TextView or ConstraintLayout type, so a swap would still compile but bind
   * views to the wrong fields.
   */
  private ItemOrder2Binding(@NonNull ShapeLinearLayout rootView,
      @NonNull ConstraintLayout clCodeLayout, @NonNull ConstraintLayout clCreateTimeLayout,
      @NonNull ConstraintLayout clDeviceDistributionLayout,
      @NonNull ConstraintLayout clDiamondBalanceLayout,
      @NonNull ConstraintLayout clOrderAmountLayout, @NonNull ConstraintLayout clOrderTypeLayout,
      @NonNull ConstraintLayout clPayTimeLayout, @NonNull ConstraintLayout clPayTypeLayout,
      @NonNull ConstraintLayout clRealAmountLayout, @NonNull ImageView ivDescDown,
      @NonNull ConstraintLayout llHideText, @NonNull LinearLayout llLookMore,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreateTimeTitle,
      @NonNull TextView tvDeviceDistribution, @NonNull TextView tvDeviceDistributionTitle,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvDiamondBalanceTitle,
      @NonNull TextView tvLookDesc, @NonNull TextView tvName, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderAmountTitle, @NonNull TextView tvOrderState,
      @NonNull TextView tvOrderType, @NonNull TextView tvOrderTypeTitle,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayTimeTitle, @NonNull TextView tvPayType,
      @NonNull TextView tvPayTypeTitle, @NonNull TextView tvRealAmount,
      @NonNull TextView tvRealAmountTitle, @NonNull TextView tvServiceCode,
      @NonNull TextView tvServiceCodeTitle) {
    this.rootView = rootView;
    this.clCodeLayout = clCodeLayout;
    this.clCreateTimeLayout = clCreateTimeLayout;
    this.clDeviceDistributionLayout = clDeviceDistributionLayout;
    this.clDiamondBalanceLayout = clDiamondBalanceLayout;
    this.clOrderAmountLayout = clOrderAmountLayout;
    this.clOrderTypeLayout = clOrderTypeLayout;
    this.clPayTimeLayout = clPayTimeLayout;
    this.clPayTypeLayout = clPayTypeLayout;
    this.clRealAmountLayout = clRealAmountLayout;
    this.ivDescDown = ivDescDown;
    this.llHideText = llHideText;
    this.llLookMore = llLookMore;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeTitle = tvCreateTimeTitle;
    this.tvDeviceDistribution = tvDeviceDistribution;
    this.tvDeviceDistributionTitle = tvDeviceDistributionTitle;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvDiamondBalanceTitle = tvDiamondBalanceTitle;
    this.tvLookDesc = tvLookDesc;
    this.tvName = tvName;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderAmountTitle = tvOrderAmountTitle;
    this.tvOrderState = tvOrderState;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeTitle = tvPayTimeTitle;
    this.tvPayType = tvPayType;
    this.tvPayTypeTitle = tvPayTypeTitle;
    this.tvRealAmount = tvRealAmount;
    this.tvRealAmountTitle = tvRealAmountTitle;
    this.tvServiceCode = tvServiceCode;
    this.tvServiceCodeTitle = tvServiceCodeTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while leaving attachment to the step below. The returned View is therefore the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_order_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id has already been attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemOrder2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each break skips the return below and lands on the throw, with id still holding the lookup
    // that failed. For example, if cl_code_layout is found but cl_create_time_layout is not, the
    // block exits at the second step and the message names cl_create_time_layout. The 31 later ids
    // are never checked, so only the first gap is reported.
    missingId: {
      id = R.id.cl_code_layout;
      // findChildViewById returns a generic type. A view that has this id but another class
      // therefore fails with ClassCastException at this assignment, rather than at the null check.
      ConstraintLayout clCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCodeLayout == null) {
        break missingId;
      }

      id = R.id.cl_create_time_layout;
      ConstraintLayout clCreateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCreateTimeLayout == null) {
        break missingId;
      }

      id = R.id.cl_device_distribution_layout;
      ConstraintLayout clDeviceDistributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceDistributionLayout == null) {
        break missingId;
      }

      id = R.id.cl_diamond_balance_layout;
      ConstraintLayout clDiamondBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDiamondBalanceLayout == null) {
        break missingId;
      }

      id = R.id.cl_order_amount_layout;
      ConstraintLayout clOrderAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOrderAmountLayout == null) {
        break missingId;
      }

      id = R.id.cl_order_type_layout;
      ConstraintLayout clOrderTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOrderTypeLayout == null) {
        break missingId;
      }

      id = R.id.cl_pay_time_layout;
      ConstraintLayout clPayTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPayTimeLayout == null) {
        break missingId;
      }

      id = R.id.cl_pay_type_layout;
      ConstraintLayout clPayTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPayTypeLayout == null) {
        break missingId;
      }

      id = R.id.cl_real_amount_layout;
      ConstraintLayout clRealAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRealAmountLayout == null) {
        break missingId;
      }

      id = R.id.iv_desc_down;
      // Same rule for the single ImageView: a view with id iv_desc_down that is not an ImageView
      // fails the assignment rather than the null check.
      ImageView ivDescDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDescDown == null) {
        break missingId;
      }

      id = R.id.ll_hide_text;
      // The layout's ll_hide_text must be a ConstraintLayout or a subclass of it, since the lookup
      // result is assigned to that type.
      ConstraintLayout llHideText = ViewBindings.findChildViewById(rootView, id);
      if (llHideText == null) {
        break missingId;
      }

      id = R.id.ll_look_more;
      LinearLayout llLookMore = ViewBindings.findChildViewById(rootView, id);
      if (llLookMore == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time_title;
      TextView tvCreateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_distribution;
      TextView tvDeviceDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDistribution == null) {
        break missingId;
      }

      id = R.id.tv_device_distribution_title;
      TextView tvDeviceDistributionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDistributionTitle == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance_title;
      TextView tvDiamondBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_look_desc;
      TextView tvLookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_title;
      TextView tvOrderAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_title;
      TextView tvOrderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_time_title;
      TextView tvPayTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTimeTitle == null) {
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

      id = R.id.tv_real_amount;
      TextView tvRealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_real_amount_title;
      TextView tvRealAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_code;
      TextView tvServiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCode == null) {
        break missingId;
      }

      id = R.id.tv_service_code_title;
      TextView tvServiceCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCodeTitle == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed. The cast requires the layout's root to be a
      // ShapeLinearLayout, and the argument order must line up with the constructor's parameters.
      return new ItemOrder2Binding((ShapeLinearLayout) rootView, clCodeLayout, clCreateTimeLayout,
          clDeviceDistributionLayout, clDiamondBalanceLayout, clOrderAmountLayout, clOrderTypeLayout,
          clPayTimeLayout, clPayTypeLayout, clRealAmountLayout, ivDescDown, llHideText, llLookMore,
          tvCreateTime, tvCreateTimeTitle, tvDeviceDistribution, tvDeviceDistributionTitle,
          tvDiamondBalance, tvDiamondBalanceTitle, tvLookDesc, tvName, tvOrderAmount,
          tvOrderAmountTitle, tvOrderState, tvOrderType, tvOrderTypeTitle, tvPayTime,
          tvPayTimeTitle, tvPayType, tvPayTypeTitle, tvRealAmount, tvRealAmountTitle, tvServiceCode,
          tvServiceCodeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows, for example, id/tv_name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException at bind time, so a layout lacking a
    // required view is caught here rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
