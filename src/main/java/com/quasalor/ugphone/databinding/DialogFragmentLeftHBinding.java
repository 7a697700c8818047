/*
 * Binds the views of the dialog_fragment_left_h layout to typed final fields. The inflate
 * overloads build the tree and pass it to bind, which checks each required ID in order, stops at
 * the first missing one, and otherwise hands all views to the private constructor. Most field
 * names match DialogFragmentLeftBinding, but the root and close control are a ConstraintLayout,
 * btnFlDelay and btnLeftBack use shape widget types, and llTopText is added. Because of those type
 * differences, code serving both bindings cannot store those fields in a single shared declared
 * type without widening it to a common superclass.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeImageView;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogFragmentLeftHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnClose;

  @NonNull
  public final ShapeFrameLayout btnFlDelay;

  @NonNull
  public final ShapeImageView btnLeftBack;

  @NonNull
  public final ImageView btnPhoneBack;

  @NonNull
  public final ImageView btnPhoneHome;

  @NonNull
  public final ImageView btnPhoneMenu;

  @NonNull
  public final ShapeTextView btnRenewalDevice;

  @NonNull
  public final ImageView imgDelay;

  @NonNull
  public final ShapeLinearLayout llCentent;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final ShapeLinearLayout llMenu;

  /**
   * Present only in this binding; it is checked after ll_menu and before rv_h_list.
   */
  @NonNull
  public final LinearLayout llTopText;

  @NonNull
  public final RecyclerView rvHList;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneValue;

  /**
   * Private; bind is the only caller and supplies every argument after its null checks.
   */
  private DialogFragmentLeftHBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnClose, @NonNull ShapeFrameLayout btnFlDelay,
      @NonNull ShapeImageView btnLeftBack, @NonNull ImageView btnPhoneBack,
      @NonNull ImageView btnPhoneHome, @NonNull ImageView btnPhoneMenu,
      @NonNull ShapeTextView btnRenewalDevice, @NonNull ImageView imgDelay,
      @NonNull ShapeLinearLayout llCentent, @NonNull LinearLayout llDot,
      @NonNull ShapeLinearLayout llMenu, @NonNull LinearLayout llTopText,
      @NonNull RecyclerView rvHList, @NonNull RecyclerView rvRatio, @NonNull TextView tvDelay,
      @NonNull TextView tvLoss, @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFlDelay = btnFlDelay;
    this.btnLeftBack = btnLeftBack;
    this.btnPhoneBack = btnPhoneBack;
    this.btnPhoneHome = btnPhoneHome;
    this.btnPhoneMenu = btnPhoneMenu;
    this.btnRenewalDevice = btnRenewalDevice;
    this.imgDelay = imgDelay;
    this.llCentent = llCentent;
    this.llDot = llDot;
    this.llMenu = llMenu;
    this.llTopText = llTopText;
    this.rvHList = rvHList;
    this.rvRatio = rvRatio;
    this.tvDelay = tvDelay;
    this.tvLoss = tvLoss;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLeftHBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLeftHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching keeps the inflater from adding the view; the manual
    // addView below does that, so the root is added once.
    View root = inflater.inflate(R.layout.dialog_fragment_left_h, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLeftHBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails with ClassCastException here, before any child
      // is looked up.
      ConstraintLayout btnClose = (ConstraintLayout) rootView;
      id = R.id.btn_fl_delay;
      // Each lookup covers only views below the root; the declared type is inferred from the
      // variable, so a view whose class does not match the declared type causes a
      // ClassCastException at this assignment.
      ShapeFrameLayout btnFlDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnFlDelay == null) {
        break missingId;
      }

      id = R.id.btn_left_back;
      ShapeImageView btnLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftBack == null) {
        break missingId;
      }

      id = R.id.btn_phone_back;
      ImageView btnPhoneBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneBack == null) {
        break missingId;
      }

      id = R.id.btn_phone_home;
      ImageView btnPhoneHome = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneHome == null) {
        break missingId;
      }

      id = R.id.btn_phone_menu;
      ImageView btnPhoneMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneMenu == null) {
        break missingId;
      }

      id = R.id.btn_Renewal_device;
      ShapeTextView btnRenewalDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewalDevice == null) {
        break missingId;
      }

      id = R.id.img_delay;
      ImageView imgDelay = ViewBindings.findChildViewById(rootView, id);
      if (imgDelay == null) {
        break missingId;
      }

      id = R.id.ll_centent;
      ShapeLinearLayout llCentent = ViewBindings.findChildViewById(rootView, id);
      if (llCentent == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      ShapeLinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      // Missing from the other left-dialog layout, so binding that layout's tree here would stop
      // at this ID.
      id = R.id.ll_top_text;
      LinearLayout llTopText = ViewBindings.findChildViewById(rootView, id);
      if (llTopText == null) {
        break missingId;
      }

      id = R.id.rv_h_list;
      RecyclerView rvHList = ViewBindings.findChildViewById(rootView, id);
      if (rvHList == null) {
        break missingId;
      }

      id = R.id.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_loss;
      TextView tvLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      // Runs only when all seventeen child lookups returned views; the root appears twice among
      // the arguments, once as rootView and once as btnClose.
      return new DialogFragmentLeftHBinding((ConstraintLayout) rootView, btnClose, btnFlDelay,
          btnLeftBack, btnPhoneBack, btnPhoneHome, btnPhoneMenu, btnRenewalDevice, imgDelay,
          llCentent, llDot, llMenu, llTopText, rvHList, rvRatio, tvDelay, tvLoss, tvPhoneName,
          tvPhoneValue);
    }
    // Turns the ID left in id, the first one not found, into its package:type/entry name; for
    // example, a missing tv_loss yields a name ending in id/tv_loss.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout edit that drops a bound ID surfaces at bind time instead of as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
