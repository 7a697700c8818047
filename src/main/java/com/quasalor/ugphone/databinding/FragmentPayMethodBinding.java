/*
 * Binds the pay method layout: a ShapeConstraintLayout root holding a close icon, a title bar with
 * its text, a top line and a RecyclerView. Callers inflate through either inflate overload, which
 * ends in bind, or hand bind an already inflated root. bind looks up the five children in a fixed
 * order and stops at the first absent one, throwing a NullPointerException that names it. Only a
 * complete set yields a binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class FragmentPayMethodBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeTextView stvTopLine;

  @NonNull
  public final TextView tvTitleText;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private FragmentPayMethodBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout llTitle, @NonNull RecyclerView rv,
      @NonNull ShapeTextView stvTopLine, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.rv = rv;
    this.stvTopLine = stvTopLine;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent, which is the object bind must receive.
    View root = inflater.inflate(R.layout.fragment_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayMethodBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw,
    // keeping the last tried id in id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Example: if iv_close and ll_title exist but rv does not, id is R.id.rv when the break
      // fires, and stv_top_line and tv_title_text are never looked up.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.stv_top_line;
      ShapeTextView stvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (stvTopLine == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShapeConstraintLayout.
      return new FragmentPayMethodBinding((ShapeConstraintLayout) rootView, ivClose, llTitle, rv,
          stvTopLine, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
