/*
 * Binds the views of the item_order layout to typed fields, following the same inflate-then-bind
 * path as ItemOrder2Binding. The differences are two ShapeTextView entries, a FrameLayout and
 * twelve TextViews without title companions. bind checks 18 child ids in a fixed order and
 * constructs the binding only after all are found, so each public field is non-null. Otherwise it
 * throws a NullPointerException naming the first id that was absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot; bind casts to ShapeLinearLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * btnCancelOrder and btnNextBay are typed ShapeTextView, so the layout must give those ids a
   * ShapeTextView or a subclass, or bind's assignment fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView btnCancelOrder;

  @NonNull
  public final ShapeTextView btnNextBay;

  @NonNull
  public final ImageView ivDescDown;

  @NonNull
  public final FrameLayout llBtn;

  /**
   * LinearLayout here, while ItemOrder2Binding types its llHideText as ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llHideText;

  @NonNull
  public final LinearLayout llLookMore;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeviceDistribution;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvLookDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRealAmount;

  @NonNull
  public final TextView tvServiceCode;

  /**
   * Only stores references. The argument order must match bind's final call, since several
   * parameters share a type and a swap would still compile.
   */
  private ItemOrderBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btnCancelOrder, @NonNull ShapeTextView btnNextBay,
      @NonNull ImageView ivDescDown, @NonNull FrameLayout llBtn, @NonNull LinearLayout llHideText,
      @NonNull LinearLayout llLookMore, @NonNull TextView tvCreateTime,
      @NonNull TextView tvDeviceDistribution, @NonNull TextView tvDiamondBalance,
      @NonNull TextView tvLookDesc, @NonNull TextView tvName, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvOrderState, @NonNull TextView tvOrderType, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayType, @NonNull TextView tvRealAmount,
      @NonNull TextView tvServiceCode) {
    this.rootView = rootView;
    this.btnCancelOrder = btnCancelOrder;
    this.btnNextBay = btnNextBay;
    this.ivDescDown = ivDescDown;
    this.llBtn = llBtn;
    this.llHideText = llHideText;
    this.llLookMore = llLookMore;
    this.tvCreateTime = tvCreateTime;
    this.tvDeviceDistribution = tvDeviceDistribution;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvLookDesc = tvLookDesc;
    this.tvName = tvName;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderState = tvOrderState;
    this.tvOrderType = tvOrderType;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvRealAmount = tvRealAmount;
    this.tvServiceCode = tvServiceCode;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams match it. Attachment waits for the check below, and
    // the inflated root, not parent, is returned.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent for this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if btn_cancel_order is found but btn_next_bay is missing, id holds
    // R.id.btn_next_bay when the break fires, and the remaining sixteen ids are not checked.
    missingId: {
      id = R.id.btn_cancel_order;
      // The generic lookup casts on assignment, so a wrong view class here throws
      // ClassCastException before the null check.
      ShapeTextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_next_bay;
      ShapeTextView btnNextBay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextBay == null) {
        break missingId;
      }

      id = R.id.iv_desc_down;
      ImageView ivDescDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDescDown == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      FrameLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_hide_text;
      LinearLayout llHideText = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_device_distribution;
      TextView tvDeviceDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDistribution == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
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

      id = R.id.tv_real_amount;
      TextView tvRealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_code;
      TextView tvServiceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCode == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so the constructor never receives null.
      return new ItemOrderBinding((ShapeLinearLayout) rootView, btnCancelOrder, btnNextBay,
          ivDescDown, llBtn, llHideText, llLookMore, tvCreateTime, tvDeviceDistribution,
          tvDiamondBalance, tvLookDesc, tvName, tvOrderAmount, tvOrderState, tvOrderType, tvPayTime,
          tvPayType, tvRealAmount, tvServiceCode);
    }
    // Converts the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
