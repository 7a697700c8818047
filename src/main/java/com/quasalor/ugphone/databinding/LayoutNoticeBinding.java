/*
 * Binds R.layout.layout_notice, whose LinearLayout root holds two TextViews and an ImageView, to
 * typed final fields. The llPush field is the root itself, so it and getRoot() return one view.
 * Both inflate overloads end in bind, which checks children in a fixed order and throws for the
 * first one missing.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class LayoutNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLook;

  @NonNull
  public final ImageView btnOff;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final TextView tvPushContent;

  private LayoutNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLook,
      @NonNull ImageView btnOff, @NonNull LinearLayout llPush, @NonNull TextView tvPushContent) {
    this.rootView = rootView;
    this.btnLook = btnLook;
    this.btnOff = btnOff;
    this.llPush = llPush;
    this.tvPushContent = tvPushContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root rather than the parent, so
    // bind works on the right tree. The manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnLook is declared as a TextView although its name suggests a button. Any TextView
      // subclass with this ID satisfies the lookup.
      id = R.id.btn_look;
      TextView btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.btn_off;
      ImageView btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      // llPush is cast from the root, because findChildViewById searches only children and would
      // not match the root's own ID. The cast comes before the tv_push_content lookup, so a
      // non-LinearLayout root fails with ClassCastException first.
      LinearLayout llPush = (LinearLayout) rootView;

      id = R.id.tv_push_content;
      TextView tvPushContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPushContent == null) {
        break missingId;
      }

      return new LayoutNoticeBinding((LinearLayout) rootView, btnLook, btnOff, llPush,
          tvPushContent);
    }
    // id holds the lookup that broke out. For example, if btn_look and btn_off resolve but
    // tv_push_content does not, the message names tv_push_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
