/*
 * Binds the activity_select_resolution layout to typed fields: a confirm Button, the included
 * title line and a RecyclerView, plus the LinearLayout root. Both inflate overloads end in bind,
 * so every instance is built by bind and every field is non-null. If a view is missing, bind
 * throws instead of returning, and the message names that view's id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivitySelectResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final RecyclerView rvResolution;

  private ActivitySelectResolutionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull RecyclerView rvResolution) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.includeTitle = includeTitle;
    this.rvResolution = rvResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and the root is never attached
    // here. Adding it by hand afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectResolutionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one is
      // reported.
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included view is wrapped in its own title-line binding at once, so its inner views are
      // resolved during this same bind call.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.rv_resolution;
      RecyclerView rvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rvResolution == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root class fails this cast with a
      // ClassCastException.
      return new ActivitySelectResolutionBinding((LinearLayout) rootView, btnSure,
          binding_includeTitle, rvResolution);
    }
    // id still holds the lookup that failed. For example, a missing rv_resolution gives a name of
    // the form package:id/rv_resolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
