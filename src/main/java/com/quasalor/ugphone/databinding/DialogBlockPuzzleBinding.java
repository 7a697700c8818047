/*
 * Gives typed access to dialog_block_puzzle, a LinearLayout root holding a DragImageView, a
 * ProgressBar, a TextView and an ImageView. inflate creates the layout detached, attaches it only
 * on request and calls bind. bind looks the four children up in a fixed order inside a labelled
 * block. The first null lookup breaks out with id still set to that view, and its resource name
 * goes into the thrown exception. The root is cast only after all four lookups succeed.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.DragImageView;

public final class DialogBlockPuzzleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragImageView dragView;

  @NonNull
  public final ProgressBar rlPb;

  @NonNull
  public final TextView tvDelete;

  /**
   * Declared as ImageView, so tv_refresh must be an ImageView or a subclass of it in the layout.
   */
  @NonNull
  public final ImageView tvRefresh;

  private DialogBlockPuzzleBinding(@NonNull LinearLayout rootView, @NonNull DragImageView dragView,
      @NonNull ProgressBar rlPb, @NonNull TextView tvDelete, @NonNull ImageView tvRefresh) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.rlPb = rlPb;
    this.tvDelete = tvDelete;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_block_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockPuzzleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both dragView and tv_delete are absent, id is R.id.dragView
      // when the block exits.
      DragImageView dragView = ViewBindings.findChildViewById(rootView, id = R.id.dragView);
      if (dragView == null) {
        break missingId;
      }

      ProgressBar rlPb = ViewBindings.findChildViewById(rootView, id = R.id.rl_pb);
      if (rlPb == null) {
        break missingId;
      }

      TextView tvDelete = ViewBindings.findChildViewById(rootView, id = R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      ImageView tvRefresh = ViewBindings.findChildViewById(rootView, id = R.id.tv_refresh);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when all four lookups found their view.
      return new DialogBlockPuzzleBinding((LinearLayout) rootView, dragView, rlPb, tvDelete,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
