/*
 * Inflates the dialog_open_notification layout, whose root is a plain ConstraintLayout, and binds
 * seven descendants. They are a ShapeConstraintLayout held as clBg, an image, two ShapeTextViews
 * and three AppCompatTextViews. Either inflate overload builds the tree and calls bind, which
 * checks each id in turn and then constructs the binding. Callers read the public fields and use
 * getRoot for the top-level view.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeConstraintLayout;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;

public final class DialogOpenNotificationBinding implements ViewBinding {
  /**
   * Unlike clBg, which is found by id among the descendants, this is the inflated root itself and
   * is never looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivNoticeIcon;

  @NonNull
  public final ShapeTextView stvBg;

  @NonNull
  public final ShapeTextView stvOpen;

  @NonNull
  public final AppCompatTextView tvNotificationText;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after all seven lookups succeed, so every field holds a view.
   */
  private DialogOpenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clBg, @NonNull AppCompatImageView ivNoticeIcon,
      @NonNull ShapeTextView stvBg, @NonNull ShapeTextView stvOpen,
      @NonNull AppCompatTextView tvNotificationText, @NonNull AppCompatTextView tvSkip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivNoticeIcon = ivNoticeIcon;
    this.stvBg = stvBg;
    this.stvOpen = stvOpen;
    this.tvNotificationText = tvNotificationText;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes root the layout's own root, as bind requires; parent, when
    // non-null, supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_open_notification, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id still holding that lookup, so checking stops at
    // the first absence; if stv_open and tv_title are both missing, stv_open is reported because
    // it comes first.
    missingId: {
      id = R.id.cl_bg;
      // findChildViewById searches below rootView, so a root carrying the cl_bg id would not
      // satisfy this lookup.
      ShapeConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      AppCompatImageView ivNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.stv_bg;
      ShapeTextView stvBg = ViewBindings.findChildViewById(rootView, id);
      if (stvBg == null) {
        break missingId;
      }

      id = R.id.stv_open;
      ShapeTextView stvOpen = ViewBindings.findChildViewById(rootView, id);
      if (stvOpen == null) {
        break missingId;
      }

      id = R.id.tv_notification_text;
      AppCompatTextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast accepts only a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new DialogOpenNotificationBinding((ConstraintLayout) rootView, clBg, ivNoticeIcon,
          stvBg, stvOpen, tvNotificationText, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the id as package:id/name, for example "com.quasalor.ugphone:id/tv_skip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
