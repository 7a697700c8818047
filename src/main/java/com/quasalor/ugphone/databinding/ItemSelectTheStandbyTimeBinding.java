/*
 * Binds the item_select_the_standby_time layout, a settings row with a switch check box, a
 * left-side group, a right icon and name, value and notice texts, to typed fields. Inflation
 * always ends in bind, which checks six required views, counting the root, in a fixed order. The
 * ConstraintLayout root is exposed both as getRoot() and as flStandbyTime, because bind passes the
 * same object for both. Any missing child stops binding with a NullPointerException that names its
 * id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * 设置item-复选框
 */

public final class ItemSelectTheStandbyTimeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot(). It is the same object as flStandbyTime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final ConstraintLayout flStandbyTime;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSettingValue;

  /**
   * Private, so instances come only from bind, once every listed view is known to be non-null.
   */
  private ItemSelectTheStandbyTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSwitch, @NonNull ConstraintLayout flStandbyTime,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llLeft,
      @NonNull TextView tvNoticeContent, @NonNull TextView tvSettingName,
      @NonNull TextView tvSettingValue) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.flStandbyTime = flStandbyTime;
    this.ivRightIcon = ivRightIcon;
    this.llLeft = llLeft;
    this.tvNoticeContent = tvNoticeContent;
    this.tvSettingName = tvSettingName;
    this.tvSettingValue = tvSettingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTheStandbyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTheStandbyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root instead of the parent, while a given parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.item_select_the_standby_time, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTheStandbyTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_switch is checked first. If it is missing, the error names it even when the root type
      // is also wrong, since the root cast comes after this lookup.
      id = R.id.cb_switch;
      CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      // The root doubles as flStandbyTime. A root that is not a ConstraintLayout throws
      // ClassCastException here, once cb_switch has been found.
      ConstraintLayout fl_standby_time = (ConstraintLayout) rootView;

      // The remaining lookups run iv_right_icon, ll_left, tv_notice_content, tv_setting_name,
      // tv_setting_value. Each failure breaks out immediately, so only the first gap is reported.
      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_setting_name;
      TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      id = R.id.tv_setting_value;
      TextView tvSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingValue == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and flStandbyTime end up as
      // the same instance.
      return new ItemSelectTheStandbyTimeBinding((ConstraintLayout) rootView, cbSwitch,
          fl_standby_time, ivRightIcon, llLeft, tvNoticeContent, tvSettingName, tvSettingValue);
    }
    // Reached only through a break, so id names the failed lookup. A missing ll_left, for example,
    // gives a message ending in id/ll_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
