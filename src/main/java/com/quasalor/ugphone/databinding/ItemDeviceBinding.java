/*
 * Holds typed references to the views of the item_device layout so callers can reach them without
 * repeated ID lookups. Instances come only from bind. The inflate overloads inflate
 * R.layout.item_device and then call bind, or bind can be called on a view that is already
 * inflated. bind looks up every required view by ID in a fixed order and stops at the first one
 * that is absent, throwing with that ID's resource name. Otherwise it passes all the views, plus a
 * nested binding for the include_ttl_time subtree, to the private constructor.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

/**
 * Every public field is final and set once in the constructor. A binding reflects the views
 * present when bind ran and does not follow views that are added or replaced later.
 */
public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnDeleteDevice;

  @NonNull
  public final ShapeTextView btnGoRecharge;

  @NonNull
  public final ConstraintLayout flDevice;

  @NonNull
  public final FrameLayout flRecharge;

  @NonNull
  public final FrameLayout flResume;

  @NonNull
  public final ShapeableImageView imgDevice;

  /**
   * Unlike the other fields, this is a nested binding rather than a View, so the included layout's
   * views are reached through it.
   */
  @NonNull
  public final LayoutTtlTimeBinding includeTtlTime;

  @NonNull
  public final ImageView ivExpireIcon;

  @NonNull
  public final ImageView ivMaintenanceIcon;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final ShapeLinearLayout llDeviceExpire;

  @NonNull
  public final ShapeLinearLayout llDeviceMaintenance;

  @NonNull
  public final ShapeLinearLayout llTopText;

  @NonNull
  public final LinearLayout llVpnText;

  @NonNull
  public final ShapeConstraintLayout slBottom;

  @NonNull
  public final ShapeConstraintLayout sllVipBg;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvMaintenanceTime;

  @NonNull
  public final TextView tvMaintenanceTitle;

  @NonNull
  public final TextView tvRechargeName;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TextView tvTopText;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final TextView tvVpnText;

  @NonNull
  public final View viewLineTop;

  /**
   * Private so that only bind can build an instance, after every argument has been found non-null.
   * Argument order must match the call in bind exactly, because many parameters share a type and a
   * swap would still compile.
   */
  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnDeleteDevice, @NonNull ShapeTextView btnGoRecharge,
      @NonNull ConstraintLayout flDevice, @NonNull FrameLayout flRecharge,
      @NonNull FrameLayout flResume, @NonNull ShapeableImageView imgDevice,
      @NonNull LayoutTtlTimeBinding includeTtlTime, @NonNull ImageView ivExpireIcon,
      @NonNull ImageView ivMaintenanceIcon, @NonNull ImageView ivVipLogo,
      @NonNull LinearLayout llAdd, @NonNull ShapeLinearLayout llDeviceExpire,
      @NonNull ShapeLinearLayout llDeviceMaintenance, @NonNull ShapeLinearLayout llTopText,
      @NonNull LinearLayout llVpnText, @NonNull ShapeConstraintLayout slBottom,
      @NonNull ShapeConstraintLayout sllVipBg, @NonNull TextView tvButtonText,
      @NonNull TextView tvDeviceName, @NonNull TextView tvExpire,
      @NonNull TextView tvMaintenanceTime, @NonNull TextView tvMaintenanceTitle,
      @NonNull TextView tvRechargeName, @NonNull TextView tvResume, @NonNull TextView tvTopText,
      @NonNull TextView tvVipLevel, @NonNull TextView tvVpnText, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.btnDeleteDevice = btnDeleteDevice;
    this.btnGoRecharge = btnGoRecharge;
    this.flDevice = flDevice;
    this.flRecharge = flRecharge;
    this.flResume = flResume;
    this.imgDevice = imgDevice;
    this.includeTtlTime = includeTtlTime;
    this.ivExpireIcon = ivExpireIcon;
    this.ivMaintenanceIcon = ivMaintenanceIcon;
    this.ivVipLogo = ivVipLogo;
    this.llAdd = llAdd;
    this.llDeviceExpire = llDeviceExpire;
    this.llDeviceMaintenance = llDeviceMaintenance;
    this.llTopText = llTopText;
    this.llVpnText = llVpnText;
    this.slBottom = slBottom;
    this.sllVipBg = sllVipBg;
    this.tvButtonText = tvButtonText;
    this.tvDeviceName = tvDeviceName;
    this.tvExpire = tvExpire;
    this.tvMaintenanceTime = tvMaintenanceTime;
    this.tvMaintenanceTitle = tvMaintenanceTitle;
    this.tvRechargeName = tvRechargeName;
    this.tvResume = tvResume;
    this.tvTopText = tvTopText;
    this.tvVipLevel = tvVipLevel;
    this.tvVpnText = tvVpnText;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type, which narrows the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not turned into layout
   * params. The caller must supply suitable params when it adds the view somewhere.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the view is then added with
   * parent.addView.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the inflated root, and bind needs the root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      // root already carries layout params that the inflater generated from parent, so addView
      // keeps them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // ID. Only a complete set of views reaches the return inside the block, so the code after it
    // runs only on failure. Lookups run in field order: with both tv_expire and tv_resume absent,
    // only tv_expire is reported.
    missingId: {
      id = R.id.btn_delete_device;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // That null is the only condition this method checks.
      ShapeTextView btnDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      id = R.id.btn_go_recharge;
      ShapeTextView btnGoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnGoRecharge == null) {
        break missingId;
      }

      id = R.id.fl_device;
      ConstraintLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      id = R.id.fl_recharge;
      FrameLayout flRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flRecharge == null) {
        break missingId;
      }

      id = R.id.fl_resume;
      FrameLayout flResume = ViewBindings.findChildViewById(rootView, id);
      if (flResume == null) {
        break missingId;
      }

      id = R.id.img_device;
      ShapeableImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.include_ttl_time;
      View includeTtlTime = ViewBindings.findChildViewById(rootView, id);
      if (includeTtlTime == null) {
        break missingId;
      }
      // The included subtree gets its own binding object here, before the remaining lookups. Any
      // exception from that bind therefore surfaces ahead of later missing IDs.
      LayoutTtlTimeBinding binding_includeTtlTime = LayoutTtlTimeBinding.bind(includeTtlTime);

      id = R.id.iv_expire_icon;
      ImageView ivExpireIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireIcon == null) {
        break missingId;
      }

      id = R.id.iv_maintenance_icon;
      ImageView ivMaintenanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_device_expire;
      ShapeLinearLayout llDeviceExpire = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceExpire == null) {
        break missingId;
      }

      id = R.id.ll_device_maintenance;
      ShapeLinearLayout llDeviceMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMaintenance == null) {
        break missingId;
      }

      id = R.id.ll_top_text;
      ShapeLinearLayout llTopText = ViewBindings.findChildViewById(rootView, id);
      if (llTopText == null) {
        break missingId;
      }

      id = R.id.ll_vpn_text;
      LinearLayout llVpnText = ViewBindings.findChildViewById(rootView, id);
      if (llVpnText == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShapeConstraintLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.sll_vip_bg;
      ShapeConstraintLayout sllVipBg = ViewBindings.findChildViewById(rootView, id);
      if (sllVipBg == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_time;
      TextView tvMaintenanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTime == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_title;
      TextView tvMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_name;
      TextView tvRechargeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeName == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_top_text;
      TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tv_vpn_text;
      TextView tvVpnText = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnText == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type passed to
      // bind throws ClassCastException here, only after all lookups have succeeded.
      return new ItemDeviceBinding((ConstraintLayout) rootView, btnDeleteDevice, btnGoRecharge,
          flDevice, flRecharge, flResume, imgDevice, binding_includeTtlTime, ivExpireIcon,
          ivMaintenanceIcon, ivVipLogo, llAdd, llDeviceExpire, llDeviceMaintenance, llTopText,
          llVpnText, slBottom, sllVipBg, tvButtonText, tvDeviceName, tvExpire, tvMaintenanceTime,
          tvMaintenanceTitle, tvRechargeName, tvResume, tvTopText, tvVipLevel, tvVpnText,
          viewLineTop);
    }
    // getResourceName turns the integer ID into its package:type/entry name so the message is
    // readable. If the ID is unknown to these resources, it throws Resources.NotFoundException
    // instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced; it signals a required
    // view that the layout does not contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
