/*
 * Binds the item_root_custom_app layout, exposing a logo image and a package-name text view inside
 * a LinearLayout root. Both inflate overloads hand the new view to bind. Bind resolves iv_logo
 * first and then tv_packageName, and throws naming the first of them that is missing.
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

/**
 * 一键root界面
 */

public final class ItemRootCustomAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPackageName;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that both
   * children exist.
   */
  private ItemRootCustomAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootCustomAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRootCustomAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root even when a parent is passed, so bind always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.item_root_custom_app, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootCustomAppBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves the failing
    // id behind for the message.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_packageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once both children are found. A root of another type
      // throws ClassCastException at this point.
      return new ItemRootCustomAppBinding((LinearLayout) rootView, ivLogo, tvPackageName);
    }
    // This turns the numeric id back into a resource name. A missing tv_packageName, for instance,
    // yields a message ending in id/tv_packageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
