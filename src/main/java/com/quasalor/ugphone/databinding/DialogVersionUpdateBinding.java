/*
 * Binds the dialog_version_update layout: a FrameLayout root holding a title, a content text and
 * two buttons, one of them a ShapeTextView. Callers either inflate a fresh tree through either
 * inflate overload or wrap an existing tree with bind. Every path ends in bind, which resolves the
 * four views in a fixed order and stops at the first one that is absent.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNotUpdated;

  @NonNull
  public final ShapeTextView btnNowUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersionTitle;

  private DialogVersionUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNotUpdated, @NonNull ShapeTextView btnNowUpdate,
      @NonNull TextView tvContent, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.btnNotUpdated = btnNotUpdated;
    this.btnNowUpdate = btnNowUpdate;
    this.tvContent = tvContent;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_not_updated;
      TextView btnNotUpdated = ViewBindings.findChildViewById(rootView, id);
      if (btnNotUpdated == null) {
        break missingId;
      }

      id = R.id.btn_now_update;
      // The result is cast to the declared type on assignment, so a view with this ID that is not
      // a ShapeTextView fails with ClassCastException, not with the missing-view error.
      ShapeTextView btnNowUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnNowUpdate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      return new DialogVersionUpdateBinding((FrameLayout) rootView, btnNotUpdated, btnNowUpdate,
          tvContent, tvVersionTitle);
    }
    // getResourceName turns the integer ID into its package-qualified name, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
