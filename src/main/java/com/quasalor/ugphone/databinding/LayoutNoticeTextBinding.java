/*
 * Binds R.layout.layout_notice_text, whose ConstraintLayout root holds a ShapeConstraintLayout and
 * a TextView, to typed final fields. Both inflate overloads funnel into bind. bind looks up the
 * two children in order and throws naming the first one missing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;

public final class LayoutNoticeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout sclTop;

  @NonNull
  public final TextView tvNoticeText1;

  private LayoutNoticeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout sclTop, @NonNull TextView tvNoticeText1) {
    this.rootView = rootView;
    this.sclTop = sclTop;
    this.tvNoticeText1 = tvNoticeText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the result is the layout root, not the parent, as
    // bind needs. Attaching is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notice_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // sclTop is found among the root's children rather than cast from the root. Unlike the root,
      // it must be a ShapeConstraintLayout.
      id = R.id.scl_top;
      ShapeConstraintLayout sclTop = ViewBindings.findChildViewById(rootView, id);
      if (sclTop == null) {
        break missingId;
      }

      id = R.id.tv_notice_text_1;
      TextView tvNoticeText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeText1 == null) {
        break missingId;
      }

      // The root is held as a plain ConstraintLayout, so any ConstraintLayout subclass passes this
      // cast.
      return new LayoutNoticeTextBinding((ConstraintLayout) rootView, sclTop, tvNoticeText1);
    }
    // id holds the ID being sought when the block was left. For example, if scl_top resolves but
    // tv_notice_text_1 does not, the message names tv_notice_text_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
