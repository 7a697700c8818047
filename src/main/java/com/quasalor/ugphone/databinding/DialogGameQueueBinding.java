/*
 * Binds the four views of the dialog_game_queue layout to typed fields under a FrameLayout root.
 * inflate builds the tree and calls bind, which looks up each child by ID and builds the instance
 * only when all four are present. The root is kept only as the private rootView field, exposed
 * through getRoot.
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

public final class DialogGameQueueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnLookGameDetails;

  @NonNull
  public final TextView tvGameQueueName;

  @NonNull
  public final TextView tvGameQueueValue;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private DialogGameQueueBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView btnLookGameDetails, @NonNull TextView tvGameQueueName,
      @NonNull TextView tvGameQueueValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnLookGameDetails = btnLookGameDetails;
    this.tvGameQueueName = tvGameQueueName;
    this.tvGameQueueValue = tvGameQueueValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameQueueBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Unlike the left dialogs, the root is not cast until the end, so a tree with all four IDs but
    // a non-FrameLayout root fails only at construction.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_look_game_details;
      TextView btnLookGameDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnLookGameDetails == null) {
        break missingId;
      }

      id = R.id.tv_game_queue_name;
      TextView tvGameQueueName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameQueueName == null) {
        break missingId;
      }

      id = R.id.tv_game_queue_value;
      TextView tvGameQueueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGameQueueValue == null) {
        break missingId;
      }

      // The FrameLayout cast happens here; a different root type throws ClassCastException after
      // all lookups have passed.
      return new DialogGameQueueBinding((FrameLayout) rootView, btnDelete, btnLookGameDetails,
          tvGameQueueName, tvGameQueueValue);
    }
    // id is the first ID that was not found; if btn_delete is absent, no later lookup runs and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
