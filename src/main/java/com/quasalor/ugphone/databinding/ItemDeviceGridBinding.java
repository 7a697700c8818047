/*
 * Holds typed references to the views of the item_device_grid layout: twenty-two children found by
 * id, plus the root ConstraintLayout, which is exposed both through getRoot and as
 * flItemDeviceGrid. The inflate overloads create the layout and hand its root to bind. bind looks
 * up each child under that root and calls the private constructor only when all of them are found.
 * A missing child ends bind with a NullPointerException naming its id, so a binding object never
 * holds a null field.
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
import com.quasalor.ugphone.ui.widget.shape.ShapeFrameLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ItemDeviceGridBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind stores this same object in
   * flItemDeviceGrid as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDeviceGridBay;

  @NonNull
  public final ImageView btnDeviceGroupMore;

  @NonNull
  public final ShapeTextView btnGoRecharge;

  @NonNull
  public final ConstraintLayout clDeviceName;

  @NonNull
  public final ConstraintLayout clExpiringText;

  @NonNull
  public final ShapeFrameLayout flDelete;

  @NonNull
  public final FrameLayout flDeviceGroupMore;

  /**
   * Not a child view: bind fills it by casting rootView, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout flItemDeviceGrid;

  @NonNull
  public final ShapeableImageView imgDeviceGroup;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExpireIcon;

  @NonNull
  public final ImageView ivMaintenanceIcon;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final ShapeLinearLayout llDeviceExpire;

  @NonNull
  public final ShapeLinearLayout llDeviceMaintenance;

  @NonNull
  public final ShapeConstraintLayout sclExpireIcon;

  @NonNull
  public final ShapeFrameLayout sflGray;

  @NonNull
  public final ShapeTextView stvExpiredTime;

  @NonNull
  public final TextView tvDeviceGroupName;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvMaintenanceTimeGrid;

  @NonNull
  public final TextView tvMaintenanceTitle;

  @NonNull
  public final TextView tvResume;

  /**
   * Private, so bind is the only way to build one; it stores the references as given and does no
   * checks of its own, relying on bind having rejected every null.
   */
  private ItemDeviceGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDeviceGridBay, @NonNull ImageView btnDeviceGroupMore,
      @NonNull ShapeTextView btnGoRecharge, @NonNull ConstraintLayout clDeviceName,
      @NonNull ConstraintLayout clExpiringText, @NonNull ShapeFrameLayout flDelete,
      @NonNull FrameLayout flDeviceGroupMore, @NonNull ConstraintLayout flItemDeviceGrid,
      @NonNull ShapeableImageView imgDeviceGroup, @NonNull ImageView ivDelete,
      @NonNull ImageView ivExpireIcon, @NonNull ImageView ivMaintenanceIcon,
      @NonNull ImageView ivVipLogo, @NonNull ShapeLinearLayout llDeviceExpire,
      @NonNull ShapeLinearLayout llDeviceMaintenance, @NonNull ShapeConstraintLayout sclExpireIcon,
      @NonNull ShapeFrameLayout sflGray, @NonNull ShapeTextView stvExpiredTime,
      @NonNull TextView tvDeviceGroupName, @NonNull TextView tvExpire,
      @NonNull TextView tvMaintenanceTimeGrid, @NonNull TextView tvMaintenanceTitle,
      @NonNull TextView tvResume) {
    this.rootView = rootView;
    this.btnDeviceGridBay = btnDeviceGridBay;
    this.btnDeviceGroupMore = btnDeviceGroupMore;
    this.btnGoRecharge = btnGoRecharge;
    this.clDeviceName = clDeviceName;
    this.clExpiringText = clExpiringText;
    this.flDelete = flDelete;
    this.flDeviceGroupMore = flDeviceGroupMore;
    this.flItemDeviceGrid = flItemDeviceGrid;
    this.imgDeviceGroup = imgDeviceGroup;
    this.ivDelete = ivDelete;
    this.ivExpireIcon = ivExpireIcon;
    this.ivMaintenanceIcon = ivMaintenanceIcon;
    this.ivVipLogo = ivVipLogo;
    this.llDeviceExpire = llDeviceExpire;
    this.llDeviceMaintenance = llDeviceMaintenance;
    this.sclExpireIcon = sclExpireIcon;
    this.sflGray = sflGray;
    this.stvExpiredTime = stvExpiredTime;
    this.tvDeviceGroupName = tvDeviceGroupName;
    this.tvExpire = tvExpire;
    this.tvMaintenanceTimeGrid = tvMaintenanceTimeGrid;
    this.tvMaintenanceTitle = tvMaintenanceTitle;
    this.tvResume = tvResume;
  }

  /**
   * The narrower ConstraintLayout return type lets callers use layout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root element are not turned into
   * LayoutParams, and the result is attached nowhere.
   */
  @NonNull
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type, while still returning the inflated root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_device_grid, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; rootView must be a ConstraintLayout from this
   * layout, otherwise bind ends with an exception instead of returning.
   */
  @NonNull
  public static ItemDeviceGridBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in field-name order and the first missing one is reported: if both tv_expire
    // and tv_resume are absent, the message names tv_expire. Success returns from inside the
    // block, so the throw below runs only after a break.
    missingId: {
      id = R.id.btn_device_grid_bay;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException.
      LinearLayout btnDeviceGridBay = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceGridBay == null) {
        break missingId;
      }

      id = R.id.btn_device_group_more;
      ImageView btnDeviceGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceGroupMore == null) {
        break missingId;
      }

      id = R.id.btn_go_recharge;
      ShapeTextView btnGoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnGoRecharge == null) {
        break missingId;
      }

      id = R.id.cl_device_name;
      ConstraintLayout clDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceName == null) {
        break missingId;
      }

      id = R.id.cl_expiring_text;
      ConstraintLayout clExpiringText = ViewBindings.findChildViewById(rootView, id);
      if (clExpiringText == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      ShapeFrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_device_group_more;
      FrameLayout flDeviceGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceGroupMore == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, since the child search never matches rootView
      // itself; this cast throws if the root is not a ConstraintLayout.
      ConstraintLayout flItemDeviceGrid = (ConstraintLayout) rootView;

      id = R.id.img_device_group;
      ShapeableImageView imgDeviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceGroup == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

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

      id = R.id.scl_expire_icon;
      ShapeConstraintLayout sclExpireIcon = ViewBindings.findChildViewById(rootView, id);
      if (sclExpireIcon == null) {
        break missingId;
      }

      id = R.id.sfl_gray;
      ShapeFrameLayout sflGray = ViewBindings.findChildViewById(rootView, id);
      if (sflGray == null) {
        break missingId;
      }

      id = R.id.stv_expired_time;
      ShapeTextView stvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (stvExpiredTime == null) {
        break missingId;
      }

      id = R.id.tv_device_group_name;
      TextView tvDeviceGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceGroupName == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_time_grid;
      TextView tvMaintenanceTimeGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTimeGrid == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_title;
      TextView tvMaintenanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as flItemDeviceGrid.
      return new ItemDeviceGridBinding((ConstraintLayout) rootView, btnDeviceGridBay,
          btnDeviceGroupMore, btnGoRecharge, clDeviceName, clExpiringText, flDelete,
          flDeviceGroupMore, flItemDeviceGrid, imgDeviceGroup, ivDelete, ivExpireIcon,
          ivMaintenanceIcon, ivVipLogo, llDeviceExpire, llDeviceMaintenance, sclExpireIcon, sflGray,
          stvExpiredTime, tvDeviceGroupName, tvExpire, tvMaintenanceTimeGrid, tvMaintenanceTitle,
          tvResume);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message ends in
    // something like :id/tv_resume.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never have to null-check
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
