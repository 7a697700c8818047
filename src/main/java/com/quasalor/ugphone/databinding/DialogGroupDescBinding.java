/*
 * Binds the dialog_group_desc layout, whose root is a ShapeConstraintLayout, to seven typed child
 * fields. inflate builds the tree and passes it to bind, which searches the root's descendants for
 * each ID in a fixed order and builds the instance only if all are found. The root itself is held
 * privately and returned by getRoot.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogGroupDescBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  /**
   * Found by its own ID below the root, so it is a different view from rootView even though both
   * share a type.
   */
  @NonNull
  public final ShapeConstraintLayout slBackgroud;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final ShapeTextView tvAdd;

  @NonNull
  public final ShapeTextView tvManager;

  @NonNull
  public final TextView tvTag;

  /**
   * Private; only bind creates instances, after every view has passed its null check.
   */
  private DialogGroupDescBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull ShapeConstraintLayout slBackgroud, @NonNull ShapeTextView stvTopLine,
      @NonNull ShapeTextView tvAdd, @NonNull ShapeTextView tvManager, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.slBackgroud = slBackgroud;
    this.stvTopLine = stvTopLine;
    this.tvAdd = tvAdd;
    this.tvManager = tvManager;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with false supplies layout params for the root without attaching it;
    // attaching happens next if requested.
    View root = inflater.inflate(R.layout.dialog_group_desc, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupDescBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The generic lookup infers RecyclerView from the assignment, so a view with this ID of
      // another class throws ClassCastException here.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Searched like any child: an ID placed on the root itself would not be found, and bind
      // would throw for it.
      id = R.id.sl_backgroud;
      ShapeConstraintLayout slBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (slBackgroud == null) {
        break missingId;
      }

      id = R.id.stv_top_line;
      ShapeTextView stvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stvTopLine == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ShapeTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      ShapeTextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views; the root cast comes last, so a root of
      // another type fails only here.
      return new DialogGroupDescBinding((ShapeConstraintLayout) rootView, ivClose, rv, slBackgroud,
          stvTopLine, tvAdd, tvManager, tvTag);
    }
    // id is the first ID found missing; for example, if tv_add is absent, the iv_close through
    // stv_top_line lookups pass, and the message names tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
