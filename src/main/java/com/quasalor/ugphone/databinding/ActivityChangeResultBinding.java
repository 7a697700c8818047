/*
 * Binds the activity_change_result layout, with a ConstraintLayout root, to typed fields including
 * a nested title-bar binding. inflate creates the layout and calls bind; bind accepts any already
 * inflated root. Each child is resolved by ID in order, and the first one missing ends the lookup
 * with a NullPointerException that names it.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class ActivityChangeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnBackHome;

  @NonNull
  public final IncludeTitleLineBinding includeTitle;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTitle;

  private ActivityChangeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnBackHome, @NonNull IncludeTitleLineBinding includeTitle,
      @NonNull ImageView ivResult, @NonNull TextView tvResultDesc, @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.includeTitle = includeTitle;
    this.ivResult = ivResult;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is not yet part of any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false; attaching is left to
    // the following check.
    View root = inflater.inflate(R.layout.activity_change_result, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeResultBinding bind(@NonNull View rootView) {
    int id;
    // Every null result leaves this block early with id holding the ID that was not found.
    missingId: {
      id = R.id.btn_back_home;
      ShapeTextView btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a View because it is the root of an included layout, then wrapped by
      // IncludeTitleLineBinding.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleLineBinding binding_includeTitle = IncludeTitleLineBinding.bind(includeTitle);

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result_desc;
      TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // Built only when all five views were found; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ActivityChangeResultBinding((ConstraintLayout) rootView, btnBackHome,
          binding_includeTitle, ivResult, tvResultDesc, tvResultTitle);
    }
    // Reports only the first missing ID, by resource name, in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
