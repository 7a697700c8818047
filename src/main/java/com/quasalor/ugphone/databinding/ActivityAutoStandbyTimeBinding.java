/*
 * Holds typed references to the three views with ids in activity_auto_standby_time: a title header
 * wrapped in IncludeTitleLineBinding, a RecyclerView and a TextView, under a LinearLayout root.
 * inflate builds the tree and hands its root to bind. bind checks each id in order and either
 * returns the holder or throws with the resource name of the first id it could not find.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class ActivityAutoStandbyTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; header widgets are reached through its own fields.
   */
  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  /**
   * Found here only; the caller supplies its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvAutoStandbyTime;

  @NonNull
  public final TextView tvAutoStandbyTime;

  private ActivityAutoStandbyTimeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleLineBinding includeTitle, @NonNull RecyclerView rvAutoStandbyTime,
      @NonNull TextView tvAutoStandbyTime) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rvAutoStandbyTime = rvAutoStandbyTime;
    this.tvAutoStandbyTime = tvAutoStandbyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoStandbyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoStandbyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from parent while leaving attachment
    // to addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_standby_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoStandbyTimeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header's bind checks its own ids and may throw before rv_auto_standby_time is looked
      // up.
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.rv_auto_standby_time;
      RecyclerView rvAutoStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoStandbyTime == null) {
        break missingId;
      }

      id = R.id.tv_auto_standby_time;
      TextView tvAutoStandbyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStandbyTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new ActivityAutoStandbyTimeBinding((LinearLayout) rootView, binding_includeTitle,
          rvAutoStandbyTime, tvAutoStandbyTime);
    }
    // After a break, id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
