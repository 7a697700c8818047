/*
 * Binds round_view, a RelativeLayout root around one ImageView. rlContent and rootView are the
 * same object, so bind looks up only iv_content and throws a NullPointerException naming it when
 * absent.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class RoundViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContent;

  /**
   * Alias of rootView, set from the root by a cast in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout rlContent;

  private RoundViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivContent,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.round_view, parent, false);
    // Needs a non-null parent when attachToParent is true; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise;
      // the constructor call below repeats the same cast.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      return new RoundViewBinding((RelativeLayout) rootView, ivContent, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
