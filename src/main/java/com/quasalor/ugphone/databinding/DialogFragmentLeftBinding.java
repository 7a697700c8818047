/*
 * Binds the views of the dialog_fragment_left layout to typed final fields, so callers reach each
 * view without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves every required child by resource ID in a fixed order and passes the results
 * to the private constructor. bind can also be called directly on a tree inflated elsewhere, as
 * long as its root is a FrameLayout. The instance holds only these references and never refreshes
 * them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogFragmentLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout btnFlDelay;

  @NonNull
  public final ShapeTextView btnLeftBack;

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
   * Private so that instances come only from bind, after every view has been found and checked for
   * null.
   */
  private DialogFragmentLeftBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull FrameLayout btnFlDelay, @NonNull ShapeTextView btnLeftBack,
      @NonNull ImageView btnPhoneBack, @NonNull ImageView btnPhoneHome,
      @NonNull ImageView btnPhoneMenu, @NonNull ShapeTextView btnRenewalDevice,
      @NonNull ImageView imgDelay, @NonNull ShapeLinearLayout llCentent,
      @NonNull LinearLayout llDot, @NonNull ShapeLinearLayout llMenu,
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
    this.rvHList = rvHList;
    this.rvRatio = rvRatio;
    this.tvDelay = tvDelay;
    this.tvLoss = tvLoss;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params from the parent
    // without attaching; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_fragment_left, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLeftBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any child is searched, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      FrameLayout btnClose = (FrameLayout) rootView;
      id = R.id.btn_fl_delay;
      // findChildViewById searches beneath the root rather than the root itself; null means the
      // inflated tree has no view with this ID.
      FrameLayout btnFlDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnFlDelay == null) {
        break missingId;
      }

      id = R.id.btn_left_back;
      ShapeTextView btnLeftBack = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all sixteen child lookups succeed; rootView is cast again and passed
      // both as the root and, through btnClose, as the close control.
      return new DialogFragmentLeftBinding((FrameLayout) rootView, btnClose, btnFlDelay,
          btnLeftBack, btnPhoneBack, btnPhoneHome, btnPhoneMenu, btnRenewalDevice, imgDelay,
          llCentent, llDot, llMenu, rvHList, rvRatio, tvDelay, tvLoss, tvPhoneName, tvPhoneValue);
    }
    // id still holds the last ID tried, which is the first one that came back null; for example,
    // if ll_dot is absent, the lookups up to ll_centent pass, id is R.id.ll_dot and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a bound ID fails at bind time instead of
    // leaving a null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
