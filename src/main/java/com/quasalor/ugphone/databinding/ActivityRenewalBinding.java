/*
 * Gives typed access to the twelve required views of the activity_renewal layout, whose top view
 * is a LinearLayout. inflate builds the view tree and passes its root to bind, and bind can also
 * be called alone on a root inflated elsewhere. bind checks each id in turn and returns a binding
 * only when every view, including the included title, is present; otherwise it throws, naming the
 * first absent id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityRenewalBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot and the cast in bind use that type; a root of any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnSure;

  /**
   * Typed as IncludeTitleLineBinding, not the IncludeTitleLine2Binding used by the pay-result
   * binding.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final LinearLayout llBuyBottom;

  @NonNull
  public final RecyclerView rv;

  /**
   * Despite the tv prefix this is an AppCompatCheckBox, so its state is read as checked or
   * unchecked rather than as text.
   */
  @NonNull
  public final AppCompatCheckBox tvAgreeSubscribe;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscribeDesc;

  @NonNull
  public final TextView tvUnfinishedOrders;

  @NonNull
  public final TextView tvValue;

  private ActivityRenewalBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btnSure,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull LinearLayout llBuyBottom,
      @NonNull RecyclerView rv, @NonNull AppCompatCheckBox tvAgreeSubscribe,
      @NonNull TextView tvDiamondBalance, @NonNull TextView tvModel, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSubscribeDesc,
      @NonNull TextView tvUnfinishedOrders, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.includeTitle = includeTitle;
    this.llBuyBottom = llBuyBottom;
    this.rv = rv;
    this.tvAgreeSubscribe = tvAgreeSubscribe;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubscribeDesc = tvSubscribeDesc;
    this.tvUnfinishedOrders = tvUnfinishedOrders;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent, and its layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params match the parent's type while
    // the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_renewal, parent, false);
    // Needs a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of id names, from btn_sure to tv_value. The first null
    // ends the block, so if rv and tv_price were both absent, the message would name rv.
    missingId: {
      id = R.id.btn_sure;
      ShapeTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Only the include's root is looked up here; IncludeTitleLineBinding.bind resolves the views
      // inside it.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.ll_buy_bottom;
      LinearLayout llBuyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBottom == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_agree_subscribe;
      AppCompatCheckBox tvAgreeSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_desc;
      TextView tvSubscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDesc == null) {
        break missingId;
      }

      id = R.id.tv_unfinished_orders;
      TextView tvUnfinishedOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinishedOrders == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; rootView is cast to LinearLayout to match
      // the field type.
      return new ActivityRenewalBinding((LinearLayout) rootView, btnSure, binding_includeTitle,
          llBuyBottom, rv, tvAgreeSubscribe, tvDiamondBalance, tvModel, tvName, tvPrice,
          tvSubscribeDesc, tvUnfinishedOrders, tvValue);
    }
    // id holds the id whose lookup failed, converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
