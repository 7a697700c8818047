/*
 * Binds the fragment_left_custom_time layout to its LinearLayout root and three children: a
 * TextView, a FrameLayout and a plain View. inflate passes the new tree to bind, which checks
 * btn_sure, fl_time and left_back in that order and throws for the first one that is absent.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class FragmentLeftCustomTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSure;

  /**
   * Typed as FrameLayout; a view with the ID fl_time of another class fails at its assignment in
   * bind.
   */
  @NonNull
  public final FrameLayout flTime;

  @NonNull
  public final View leftBack;

  private FragmentLeftCustomTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSure, @NonNull FrameLayout flTime, @NonNull View leftBack) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.flTime = flTime;
    this.leftBack = leftBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeftCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root's layout_
    // attributes get no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftCustomTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_left_custom_time, parent, false);
    // parent must be non-null here; the inflater itself never attaches, so bind always receives
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftCustomTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If btn_sure and left_back are both missing, the break at btn_sure ends the search and only
    // btn_sure is reported.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.fl_time;
      FrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.left_back;
      View leftBack = ViewBindings.findChildViewById(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to pass.
      return new FragmentLeftCustomTimeBinding((LinearLayout) rootView, btnSure, flTime, leftBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
