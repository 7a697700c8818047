/*
 * Binds the item_select_service layout, exposing a service name, a ping text and an image inside a
 * clickable FrameLayout. Both inflate overloads pass the inflated view to bind. Bind uses the root
 * itself as btnItemSelectService and looks up the three children in order. It throws with the name
 * of the first one missing. getRoot() and btnItemSelectService are therefore the same view, so a
 * listener set on one applies to the other.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

/**
 * 线路
 */
public final class ItemSelectServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnItemSelectService;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Private, so every instance comes from bind, with its three children already found.
   */
  private ItemSelectServiceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnItemSelectService, @NonNull ImageView img, @NonNull TextView tvPing,
      @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.btnItemSelectService = btnItemSelectService;
    this.img = img;
    this.tvPing = tvPing;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root. The optional parent
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.item_select_service, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the clickable container. The cast throws ClassCastException before any lookup
      // if the root is not a FrameLayout.
      FrameLayout btn_item_select_service = (FrameLayout) rootView;

      // Lookups run img, tv_ping, tv_service_name. Each sets id first, so a break reports exactly
      // the view that failed.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The same local is passed twice, making rootView and btnItemSelectService one object.
      return new ItemSelectServiceBinding(btn_item_select_service, btn_item_select_service, img,
          tvPing, tvServiceName);
    }
    // Converts the failing id into its resource name. A missing tv_ping, for example, reports a
    // name ending in id/tv_ping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
