/*
 * Binds the game-list screen: a RecyclerView and an included title bar under a LinearLayout root.
 * inflate produces the view tree and passes it to bind. bind finds both children, wraps the title
 * in its own binding, and constructs the object. A missing child raises NullPointerException
 * naming its resource ID.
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

public final class ActivityGameDemoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  /**
   * Holds the included title layout's binding rather than a raw view, so the title's own children
   * are reached through it.
   */
  @NonNull
  public final IncludeTitleLineBinding title;

  private ActivityGameDemoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull IncludeTitleLineBinding title) {
    this.rootView = rootView;
    this.rvGameList = rvGameList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDemoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDemoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_demo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDemoListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order, so if both children are missing, the list's ID is the one
      // reported.
      id = R.id.rv_game_list;
      RecyclerView rvGameList = ViewBindings.findChildViewById(rootView, id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is found as a plain View first and wrapped only after the null check, so
      // IncludeTitleLineBinding.bind never sees null.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      IncludeTitleLineBinding binding_title = IncludeTitleLineBinding.bind(title);

      return new ActivityGameDemoListBinding((LinearLayout) rootView, rvGameList, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
