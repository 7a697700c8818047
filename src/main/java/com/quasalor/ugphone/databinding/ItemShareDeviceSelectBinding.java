/*
 * Binds the item_share_device_select layout, a selectable row with a check box and a text view, to
 * typed fields. Inflation always goes through bind. Bind uses the root FrameLayout itself as
 * btnItem, then looks up cb and tv in that order. It throws a NullPointerException naming the
 * first of them that is missing, so getRoot() and btnItem are always the same view.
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

/**
 * 分享云机选择
 */

public final class ItemShareDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnItem;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tv;

  /**
   * Private, so every instance is produced by bind with both children already found.
   */
  private ItemShareDeviceSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnItem, @NonNull CheckBox cb, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btnItem = btnItem;
    this.cb = cb;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row root. The optional parent contributes only layout
    // parameters.
    View root = inflater.inflate(R.layout.item_share_device_select, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDeviceSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root acts as btnItem. The cast throws ClassCastException before any lookup if the root
      // is not a FrameLayout.
      FrameLayout btn_item = (FrameLayout) rootView;

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // One local fills both the rootView and btnItem arguments, making them a single object.
      return new ItemShareDeviceSelectBinding(btn_item, btn_item, cb, tv);
    }
    // Reached only through a break. A missing cb, for instance, gives a message ending in id/cb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
