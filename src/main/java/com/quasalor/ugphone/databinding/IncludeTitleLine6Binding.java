/*
 * Binds the include_title_line_6 layout, exposing an ImageView, an ImageButton and a TextView
 * found by ID, plus the root LinearLayout, which appears both through getRoot and as webRoot. bind
 * resolves the three children in order and only then casts the root, so a missing child is
 * reported before any problem with the root's type.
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

public final class IncludeTitleLine6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleBtnRightImg;

  @NonNull
  public final ImageButton titleLeftImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout webRoot;

  /**
   * webRoot and rootView are the same view when built by bind.
   */
  private IncludeTitleLine6Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView titleBtnRightImg, @NonNull ImageButton titleLeftImg,
      @NonNull TextView titleTv, @NonNull LinearLayout webRoot) {
    this.rootView = rootView;
    this.titleBtnRightImg = titleBtnRightImg;
    this.titleLeftImg = titleLeftImg;
    this.titleTv = titleTv;
    this.webRoot = webRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleLine6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleLine6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens afterwards, so bind always receives
    // the layout's root.
    View root = inflater.inflate(R.layout.include_title_line_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleLine6Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource ID for the error message.
    int id;
    // The order of checks decides which ID is reported: with title_btn_right_img present and
    // title_left_img absent, id ends as R.id.title_left_img.
    missingId: {
      id = R.id.title_btn_right_img;
      ImageView titleBtnRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnRightImg == null) {
        break missingId;
      }

      id = R.id.title_left_img;
      ImageButton titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since the child lookup looks only below
      // rootView.
      LinearLayout webRoot = (LinearLayout) rootView;

      return new IncludeTitleLine6Binding((LinearLayout) rootView, titleBtnRightImg, titleLeftImg,
          titleTv, webRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
