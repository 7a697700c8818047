/*
 * Binds the activity_setting layout to typed fields: a ShapeTextView logout control, the included
 * title line and a RecyclerView, under a LinearLayout root. inflate always makes a detached view
 * and then calls bind, which finds each child by id in a fixed order. Either a fully filled,
 * immutable binding comes back or an exception is thrown that names the first missing id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btnLogout;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final RecyclerView rvSetting;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView btnLogout, @NonNull IncludeTitleLineBinding includeTitle,
      @NonNull RecyclerView rvSetting) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.includeTitle = includeTitle;
    this.rvSetting = rvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent here only supplies layout
    // params. Attaching happens below, and only when it is asked for, which makes a non-null
    // parent a precondition for true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // The generic lookup does not check the class. If the view under btn_logout is not a
      // ShapeTextView, the assignment throws a ClassCastException.
      id = R.id.btn_logout;
      ShapeTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title root goes to its own binding before rv_setting is looked up.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout, which matches the type that getRoot
      // returns.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, binding_includeTitle,
          rvSetting);
    }
    // Because id is overwritten before each lookup, it names the view that stopped the block. For
    // example, with btn_logout and include_title found but no rv_setting, it gives
    // package:id/rv_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
