/*
 * Binds the item_diamond_app_list layout, a ConstraintLayout root with five children found by id,
 * to typed fields. inflate inflates R.layout.item_diamond_app_list and delegates to bind, which
 * can also be called on a root inflated elsewhere. No field aliases the root; it is reached only
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.widget.shape.ShapeTextView;
import com.quasalor.ugphone.utils.text.img.HtmlTextView;

public final class ItemDiamondAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnDownload;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as HtmlTextView, so bind requires the view under tv_value to be that class or a
   * subclass; a plain TextView there throws ClassCastException.
   */
  @NonNull
  public final HtmlTextView tvValue;

  private ItemDiamondAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView btnDownload, @NonNull ImageView imgFinish, @NonNull ImageView imgIcon,
      @NonNull TextView tvName, @NonNull HtmlTextView tvValue) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imgFinish = imgFinish;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies LayoutParams for the root; the view is attached afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_diamond_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondAppListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Five lookups in field order, and only the first missing id reaches the message: with
    // img_icon and tv_name both absent, it names img_icon.
    missingId: {
      id = R.id.btn_download;
      ShapeTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_finish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      HtmlTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded, so a
      // ViewGroup root of another type passes all five lookups and then throws ClassCastException.
      return new ItemDiamondAppListBinding((ConstraintLayout) rootView, btnDownload, imgFinish,
          imgIcon, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
