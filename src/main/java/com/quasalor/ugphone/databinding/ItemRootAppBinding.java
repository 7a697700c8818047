/*
 * Binds the item_root_app layout, giving typed access to a check box, a logo image and a
 * package-name text view inside a LinearLayout root. Each inflate call leads to bind, which finds
 * the three children in a fixed order. It builds the binding only when every child is present;
 * otherwise it throws with the name of the first absent id.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemRootAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPackageName;

  /**
   * Private, so bindings exist only through bind, where all three children have already been
   * checked for null.
   */
  private ItemRootAppBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivLogo, @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivLogo = ivLogo;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRootAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; it is added explicitly below, so the
    // value returned is always this item's root.
    View root = inflater.inflate(R.layout.item_root_app, parent, false);
    // A null parent combined with a true attachToParent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order checkbox, iv_logo, tv_packageName. If several are missing, only
      // the first is reported, because each failure leaves the block at once.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout here. A differently typed layout root throws
      // ClassCastException even though every child was found.
      return new ItemRootAppBinding((LinearLayout) rootView, checkbox, ivLogo, tvPackageName);
    }
    // Reached only by a break, so id holds the view that was not found. For example, a missing
    // iv_logo reports a name ending in id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
