/*
 * Binds the dialog_device_ad layout: a FrameLayout root holding a close image and a main image.
 * The inflate methods inflate the layout and delegate to bind, which requires both images and
 * throws with the missing id's resource name otherwise.
 */
package com.quasalor.ugphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasalor.ugphone.R;

public final class DialogDeviceAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAdClose;

  @NonNull
  public final ImageView imgDialogDeviceAd;

  private DialogDeviceAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAdClose,
      @NonNull ImageView imgDialogDeviceAd) {
    this.rootView = rootView;
    this.btnAdClose = btnAdClose;
    this.imgDialogDeviceAd = imgDialogDeviceAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only after inflation, so bind sees the layout root. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_device_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_ad_close is checked before img_dialog_device_ad, so if both are missing the error names
    // btn_ad_close.
    missingId: {
      id = R.id.btn_ad_close;
      ImageView btnAdClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAdClose == null) {
        break missingId;
      }

      id = R.id.img_dialog_device_ad;
      ImageView imgDialogDeviceAd = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogDeviceAd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogDeviceAdBinding((FrameLayout) rootView, btnAdClose, imgDialogDeviceAd);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
