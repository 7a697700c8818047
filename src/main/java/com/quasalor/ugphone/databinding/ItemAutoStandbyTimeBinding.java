/*
 * Binds the item_auto_standby_time layout: a FrameLayout root, a CheckBox, a FrameLayout named
 * btnCheckbox and a TextView. bind resolves the three children in field order and takes flItemAuto
 * from the root itself, then passes everything to the private constructor. getRoot and flItemAuto
 * therefore return the same view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ItemAutoStandbyTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by its own ID, separately from cbItemAutoStandbyTime, so the layout must define both
   * IDs.
   */
  @NonNull
  public final FrameLayout btnCheckbox;

  @NonNull
  public final CheckBox cbItemAutoStandbyTime;

  /**
   * Same object as rootView; it is not a child lookup.
   */
  @NonNull
  public final FrameLayout flItemAuto;

  @NonNull
  public final TextView tvAutoStandbyTime;

  private ItemAutoStandbyTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnCheckbox, @NonNull CheckBox cbItemAutoStandbyTime,
      @NonNull FrameLayout flItemAuto, @NonNull TextView tvAutoStandbyTime) {
    this.rootView = rootView;
    this.btnCheckbox = btnCheckbox;
    this.cbItemAutoStandbyTime = cbItemAutoStandbyTime;
    this.flItemAuto = flItemAuto;
    this.tvAutoStandbyTime = tvAutoStandbyTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoStandbyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere, and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoStandbyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_standby_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoStandbyTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_checkbox;
      FrameLayout btnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckbox == null) {
        break missingId;
      }

      id = R.id.cb_item_auto_standby_time;
      CheckBox cbItemAutoStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (cbItemAutoStandbyTime == null) {
        break missingId;
      }

      // Taken directly from the root between lookups, so it cannot trigger the missing-ID path; id
      // keeps the checkbox's value until the next assignment.
      FrameLayout flItemAuto = (FrameLayout) rootView;

      id = R.id.tv_auto_standby_time;
      TextView tvAutoStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStandbyTime == null) {
        break missingId;
      }

      return new ItemAutoStandbyTimeBinding((FrameLayout) rootView, btnCheckbox,
          cbItemAutoStandbyTime, flItemAuto, tvAutoStandbyTime);
    }
    // Example: if tv_auto_standby_time is absent, id holds R.id.tv_auto_standby_time, and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
