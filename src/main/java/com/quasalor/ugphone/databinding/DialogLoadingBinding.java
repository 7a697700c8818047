/*
 * Inflates the dialog_loading layout, with a ShapeLinearLayout as its root, and binds a
 * ProgressBar and a TextView inside it. inflate creates the tree and delegates to bind. bind finds
 * both views or throws naming the first one it is missing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeLinearLayout;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ProgressBar loadingPbrLoading;

  @NonNull
  public final TextView loadingTvTips;

  /**
   * Invoked solely by bind after both lookups succeed, so neither field is null.
   */
  private DialogLoadingBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ProgressBar loadingPbrLoading, @NonNull TextView loadingTvTips) {
    this.rootView = rootView;
    this.loadingPbrLoading = loadingPbrLoading;
    this.loadingTvTips = loadingTvTips;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root, which bind requires;
    // parent, if present, still provides layout params.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    // Requires a non-null parent when attachToParent is true, else addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // loading_pbr_loading is checked before loading_tv_tips; if both are absent, the error names
    // loading_pbr_loading.
    missingId: {
      id = R.id.loading_pbr_loading;
      ProgressBar loadingPbrLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadingPbrLoading == null) {
        break missingId;
      }

      id = R.id.loading_tv_tips;
      TextView loadingTvTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTvTips == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, otherwise this cast throws ClassCastException.
      return new DialogLoadingBinding((ShapeLinearLayout) rootView, loadingPbrLoading,
          loadingTvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
