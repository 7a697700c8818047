/*
 * Binds the views of the layout_notice_text_me layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up the four required children by
 * id and throws if any is absent. Instances come only from bind, through the private constructor,
 * so every public field is non-null once a binding exists. The root must be a ConstraintLayout,
 * because bind casts it before constructing.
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
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class LayoutNoticeTextMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same object bind cast from the
   * view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout sclTop;

  @NonNull
  public final ShapeTextView stvCheck;

  @NonNull
  public final TextView tvNoticeText1;

  @NonNull
  public final TextView tvTips;

  private LayoutNoticeTextMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout sclTop, @NonNull ShapeTextView stvCheck,
      @NonNull TextView tvNoticeText1, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.sclTop = sclTop;
    this.stvCheck = stvCheck;
    this.tvNoticeText1 = tvNoticeText1;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeTextMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters. The root
   * is then added by hand when attachToParent is true, and bind runs in either case.
   */
  @NonNull
  public static LayoutNoticeTextMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notice_text_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeTextMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order scl_top, stv_check, tv_notice_text_1, tv_tips, and the first absent
    // id stops the search. If stv_check and tv_tips were both absent, only stv_check would be
    // named.
    missingId: {
      id = R.id.scl_top;
      ShapeConstraintLayout sclTop = ViewBindings.findChildViewById(rootView, id);
      if (sclTop == null) {
        break missingId;
      }

      id = R.id.stv_check;
      ShapeTextView stvCheck = ViewBindings.findChildViewById(rootView, id);
      if (stvCheck == null) {
        break missingId;
      }

      id = R.id.tv_notice_text_1;
      TextView tvNoticeText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeText1 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutNoticeTextMeBinding((ConstraintLayout) rootView, sclTop, stvCheck,
          tvNoticeText1, tvTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in a readable form such as id/tv_tips rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
