/*
 * Wraps the fragment_language_list layout, whose root is a FrameLayout, together with five
 * children found by ID. Inflation always runs through bind, which either returns a complete
 * instance or throws, naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.ui.widget.shape.ShapeView;

public final class FragmentLanguageListBinding implements ViewBinding {
  /**
   * Root view; getRoot returns this same object on every call.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeView svTop;

  @NonNull
  public final ShapeTextView tvConfirm;

  @NonNull
  public final TextView tvTag;

  private FragmentLanguageListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rv, @NonNull ShapeView svTop, @NonNull ShapeTextView tvConfirm,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rv = rv;
    this.svTop = svTop;
    this.tvConfirm = tvConfirm;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container-derived LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language_list, parent, false);
    // Attaching happens here instead of in the inflater so that bind receives the layout root;
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check jumps past the return, with id naming the view that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // sv_top is typed as ShapeView; a view with this ID of another class throws
      // ClassCastException on assignment.
      id = R.id.sv_top;
      ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
      if (svTop == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes bind was given the layout's root, not some other ancestor
      // of these IDs.
      return new FragmentLanguageListBinding((FrameLayout) rootView, ivClose, rv, svTop, tvConfirm,
          tvTag);
    }
    // With tv_tag missing, id still holds R.id.tv_tag, and its resource name becomes the end of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
