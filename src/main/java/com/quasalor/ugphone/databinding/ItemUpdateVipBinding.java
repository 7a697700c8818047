/*
 * Connects the item_update_vip layout to typed fields. inflate creates the view tree and passes it
 * to bind, which checks that iv_vip_icon and tv_vip_name exist under the root and then wraps them.
 * llBackgroud is not looked up; it is the root LinearLayout itself, so it and getRoot() return the
 * same view.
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

public final class ItemUpdateVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llBackgroud;

  @NonNull
  public final TextView tvVipName;

  private ItemUpdateVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llBackgroud, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.ivVipIcon = ivVipIcon;
    this.llBackgroud = llBackgroud;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the root's layout parameters. The
    // addView call then runs only on request, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.item_update_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in a fixed order (icon, then name), and id is set before each one. After a
    // break, id therefore names the first view that could not be found.
    missingId: {
      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      // The root stands in for the background field, so the two are one object. A root that is not
      // a LinearLayout throws ClassCastException here.
      LinearLayout llBackgroud = (LinearLayout) rootView;

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      return new ItemUpdateVipBinding((LinearLayout) rootView, ivVipIcon, llBackgroud, tvVipName);
    }
    // The ID is turned into its resource name only on the failure path, so successful binds never
    // do that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
