/*
 * Inflates the dialog_queue_up layout under a FrameLayout root and binds four TextViews and one
 * ImageView to typed fields. inflate builds the tree and delegates to bind. bind resolves each id
 * in order and throws for the first absent one, so a returned binding has every field set. Callers
 * reach the views through the fields and the top-level view through getRoot.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogQueueUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Called solely from bind once all five lookups are non-null.
   */
  private DialogQueueUpBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull ImageView btnDelete, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnDelete = btnDelete;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout params from a container, so its declared size
    // applies only after attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root for bind, while a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.dialog_queue_up, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueUpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run btn, btn_delete, tv_name, tv_title, tv_value; a layout missing tv_name and
    // tv_value fails on tv_name, since the first null breaks out here.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new DialogQueueUpBinding((FrameLayout) rootView, btn, btnDelete, tvName, tvTitle,
          tvValue);
    }
    // Only reachable through a break, so id identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
