/*
 * Gives typed access to the views of the activity_wallet layout, including two included
 * sub-layouts that get their own bindings. Either inflate overload inflates the layout and passes
 * its root to bind. bind checks twenty-two ids in declaration order, converts the two included
 * views into nested bindings as it reaches them, and then calls the private constructor with all
 * results. If any id is absent, the block is left early and a NullPointerException names that id;
 * no partial binding is ever produced. The fields are final, so one instance describes one
 * inflated tree only.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final MaterialCardView cvNoticeBg;

  @NonNull
  public final FrameLayout flDetail;

  /**
   * A nested binding built from the in_details include, not the included view itself; the views
   * inside it are reached through this object.
   */
  @NonNull
  public final LayoutOrderDescBinding inDetails;

  /**
   * Also a nested binding, built from the include_title view after in_details has been bound.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final ImageView ivShowDetails;

  @NonNull
  public final ImageView ivWalletBlIcon;

  /**
   * bind only locates this list; nothing here sets an adapter or layout manager, so a caller that
   * wants rows shown must supply them.
   */
  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final ShapeConstraintLayout sclNotice;

  @NonNull
  public final ShapeConstraintLayout sclWalletBg;

  @NonNull
  public final ShapeTextView stvRecharge;

  @NonNull
  public final AppCompatTextView tvBalanceDesc;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvFrozen;

  @NonNull
  public final AppCompatTextView tvPaymentDesc;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  /**
   * Declared as a plain TextView while the neighbouring texts are AppCompatTextView, matching the
   * type its lookup assigns.
   */
  @NonNull
  public final TextView tvRechargeMethodsTitle;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  @NonNull
  public final AppCompatTextView tvWalletDesc;

  @NonNull
  public final AppCompatTextView tvWalletTitle;

  /**
   * Typed only as View, so any widget class at view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDetails, @NonNull MaterialCardView cvNoticeBg,
      @NonNull FrameLayout flDetail, @NonNull LayoutOrderDescBinding inDetails,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull ImageView ivPaymentIcon,
      @NonNull ImageView ivShowDetails, @NonNull ImageView ivWalletBlIcon,
      @NonNull RecyclerView rvPayMethod, @NonNull ShapeConstraintLayout sclNotice,
      @NonNull ShapeConstraintLayout sclWalletBg, @NonNull ShapeTextView stvRecharge,
      @NonNull AppCompatTextView tvBalanceDesc, @NonNull AppCompatTextView tvBalanceTitle,
      @NonNull AppCompatTextView tvFrozen, @NonNull AppCompatTextView tvPaymentDesc,
      @NonNull AppCompatTextView tvPaymentTitle, @NonNull TextView tvRechargeMethodsTitle,
      @NonNull AppCompatTextView tvViewDetails, @NonNull AppCompatTextView tvWalletDesc,
      @NonNull AppCompatTextView tvWalletTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clDetails = clDetails;
    this.cvNoticeBg = cvNoticeBg;
    this.flDetail = flDetail;
    this.inDetails = inDetails;
    this.includeTitle = includeTitle;
    this.ivPaymentIcon = ivPaymentIcon;
    this.ivShowDetails = ivShowDetails;
    this.ivWalletBlIcon = ivWalletBlIcon;
    this.rvPayMethod = rvPayMethod;
    this.sclNotice = sclNotice;
    this.sclWalletBg = sclWalletBg;
    this.stvRecharge = stvRecharge;
    this.tvBalanceDesc = tvBalanceDesc;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvFrozen = tvFrozen;
    this.tvPaymentDesc = tvPaymentDesc;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvRechargeMethodsTitle = tvRechargeMethodsTitle;
    this.tvViewDetails = tvViewDetails;
    this.tvWalletDesc = tvWalletDesc;
    this.tvWalletTitle = tvWalletTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams and nothing is
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root proper LayoutParams and keeps
    // the returned view as the layout root. The manual addView then attaches it; a null parent
    // with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.cl_details;
      // The generic lookup's result reaches this typed local through an implicit cast, so a view
      // of a different class at this id fails with ClassCastException instead of the missing-view
      // error.
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.cv_notice_bg;
      MaterialCardView cvNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (cvNoticeBg == null) {
        break missingId;
      }

      id = R.id.fl_detail;
      FrameLayout flDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDetail == null) {
        break missingId;
      }

      id = R.id.in_details;
      View inDetails = ViewBindings.findChildViewById(rootView, id);
      if (inDetails == null) {
        break missingId;
      }
      // The nested bind runs as soon as in_details is found, so it completes before the remaining
      // twenty ids are checked.
      LayoutOrderDescBinding binding_inDetails = LayoutOrderDescBinding.bind(inDetails);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title include is wrapped the same way, right after its null check, before the image
      // lookups that follow.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_details;
      ImageView ivShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDetails == null) {
        break missingId;
      }

      id = R.id.iv_wallet_bl_icon;
      ImageView ivWalletBlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletBlIcon == null) {
        break missingId;
      }

      id = R.id.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = R.id.scl_notice;
      ShapeConstraintLayout sclNotice = ViewBindings.findChildViewById(rootView, id);
      if (sclNotice == null) {
        break missingId;
      }

      id = R.id.scl_wallet_bg;
      ShapeConstraintLayout sclWalletBg = ViewBindings.findChildViewById(rootView, id);
      if (sclWalletBg == null) {
        break missingId;
      }

      id = R.id.stv_recharge;
      ShapeTextView stvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (stvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_balance_desc;
      AppCompatTextView tvBalanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_frozen;
      AppCompatTextView tvFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozen == null) {
        break missingId;
      }

      id = R.id.tv_payment_desc;
      AppCompatTextView tvPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDesc == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      AppCompatTextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_methods_title;
      TextView tvRechargeMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMethodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      AppCompatTextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = R.id.tv_wallet_desc;
      AppCompatTextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_title;
      AppCompatTextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last of the twenty-two lookups; because the checks run in declaration order, a missing
      // view_line is reported only when every earlier id was found.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The LinearLayout cast assumes the layout's root
      // element is a LinearLayout, and the argument order must match the constructor's parameter
      // list.
      return new ActivityWalletBinding((LinearLayout) rootView, clDetails, cvNoticeBg, flDetail,
          binding_inDetails, binding_includeTitle, ivPaymentIcon, ivShowDetails, ivWalletBlIcon,
          rvPayMethod, sclNotice, sclWalletBg, stvRecharge, tvBalanceDesc, tvBalanceTitle,
          tvFrozen, tvPaymentDesc, tvPaymentTitle, tvRechargeMethodsTitle, tvViewDetails,
          tvWalletDesc, tvWalletTitle, viewLine);
    }
    // Reached only through a break, with id still holding the failing lookup's value.
    // getResourceName maps it to a name such as package:id/rv_pay_method, so the message shows the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
