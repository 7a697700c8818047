/*
 * Binds the include_title_line layout: an ImageView, an ImageButton, a plain View and a TextView
 * found by ID, plus the root LinearLayout, exposed again as webRoot. Construction always goes
 * through bind, which checks the four children in order and throws on the first one that is
 * absent. The root is cast only after all four succeed.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class IncludeTitleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageButton titleLeftImg;

  /**
   * Typed only as View, so callers get no widget-specific API from it, and any view type with this
   * ID satisfies the lookup.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout webRoot;

  private IncludeTitleLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull ImageButton titleLeftImg, @NonNull View titleLine, @NonNull TextView titleTv,
      @NonNull LinearLayout webRoot) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.titleLeftImg = titleLeftImg;
    this.titleLine = titleLine;
    this.titleTv = titleTv;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root instead of parent; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_title_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleLineBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // Four lookups run in field order; for example, if only title_line is absent, the first two
    // succeed, id becomes R.id.title_line and the break skips the title_tv lookup.
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.title_left_img;
      ImageButton titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Same object as rootView: the child search never checks rootView itself, so the root is
      // cast instead, and a root that is not a LinearLayout throws ClassCastException.
      LinearLayout webRoot = (LinearLayout) rootView;

      return new IncludeTitleLineBinding((LinearLayout) rootView, ivRight, titleLeftImg, titleLine,
          titleTv, webRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
