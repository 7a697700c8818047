/*
 * Binds the instant recharge screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_instant_recharge and hands the root to bind. bind looks up each required child
 * by id, then either builds the binding or throws with the name of the first id it could not find.
 * Two included layouts are wrapped in their own nested bindings rather than kept as raw views. The
 * object only holds view references, and it can come either from inflating or from binding a root
 * that is already inflated.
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

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityInstantRechargeBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value of getRoot; bind casts the passed root to LinearLayout,
   * so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final FrameLayout flDetail;

  /**
   * Wraps the included order description layout; its child views are reached through this nested
   * binding, not as fields of this class.
   */
  @NonNull
  public final LayoutOrderDescBinding inDetails;

  /**
   * Nested binding for the included title bar, built by IncludeTitleLine2Binding.bind while this
   * class's bind runs.
   */
  @NonNull
  public final IncludeTitleLine2Binding includeTitle;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final ImageView ivShowDetails;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final ShapeConstraintLayout sclNotice;

  @NonNull
  public final ShapeTextView stvPay;

  @NonNull
  public final TextView tvPayMethodsTitle;

  @NonNull
  public final AppCompatTextView tvPaymentDesc;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  @NonNull
  public final AppCompatTextView tvViewDetails;

  /**
   * Private so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityInstantRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDetails, @NonNull FrameLayout flDetail,
      @NonNull LayoutOrderDescBinding inDetails, @NonNull IncludeTitleLine2Binding includeTitle,
      @NonNull ImageView ivPaymentIcon, @NonNull ImageView ivShowDetails,
      @NonNull RecyclerView rvPayMethod, @NonNull ShapeConstraintLayout sclNotice,
      @NonNull ShapeTextView stvPay, @NonNull TextView tvPayMethodsTitle,
      @NonNull AppCompatTextView tvPaymentDesc, @NonNull AppCompatTextView tvPaymentTitle,
      @NonNull AppCompatTextView tvViewDetails) {
    this.rootView = rootView;
    this.clDetails = clDetails;
    this.flDetail = flDetail;
    this.inDetails = inDetails;
    this.includeTitle = includeTitle;
    this.ivPaymentIcon = ivPaymentIcon;
    this.ivShowDetails = ivShowDetails;
    this.rvPayMethod = rvPayMethod;
    this.sclNotice = sclNotice;
    this.stvPay = stvPay;
    this.tvPayMethodsTitle = tvPayMethodsTitle;
    this.tvPaymentDesc = tvPaymentDesc;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must attach it, for example with setContentView.
   */
  @NonNull
  public static ActivityInstantRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build matching layout params, but never attaches here;
    // attaching is done below instead. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_instant_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstantRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the absent view; the order of
    // these checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.cl_details;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.fl_detail;
      FrameLayout flDetail = ViewBindings.findChildViewById(rootView, id);
      if (flDetail == null) {
        break missingId;
      }

      id = R.id.in_details;
      // Looked up as a plain View because only the nested binding is kept; a view missing inside
      // the included layout makes LayoutOrderDescBinding.bind throw, not this method.
      View inDetails = ViewBindings.findChildViewById(rootView, id);
      if (inDetails == null) {
        break missingId;
      }
      LayoutOrderDescBinding binding_inDetails = LayoutOrderDescBinding.bind(inDetails);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLine2Binding binding_includeTitle = IncludeTitleLine2Binding.bind(includeTitle);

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

      id = R.id.stv_pay;
      ShapeTextView stvPay = ViewBindings.findChildViewById(rootView, id);
      if (stvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_methods_title;
      TextView tvPayMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethodsTitle == null) {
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

      id = R.id.tv_view_details;
      AppCompatTextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetails == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityInstantRechargeBinding((LinearLayout) rootView, clDetails, flDetail,
          binding_inDetails, binding_includeTitle, ivPaymentIcon, ivShowDetails, rvPayMethod,
          sclNotice, stvPay, tvPayMethodsTitle, tvPaymentDesc, tvPaymentTitle, tvViewDetails);
    }
    // getResourceName gives the full package:type/entry form, so if fl_detail alone is absent, the
    // message ends with the app package followed by :id/fl_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
